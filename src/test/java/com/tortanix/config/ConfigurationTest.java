/*
 * Loads the sample catalogue through Configuration and checks the objects it builds: finishes,
 * charolas, unions with their extra, soportes with their kits, curves by key with their
 * accessories, puestas a tierra, loose accessories and prefabricated curves. The second test
 * copies the .xls workbook cell by cell into an .xlsx, adds two rows and points option 1 at it by
 * name only. It then checks that the same catalogue comes back, and that a name matching no
 * workbook leaves the catalogue empty.
 */
package com.tortanix.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tortanix.Curvas;
import com.tortanix.Muestra;
import com.tortanix.Peralte;
import com.tortanix.Soporte;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class ConfigurationTest {

	@Test
	public void cargaElCatalogoDeCadaOpcion() throws Exception {
		// Both options are expected to read the same sample catalogue, so one body checks each of
		// them.
		for (int opcion = 1; opcion <= 2; opcion++) {
			Configuration config = Muestra.cargar(opcion);
			assertEquals(2, config.getAcabados().size());
			assertEquals(2, config.getPuestaTierraList().size());
			assertEquals("Kit salida de tubo", config.getOtrosList().get(3).getKitSalidaTubo().getNombre());
			assertNull(config.getOtrosList().get(1).getKitSalidaTubo());

			Peralte charola = config.getAcabados().get(1).getCharolas().get(0);
			assertEquals("Charola Malla 54 mm", charola.getNombre());
			assertEquals("/img/aplicacion.png", charola.getImagenApp());
			assertEquals("Tornillo de union", charola.getUniones().get(0).getUnionExtra().getNombre());
			assertEquals(Integer.valueOf(4), charola.getUniones().get(0).getUnionExtra().getCantidad());
			List<Soporte> soportes = charola.getSoporte();
			assertEquals("2", soportes.get(0).getKitSoporteTecho().getCantidadKitExtra());
			assertEquals("", soportes.get(1).getKitSoporteTecho().getNombre());

			List<String> curvas = new ArrayList<String>();
			// Each curve is reduced to name/peralteId/radio/accessory count, so the whole list is
			// compared in order by a single assertion. In the sample, only Te 100 has peralteId 0
			// and an accessory.
			for (Curvas curva : charola.getCurvas().get(100))
				curvas.add(curva.getNombreCurva() + "/" + curva.getPeralteId() + "/" + curva.getRadio() + "/" + curva.getAccesorios().size());
			assertEquals(List.of("Curva horizontal 90 R150/1/150/0", "Curva horizontal 90 R300/1/300/0", "Curva vertical 90/1/0/0",
					"Te 100/0/0/1"), curvas);
			assertEquals("Tornillo para curva", charola.getCurvas().get(100).get(3).getAccesorios().get(0).getNombre());
			assertEquals(Integer.valueOf(2), charola.getCurvas().get(100).get(3).getAccesorios().get(0).getCantidadMinima());

			List<String> prefabricadas = new ArrayList<String>();
			for (Curvas curva : config.getCurvasPrefabricadas())
				prefabricadas.add(curva.getNombreCurva() + "/" + curva.getPeralteId() + "/" + curva.getRadio());
			assertEquals(List.of("Curva prefabricada 90 R150/0/150", "Curva prefabricada vertical R300/0/300"), prefabricadas);
		}
	}

	@Test
	public void sinXlsLeeElXlsxYUnaFilaSinPrimeraCeldaTerminaLaHoja() throws Exception {
		try (InputStream xls = getClass().getClassLoader().getResourceAsStream("config/catalogo.xls");
				HSSFWorkbook origen = new HSSFWorkbook(xls); XSSFWorkbook copia = new XSSFWorkbook()) {
			for (Sheet hoja : origen) {
				Sheet nueva = copia.createSheet(hoja.getSheetName());
				for (Row fila : hoja) {
					Row filaNueva = nueva.createRow(fila.getRowNum());
					for (Cell celda : fila) {
						Cell c = filaNueva.createCell(celda.getColumnIndex());
						// Anything not numeric or boolean is copied as its string value.
						if (celda.getCellTypeEnum() == CellType.NUMERIC) c.setCellValue(celda.getNumericCellValue());
						else if (celda.getCellTypeEnum() == CellType.BOOLEAN) c.setCellValue(celda.getBooleanCellValue());
						else c.setCellValue(celda.getStringCellValue());
					}
				}
			}
			Sheet acabados = copia.getSheetAt(0);
			// This row has a cell only in column 3, so its first cell is missing. The keys 1 and 2
			// checked below show that reading stops there, and that the row after it, with id 9 in
			// its first cell, is never read.
			acabados.createRow(3).createCell(3).setCellValue("Sin id");
			acabados.createRow(4).createCell(0).setCellValue(9);
			// The workbook is written at the root of the test classpath under a name with no .xls
			// beside it, so Configuration can only find the .xlsx.
			File destino = new File(new File(getClass().getResource("/").toURI()), "solo-xlsx.xlsx");
			try (FileOutputStream salida = new FileOutputStream(destino)) {
				copia.write(salida);
			}
		}
		Properties props = new Properties();
		// The name is given without an extension.
		props.setProperty("com.tortanix.opcion.1.config.fileName", "solo-xlsx");
		Configuration config = new Configuration(1, props);
		config.run();

		// The ids come back in catalogue order, and 9 is absent.
		assertEquals(List.of(1, 2), new ArrayList<Integer>(config.getAcabados().keySet()));
		assertEquals("Charola Malla 54 mm", config.getAcabados().get(1).getCharolas().get(0).getNombre());
		assertEquals(2, config.getCurvasPrefabricadas().size());

		// With neither workbook, nothing is read.
		props.setProperty("com.tortanix.opcion.1.config.fileName", "no-existe");
		Configuration vacia = new Configuration(1, props);
		vacia.run();
		assertTrue(vacia.getAcabados().isEmpty());
	}
}
