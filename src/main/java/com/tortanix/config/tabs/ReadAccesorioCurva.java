/*
 * Reads a sheet of curve accessories into a map from accessory id to the list of rows carrying
 * that id. readAccesoriosCurva picks a row iterator for an xls or xlsx sheet and hands it to read.
 * read skips the header row, builds one AccesorioCurvas per data row and passes it to add, which
 * groups it by id. The map is an instance field, so a second call on the same instance adds to
 * what the first call loaded.
 */
package com.tortanix.config.tabs;

import com.tortanix.AccesorioCurvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadAccesorioCurva {
	private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Keyed by accessory id. Each list keeps its rows in sheet order, and duplicate rows are kept,
     * not merged.
     */
    private HashMap<Integer, ArrayList<AccesorioCurvas>> accesoriosCurvas = new HashMap<>();
    
    /**
     * Lee los accesorios de curva desde una hoja de archivo xlsx o xls
     * @param sheetObj
     */
	public HashMap<Integer, ArrayList<AccesorioCurvas>> readAccesoriosCurva(Object sheetObj) {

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
            

        // Returns the field itself, so the caller and this instance share one map.
        return accesoriosCurvas;
    }
	
	/**
     * Lee las filas de la hoja de accesorios de curva
     * @param rowIterator
     */
    private void read(Iterator<Row> rowIterator) {
        // i counts every row seen, the header included, so the first data row is logged as "Fila:
        // 1".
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
                 * Lee la hoja de Accesorios de Curva
                 */
                AccesorioCurvas accesorio = new AccesorioCurvas();
                /* Id*/
                if (row.getCell(0) != null) {
                	// The id is read as a number and truncated, e.g. 12.9 gives 12; a text cell
                	// throws here and the row is dropped by the catch below.
                	accesorio.setId(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue());
                }
                /*Nombre del Accesorio*/
                if (row.getCell(1) != null) {
                	 // Blank or whitespace-only text becomes "", other text is stored untrimmed,
                	 // and a missing cell leaves the setter uncalled. A numeric cell throws in
                	 // getStringCellValue and drops the row.
                	 accesorio.setNombre((StringUtils.trimToNull(row.getCell(1).getStringCellValue()) != null ? row.getCell(1).getStringCellValue() : ""));
                }
                /*Codigo*/
                if (row.getCell(2) != null) {
                	accesorio.setCodigo((StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null ? row.getCell(2).getStringCellValue() : ""));
                }
                /*Descripcion del Accesorio*/
                if (row.getCell(3) != null) {
                	accesorio.setDescripcion((StringUtils.trimToNull(row.getCell(3).getStringCellValue()) != null ? row.getCell(3).getStringCellValue() : ""));
                }
                /*Ruta imagen*/
                if (row.getCell(4) != null) {
                	// Unlike the other text columns, a blank image cell falls back to the default
                	// logo path instead of "".
                	accesorio.setImagen((StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null ? row.getCell(4).getStringCellValue() : "/images/logo-mini.png"));
                }
                /*Ruta imagen APP*/
                if (row.getCell(5) != null) {
                	accesorio.setImagenApp((StringUtils.trimToNull(row.getCell(5).getStringCellValue()) != null ? row.getCell(5).getStringCellValue() : ""));
                }
                /*Ruta imagen para EXCEL*/
                if (row.getCell(6) != null) {
                	accesorio.setImagenExcel((StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null ? row.getCell(6).getStringCellValue() : ""));
                }
                /*Ruta imagen para EXCEL APP*/
                if (row.getCell(7) != null) {
                	accesorio.setImagenExcelApp((StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null ? row.getCell(7).getStringCellValue() : ""));
                }
                
                

                // Reached only when every cell above was read without an exception, so a failing
                // row adds nothing.
                add(accesorio);

            } catch (Exception e) {
            	// The failure only skips this row; i still advances below and the loop goes on.
            	logger.error("No se logró cargar informacion de Accesorios-Curvas. Fila: "+i);
                e.printStackTrace();
            }
            i++;
        }
    }
    
    /**
     * Appends to the list for this id, or starts a new one; two rows with id 3 end up as one list
     * of two.
     */
    private void add(AccesorioCurvas accCurva) {
		if (accesoriosCurvas.containsKey(accCurva.getId())) {
			accesoriosCurvas.get(accCurva.getId()).add(accCurva);
		}else {
			ArrayList<AccesorioCurvas> arrDevAccesorio = new ArrayList<>();
			arrDevAccesorio.add(accCurva);
			accesoriosCurvas.put(accCurva.getId(), arrDevAccesorio);
		}
	}
}
