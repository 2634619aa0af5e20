/*
 * Loads the rows of a POI sheet into a list of PuestaTierra objects in sheet order.
 * readPuestasTierra takes an iterator from an HSSFSheet or XSSFSheet, and read skips the header,
 * maps cells 0 to 8 onto a new object and appends it through add. The list is an instance field,
 * so a second call on the same instance appends the rows again.
 */
package com.tortanix.config.tabs;

import com.tortanix.PuestaTierra;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadPuestaTierra {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Nothing is keyed, so rows with repeated ids are all kept.
	 */
	private ArrayList<PuestaTierra> puestasTierra = new ArrayList<PuestaTierra>();
	
	/**
	 * Any argument that is not an HSSFSheet is cast to XSSFSheet.
	 */
	public ArrayList<PuestaTierra> readPuestasTierra(Object sheetObj) {
		Iterator<Row> rowIterator = null;
		
		if (sheetObj instanceof HSSFSheet) {
			HSSFSheet sheet = (HSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		} else {
			XSSFSheet sheet = (XSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		}

		read(rowIterator);
		
		return puestasTierra;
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
				// A row without a first cell ends reading; later rows are not loaded.
				if (row.getCell(0) == null) {
					return;
				}
	//Se obtiene Puesta-Tierra segun el indice de celda. 
				PuestaTierra puestaTierra = new PuestaTierra();
				
				// The id is truncated to int, so 4.0 gives 4 and 4.6 also gives 4.
				if (row.getCell(0) != null)     puestaTierra.setId(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue());
				// trimToNull only decides between the value and "": a whitespace-only cell becomes
				// "", while "  Cable  " is stored untrimmed.
				if (row.getCell(1) != null)     puestaTierra.setNombre(StringUtils.trimToNull(row.getCell(1).getStringCellValue()) != null ? row.getCell(1).getStringCellValue() : "");
				if (row.getCell(2) != null)     puestaTierra.setNoParte(StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null ? row.getCell(2).getStringCellValue() : "");
				if (row.getCell(3) != null)     puestaTierra.setCodigo(StringUtils.trimToNull(row.getCell(3).getStringCellValue()) != null ? row.getCell(3).getStringCellValue() : "");
				if (row.getCell(4) != null)     puestaTierra.setDescripcion(StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null ? row.getCell(4).getStringCellValue() : "");
				// A blank image cell falls back to "/images/logo-mini.png".
				if (row.getCell(5) != null)     puestaTierra.setImagen(StringUtils.trimToNull(row.getCell(5).getStringCellValue())!= null ? row.getCell(5).getStringCellValue() : "/images/logo-mini.png");
				if (row.getCell(6) != null)     puestaTierra.setImagenApp(StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null ? row.getCell(6).getStringCellValue() : "");
				if (row.getCell(7) != null)     puestaTierra.setImagenExcel(StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null ? row.getCell(7).getStringCellValue() : "");
				if (row.getCell(8) != null)     puestaTierra.setImagenExcelApp(StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null ? row.getCell(8).getStringCellValue() : "");
				
				// The object is added only after all cells have parsed, so a failing row adds
				// nothing.
				add(puestaTierra);
	
			} catch (Exception e) {
				// The row is logged by its data index and skipped.
				logger.error("No se logró cargar informacion de Puesta-Tierra. Fila: " + i);
				e.printStackTrace();
			}
			i++;
		}
	}
	
	private void add(PuestaTierra puestaTierra) {
		this.puestasTierra.add(puestaTierra);
	}
}
