package com.tortanix;

public class PeralteUnion {
	/**
	 * Both values start null until set; no checks are made.
	 */
	private Integer unionId;
	private Integer cantidad;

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
}
