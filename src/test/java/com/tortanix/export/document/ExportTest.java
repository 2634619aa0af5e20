/*
 * Exports a sample cart twice into a temporary folder on the same day and checks that the second
 * export is saved under a numbered name instead of replacing the first. It then reads that
 * workbook back with Apache POI to check its codes, quantities and pictures. The cart,
 * configuration and settings come from the Muestra helpers, and Ui closes any windows the export
 * leaves open.
 */
package com.tortanix.export.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortanix.Muestra;
import com.tortanix.Ui;
import com.tortanix.cart.Cart;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void cerrar() {
		Ui.cerrarVentanas();
	}

	@Test
	public void escribeLasFilasConImagenSinPisarElArchivoDelDia() throws Exception {
		Configuration config = Muestra.cargar(1);
		Cart carrito = Muestra.carrito(config);
		ConfigProperties props = Muestra.props(3.0, true);
		new Details(carrito, config, props);
		String carpeta = tmp.getRoot().getPath() + "/";
		// This first export takes the day's plain file name, so the second one must get the "(1)"
		// suffix asserted below.
		new Export(carrito, carpeta, config, props).start();
		Export export = new Export(carrito, carpeta, config, props);
		export.start();

		assertTrue(export.getFlag());
		assertEquals("Tortanix_" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "(1).xlsx", export.getFileName());
		try (XSSFWorkbook libro = new XSSFWorkbook(new FileInputStream(carpeta + export.getFileName()))) {
			List<String> codigos = new ArrayList<String>();
			List<String> cantidades = new ArrayList<String>();
			// Each entry is a spacer row and a data row, from row 6 to the slogan, which has no code.
			for (int fila = 6; libro.getSheetAt(0).getRow(fila).getCell(0) != null; fila += 2) {
				Row row = libro.getSheetAt(0).getRow(fila);
				codigos.add(row.getCell(0).getStringCellValue());
				cantidades.add(row.getCell(5).getStringCellValue());
			}
			assertEquals(List.of("CM54-100-EZ", "UR-EZ", "TU-EZ", "UF-EZ", "SU-EZ", "KT-EZ", "SP-EZ", "TE-100-EZ", "TC-EZ",
					"PT-CU", "BTR-GS", "KST-GS"), codigos);
			// Quantities are read as text from column 5 of the same rows, so they line up one to
			// one with the codes.
			assertEquals(List.of("10", "10", "50", "10", "1", "20", "10", "3", "6", "4", "5", "5"), cantidades);
			assertFalse(libro.getAllPictures().isEmpty());
		}
	}
}
