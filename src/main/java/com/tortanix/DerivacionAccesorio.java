/*
 * Mutable link row tying a curve id to an accessory id with a quantity. Every field starts at 0
 * rather than null; ReadConfig uses these links to copy accessories with each link's quantity.
 */
package com.tortanix;

public class DerivacionAccesorio {
    private Integer curvaId = 0;
    private Integer accesoriosCurvasId = 0;
    private Integer cantidad = 0;

    public Integer getCurvaId() {
        return curvaId;
    }

    public void setCurvaId(Integer curvaId) {
        this.curvaId = curvaId;
    }

    public Integer getAccesoriosCurvasId() {
        return accesoriosCurvasId;
    }

    public void setAccesoriosCurvasId(Integer accesoriosCurvasId) {
        this.accesoriosCurvasId = accesoriosCurvasId;
    }

    public Integer getCantidad() {
        return cantidad;
    }

    public void setCantidad(Integer cantidad) {
        this.cantidad = cantidad;
    }
}
