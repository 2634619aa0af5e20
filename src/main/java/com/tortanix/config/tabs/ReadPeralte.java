/*
 * Loads the rows of a POI spreadsheet sheet into Peralte objects and groups them by their
 * idAcabado value. readPeraltes takes an iterator from either an HSSFSheet or an XSSFSheet and
 * passes it to read. read skips the header row, maps cells 0 to 13 onto a new Peralte and appends
 * it to the list for its key. The map is an instance field, so each call on the same instance adds
 * to earlier results and returns the same map object.
 */
package com.tortanix.config.tabs;

import com.tortanix.Peralte;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadPeralte {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Each list keeps its rows in sheet order, e.g. data rows with idAcabado 2, 5, 2 give
	 * {2=[first, third], 5=[second]}.
	 */
	private HashMap<Integer, ArrayList<Peralte>> peraltes = new HashMap<Integer, ArrayList<Peralte>>();
	
	/**
	 * Any argument that is not an HSSFSheet is cast to XSSFSheet, so callers must pass one of
	 * these two POI sheet types.
	 */
	public HashMap<Integer, ArrayList<Peralte>> readPeraltes(Object sheetObj) {
		Iterator<Row> rowIterator = null;
		
		if (sheetObj instanceof HSSFSheet) {
			HSSFSheet sheet = (HSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		} else {
			XSSFSheet sheet = (XSSFSheet) sheetObj;
			rowIterator = sheet.iterator();
		}

		read(rowIterator);
		
		return peraltes;
	}

	private void read (Iterator<Row> rowIterator) {
		// Counts the header as row 0, so the first data row is logged as row 1.
		int i = 0;
		Peralte peralte = null;
		
		while (rowIterator.hasNext()) {
			Row row = rowIterator.next();
			if (i == 0) {
				i++;
				continue;
			}
			
			try {
				// A row without a first cell ends reading for the whole sheet; rows after it are
				// never read.
				if (row.getCell(0) == null) {
					return;
				}
	//Se obtiene Peralte segun el indice de celda. 
				peralte = new Peralte();
				// Numeric cells are truncated to int through Double.intValue, so 3.9 becomes 3; a
				// text cell here makes getNumericCellValue throw, and the row goes to the catch.
				if (row.getCell(0) != null)     peralte.setId(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue());
				if (row.getCell(1) != null)     peralte.setIdAcabado(Double.valueOf(row.getCell(1).getNumericCellValue()).intValue());
				// DataFormatter returns the text as the sheet shows it, so a numeric 100 becomes
				// "100" rather than "100.0"; this must run before cell 3, which reuses the value.
				if (row.getCell(2) != null)     peralte.setPeralte(new DataFormatter().formatCellValue(row.getCell(2)));
				// In a non-blank name each "[-x-]" is replaced by the peralte text, e.g. "Canal
				// [-x-] mm" with peralte "100" gives "Canal 100 mm"; a blank or whitespace-only
				// name becomes "".
				if (row.getCell(3) != null)     peralte.setNombre(StringUtils.trimToNull(row.getCell(3).getStringCellValue()) != null ? row.getCell(3).getStringCellValue().replace("[-x-]", peralte.getPeralte()):"");
				if (row.getCell(4) != null)     peralte.setNoParte(StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null ? row.getCell(4).getStringCellValue() : "");
				if (row.getCell(5) != null)     peralte.setRefComercial(StringUtils.trimToNull(row.getCell(5).getStringCellValue()) != null ? row.getCell(5).getStringCellValue() : "");
				if (row.getCell(6) != null)     peralte.setAncho(Double.valueOf(row.getCell(6).getNumericCellValue()).intValue());
				if (row.getCell(7) != null)     peralte.setDescripcion(StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null ? row.getCell(7).getStringCellValue() : "");
				// A blank image cell falls back to "/images/logo-mini.png" rather than "".
				if (row.getCell(8) != null)     peralte.setImagen(StringUtils.trimToNull(row.getCell(8).getStringCellValue())!= null ? row.getCell(8).getStringCellValue() : "/images/logo-mini.png");
				if (row.getCell(9) != null)     peralte.setImagenApp(StringUtils.trimToNull(row.getCell(9).getStringCellValue()) != null ? row.getCell(9).getStringCellValue() : "");
				if (row.getCell(10) != null)    peralte.setImagenExcel(StringUtils.trimToNull(row.getCell(10).getStringCellValue()) != null ? row.getCell(10).getStringCellValue() : "");
				if (row.getCell(11) != null)    peralte.setImagenExcelApp(StringUtils.trimToNull(row.getCell(11).getStringCellValue()) != null ? row.getCell(11).getStringCellValue() : "");
				if (row.getCell(12) != null)    peralte.setPerfil(StringUtils.trimToNull(row.getCell(12).getStringCellValue()) != null ? row.getCell(12).getStringCellValue() : "");
				if (row.getCell(13) != null)    peralte.setPaso(Double.valueOf(row.getCell(13).getNumericCellValue()).intValue());
				
				// The object is grouped only after every cell has parsed, so a row that throws
				// partway through is never added.
				if (peraltes.containsKey(peralte.getIdAcabado())) {
					peraltes.get(peralte.getIdAcabado()).add(peralte);
				} else {
					ArrayList<Peralte> arrPeralte = new ArrayList<>();
					arrPeralte.add(peralte);
					peraltes.put(peralte.getIdAcabado(), arrPeralte);
				}
				
	
			} catch (Exception e) {
				// The failing row is logged and skipped, and reading goes on with the next row.
				logger.error("No se logró cargar informacion de Peraltes. Fila: " + i);
				e.printStackTrace();
			}
			i++;
		}
	}
}
