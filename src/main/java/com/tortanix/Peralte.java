/*
 * Holds one mutable record made of ids, names, a part number, a width, image references and a
 * formula result string, plus the Union and Soporte lists and a map of Curvas lists attached to
 * it. Productos keeps one of these and exposes it through getCharola and setCharola; nothing here
 * computes or validates values.
 */
package com.tortanix;

import java.util.ArrayList;
import java.util.HashMap;

public class Peralte {

	/**
	 * Every field except refComercial has an initializer, with numbers at 0 and texts at "", so a
	 * new instance reads without nulls apart from getRefComercial.
	 */
	private Integer id = 0;
	private Integer idAcabado = 0;
	private String peralte = "";
	private String nombre = "";
	private String noParte = "";
	private String refComercial;
	private Integer ancho = 0;
	private String descripcion = "";
	private String imagen = "";
	private String imagenApp = "";
	private String imagenExcel = "";
	private String imagenExcelApp = "";
	private String resultadoFormula = "";
	private String perfil = "";
	private Integer paso = 0;
	private boolean showInDetails = true;
	/**
	 * uniones and soporte start empty and their getters return the live lists, so adding through a
	 * getter changes this object; the setters replace the reference without copying.
	 */
	private ArrayList<Union> uniones = new ArrayList<Union>();
	private ArrayList<Soporte> soporte = new ArrayList<Soporte>();
	/**
	 * Each Integer key maps to its own list of Curvas, and the meaning of the key is set by
	 * whoever fills the map. HashMap.get returns null for a key that was never put, so readers
	 * must handle a missing list rather than expect an empty one.
	 */
	private HashMap<Integer, ArrayList<Curvas>> curvas = new HashMap<Integer, ArrayList<Curvas>>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getIdAcabado() {
		return idAcabado;
	}

	public void setIdAcabado(Integer idAcabado) {
		this.idAcabado = idAcabado;
	}

	public String getPeralte() {
		return peralte;
	}

	public void setPeralte(String peralte) {
		this.peralte = peralte;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Integer getAncho() {
		return ancho;
	}

	public void setAncho(Integer ancho) {
		this.ancho = ancho;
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

	public ArrayList<Union> getUniones() {
		return uniones;
	}

	public void setUniones(ArrayList<Union> uniones) {
		this.uniones = uniones;
	}

	public ArrayList<Soporte> getSoporte() {
		return soporte;
	}

	public void setSoporte(ArrayList<Soporte> soporte) {
		this.soporte = soporte;
	}

	public String getImagenApp() {
		return imagenApp;
	}

	public void setImagenApp(String imagenApp) {
		this.imagenApp = imagenApp;
	}

	public HashMap<Integer, ArrayList<Curvas>> getCurvas() {
		return curvas;
	}

	public void setCurvas(HashMap<Integer, ArrayList<Curvas>> curvas) {
		this.curvas = curvas;
	}

	/**
	 * @return the refComercial
	 */
	public String getRefComercial() {
		return refComercial;
	}

	/**
	 * @param refComercial the refComercial to set
	 */
	public void setRefComercial(String refComercial) {
		this.refComercial = refComercial;
	}

	public boolean isShowInDetails() {
		return showInDetails;
	}

	public void setShowInDetails(boolean showInDetails) {
		this.showInDetails = showInDetails;
	}

	public String getResultadoFormula() {
		return resultadoFormula;
	}

	public void setResultadoFormula(String resultadoFormula) {
		this.resultadoFormula = resultadoFormula;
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

	public void setPerfil(String perfil) {
		this.perfil = perfil;
	}

	public void setPaso(Integer paso) {
		this.paso = paso;
	}
}
