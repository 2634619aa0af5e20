/*
 * Loads the rows of a POI sheet into TipoCurva objects keyed by id. readTipoCurvas takes an
 * iterator from an HSSFSheet or XSSFSheet, and read skips the header, fills the id, name and
 * description from cells 0 to 2 and stores each object through add.
 */
package com.tortanix.config.tabs;

import com.tortanix.TipoCurva;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadTipoCurvas {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * One entry per id; a repeated id keeps the last row read.
	 */
	private HashMap<Integer, TipoCurva> tiposCurva = new HashMap<Integer, TipoCurva>();
	
	public HashMap<Integer, TipoCurva> readTipoCurvas(Object sheetObj) {
		Iterator<Row> rowIterator = null;
		
		if (sheetObj instanceof HSSFSheet) {
			HSSFSheet sheet = (HSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		} else {
			XSSFSheet sheet = (XSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		}

		read(rowIterator);
		
		return tiposCurva;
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
				// A row without cell 0 stops the read for the whole sheet.
				if (row.getCell(0) == null) {
					return;
				}
	//Se obtiene Tipo-Curva segun el indice de celda. 
				TipoCurva tipo = new TipoCurva();
				
				if (row.getCell(0) != null)     tipo.setId(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue());
				// A blank or whitespace-only name is stored as "", while other names are kept
				// untrimmed.
				if (row.getCell(1) != null)     tipo.setNombre(StringUtils.trimToNull(row.getCell(1).getStringCellValue()) != null ? row.getCell(1).getStringCellValue() : "");
				if (row.getCell(2) != null)     tipo.setDescripcion(StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null ? row.getCell(2).getStringCellValue() : "");
			
				add(tipo);
	
			} catch (Exception e) {
				// The row is logged by its data index and skipped.
				logger.error("No se logró cargar informacion de Tipo-Curva. Fila: " + i);
				e.printStackTrace();
			}
			i++;
		}
	}
	
	
	private void add(TipoCurva tipo) {
		this.tiposCurva.put(tipo.getId(),tipo);
	}
}
