/*
 * Reads a sheet of curves into a two-level map: peralte id, then width, then the curves in sheet
 * order. Each row's type id is looked up in tiposCurva to get the type name, and curves with
 * peralte 0 and a positive width get the accessory list stored for their curve id in
 * accesoriosCurvas. Both lookup maps must therefore be loaded before readCurvas is called. Rows go
 * from read to add, which builds the nested maps and lists on demand in the shared curvas field.
 */
package com.tortanix.config.tabs;

import com.tortanix.AccesorioCurvas;
import com.tortanix.Curva;
import com.tortanix.TipoCurva;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadCurvas {
	
	private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Outer key is the peralte id, inner key is the width, and each list keeps rows in sheet
     * order.
     */
    private HashMap<Integer, HashMap<Integer, ArrayList<Curva>>> curvas = new HashMap<>();
    
    /**
     * Lee las curvas desde una hoja de archivo xlsx o xls,
     * agrupadas por peralte y ancho
     * @param sheetObj
     * @param tiposCurva
     * @param accesoriosCurvas
     */
	public HashMap<Integer, HashMap<Integer, ArrayList<Curva>>> readCurvas(Object sheetObj,HashMap<Integer, TipoCurva> tiposCurva, HashMap<Integer, ArrayList<AccesorioCurvas>> accesoriosCurvas) {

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
            // The two lookup maps are only read here, never changed, apart from the accessory
            // objects being shared into each curve.
            read(rowIterator, tiposCurva, accesoriosCurvas);
            

        return curvas;
    }
	
	/**
     * Lee las filas de la hoja de curvas
     * @param rowIterator
     * @param tiposCurva
     * @param accesoriosCurvas
     */
    private void read(Iterator<Row> rowIterator, HashMap<Integer, TipoCurva> tiposCurva, HashMap<Integer, ArrayList<AccesorioCurvas>> accesoriosCurvas) {
        // Unlike the other sheets, failures log i+1, so the first data row (i = 1) is reported as
        // row 2, the spreadsheet's own row number below the header.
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
                 * Lee la hoja de Curvas
                 */
            	int curvaId=0;
            	// Each field keeps its default when its cell is missing: 0 for numbers and "" for
            	// text.
            	int idPeralte=0;
            	int ancho=0;
            	int tipoId=0;
            	String nombreCurva="";
            	String numParte="";
            	String codigo="";
            	String descripcion="";
            	String imagen="";
            	String imagenApp="";
            	String imagenExcel="";
            	String imagenExcelApp="";
            	
            	//Id de Curva
                if (row.getCell(0) != null) {
                	// Numeric ids are truncated, e.g. 4.0 gives 4; a text cell throws and the row
                	// is dropped by the catch.
                	curvaId=Double.valueOf(row.getCell(0).getNumericCellValue()).intValue();
                }
                //Id Peralte
                if (row.getCell(1) != null) {
                	idPeralte=row.getCell(1) != null ? Double.valueOf(row.getCell(1).getNumericCellValue()).intValue() : 0;
                }
                //Ancho
                if (row.getCell(2) != null) {
                	ancho=Double.valueOf(row.getCell(2).getNumericCellValue()).intValue();
                }
                //Tipo de Curva Id
                if (row.getCell(3) != null) {
                	tipoId=Double.valueOf(row.getCell(3).getNumericCellValue()).intValue();
                }
                //Nombre curva
                if (row.getCell(4) != null) {
                	nombreCurva = (StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null ? row.getCell(4).getStringCellValue() : "");
                }
                //No de Parte
                if (row.getCell(5) != null) {
                	numParte = (StringUtils.trimToNull(row.getCell(5).getStringCellValue()) != null ? row.getCell(5).getStringCellValue() : "");
                }
                //Codigo
                if (row.getCell(6) != null) {
                	codigo = (StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null ? row.getCell(6).getStringCellValue() : "");
                }
                //Descripcion
                if (row.getCell(7) != null) {
                	descripcion = (StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null ? row.getCell(7).getStringCellValue() : "");
                }
                //Imagen
                if (row.getCell(8) != null) {
                	// A blank image cell gets the default logo path, but a missing one leaves
                	// imagen as "".
                	imagen = (StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null ? row.getCell(8).getStringCellValue() : "/images/logo-mini.png");
                }
                //Imagen APP
                if (row.getCell(9) != null) {
                	imagenApp = (StringUtils.trimToNull(row.getCell(9).getStringCellValue()) != null ? row.getCell(9).getStringCellValue() : "");
                }
                //ImagenExcel
                if (row.getCell(10) != null) {
                	imagenExcel = (StringUtils.trimToNull(row.getCell(10).getStringCellValue()) != null ? row.getCell(10).getStringCellValue() : "");
                }
                //ImagenExcelApp
                if (row.getCell(11) != null) {
                	imagenExcelApp = (StringUtils.trimToNull(row.getCell(11).getStringCellValue()) != null ? row.getCell(11).getStringCellValue() : "");
                }
                // Radio
				int radio = 0;
				if (row.getCell(12) != null) {
					// Radius is truncated like the ids, e.g. 12.7 gives 12, and stays 0 when the
					// cell is missing.
					radio = Double.valueOf(row.getCell(12).getNumericCellValue()).intValue();
				}
				
				// A type id with no entry in tiposCurva, including 0 from a missing cell, makes
				// get return null and getNombre throw, so the row is logged and skipped.
				String tipo = tiposCurva.get(tipoId).getNombre();
                // Every curve starts with showInDetails true and a quantity of 0; neither is read
                // from the sheet.
                boolean showInDetails = true;
                int cantidad = 0;
                Curva curva = new Curva(curvaId, idPeralte, ancho, nombreCurva, numParte, codigo, descripcion, imagen, imagenApp,
                        tipo, tipoId, cantidad, imagenExcel, imagenExcelApp, showInDetails, radio);
                //Si el peralte es cero y el ancho es mayor que cero, hay que buscar los accesorios
                if(idPeralte==0 && ancho > 0 && accesoriosCurvas.size() > 0) {
                	// Only curves with peralte 0 and positive width get accessories. A curve id with
                	// no list gets none. The accessory objects are shared with the input map, not
                	// copied.
                	curva.getAccesorios().addAll(accesoriosCurvas.getOrDefault(curva.getCurvaId(), new ArrayList<>()));
                }
                // The curve is added only after construction and the accessory step both succeed.
                add(curva);
            } catch (Exception e) {
            	// Only this row is lost; i still advances below and the loop goes on.
            	logger.error("No se logró cargar informacion de Curvas. Fila: "+(i+1));
                e.printStackTrace();
            }
            i++;
        }
    }
    
    
    /**
     * Creates the inner map and the list on first use. Rows (peralte 0, width 4), (0, 4), (0, 6)
     * give {0: {4: [a, b], 6: [c]}}.
     */
    private void add(Curva curva) {
		if(curvas.containsKey(curva.getPeralteId())) {
			if(curvas.get(curva.getPeralteId()).containsKey(curva.getAncho())) {
				curvas.get(curva.getPeralteId()).get(curva.getAncho()).add(curva);
			}else{
				ArrayList<Curva> arrCurva = new ArrayList<>();
				arrCurva.add(curva);
				curvas.get(curva.getPeralteId()).put(curva.getAncho(), arrCurva);
			}
		}else {
			HashMap<Integer, ArrayList<Curva>> curvasAncho = new HashMap<>();
			ArrayList<Curva> arrCurva = new ArrayList<>();
			arrCurva.add(curva);
			curvasAncho.put(curva.getAncho(), arrCurva);
			curvas.put(curva.getPeralteId(), curvasAncho);
		}
	}
    
	
}
