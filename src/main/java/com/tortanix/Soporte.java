/*
 * Holds one mutable record of a Soporte item: id, name, part number, code, description, images, a
 * type, a quantity, a distance text, a formula result and an attached KitSoporteTecho. It can be
 * built empty and filled through setters, or built with its main values in one constructor call;
 * Productos and Peralte keep lists of these.
 */
package com.tortanix;

public class Soporte {
	private Integer id;
	private String nombre;
	private String noParte = "";
	private String codigo;
	private String description;
	private String imagen;
	private String imagenApp;
	private String tipo;
	private Integer cantidad;
	private String distancia;
	private boolean showInDetails = true;
	private String imagenExcel = "";
	private String imagenExcelApp = "";
	private String resultadoFormula = "";
	/**
	 * Starts as a new KitSoporteTecho, so getKitSoporteTecho returns null only if
	 * setKitSoporteTecho was given null.
	 */
	private KitSoporteTecho kitSoporteTecho = new KitSoporteTecho();

	public Soporte() {
		
	}

	/**
	 * Sets eight fields and boxes the int id and cantidad; codigo stays null, and noParte, the
	 * Excel images and resultadoFormula keep their "" defaults, so callers must set those
	 * afterwards if they need them.
	 */
	public Soporte(int id, String nombre, String description, 
			String imagen, String imagenApp, String tipo, int cantidad, String distancia) {
		
		this.id = id;
		this.nombre = nombre;
		this.description = description;
		this.imagen = imagen;
		this.imagenApp = imagenApp;
		this.tipo = tipo;
		this.cantidad = cantidad;
		this.distancia = distancia;
	}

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

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * Named description here, while Curvas, Peralte and PuestaTierra use descripcion, so code that
	 * reads descriptions from these classes must call a different getter for Soporte.
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	/**
	 * The field is an Integer but this returns int; on an instance from the no-argument
	 * constructor it is null until set, and it then counts as 0.
	 */
	public int getCantidad() {
		return cantidad != null ? cantidad : 0;
	}

	/**
	 * Takes an int, so this setter can never put null back into cantidad.
	 */
	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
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

	public String getDistancia() {
		return distancia;
	}

	public void setDistancia(String distancia) {
		this.distancia = distancia;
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

	public KitSoporteTecho getKitSoporteTecho() {
		return kitSoporteTecho;
	}

	public void setKitSoporteTecho(KitSoporteTecho kitSoporteTecho) {
		this.kitSoporteTecho = kitSoporteTecho;
	}

}
