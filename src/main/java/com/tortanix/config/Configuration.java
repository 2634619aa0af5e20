/*
 * Loads reference data from an Excel workbook found on the classpath into memory, on its own
 * thread. run opens the workbook through configFromXLS, first as a legacy .xls file and otherwise
 * as .xlsx, and keeps one handle per sheet in either the HSSF or the XSSF field set, chosen by the
 * hssf flag. readAcabados then walks the finishes. For each finish it nests the peraltes, and for
 * each peralte the uniones, soportes and curvas, each built by rescanning a related sheet and
 * joining rows on numeric id columns. Grounding items, other accessories and the prefabricated
 * curves are read next, and then the workbook is closed. The sheet readers skip the header row and
 * stop at the first row whose first cell is empty.
 */
package com.tortanix.config;

import com.tortanix.Acabado;
import com.tortanix.AccesorioCurvas;
import com.tortanix.Curvas;
import com.tortanix.KitSalidaTubo;
import com.tortanix.KitSoporteTecho;
import com.tortanix.OthAccesorios;
import com.tortanix.Peralte;
import com.tortanix.PuestaTierra;
import com.tortanix.Soporte;
import com.tortanix.Union;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Extends Thread so the load can run off the caller's thread. The getters hand back the same
 * collections that run fills in place, so they are complete only after run has returned.
 */
public class Configuration extends Thread {

	
	private Logger logger = Logger.getLogger(this.getClass());
	private String title = "Cuantificador Tortanix";
	private String exitTitle = "";
	/**
	 * Finishes keyed by the id in column 0 of sheet 0. HashMap.put keeps the last value, so a
	 * repeated id replaces the earlier finish.
	 */
	private HashMap<Integer, Acabado> acabados = new HashMap<Integer, Acabado>();
	private ArrayList<PuestaTierra> puestaTierraList = new ArrayList<>();
	private ArrayList<OthAccesorios> otrosList = new ArrayList<>();
	/**
	 * Starts empty and is replaced at the end of run by the curves whose ancho is 0 and whose
	 * peralte cell is 0 or blank.
	 */
	private ArrayList<Curvas> curvasPrefabricadas = new ArrayList<>();
	/**
	 * True while the .xls workbook and the HSSF sheet fields are in use. configFromXLS sets it
	 * false to switch every reader to book1 and the fields ending in 1. It changes only before the
	 * readers start, so one load never mixes the two sets.
	 */
	private boolean hssf = true;
	
	/**
	 * Only one of book and book1 is opened per load, chosen by hssf, and run closes whichever one
	 * that is.
	 */
	private HSSFWorkbook book = null;
	private XSSFWorkbook book1 = null;

	/**
	 * Each sheet has an HSSF field and an XSSF field with suffix 1, both filled from the same
	 * index: 0 acabados, 1 peraltes, 2 uniones, 3 soportes, 4 peralte-union links, 5
	 * peralte-soporte links, 6 curvas, 7 curve types, 8 puesta a tierra, 9 other accessories, 10
	 * curve-accessory links, 11 curve accessories, 12 kit soporte techo. A sheet that cannot be
	 * fetched stays null.
	 */
	private HSSFSheet acabadosSheet = null;
	private XSSFSheet acabadosSheet1 = null;
	private HSSFSheet peralteSheet = null;
	private XSSFSheet peralteSheet1 = null;
	private HSSFSheet unionSheet = null;
	private XSSFSheet unionSheet1 = null;
	private HSSFSheet peralteUnionSheet = null;
	private XSSFSheet peralteUnionSheet1 = null;
	private HSSFSheet soporteSheet = null;
	private XSSFSheet soporteSheet1 = null;
	private HSSFSheet peralteSoporteSheet = null;
	private XSSFSheet peralteSoporteSheet1 = null;
	private HSSFSheet curvasSheet = null;
	private XSSFSheet curvasSheet1 = null;
	private HSSFSheet tipoCurvasSheet = null;
	private XSSFSheet tipoCurvasSheet1 = null;
	private HSSFSheet puestaTierraSheet = null;
	private XSSFSheet puestaTierraSheet1 = null;
	private HSSFSheet otrosAccesoriosSheet = null;
	private XSSFSheet otrosAccesoriosSheet1 = null;
	private HSSFSheet derivacionAccesoriosSheet = null;
	private XSSFSheet derivacionAccesoriosSheet1 = null;
	private HSSFSheet accesoriosCurvasSheet = null;
	private XSSFSheet accesoriosCurvasSheet1 = null;
	private HSSFSheet kitSoporteTecho = null;
	private XSSFSheet kitSoporteTecho1 = null;
	/**
	 * Replaced by a new Current each time run starts, and null before that.
	 */
	private Current current;
	/**
	 * Selects the property key, and through it the workbook file name, that getFileName reads.
	 */
	private int opcion = 0;
	private Properties props = null;

	/**
	 * Only stores its arguments; nothing is read until run executes.
	 */
	public Configuration(int opcion, Properties props) {
		this.opcion = opcion;
		this.props = props;
	}

	/**
	 * configFromXLS has to come first because it sets hssf and the sheet fields that every reader
	 * dereferences. Calling a reader without it would iterate a null sheet.
	 */
	public void run() {		
		current = new Current();
		// The readers run only when configFromXLS returns true, which it does unless an
		// IOException occurred or neither workbook was found. readAcabados also fills peraltes,
		// uniones, soportes and curvas, so all reading is done before the workbook is closed.
		if (configFromXLS()) {			
			readAcabados();
			readPuestaTierra();
			readOthers();
			// Prefabricated curves are the rows with no peralte and ancho 0, read once per load.
			curvasPrefabricadas = readCurvas(0, 0).get(0);
			// An exception on close is ignored, because the objects built by the readers no longer
			// depend on the workbook.
			if( !hssf ){
				try {
					book1.close();			
				}catch(IOException e) {
				}
			}else{
				try {
					book.close();			
				}catch(IOException e) {
				}
			}
		}							
	}

	/**
	 * Returns false only when an IOException occurs while opening, or when no workbook could be
	 * opened at all. A single missing sheet only logs an error and leaves that field null for the
	 * readers.
	 */
	private boolean configFromXLS(){
		
		try {
			
			logger.info("Iniciando lectura HSSF");
		 
	    	String configName = getFileName(this.opcion, "xls");	
				    	
	    	// The name is resolved on the classpath. A null stream means the resource is absent,
	    	// which leaves book null and leads to the XSSF attempt below.
	    	InputStream io = this.getClass().getClassLoader().getResourceAsStream(configName);

			if( io != null ){
				// HSSFWorkbook throws OfficeXmlFileException when the stream holds an OOXML
				// (.xlsx) file. The catch below turns that into the switch to XSSF.
				book = new HSSFWorkbook(io);
			}
			
			if (book != null) {
				try{
					// Each sheet is fetched in its own try, so an index that getSheetAt rejects,
					// as it does for a workbook with fewer sheets, does not stop the sheets after
					// it.
					acabadosSheet = book.getSheetAt(0);					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de Acabados");
				}
				try{
					peralteSheet = book.getSheetAt(1);					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de Peraltes");
				}
				try{
					unionSheet = book.getSheetAt(2);					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de Uniones");
				}
				try{
					soporteSheet = book.getSheetAt(3);					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de Soportes");
				}
				try{
					peralteUnionSheet = book.getSheetAt(4);					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de ParalteUnion");
				}
				try{
					peralteSoporteSheet = book.getSheetAt(5);					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de PeralteSoporte");
				}
				try{
					curvasSheet = book.getSheetAt(6);					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de Curvas");
				}
				try{
					tipoCurvasSheet = book.getSheetAt(7);					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de Tipo Curvas");
				}
				try{
					puestaTierraSheet = book.getSheetAt(8);
					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de Puesta a tierra");
				}
				try{
					otrosAccesoriosSheet = book.getSheetAt(9);
					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de Otros Accesorios");
				}
				try{
					derivacionAccesoriosSheet = book.getSheetAt(10);
					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de DerivAccesorios");
				}
				try{
					accesoriosCurvasSheet = book.getSheetAt(11);
					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de AccesoriosCurvas");
				}
				try{
					kitSoporteTecho = book.getSheetAt(12);
					
				}catch(Exception acabadoExc){
					logger.error("No se pudo cargar la configuracion de KitSoporteTecho");
				}
				
			}else {
				logger.warn("Ocurri\u00f3 un error al intentar leer las hojas de configuracion - HSSF | Se intentar\u00e1 leer mediante XSSF");
				hssf = false;
			}
			
		}catch (OfficeXmlFileException e) {
			logger.warn(e);
			logger.warn("Ocurri\u00f3 un error al intentar leer las hojas de configuracion - HSSF | Se intentar\u00e1 leer mediante XSSF");
			// An .xlsx file saved under the .xls name lands here. The attempt below then opens the
			// resource named with the .xlsx extension, not this file.
			hssf = false;	
		} catch (IOException e) {
			logger.warn(e);
			logger.warn("Ocurri\u00f3 un error al intentar leer las hojas de configuracion - HSSF | Se intentar\u00e1 leer mediante XSSF");
			// An I/O failure on the .xls resource ends the load without trying .xlsx.
			return false;
		}
		
		// Reached when the .xls resource is missing or holds the newer format.
		if( !hssf ){
			
			try {
				
				logger.info("Iniciando lectura XSSF");
			 
		    	// The same property value is reused. For example, opcion 2 with "catalogo" now
		    	// looks for "catalogo.xlsx".
		    	String configName = getFileName(this.opcion, "xlsx");	
					    	
		    	InputStream io = this.getClass().getClassLoader().getResourceAsStream(configName);
	
				if( io != null ){
					book1 = new XSSFWorkbook(io);
				}
				
				if (book1 != null) {
					try{
						// Same sheet order as the HSSF branch, because the readers rely on these
						// indexes.
						acabadosSheet1 = book1.getSheetAt(0);					
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de Acabados");
					}
					try{
						peralteSheet1 = book1.getSheetAt(1);					
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de Peraltes");
					}
					try{
						unionSheet1 = book1.getSheetAt(2);					
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de Uniones");
					}
					try{
						soporteSheet1 = book1.getSheetAt(3);					
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de Soportes");
					}
					try{
						peralteUnionSheet1 = book1.getSheetAt(4);					
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de ParalteUnion");
					}
					try{
						peralteSoporteSheet1 = book1.getSheetAt(5);					
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de PeralteSoporte");
					}
					try{
						curvasSheet1 = book1.getSheetAt(6);					
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de Curvas");
					}
					try{
						tipoCurvasSheet1 = book1.getSheetAt(7);					
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de Tipo Curvas");
					}
					try{
						puestaTierraSheet1 = book1.getSheetAt(8);
						
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de Puesta a tierra");
					}
					try{
						otrosAccesoriosSheet1 = book1.getSheetAt(9);
						
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de Otros Accesorios");
					}
					try{
						derivacionAccesoriosSheet1 = book1.getSheetAt(10);
						
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de DerivAccesorios");
					}
					try{
						accesoriosCurvasSheet1 = book1.getSheetAt(11);
						
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de AccesoriosCurvas");
					}
					try{
						kitSoporteTecho1 = book1.getSheetAt(12);
						
					}catch(Exception acabadoExc){
						logger.error("No se pudo cargar la configuracion de KitSoporteTecho");
					}
					
				}else {
					logger.info("Ocurri\u00f3 un error al intentar leer las hojas de configuracion - XSSF");
				}
				
			}catch (OfficeXmlFileException e) {
				logger.error(e);
				logger.info("Ocurri\u00f3 un error al intentar leer las hojas de configuracion - XSSF");
				hssf = false;	
			} catch (IOException e) {
				logger.error(e);
				logger.info("Ocurri\u00f3 un error al intentar leer las hojas de configuracion - XSSF");
				// An I/O failure here also ends the load, and the readers do not run.
				return false;
			}
			
		}
		
		// With neither workbook there is nothing to read, and the readers do not run.
		if( !hssf && book1 == null ){
			logger.info("Ocurri\u00f3 un error al intentar leer las hojas de configuracion - HSSF & XSSF");	
			return false;
		}
		
		// True means one workbook is open and hssf tells which one, though single sheet fields may
		// still be null.
		return true;
	}

	/**
	 * Fills otrosList from sheet 9. Column 0 is the id, 1 tipo, 2 nombre, 3 an optional acabado, 4
	 * codigo, 5 descripcion, 6 to 9 images, 10 a boolean extra-accessory flag, and 11 to 14 an
	 * optional tube-outlet kit.
	 */
	private void readOthers() {

		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = otrosAccesoriosSheet.iterator();
			
		}else {
			
			rowIterator = otrosAccesoriosSheet1.iterator();
			
		}

		// i counts the rows read. It is 0 only on the header row, and it gives the row index in
		// the error log.
		int i = 0;
		OthAccesorios otros = null;

		while (rowIterator.hasNext()) {

			Row row = rowIterator.next();

			if( i == 0 ){
				++i;
				continue;
			}
			try {
				otros = new OthAccesorios();

				// The first row with an empty id cell ends the whole sheet, so rows after it are
				// never read even if they are filled.
				if( row.getCell(0) == null ){ 							
					return;				 
				}	

				Double id = row.getCell(0).getNumericCellValue();
				otros.setId(id.intValue());
				// getStringCellValue throws in POI for a numeric cell. A row with a number in a
				// text column is logged and left out of the list.
				otros.setTipo(row.getCell(1).getStringCellValue());
				otros.setNombre(row.getCell(2).getStringCellValue());
				
				if( row.getCell(3) != null && StringUtils.trimToNull(row.getCell(3).getStringCellValue()) != null ) {					
					otros.setAcabado(row.getCell(3).getStringCellValue());					
				}
				
				otros.setCodigo(row.getCell(4).getStringCellValue());				
				otros.setDescripcion(row.getCell(5).getStringCellValue());

				// The default image is used only when the cell exists but is blank. When the cell
				// is absent, no image is set at all.
				if( row.getCell(6) != null  ) {
				
					if( StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null ) {					
						otros.setImagen(row.getCell(6).getStringCellValue());						
					}else {					
						otros.setImagen("/images/logo-mini.png");
					}
					
				}

				if( row.getCell(7) != null && StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null ) {					
					otros.setImagenApp(row.getCell(7).getStringCellValue());
				}

				if( row.getCell(8) != null && StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null ) {					
					otros.setImagenExcel(row.getCell(8).getStringCellValue());
				}

				if( row.getCell(9) != null && StringUtils.trimToNull(row.getCell(9).getStringCellValue()) != null ) {					
					otros.setImagenExcelApp(row.getCell(9).getStringCellValue());
				}
				
				//Revisar si tiene un accesorio agregado
				if( row.getCell(10) != null  ){
					// getBooleanCellValue needs a boolean cell. A text or numeric value here
					// throws and drops the whole row.
					otros.setAccesorioAdicional(row.getCell(10).getBooleanCellValue());
				}
				
				// The kit is attached only when all four cells 11 to 14 exist. Its quantity is
				// fixed to the text "1" rather than read from the sheet.
				if( row.getCell(11) != null && row.getCell(12) != null && row.getCell(13) != null && row.getCell(14) != null ){
					KitSalidaTubo kitTubo = new KitSalidaTubo();
					kitTubo.setKitExtraID("");
					kitTubo.setNombre(row.getCell(11).getStringCellValue());	
					kitTubo.setAcabado(row.getCell(12).getStringCellValue());
					kitTubo.setCodigo(row.getCell(13).getStringCellValue());
					kitTubo.setDescripcion(row.getCell(14).getStringCellValue());
					kitTubo.setCantidadKitExtra("1");
					otros.setKitSalidaTubo(kitTubo);
				}
								
				// Rows are appended in sheet order, and duplicate ids are kept as separate
				// entries.
				otrosList.add(otros);

			} catch(Exception e) {
				logger.error("No se logr\u00f3 cargar informacion de Otros Accesorios. Fila: " + i);
				e.printStackTrace();
			}
			
			++i;
			
		}	

	}

	/**
	 * Fills puestaTierraList from sheet 8. Column 0 is the id, 1 nombre, 2 an optional noParte, 3
	 * codigo, 4 descripcion, 5 the main image, and 6 to 8 optional images.
	 */
	private void readPuestaTierra() {

		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = puestaTierraSheet.iterator();
			
		}else {
			
			rowIterator = puestaTierraSheet1.iterator();
			
		}
		
		int i = 0;
		PuestaTierra puestaTierra = null;

		while (rowIterator.hasNext()) {

			Row row = rowIterator.next();

			if( i == 0 ){
				++i;
				continue;
			}
			try {
				puestaTierra = new PuestaTierra();

				// The empty id marks the end of data and ends the scan, not just this row.
				if( row.getCell(0) == null ){ 							
					return;				 
				}	

				// A non-numeric id cell throws, and the catch below turns that into a logged,
				// skipped row.
				Double id = row.getCell(0).getNumericCellValue();
				puestaTierra.setId(id.intValue());

				puestaTierra.setNombre(row.getCell(1).getStringCellValue());

				if( row.getCell(2) != null && StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null  ) {
					puestaTierra.setNoParte(row.getCell(2).getStringCellValue());
				}
				
				puestaTierra.setCodigo(row.getCell(3).getStringCellValue()); 
				puestaTierra.setDescripcion(row.getCell(4).getStringCellValue()); 

				// As in readOthers, a blank cell gets the default image, while a missing cell
				// leaves the image unset. readPeraltes, getUnionInfo and getSoporteInfo default
				// both cases.
				if( row.getCell(5) != null ) {
					
					if( StringUtils.trimToNull(row.getCell(5).getStringCellValue()) != null ) {
						
						puestaTierra.setImagen(row.getCell(5).getStringCellValue());
						
					}else {
						
						puestaTierra.setImagen("/images/logo-mini.png");
						
					}
					
				}

				if( row.getCell(6) != null && StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null  ) {
					
					puestaTierra.setImagenApp(row.getCell(6).getStringCellValue());
					
				}

				if( row.getCell(7) != null && StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null  ) {
					
					puestaTierra.setImagenExcel(row.getCell(7).getStringCellValue());
					
				}

				if( row.getCell(8) != null && StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null  ) {
					
					puestaTierra.setImagenExcelApp(row.getCell(8).getStringCellValue());
					
				}

				// Rows are added in sheet order, with no check for repeated ids.
				puestaTierraList.add(puestaTierra);

			} catch(Exception e) {	
				
				logger.error("No se logr\u00f3 cargar informacion de Puesta a Tierra. Fila: " + i);
				e.printStackTrace();
				
			}
			
			++i;
			
		}

	}

	/**
	 * Builds each finish from sheet 0 and, through readPeraltes, its whole tree of peraltes with
	 * their uniones, soportes and curvas. This is the call that reads most of the workbook.
	 */
	private void readAcabados() {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = acabadosSheet.iterator();
			
		}else {
			
			rowIterator = acabadosSheet1.iterator();
			
		}

		int i = 0;
		Acabado acabado = null;

		while( rowIterator.hasNext() ){

			Row row = rowIterator.next();

			if( i == 0 ){
				++i;
				continue;
			}
			
			try {

				acabado = new Acabado();					
				
				if( row.getCell(0) == null ){ 							
					return;				 
				}	

				Double id = row.getCell(0).getNumericCellValue();
				acabado.setId(id.intValue());

				// texto lets these columns hold numbers. A part number typed as 123 becomes "123"
				// instead of throwing as getStringCellValue would.
				if( row.getCell(1) != null && StringUtils.trimToNull(texto(row.getCell(1))) != null  ) {
					
					acabado.setNoParte(texto(row.getCell(1)));
					
				}

				// Columns 2 to 4 are required. A missing cell passes null to texto, the call on it
				// throws, and the finish is skipped.
				acabado.setRefComercial(texto(row.getCell(2)));
				acabado.setNombre(texto(row.getCell(3)));
				acabado.setDescripcion(texto(row.getCell(4)));

				if( row.getCell(5) != null ) {
					
					if( StringUtils.trimToNull(texto(row.getCell(5))) != null ) {
						
						acabado.setImagen(texto(row.getCell(5)));
						
					}else {
						
						acabado.setImagen("/images/logo-mini.png");
						
					}
					
				}

				if( row.getCell(6) != null && StringUtils.trimToNull(texto(row.getCell(6))) != null  ) {
					
					acabado.setImagenApp(texto(row.getCell(6)));
					
				}
				
				// Peraltes are loaded eagerly for each finish by matching column 1 of sheet 1 to
				// this id. A finish with no matching rows gets an empty list.
				acabado.setCharolas(readPeraltes(id.intValue()));				

				// A repeated id replaces the earlier finish in the map.
				acabados.put(acabado.getId(), acabado);
				
			} catch(Exception e) {	
				
				logger.error("No se logr\u00f3 cargar informacion de Acabados. Fila: " + i);
				
				e.printStackTrace();
				
			}
			
			++i;

		}

	}

	/**
	 * Scans sheet 1 once for each finish and keeps the rows whose column 1 equals acabadoId. Each
	 * kept peralte then triggers three more full sheet scans, for its uniones, soportes and
	 * curvas.
	 */
	private ArrayList<Peralte> readPeraltes(Integer acabadoId) {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = peralteSheet.iterator();
			
		}else {
			
			rowIterator = peralteSheet1.iterator();
			
		}

		ArrayList<Peralte> arrPeraltes = new ArrayList<>();
		int i = 0;
		Peralte peralte = null;
		while (rowIterator.hasNext()) {

			Row row = rowIterator.next();
			
			if( i == 0 ){
				++i;
				continue;
			}
			
			try {
				
				if( row.getCell(0) == null ){ 							
					
					return arrPeraltes;
					
				}	
				
				// Column 1 is read before the filter, so it must be numeric even on rows that
				// belong to other finishes.
				Double id2 = row.getCell(1).getNumericCellValue();

				if( acabadoId.intValue() == id2.intValue() ){
				
					peralte = new Peralte();
					
					Double id = row.getCell(0).getNumericCellValue();
					
					peralte.setId(id.intValue());
					peralte.setIdAcabado(id2.intValue());
					// DataFormatter returns the cell's displayed text. Under the General format, a
					// peralte of 2 becomes "2", not "2.0".
					DataFormatter formatter = new DataFormatter();
					Cell cell = row.getCell(2);
					String peralteNbr = formatter.formatCellValue(cell);								
					peralte.setPeralte(peralteNbr);				
					// The name is a template. With peralte "4", a name "Peralte [-x-]" becomes
					// "Peralte 4".
					peralte.setNombre(row.getCell(3).getStringCellValue().replace("[-x-]", peralte.getPeralte()));
					
					if( row.getCell(4) != null && StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null  ) {
						
						peralte.setNoParte(row.getCell(4).getStringCellValue());
						
					}
					
					// Unlike column 4, column 5 has no null check, so a row without this cell
					// throws and the peralte is dropped.
					if( StringUtils.trimToNull(row.getCell(5).getStringCellValue()) != null ){
						
						peralte.setRefComercial(row.getCell(5).getStringCellValue());
						
					}
					
					// ancho is truncated to int. Together with the peralte id, it selects this
					// peralte's curves.
					Double ancho = row.getCell(6).getNumericCellValue();
					peralte.setAncho(ancho.intValue());
					peralte.setDescripcion(row.getCell(7).getStringCellValue());				

					// Here the default image is used both for a blank cell and for a missing one.
					if( row.getCell(8) != null ) {
						
						if( StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null ) {
							
							peralte.setImagen(row.getCell(8).getStringCellValue());
							
						}else {
							
							peralte.setImagen("/images/logo-mini.png");
							
						}
						
					}else {
						
						peralte.setImagen("/images/logo-mini.png");
					
					}
						
					if( row.getCell(9) != null && StringUtils.trimToNull(row.getCell(9).getStringCellValue()) != null  ) {
						
						peralte.setImagenApp(row.getCell(9).getStringCellValue());
						
					}
					
					if( row.getCell(10) != null && StringUtils.trimToNull(row.getCell(10).getStringCellValue()) != null  ) {
						peralte.setImagenExcel(row.getCell(10).getStringCellValue());
					}
	
					if( row.getCell(11) != null && StringUtils.trimToNull(row.getCell(11).getStringCellValue()) != null  ) {
						peralte.setImagenExcelApp(row.getCell(11).getStringCellValue());
					}
					
					// Each of these calls rescans its whole sheet, so load time grows with the
					// number of peraltes times the rows of each link sheet.
					peralte.setUniones(readUniones(peralte.getId()));
					peralte.setSoporte(readSoportes(peralte.getId()));
					// readCurvas returns a map with one entry, keyed by this peralte's ancho.
					peralte.setCurvas(readCurvas(peralte.getId(), peralte.getAncho()));
	
					arrPeraltes.add(peralte);
					
				}
				
			} catch(Exception e) {	
				logger.error("No se logr\u00f3 cargar informacion de Peraltes. Fila: " + i);
				e.printStackTrace();
			}
			++i;
			
		}
		
		return arrPeraltes;
		
	}

	/**
	 * Collects the curves of sheet 6 whose ancho equals key and whose peralte column is either
	 * peralteId or blank/0. It returns them under key in a new map holding that one entry, even
	 * when the list is empty.
	 */
	private HashMap<Integer, ArrayList<Curvas>> readCurvas(int peralteId, Integer key) {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = curvasSheet.iterator();
			
		}else {
			
			rowIterator = curvasSheet1.iterator();
			
		}

		HashMap<Integer, ArrayList<Curvas>> curvasPeralte = new HashMap<>();
		ArrayList<Curvas> curvasArr = new ArrayList<>();
		int i = 0;
		Curvas curva = null;
		while (rowIterator.hasNext()) {
			
			Row row = rowIterator.next();
			
			if( i == 0 ){
				++i;
				continue;
			}
			
			try {
				
				curva = new Curvas();				
				
				// break rather than return, so the map is still built from the curves found so
				// far.
				if( row.getCell(0) == null ){					
					break;					
				}

				Double id = row.getCell(0).getNumericCellValue();
				curva.setCurvaId(id.intValue());			
				
				// A missing peralte cell counts as 0. That value marks a curve included for every
				// peralte with a matching ancho.
				Double idP = 0.0;
				
				if( row.getCell(1) != null ) {
					
					idP = row.getCell(1).getNumericCellValue();			
					
				}
				curva.setPeralteId(idP.intValue());
	
				Double anch = row.getCell(2).getNumericCellValue();
				curva.setAncho(anch.intValue());
				
				// Every row, kept or not, costs a scan of sheet 7 for its type name, because the
				// filter comes only after the row is built.
				Double tipoCurva = row.getCell(3).getNumericCellValue();	
				curva.setTipoId(tipoCurva.intValue());
				curva.setTipo(getTipoDescCurva(tipoCurva.intValue(), "tipoCurva"));
							
				curva.setNombreCurva(row.getCell(4).getStringCellValue());
				
				if( row.getCell(5) != null && StringUtils.trimToNull(row.getCell(5).getStringCellValue()) != null  ) {
					curva.setNoParte(row.getCell(5).getStringCellValue());
				}
				
				if( row.getCell(6) != null ) {										
					
					curva.setCodigo(row.getCell(6).getStringCellValue());			
					
				}
				
				if( row.getCell(7) != null ) {
										
					curva.setDescripcion(row.getCell(7).getStringCellValue());			
					
				}
				
				if( row.getCell(8) != null ) {
					
					if( StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null ) {
						
						curva.setImagen(row.getCell(8).getStringCellValue());
						
					}else {
						
						curva.setImagen("/images/logo-mini.png");
						
					}
												
				}
				
				if( row.getCell(9) != null && StringUtils.trimToNull(row.getCell(9).getStringCellValue()) != null  ) {
					curva.setImagenApp(row.getCell(9).getStringCellValue());
				}
				
				if( row.getCell(10) != null && StringUtils.trimToNull(row.getCell(10).getStringCellValue()) != null  ) {
					
					curva.setImagenExcel(row.getCell(10).getStringCellValue());
					
				}
				
				if( row.getCell(11) != null && StringUtils.trimToNull(row.getCell(11).getStringCellValue()) != null  ) {
					
					curva.setImagenExcelApp(row.getCell(11).getStringCellValue());
					
				}
				
				// radio is optional. When the cell is absent, setRadio is not called.
				if( row.getCell(12) != null ) {
					
					Double radio = row.getCell(12).getNumericCellValue();
					curva.setRadio(radio.intValue());
					
				}
							
				// idP is a Double compared with an int, so the test is numeric. For example, for
				// peralte 7 with ancho 30: a row (7, 30) is kept as is, a row (blank, 30) is kept
				// with its accessories, and rows (7, 40) or (5, 30) are skipped. With peralteId 0,
				// as run passes it, rows with no peralte match this first branch and get no
				// accessories.
				if( idP == peralteId && anch.intValue() == key.intValue() ) {
					
					curvasArr.add(curva);
					
				}else if( idP == 0.00 && anch.intValue() == key.intValue() ) {
					
					// Accessories come from link sheet 10, with their details read from sheet 11.
					curva.setAccesorios(getAccesoriosCurvas(id.intValue()));				
					curvasArr.add(curva);
					
				}
				
			} catch(Exception e) {
				logger.error("No se logr\u00f3 cargar informacion de Curvas. Fila: " + i);
				e.printStackTrace();
			}
			
			++i;
			
		}

		curvasPeralte.put(key, curvasArr);
		
		return curvasPeralte;
		
	}

	/**
	 * Resolves the accessories of one curve. Sheet 10 rows give the curve id, the accessory id and
	 * a minimum quantity, and each match is filled from sheet 11 by getAccCurvaInfo.
	 */
	private ArrayList<AccesorioCurvas> getAccesoriosCurvas(int curvaId) {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = derivacionAccesoriosSheet.iterator();
			
		}else {
			
			rowIterator = derivacionAccesoriosSheet1.iterator();
			
		}

		ArrayList<AccesorioCurvas> accesorios = new ArrayList<>();
		AccesorioCurvas accessorio = null;
		int i = 0;
		while( rowIterator.hasNext() ){
			
			Row row = rowIterator.next();
			
			if( i == 0 ){
				++i;
				continue;
			}
			
			try {
								
				if( row.getCell(0) == null ){
					
					return accesorios;
					
				}
				
				Double idCurvaExcel = row.getCell(0).getNumericCellValue();
				
				if( idCurvaExcel.intValue() == curvaId ){
					
					Double idAccCurva = row.getCell(1).getNumericCellValue();
					// intValue truncates toward zero, so a quantity of 2.7 becomes 2.
					Double cantidad =  row.getCell(2).getNumericCellValue();
					accessorio = getAccCurvaInfo(idAccCurva.intValue(), cantidad.intValue());
					// An accessory id missing from sheet 11 gives null and is left out without a
					// log entry.
					if( accessorio != null ){
						accesorios.add(accessorio);
					}
					
				}	
				
			} catch(Exception e) {
				logger.error("No se logr\u00f3 cargar informacion de Accesorios Curvas. Fila: " + i);
				e.printStackTrace();
			}
			
			++i;
			
		}
		
		return accesorios;
		
	}
		
	/**
	 * Scans sheet 11 for idAccCurva and returns a new AccesorioCurvas carrying the quantity from
	 * the link row. It returns null when no row matches before the first empty id cell, and when
	 * the id repeats, the last matching row wins.
	 */
	private AccesorioCurvas getAccCurvaInfo(int idAccCurva, int cantidad) {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = accesoriosCurvasSheet.iterator();
			
		}else {
			
			rowIterator = accesoriosCurvasSheet1.iterator();
			
		}

		AccesorioCurvas accesorio = null;
		int i = 0;
		while (rowIterator.hasNext()) {

			Row row = rowIterator.next();
			
			if( i == 0 ){
				++i;
				continue;
			}
			
			try {

				if( row.getCell(0) == null ){
					
					return accesorio;
					
				}
				
				Double idAcc = row.getCell(0).getNumericCellValue();
				
				// Double == int unboxes and compares numerically, so 5.0 matches 5.
				if( idAcc == idAccCurva ) {
					
					accesorio = new AccesorioCurvas();
					accesorio.setId(idAcc.intValue());
					accesorio.setCantidadMinima(cantidad);
					if( row.getCell(1) != null ) {
						accesorio.setNombre(row.getCell(1).getStringCellValue());				
					}
					if( row.getCell(2) != null ) {
						accesorio.setCodigo(row.getCell(2).getStringCellValue());				
					}
					if( row.getCell(3) != null ) {
						accesorio.setDescripcion(row.getCell(3).getStringCellValue());				
					}
					
					// A present but blank image cell gets the default image. The three image
					// columns after it are copied whenever the cell exists, even when it is blank.
					if( row.getCell(4) != null ) {
						
						if( StringUtils.trimToNull(row.getCell(4).getStringCellValue()) != null ) {
							
							accesorio.setImagen(row.getCell(4).getStringCellValue());
							
						}else {
							
							accesorio.setImagen("/images/logo-mini.png");
							
						}
						
					}
					
					if( row.getCell(5) != null ) {
						accesorio.setImagenApp(row.getCell(5).getStringCellValue());				
					}
					
					if( row.getCell(6) != null ) {
						accesorio.setImagenExcel(row.getCell(6).getStringCellValue());				
					}
					
					if( row.getCell(7) != null ) {
						accesorio.setImagenExcelApp(row.getCell(7).getStringCellValue());
					}
					
				}
				
			} catch(Exception e) {
				logger.error("No se logr\u00f3 cargar informacion de Accesorios Curvas Info. Fila: " + i);
				e.printStackTrace();
			}
			
			++i;
			
		}
		
		return accesorio;		
		
	}

	/**
	 * Looks up curvaId in sheet 7. A type ending in "tipoCurva" returns column 1 and one ending in
	 * "tipoCurvaDesc" returns column 2, while any other type leaves the result empty. The last
	 * matching row wins, and no match returns the initial empty text.
	 */
	private String getTipoDescCurva(int curvaId, String type) {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = tipoCurvasSheet.iterator();
			
		}else {
			
			rowIterator = tipoCurvasSheet1.iterator();
			
		}

		String curvaDetails = "";
		int i = 0;
		while( rowIterator.hasNext() ){

			Row row = rowIterator.next();
			
			if( i == 0 ){
				++i;
				continue;
			}
			
			try {

				if( row.getCell(0) == null  ){
					
					return curvaDetails;					
					
				}
				
				Double id = row.getCell(0).getNumericCellValue();
							
				// "tipoCurvaDesc" does not end with "tipoCurva", so a request for the description
				// reaches the second branch.
				if( StringUtils.endsWithIgnoreCase(type, "tipoCurva") ) {
					
					if( curvaId == id.intValue() ){
						curvaDetails = row.getCell(1).getStringCellValue();
					}						
					
				}else if( StringUtils.endsWithIgnoreCase(type, "tipoCurvaDesc") ){
					
					if( curvaId == id.intValue() ){
						curvaDetails = row.getCell(2).getStringCellValue();
					}						
					
				}
				
			} catch(Exception e) {
				logger.error("No se logr\u00f3 cargar informacion de Tipo Desc Curva. Fila: " + i);
				e.printStackTrace();
			}
			
			++i;
			
		}
		
		return curvaDetails;
		
	}

	/**
	 * Builds the joints of one peralte from sheet 4. Column 0 is the peralte id, 1 the union id
	 * and 2 the quantity; column 3 may hold an extra union id, with its quantity in column 4. The
	 * details come from sheet 2 through getUnionInfo.
	 */
	private ArrayList<Union> readUniones(int peralteId) {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = peralteUnionSheet.iterator();
			
		}else {
			
			rowIterator = peralteUnionSheet1.iterator();
			
		}

		ArrayList<Union> unions = new ArrayList<>();
		int i = 0;

		while( rowIterator.hasNext() ){

			Row row = rowIterator.next();
			
			if( i == 0 ){
				++i;
				continue;
			}
			
			try {

				if( row.getCell(0) == null ) {					
					return unions;					
				}
				
				Double idPeralte = row.getCell(0).getNumericCellValue();

				if( idPeralte.intValue() == peralteId ){
				
					Double idUnion = row.getCell(1).getNumericCellValue();
									
					// getUnionInfo builds a new object on each call, so setting the quantity here
					// does not touch the union of another row.
					Union union = getUnionInfo(idUnion.intValue());
				
					if( union != null ){
						
						Double cantidad = row.getCell(2).getNumericCellValue();
						
						union.setCantidad(cantidad.intValue());
						
						// The extra union is linked only when both its id and its quantity are
						// above 0. With an id but a quantity of 0 or a missing cell, it is looked
						// up and then not attached.
						if( row.getCell(3) != null && row.getCell(3).getNumericCellValue() > 0.0 ) {
							
							Double idUnionExtra = row.getCell(3).getNumericCellValue();
												
							// If the extra id is not in sheet 2, unionExtra is null and the next
							// call throws. The row is then logged, and its main union is left out
							// too.
							Union unionExtra = getUnionInfo(idUnionExtra.intValue());
							
							unionExtra.setAdicional(0);
							
							if( row.getCell(4) != null && row.getCell(4).getNumericCellValue() > 0.0 ) {
								
								Double cantidadExtra = row.getCell(4).getNumericCellValue();
								unionExtra.setCantidad(cantidadExtra.intValue());
								
								union.setUnionExtra(unionExtra);
								
							}												
						}
						
						unions.add(union);
					
					}else{
						logger.warn("No se ha encontrado la configuraci\u00f3n de la union: ID-Peralte = " + peralteId + " / ID-Union = " + idUnion);
					}				
					
				}
				
			} catch(Exception e) {
				logger.error("No se logr\u00f3 cargar informacion de Uniones. Fila: " + i);
				e.printStackTrace();
			}
			
			++i;
			
		}

		return unions;
		
	}

	/**
	 * Looks up one union in sheet 2 by id and returns a new Union filled from the last matching
	 * row, or null if none matches before the first empty id cell. Columns 1 and 3 are required. A
	 * match that fails while being filled resets the result to null, and the scan goes on.
	 */
	public Union getUnionInfo(int unionId) {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = unionSheet.iterator();
			
		}else {
			
			rowIterator = unionSheet1.iterator();
			
		}

		Union union = null;
		int i = 0;
		while( rowIterator.hasNext() ){

			Row row = rowIterator.next();
			
			if( i == 0 ){
				++i;
				continue;
			}
			
			try {

				if( row.getCell(0) == null ){					
					return  union;					
				}				
				
				Double id = row.getCell(0).getNumericCellValue();
							
				if( id.intValue() == unionId ){
					
					union = new Union();				
					
					try{
					
						union.setId(id.intValue());
						union.setNombre(row.getCell(1).getStringCellValue());
						
						if( row.getCell(2) != null && StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null  ) {					
							union.setNoParte(row.getCell(2).getStringCellValue());
						}
						union.setCodigo(row.getCell(3).getStringCellValue());			
						
						if( row.getCell(4) != null ) {						
							
							union.setDescription(row.getCell(4).getStringCellValue());
							
						}
						
						if( row.getCell(5) != null ) {
							
							if( StringUtils.trimToNull(row.getCell(5).getStringCellValue()) != null ) {
								
								union.setImagen(row.getCell(5).getStringCellValue());
								
							}else {
								
								union.setImagen("/images/logo-mini.png");
								
							}
							
						}else {
							
							union.setImagen("/images/logo-mini.png");
							
						}
						
						if( row.getCell(6) != null && StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null  ) {					
							union.setImagenApp(row.getCell(6).getStringCellValue());
						}
						
						if( row.getCell(7) != null && StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null  ) {
							union.setImagenExcel(row.getCell(7).getStringCellValue());
						}
						
						if( row.getCell(8) != null && StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null  ) {
							union.setImagenExcelApp(row.getCell(8).getStringCellValue());
						}
						
					}catch(Exception exc) {
						logger.error(exc);
						union = null;
						continue;
					}
					
				}
				
			} catch(Exception e) {
				logger.error("No se logr\u00f3 cargar informacion de Union Info. Fila: " + i);
				e.printStackTrace();
			}
			
			++i;
			
		}
		
		return union;
		
	}

	/**
	 * Builds the supports of one peralte from sheet 5. Column 0 is the peralte id, 1 the soporte
	 * id, 2 the quantity, 3 an optional kit id and 4 the kit quantity. Support details come from
	 * sheet 3 and kit details from sheet 12.
	 */
	private ArrayList<Soporte> readSoportes(int peralteId) {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = peralteSoporteSheet.iterator();
			
		}else {
			
			rowIterator = peralteSoporteSheet1.iterator();
			
		}

		ArrayList<Soporte> soportes = new ArrayList<>();
		int i =0;

		while( rowIterator.hasNext() ){

			Row row = rowIterator.next();
			
			if( i == 0 ){
				++i;
				continue;
			}
			
			try {

				if( row.getCell(0) == null ){					
					return soportes;					
				}	

				Double idPeralte = row.getCell(0).getNumericCellValue();

				if( idPeralte.intValue() == peralteId ){
					Double idSoporte = row.getCell(1).getNumericCellValue();
					Soporte soporte = getSoporteInfo(idSoporte.intValue());

					if( soporte != null ){
						Double cantidad = row.getCell(2).getNumericCellValue();
						soporte.setCantidad(cantidad.intValue());
						
						// The kit lookup has its own try. A missing or non-numeric kit cell only
						// logs a warning, and the support is still added without a kit.
						try{
							Double kitExtraId = row.getCell(3).getNumericCellValue();
							if( kitExtraId > 0.0 ){																
								//kitSoporteTecho
								Iterator<Row> rowIterator2 = null;
								
								if (hssf) {
									
									rowIterator2 = kitSoporteTecho.iterator();
									
								}else {
									
									rowIterator2 = kitSoporteTecho1.iterator();
									
								}								
								
								// This loop has no end-of-data check. An empty id cell throws and
								// ends the kit search through the catch below, and any kit already
								// set is kept.
								int y = 0;
								while( rowIterator2.hasNext() ) {
									Row row2 = rowIterator2.next();		
									if( y == 0 ){
										++y;
										continue;
									}		
									Double idKit = row2.getCell(0).getNumericCellValue();
									
									// If several kit rows share the id, the last one read wins.
									if( idKit.intValue() == kitExtraId  ){
										String nombreKit = row2.getCell(1).getStringCellValue();
										String acabadoKit = row2.getCell(2).getStringCellValue();
										String codigoKit = row2.getCell(3).getStringCellValue();
										String descripcionKit = row2.getCell(4).getStringCellValue();										
										KitSoporteTecho kit = new KitSoporteTecho();
										// Double.toString keeps the fraction, so an id of 3 is
										// stored as "3.0".
										kit.setKitExtraID(idKit.toString());
										kit.setNombre(nombreKit);
										kit.setAcabado(acabadoKit);
										kit.setCodigo(codigoKit);
										kit.setDescripcion(descripcionKit);
										// The kit quantity comes from column 4 of the link row,
										// not from the kit sheet; for example, 2.0 is stored as
										// "2".
										Double cantidadKitExtra = row.getCell(4).getNumericCellValue();
										kit.setCantidadKitExtra(String.valueOf(cantidadKitExtra.intValue()));
										soporte.setKitSoporteTecho(kit);
									}																							
								}
							}	
						}catch(Exception d) {
							logger.warn("No se encontro un kit extra para el ID-Peralte = " + peralteId + " / ID-Soporte = " + idSoporte );
						}
						
						soportes.add(soporte);
					}else{
						logger.warn("No se ha encontrado la configuraci\u00f3n del soporte para el ID-Peralte = " + peralteId + " / ID-Soporte = " + idSoporte);
					}				
					
				}
				
			} catch(Exception e) {
				logger.error("No se logr\u00f3 cargar informacion de Soportes. Fila: " + i);
				e.printStackTrace();
			}
			
			++i;
			
		}
		
		return soportes;
		
	}

	/**
	 * Looks up one support in sheet 3 and returns a new Soporte from the last row with that id, or
	 * null. It has no per-row catch, so a non-numeric id cell throws out to readSoportes, which
	 * logs that link row and skips it.
	 */
	private Soporte getSoporteInfo(int soporteId) {
		
		Iterator<Row> rowIterator = null;
		
		if (hssf) {
			
			rowIterator = soporteSheet.iterator();
			
		}else {
			
			rowIterator = soporteSheet1.iterator();
			
		}

		Soporte soporte = null;
		int i = 0;
		while( rowIterator.hasNext() ){

			Row row = rowIterator.next();
			
			if( i == 0 ){
				++i;
				continue;
			}

			// break ends the scan, so a support listed after an empty id row cannot be found.
			if( row.getCell(0) == null ){
				
				break;
				
			}	
					
			Double id = row.getCell(0).getNumericCellValue();
						
			if( id.intValue() == soporteId ){
				
				soporte = new Soporte();									
				
				try{
					
					soporte.setId(id.intValue());
					soporte.setNombre(row.getCell(1).getStringCellValue());
					
					if( row.getCell(2) != null && StringUtils.trimToNull(row.getCell(2).getStringCellValue()) != null  ) {
						
						soporte.setNoParte(row.getCell(2).getStringCellValue());
						
					}
					
					soporte.setCodigo(row.getCell(3).getStringCellValue());
					
					if( row.getCell(4) != null ) {
						
						soporte.setDescription(row.getCell(4).getStringCellValue());
						
					}
					
					if( row.getCell(5) != null ) {
						
						if( StringUtils.trimToNull(row.getCell(5).getStringCellValue()) != null ) {
							
							soporte.setImagen(row.getCell(5).getStringCellValue());
							
						}else {
							
							soporte.setImagen("/images/logo-mini.png");
							
						}
						
					}else {
						
						soporte.setImagen("/images/logo-mini.png");
						
					}
							
					if( row.getCell(6) != null && StringUtils.trimToNull(row.getCell(6).getStringCellValue()) != null  ) {
						
						soporte.setImagenApp(row.getCell(6).getStringCellValue());
						
					}
					
					if( row.getCell(7) != null && StringUtils.trimToNull(row.getCell(7).getStringCellValue()) != null  ) {
						
						soporte.setImagenExcel(row.getCell(7).getStringCellValue());
						
					}
					
					if( row.getCell(8) != null && StringUtils.trimToNull(row.getCell(8).getStringCellValue()) != null  ) {
						
						soporte.setImagenExcelApp(row.getCell(8).getStringCellValue());
						
					}
					
					// i only has to leave 0 after the header, because this method never logs it.
					++i;
					
				}catch(Exception exc) {
					
					logger.error(exc);
					// A failure while filling discards the match, and a later row with the same id
					// can still supply it.
					soporte = null;
					
				}
				
			}			
							
			
		}
		
		return soporte;
		
	}

	/**
	 * Reads a text column of the acabados sheet; a number is read as the sheet shows it.
	 */
	private String texto(Cell cell) {
		// The numeric check comes first because getStringCellValue throws on a numeric cell. A
		// null cell throws here, and the caller's row catch handles that.
		return cell.getCellTypeEnum() == CellType.NUMERIC ? new DataFormatter().formatCellValue(cell) : cell.getStringCellValue();
	}

	/**
	 * Builds the resource name from the property "com.tortanix.opcion.<opcion>.config.fileName".
	 * Example: opcion 2 with the value "catalogo" and extension "xls" gives "catalogo.xls".
	 */
	private String getFileName(int opcion, String extension) {
		
		// Properties.getProperty returns null for an absent key.
		String configName = props.getProperty("com.tortanix.opcion."+opcion+".config.fileName");

		// An absent or empty value only shows a dialog, and loading goes on with that value as the
		// name.
		if (StringUtils.isEmpty(configName)) {
			JOptionPane.showMessageDialog(null, "No se encuentra el archivo de configuración.", "Error", JOptionPane.ERROR_MESSAGE);
		}
		configName = configName + "." + extension;

		return configName;
		
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExitTitle() {
		return exitTitle;
	}

	public void setExitTitle(String exitTitle) {
		this.exitTitle = exitTitle;
	}

	/**
	 * Returns the live map that run fills, not a copy, so changes made by the caller affect the
	 * loaded data.
	 */
	public HashMap<Integer, Acabado> getAcabados() {
		return acabados;
	}

	public void setAcabados(HashMap<Integer, Acabado> acabados) {
		this.acabados = acabados;
	}

	/**
	 * null until run starts, then the object created at its first step.
	 */
	public Current getCurrent() {
		return current;
	}

	public void setCurrent(Current current) {
		this.current = current;
	}

	public ArrayList<PuestaTierra> getPuestaTierraList() {
		return puestaTierraList;
	}

	public void setPuestaTierraList(ArrayList<PuestaTierra> puestaTierraList) {
		this.puestaTierraList = puestaTierraList;
	}

	public ArrayList<OthAccesorios> getOtrosList() {
		return otrosList;
	}

	public void setOtrosList(ArrayList<OthAccesorios> otrosList) {
		this.otrosList = otrosList;
	}

	/**
	 * Holds the empty initial list until run reaches its last read step.
	 */
	public ArrayList<Curvas> getCurvasPrefabricadas() {
		return curvasPrefabricadas;
	}
	
}
