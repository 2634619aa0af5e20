/*
 * Holds one curve type. Its id and name can be read and set, and its description can only be set;
 * all three start as 0 or "".
 */
package com.tortanix;

public class TipoCurva {

	private Integer id = 0;
	private String nombre = "";
	private String descripcion = "";

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
