/*
 * Gathers one Acabado, one Peralte and lists of Curvas, Soporte, Union and PuestaTierra, together
 * with a length in metros, a width and a display flag, into a single mutable bundle. Lists grow
 * one item at a time through the add methods or are replaced whole through the set methods, and
 * both kinds of call act on the same list fields.
 */
package com.tortanix;

import java.util.ArrayList;

public class Productos {

	/**
	 * acabado and charolas start as fresh default objects, so getAcabado and getCharola return
	 * null only if a setter was given null.
	 */
	private Acabado acabado = new Acabado();

	private Peralte charolas = new Peralte();
	
	/**
	 * Each add method appends to whichever list the field holds at that moment, so after a set
	 * call new items land in the caller's list, and a null list makes the next add throw
	 * NullPointerException.
	 */
	private ArrayList<Curvas> curvas = new ArrayList<Curvas>();
	private ArrayList<Soporte> soportes = new ArrayList<Soporte>();
	private ArrayList<Union> uniones = new ArrayList<Union>();
	private ArrayList<PuestaTierra> puestaTierra = new ArrayList<PuestaTierra>();

	private Integer metros = 0;
	
	private Integer ancho = 0;
	
	private boolean showInDetails = true;

	public ArrayList<Curvas> getCurvas() {
		return curvas;
	}

	public void addCurvas(Curvas curvas) {
		this.curvas.add(curvas);
	}

	public ArrayList<PuestaTierra> getPuestaTierra() {
		return puestaTierra;
	}

	public void addPuestaTierra(PuestaTierra puestaTierra) {
		this.puestaTierra.add(puestaTierra);
	}

	/**
	 * @return the charola
	 */
	public Peralte getCharola() {
		return charolas;
	}

	/**
	 * @param charolas the charola to set
	 */
	public void setCharola(Peralte charolas) {
		this.charolas = charolas;
	}

	public ArrayList<Soporte> getSoportes() {
		return soportes;
	}

	public void addSoportes(Soporte soportes) {
		this.soportes.add(soportes);
	}

	public ArrayList<Union> getUniones() {
		return uniones;
	}

	public void addUniones(Union uniones) {
		this.uniones.add(uniones);
	}

	public Integer getMetros() {
		return metros;
	}

	public void setMetros(Integer metros) {
		this.metros = metros;
	}

	/**
	 * @return the ancho
	 */
	public Integer getAncho() {
		return ancho;
	}

	/**
	 * @param ancho the ancho to set
	 */
	public void setAncho(Integer ancho) {
		this.ancho = ancho;
	}

	public void setCurvas(ArrayList<Curvas> curvas) {
		this.curvas = curvas;
	}

	public void setSoportes(ArrayList<Soporte> soportes) {
		this.soportes = soportes;
	}

	public void setUniones(ArrayList<Union> uniones) {
		this.uniones = uniones;
	}

	public void setPuestaTierra(ArrayList<PuestaTierra> puestaTierra) {
		this.puestaTierra = puestaTierra;
	}

	public boolean isShowInDetails() {
		return showInDetails;
	}

	public void setShowInDetails(boolean showInDetails) {
		this.showInDetails = showInDetails;
	}
	
	public Acabado getAcabado() {
		return acabado;
	}

	public void setAcabado(Acabado acabado) {
		this.acabado = acabado;
	}

}
