/*
 * Holds one curve entry as read from configuration: ids, width, name, part number, code,
 * description, image paths for screen, app and spreadsheet output, a type name and id, a quantity,
 * a details flag and a radius. The constructor fixes all of these. The only changeable part is the
 * accessory list, which starts empty and is handed out by reference so that callers can fill it.
 */
package com.tortanix;

import java.util.ArrayList;

public final class Curva {
    private final Integer curvaId;
    private final Integer peralteId;
    private final Integer ancho;
    private final String nombreCurva;
    private final String noParte;
    private final String codigo;
    private final String descripcion;
    private final String imagen;
    private final String imagenApp;
    private final String tipo;

    private final Integer tipoId;

    private final Integer cantidad;

    private final String imagenExcel;
    private final String imagenExcelApp;

    private final boolean showInDetails;

    /**
     * Not a constructor argument, so every instance starts with no accessories; getAccesorios
     * returns this same list, so anything a caller adds is seen by every later caller.
     */
    private final ArrayList<AccesorioCurvas> accesorios = new ArrayList<>();

    private final Integer radio;

    /**
     * Stores each argument as given with no checks. The Integer fields may therefore be null, and
     * callers that unbox getters such as getCantidad or getRadio must allow for that.
     */
    public Curva (Integer curvaId, Integer peralteId, Integer ancho, String nombreCurva,
                  String noParte, String codigo, String descripcion,
                  String imagen, String imagenApp, String tipo, Integer tipoId,
                  Integer cantidad,
                  String imagenExcel, String imagenExcelApp,
                  boolean showInDetails, Integer radio) {
        this.curvaId = curvaId;
        this.peralteId = peralteId;
        this.ancho = ancho;
        this.nombreCurva = nombreCurva;
        this.noParte = noParte;
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.imagen = imagen;
        this.imagenApp = imagenApp;
        this.tipo = tipo;
        this.tipoId = tipoId;
        this.cantidad = cantidad;
        this.imagenExcel = imagenExcel;
        this.imagenExcelApp = imagenExcelApp;
        this.showInDetails = showInDetails;
        this.radio = radio;
    }

    public Integer getCurvaId() {
        return curvaId;
    }

    public Integer getPeralteId() {
        return peralteId;
    }

    public Integer getAncho() {
        return ancho;
    }

    public String getNombreCurva() {
        return nombreCurva;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getImagen() {
        return imagen;
    }

    public String getTipo() {
        return tipo;
    }

    public Integer getTipoId() {
        return tipoId;
    }

    public String getImagenApp() {
        return imagenApp;
    }

    public boolean isShowInDetails() {
        return showInDetails;
    }

    public Integer getCantidad() {
        return cantidad;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getImagenExcel() {
        return imagenExcel;
    }

    public String getImagenExcelApp() {
        return imagenExcelApp;
    }

    public String getNoParte() {
        return noParte;
    }

    public ArrayList<AccesorioCurvas> getAccesorios() {
        return accesorios;
    }

    public Integer getRadio(){
        return this.radio;
    }

}
