/*
 * Drives the application's option tabs the way a user would, through Ui: it chooses combo items,
 * types in fields and clicks buttons found by their text or tooltip. Each test then checks what
 * reached the Cart, the current configuration or the messages shown. A test either calls abrir
 * first or builds a tab directly, so the fields carrito, main and tabs belong to that test alone.
 * Tabs are addressed by index, and combos and fields by their position within a tab, so the
 * assertions depend on the order in which the panels add them.
 */
package com.tortanix.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tortanix.Curvas;
import com.tortanix.Productos;
import com.tortanix.Ui;
import com.tortanix.cart.Cart;
import com.tortanix.components.CheckBox;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;
import com.tortanix.export.document.Details;
import com.tortanix.window.alert.DetailsWindow;
import com.tortanix.window.main.Main;
import com.tortanix.window.tabs.DerivacionesTab;

import java.awt.Container;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

@SuppressWarnings("rawtypes")
public class PanelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Cart carrito;
	private Main main;
	private JTabbedPane tabs;

	@After
	public void cerrar() {
		Ui.cerrarVentanas();
	}

	/**
	 * Opens option opcion on a fresh Main with an empty Cart and keeps the returned tab pane. As
	 * MainTest checks, option 0 has four tabs including Puesta a Tierra and option 1 has three, so
	 * tab index 3 exists only under option 0.
	 */
	private void abrir(int opcion) {
		carrito = new Cart();
		main = new Main(carrito);
		Ui.mostrar(main);
		tabs = Ui.abrirOpcion(main, opcion);
	}

	private Container tab(int indice) {
		return (Container) tabs.getComponentAt(indice);
	}

	private List<JComboBox> combos(int indice) {
		return Ui.hijos(tab(indice), JComboBox.class);
	}

	/**
	 * Searches every button under the tab for an exact tooltip match; if none has it, the
	 * AssertionError carries the tooltip so the failure names the missing button.
	 */
	private JButton conAyuda(Container tab, String ayuda) {
		for (JButton b : Ui.todos(tab, JButton.class))
			if (ayuda.equals(b.getToolTipText())) return b;
		throw new AssertionError(ayuda);
	}

	/**
	 * Fills the first tab in combo order (finish, tray, width), then types the meters; the product
	 * tests start from this tray of width 100.
	 */
	private void charola(String metros) {
		Ui.elegir(combos(0).get(0), "EZ Electrozincado");
		Ui.elegir(combos(0).get(1), "Charola Malla 54 mm");
		Ui.elegir(combos(0).get(2), "100");
		Ui.teclear(Ui.hijos(tab(0), JTextField.class).get(0), metros);
	}

	private void agregar() {
		Ui.clic(Ui.boton(main.getContentPane(), "Agregar a mis productos"));
	}

	/**
	 * Panel keeps its Configuration in a private field, so it is read by reflection with forced
	 * access to check the current selection directly.
	 */
	private Configuration config() throws IllegalAccessException {
		return (Configuration) FieldUtils.readField(Ui.todos(main.getContentPane(), Panel.class).get(0), "config", true);
	}

	/**
	 * Clicks a details button and checks, by its title, which DetailsWindow opened.
	 */
	private void detalles(JButton boton, String titulo) {
		Ui.clic(boton);
		assertEquals(titulo, Ui.ventana(DetailsWindow.class).getTitle());
	}

	@Test
	public void charolasArmaElProducto() {
		abrir(0);
		// The letter in "1o0" is expected not to count: the product checked below has 10 meters.
		charola("1o0");
		Ui.elegir(combos(0).get(3), "Union recta");
		// The first union goes in through the add button; the second, with one additional, stays
		// selected and is taken by agregar, giving the two unions asserted below.
		Ui.clic(conAyuda(tab(0), "A\u00f1adir m\u00e1s uniones"));
		assertEquals("Se ha a\u00f1adido la Union", Ui.ultimoMensaje());
		Ui.elegir(combos(0).get(3), "Union recta");
		Ui.elegir(combos(0).get(4), "Si (1 Adicional)");
		Ui.elegir(combos(0).get(5), "Sujetador Universal");
		Ui.elegir(combos(0).get(6), "1.8");
		detalles(conAyuda(tab(0), "Ver Detalles del soporte"), "Detalles del Soporte");
		agregar();

		Productos producto = carrito.getProducto(0);
		assertEquals("Charola Malla 54 mm", producto.getCharola().getNombre());
		assertEquals(Integer.valueOf(10), producto.getMetros());
		assertEquals(2, producto.getUniones().size());
		assertEquals(Integer.valueOf(1), producto.getUniones().get(1).getAdicional());
		assertEquals("1.8", producto.getSoportes().get(0).getDistancia());
	}

	@Test
	public void derivacionesNormalAgregaLaCurvaConSusAccesorios() {
		abrir(0);
		charola("10");
		Ui.enEdt(() -> tabs.setSelectedIndex(1));
		// A curve of the type left behind is not added.
		Ui.elegir(combos(1).get(1), "Curva horizontal");
		Ui.elegir(combos(1).get(0), "Curva horizontal 90 R150");
		Ui.elegir(combos(1).get(1), "Te");
		// With the type changed to Te and no Te chosen yet, the add button only shows this prompt.
		Ui.clic(Ui.boton(tab(1), "A\u00f1adir m\u00e1s Curvas"));
		assertEquals("Por favor seleccione una Trayectoria", Ui.ultimoMensaje());
		Ui.elegir(combos(1).get(1), "Te");
		Ui.elegir(combos(1).get(0), "Te 100");
		Ui.hijos(tab(1), JTextField.class).get(0).setText("2");
		detalles(conAyuda(tab(1), "Ver Detalles de la Trayectoria"), "Detalles de la Trayectoria");
		// The Te 100 with quantity 2 is added here, and agregar carries it into the cart with its
		// screw accessory.
		Ui.clic(Ui.boton(tab(1), "A\u00f1adir m\u00e1s Curvas"));
		agregar();

		Curvas curva = carrito.getProducto(0).getCurvas().get(0);
		assertEquals("Te 100", curva.getNombreCurva());
		assertEquals(Integer.valueOf(2), curva.getCantidad());
		assertEquals("Tornillo para curva", curva.getAccesorios().get(0).getNombre());
	}

	@Test
	public void derivacionesCheckboxConRadioLlevaLasCurvasMarcadas() {
		// Under option 1 the curves come from a radius combo and one check box per curve. The
		// quantity for the first check box goes in the field named text-0, and after agregar the
		// tab has no check boxes left.
		abrir(1);
		charola("10");
		Ui.enEdt(() -> tabs.setSelectedIndex(1));
		Ui.elegir(combos(1).get(0), "150");
		List<CheckBox> checks = Ui.todos(tab(1), CheckBox.class);
		assertEquals(1, checks.size());
		Ui.clic(checks.get(0));
		for (JTextField campo : Ui.todos(tab(1), JTextField.class))
			if ("text-0".equals(campo.getName())) campo.setText("3");
		agregar();

		Curvas curva = carrito.getProducto(0).getCurvas().get(0);
		assertEquals("Curva horizontal 90 R150", curva.getNombreCurva());
		assertEquals(Integer.valueOf(3), curva.getCantidad());
		assertTrue(Ui.todos(tab(1), CheckBox.class).isEmpty());
	}

	@Test
	public void derivacionesCheckboxSinRadioMuestraLasCurvasDeLaCharola() throws Exception {
		// Builds the Derivaciones tab directly for configuration 2, with the tab texts minus
		// com.tab.2.radio. The first fill returns true. Once a tray of the second finish and width
		// 100 are set on the current selection, filling again offers one check box, Curva vertical
		// 90.
		Properties props = new Properties();
		props.load(getClass().getClassLoader().getResourceAsStream("config.properties"));
		Configuration config = new Configuration(2, props);
		config.run();
		Properties textos = new Properties();
		textos.load(getClass().getClassLoader().getResourceAsStream("config/tabs2.properties"));
		textos.remove("com.tab.2.radio");
		ConfigProperties configProps = new ConfigProperties();
		configProps.setTabsProps(textos);
		DerivacionesTab tab = new DerivacionesTab(config, new Cart(), configProps);
		Container cont = tab.getTab();
		assertTrue(tab.fillComponentsCurvas());
		config.getCurrent().setCharola(config.getAcabados().get(1).getCharolas().get(0));
		config.getCurrent().setAncho(100);
		tab.fillComponentsCurvas();

		List<CheckBox> checks = Ui.todos(cont, CheckBox.class);
		assertEquals(1, checks.size());
		Ui.clic(checks.get(0));
		assertEquals("Curva vertical 90", tab.getCurvasSelected().get(0).getNombreCurva());
	}

	@Test
	public void sinCharolaSeOfrecenLasCurvasPrefabricadas() throws Exception {
		abrir(0);
		Ui.enEdt(() -> tabs.setSelectedIndex(1));
		Ui.elegir(combos(1).get(1), "Curva horizontal");
		Ui.elegir(combos(1).get(0), "Curva prefabricada 90 R150");
		detalles(conAyuda(tab(1), "Ver Detalles de la Trayectoria"), "Detalles de la Trayectoria");
		Ui.clic(Ui.boton(tab(1), "A\u00f1adir m\u00e1s Curvas"));
		assertEquals("Curva prefabricada 90 R150", config().getCurrent().getCurvas().get(0).getNombreCurva());

		abrir(1);
		Ui.enEdt(() -> tabs.setSelectedIndex(1));
		Ui.elegir(combos(1).get(0), "300");
		List<CheckBox> checks = Ui.todos(tab(1), CheckBox.class);
		assertEquals(1, checks.size());
		Ui.clic(checks.get(0));
		detalles(conAyuda(tab(1), "Ver Detalles de la Trayectoria"), "Detalles de la Trayectoria");
	}

	@Test
	public void puestaATierraSeAgrega() {
		abrir(0);
		Ui.elegir(combos(2).get(0), "Puesta a tierra de cobre");
		Ui.teclear(Ui.hijos(tab(2), JTextField.class).get(0), "10");
		Ui.teclear(Ui.hijos(tab(2), JTextField.class).get(1), "3");
		detalles(conAyuda(tab(2), "Ver Detalles"), "Detalles de la Trayectoria");
		Ui.clic(conAyuda(tab(2), "A\u00f1adir otra Puesta a Tierra"));
		agregar();

		assertEquals("10", carrito.getProducto(0).getPuestaTierra().get(0).getDistanciaCubre());
		assertEquals("3", carrito.getProducto(0).getPuestaTierra().get(0).getDistanciaEntre());
	}

	@Test
	public void otrosAccesoriosSiguenElAcabadoDeLaCharola() throws Exception {
		abrir(0);
		// Another finish drops the accessory chosen under the first.
		Ui.enEdt(() -> tabs.setSelectedIndex(3));
		Ui.elegir(combos(3).get(0), "EZ");
		Ui.elegir(combos(3).get(1), "Separadores");
		Ui.elegir(combos(3).get(2), "Separador 30 mm");
		Ui.elegir(combos(3).get(0), "GS");
		assertEquals("-", combos(3).get(2).getSelectedItem().toString());
		assertNull(config().getCurrent().getOtrosCurr());

		Ui.enEdt(() -> tabs.setSelectedIndex(0));
		Ui.elegir(combos(0).get(0), "EZ Electrozincado");
		Ui.enEdt(() -> tabs.setSelectedIndex(3));
		JComboBox acabado = combos(3).get(0);
		assertEquals("EZ", acabado.getSelectedItem().toString());
		assertFalse(acabado.isEnabled());
		Ui.elegir(combos(3).get(1), "Separadores");
		assertEquals(2, combos(3).get(2).getItemCount());
		Ui.elegir(combos(3).get(2), "Separador 30 mm");
		detalles(Ui.hijos(tab(3), JButton.class).get(1), "Detalles de Accesorio");
		Ui.teclear(Ui.hijos(tab(3), JTextField.class).get(0), "5");
		Ui.clic(conAyuda(tab(3), "A\u00f1adir otro accesorio"));
		// The same accessory again, with a decimal quantity typed before and after choosing it.
		Ui.elegir(combos(3).get(1), "Separadores");
		Ui.teclear(Ui.hijos(tab(3), JTextField.class).get(0), "1.5");
		Ui.elegir(combos(3).get(2), "Separador 30 mm");
		Ui.teclear(Ui.hijos(tab(3), JTextField.class).get(0), "1.5");
		Ui.clic(conAyuda(tab(3), "A\u00f1adir otro accesorio"));
		assertEquals("La Cantidad debe ser un n\u00famero entero", Ui.ultimoMensaje());
		Ui.teclear(Ui.hijos(tab(3), JTextField.class).get(0), "3");
		Ui.clic(conAyuda(tab(3), "A\u00f1adir otro accesorio"));
		agregar();

		assertEquals("Separador 30 mm", carrito.getOtros().get(0).getNombre());
		assertEquals(Integer.valueOf(5), carrito.getOtros().get(0).getCantidad());
		assertEquals(Integer.valueOf(3), carrito.getOtros().get(1).getCantidad());
	}

	@Test
	public void verMisProductosYExportarAExcel() throws Exception {
		abrir(0);
		Ui.clic(Ui.boton(main.getContentPane(), "Ver mis productos"));
		assertEquals("No ha seleccionado ning\u00fan producto", Ui.ultimoMensaje());
		charola("10");
		agregar();
		Ui.clic(Ui.boton(main.getContentPane(), "Ver mis productos"));
		Details details = Ui.ventana(Details.class);
		JTable tabla = Ui.todos(details.getContentPane(), JTable.class).get(0);
		assertEquals("Charola Malla 54 mm", tabla.getValueAt(0, 0));
		assertEquals("4", tabla.getValueAt(0, 4));

		String home = System.getProperty("user.home");
		File escritorio = tmp.newFolder("Desktop");
		System.setProperty("user.home", tmp.getRoot().getPath());
		try {
			Ui.clic(Ui.boton(details.getContentPane(), "Exportar a Excel"));
			Ui.esperar(() -> carrito.getMisProductos().isEmpty());
		} finally {
			System.setProperty("user.home", home);
		}
		String fecha = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		assertTrue(new File(escritorio, "Tortanix_" + fecha + ".xlsx").isFile());
	}

	@Test
	public void agregarRevisaLoElegido() {
		abrir(0);
		charola("0");
		agregar();
		assertTrue(Ui.ultimoMensaje().startsWith("Para poder a\u00f1adir productos"));
		assertEquals(0, carrito.getMisProductos().size());

		Ui.elegir(combos(0).get(3), "Union recta");
		agregar();
		assertTrue(Ui.mensajes.contains("No se logr\u00f3 a\u00f1adir el peralte \"Charola Malla 54 mm\" debido a que no ingres\u00f3 el ancho y los metros requeridos"));
		assertEquals("", carrito.getProducto(0).getCharola().getNombre());
		assertEquals(1, carrito.getProducto(0).getUniones().size());

		charola("10");
		Ui.elegir(combos(2).get(0), "Puesta a tierra de cobre");
		agregar();
		assertTrue(Ui.ultimoMensaje().contains("Distancia entre Puestas a Tierra"));
		assertEquals(1, carrito.getMisProductos().size());
	}
}
