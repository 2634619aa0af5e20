/*
 * Loads the rows of a POI sheet into Soporte objects keyed by their id. readSoportes takes an
 * iterator from an HSSFSheet or XSSFSheet, and read skips the header, maps cells 0 to 8 onto a new
 * Soporte and stores it through add. The map is an instance field, shared across calls on the same
 * instance.
 */
package com.tortanix.config.tabs;

import com.tortanix.Soporte;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadSoporte {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Holds one Soporte per id; a later row with the same id replaces the earlier one.
	 */
	private HashMap<Integer, Soporte> soportes = new HashMap<Integer, Soporte>();
	
	/**
	 * Any argument that is not an HSSFSheet is cast to XSSFSheet.
	 */
	public HashMap<Integer, Soporte> readSoportes(Object sheetObj) {
		Iterator<Row> rowIterator = null;
		
		if (sheetObj instanceof HSSFSheet) {
			HSSFSheet sheet = (HSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		} else {
			XSSFSheet sheet = (XSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		}

		read(rowIterator);
		
		return soportes;
	}

	private void read (Iterator<Row> rowIterator) {
		int i = 0;
		
		while (rowIterator.hasNext()) {
			Row row = rowIterator.next();
			if (i == 0) {
				i++;
				continue;
			}
			
			try {
				// A missing first cell ends the read for the rest of the sheet.
				if (row.getCell(0) == null) {
					return;
				}
	//Se obtiene Soporte segun el indice de celda. 
				Soporte soporte = new Soporte();
				
				// The id becomes the map key after truncation, so 9.0 and 9.5 both map to 9.
				if (row.getCell(0) != null)     soporte.setId(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue());	 
				if (row.getCell(1) != null)     soporte.setNombre(StringUtils.trimToNull(row.getCell(1).getStringCellValue()) != null ? row.getCell(1).getStringCellValue() : "");
				if (row.getCell(2) != null)     soporte.setNoParte(StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null ? row.getCell(2).getStringCellValue() : "");
				if (row.getCell(3) != null)     soporte.setCodigo(StringUtils.trimToNull(row.getCell(3).getStringCellValue()) != null ? row.getCell(3).getStringCellValue() : "");
				// A whitespace-only description becomes "", while a non-blank one is kept as
				// written, surrounding spaces included.
				if (row.getCell(4) != null)     soporte.setDescription(StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null ? row.getCell(4).getStringCellValue() : "");
				// A blank image cell falls back to "/images/logo-mini.png".
				if (row.getCell(5) != null)     soporte.setImagen(StringUtils.trimToNull(row.getCell(5).getStringCellValue())!= null ? row.getCell(5).getStringCellValue() : "/images/logo-mini.png");
				if (row.getCell(6) != null)     soporte.setImagenApp(StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null ? row.getCell(6).getStringCellValue() : "");
				if (row.getCell(7) != null)     soporte.setImagenExcel(StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null ? row.getCell(7).getStringCellValue() : "");
				if (row.getCell(8) != null)     soporte.setImagenExcelApp(StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null ? row.getCell(8).getStringCellValue() : "");
				
				add(soporte);
	
			} catch (Exception e) {
				// The row is logged by its data index and skipped; its Soporte is never stored.
				logger.error("No se logró cargar informacion de Soportes. Fila: " + i);
				e.printStackTrace();
			}
			i++;
		}
	}
	
	
	private void add(Soporte soporte) {
		// put overwrites by id: two rows with id 4 leave only the second in the map.
		this.soportes.put(soporte.getId(),soporte);
	}
}
