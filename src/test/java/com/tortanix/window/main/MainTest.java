/*
 * Checks the main window's start, its menu items, the tabs and catalog of each option, and the
 * exit confirmation, using Ui to show windows, click and read the last message. Ui.respuesta is
 * the answer given to confirmation dialogs; a test that sets NO relies on the @After reset to YES
 * before windows close and before the next test runs.
 */
package com.tortanix.window.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tortanix.Ui;
import com.tortanix.button.LabelButton;
import com.tortanix.cart.Cart;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.junit.After;
import org.junit.Test;

public class MainTest {

	@After
	public void cerrar() {
		Ui.respuesta = JOptionPane.YES_OPTION;
		Ui.cerrarVentanas();
	}

	/**
	 * Scans every item of every menu for an exact text match and fails with the missing text, so a
	 * renamed item shows up in the failure.
	 */
	private static JMenuItem menu(Main main, String texto) {
		for (int i = 0; i < main.getJMenuBar().getMenuCount(); i++)
			for (int j = 0; j < main.getJMenuBar().getMenu(i).getItemCount(); j++)
				if (texto.equals(main.getJMenuBar().getMenu(i).getItem(j).getText()))
					return main.getJMenuBar().getMenu(i).getItem(j);
		throw new AssertionError(texto);
	}

	private static List<String> titulos(JTabbedPane tabs) {
		List<String> titulos = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++) titulos.add(tabs.getTitleAt(i));
		return titulos;
	}

	/**
	 * The main window fills the screen's maximum window bounds. The window manager's title bar
	 * and borders make the size Java reports differ by up to about 20 pixels from one start to
	 * another, so twice that is allowed; the packed window is about half the screen.
	 */
	private static void llenaLaPantalla(Main main) {
		Dimension pantalla = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize();
		Ui.esperar(() -> main.getWidth() >= pantalla.width - 40 && main.getHeight() >= pantalla.height - 40);
	}

	@Test
	public void arrancaConUnBotonPorOpcion() {
		// Starting through Init shows a Main with one LabelButton per option (two here), and the
		// window must then grow to fill the screen.
		Init.main(new String[0]);
		Main main = Ui.ventana(Main.class);
		List<LabelButton> opciones = Ui.todos(main.getContentPane(), LabelButton.class);
		assertEquals(2, opciones.size());
		llenaLaPantalla(main);
	}

	@Test
	public void volverAlMenuConservaElCarritoYSalirCierra() throws Exception {
		// Volver al Menu disposes the window and opens a new Main that holds the same Cart, read
		// by reflection. Salir asks first: with the answer NO the window stays displayable, and
		// with YES it is disposed.
		Cart carrito = new Cart();
		Main main = new Main(carrito);
		Ui.mostrar(main);
		Ui.clic(menu(main, "Volver al Menu"));
		Main nuevo = Ui.ventana(Main.class);
		assertNotSame(main, nuevo);
		assertFalse(main.isDisplayable());
		assertSame(carrito, FieldUtils.readField(nuevo, "carrito", true));
		llenaLaPantalla(nuevo);

		Ui.respuesta = JOptionPane.NO_OPTION;
		Ui.clic(menu(nuevo, "Salir"));
		assertTrue(nuevo.isDisplayable());
		Ui.respuesta = JOptionPane.YES_OPTION;
		Ui.clic(menu(nuevo, "Salir"));
		assertFalse(nuevo.isDisplayable());
	}

	@Test
	public void ayudaTieneManualYAcerca() throws Exception {
		Main main = new Main(new Cart());
		File manual = new File(getClass().getClassLoader().getResource("resources/Manual_de_Usuario.pdf").getFile());
		// ISO-8859-1 maps each byte to one character, so the check compares the file's first four
		// bytes with the PDF signature. The Manual item is only looked up, not clicked.
		assertTrue(new String(Files.readAllBytes(manual.toPath()), "ISO-8859-1").startsWith("%PDF"));
		menu(main, "Manual de Usuario");
		Ui.clic(menu(main, "Acerca"));
		assertEquals("Calculadora Tortanix v1.1.13", Ui.ultimoMensaje());
	}

	@Test
	public void cadaOpcionMuestraSusPestanasYSuCatalogo() {
		Main main = new Main(new Cart());
		Ui.mostrar(main);
		JTabbedPane tabs = Ui.abrirOpcion(main, 0);
		assertEquals(List.of("Charolas", "Derivaciones", "Puesta a Tierra", "Otros Accesorios"), titulos(tabs));
		JComboBox<?> acabados = Ui.todos(tabs, JComboBox.class).get(0);
		// The first combo of the Charolas tab lists "-" and then the two finishes.
		assertEquals("[-, EZ Electrozincado, GS Galvanizado]", String.valueOf(List.of(acabados.getItemAt(0), acabados.getItemAt(1), acabados.getItemAt(2))));

		Main otra = new Main(new Cart());
		Ui.mostrar(otra);
		assertEquals(List.of("Charolas", "Derivaciones", "Otros Accesorios"), titulos(Ui.abrirOpcion(otra, 1)));
	}

	@Test
	public void botonSalirPreguntaYCierra() {
		Main main = new Main(new Cart());
		Ui.mostrar(main);
		Ui.abrirOpcion(main, 0);
		// With the answer left at YES, the Salir button shows its question and then disposes the
		// window.
		Ui.clic(Ui.boton(main.getContentPane(), "Salir"));
		assertEquals("Estas seguro que deseas salir?", Ui.ultimoMensaje());
		assertFalse(main.isDisplayable());
	}
}
