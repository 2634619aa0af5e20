/*
 * Reads a sheet linking curve ids to curve accessory ids with a quantity, and groups the links by
 * curve id. readDerivacionAccesorio picks the row iterator, read skips the header and turns each
 * data row's three numeric cells into a DerivacionAccesorio, and add files it under its curve id
 * in a map held by the instance and returned as is.
 */
package com.tortanix.config.tabs;

import com.tortanix.DerivacionAccesorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadDerivacionAccesorio {
	
	private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Keyed by curve id; each list holds every link row for that curve in sheet order.
     */
    private HashMap<Integer, ArrayList<DerivacionAccesorio>> derivacionAccesorio = new HashMap<>();
    
    /**
     * Lee la derivacion de accesorios desde una hoja de archivo xlsx o xls
     * @param sheetObj
     */
	public HashMap<Integer, ArrayList<DerivacionAccesorio>> readDerivacionAccesorio(Object sheetObj) {

            Iterator<Row> rowIterator = null;
            // sheetObj must be an HSSFSheet or an XSSFSheet; any other type fails on the cast in
            // the else branch.
            if (sheetObj instanceof HSSFSheet) {
                HSSFSheet sheet = (HSSFSheet) sheetObj;
                rowIterator = sheet.iterator();
            } else {
                XSSFSheet sheet = (XSSFSheet) sheetObj;
                rowIterator = sheet.iterator();
            }
            read(rowIterator);
            

        return derivacionAccesorio;
    }
	
	/**
     * Lee las filas de la hoja de derivacion de accesorios
     * @param rowIterator
     */
    private void read(Iterator<Row> rowIterator) {
        int i = 0;
        while (rowIterator.hasNext()) {
            Row row = rowIterator.next();
            //Si es el titulo
            if (i == 0) {
                i++;
                continue;
            }
            try {
            	// A row with no cell in column 0 ends the whole read, so no later row is loaded.
            	if(row.getCell(0) == null)return;
                /**
                 * Lee la hoja de Derivacion de Accesorios
                 */
            	DerivacionAccesorio devAcc = new DerivacionAccesorio();
            	//Id de Curva
                if (row.getCell(0) != null) {
                	// Numbers are truncated, e.g. 7.0 gives 7; a text cell throws and the catch
                	// drops the row. A missing cell leaves its setter uncalled.
                	devAcc.setCurvaId(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue());
                }
                //Id de Accesorio Curva
                if (row.getCell(1) != null) {
                	devAcc.setAccesoriosCurvasId(Double.valueOf(row.getCell(1).getNumericCellValue()).intValue());
                }
                //Cantidad de Accesorio
                if (row.getCell(2) != null) {
                	devAcc.setCantidad(Double.valueOf(row.getCell(2).getNumericCellValue()).intValue());
                }

                add(devAcc);

            } catch (Exception e) {
            	logger.error("No se logró cargar informacion de Derivacion-Accesorio. Fila: "+i);
                e.printStackTrace();
            }
            i++;
        }
    }
    
    /**
     * Rows naming the same accessory for one curve stay separate entries; their quantities are not
     * summed.
     */
    private void add(DerivacionAccesorio devAcc) {
		if (derivacionAccesorio.containsKey(devAcc.getCurvaId())) {
			derivacionAccesorio.get(devAcc.getCurvaId()).add(devAcc);
		}else {
			ArrayList<DerivacionAccesorio> arrDevAccesorio = new ArrayList<>();
			arrDevAccesorio.add(devAcc);
			derivacionAccesorio.put(devAcc.getCurvaId(), arrDevAccesorio);
		}
	}
}
