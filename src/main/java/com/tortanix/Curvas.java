/*
 * Holds one mutable record of ids, a width, a radius, a count, display texts, several image
 * references and a list of AccesorioCurvas, read and written only through plain getters and
 * setters. Peralte groups these records in lists inside its curvas map, and Productos keeps its
 * own list of them; no method here computes or validates anything.
 */
package com.tortanix;

import java.util.ArrayList;

public class Curvas {

	/**
	 * Integer fields without an initializer (curvaId, peralteId, ancho, tipoId) start as null, so
	 * callers that unbox them to int must set them first.
	 */
	private Integer curvaId;
	private Integer peralteId;
	private Integer ancho;
	private String nombreCurva;
	/**
	 * noParte, cantidad, the two Excel image fields, showInDetails and radio have defaults, so
	 * their getters return "", 0, "", "", true or 0 before any setter runs.
	 */
	private String noParte = "";
	private String codigo;
	private String descripcion;
	private String imagen;
	private String imagenApp;
	private String tipo;
	private Integer tipoId;
	private Integer cantidad = 0;
	private String imagenExcel = "";
	private String imagenExcelApp = "";
	private boolean showInDetails = true;
	private Integer radio = 0;
	/**
	 * Starts as an empty list; getAccesorios hands out this same list, so items added to the
	 * returned list become part of this object, and setAccesorios swaps in the caller's list
	 * without copying.
	 */
	private ArrayList<AccesorioCurvas> accesorios = new ArrayList<AccesorioCurvas>();

	public Integer getCurvaId() {
		return curvaId;
	}

	public void setCurvaId(Integer curvaId) {
		this.curvaId = curvaId;
	}

	public Integer getPeralteId() {
		return peralteId;
	}

	public void setPeralteId(Integer peralteId) {
		this.peralteId = peralteId;
	}

	public Integer getAncho() {
		return ancho;
	}

	public void setAncho(Integer ancho) {
		this.ancho = ancho;
	}

	public String getNombreCurva() {
		return nombreCurva;
	}

	public void setNombreCurva(String nombreCurva) {
		this.nombreCurva = nombreCurva;
	}

	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * @return the imagen
	 */
	public String getImagen() {
		return imagen;
	}

	/**
	 * @param imagen the imagen to set
	 */
	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public Integer getTipoId() {
		return tipoId;
	}

	public void setTipoId(Integer tipoId) {
		this.tipoId = tipoId;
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

	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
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

	public String getNoParte() {
		return noParte;
	}

	public void setNoParte(String noParte) {
		this.noParte = noParte;
	}

	public ArrayList<AccesorioCurvas> getAccesorios() {
		return accesorios;
	}

	public void setAccesorios(ArrayList<AccesorioCurvas> accesorios) {
		this.accesorios = accesorios;
	}

	public Integer getRadio() {
		return radio;
	}

	public void setRadio(Integer radio) {
		this.radio = radio;
	}
}
