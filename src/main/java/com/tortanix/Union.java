/*
 * Carries one union of a charola: its catalogue texts and images, the quantity per tramo, the
 * user's extra count, a display flag, a formula result text and an optional extra union.
 */
package com.tortanix;

/**
 * One union of a charola. adicional counts the extra uniones the user asked for (0, 1 or 2);
 * unionExtra is the union that always goes with this one, or null.
 */
public class Union {

	/**
	 * These seven fields have no default, so an unset one reads null. noParte, the two Excel image
	 * paths and resultadoFormula start as "" instead.
	 */
	private Integer id;
	private String nombre;
	private String noParte = "";
	private String codigo;
	private String description;
	private String imagen;
	private String imagenApp;
	private String tipo;
	/**
	 * Quantity per tramo. In the sample catalogue the extra union "Tornillo de union" of a
	 * charola's first union has cantidad 4.
	 */
	private Integer cantidad = 0;
	/**
	 * The details test adds this to the extra union's cantidad per tramo: 10 tramos x (4 + 1
	 * adicional) gives 50 tornillos.
	 */
	private Integer adicional = 0;
	private boolean showInDetails = true;
	private String imagenExcel = "";
	private String imagenExcelApp = "";
	private String resultadoFormula = "";
	/**
	 * The extra union is a Union of its own, with its own cantidad; it can in turn hold another
	 * unionExtra.
	 */
	private Union unionExtra;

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

	public String getNoParte() {
		return noParte;
	}

	public void setNoParte(String noParte) {
		this.noParte = noParte;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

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

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}

	public Integer getAdicional() {
		return adicional;
	}

	public void setAdicional(Integer adicional) {
		this.adicional = adicional;
	}

	public boolean isShowInDetails() {
		return showInDetails;
	}

	public void setShowInDetails(boolean showInDetails) {
		this.showInDetails = showInDetails;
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

	public String getResultadoFormula() {
		return resultadoFormula;
	}

	public void setResultadoFormula(String resultadoFormula) {
		this.resultadoFormula = resultadoFormula;
	}

	public Union getUnionExtra() {
		return unionExtra;
	}

	public void setUnionExtra(Union unionExtra) {
		this.unionExtra = unionExtra;
	}
}
