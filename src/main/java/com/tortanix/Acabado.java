/*
 * Holds one catalogue finish: its id, part number, commercial reference, name, description, two
 * image paths and the charolas made in it. Every text starts as "" and the id as 0, so a finish
 * whose fields were never set reads as empty rather than null.
 */
package com.tortanix;

import java.util.ArrayList;

/**
 * One finish of the catalogue and the charolas (peraltes) made in it. The charolas list starts
 * empty.
 */
public class Acabado {

	private Integer id = 0;
	private String noParte = "";
	private String refComercial = "";
	private String nombre = "";
	private String descripcion = "";
	private String imagen = "";
	private String imagenApp = "";
	/**
	 * getCharolas returns this list itself, so a caller that adds to it changes the finish;
	 * setCharolas replaces it by reference.
	 */
	private ArrayList<Peralte> charolas = new ArrayList<Peralte>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNoParte(String noParte) {
		this.noParte = noParte;
	}

	public void setRefComercial(String refComercial) {
		this.refComercial = refComercial;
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

	public ArrayList<Peralte> getCharolas() {
		return charolas;
	}

	public void setCharolas(ArrayList<Peralte> charolas) {
		this.charolas = charolas;
	}
}
