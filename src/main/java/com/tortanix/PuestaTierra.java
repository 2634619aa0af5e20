/*
 * Holds one mutable record of an id, a name, a part number, a code, a description, image
 * references, two distance texts and a formula result string, and Productos collects these in its
 * puestaTierra list. It only stores and returns values.
 */
package com.tortanix;

public class PuestaTierra {
	/**
	 * id, nombre, codigo, descripcion, imagen and imagenApp have no initializer and read as null
	 * until set; the rest start as "" or, for showInDetails, true.
	 */
	private Integer id;
	private String nombre;
	private String noParte = "";
	private String codigo;
	private String descripcion;
	private String imagen;
	private String imagenApp;
	/**
	 * Both distances are kept as Strings rather than numbers, so any parsing or unit handling is
	 * left to the code that fills or reads them.
	 */
	private String distanciaCubre = "";
	private String distanciaEntre = "";
	private boolean showInDetails = true;
	private String imagenExcel = "";
	private String imagenExcelApp = "";
	/**
	 * resultadoFormula is a plain String holder; nothing in this class evaluates a formula.
	 */
	private String resultadoFormula = "";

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

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getImagen() {
		return imagen;
	}

	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public String getImagenApp() {
		return imagenApp;
	}

	public void setImagenApp(String imagenApp) {
		this.imagenApp = imagenApp;
	}

	public boolean isShowInDetails() {
		return showInDetails;
	}

	public void setShowInDetails(boolean showInDetails) {
		this.showInDetails = showInDetails;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDistanciaCubre() {
		return distanciaCubre;
	}

	public void setDistanciaCubre(String distanciaCubre) {
		this.distanciaCubre = distanciaCubre;
	}

	public String getDistanciaEntre() {
		return distanciaEntre;
	}

	public void setDistanciaEntre(String distanciaEntre) {
		this.distanciaEntre = distanciaEntre;
	}

	public String getImagenExcel() {
		return imagenExcel;
	}

	public void setImagenExcel(String imagenExcel) {
		this.imagenExcel = imagenExcel;
	}

	public String getImagenExcelApp() {
		return imagenExcelApp;
	}

	public void setImagenExcelApp(String imagenExcelApp) {
		this.imagenExcelApp = imagenExcelApp;
	}

	/**
	 * @return the resultadoFormula
	 */
	public String getResultadoFormula() {
		return resultadoFormula;
	}

	/**
	 * @param resultadoFormula the resultadoFormula to set
	 */
	public void setResultadoFormula(String resultadoFormula) {
		this.resultadoFormula = resultadoFormula;
	}

	public String getNoParte() {
		return noParte;
	}

	public void setNoParte(String noParte) {
		this.noParte = noParte;
	}
}
