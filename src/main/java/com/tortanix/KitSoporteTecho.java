package com.tortanix;

/**
 * A kit that goes with a soporte. Every text starts as "", and a kit whose nombre or kitExtraID
 * is "" is left out of the details and the export.
 */
public class KitSoporteTecho {

	private String kitExtraID = "";
	private String nombre = "";
	private String acabado = "";
	private String codigo = "";
	private String descripcion = "";
	private String cantidadKitExtra = "";
	private String resultado = "";

	public String getKitExtraID() {
		return kitExtraID;
	}

	public void setKitExtraID(String kitExtraID) {
		this.kitExtraID = kitExtraID;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setAcabado(String acabado) {
		this.acabado = acabado;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getCantidadKitExtra() {
		return cantidadKitExtra;
	}

	public void setCantidadKitExtra(String cantidadKitExtra) {
		this.cantidadKitExtra = cantidadKitExtra;
	}

	public String getResultado() {
		return resultado;
	}

	public void setResultado(String resultado) {
		this.resultado = resultado;
	}
}
