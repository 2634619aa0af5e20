/*
 * Loads a product catalogue from an .xls workbook on the classpath with Apache POI and keeps the
 * results in maps for the getters. startToRead opens the workbook, which caches thirteen sheets by
 * position into fields. It then runs one read step per data set, passing sheets to the per-sheet
 * readers and joining their results. Per-peralte supports, curve accessories and roof-support kits
 * are read before the supports and curves that take them as input. Until a read succeeds, the
 * getters return the initial empty collections.
 */
package com.tortanix.config;

import com.tortanix.Acabado;
import com.tortanix.AccesorioCurvas;
import com.tortanix.Curva;
import com.tortanix.DerivacionAccesorio;
import com.tortanix.KitSoporteTecho;
import com.tortanix.OthAccesorios;
import com.tortanix.Peralte;
import com.tortanix.PeralteSoporte;
import com.tortanix.PeralteUnion;
import com.tortanix.PuestaTierra;
import com.tortanix.Soporte;
import com.tortanix.TipoCurva;
import com.tortanix.Union;
import com.tortanix.config.tabs.ReadAcabado;
import com.tortanix.config.tabs.ReadAccesorioCurva;
import com.tortanix.config.tabs.ReadCurvas;
import com.tortanix.config.tabs.ReadDerivacionAccesorio;
import com.tortanix.config.tabs.ReadKitSoporteTecho;
import com.tortanix.config.tabs.ReadOtros;
import com.tortanix.config.tabs.ReadPeralte;
import com.tortanix.config.tabs.ReadPeralteSoporte;
import com.tortanix.config.tabs.ReadPeralteUnion;
import com.tortanix.config.tabs.ReadPuestaTierra;
import com.tortanix.config.tabs.ReadSoporte;
import com.tortanix.config.tabs.ReadTipoCurvas;
import com.tortanix.config.tabs.ReadUnion;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;

public class ReadConfig {

    /**
     * Set only by configFromXLS, by fixed sheet index 0 to 12; a sheet that fails to load stays
     * null and is still passed to its reader.
     */
    private HSSFSheet acabadosSheet = null;
    private HSSFSheet peralteSheet = null;
    private HSSFSheet unionSheet = null;
    private HSSFSheet peralteUnionSheet = null;
    private HSSFSheet soporteSheet = null;
    private HSSFSheet peralteSoporteSheet = null;
    private HSSFSheet curvasSheet = null;
    private HSSFSheet tipoCurvasSheet = null;
    private HSSFSheet puestaTierraSheet = null;
    private HSSFSheet otrosAccesoriosSheet = null;
    private HSSFSheet derivacionAccesoriosSheet = null;
    private HSSFSheet accesoriosCurvasSheet = null;
    private HSSFSheet kitSoporteTechoSheet = null;

    /**
     * Each result starts empty and is replaced as a whole by startToRead, so a failed workbook
     * load leaves the previous results in place.
     */
    private HashMap<Integer, ArrayList<PeralteSoporte>> peraltesSoportes = new HashMap<>();
    private HashMap<Integer, ArrayList<Union>> uniones = new HashMap<>();
    private HashMap<Integer, ArrayList<Soporte>> soportes = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, ArrayList<Curva>>> curvas = new HashMap<>();
    private HashMap<Integer, ArrayList<Peralte>> peraltes = new HashMap<>();
    private HashMap<Integer, ArrayList<AccesorioCurvas>> accesoriosCurva = new HashMap<>();
    private HashMap<Integer, ArrayList<KitSoporteTecho>> kitSoporteTecho = new HashMap<>();
    private HashMap<Integer, Acabado> acabados = new HashMap<>();

    private ArrayList<PuestaTierra> puestasTierra = new ArrayList<>();
    private ArrayList<OthAccesorios> otros = new ArrayList<>();

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * configFileName is a classpath resource name, not a file path. If the workbook cannot be
     * opened, nothing is read and no field changes.
     */
    public void startToRead(String configFileName){
        HSSFWorkbook book;
        book = configFromXLS(configFileName);
        if (book != null) {
                logger.info("-- Inicia Lectura: " + configFileName + " --");

                // This order is required: readSoportes needs peraltesSoportes and kitSoporteTecho,
                // and readCurvas needs accesoriosCurva, so those are built first.
                peraltesSoportes = readPeraltesSoporte(this.peralteSoporteSheet);
                logger.info("Peralte-Soportes: " + peraltesSoportes.size());

                accesoriosCurva = readAccesoriosCurva(this.accesoriosCurvasSheet, this.derivacionAccesoriosSheet);
                logger.info("Accesorios-Curva: " + accesoriosCurva.size());

                kitSoporteTecho = readKitSoporteTecho(this.kitSoporteTechoSheet);
                logger.info("kitSoporteTecho: " + kitSoporteTecho.size());

                uniones = readUniones(this.unionSheet, this.peralteUnionSheet);
                logger.info("Uniones: " + uniones.size());

                soportes = readSoportes(this.soporteSheet, peraltesSoportes, kitSoporteTecho);
                logger.info("Soportes: " + soportes.size());

                curvas = readCurvas(this.curvasSheet, this.tipoCurvasSheet, accesoriosCurva);
                logger.info("Curvas: " + curvas.size());

                peraltes = readPeraltes(this.peralteSheet);
                logger.info("Peraltes: " + peraltes.size());

                puestasTierra = readPuestasTierra(this.puestaTierraSheet);
                logger.info("PuestasTierra: " + puestasTierra.size());

                otros = readOtros(this.otrosAccesoriosSheet);
                logger.info("Otros: " + otros.size());

                acabados = readAcabados(this.acabadosSheet);
                logger.info("Acabados: " + acabados.size());

                logger.info("----- Termina Lectura -----");

            // Closed only after every read step has used the sheets, since the sheet objects
            // belong to this workbook; a close failure is only printed.
            try {
                book.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private HashMap<Integer, ArrayList<PeralteSoporte>> readPeraltesSoporte(Object peralteSoporteSheet){
        ReadPeralteSoporte readPS = new ReadPeralteSoporte();
        return readPS.readSoportes(peralteSoporteSheet);
    }

    private HashMap<Integer, ArrayList<KitSoporteTecho>> readKitSoporteTecho(Object kitSoporteTecho){
        ReadKitSoporteTecho readKST = new ReadKitSoporteTecho();
        return readKST.readKitsSoporteTecho(kitSoporteTecho);
    }

    /**
     * Joins the link sheet to the accessory sheet. For each key in the link map, and each link
     * under it, every accessory stored under the link's accessory id is copied with the link's
     * quantity and appended under that key. Example: key 7 has links (accessory 3, qty 2) and
     * (accessory 5, qty 1), and 3 maps to [A] while 5 maps to [B, C]; the result is 7 -> [A×2,
     * B×1, C×1]. Links to unknown accessory ids are dropped, and keys with no matches get no
     * entry.
     */
    private HashMap<Integer, ArrayList<AccesorioCurvas>> readAccesoriosCurva(Object accesoriosCurvasSheet, Object derivacionAccesoriosSheet){
        HashMap<Integer, ArrayList<AccesorioCurvas>> allAccesoriosCurvas = new HashMap<>();

        ReadDerivacionAccesorio readDA = new ReadDerivacionAccesorio();
        HashMap<Integer, ArrayList<DerivacionAccesorio>> derivacionAccesorio = readDA.readDerivacionAccesorio(derivacionAccesoriosSheet);

        ReadAccesorioCurva readAC = new ReadAccesorioCurva();
        HashMap<Integer, ArrayList<AccesorioCurvas>> accesoriosCurva = readAC.readAccesoriosCurva(accesoriosCurvasSheet);

        // With an empty accessory sheet the join is skipped and an empty map is returned.
        if (accesoriosCurva.size() > 0){
            for (Integer curvaID_key: derivacionAccesorio.keySet()) {
                if (derivacionAccesorio.containsKey(curvaID_key)){
                    for (DerivacionAccesorio derivAcc: derivacionAccesorio.get(curvaID_key)) {

                        if (accesoriosCurva.containsKey(derivAcc.getAccesoriosCurvasId())){
                            for (AccesorioCurvas acc: accesoriosCurva.get(derivAcc.getAccesoriosCurvasId())) {

                                // A fresh object per link lets the same accessory carry a
                                // different quantity under each key without the copies sharing
                                // state.
                                AccesorioCurvas acc2 = new AccesorioCurvas(acc.getId(), acc.getNombre(),
                                        acc.getCodigo(), acc.getDescripcion(), acc.getImagen(), acc.getImagenApp(),
                                        acc.getImagenExcel(), acc.getImagenExcelApp(), derivAcc.getCantidad());

                                // The list for a key is created on its first matching accessory.
                                if(allAccesoriosCurvas.containsKey(curvaID_key)){
                                    allAccesoriosCurvas.get(curvaID_key).add(acc2);
                                }else{
                                    ArrayList<AccesorioCurvas> newArr = new ArrayList<>();
                                    newArr.add(acc2);
                                    allAccesoriosCurvas.put(curvaID_key, newArr);
                                }
                            }
                        }
                    }
                }
            }
        }
        return allAccesoriosCurvas;
    }

    private ArrayList<OthAccesorios> readOtros(Object otrosAccesoriosSheet){
        ReadOtros readO = new ReadOtros();
        return readO.readOtros(otrosAccesoriosSheet);
    }

    private ArrayList<PuestaTierra> readPuestasTierra(Object puestaTierraSheet){
        ReadPuestaTierra readPT = new ReadPuestaTierra();
        return readPT.readPuestasTierra(puestaTierraSheet);
    }

    /**
     * Builds, for each peralte key in the per-peralte sheet, a list of union copies in row order.
     * Every unionId listed must exist in the union sheet, because copiarUnion reads fields from
     * the looked-up union. A key whose row list is empty still gets an entry with an empty list.
     */
    private HashMap<Integer, ArrayList<Union>> readUniones(Object unionSheet, Object peralteUnionSheet){
        HashMap<Integer, ArrayList<Union>> allUnions = new HashMap<>();

        //Lee todas las uniones
        ReadUnion readU = new ReadUnion();
        HashMap<Integer,Union> unions = readU.readUniones(unionSheet);

        //Lee las uniones por peralte
        ReadPeralteUnion readPU = new ReadPeralteUnion();
        HashMap<Integer, ArrayList<PeralteUnion>> peralteUnions = readPU.readUniones(peralteUnionSheet);

        //Asigna las cantidaddes a las uniones
        for (Integer idPeralte_key: peralteUnions.keySet()) {
            ArrayList<Union> arrUnions = new ArrayList<>();
            for (PeralteUnion pu:peralteUnions.get(idPeralte_key)) {

                // A copy per row lets the same union carry a different quantity on each peralte.
                Union union = copiarUnion(unions.get(pu.getUnionId()));
                union.setCantidad(pu.getCantidad());
                arrUnions.add(union);

                //Unión extra
                Union extra = null;
                // The extra union is optional: it is attached only when its id is found in the
                // union map, with adicional 0 and its own quantity.
                if(unions.get(pu.getUnionIdExtra()) != null){
                    extra = copiarUnion(unions.get(pu.getUnionIdExtra()));
                    extra.setAdicional(0);
                    extra.setCantidad(pu.getCantidadExtra());
                    // The extra is reachable only through the main union; it is not added to the
                    // peralte's list as its own entry.
                    union.setUnionExtra(extra);
                }
            }
            allUnions.put(idPeralte_key, arrUnions);
        }
        return allUnions;

    }

    /**
     * Copies id, names, part number, code, description and image paths only. Quantity, adicional
     * and any extra union stay as new Union() leaves them, so callers set them afterwards.
     */
    private Union copiarUnion(Union leida){
        Union union = new Union();
        union.setId(leida.getId());
        union.setNombre(leida.getNombre());
        union.setNoParte(leida.getNoParte());
        union.setCodigo(leida.getCodigo());
        union.setDescription(leida.getDescription());
        union.setImagen(leida.getImagen());
        union.setImagenApp(leida.getImagenApp());
        union.setImagenExcel(leida.getImagenExcel());
        union.setImagenExcelApp(leida.getImagenExcelApp());
        return union;
    }

    /**
     * For each peralte key, builds new Soporte objects from the support sheet, each carrying that
     * row's quantity. Keys that end up with no supports are omitted. Along the way it writes each
     * row's extra quantity, as text, onto every kit listed under that row's kit id.
     */
    private HashMap<Integer, ArrayList<Soporte>> readSoportes(Object soporteSheet, HashMap<Integer, ArrayList<PeralteSoporte>> peralteSoportes, HashMap<Integer, ArrayList<KitSoporteTecho>> kitSoporteTecho){
        HashMap<Integer, ArrayList<Soporte>> allSoportes = new HashMap<>();
        ReadSoporte readS = new ReadSoporte();
        HashMap<Integer,Soporte> soportes = readS.readSoportes(soporteSheet);

        for (Integer idPeralte_key: peralteSoportes.keySet()) {
            ArrayList<Soporte> arrSoportes = new ArrayList<>();

            if (peralteSoportes.containsKey(idPeralte_key)){
                for (PeralteSoporte ps: peralteSoportes.get(idPeralte_key)) {
                    if (kitSoporteTecho.containsKey(ps.getKitExtraId())) {
                        for (KitSoporteTecho kitST : kitSoporteTecho.get(ps.getKitExtraId())) {
                            // These kit objects are the ones held in the kitSoporteTecho field.
                            // When several rows reference the same kit id, the value that remains
                            // comes from the last such row processed, and HashMap key order sets
                            // which row that is.
                            kitST.setCantidadKitExtra(String.valueOf(ps.getCantidadExtra()));
                        }
                    }
                    // The soporte sheet must contain every soporteId listed for a peralte. A new
                    // object per row lets the same soporte carry a different quantity on each
                    // peralte.
                    Soporte leido = soportes.get(ps.getSoporteId());
                    Soporte soporte = new Soporte(leido.getId(), leido.getNombre(), leido.getDescription(), leido.getImagen(),
                            leido.getImagenApp(), leido.getTipo(), ps.getCantidad(), leido.getDistancia());
                    soporte.setNoParte(leido.getNoParte());
                    soporte.setCodigo(leido.getCodigo());
                    soporte.setImagenExcel(leido.getImagenExcel());
                    soporte.setImagenExcelApp(leido.getImagenExcelApp());
                    arrSoportes.add(soporte);
                }
            }
            // Unlike readUniones, a peralte with no supports gets no entry at all.
            if (arrSoportes.size() > 0){
                allSoportes.put(idPeralte_key, arrSoportes);
            }
        }
        return allSoportes;
    }

    /**
     * Curve types are read here first because ReadCurvas needs them, together with the per-key
     * accessory lists, to build the nested curve map.
     */
    private HashMap<Integer, HashMap<Integer, ArrayList<Curva>>> readCurvas(Object curvasSheet, Object tipoCurvasSheet, HashMap<Integer, ArrayList<AccesorioCurvas>> accesoriosCurva){

        ReadTipoCurvas readTC = new ReadTipoCurvas();
        HashMap<Integer, TipoCurva> tiposCurva = readTC.readTipoCurvas(tipoCurvasSheet);

        ReadCurvas readC = new ReadCurvas();
        return readC.readCurvas(curvasSheet, tiposCurva, accesoriosCurva);

    }

    private HashMap<Integer, ArrayList<Peralte>> readPeraltes(Object peralteSheet){
        ReadPeralte readP = new ReadPeralte();
        return readP.readPeraltes(peralteSheet);
    }

    private HashMap<Integer, Acabado> readAcabados(Object acabadosSheet)  {
        ReadAcabado read = new ReadAcabado();
        return read.readAcabados(acabadosSheet);
    }

    /**
     * Opens the resource as an HSSF (.xls) workbook and caches its sheets by index. Each lookup
     * fails on its own: an out-of-range index only prints a message and leaves that field null, so
     * a workbook with fewer than thirteen sheets still loads. A missing resource, an .xlsx file
     * (OfficeXmlFileException) or an I/O error returns null.
     */
    private HSSFWorkbook configFromXLS(String configFileName){
        try {
            InputStream io;

            // Resolved by the class loader, so the name is taken from the classpath root and must
            // not start with a slash.
            io = this.getClass().getClassLoader().getResourceAsStream(configFileName);

            String errorMsg = "No se pudo cargar la configuracion de ";

            HSSFWorkbook book = null;

            if (io != null) {
                book = new HSSFWorkbook(io);

                try {
                    // The workbook's sheet order must match these indexes; moving a sheet sends
                    // its rows to the wrong reader.
                    this.acabadosSheet = book.getSheetAt(0);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "Acabados");
                }

                try {
                    this.peralteSheet = book.getSheetAt(1);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "Peraltes");
                }

                try {
                    this.unionSheet = book.getSheetAt(2);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "Uniones");
                }

                try {
                    this.soporteSheet = book.getSheetAt(3);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "Soportes");
                }

                try {
                    this.peralteUnionSheet = book.getSheetAt(4);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "ParalteUnion");
                }

                try {
                    this.peralteSoporteSheet = book.getSheetAt(5);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "PeralteSoporte");
                }

                try {
                    this.curvasSheet = book.getSheetAt(6);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "Curvas");
                }

                try {
                    this.tipoCurvasSheet = book.getSheetAt(7);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "Tipo-Curvas");
                }

                try {
                    this.puestaTierraSheet = book.getSheetAt(8);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "PuestaTierra");
                }

                try {
                    this.otrosAccesoriosSheet = book.getSheetAt(9);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "OtrosAccesorios");
                }

                try {
                    this.derivacionAccesoriosSheet = book.getSheetAt(10);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "DerivAccesorios");
                }

                try {
                    this.accesoriosCurvasSheet = book.getSheetAt(11);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "AccesoriosCurvas");
                }
                try {
                    this.kitSoporteTechoSheet = book.getSheetAt(12);
                }catch (Exception acabadoExc){
                    System.out.println(errorMsg + "KitSoporteTecho");
                }

            }

            // book is null here only when the resource was not found.
            if (book != null) {
                return book;
            }else{
                System.out.println("Ocurrió un error al intentar leer las hojas de configuracion - HSSF/XLS");
                return null;
            }

        } catch (OfficeXmlFileException e){
            e.printStackTrace();
            System.out.println("Ocurrió un error al intentar leer las hojas de configuracion - HSSF/XLS");
            return null;

        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("Ocurrió un error al intentar abrir el libro de configuracion - HSSF/XLS");
            return null;
        }

    }

    /**
     * The getters return the live maps and lists, not copies, so changes made by callers affect
     * this instance's data.
     */
    public HashMap<Integer, ArrayList<Union>> getUniones() {
        return uniones;
    }

    public HashMap<Integer, ArrayList<Soporte>> getSoportes() {
        return soportes;
    }

    public HashMap<Integer, HashMap<Integer, ArrayList<Curva>>> getCurvas() {
        return curvas;
    }

    public HashMap<Integer, ArrayList<Peralte>> getPeraltes() {
        return peraltes;
    }

    public ArrayList<PuestaTierra> getPuestasTierra() {
        return puestasTierra;
    }

    public ArrayList<OthAccesorios> getOtros() {
        return otros;
    }

    public HashMap<Integer, ArrayList<AccesorioCurvas>> getAccesoriosCurva() {
        return accesoriosCurva;
    }

    public HashMap<Integer, ArrayList<KitSoporteTecho>> getKitSoporteTecho() {
        return kitSoporteTecho;
    }

    public HashMap<Integer, Acabado> getAcabados() {
        return acabados;
    }
}
