/*
 * Reads a sheet of other accessories into a flat list in sheet order, with no keying or grouping.
 * readOtros picks the row iterator, and read skips the header and builds one OthAccesorios per
 * data row from columns 0 to 10. When columns 11 to 14 all hold non-blank text, the row also gets
 * a KitSalidaTubo built from them. add only appends, so the list is held by the instance, returned
 * as is, and grows with each call.
 */
package com.tortanix.config.tabs;

import com.tortanix.KitSalidaTubo;
import com.tortanix.OthAccesorios;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadOtros {
	
	private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Sheet order is kept, and rows with the same id are all kept.
     */
    private ArrayList<OthAccesorios> otros = new ArrayList<>();
    
    /**
     * Lee los otros accesorios desde una hoja de archivo xlsx o xls
     * @param sheetObj
     */
	public ArrayList<OthAccesorios> readOtros(Object sheetObj) {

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
            

        return otros;
    }

    /**
     * Lee las filas de la hoja de otros accesorios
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
                 * Lee la hoja de Otros-Accesorios
                 */
                OthAccesorios otro = new OthAccesorios();
                /* Id*/
                if (row.getCell(0) != null) {
                    // The id is truncated, e.g. 3.0 gives 3, and a text cell throws and drops the
                    // row.
                    otro.setId(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue());
                }
                /*Tipo*/
                if (row.getCell(1) != null) {
                    otro.setTipo((StringUtils.trimToNull(row.getCell(1).getStringCellValue()) != null ? row.getCell(1).getStringCellValue() : ""));
                }
            	/*Nombre*/
                if (row.getCell(2) != null) {
                    otro.setNombre((StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null ? row.getCell(2).getStringCellValue() : ""));
                }
                /*Acabado*/
            	if (row.getCell(3) != null) {
                    otro.setAcabado((StringUtils.trimToNull(row.getCell(3).getStringCellValue()) != null ? row.getCell(3).getStringCellValue() : ""));
                }
            	/*Codigo*/
                if (row.getCell(4) != null) {
                    otro.setCodigo((StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null ? row.getCell(4).getStringCellValue() : ""));
                }
            	/*Descripcion*/
                if (row.getCell(5) != null) {
                    otro.setDescripcion((StringUtils.trimToNull(row.getCell(5).getStringCellValue()) != null ? row.getCell(5).getStringCellValue() : ""));
                }
                /*Imagen*/
            	if (row.getCell(6) != null) {
                    // A blank image cell falls back to the default logo path; the other text
                    // columns fall back to "".
                    otro.setImagen((StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null ? row.getCell(6).getStringCellValue() : "/images/logo-mini.png"));
                }
            	/*ImagenApp*/
            	if (row.getCell(7) != null) {
                    otro.setImagenApp((StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null ? row.getCell(7).getStringCellValue() : ""));
                }
            	/*ImagenExcel*/
            	if (row.getCell(8) != null) {
                    otro.setImagenExcel((StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null ? row.getCell(8).getStringCellValue() : ""));
                }
            	/*ImagenExcelApp*/
            	if (row.getCell(9) != null) {
                    otro.setImagenExcelApp((StringUtils.trimToNull(row.getCell(9).getStringCellValue()) != null ? row.getCell(9).getStringCellValue() : ""));
                }
            	/*Acc Adicional*/
            	if (row.getCell(10) != null) {
                    // The column must be a boolean cell; a text cell throws here and the whole row
                    // is dropped.
                    otro.setAccesorioAdicional(row.getCell(10).getBooleanCellValue());
                }
            	
            	//Kit de Salida de tubo adicional:
            	if(checkStr(row.getCell(11)) && checkStr(row.getCell(12)) && 
            		checkStr(row.getCell(13)) && checkStr(row.getCell(14)) ) {
            		// The kit is built only when all four cells 11 to 14 pass checkStr; otherwise
            		// the accessory keeps no tube kit. The kit id is always "" and its quantity
            		// always "1", whatever the sheet holds.
            		KitSalidaTubo kitTubo = new KitSalidaTubo();
            		kitTubo.setKitExtraID("");
            		kitTubo.setNombre(row.getCell(11).getStringCellValue());
            		kitTubo.setAcabado(row.getCell(12).getStringCellValue());
            		kitTubo.setCodigo(row.getCell(13).getStringCellValue());
            		kitTubo.setDescripcion(row.getCell(14).getStringCellValue());
            		kitTubo.setCantidadKitExtra("1");
            		otro.setKitSalidaTubo(kitTubo);
            	}

                // Reached only when every cell above, including the kit columns, was read without
                // an exception.
                add(otro);

            } catch (Exception e) {
            	logger.error("No se logró cargar informacion de Otros-Accesorios. Fila: "+i);
                e.printStackTrace();
            }
            i++;
        }
    }

	private void add(OthAccesorios otro) {
		otros.add(otro);
	}
	
	/**
	 * Returns true only for a present cell whose text is not blank after trimming. A numeric cell
	 * throws in getStringCellValue, which reaches read's catch and drops the whole row.
	 */
	private boolean checkStr(Cell value) {
		if(value != null && StringUtils.trimToNull(value.getStringCellValue()) != null) {
			return true;
		}
		return false;
	}
    
}
