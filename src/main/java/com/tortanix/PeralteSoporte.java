/*
 * Pairs a Soporte id with a quantity, and optionally an extra kit id with its own quantity; all
 * four are Integer fields with no initializer, so each getter returns null until its setter is
 * called.
 */
package com.tortanix;

public class PeralteSoporte {

	private Integer soporteId;
	private Integer cantidad;
	/*
	 * Campos para guardar kit extra
	 */
	private Integer kitExtraId;
	private Integer cantidadExtra;

	public Integer getSoporteId() {
		return soporteId;
	}

	public void setSoporteId(Integer soporteId) {
		this.soporteId = soporteId;
	}

	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}

	public Integer getKitExtraId() {
		return kitExtraId;
	}

	public void setKitExtraId(Integer kitExtraId) {
		this.kitExtraId = kitExtraId;
	}

	public Integer getCantidadExtra() {
		return cantidadExtra;
	}

	public void setCantidadExtra(Integer cantidadExtra) {
		this.cantidadExtra = cantidadExtra;
	}

}
