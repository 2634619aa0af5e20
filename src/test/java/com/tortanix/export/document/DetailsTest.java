package com.tortanix.export.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.tortanix.KitSalidaTubo;
import com.tortanix.Muestra;
import com.tortanix.OthAccesorios;
import com.tortanix.Productos;
import com.tortanix.Ui;
import com.tortanix.Union;
import com.tortanix.cart.Cart;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

public class DetailsTest {

	@After
	public void cerrar() {
		Ui.cerrarVentanas();
	}

	/**
	 * Collects one column from every row, so a whole column can be compared as a list.
	 */
	private static List<String> columna(Vector<Vector<String>> filas, int columna) {
		List<String> valores = new ArrayList<String>();
		for (Vector<String> fila : filas) valores.add(fila.get(columna));
		return valores;
	}

	@Test
	public void calculaLasCantidades() throws Exception {
		Configuration config = Muestra.cargar(1);
		Cart carrito = Muestra.carrito(config);
		ConfigProperties props = Muestra.props(3.0, true);
		Details details = new Details(carrito, config, props);

		Vector<Vector<String>> filas = details.getData(carrito);
		assertEquals(List.of("Charola Malla 54 mm", "Union recta", "Tornillo de union", "Union de fondo", "Sujetador Universal",
				"Kit soporte a techo", "Soporte de pared", "Te 100", "Tornillo para curva", "Puesta a tierra de cobre",
				"Salida para tubo conduit", "Kit salida de tubo"), columna(filas, 0));
		// 28 m / 3 = 9.33 tramos is rounded up to 10. The length is shown as 3, not 3.0, while 2.5
		// keeps its decimal further down.
		assertEquals("Tramo de 3 metros", filas.get(0).get(3));
		// 28 m in 3 m tramos: 10 tramos; the extra union 10 x (4 + 1 adicional); the sujetador
		// 10 x 2 / floor(3000 / (12 + 100)); the kit 10 x 2; the curve's accessory 3 x 2;
		// ceil(10 / 3) puestas a tierra.
		assertEquals(List.of("10", "10", "50", "10", "1", "20", "10", "3", "6", "4", "5", "5"), columna(filas, 4));

		// This is the same props object the constructor received, so the new values reach the next
		// getData without building a new Details.
		props.setTramos(2.5);
		props.setMilimetros(false);
		filas = details.getData(carrito);
		assertEquals("Tramo de 2.5 metros", filas.get(0).get(3));
		// 12 tramos; in inches the sujetador is 12 x 2 / floor(3000 / (12 x 25.4 + 100)).
		assertEquals(List.of("12", "12", "60", "12", "4", "24", "12"), columna(filas, 4).subList(0, 7));
	}

	@Test
	public void eliminarQuitaLaFilaElegidaYRegresarCierra() throws Exception {
		Configuration config = Muestra.cargar(1);
		Cart carrito = new Cart();
		Productos producto = new Productos();
		Union primera = new Union();
		primera.setNombre("Union A");
		Union segunda = new Union();
		segunda.setNombre("Union B");
		producto.addUniones(primera);
		producto.addUniones(segunda);
		carrito.addProductos(producto);
		OthAccesorios otro1 = new OthAccesorios();
		otro1.setKitSalidaTubo(new KitSalidaTubo());
		OthAccesorios otro2 = new OthAccesorios();
		carrito.getOtros().add(otro1);
		carrito.getOtros().add(otro2);
		Details details = new Details(carrito, config, Muestra.props(3.0, true));
		Ui.mostrar(details);

		// The product has no charola, so its rows start with the unions: row 0 is Union A and row
		// 1 is Union B.
		Ui.todos(details.getContentPane(), JTable.class).get(0).setRowSelectionInterval(1, 1);
		Ui.clic(Ui.boton(details.getContentPane(), "Eliminar"));
		assertEquals(List.of(primera), producto.getUniones());
		// With Union B gone, the rows are Union A, otro1, otro1's kit and otro2, so row 3 is
		// otro2.
		Ui.todos(details.getContentPane(), JTable.class).get(0).setRowSelectionInterval(3, 3);
		// Clearing the messages means ultimoMensaje can only come from this removal.
		synchronized (Ui.mensajes) {
			Ui.mensajes.clear();
		}
		Ui.clic(Ui.boton(details.getContentPane(), "Eliminar"));
		assertEquals(1, carrito.getOtros().size());
		assertSame(otro1, carrito.getOtros().get(0));
		// A loose accessory row also gives the message and a rebuilt table without it.
		assertEquals("Se ha eliminado el producto de su lista", Ui.ultimoMensaje());
		assertEquals(3, Ui.todos(details.getContentPane(), JTable.class).get(0).getRowCount());
		// The tube kit row removes its accessory.
		Ui.todos(details.getContentPane(), JTable.class).get(0).setRowSelectionInterval(2, 2);
		Ui.clic(Ui.boton(details.getContentPane(), "Eliminar"));
		assertEquals(0, carrito.getOtros().size());

		// Regresar closes the window and leaves the product in the cart.
		Ui.clic(Ui.boton(details.getContentPane(), "Regresar"));
		assertFalse(details.isDisplayable());
		assertEquals(1, carrito.getMisProductos().size());

		// A new Details is built over the same cart, because the previous one was disposed.
		details = new Details(carrito, config, Muestra.props(3.0, true));
		Ui.mostrar(details);
		Ui.clic(Ui.boton(details.getContentPane(), "Eliminar Todo"));
		assertFalse(details.isDisplayable());
		assertEquals(0, carrito.getMisProductos().size() + carrito.getOtros().size());
	}
}
