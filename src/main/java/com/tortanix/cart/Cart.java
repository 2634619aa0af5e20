/*
 * Holds a shopping cart as two lists, one of Productos and one of OthAccesorios; the getters hand
 * out the live lists and borrarTodo swaps in empty ones.
 */
package com.tortanix.cart;

import com.tortanix.OthAccesorios;
import com.tortanix.Productos;

import java.util.ArrayList;

public class Cart {

    private ArrayList<Productos> productos = new ArrayList();
    private ArrayList<OthAccesorios> otros = new ArrayList();

    public ArrayList<Productos> getMisProductos() {
        return productos;
    }

    public Productos getProducto(int position) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException.
        return productos.get(position);
    }

    public void setProductos(ArrayList<Productos> productos) {
        this.productos = productos;
    }

    public void addProductos(Productos producto) {
        productos.add(producto);
    }

    public ArrayList<OthAccesorios> getOtros() {
        return otros;
    }

    public void setOtros(ArrayList<OthAccesorios> otros) {
        this.otros = otros;
    }

    /**
     * Funcion para inicializar el carrito de compras
     */
    public void borrarTodo() {
        // New lists rather than clear(): lists fetched earlier keep their items.
        productos = new ArrayList();
        otros = new ArrayList();
    }
}
