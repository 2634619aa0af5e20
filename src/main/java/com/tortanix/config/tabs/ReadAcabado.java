package com.tortanix.config.tabs;

import com.tortanix.Acabado;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * Loads finish rows from one sheet into a map keyed by id. The map is a field, so a second call on
 * the same instance merges into the same map.
 */
public class ReadAcabado {
	
	private Logger logger = Logger.getLogger(this.getClass());

    private HashMap<Integer, Acabado> acabados = new HashMap<>();
    private DataFormatter formatter = new DataFormatter();
    

    /**
     * Lee los acabados desde una hoja de archivo xlsx o xls
     * @param sheetObj
     */
	public HashMap<Integer, Acabado> readAcabados(Object sheetObj) {

            Iterator<Row> rowIterator = null;
            if (sheetObj instanceof HSSFSheet) {
                HSSFSheet sheet = (HSSFSheet) sheetObj;
                rowIterator = sheet.iterator();
            } else {
                XSSFSheet sheet = (XSSFSheet) sheetObj;
                rowIterator = sheet.iterator();
            }
            read(rowIterator);
            

        return acabados;
    }

    /**
     * Lee las filas de la hoja de acabados
     * @param rowIterator
     */
    private void read(Iterator<Row> rowIterator) {
        // i counts rows taken from the iterator; row 0 is the header and is skipped.
        int i = 0;
        Acabado acabado = null;
        while (rowIterator.hasNext()) {
            Row row = rowIterator.next();
            //Si es el titulo
            if (i == 0) {
                i++;
                continue;
            }
            try {
            	// A row with no cell, or a blank cell, in column 0 ends the whole read, so any later
            	// rows are not loaded.
            	if(row.getCell(0) == null || row.getCell(0).getCellTypeEnum() == CellType.BLANK)return;
                /**
                 * Lee la hoja de Acabados
                 */
                acabado = new Acabado();
                /* Id*/
                if (row.getCell(0) != null) {
                    // Decimals are truncated toward zero, e.g. 7.9 becomes 7. A text cell here
                    // makes POI throw, and the catch drops the row.
                    acabado.setId(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue());
                }
                /*Numero de Parte*/
                if (row.getCell(1) != null) {
                    // Blank or whitespace-only text becomes "", and other text is stored
                    // untrimmed; a number is read as the sheet shows it. A missing cell leaves the
                    // setter uncalled.
                    acabado.setNoParte((StringUtils.trimToNull(texto(row.getCell(1))) != null ? texto(row.getCell(1)) : ""));
                }
                /*Referencia*/
                if (row.getCell(2) != null) {
                    acabado.setRefComercial((StringUtils.trimToNull(texto(row.getCell(2))) != null ? texto(row.getCell(2)) : ""));
                }
                /*Nombre del Acabado*/
                if (row.getCell(3) != null) {
                    acabado.setNombre((StringUtils.trimToNull(texto(row.getCell(3))) != null ? texto(row.getCell(3)) : ""));
                }
                /*Descripcion del Acabado*/
                if (row.getCell(4) != null) {
                    acabado.setDescripcion((StringUtils.trimToNull(texto(row.getCell(4))) != null ? texto(row.getCell(4)) : ""));
                }
                /*Ruta imagen*/
                if (row.getCell(5) != null) {
                	// Unlike the other text columns, a blank image path falls back to the default
                	// logo path.
                	acabado.setImagen((StringUtils.trimToNull(texto(row.getCell(5))) != null ? texto(row.getCell(5)) : "/images/logo-mini.png"));
                }
                
                
                /*Ruta imagen APP*/
                if (row.getCell(6) != null) {
                	acabado.setImagenApp((StringUtils.trimToNull(texto(row.getCell(6))) != null ? texto(row.getCell(6)) : ""));
                }
                
                // A repeated id replaces the row stored earlier.
                acabados.put(acabado.getId(), acabado);

            } catch (Exception e) {
            	// A failure costs only this row; reading goes on with the next one.
            	logger.error("No se logró cargar informacion de Acabados. Fila: "+i);
                e.printStackTrace();
            }
            i++;
        }
    }

    private String texto(Cell cell) {
        return cell.getCellTypeEnum() == CellType.NUMERIC ? formatter.formatCellValue(cell) : cell.getStringCellValue();
    }
    
}
