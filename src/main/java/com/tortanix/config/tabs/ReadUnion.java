/*
 * Loads the rows of a POI sheet into Union objects keyed by their id. readUniones takes an
 * iterator from an HSSFSheet or XSSFSheet, and read skips the header, maps cells 0 to 8 onto a new
 * Union and stores it through add. The map is an instance field, so calls on the same instance
 * share and return it.
 */
package com.tortanix.config.tabs;

import com.tortanix.Union;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadUnion {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Holds one Union per id; rows with a repeated id overwrite earlier ones.
	 */
	private HashMap<Integer, Union> uniones = new HashMap<Integer, Union>();
	
	/**
	 * Any argument that is not an HSSFSheet is cast to XSSFSheet.
	 */
	public HashMap<Integer, Union> readUniones(Object sheetObj) {
		Iterator<Row> rowIterator = null;
		
		if (sheetObj instanceof HSSFSheet) {
			HSSFSheet sheet = (HSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		} else {
			XSSFSheet sheet = (XSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		}

		read(rowIterator);
		
		return uniones;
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
				// A missing first cell ends reading; later rows are not loaded.
				if (row.getCell(0) == null) {
					return;
				}
	//Se obtiene Union segun el indice de celda. 
				Union union = new Union();
				
				// The id is truncated to int before it becomes the key, so 3.8 gives 3.
				if (row.getCell(0) != null)     union.setId(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue());
				// A whitespace-only name becomes "", while a non-blank one keeps its spaces.
				if (row.getCell(1) != null)     union.setNombre(StringUtils.trimToNull(row.getCell(1).getStringCellValue()) != null ? row.getCell(1).getStringCellValue() : "");
				if (row.getCell(2) != null)     union.setNoParte(StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null ? row.getCell(2).getStringCellValue() : "");
				if (row.getCell(3) != null)     union.setCodigo(StringUtils.trimToNull(row.getCell(3).getStringCellValue()) != null ? row.getCell(3).getStringCellValue() : "");
				if (row.getCell(4) != null)     union.setDescription(StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null ? row.getCell(4).getStringCellValue() : "");
				// A blank image cell falls back to "/images/logo-mini.png".
				if (row.getCell(5) != null)     union.setImagen(StringUtils.trimToNull(row.getCell(5).getStringCellValue())!= null ? row.getCell(5).getStringCellValue() : "/images/logo-mini.png");
				if (row.getCell(6) != null)     union.setImagenApp(StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null ? row.getCell(6).getStringCellValue() : "");
				if (row.getCell(7) != null)     union.setImagenExcel(StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null ? row.getCell(7).getStringCellValue() : "");
				if (row.getCell(8) != null)     union.setImagenExcelApp(StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null ? row.getCell(8).getStringCellValue() : "");
				
				add(union);
	
			} catch (Exception e) {
				// The row is logged by its data index and skipped; nothing from it is stored.
				logger.error("No se logró cargar informacion de Uniones. Fila: " + i);
				e.printStackTrace();
			}
			i++;
		}
	}
	
	
	private void add(Union union) {
		// Storing by id means the last row read for an id wins.
		this.uniones.put(union.getId(),union);
	}
}
