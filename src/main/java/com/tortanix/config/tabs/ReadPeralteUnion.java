/*
 * Loads the rows of a POI sheet into PeralteUnion entries grouped by the peralte id in the first
 * column. readUniones takes an iterator from an HSSFSheet or XSSFSheet, and read skips the header,
 * fills an entry from cells 1 to 4 and appends it to the list for that id. The map lives on the
 * instance, so repeated calls add to it.
 */
package com.tortanix.config.tabs;

import com.tortanix.PeralteUnion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadPeralteUnion {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Rows with the same peralte id share one list, kept in sheet order.
	 */
	private HashMap<Integer, ArrayList<PeralteUnion>> peralteUniones = new HashMap<Integer, ArrayList<PeralteUnion>>();
	
	public HashMap<Integer, ArrayList<PeralteUnion>> readUniones(Object sheetObj) {
		Iterator<Row> rowIterator = null;
		
		if (sheetObj instanceof HSSFSheet) {
			HSSFSheet sheet = (HSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		} else {
			XSSFSheet sheet = (XSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		}

		read(rowIterator);
		
		return peralteUniones;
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
	//Se obtiene Peralte-Union segun el indice de celda. 
				int idPeralte = Double.valueOf(row.getCell(0).getNumericCellValue()).intValue();
				PeralteUnion peralteUnion = new PeralteUnion();
				
				if (row.getCell(1) != null)     peralteUnion.setUnionId(Double.valueOf(row.getCell(1).getNumericCellValue()).intValue());
				if (row.getCell(2) != null)     peralteUnion.setCantidad(Double.valueOf(row.getCell(2).getNumericCellValue()).intValue());
				if (row.getCell(3) != null)     peralteUnion.setUnionIdExtra(Double.valueOf(row.getCell(3).getNumericCellValue()).intValue());
				// Every numeric cell is truncated to int; a text cell here throws and the row is
				// skipped.
				if (row.getCell(4) != null)     peralteUnion.setCantidadExtra(Double.valueOf(row.getCell(4).getNumericCellValue()).intValue());
				
				if (peralteUniones.containsKey(idPeralte)) {
					peralteUniones.get(idPeralte).add(peralteUnion);
				} else {
					ArrayList<PeralteUnion> arrPeralteUnion = new ArrayList<>();
					arrPeralteUnion.add(peralteUnion);
					peralteUniones.put(idPeralte, arrPeralteUnion);
				}
				
	
			} catch (Exception e) {
				// The row is logged by its data index and skipped; reading continues.
				logger.error("No se logró cargar informacion de Peralte-Union. Fila: " + i);
				e.printStackTrace();
			}
			i++;
		}
	}
	
}
