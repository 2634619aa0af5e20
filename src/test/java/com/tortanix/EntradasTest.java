/*
 * Starts ExportPDF, CalcWindow, DetailsWindow, OtrosTab and LoadProps through their own main
 * methods, as a user would, and checks what they produce: a PDF named TEST.pdf, the buttons'
 * effects, the sizes of the combos and the lines printed. Each test finds its window through Ui,
 * which waits until it is showing. After every test, cerrar disposes all windows and deletes
 * TEST.pdf, so one test's window or file cannot satisfy the next.
 */
package com.tortanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortanix.export.document.ExportPDF;
import com.tortanix.util.LoadProps;
import com.tortanix.window.alert.CalcWindow;
import com.tortanix.window.alert.DetailsWindow;
import com.tortanix.window.tabs.OtrosTab;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

/** The programs with a main of their own, run as a user starts them. */
public class EntradasTest {

	/**
	 * The path is relative to the working directory, so the mains must write TEST.pdf there for
	 * esPdf to find it.
	 */
	private final File pdf = new File("TEST.pdf");

	@After
	public void cerrar() {
		Ui.cerrarVentanas();
		pdf.delete();
	}

	private void esPdf() throws Exception {
		// ISO-8859-1 maps each byte to one char, so the first four bytes are compared with the
		// %PDF header exactly.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
	}

	@Test
	public void exportPdfEscribeTest() throws Exception {
		ExportPDF.main(new String[0]);
		esPdf();
	}

	@Test
	public void calcWindowExportaYRegresa() throws Exception {
		CalcWindow.main(new String[0]);
		CalcWindow calc = Ui.ventana(CalcWindow.class);
		Ui.clic(Ui.boton(calc.getContentPane(), "Exportar PDF"));
		esPdf();
		Ui.clic(Ui.boton(calc.getContentPane(), "Regresar"));
		assertFalse(calc.isDisplayable());
	}

	@Test
	public void detailsWindowAlternaLasImagenes() {
		DetailsWindow.main(new String[0]);
		DetailsWindow ventana = Ui.ventana(DetailsWindow.class);
		// Index 1 is the second label in depth-first order. Its icon is kept so the click below
		// can be compared by identity.
		JLabel imagen = Ui.todos(ventana.getContentPane(), JLabel.class).get(1);
		Icon producto = imagen.getIcon();
		Ui.clic(Ui.boton(ventana.getContentPane(), "Ver Aplicaci\u00f3n"));
		assertFalse(producto == imagen.getIcon());
		Ui.clic(Ui.boton(ventana.getContentPane(), "Ver Imagen"));
		// After switching back, the first button reads Ver Aplicación again, so the toggle works
		// in both directions.
		assertEquals("Ver Aplicaci\u00f3n", Ui.todos(ventana.getContentPane(), javax.swing.JButton.class).get(0).getText());
	}

	@Test
	public void otrosTabMuestraSusListas() {
		OtrosTab.main(new String[0]);
		OtrosTab ventana = Ui.ventana(OtrosTab.class);
		assertEquals(13, Ui.todos(ventana.getContentPane(), JComboBox.class).get(0).getItemCount());
		assertEquals(5, Ui.todos(ventana.getContentPane(), JComboBox.class).get(1).getItemCount());
	}

	@Test
	public void loadPropsLeeElAcabadoOAvisaQueFalta() {
		// System.out goes to a buffer and is restored in finally, so a failing assertion still
		// leaves the console as it was.
		PrintStream salida = System.out;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		System.setOut(new PrintStream(texto, true));
		try {
			LoadProps.main(new String[0]);
			assertTrue(new LoadProps("no-existe").getError());
		} finally {
			System.setOut(salida);
		}
		// The \r characters are removed so the expected text also matches where lines end in \r\n.
		assertEquals("value: Electrozincado\nTortanix LoadProp: no-existe.properties not found\n", texto.toString().replace("\r", ""));
	}
}
