/*
 * Builds the main product-selection panel: a tabbed pane of up to four tabs that all share one
 * Configuration, whose Current object collects the user's selections as they are made. A click on
 * the add-products button runs validateInfo on that Current and then copies each selected item
 * into a new Productos. Otros accessories are the exception and go straight into the Cart's otros
 * list. After copying, Current is replaced with a fresh one and the charola inputs are reset, so
 * the next click starts from an empty selection. The cart button first drops a trailing product
 * that holds nothing, then opens the Details window if anything was chosen.
 */
package com.tortanix.window;

import com.tortanix.Curvas;
import com.tortanix.OthAccesorios;
import com.tortanix.Peralte;
import com.tortanix.Productos;
import com.tortanix.PuestaTierra;
import com.tortanix.Soporte;
import com.tortanix.Union;
import com.tortanix.cart.Cart;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;
import com.tortanix.config.Current;
import com.tortanix.export.document.Details;
import com.tortanix.window.tabs.CharolaTab;
import com.tortanix.window.tabs.DerivacionesTab;
import com.tortanix.window.tabs.OthersTab;
import com.tortanix.window.tabs.PTierraTab;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import org.apache.commons.lang3.StringUtils;

public class Panel extends JPanel{

	/**
	 * Añade todo el contenido del programa
	 */

	private JFrame parentFrame;
	/**
	 * Shared with every tab, which fill its Current; the add listener reads that Current and then
	 * swaps in a new one, so tabs must read config.getCurrent() each time rather than keep the old
	 * object.
	 */
	private Configuration config;
	private JTabbedPane tabs;
	private CharolaTab charolaTab;
	private DerivacionesTab derivacionesTab;
	private PTierraTab pTierraTab;
	private OthersTab othersTab;
	private JButton cartButton;
	private JButton añadirProductos;
	/**
	 * Stays 0 until validateInfo first passes, then becomes 1, so the informational dialog appears
	 * once per Panel and not on every add.
	 */
	private int messages = 0;
	private ConfigProperties configProps = null;
	/**
	 * Receives one Productos per successful add, plus every otros accessory, which bypass the
	 * Productos and are appended to the cart directly.
	 */
	private Cart carrito;
	
	/**
	 * The buttons come from the caller; this class only attaches listeners to them, disables the
	 * add button and sets the cart button's bounds. Calling start here means the panel is fully
	 * built when the constructor returns.
	 */
	public Panel(Configuration config, Cart carrito, ConfigProperties configProps, JButton cartButton, JButton añadirProductos, JFrame parentFrame){
		
		this.config = config;
		this.carrito = carrito;
		this.configProps = configProps;
		this.cartButton = cartButton;
		this.añadirProductos = añadirProductos;
		this.parentFrame = parentFrame;
		this.start();
	}
	
	/**
	 * Each call attaches another listener to both buttons and builds new tab objects, so it runs
	 * once, from the constructor.
	 */
	public void start(){

		// Any exception while building is printed and swallowed, so the panel keeps whatever was
		// built up to the failing step.
		try{
		
			// Starts disabled; validateInfo treats a disabled button as nothing to add. The
			// charola, puesta a tierra and otros tabs receive this button, while the derivaciones
			// tab does not.
			this.añadirProductos.setEnabled(false);
			
			/**
			 * Action Listener para anadir todos los productos seleccionados
			 */
			añadirProductos.addActionListener(new ActionListener() {
				
				
				@Override
				public void actionPerformed(ActionEvent arg0) {
					
					// A true result means stop: the button is disabled, nothing at all is selected,
					// or a required field is empty.
					if(validateInfo())
						return;
					
					// One product per click gathers charola, soportes, uniones, curvas and puesta
					// a tierra; its ancho and metros come from Current even when no charola is
					// copied.
					Productos producto = new Productos();
					producto.setAncho(config.getCurrent().getAncho());
					producto.setMetros(config.getCurrent().getMetros());
					
					// The charola counts only when it exists and has a non-null id; a charola
					// without an id is skipped silently, with no warning.
					if(config.getCurrent().getCharola() != null && config.getCurrent().getCharola().getId() != null){
						
						Peralte charola = config.getCurrent().getCharola();
						// Both the charola's own ancho and the selection's metros must be
						// positive. For example, ancho 0 shows the warning and the product goes in
						// without a charola, but the other items are still added.
						if(config.getCurrent().getCharola().getAncho() > 0 && config.getCurrent().getMetros() > 0){
							// Built field by field into a new Peralte so the product holds its own
							// object, not the one Current points to.
							Peralte newCharola = new Peralte();
							newCharola.setAncho(charola.getAncho());
							newCharola.setDescripcion(charola.getDescripcion());
							newCharola.setId(charola.getId());
							newCharola.setIdAcabado(charola.getIdAcabado());
							newCharola.setImagen(charola.getImagen());
							newCharola.setImagenApp(charola.getImagenApp());
							newCharola.setImagenExcel(charola.getImagenExcel());
							newCharola.setImagenExcelApp(charola.getImagenExcelApp());
							newCharola.setNombre(charola.getNombre());
							newCharola.setNoParte(charola.getNoParte());
							newCharola.setRefComercial(charola.getRefComercial());
							newCharola.setResultadoFormula(charola.getResultadoFormula());
							newCharola.setShowInDetails(charola.isShowInDetails());
							producto.setCharola(newCharola);
						}else{
							JOptionPane.showMessageDialog(null, "No se logró a"+'\u00f1'+"adir el peralte "+'"'+charola.getNombre()+'"'+" " +
									"debido a que no ingres"+'\u00f3'+" el ancho y los metros requeridos");
						}
						
					}
					
					
					// The single soporte still being edited is copied and appended to the soportes
					// list, so earlier soportes in that list and this one all reach the product.
					if(config.getCurrent().getSoporte() != null){
						Soporte soporte = new Soporte();
						soporte.setCantidad(config.getCurrent().getSoporte().getCantidad());
						soporte.setCodigo(config.getCurrent().getSoporte().getCodigo());
						soporte.setDescription(config.getCurrent().getSoporte().getDescription());
						soporte.setDistancia(config.getCurrent().getSoporte().getDistancia());
						soporte.setId(config.getCurrent().getSoporte().getId());
						soporte.setImagen(config.getCurrent().getSoporte().getImagen());
						soporte.setImagenApp(config.getCurrent().getSoporte().getImagenApp());
						soporte.setImagenExcel(config.getCurrent().getSoporte().getImagenExcel());
						soporte.setImagenExcelApp(config.getCurrent().getSoporte().getImagenExcelApp());
						soporte.setNombre(config.getCurrent().getSoporte().getNombre());
						soporte.setNoParte(config.getCurrent().getSoporte().getNoParte());
						soporte.setResultadoFormula(config.getCurrent().getSoporte().getResultadoFormula());
						soporte.setShowInDetails(config.getCurrent().getSoporte().isShowInDetails());
						soporte.setTipo(config.getCurrent().getSoporte().getTipo());
						soporte.setKitSoporteTecho(config.getCurrent().getSoporte().getKitSoporteTecho());
						
						config.getCurrent().getSoportes().add(soporte);
					}
					
					// The product receives the list object itself; an empty list leaves the
					// product's soportes untouched.
					if(config.getCurrent().getSoportes().size() > 0){
						producto.setSoportes(config.getCurrent().getSoportes());
					}
					
					// Same pattern as soportes: the current union is copied onto the end of the
					// uniones list before the list is handed over.
					if(config.getCurrent().getUnion() != null){
						Union union = new Union();
						union.setAdicional(config.getCurrent().getUnion().getAdicional());
						union.setCantidad(config.getCurrent().getUnion().getCantidad());
						union.setCodigo(config.getCurrent().getUnion().getCodigo());
						union.setDescription(config.getCurrent().getUnion().getDescription());
						union.setId(config.getCurrent().getUnion().getId());
						union.setImagen(config.getCurrent().getUnion().getImagen());
						union.setImagenApp(config.getCurrent().getUnion().getImagenApp());
						union.setImagenExcel(config.getCurrent().getUnion().getImagenExcel());
						union.setImagenExcelApp(config.getCurrent().getUnion().getImagenExcelApp());
						union.setNombre(config.getCurrent().getUnion().getNombre());
						union.setNoParte(config.getCurrent().getUnion().getNoParte());
						union.setResultadoFormula(config.getCurrent().getUnion().getResultadoFormula());
						union.setShowInDetails(config.getCurrent().getUnion().isShowInDetails());
						union.setTipo(config.getCurrent().getUnion().getTipo());
						union.setUnionExtra(config.getCurrent().getUnion().getUnionExtra());
						
						config.getCurrent().getUniones().add(union);
					}
					
					// Set only when non-empty, which the cart button's emptiness check relies on
					// when it tests for null or empty lists.
					if(config.getCurrent().getUniones().size() > 0){
						producto.setUniones(config.getCurrent().getUniones());
					}
					
					
					// The curva chosen in the derivaciones tab, whose quantity validateInfo may
					// already have filled from the tab's field, is copied onto the curvas list.
					if(config.getCurrent().getCurva() != null){
						
						Curvas curva = new Curvas();
						
						curva.setAccesorios(config.getCurrent().getCurva().getAccesorios());
						curva.setAncho(config.getCurrent().getCurva().getAncho());
						curva.setCantidad(config.getCurrent().getCurva().getCantidad());
						curva.setCodigo(config.getCurrent().getCurva().getCodigo());
						curva.setCurvaId(config.getCurrent().getCurva().getCurvaId());
						curva.setDescripcion(config.getCurrent().getCurva().getDescripcion());
						curva.setImagen(config.getCurrent().getCurva().getImagen());
						curva.setImagenApp(config.getCurrent().getCurva().getImagenApp());
						curva.setImagenExcel(config.getCurrent().getCurva().getImagenExcel());
						curva.setImagenExcelApp(config.getCurrent().getCurva().getImagenExcelApp());
						curva.setNombreCurva(config.getCurrent().getCurva().getNombreCurva());
						curva.setNoParte(config.getCurrent().getCurva().getNoParte());
						curva.setPeralteId(config.getCurrent().getCurva().getPeralteId());
						curva.setShowInDetails(config.getCurrent().getCurva().isShowInDetails());
						curva.setTipo(config.getCurrent().getCurva().getTipo());
						curva.setTipoId(config.getCurrent().getCurva().getTipoId());
						
						config.getCurrent().getCurvas().add(curva);
					}
					// The curves ticked in checkbox mode; cleanTab below removes their panel, so
					// they are added once.
					config.getCurrent().getCurvas().addAll(derivacionesTab.getCurvasSelected());
					
					if(config.getCurrent().getCurvas().size() > 0){
						producto.setCurvas(config.getCurrent().getCurvas());
						// The derivaciones tab is cleared only when at least one curva went into the
						// product.
						derivacionesTab.cleanTab();
					}
					
					// The current puesta a tierra, with the distances validateInfo may have filled
					// from the tab's fields, is copied onto the list.
					if(config.getCurrent().getPuestaTierraCurr() != null){
						
						PuestaTierra puestaTierra = new PuestaTierra();
						puestaTierra.setCodigo(config.getCurrent().getPuestaTierraCurr().getCodigo());
						puestaTierra.setDescripcion(config.getCurrent().getPuestaTierraCurr().getDescripcion());
						puestaTierra.setDistanciaCubre(config.getCurrent().getPuestaTierraCurr().getDistanciaCubre());
						puestaTierra.setDistanciaEntre(config.getCurrent().getPuestaTierraCurr().getDistanciaEntre());
						puestaTierra.setId(config.getCurrent().getPuestaTierraCurr().getId());
						puestaTierra.setImagen(config.getCurrent().getPuestaTierraCurr().getImagen());
						puestaTierra.setImagenApp(config.getCurrent().getPuestaTierraCurr().getImagenApp());
						puestaTierra.setImagenExcel(config.getCurrent().getPuestaTierraCurr().getImagenExcel());
						puestaTierra.setImagenExcelApp(config.getCurrent().getPuestaTierraCurr().getImagenExcelApp());
						puestaTierra.setNombre(config.getCurrent().getPuestaTierraCurr().getNombre());
						puestaTierra.setNoParte(config.getCurrent().getPuestaTierraCurr().getNoParte());
						puestaTierra.setResultadoFormula(config.getCurrent().getPuestaTierraCurr().getResultadoFormula());
						puestaTierra.setShowInDetails(config.getCurrent().getPuestaTierraCurr().isShowInDetails());
						
						config.getCurrent().getPuestaTierra().add(puestaTierra);
					}
					
					// The puesta a tierra tab is cleared only when at least one entry went into
					// the product, like the derivaciones tab.
					if(config.getCurrent().getPuestaTierra().size() > 0){
						producto.setPuestaTierra(config.getCurrent().getPuestaTierra());
						pTierraTab.cleanTab();
					}
					
					if(config.getCurrent() != null){
					// An otros accessory counts only with an id above zero, and it is added to the
					// cart rather than to the product.
					if(config.getCurrent().getOtrosCurr() != null && config.getCurrent().getOtrosCurr().getId() > 0){
						
						OthAccesorios otros = new OthAccesorios();
						otros.setCantidad(config.getCurrent().getOtrosCurr().getCantidad());
						otros.setCodigo(config.getCurrent().getOtrosCurr().getCodigo());
						otros.setDescripcion(config.getCurrent().getOtrosCurr().getDescripcion());
						otros.setId(config.getCurrent().getOtrosCurr().getId());
						otros.setImagen(config.getCurrent().getOtrosCurr().getImagen());
						otros.setImagenApp(config.getCurrent().getOtrosCurr().getImagenApp());
						otros.setImagenExcel(config.getCurrent().getOtrosCurr().getImagenExcel());
						otros.setImagenExcelApp(config.getCurrent().getOtrosCurr().getImagenExcelApp());
						otros.setNombre(config.getCurrent().getOtrosCurr().getNombre());
						otros.setAcabado(config.getCurrent().getOtrosCurr().getAcabado());
						otros.setTipo(config.getCurrent().getOtrosCurr().getTipo());
						otros.setKitSalidaTubo(config.getCurrent().getOtrosCurr().getKitSalidaTubo());
						
						carrito.getOtros().add(otros);
					}
					
					// Each queued accessory is copied into the cart, then the queue is replaced
					// with an empty list so the same entries cannot be copied again.
					if(config.getCurrent().getOtros() != null && config.getCurrent().getOtros().size() > 0){
						for(OthAccesorios original : config.getCurrent().getOtros()){
							OthAccesorios otros = new OthAccesorios();
							otros.setCantidad(original.getCantidad());
							otros.setCodigo(original.getCodigo());
							otros.setDescripcion(original.getDescripcion());
							otros.setId(original.getId());
							otros.setImagen(original.getImagen());
							otros.setImagenApp(original.getImagenApp());
							otros.setImagenExcel(original.getImagenExcel());
							otros.setImagenExcelApp(original.getImagenExcelApp());
							otros.setNombre(original.getNombre());
							otros.setAcabado(original.getAcabado());
							otros.setTipo(original.getTipo());
							otros.setKitSalidaTubo(original.getKitSalidaTubo());
							
							carrito.getOtros().add(otros);
						}
						
						config.getCurrent().setOtros(new ArrayList<OthAccesorios>());
					}
					// The otros tab is cleared on every add that passes validation, whether or not
					// an accessory was added.
					othersTab.cleanTab(true);
					
					}
					
					// The swap must come after all copying above, since every step reads the old
					// Current; afterwards the tabs see an empty selection.
					Current vacio = new Current();
					config.setCurrent(vacio); //Reinicio de los valores a cero
					
					// Resets the charola tab's inputs to match the empty Current: both combos go
					// to their first entry and the metros field is emptied.
					charolaTab.getAdicionalCombo().setSelectedIndex(0);
					charolaTab.getAcabadoCombo().setSelectedIndex(0);
					charolaTab.getCharolaMetros().setText("");
					
					// The product is added even when it carries only ancho and metros, e.g. when
					// only otros accessories were chosen. The cart button later removes such a
					// product if it is last.
					carrito.addProductos(producto);
					// Returns to the first visible tab; if the index actually changes, the change
					// listener fires for that tab's title.
					tabs.setSelectedIndex(0);
					
					JOptionPane.showMessageDialog(null, "Se han a"+'\u00f1'+"adido sus productos seleccionados");
				}
			});
			
			// Built after the add listener is registered, but that listener reads these fields
			// only at click time, when they are set.
			charolaTab = new CharolaTab(config, añadirProductos, carrito, configProps);
			derivacionesTab = new DerivacionesTab(config, carrito, configProps);
			pTierraTab = new PTierraTab(config, añadirProductos, carrito, configProps);
			othersTab = new OthersTab(config, añadirProductos, carrito, configProps);
			
			tabs = new JTabbedPane();
			
			// The replacement UI paints no content border and reports zero insets, so tab contents
			// sit flush with the pane's edges.
			tabs.setUI(new BasicTabbedPaneUI() {
			    private final Insets borderInsets = new Insets(0, 0, 0, 0);

			    @Override
			    protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) {}

			    @Override
			    protected Insets getContentBorderInsets(int tabPlacement) { return borderInsets; }
			});
			
			tabs.setFont(configProps.getTabFont());
			tabs.setOpaque(false);
			// Scroll layout keeps the tabs on a single row with arrows instead of wrapping them
			// into several rows.
			tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			
			
			// Each tab is added only when enabled, with its title read from the tab properties.
			// Disabled tabs shift the indexes: if charolas is off, index 0 is derivaciones.
			if(configProps.isCharolaTab()){
				String tabName = this.configProps.getTabsProps().getProperty("com.tab.1.tabName");
				tabs.addTab(tabName, charolaTab.getTab());
			}
			
			
			if(configProps.isDerivacionesTab()){
				String tabName = this.configProps.getTabsProps().getProperty("com.tab.2.tabName");
				tabs.addTab(tabName, derivacionesTab.getTab());
			}
			
			if(configProps.isPuestaTierra()){
				String tabName = this.configProps.getTabsProps().getProperty("com.tab.3.tabName");
				tabs.addTab(tabName, pTierraTab.getTab());
			}
			
			if(configProps.isOtrosAccesorios()){
				String tabName = this.configProps.getTabsProps().getProperty("com.tab.4.tabName");
				tabs.addTab(tabName, othersTab.getTab());
			}
			
			tabs.setPreferredSize(new Dimension(970, 800));
			
			// Dispatches on the selected tab's title, so the work runs only when the configured
			// titles equal these literal strings. For example, a tab titled "Charolas" refills the
			// charola components on every selection.
			tabs.addChangeListener(new ChangeListener(){

				@Override
				public void stateChanged(ChangeEvent e) {
					
					if(StringUtils.equals(Panel.this.tabs.getTitleAt(Panel.this.tabs.getSelectedIndex()), "Charolas")){
						charolaTab.fillComponentsCharola();
					}else if(StringUtils.equals(Panel.this.tabs.getTitleAt(Panel.this.tabs.getSelectedIndex()), "Derivaciones")){
						
						// When the curvas cannot be filled, selection jumps back to index 0, which
						// fires this listener again for that tab.
						if(!derivacionesTab.fillComponentsCurvas())
							Panel.this.tabs.setSelectedIndex(0);

					}else if(StringUtils.equals(Panel.this.tabs.getTitleAt(Panel.this.tabs.getSelectedIndex()), "Herramientas de Instalación")){
						
					}else if(StringUtils.equals(Panel.this.tabs.getTitleAt(Panel.this.tabs.getSelectedIndex()), "Puesta a Tierra")){
						
					}else if(StringUtils.equals(Panel.this.tabs.getTitleAt(Panel.this.tabs.getSelectedIndex()), "Otros Accesorios")){
						othersTab.setAcabado();
					}
				
				}
				
			});
			
			// Fixed bounds take effect only if the button's container lays out children without a
			// layout manager.
			cartButton.setBounds(15, 600, 150, 25);
			
			cartButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent arg0) {
					// Position of the product being visited, compared with the last index so that
					// only the final product can be removed.
					int index = 0;
					//Quita el ultimo producto si no tiene nada seleccionado
					try{
						// A product counts as empty when it has no charola and no curvas,
						// soportes, uniones or puesta a tierra. Only the last one is removed, and
						// only when empty.
						for(Productos prod : Panel.this.carrito.getMisProductos()){
							if(prod.getCharola() == null && (prod.getCurvas() == null || prod.getCurvas().size() == 0) && (prod.getSoportes() == null ||
									prod.getSoportes().size() == 0) && (prod.getUniones() == null || prod.getUniones().size() == 0) && 
									(prod.getPuestaTierra() == null || prod.getPuestaTierra().size() == 0)){
								
								if(Panel.this.carrito.getMisProductos().size() - 1 == index){
									Panel.this.carrito.getMisProductos().remove(index);
								}
							}
							// Any exception from this pass is ignored and the click continues to
							// the emptiness check below.
							index++;
						}
					}catch(Exception e){}
					// Nothing to show when both the product list and the otros list are empty;
					// otherwise the Details window opens with the cart, configuration and
					// properties.
					if(Panel.this.carrito.getMisProductos().size() == 0 && Panel.this.carrito.getOtros().size() == 0){
						JOptionPane.showMessageDialog(null, "No ha seleccionado ningún producto");
					}else{
						Details details = new Details(Panel.this.carrito, Panel.this.config, Panel.this.configProps);
					    details.setLocationRelativeTo(null);  // *** this will center your app ***
					    details.setVisible(true);
					}
				}
			});
			
			
			// The tabbed pane is this panel's only child; the two buttons are placed by whoever
			// created them.
			add(tabs, BorderLayout.CENTER);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true when nothing is to be added: nothing is selected, or a field read below is
	 * missing. Blank or "0" counts as missing in those fields, a quantity must be a whole number,
	 * and a field value is copied into the current selection only while that selection's own
	 * value is still zero or blank.
	 */
	private boolean validateInfo(){
		
		// A disabled button means no tab has allowed an add yet, so the click is ignored with no
		// message.
		if(!añadirProductos.isEnabled()){
			return true;
		}
		List<String> errors = new ArrayList<String>();
		String errorMessage = "Para poder a"+'\u00f1'+"adir productos, es necesario seleccionar un acabado, peralte, ancho y metros";
		// Stops with one message when nothing at all is selected. The charola counts only with
		// ancho and metros above zero; for example, a charola with ancho 0 and nothing else
		// selected is treated as empty.
		if((!(config.getCurrent().getCharola() != null && config.getCurrent().getAncho() > 0 && config.getCurrent().getMetros() > 0)) && //Informacion de charola
				 (config.getCurrent().getUnion() == null) &&//Informacion de uniones
				 (config.getCurrent().getUniones().size() <= 0) &&
				 (config.getCurrent().getSoporte() == null) &&//Informacion de soportes
				 (config.getCurrent().getSoportes().size() <= 0) &&
				 (config.getCurrent().getCurva() == null) &&//Informacion de derivaciones
				 (config.getCurrent().getCurvas().size() <= 0) &&
				 (config.getCurrent().getPuestaTierraCurr() == null) &&//Informacion de puesta a tierra
				 (config.getCurrent().getPuestaTierra().size() <= 0) &&
				 (config.getCurrent().getOtrosCurr() == null) &&//Informacion de otros accesorios
				 (config.getCurrent().getOtros().size() <= 0)){
			JOptionPane.showMessageDialog(null, errorMessage);
			return true;
		}
		
		if(config.getCurrent().getCurva() != null && config.getCurrent().getCurva().getCantidad() == 0){
			// Takes the quantity typed in the derivaciones tab when the selected curva has none yet.
			if(StringUtils.isNumeric(StringUtils.trimToNull(this.derivacionesTab.getCantidadField().getText())) && !"0".equals(StringUtils.trimToNull(this.derivacionesTab.getCantidadField().getText()))){
				
				// Trimmed digits only: "007" becomes 7, while "-3" and blanks are rejected. A
				// digit string beyond int range passes the isNumeric check but makes
				// Integer.parseInt throw.
				config.getCurrent().getCurva().setCantidad(Integer.parseInt(this.derivacionesTab.getCantidadField().getText().trim()));
				
			}else{
				errors.add("Por favor ingrese un valor en el campo de \n"+'"'+"Numero"+'"'+" en la pesta\u00f1a de Curvas");
			}
		}
		
		if(config.getCurrent().getPuestaTierraCurr() != null){
			// Blank distances are taken from the tab's fields, each handled separately, so both
			// can add an error on the same click.
			if(StringUtils.trimToNull(config.getCurrent().getPuestaTierraCurr().getDistanciaCubre()) == null){
				if(StringUtils.trimToNull(this.pTierraTab.getDistanciaCubre().getText()) != null && !"0".equals(StringUtils.trimToNull(this.pTierraTab.getDistanciaCubre().getText()))){
					
					// Stored as typed, untrimmed and without a numeric check, unlike the quantity
					// fields.
					config.getCurrent().getPuestaTierraCurr().setDistanciaCubre(this.pTierraTab.getDistanciaCubre().getText());
					
				}else{
					errors.add("Por favor ingrese un valor en el campo de \n"+'"'+"Distancia a Cubrir..."+'"'+" en la "
							+ "pesta\u00f1a de Puestas a Tierra");
				}
			}
			
			if(StringUtils.trimToNull(config.getCurrent().getPuestaTierraCurr().getDistanciaEntre()) == null){
				if(StringUtils.trimToNull(this.pTierraTab.getDistanciaEntre().getText()) != null && !"0".equals(StringUtils.trimToNull(this.pTierraTab.getDistanciaEntre().getText()))){
					
					config.getCurrent().getPuestaTierraCurr().setDistanciaEntre(this.pTierraTab.getDistanciaEntre().getText());
					
				}else{
					errors.add("Por favor ingrese un valor en el campo de \n"+'"'+"Distancia entre Puestas a Tierra"+'"'+" en la "
							+ "pesta\u00f1a de Puestas a Tierra");
				}
			}
		}
		
		// Same rule as the curva quantity: an accessory whose quantity is still 0 takes the tab's
		// field when it holds digits other than "0".
		if(config.getCurrent().getOtrosCurr() != null && config.getCurrent().getOtrosCurr().getCantidad() == 0){
			if(StringUtils.isNumeric(StringUtils.trimToNull(this.othersTab.getCantidad().getText())) && !"0".equals(StringUtils.trimToNull(this.othersTab.getCantidad().getText()))){
				
				config.getCurrent().getOtrosCurr().setCantidad(Integer.parseInt(this.othersTab.getCantidad().getText().trim()));
				
			}else{
				errors.add("El campo de Cantidad no puede estar vac\u00edo");
			}
		}
		
		
		// Every error gets its own dialog, shown in the order the checks ran, and the add is
		// cancelled. Quantities already filled in above stay on Current for the next try.
		if(errors.size() > 0){
			
			for(String error : errors){
				JOptionPane.showMessageDialog(null, error);
			}
			return true;
			
		}else{
			
			// Shown only on the first successful validation of this panel, just before the add
			// proceeds.
			if(this.messages == 0){
				JOptionPane.showMessageDialog(null, "Se a\u00f1adir\u00e1n todos los productos que est\u00e9n seleccionados. \n"
						+ "Si usted desea, puede eliminar productos desde la ventana de "+'"'+"mis productos"+'"'+". \n");
				this.messages = 1;
			}
		}
		
		return false;
	}
	
}
