/*
 * Holds one loose accessory of the catalogue: its type, finish, code, texts, four image paths, a
 * flag for additional, the quantity the user chose and an optional tube kit. Every field but the
 * kit starts as 0, "" or false.
 */
package com.tortanix;

/**
 * One of the "otros accesorios". kitSalidaTubo stays null unless the accessory has a tube kit.
 */
public class OthAccesorios {

	private Integer id = 0;
	private String tipo = "";
	private String nombre = "";
	private String acabado = "";
	private String codigo = "";
	private String descripcion = "";
	private String imagen = "";
	private String imagenApp = "";
	private String imagenExcel = "";
	private String imagenExcelApp = "";
	private boolean accesorioAdicional = false;
	/**
	 * Starts at 0; the sample cart sets it to 5, and the details table then shows 5 both on the
	 * accessory's row and on its tube kit's row.
	 */
	private Integer cantidad = 0;
	/**
	 * This is the only field with no default. In the details test, an accessory with a kit gets a
	 * second row, and removing that row removes the accessory from the cart.
	 */
	private KitSalidaTubo kitSalidaTubo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getAcabado() {
		return acabado;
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

	public boolean isAccesorioAdicional() {
		return accesorioAdicional;
	}

	public void setAccesorioAdicional(boolean accesorioAdicional) {
		this.accesorioAdicional = accesorioAdicional;
	}

	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}

	public KitSalidaTubo getKitSalidaTubo() {
		return kitSalidaTubo;
	}

	public void setKitSalidaTubo(KitSalidaTubo kitSalidaTubo) {
		this.kitSalidaTubo = kitSalidaTubo;
	}
}
