/*
 * Carries one curve accessory: its id, name, code, description, four image paths and its minimum
 * quantity. It is filled either all at once by the nine-argument constructor or field by field
 * through the setters after the empty constructor.
 */
package com.tortanix;

/**
 * An accessory that goes with a curve; cantidadMinima is how many go with each curve.
 */
public class AccesorioCurvas {

	private Integer id = 0;
	private String nombre = "";
	private String codigo = "";
	private String descripcion = "";
	/**
	 * Four separate image paths are kept, each with its own getter, so an empty one is never
	 * filled from another.
	 */
	private String imagen = "";
	private String imagenApp = "";
	private String imagenExcel = "";
	private String imagenExcelApp = "";
	/**
	 * The details test multiplies this by the curve's cantidad: a curve chosen 3 times whose
	 * accessory has cantidadMinima 2 gives 6 accessories.
	 */
	private Integer cantidadMinima = 0;

	/**
	 * Leaves every default in place, so an accessory built this way reads 0 and "" until its
	 * setters run.
	 */
	public AccesorioCurvas() {

	}

	/**
	 * Stores each argument as given, null included, in place of the defaults.
	 */
	public AccesorioCurvas(Integer id, String nombre, String codigo, String descripcion, String imagen,
			String imagenApp, String imagenExcel, String imagenExcelApp, Integer cantidadMinima) {
		this.id = id;
		this.nombre = nombre;
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.imagen = imagen;
		this.imagenApp = imagenApp;
		this.imagenExcel = imagenExcel;
		this.imagenExcelApp = imagenExcelApp;
		this.cantidadMinima = cantidadMinima;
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

	public Integer getCantidadMinima() {
		return cantidadMinima;
	}

	public void setCantidadMinima(Integer cantidadMinima) {
		this.cantidadMinima = cantidadMinima;
	}
}
