/*
 * Reads a sheet of roof support kits into a map from kit id to the kit rows sharing it.
 * readKitsSoporteTecho picks the row iterator, read skips the header and builds one
 * KitSoporteTecho per data row, and add groups the kits by their id. The id is kept on the kit as
 * a string and parsed back to an integer key when grouping.
 */
package com.tortanix.config.tabs;

import com.tortanix.KitSoporteTecho;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ReadKitSoporteTecho {
	private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Keyed by the integer kit id; a kit spread over several rows ends up as one list in sheet
     * order.
     */
    private HashMap<Integer, ArrayList<KitSoporteTecho>> kitsSoporteTecho = new HashMap<>();
    
    /**
     * Lee los Kits de Soportes de techo
     * @param sheetObj
     */
	public HashMap<Integer, ArrayList<KitSoporteTecho>> readKitsSoporteTecho(Object sheetObj) {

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
            

        return kitsSoporteTecho;
    }

    /**
     * Lee las filas de la hoja de kits de soporte de techo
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
                 * Lee la hoja de Kits Soporte-Techo
                 */
                KitSoporteTecho kit = new KitSoporteTecho();
                /* Kit ID*/
                if (row.getCell(0) != null) {
                    // The numeric id is truncated and then turned into text, e.g. 7.0 gives "7"; a
                    // text cell throws and the row is dropped.
                    kit.setKitExtraID(String.valueOf(Double.valueOf(row.getCell(0).getNumericCellValue()).intValue()));
                }
                /*Nombre*/
                if (row.getCell(1) != null) {
                    // Blank or whitespace-only text becomes "" and other text is kept untrimmed; a
                    // numeric cell throws and drops the row.
                    kit.setNombre((StringUtils.trimToNull(row.getCell(1).getStringCellValue()) != null ? row.getCell(1).getStringCellValue() : ""));
                }
                /*Acabado*/
                if (row.getCell(2) != null) {
                    kit.setAcabado((StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null ? row.getCell(2).getStringCellValue() : ""));
                }
                /*Codigo*/
                if (row.getCell(3) != null) {
                    kit.setCodigo((StringUtils.trimToNull(row.getCell(3).getStringCellValue()) != null ? row.getCell(3).getStringCellValue() : ""));
                }
                /*Descripcion*/
                if (row.getCell(4) != null) {
                    kit.setDescripcion((StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null ? row.getCell(4).getStringCellValue() : ""));
                }
                
                

                // Reached only when every cell above was read without an exception.
                add(kit);

            } catch (Exception e) {
            	logger.error("No se logró cargar informacion de Accesorios-Curvas. Fila: "+i);
                e.printStackTrace();
            }
            i++;
        }
    }
    
    
    /**
     * The id string was built from an int, so parseInt turns "7" back into the key 7. Rows with
     * the same id share one list.
     */
    private void add(KitSoporteTecho kitSoporteTecho) {
		if (kitsSoporteTecho.containsKey(Integer.parseInt(kitSoporteTecho.getKitExtraID()))) {
			kitsSoporteTecho.get(Integer.parseInt(kitSoporteTecho.getKitExtraID())).add(kitSoporteTecho);
		}else {
			ArrayList<KitSoporteTecho> arrKitSoporteTecho = new ArrayList<>();
			arrKitSoporteTecho.add(kitSoporteTecho);
			kitsSoporteTecho.put(Integer.parseInt(kitSoporteTecho.getKitExtraID()), arrKitSoporteTecho);
		}
	}

}
