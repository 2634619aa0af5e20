/*
 * Keeps the user's working selection: one current item of each product kind, which stays null
 * until set, a width, meters and radius, and five lists that collect items through add methods.
 * Nothing here ties the current items to the lists; callers keep them in step. Every list getter
 * returns the live list and every list setter stores the given list itself, so reads and writes go
 * straight through to shared state.
 */
package com.tortanix.config;

import com.tortanix.Acabado;
import com.tortanix.Curvas;
import com.tortanix.OthAccesorios;
import com.tortanix.Peralte;
import com.tortanix.PuestaTierra;
import com.tortanix.Soporte;
import com.tortanix.Union;

import java.util.ArrayList;

public class Current {

    //Productos Actuales
    private Acabado acabado = null;
    /**
     * All single selections start null, so code reading them before the matching set call must
     * handle null.
     */
    private Peralte charola = null;
    private Curvas curva = null;
    private Union union = null;
    private Soporte soporte = null;
    private PuestaTierra puestaTierraCurr = null;
    private OthAccesorios otrosCurr = null;
    //Otros porductos
    private Integer ancho = 0;
    /**
     * Like ancho, an Integer rather than int, so setMetros(null) is accepted and getMetros can
     * then return null; unboxing that value would throw NullPointerException.
     */
    private Integer metros = 0;
    /**
     * As a primitive it can never be null and reads 0 until set.
     */
    private int radio = 0;//Radio elegido en la pestaña de derivaciones
    /**
     * Lists start empty, so getters never return null unless a setter was given null.
     */
    private ArrayList<Curvas> curvas = new ArrayList();//Todos los productos de curvas
    private ArrayList<Union> uniones = new ArrayList();//Todos las uniones
    private ArrayList<Soporte> soportes = new ArrayList();//Todos los soportes
    private ArrayList<PuestaTierra> puestaTierra = new ArrayList();
    private ArrayList<OthAccesorios> otros = new ArrayList();//Otros accesorios requeridos

    public Acabado getAcabado() {
        return acabado;
    }

    public void setAcabado(Acabado acabado) {
        this.acabado = acabado;
    }

    public Peralte getCharola() {
        return charola;
    }

    public void setCharola(Peralte charola) {
        this.charola = charola;
    }

    public Curvas getCurva() {
        return curva;
    }

    public void setCurva(Curvas curva) {
        this.curva = curva;
    }

    public Union getUnion() {
        return union;
    }

    public void setUnion(Union union) {
        this.union = union;
    }

    public Soporte getSoporte() {
        return soporte;
    }

    public void setSoporte(Soporte soporte) {
        this.soporte = soporte;
    }

    public PuestaTierra getPuestaTierraCurr() {
        return puestaTierraCurr;
    }

    public void setPuestaTierraCurr(PuestaTierra puestaTierraCurr) {
        this.puestaTierraCurr = puestaTierraCurr;
    }

    public OthAccesorios getOtrosCurr() {
        return otrosCurr;
    }

    public void setOtrosCurr(OthAccesorios otrosCurr) {
        this.otrosCurr = otrosCurr;
    }

    public Integer getAncho() {
        return ancho;
    }

    public void setAncho(Integer ancho) {
        this.ancho = ancho;
    }

    public Integer getMetros() {
        return metros;
    }

    public void setMetros(Integer metros) {
        this.metros = metros;
    }

    public int getRadio() {
        return radio;
    }

    public void setRadio(int radio) {
        this.radio = radio;
    }

    public ArrayList<Curvas> getCurvas() {
        return curvas;
    }

    /**
     * Keeps a reference to the caller's list; later addCurvas calls append to that same list.
     */
    public void setCurvas(ArrayList<Curvas> curvas) {
        this.curvas = curvas;
    }

    public ArrayList<Union> getUniones() {
        return uniones;
    }

    public void setUniones(ArrayList<Union> uniones) {
        this.uniones = uniones;
    }

    public ArrayList<Soporte> getSoportes() {
        return soportes;
    }

    public void setSoportes(ArrayList<Soporte> soportes) {
        this.soportes = soportes;
    }

    public ArrayList<PuestaTierra> getPuestaTierra() {
        return puestaTierra;
    }

    public void setPuestaTierra(ArrayList<PuestaTierra> puestaTierra) {
        this.puestaTierra = puestaTierra;
    }

    public ArrayList<OthAccesorios> getOtros() {
        return otros;
    }

    public void setOtros(ArrayList<OthAccesorios> otros) {
        this.otros = otros;
    }

    /**
     * Appends in call order with no duplicate check, so adding the same Curvas twice stores it
     * twice.
     */
    public void addCurvas(Curvas curva) {
        this.curvas.add(curva);
    }

    public void addUniones(Union union) {
        this.uniones.add(union);
    }

    public void addSoportes(Soporte soporte) {
        this.soportes.add(soporte);
    }

    public void addPuestaTierra(PuestaTierra pt) {
        this.puestaTierra.add(pt);
    }
    /**
     * Funcion que se encarga de recibir un nuevo objeto y agregar a la lista de
     * opciones los nuevos productos seleccionados por el usuario
     *
     * @param oth El Objeto otrosAccesorios (Object temporal)
     */
    public void addOtros(OthAccesorios oth) {
        // Appends to whatever list otros holds now, which after setOtros is the caller's list.
        this.otros.add(oth);
    }
}
