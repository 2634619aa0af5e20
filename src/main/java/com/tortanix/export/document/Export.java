package com.tortanix.export.document;

import com.tortanix.Acabado;
import com.tortanix.AccesorioCurvas;
import com.tortanix.Curvas;
import com.tortanix.OthAccesorios;
import com.tortanix.Productos;
import com.tortanix.PuestaTierra;
import com.tortanix.Soporte;
import com.tortanix.Union;
import com.tortanix.cart.Cart;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;
import com.ibm.icu.math.BigDecimal;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Esta clase se encarga de generar el reporte de Excel a la hora de decidir
 * descargar la cotización del cliente.
 */
@SuppressWarnings( "deprecation" )
public class Export
{
	private Logger logger = Logger.getLogger( getClass() );

	private XSSFWorkbook newbook = null;
	private XSSFSheet hoja1 = null;
	private Cart cart = null;
	private String path = "";
	private Configuration config = null;
	private ConfigProperties props;

	/**
	 * These four cells and the current row are shared state: preparaCeldas replaces them for every
	 * entry, insertaDatos writes into them, and rowStyle changes the height of whichever row was
	 * created last.
	 */
	private XSSFRow row = null;
	private XSSFCell codigoColumn = null;
	private XSSFCell descripcionColumn = null;
	private XSSFCell uvColumn = null;
	private XSSFCell cantidadColumn = null;

	private String excelFile = "";
	/**
	 * Set by start() and read through getFlag(); an IOException leaves it false.
	 */
	boolean flag = false;

	/**
	 * Constructor de la clase <code>Export</code>.
	 * 
	 * @param cart
	 *            - Objeto con la informacion del carrito almacenado.
	 * @param path
	 *            - Directorio donde se almacenara el reporte y de donde se va
	 *            extraer
	 * @param config
	 *            - La configuración con la cual se trabajó.
	 * @param props
	 *            - Objeto que contiene los valores de las propiedades del
	 *            sistema
	 */
	public Export( Cart cart, String path, Configuration config, ConfigProperties props )
	{
		this.cart = cart;
		this.path = path;
		this.config = config;
		this.props = props;
	}

	/**
	 * Punto inicial de la generación del reporte en formato Excel. Para un
	 * ejemplo más sencillo y más al grano, consulte el archivo
	 * <code>ExportPDF.java</code>.
	 */
	public void start()
	{
		try
		{
			// One Calendar instant supplies both the file names and the date cell, so they always
			// match.
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat( "dd-MM-yyyy" );

			// The template comes from the classpath root, and all data goes into its first sheet.
			newbook = new XSSFWorkbook( getClass().getClassLoader().getResourceAsStream( "Export.xlsx" ) );

			/**
			 * Detectando la cantidad de entregas ya realizadas para definir el
			 * nombre del Excel
			 */
			for ( int i = 0; i <= 1000; i++ )
			{
				// The first name has no suffix, then "(1)", "(2)" and so on, e.g.
				// Tortanix_dd-MM-yyyy(1).xlsx. If all 1001 names exist, the loop ends on the
				// "(1000)" name, and that file is written over.
				if ( i > 0 )
				{
					excelFile = "Tortanix_" + sdf.format( cal.getTime() ) + "(" + i + ").xlsx";
				}
				else
				{
					excelFile = "Tortanix_" + sdf.format( cal.getTime() ) + ".xlsx";
				}
				File fichero = new File( path + excelFile );
				if ( !fichero.exists() )
				{
					break;
				}
			}

			/**
			 * Detectando la cantidad de entregas ya realizadas para definir el
			 * nombre del PDF
			 */
			String pdfFile = "";
			for ( int i = 0; i <= 1000; i++ )
			{
				if ( i > 0 )
				{
					pdfFile = "Tortanix_" + sdf.format( cal.getTime() ) + "(" + i + ").pdf";
				}
				else
				{
					pdfFile = "Tortanix_" + sdf.format( cal.getTime() ) + ".pdf";
				}
				File fichero = new File( path + pdfFile );
				if ( !fichero.exists() )
				{
					break;
				}
			}

			hoja1 = newbook.getSheetAt( 0 );

			// Row 0 holds the date in column 4. Product entries start at row 5.
			row = hoja1.createRow( 0 );
			XSSFCell date = row.createCell( 4 );
			XSSFCellStyle style = newbook.createCellStyle();
			style.setAlignment( XSSFCellStyle.ALIGN_RIGHT );
			style.setVerticalAlignment( XSSFCellStyle.VERTICAL_CENTER );
			date.setCellStyle( style );
			date.setCellValue( "FECHA: " + sdf.format( cal.getTime() ) );

			// Next free row. Every insertaDatos call returns the moved index, so each call must
			// assign it back.
			int index = 5;

			for ( Productos prod : cart.getMisProductos() )
			{
				Double metros = prod.getMetros().doubleValue();
				Double tramosProps = props.getTramos();

				// Number of tramos is metros / tramo length, rounded up by insertaDatos, e.g. 25 /
				// 3.0 = 8.33, giving 9.
				BigDecimal metros2 = new BigDecimal( metros.doubleValue() / tramosProps.doubleValue() );
				metros = Math.ceil( metros2.doubleValue() );

				// The label shows the decimal part only when it is nonzero: 3.0 gives "Tramo de 3
				// metros", 2.5 gives "Tramo de 2.5 metros".
				String tramosText = "" + props.getTramos();
				String[] tramosAll = tramosText.split( "\\." );

				// A charola row is written only when the charola has a non-blank name.
				if ( prod.getCharola() != null && StringUtils.trimToNull( prod.getCharola().getNombre() ) != null )
				{
					String tramosText2 = "Tramo de";
					if ( Integer.parseInt( tramosAll[1] ) > 0 )
					{
						tramosText2 += " " + tramosText + " metros";
					}
					else
					{
						tramosText2 += " " + tramosAll[0] + " metros";
					}

					index = insertaDatos( index, prod.getCharola().getNombre(),
							prod.getCharola().getRefComercial(), prod.getCharola().getDescripcion(),
							prod.getCharola().getImagenExcel(), prod.getCharola().getImagenExcelApp(), tramosText2,
							metros2 );
				}

				for ( Union union : prod.getUniones() )
				{
					BigDecimal resultado = new BigDecimal( union.getResultadoFormula() );
					index = insertaDatos( index, union.getNombre(), union.getCodigo(), union.getDescription(),
							union.getImagenExcel(), union.getImagenExcelApp(), "Pieza", resultado );

					// The extra union gets the quantity computed for it in the details table.
					if ( union.getUnionExtra() != null )
					{
						Union unionExtra = union.getUnionExtra();
						index = insertaDatos( index, unionExtra.getNombre(), unionExtra.getCodigo(),
								unionExtra.getDescription(), unionExtra.getImagenExcel(),
								unionExtra.getImagenExcelApp(), "Pieza", new BigDecimal( unionExtra.getResultadoFormula() ) );
					}

					if ( union.getAdicional() > 0 )
					{
						// The finish code is the first word of the first Acabado name found inside
						// the union code. The order comes from the key set.
						String codigoAcabado = "";
						// leyendo los acabados
						for ( int key : config.getAcabados().keySet() )
						{
							Acabado acabado = config.getAcabados().get( key );
							String[] temp = acabado.getNombre().split( " " );
							if ( StringUtils.contains( union.getCodigo(), temp[0] ) )
							{
								codigoAcabado = temp[0];
								break;
							}
						}
						
						if ( StringUtils.trimToNull( codigoAcabado ) != null )
						{
							// Holds accessory ids already listed, so each additional accessory
							// appears once per union. Quantity is ceil(metros / tramo) ×
							// adicional, e.g. 9 × 2 = 18.
							Set<String> ready = new HashSet<String>();
							for ( OthAccesorios accesorios : config.getOtrosList() )
							{
								if ( accesorios.isAccesorioAdicional() && !ready.contains( String.valueOf( accesorios.getId() ) ) )
								{
									if ( StringUtils.equalsIgnoreCase( accesorios.getAcabado(), codigoAcabado ) )
									{
										int metros3 = (int) Math.ceil( metros2.doubleValue() );
										int res1 = metros3 * union.getAdicional();
										BigDecimal res = new BigDecimal( res1 );
										index = insertaDatos( index, accesorios.getNombre(), accesorios.getCodigo(), accesorios.getDescripcion(),
												accesorios.getImagenExcel(), accesorios.getImagenExcelApp(), "Pieza", res );
										ready.add( String.valueOf( accesorios.getId() ) );
									}
								}
							}
						}

					}

				}

				for ( Soporte soporte : prod.getSoportes() )
				{
					// Entries with an empty id write no row.
					if ( !soporte.getId().equals( "" ) )
					{
						BigDecimal resultado = new BigDecimal( soporte.getResultadoFormula() );
						index = insertaDatos( index, soporte.getNombre(), soporte.getCodigo(), soporte.getDescription(),
								soporte.getImagenExcel(), soporte.getImagenExcelApp(), "Pieza", resultado );

						// Kit rows are written without images.
						if ( soporte.getKitSoporteTecho() != null
								&& !soporte.getKitSoporteTecho().getKitExtraID().equals( "" ) )
						{
							index = insertaDatos( index, soporte.getKitSoporteTecho().getNombre(), soporte.getKitSoporteTecho().getCodigo(),
									soporte.getKitSoporteTecho().getDescripcion(), "", "", "Pieza",
									new BigDecimal( soporte.getKitSoporteTecho().getResultado() ) );
						}
					}
				}

				for ( Curvas curva : prod.getCurvas() )
				{
					if ( !curva.getCurvaId().equals( "" ) )
					{
						BigDecimal resultado = new BigDecimal( String.valueOf( curva.getCantidad() ) );
						index = insertaDatos( index, curva.getNombreCurva(), curva.getCodigo(),
								curva.getDescripcion(), curva.getImagenExcel(), curva.getImagenExcelApp(), "Pieza",
								resultado );

						if ( curva.getAccesorios().size() > 0 )
						{
							for ( AccesorioCurvas accesorio : curva.getAccesorios() )
							{
								if ( !accesorio.getId().equals( "" ) )
								{
									// Both factors are truncated to int before the product, e.g. 3
									// curves × 2 minimum = 6.
									BigDecimal res = new BigDecimal( String.valueOf( curva.getCantidad().intValue()
											* accesorio.getCantidadMinima().intValue() ) );
									index = insertaDatos( index, accesorio.getNombre(), accesorio.getCodigo(),
											accesorio.getDescripcion(), accesorio.getImagenExcel(),
											accesorio.getImagenExcelApp(), "Pieza", res );
								}
							}
						}
					}
				}

				for ( PuestaTierra pt : prod.getPuestaTierra() )
				{
					if ( !pt.getId().equals( "" ) )
					{
						BigDecimal resultado = new BigDecimal( pt.getResultadoFormula() );
						index = insertaDatos( index, pt.getNombre(), pt.getCodigo(), pt.getDescripcion(),
								pt.getImagenExcel(), pt.getImagenExcelApp(), "Pieza", resultado );
					}
				}
			}

			for ( OthAccesorios accesorio : cart.getOtros() )
			{
				if ( !accesorio.getId().equals( "" ) )
				{
					BigDecimal resultado = new BigDecimal( accesorio.getCantidad().intValue() );
					index = insertaDatos( index, accesorio.getNombre(), accesorio.getCodigo(), accesorio.getDescripcion(),
							accesorio.getImagenExcel(), accesorio.getImagenExcelApp(), "Pieza", resultado );

					// This kit row is added when its kit extra id is empty, and it reuses the
					// accessory quantity.
					if ( accesorio.getKitSalidaTubo() != null
							&& accesorio.getKitSalidaTubo().getKitExtraID().equals( "" ) )
					{
						index = insertaDatos( index, accesorio.getKitSalidaTubo().getNombre(), accesorio
								.getKitSalidaTubo().getCodigo(), accesorio.getKitSalidaTubo().getDescripcion(), "", "",
								"Pieza", resultado );
					}
				}
			}

			// The slogan goes one row below the last entry, which leaves a blank row between them.
			row = hoja1.createRow( index + 1 );
			XSSFCell slogan = row.createCell( 1 );

			slogan.setCellValue( "En Compromiso y Experiencia ¡Somos tu Canal!" );

			// The output file is created only once every row is built, and it is closed even when
			// writing fails.
			try ( FileOutputStream fileOut = new FileOutputStream( path + excelFile ) )
			{
				newbook.write( fileOut );
				fileOut.flush();
			}
		}
		catch ( OfficeXmlFileException e )
		{
			logger.warn( e );
			logger.warn( "Ocurrió un error al intentar escribir el reporte" );
			flag = false;
			return;
		}
		catch ( IOException e )
		{
			logger.warn( e );
			logger.warn( "Ocurrió un error al intentar escribir el reporte" );
			flag = false;
			return;
		}

		flag = true;
	}

	/**
	 * Each entry uses two rows: a 4-pt spacer, then the data row. Starting at index 5, the spacer
	 * is row 5, the data is row 6, and the call returns 7.
	 */
	private int insertaDatos( int index, String nombre, String codigo, String descripcion, String imagen,
			String imagenApp, String UV, BigDecimal resultadoFormula )
	{
		index = addCeldaBtwn( index );
		preparaCeldas( index );

		codigoColumn.setCellValue( codigo );
		descripcionColumn.setCellValue( descripcion );

		/**
		 * Si el nombre de la imagen es diferente al logo, la añadimos para
		 * vista normal y vista para la GM
		 */
		if ( StringUtils.trimToNull( imagen ) != null & imagenExist( imagen ) )
		{
			añadirImagen( imagen, index, 2 );
		}

		// The single & still calls imagenExist for blank names. The blank check keeps the result
		// false.
		if ( StringUtils.trimToNull( imagenApp ) != null & imagenExist( imagenApp ) )
		{
			añadirImagen( imagenApp, index, 3 );
		}

		uvColumn.setCellValue( UV );

		// Quantities round up to whole pieces and are stored as text, e.g. 8.33 becomes "9".
		Double cantidad = Math.ceil( resultadoFormula.doubleValue() );

		cantidadColumn.setCellValue( String.valueOf( cantidad.intValue() ) );

		return index += 1;
	}

	private int addCeldaBtwn( int index )
	{
		row = hoja1.createRow( index );
		rowStyle( 4.0f );
		return index += 1;
	}

	@SuppressWarnings( "resource" )
	private void añadirImagen( String url, int index, int column )
	{
		if ( StringUtils.trimToNull( url ) == null )
		{
			return;
		}
		// Skips the default logo, whatever folder its path names.
		if ( StringUtils.contains( url.trim(), "logo-mini.png" ) )
		{
			return;
		}
		try
		{
			// A path without a leading "/" resolves relative to this class's package.
			InputStream image = getClass().getResourceAsStream( url );
			ByteArrayOutputStream img_bytes = new ByteArrayOutputStream();
			int b;
			while ( ( b = image.read() ) != -1 )
				img_bytes.write( b );
			image.close();

			// Every image is registered as PNG.
			int my_picture_id = newbook.addPicture( img_bytes.toByteArray(), XSSFWorkbook.PICTURE_TYPE_PNG );
			XSSFDrawing drawing = hoja1.createDrawingPatriarch();
			XSSFClientAnchor my_anchor = new XSSFClientAnchor();
			my_anchor.setCol1( column );
			my_anchor.setRow1( index );
			XSSFPicture my_picture = drawing.createPicture( my_anchor, my_picture_id );
			my_picture.resize( 1, 1 );

			// rowStyle sets the height of the data row created by preparaCeldas, making room for
			// the picture.
			rowStyle( 90.0f );
		}
		catch ( FileNotFoundException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Columns 2 and 3 are left without cells so images can be anchored there.
	 */
	private void preparaCeldas( int index )
	{
		row = hoja1.createRow( index );
		codigoColumn = row.createCell( 0 );
		descripcionColumn = row.createCell( 1 );
		uvColumn = row.createCell( 4 );
		cantidadColumn = row.createCell( 5 );

		codigoColumn.setCellStyle( cellStyle() );
		descripcionColumn.setCellStyle( cellStyle() );
		uvColumn.setCellStyle( cellStyle() );
		cantidadColumn.setCellStyle( cellStyle() );
	}

	private CellStyle cellStyle()
	{
		// Returns a new style object on every call: four per data row.
		XSSFCellStyle style = newbook.createCellStyle();
		style.setWrapText( true );
		style.setAlignment( XSSFCellStyle.ALIGN_CENTER );
		style.setVerticalAlignment( XSSFCellStyle.VERTICAL_CENTER );
		return style;
	}

	private void rowStyle( float height )
	{
		row.setHeightInPoints( height );
	}

	/**
	 * Función que se encarga de verificar la existencia de una imagen.
	 * 
	 * @param url
	 *            Directorio de la imagen a verificar.
	 * @return TRUE si existe y FALSE si no se encuentra la imagen.
	 */
	private boolean imagenExist( String url )
	{
		String path = "";
		try
		{
			// The image exists when the resource resolves. A missing resource makes getPath throw,
			// which ends in false.
			path = getClass().getResource( url ).getPath();
		}
		catch ( Exception e )
		{
			return false;
		}
		return true;
	}

	/**
	 * Función que retorna el valor FLAG el cual indica si se creó el Excel
	 * satisfactoriamente.
	 */
	public boolean getFlag()
	{
		return flag;
	}

	/**
	 * Función que retorna el nombre del archivo Excel generado durante este
	 * proceso. <code>Ejemplo: Tortanix_dd-MM-yyyy.xlsx</code>
	 */
	public String getFileName()
	{
		// Empty until start() has chosen a name.
		return excelFile;
	}
}
