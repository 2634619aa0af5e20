/*
 * Loads the rows of a POI sheet into PeralteSoporte entries grouped by the peralte id in the first
 * column. readSoportes takes an iterator from an HSSFSheet or XSSFSheet, and read skips the
 * header, builds an entry from cells 1 to 4 and appends it to the list for that id. The map is an
 * instance field that keeps growing across calls on the same instance.
 */
package com.tortanix.config.tabs;

import com.tortanix.PeralteSoporte;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadPeralteSoporte {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * When several rows share a peralte id, they form one list in sheet order.
	 */
	private HashMap<Integer, ArrayList<PeralteSoporte>> peralteSeoportes = new HashMap<Integer, ArrayList<PeralteSoporte>>();
	
	/**
	 * Any argument that is not an HSSFSheet is cast to XSSFSheet.
	 */
	public HashMap<Integer, ArrayList<PeralteSoporte>> readSoportes(Object sheetObj) {
		Iterator<Row> rowIterator = null;
		
		if (sheetObj instanceof HSSFSheet) {
			HSSFSheet sheet = (HSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		} else {
			XSSFSheet sheet = (XSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		}

		read(rowIterator);
		
		return peralteSeoportes;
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
				// A row without cell 0 stops the whole read; later rows are ignored.
				if (row.getCell(0) == null) {
					return;
				}
	//Se obtiene Peralte-Soporte segun el indice de celda. 
				int idPeralte = Double.valueOf(row.getCell(0).getNumericCellValue()).intValue();
				PeralteSoporte peralteSoporte = new PeralteSoporte();
				
				if (row.getCell(1) != null)     peralteSoporte.setSoporteId(Double.valueOf(row.getCell(1).getNumericCellValue()).intValue());
				if (row.getCell(2) != null)     peralteSoporte.setCantidad(Double.valueOf(row.getCell(2).getNumericCellValue()).intValue());
				if (row.getCell(3) != null)     peralteSoporte.setKitExtraId(Double.valueOf(row.getCell(3).getNumericCellValue()).intValue());
				// This line runs only when cell 4 exists, so the 0 branch is not taken; a missing
				// cell 4 leaves cantidadExtra unset.
				if (row.getCell(4) != null)     peralteSoporte.setCantidadExtra(row.getCell(4) != null ? Double.valueOf(row.getCell(4).getNumericCellValue()).intValue() : 0);
				
				if (peralteSeoportes.containsKey(idPeralte)) {
					peralteSeoportes.get(idPeralte).add(peralteSoporte);
				} else {
					ArrayList<PeralteSoporte> arrPeralteSoporte = new ArrayList<>();
					arrPeralteSoporte.add(peralteSoporte);
					peralteSeoportes.put(idPeralte, arrPeralteSoporte);
				}
	
			} catch (Exception e) {
				// The row is logged by its data index and skipped; nothing from it is added.
				logger.error("No se logró cargar informacion de Peralte-Soporte. Fila: " + i);
				e.printStackTrace();
			}
			i++;
		}
	}
	
}
