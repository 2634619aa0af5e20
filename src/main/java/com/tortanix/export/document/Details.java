/*
 * Builds a window that lists the cart's products and their accessories as table rows, and lets the
 * user delete single rows, empty the cart or export it to a spreadsheet. getData turns the cart
 * into rows and quantities. It also fills mapDetails with a row-to-item key, which the Eliminar
 * handler reads to find what to remove. After each removal the table is rebuilt from getData, so
 * rows and keys stay in step. The export runs on a SwingWorker and reports back on the event
 * thread.
 */
package com.tortanix.export.document;

import com.tortanix.Acabado;
import com.tortanix.AccesorioCurvas;
import com.tortanix.Curvas;
import com.tortanix.KitSoporteTecho;
import com.tortanix.OthAccesorios;
import com.tortanix.Productos;
import com.tortanix.PuestaTierra;
import com.tortanix.Soporte;
import com.tortanix.Union;
import com.tortanix.cart.Cart;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;
import com.tortanix.window.Template;
import com.ibm.icu.math.BigDecimal;
import com.relative.layout.RelativeLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang3.StringUtils;

public class Details extends JFrame{
	
	/**
	 * Shared with the export and with every rebuild of the table: the delete handlers change this
	 * cart in place, and getData reads it again.
	 */
	private Cart cart;
	private Configuration config;
	private ConfigProperties props;

	private JPanel mainPanel;
	private JPanel extraPanel;
	/**
	 * Animated loader beside the buttons, shown only while an export is running.
	 */
	private JLabel loading;
	private JTable table;
	private JButton borrarTodoButton;
	private JButton borrarButton;
	private JButton backButton;
	private JButton btnExportarAExcel;
	private JScrollPane scrollpane;
	/**
	 * Header names, filled once in buildMainPanel and reused each time the Eliminar handler builds
	 * a new JTable.
	 */
	private Vector<String> columns = new Vector<>();
	
	/**
	 * Maps a table row number to the key of the cart item that row came from. getData replaces it
	 * on every call, so it only describes the table built from that call.
	 */
	private HashMap<Integer, String> mapDetails = new HashMap<>();
	
	/**
	 * buildMainPanel must run before buildMainExtraPanel. It fills columns and creates mainPanel,
	 * table and scrollpane, which the extra panel's handlers use when clicked.
	 */
	public Details(Cart cart, Configuration config, ConfigProperties props) {
		this.cart = cart;
		this.config = config;
		this.props = props;
		setTitle("Mis Productos");
		setResizable(false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		Template template = new Template("Mis Productos");
		template.setMainPanel(buildMainPanel());
		template.addPanels();
		template.replaceMainExtraPanel(buildMainExtraPanel());
		// The window takes 80% of the screen in each direction, e.g. 1920×1080 gives 1536×864.
		Double width = screenSize.width * 0.8;
		Double height = screenSize.height * 0.8;
		add(template);
		setSize(width.intValue(), height.intValue());
	}

	/**
	 * Builds the button row. Each handler acts on the shared fields, so it sees whichever table,
	 * scrollpane and cart the frame holds at click time.
	 */
	private JPanel buildMainExtraPanel() {
		RelativeLayout rl = new RelativeLayout(0, 20);
		
		this.extraPanel = new JPanel();
		this.extraPanel.setBackground(Color.white);
		this.extraPanel.setLayout(rl);
		
		this.loading = new JLabel(new ImageIcon(getClass().getResource("/images/loader.gif")));
		this.loading.setVisible(false);
		this.borrarTodoButton = new JButton("Eliminar Todo");
		// Empties the whole cart and closes the window; the table is detached first, so nothing is
		// left showing the old rows.
		this.borrarTodoButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				cart.borrarTodo();
				scrollpane.getViewport().remove(table);
				mainPanel.remove(table);
				JOptionPane.showMessageDialog(null, "Se han eliminado todos sus productos");
				exit();
			}
		});
		
		this.borrarButton = new JButton("Eliminar");
		this.borrarButton.setEnabled(false);
		// Starts disabled and is enabled by the table's selection listener. It is disabled again
		// after each successful removal.
		this.borrarButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// With no product list, or an empty one, the button is turned off and nothing is
				// looked up.
				if(cart.getMisProductos() == null) {
					borrarButton.setEnabled(false);
					return;
				}
				if(cart.getMisProductos().size() == 0) {
					borrarButton.setEnabled(false);
					return;
				}
				// getSelectedRow returns -1 with no selection, and no key -1 is ever stored, so
				// nothing is removed then.
				int selectedRow = table.getSelectedRow();
				boolean found = false;
				// A row number with no entry in mapDetails gives null, and the click does nothing.
				String line = mapDetails.get(selectedRow);
				if(line == null) {
					return;
				}
				// A two-part key comes from the loose accessories in cart.getOtros() and their
				// tube kits ("6000;index"). A three-part key comes from a product, in the order
				// productIndex, typeCode, index in its list.
				String[] product = line.split(";");
				if(product.length == 2) {
					String tipo = product[0];
					String indice = product[1];
					// Only the type code 6000 is acted on for two-part keys; any other code leaves
					// found false.
					if(StringUtils.equals(tipo,  "6000")) {
						cart.getOtros().remove(Integer.parseInt(indice));
						found = true;
					}
				}else {
					String indice = product [0];
					String tipo = product[1];
					String indice2 = product [2];
					
					// The first key field is the product's position as counted in getData; the
					// third field is ignored for type 1000, which clears the product's charola
					// instead of removing from a list.
					Productos producto = cart.getMisProductos().get(Integer.parseInt(indice));
					
					// The found flag makes sure only the first matching type code acts, though
					// each key carries a single code anyway.
					if(StringUtils.equals(tipo,  "1000") && !found) {
						producto.setCharola(null);
						found = true;
					}
					if(StringUtils.equals(tipo,  "2000") && !found) {
						producto.getUniones().remove(Integer.parseInt(indice2));
						found = true;
					}
					
					if(StringUtils.equals(tipo, "3000") && !found) {
						producto.getSoportes().remove(Integer.parseInt(indice2));
						found = true;
					}
					
					// Curve rows (4000) and curve accessory rows (4500) both carry the curve's
					// index, so deleting an accessory row removes the whole curve with all its
					// accessories.
					if(( StringUtils.equals(tipo, "4000") || StringUtils.equals(tipo, "4500") ) && !found) {
						producto.getCurvas().remove(Integer.parseInt(indice2));
						found = true;
					}
					
					if(StringUtils.equals(tipo,  "5000") && !found) {
						producto.getPuestaTierra().remove(Integer.parseInt(indice2));
						found = true;
					}
					
				}
				// Only a real removal rebuilds the table. getData reruns over the changed cart and
				// replaces mapDetails, so later row numbers point to the right items.
				if(found) {
					JOptionPane.showMessageDialog(null, "Se ha eliminado el producto de su lista");
					scrollpane.getViewport().remove(table);
					mainPanel.remove(table);
					table = new JTable(getData(cart), columns);
					// The new JTable has its own selection model, so the listener that enables
					// Eliminar must be attached again.
					table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
						
						@Override
						public void valueChanged(ListSelectionEvent e) {
							borrarButton.setEnabled(true);
						}
					});
					scrollpane.getViewport().add(table);
					mainPanel.revalidate();
					mainPanel.repaint();
					borrarButton.setEnabled(false);
				}
				
				
			}
		});
		
		this.btnExportarAExcel = new JButton("Exportar a Excel");
		btnExportarAExcel.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The export runs off the event thread so the window stays responsive while the
				// file is written.
				SwingWorker worker = new SwingWorker(){

					@Override
					protected Object doInBackground() throws Exception {
						// doInBackground runs on a worker thread, so showing the loader is handed
						// to the event thread.
						SwingUtilities.invokeLater(() -> loading.setVisible(true));		
						// The target is the Desktop folder under user.home, with a backslash or
						// slash separator chosen by whether os.name contains the text "win".
						String os = System.getProperty("os.name");
						String path = "";
						if(StringUtils.contains(os, "win")) { //Windows
							path = System.getProperty("user.home") + "\\Desktop\\";
						}else {
							path = System.getProperty("user.home") + "/Desktop/";
						}
						writeExcel(path);
						return null;
					}
				};
				worker.execute();
		
			}
		});
		
		this.backButton = new JButton("Regresar");
		backButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				exit();
			}
		});
		
		// All five components get the same RelativeLayout constraint of 16.0.
		this.extraPanel.add(borrarButton, new Float(16.0));
		this.extraPanel.add(borrarTodoButton, new Float(16.0));
		this.extraPanel.add(btnExportarAExcel, new Float(16.0));
		this.extraPanel.add(backButton, new Float(16.0));
		this.extraPanel.add(loading, new Float(16.0));
		return extraPanel;
	}

	/**
	 * Creates the table panel and sizes each column to its widest cell, all scaled down to 80%.
	 */
	private JPanel buildMainPanel() {
		RelativeLayout rl = new RelativeLayout(0, 20);
		rl.setFill(true);
		rl.setAlignment(new Float(50.0));
		this.mainPanel = new JPanel();
		this.mainPanel.setBackground(Color.white);
		this.mainPanel.setLayout(rl);
		
		columns.addElement("Referencia");
		columns.addElement("Ref Comercial");
		columns.addElement("Descripción Mayúsculas");
		columns.addElement("UV");
		columns.addElement("Cantidad");
		this.table = new JTable(getData(cart), columns);
		// Reads borrarButton only when the selection changes, by which time buildMainExtraPanel
		// has created it.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				borrarButton.setEnabled(true);
			}
		});

		for (int column = 0; column < table.getColumnCount(); column++) {
			TableColumn tableColumn = table.getColumnModel().getColumn(column);
			// The width starts at 80% of the column's minimum and is capped at 80% of its maximum.
			int preferredWidth = (int) (tableColumn.getMinWidth() * 0.8);
			int maxWidth = (int) (tableColumn.getMaxWidth() * 0.8);
			for (int row = 0; row < table.getRowCount(); row++) {
				TableCellRenderer cellRenderer = table.getCellRenderer(row, column);
				Component c = table.prepareRenderer(cellRenderer, row, column);
				// Each cell's rendered preferred width plus the intercell gap is scaled by 0.8.
				// For example, a 200 px cell with a 1 px gap gives 160. The loop keeps the largest
				// such value.
				int width = (int) ((c.getPreferredSize().width + table.getIntercellSpacing().width)*0.8);
				preferredWidth = Math.max(preferredWidth, width);
				// Once the cap is reached no wider cell can matter, so the remaining rows are
				// skipped.
				if (preferredWidth >= maxWidth) {
					preferredWidth = maxWidth;
					break;
				}
			}
			tableColumn.setPreferredWidth(preferredWidth);
		}

		this.scrollpane = new JScrollPane();
		this.scrollpane.getViewport().add(table);
		this.mainPanel.add(scrollpane, new Float(90.0));
		return mainPanel;
	}

	/**
	 * Walks each product in cart order, then the cart's loose accessories, adding one row of five
	 * strings per item. Most computed quantities are also stored back on the item through
	 * setResultadoFormula or setResultado.
	 */
	public Vector<Vector<String>> getData(Cart cart) {
		mapDetails = new HashMap<>();
		int indexRowTable = 0;
		int indiceProducto = 0;
		int indiceIndependiente = 0;
		Vector<Vector<String>> all = new Vector<>();
		Vector<String> vector = null;
		// Every item of a product is scaled by tramosTotal, the number of whole sections needed to
		// cover its metres.
		for(Productos prod : cart.getMisProductos()) {
			Double metros = prod.getMetros().doubleValue();
			Double tramosProps = props.getTramos();
			// Sections are rounded up, e.g. 7 metres with sections of 3.0 gives 2.33, so 3
			// sections.
			BigDecimal metros2 = new BigDecimal((metros / tramosProps));
			metros = Math.ceil(metros2.doubleValue());
			int tramosTotal = metros.intValue();
			// The section length is printed as a string and split at the dot. With 3.0 the
			// fractional part is "0", so the label shows "3". With 2.5 it is "5", so the label
			// shows "2.5".
			String tramosText = ""+props.getTramos();
			String[] tramosAll = tramosText.split("\\.");
			// A charola gets a row only when it is marked for display and has a positive id.
			if(prod.getCharola() != null) {
				if(prod.getCharola().isShowInDetails() && (prod.getCharola().getId() > 0)) {
					vector = new Vector<String>();
					vector.addElement(prod.getCharola().getNombre());
					vector.addElement(prod.getCharola().getRefComercial());
					vector.addElement(prod.getCharola().getDescripcion());
					if(Integer.parseInt(tramosAll[1]) > 0) {
						vector.addElement("Tramo de "+tramosText + " metros");
					}else {
						vector.addElement("Tramo de "+tramosAll[0] + " metros");
					}
					vector.addElement(String.valueOf(tramosTotal));
					prod.getCharola().setResultadoFormula(String.valueOf(tramosTotal));
					all.add(vector);
					// Each row's key in mapDetails is "productIndex;typeCode;index", the index being
					// the item's place in its list. The Eliminar handler splits it on ";" to find
					// what to remove, so the field order and the type codes 1000-6000 must match
					// that handler.
					mapDetails.put(indexRowTable, indiceProducto+";1000;"+ indiceIndependiente);
					indexRowTable++;
					indiceIndependiente++;
				}
			}
			
			// A shown union can add up to three kinds of rows: its own, its extra union, and any
			// additional accessories. All of them carry the union's index, so deleting any of them
			// removes the union.
			if(prod.getUniones() != null) {
				for(Union union : prod.getUniones()) {
					if(union.isShowInDetails()) {
						indiceIndependiente = 0;
						vector = new Vector<String>();
						vector.addElement(union.getNombre());
						vector.addElement(union.getCodigo());
						vector.addElement(union.getDescription());
						vector.addElement("Pieza");
						// Union quantity is sections times its per-section count, e.g. 3 sections
						// × 2 = 6.
						vector.addElement(String.valueOf(tramosTotal*union.getCantidad()));
						union.setResultadoFormula(String.valueOf(tramosTotal*union.getCantidad()));
						all.add(vector);
						mapDetails.put(indexRowTable, indiceProducto+";2000;"+prod.getUniones().indexOf(union));
						indexRowTable++;
						
						if(union.getUnionExtra() != null) {
							Union unionExtra = union.getUnionExtra();
							vector = new Vector<String>();
							vector.addElement(unionExtra.getNombre());
							vector.addElement(unionExtra.getCodigo());
							vector.addElement(unionExtra.getDescription());
							vector.addElement("Pieza");
							// The extra union adds the parent's adicional to its own count per
							// section, e.g. 3 × (1 + 2) = 9.
							vector.addElement(String.valueOf(tramosTotal * (unionExtra.getCantidad() + union.getAdicional())));
							unionExtra.setResultadoFormula(String.valueOf(tramosTotal * (unionExtra.getCantidad() + union.getAdicional())));
							all.add(vector);
							mapDetails.put(indexRowTable, indiceProducto+";2000;"+prod.getUniones().indexOf(union));
							indexRowTable++;
						}
						if(union.getAdicional() > 0) {
							//llegar al codigo de las uniones
							String codigoAcabado = "";
							// Finds the finish code as the first word of the first Acabado name,
							// in the map's key iteration order, that appears inside the union's
							// code.
							for(int key : this.config.getAcabados().keySet()) {
								Acabado acabado = this.config.getAcabados().get(key);
								String[] temp = acabado.getNombre().split(" ");
								if(StringUtils.contains(union.getCodigo(), temp[0])) {
									codigoAcabado = temp[0];
									break;
								}
							}
							// With no finish code found, no additional accessory rows are added.
							if(StringUtils.trimToNull(codigoAcabado) != null) {
								// Holds the ids already listed for this union, so each matching
								// additional accessory appears at most once per union, with
								// sections × adicional pieces.
								Set<String> ready = new HashSet<>();
								for(OthAccesorios accesorios: this.config.getOtrosList()) {
									if(accesorios.isAccesorioAdicional() && !ready.contains(String.valueOf(accesorios.getId())) && StringUtils.equalsIgnoreCase(accesorios.getAcabado(), codigoAcabado)) {
										vector = new Vector<String>();
										vector.addElement(accesorios.getNombre());
										vector.addElement(accesorios.getCodigo());
										vector.addElement(accesorios.getDescripcion());
										vector.addElement("Pieza");
										vector.addElement(String.valueOf(tramosTotal * union.getAdicional()));
										all.add(vector);
										ready.add(String.valueOf(accesorios.getId()));
										mapDetails.put(indexRowTable, indiceProducto+";2000;"+prod.getUniones().indexOf(union));
										indexRowTable++;
									}
								}
							}			
						}
						indiceIndependiente++;
					}
				
				}
			}
		
			// uv and tramosSoporte are reused across the loop; each shown soporte overwrites them
			// before its row is built.
			if(prod.getSoportes() != null) {				
				Double tramosSoporte = 0.0;
				int uv = 0;
				for(Soporte soporte: prod.getSoportes()) {
					if(soporte.isShowInDetails()) {
						// Only these three names, compared trimmed and upper-cased, use the
						// width-based formula; every other soporte is sections × count, rounded
						// up.
						if (StringUtils.equals(soporte.getNombre().trim().toUpperCase(),"SUJETADOR UNIVERSAL")
								|| StringUtils.equals(soporte.getNombre().trim().toUpperCase(),"UNICANAL DE 4X2")
								|| StringUtils.equals(soporte.getNombre().trim().toUpperCase(),"UNICANAL DE 4X4")) {
								
							// The width is taken in millimetres, converting from inches by 25.4
							// when the config is not metric, and 100 is added.
							if(props.isMilimetros()) {
								tramosSoporte = Double.parseDouble(String.valueOf(prod.getAncho() + 100)); //Ancho de la charola
							}else {
								tramosSoporte = Double.parseDouble(String.valueOf((prod.getAncho() * 25.4) + 100)); //Ancho de la charola
							}		
							double cantidad = tramosTotal * soporte.getCantidad();
							// Pieces per 3000 mm are floored, then the needed count is divided by
							// that and rounded up. For example, width 300 mm gives 400, and
							// 3000/400 is 7.5, floored to 7. With 3 sections × 2 = 6, that gives
							// 6/7, rounded up to 1.
							tramosSoporte = 3000.0 / tramosSoporte;
							tramosSoporte = Math.floor(tramosSoporte);
							tramosSoporte = cantidad / tramosSoporte;
							tramosSoporte = Math.ceil(tramosSoporte);
							uv = tramosSoporte.intValue();
							
						}else {		
							tramosSoporte = Math.ceil(tramosTotal * soporte.getCantidad());
							uv = tramosSoporte.intValue();
						}
						indiceIndependiente = 0;
						vector = new Vector<String>();
						vector.addElement(soporte.getNombre());
						vector.addElement(soporte.getCodigo());
						vector.addElement(soporte.getDescription());
						vector.addElement("Pieza");
						vector.addElement(String.valueOf(uv));
						soporte.setResultadoFormula(String.valueOf(uv));
						all.add(vector);
						mapDetails.put(indexRowTable, indiceProducto+";3000;"+prod.getSoportes().indexOf(soporte));
						indexRowTable++;
						indiceIndependiente++;
					}
					
					// This check sits outside the isShowInDetails test, so a soporte that is not
					// shown still lists its roof kit when the kit name is not empty.
					if(soporte.getKitSoporteTecho() != null) {
						KitSoporteTecho kit = soporte.getKitSoporteTecho();
						if(!StringUtils.equals(kit.getNombre(), "")) {
							indiceIndependiente = 0;
							vector= new Vector<String>();
							vector.addElement(kit.getNombre());
							vector.addElement(kit.getCodigo());
							vector.addElement(kit.getDescripcion());
							vector.addElement("Pieza");
							// The kit count is stored as text and parsed as an integer, so a
							// non-integer value makes parseInt throw; the result is sections ×
							// that count.
							int cantidadKit = (tramosTotal * Integer.parseInt(kit.getCantidadKitExtra()));
							kit.setResultado(String.valueOf(cantidadKit));
							vector.addElement(String.valueOf(cantidadKit));
							all.add(vector);
							// The roof kit row stands for its soporte, as a union's extra rows stand for
							// the union.
							mapDetails.put(indexRowTable, indiceProducto+";3000;"+prod.getSoportes().indexOf(soporte));
							indexRowTable++;
							indiceIndependiente++;

						}
					}
					
				}
			}
			
			if(prod.getCurvas() != null) {
				
				for(Curvas curva: prod.getCurvas()) {
					if(curva.isShowInDetails()) {
						indiceIndependiente = 0;
						vector = new Vector<String>();
						vector.addElement(curva.getNombreCurva());
						vector.addElement(curva.getCodigo());
						vector.addElement(curva.getDescripcion());
						vector.addElement("Pieza");
						// Curve quantities are taken as stored and are not scaled by sections.
						vector.addElement(String.valueOf(curva.getCantidad()));
						all.add(vector);
						mapDetails.put(indexRowTable, indiceProducto+";4000;"+prod.getCurvas().indexOf(curva));
						indexRowTable++;
						indiceIndependiente++;
						if(curva.getAccesorios().size() > 0) {
							for(AccesorioCurvas accesorio: curva.getAccesorios()) {
								// Each accessory needs the curve count times its minimum, e.g. 2
								// curves × 3 = 6.
								int res = (curva.getCantidad() * accesorio.getCantidadMinima());
								indiceIndependiente = 0;
							vector = new Vector<String>();
							vector.addElement(accesorio.getNombre());
							vector.addElement(accesorio.getCodigo());
							vector.addElement(accesorio.getDescripcion());
							vector.addElement("Pieza");
							vector.addElement(String.valueOf(res));
							all.add(vector);
							mapDetails.put(indexRowTable, indiceProducto+";4500;"+prod.getCurvas().indexOf(curva));
							indexRowTable++;
							indiceIndependiente++;
							}
						}
					}
				}
			}
			
			if(prod.getPuestaTierra() != null) {
				for(PuestaTierra pt : prod.getPuestaTierra()) {
					// The piece count is computed for every grounding item, shown or not: coverage
					// over spacing, rounded up. For example, 25 over 10 is 2.5, so 3 pieces. Both
					// strings must parse as doubles.
					Double distanciaEntre = Double.parseDouble(pt.getDistanciaEntre());
					Double distanciaCubre = Double.parseDouble(pt.getDistanciaCubre());
					Double numeroPiezas = distanciaCubre/distanciaEntre;
					numeroPiezas = Math.ceil(numeroPiezas);
					int res = numeroPiezas.intValue();
					if(pt.isShowInDetails()) {
						indiceIndependiente = 0;
						vector = new Vector<String>();
						vector.addElement(pt.getNombre());
						vector.addElement(pt.getCodigo());
						vector.addElement(pt.getDescripcion());
						vector.addElement("Pieza");
						pt.setResultadoFormula(String.valueOf(res));
						vector.addElement(String.valueOf(res));
						all.add(vector);
						mapDetails.put(indexRowTable, indiceProducto+";5000;"+prod.getPuestaTierra().indexOf(pt));
						indexRowTable++;
						indiceIndependiente++;
					}
					
				}
			}
			// Counted once per product whether or not it produced rows, so the key's first field
			// matches the product's position in getMisProductos.
			indiceProducto++;
		}
		// Loose accessories use two-part keys after every product row. Their quantity is taken as
		// stored, and a tube kit row repeats the same quantity.
		if(cart.getOtros() != null && cart.getOtros().size() > 0) {
			for(OthAccesorios otros : cart.getOtros()) {
				indiceIndependiente = 0;
				//Accesorio otro
				vector = new Vector<String>();
				vector.addElement(otros.getNombre());
				vector.addElement(otros.getCodigo());
				vector.addElement(otros.getDescripcion());
				vector.addElement("Pieza");
				vector.addElement(String.valueOf(otros.getCantidad()));
				all.add(vector);
				mapDetails.put(indexRowTable, ""+6000+";"+cart.getOtros().indexOf(otros));
				indexRowTable++;
				
				//Kit Salida de tubo
					
				if(otros.getKitSalidaTubo() != null) {
					vector = new Vector<String>();
					vector.addElement(otros.getKitSalidaTubo().getNombre());
					vector.addElement(otros.getKitSalidaTubo().getCodigo());
					vector.addElement(otros.getKitSalidaTubo().getDescripcion());
					vector.addElement("Pieza");
					vector.addElement(String.valueOf(otros.getCantidad()));
					all.add(vector);
					// The kit row stands for its accessory, so Eliminar on it removes both.
					mapDetails.put(indexRowTable, ""+6000+";"+cart.getOtros().indexOf(otros));
					indexRowTable++;
				}
			}
		}

		
		return all;		
	}

	/**
	 * Runs on the export worker: the file is written there, and the dialogs and the window are
	 * handled on the event thread.
	 */
	private void writeExcel(String path) {
		// The export's result is read through getFlag inside the event-thread task that shows the
		// outcome.
		Export export = new Export(cart, path, config, props);
		export.start();
		SwingUtilities.invokeLater(() -> {
			// On success the user may also empty the cart, which closes the window; declining
			// keeps the cart and window as they are.
			if(export.getFlag()) {
				int ok = JOptionPane.showConfirmDialog(null, "Se ha exportado correctamente el archivo a su Escritorio bajo el nombre: " +export.getFileName() + "\nDeseas eliminar los prouctos seleccionados?", "Eliminar", JOptionPane.YES_NO_OPTION);
				if(ok == JOptionPane.YES_OPTION) {
					cart.borrarTodo();
					dispose();
				}

			}else {
				JOptionPane.showMessageDialog(null,"Ha ocurrido un error al intentar exportar su archivo. \nPor favor intente de nuevo");
			}
			// The loader is hidden after success or failure alike.
			this.loading.setVisible(false);
		});
	}

	/**
	 * Closes this window only; under DISPOSE_ON_CLOSE this matches what the close box does.
	 */
	public void exit() {
		this.dispose();
	}

}
