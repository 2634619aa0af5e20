/*
 * Pairs a Union id with a quantity, plus an optional extra union id and quantity as described
 * below; the four Integer fields have no defaults, so getters return null for anything not set and
 * callers must check before unboxing.
 */
package com.tortanix;

public class PeralteUnion {
	private Integer unionId;
	private Integer cantidad;
	/*
	 * Union extra que acompaña a la union y su cantidad
	 */
	private Integer unionIdExtra;
	private Integer cantidadExtra;

	public Integer getUnionId() {
		return unionId;
	}

	public void setUnionId(Integer unionId) {
		this.unionId = unionId;
	}

	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}

	public Integer getUnionIdExtra() {
		return unionIdExtra;
	}

	public void setUnionIdExtra(Integer unionIdExtra) {
		this.unionIdExtra = unionIdExtra;
	}

	public Integer getCantidadExtra() {
		return cantidadExtra;
	}

	public void setCantidadExtra(Integer cantidadExtra) {
		this.cantidadExtra = cantidadExtra;
	}
}
