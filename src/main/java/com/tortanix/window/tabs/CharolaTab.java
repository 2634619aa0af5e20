/*
 * Builds a Swing tab where the user picks a tray step by step: first an acabado, then a charola
 * name, then an ancho, and that ancho fills the union and soporte lists. Each combo's listener
 * stores its pick in config.getCurrent() and resets every combo further down the chain to a single
 * "-" placeholder, clearing the matching current state. The metros text field keeps only digits
 * and stores the value as the current metros. The caller's add-products button is enabled only
 * while an ancho is chosen and metros is non-blank. The add buttons push the current union or
 * soporte into the current configuration's lists.
 */
package com.tortanix.window.tabs;

import com.tortanix.Acabado;
import com.tortanix.Peralte;
import com.tortanix.Soporte;
import com.tortanix.Union;
import com.tortanix.cart.Cart;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;
import com.tortanix.util.ComboBoxItem;
import com.tortanix.window.alert.DetailsWindow;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Create it with the shared Configuration, Cart and properties, then call getTab once before any
 * other public method, because every component field is created there.
 */
public class CharolaTab {

	private Container tabCharolaCont;
	private JSeparator headerSeparator;
	private JSeparator divisionSeparator;
	private JSeparator othersSeparator;
	private JLabel acabadoLabel;
	private JLabel charolaLabel;
	private JLabel charolaAnchoLabel;
	private JLabel charolaMetrosLabel;
	private JLabel unionLabel;
	private JLabel unionAdicionalLabel;
	private JLabel soportesLabel;
	private JLabel soportesDistanciaLabel;
	private JLabel soporteAnuncio;
	private JComboBox acabadoCombo;
	private JComboBox charolaCombo;
	private JComboBox charolaAnchoCombo;
	private JComboBox unionCombo;
	private JComboBox unionAdicionalCombo;
	private JComboBox soportesCombo;
	private JComboBox soportesDistanciaCombo;
	private JTextField charolaMetrosTextField;
	private JButton charolaDetails;
	private JButton acabadoDetails;
	private JButton unionDetails;
	private JButton soporteDetails;
	private JButton addUnion;
	private JButton addSoporte;
	/**
	 * A red warning that the listeners show only when a union is chosen while the metros field is
	 * blank.
	 */
	private JLabel publicMessage;
	/**
	 * The button belongs to the caller; this class only switches its enabled state, and only
	 * through showAddProductButton.
	 */
	private JButton añadirProductos;
	private Configuration config;
	/**
	 * A one-item "-" model that every downstream combo is switched to on reset.
	 * DefaultComboBoxModel holds the selection, so all combos sharing it show the same placeholder
	 * selection.
	 */
	private DefaultComboBoxModel modelDefault = null;
	private Cart cart;
	/**
	 * The constructor argument replaces this value. It supplies fonts, label texts, the distancia
	 * options and the union-extra flag.
	 */
	private ConfigProperties configProps = new ConfigProperties();

	public CharolaTab(Configuration config, JButton añadirProductos, Cart cart, ConfigProperties configProps) {
		// A plain Container has no layout manager, so the setBounds calls in getTab decide where
		// each component sits.
		tabCharolaCont = new Container();
		this.config = config;
        this.añadirProductos = añadirProductos;		
        this.cart = cart;
        this.configProps = configProps;
	}

	/**
	 * Creates every component, wires its listener and adds it to the container. The listeners
	 * refer to components created further down this method, which works because they run only on
	 * user action, after getTab has returned.
	 */
	public Container getTab() {
		
		ArrayList<Object> defaultCombo = new ArrayList<Object>();
		// Every listener parses the value "0" and treats it as "nothing chosen", because real ids
		// are tested with > 0.
		ComboBoxItem defaultComboItem = new ComboBoxItem("-", "0");
		defaultCombo.add(defaultComboItem);
		modelDefault = new DefaultComboBoxModel(defaultCombo.toArray());
		
		publicMessage = new JLabel();
		publicMessage.setFont(configProps.getLabelFont());
		publicMessage.setBounds(70, 415, 250, 25);
		publicMessage.setVisible(false);
		publicMessage.setText("<html><div style=\"color: red;\">Ingrese los metros de Charola</div></html>");
		
		/* Separator between Charola hierarchy categories */
		headerSeparator = new JSeparator();
		headerSeparator.setBounds(0, 55, 945, 15);
		
		othersSeparator = new JSeparator();
		othersSeparator.setBounds(0, 215, 945, 15);
		
		divisionSeparator = new JSeparator();
		divisionSeparator.setOrientation(JSeparator.VERTICAL);
		// The vertical divider at x 462 splits the union column (x 70) from the soporte column (x
		// 500).
		divisionSeparator.setBounds(462, 225, 15, 210);
		
		/* Main Fields and Labels */
		acabadoLabel = new JLabel();
		acabadoLabel.setFont(configProps.getLabelFont());
		acabadoLabel.setBounds(10, 20, 250, 15);
		acabadoLabel.setText(configProps.getTabsProps().getProperty("com.tab.1.acabado"));
		acabadoLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		acabadoCombo = new JComboBox();
		acabadoCombo.setFont(configProps.getComboFont());		
		ArrayList<Object> items = new ArrayList<Object>();
		ComboBoxItem placeholderItem = new ComboBoxItem("-", "0");
		items.add(placeholderItem);
		// Holds only the "-" placeholder; shared by the dependent combos
		DefaultComboBoxModel defMod = new DefaultComboBoxModel(items.toArray());		
		
		// defMod was already built from items before this loop. toArray and the model take their
		// own copy, so the acabados added here reach only acabadoModel.
		for(Integer acabadoKey: config.getAcabados().keySet()){
			Acabado acabado = config.getAcabados().get(acabadoKey);
			// The label shows the name and the value carries the id as a string, which the
			// listener parses back with Integer.parseInt.
			ComboBoxItem comboItem = new ComboBoxItem(acabado.getNombre(), String.valueOf(acabado.getId()));
			items.add(comboItem);
		}
		
		DefaultComboBoxModel acabadoModel = new DefaultComboBoxModel(items.toArray());
		acabadoCombo.setModel(acabadoModel);		
		acabadoCombo.setBounds(275, 15, 550, 25);
		acabadoCombo.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The placeholder gives 0 and takes the else branch. The lookup on the next lines
				// needs the acabados map to be keyed by the same id that the items store from
				// getId().
				int acabadoId = Integer.parseInt(((ComboBoxItem) acabadoCombo.getSelectedItem()).getValue());
				if(acabadoId > 0) {
					config.getCurrent().setAcabado(config.getAcabados().get(acabadoId));
					acabadoDetails.setEnabled(true);
					
					// Several Peralte entries can share a nombre and differ only in ancho. With
					// names A, A, B, the list becomes "-", A, B, and A carries the id of the first
					// A met.
					Set<String> cleanCharolas = new HashSet<String>();
					ArrayList<Object> items = new ArrayList<Object>();
					ComboBoxItem placeholderItem = new ComboBoxItem("-", "0");
					items.add(placeholderItem);
					
					for(Peralte charola: config.getCurrent().getAcabado().getCharolas())
					{
						//This section is to make sure we don't collect duplicates for the Combobox
						if(!cleanCharolas.contains(charola.getNombre())) { 
							ComboBoxItem comboItem = new ComboBoxItem(charola.getNombre(), String.valueOf(charola.getId()));
							items.add(comboItem);
							cleanCharolas.add(charola.getNombre());
						}		
						
					}
					DefaultComboBoxModel defMod = new DefaultComboBoxModel(items.toArray());
					// A model built from an array selects its first element, so the charola combo
					// opens on "-" and nothing below it is chosen yet.
					charolaCombo.setModel(defMod);
					
					// When we change the acabado we want to make sure the other components are in the default state
					charolaDetails.setEnabled(false);				
					unionDetails.setEnabled(false);
					soporteDetails.setEnabled(false);
					addSoporte.setVisible(false);
					addUnion.setVisible(false);
					// A new acabado can have different charolas, so the ancho, union and soporte
					// combos go back to the placeholder and the current union and soporte are
					// dropped.
					charolaAnchoCombo.setModel(modelDefault);
					unionCombo.setModel(modelDefault);
					soportesCombo.setModel(modelDefault);
					config.getCurrent().setSoporte(null);
					config.getCurrent().setUnion(null);
				}
				else {
					// Choosing "-" clears the whole chain, from the details buttons down to the
					// stored acabado.
					acabadoDetails.setEnabled(false);
					charolaDetails.setEnabled(false);				
					unionDetails.setEnabled(false);
					soporteDetails.setEnabled(false);
					addSoporte.setVisible(false);
					addUnion.setVisible(false);
					charolaCombo.setModel(modelDefault);
					charolaAnchoCombo.setModel(modelDefault);
					unionCombo.setModel(modelDefault);
					soportesCombo.setModel(modelDefault);
					config.getCurrent().setSoporte(null);
					config.getCurrent().setUnion(null);
					config.getCurrent().setCharola(null);
					config.getCurrent().setAcabado(null);
				}				
				// Every change in the chain rechecks the add-products button, because an ancho may
				// have just been lost.
				showAddProductButton();
			}
		});
		
		acabadoDetails = new JButton();
		acabadoDetails.setFont(configProps.getButtonFont());
        acabadoDetails.setIcon(new ImageIcon(getClass().getResource("/images/information-icon.png")));
		acabadoDetails.setBounds(820, 0, 60, 60);
		acabadoDetails.setToolTipText("Ver Detalles del Acabado");
		acabadoDetails.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		acabadoDetails.setContentAreaFilled(false);
		acabadoDetails.setFocusPainted(false);
		acabadoDetails.setOpaque(false);
		// The button stays disabled until an acabado is chosen, since its listener reads the
		// current acabado without a null check.
		acabadoDetails.setEnabled(false);
        acabadoDetails.addActionListener(new ActionListener() {				
			
			@Override
			public void actionPerformed(ActionEvent e) {
				Acabado ac = config.getCurrent().getAcabado();
				DetailsWindow details = new DetailsWindow(ac.getDescripcion(), "Detalles del Acabado", ac.getNombre(), ac.getImagen(), ac.getImagenApp());
				details.setLocationRelativeTo(null);
				details.setVisible(true);
				details.showDetails();
			}
		});				
        
		charolaLabel = new JLabel();
		charolaLabel.setFont(configProps.getLabelFont());
		charolaLabel.setBounds(10, 90, 250, 15);
		charolaLabel.setText(configProps.getTabsProps().getProperty("com.tab.1.acabado.tipo"));
		charolaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		charolaCombo = new JComboBox();
		charolaCombo.setFont(configProps.getComboFont());
		charolaCombo.setBounds(275, 85, 550, 25);
		charolaCombo.setToolTipText(configProps.getTabsProps().getProperty("com.tab.1.charola.combo.tooltip"));
		charolaCombo.setModel(defMod);
		charolaCombo.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Because of the de-duplication, this id belongs to the first Peralte with the
				// chosen name.
				int charolaId = Integer.parseInt(((ComboBoxItem) charolaCombo.getSelectedItem()).getValue());
				if(charolaId > 0) {
					for(Peralte charola: config.getCurrent().getAcabado().getCharolas())
					{
						if(charolaId == charola.getId()){							
							config.getCurrent().setCharola(charola);
							// The ancho is set from that first Peralte for now; the ancho combo
							// replaces both the charola and the ancho once a width is picked.
							config.getCurrent().setAncho(charola.getAncho());
							break;
						}					
					}
					
				ArrayList<Object> items = new ArrayList<Object>();
				ComboBoxItem placeholderItem = new ComboBoxItem("-", "0");
				items.add(placeholderItem);
				
				for(Peralte charola: config.getCurrent().getAcabado().getCharolas())
				{				
					// Every Peralte that shares the chosen name becomes one ancho option, labelled
					// with its ancho and carrying its own id. Names A(100, id 3) and A(200, id 7)
					// give "-", "100", "200" with ids 3 and 7.
					if(StringUtils.equals(charola.getNombre(), config.getCurrent().getCharola().getNombre())){
						charolaDetails.setEnabled(true);
						ComboBoxItem comboItem = new ComboBoxItem((String.valueOf(charola.getAncho())), String.valueOf(charola.getId()));
						items.add(comboItem);						
					}
				}
				DefaultComboBoxModel defMod = new DefaultComboBoxModel(items.toArray());
				// The new ancho model opens on "-", so the add-products button stays disabled
				// until a width is picked.
				charolaAnchoCombo.setModel(defMod);
				
				unionDetails.setEnabled(false);
				soporteDetails.setEnabled(false);
				addSoporte.setVisible(false);
				addUnion.setVisible(false);
				unionCombo.setModel(modelDefault);
				soportesCombo.setModel(modelDefault);
				config.getCurrent().setSoporte(null);
				config.getCurrent().setUnion(null);				
				
				}				
				else {
					// Going back to "-" clears the charola, the ancho (set to 0) and everything
					// below them.
					charolaDetails.setEnabled(false);
					unionDetails.setEnabled(false);
					soporteDetails.setEnabled(false);
					addSoporte.setVisible(false);
					addUnion.setVisible(false);
					charolaAnchoCombo.setModel(modelDefault);
					unionCombo.setModel(modelDefault);
					soportesCombo.setModel(modelDefault);
					config.getCurrent().setSoporte(null);
					config.getCurrent().setUnion(null);
					config.getCurrent().setCharola(null);
					config.getCurrent().setAncho(0);
				}	
				showAddProductButton();
			}			
		});
		
		
		charolaAnchoLabel = new JLabel();
		charolaAnchoLabel.setFont(configProps.getLabelFont());
		charolaAnchoLabel.setBounds(250, 150, 150, 15);
		charolaAnchoLabel.setText("Seleccione un Ancho:");
		charolaAnchoLabel.setHorizontalAlignment(SwingConstants.LEFT);
				
		charolaAnchoCombo = new JComboBox();
		charolaAnchoCombo.setFont(configProps.getComboFont());				
		charolaAnchoCombo.setBounds(250, 170, 150, 25);
		charolaAnchoCombo.setToolTipText(configProps.getTabsProps().getProperty("com.tab.1.ancho.tooltip"));	
		charolaAnchoCombo.setModel(defMod);
		charolaAnchoCombo.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The ancho items carry Peralte ids, so this lookup switches the current charola
				// to the exact width variant the user picked.
				int charolaId = Integer.parseInt(((ComboBoxItem) charolaAnchoCombo.getSelectedItem()).getValue());
				if(charolaId > 0) 
				{					
					for(Peralte charola: config.getCurrent().getAcabado().getCharolas())
					{
						if(charolaId == charola.getId()){
							config.getCurrent().setCharola(charola);
							config.getCurrent().setAncho(charola.getAncho());
							break;
						}					
					}
				// Loads the uniones and soportes of the width variant just stored.
				fillUnionesAndSoportes();				
				}				
				else {
					unionDetails.setEnabled(false);
					soporteDetails.setEnabled(false);
					addSoporte.setVisible(false);
					addUnion.setVisible(false);
					unionCombo.setModel(modelDefault);
					soportesCombo.setModel(modelDefault);
					config.getCurrent().setSoporte(null);
					config.getCurrent().setUnion(null);
					config.getCurrent().setCharola(null);
					config.getCurrent().setAncho(0);
				}
				showAddProductButton();
			}			
		});
		
		charolaMetrosLabel = new JLabel();
		charolaMetrosLabel.setFont(configProps.getLabelFont());
		charolaMetrosLabel.setBounds(540, 150, 150, 15);
		charolaMetrosLabel.setText("Ingrese los metros:");
		charolaMetrosLabel.setHorizontalAlignment(SwingConstants.LEFT);
		
		charolaMetrosTextField = new JTextField();
		charolaMetrosTextField.setName("charolaMetros");
		charolaMetrosTextField.setBounds(555, 170, 130, 29);
		charolaMetrosTextField.setToolTipText("Introduzca los metros por trayecto de instalación");
		charolaMetrosTextField.setHorizontalAlignment(JTextField.CENTER);	 
		// keyPressed and keyTyped run before the character reaches the document, so the call from
		// keyReleased is the one that sees the finished text.
		charolaMetrosTextField.addKeyListener(new KeyListener() {								
				@Override
				public void keyTyped(KeyEvent e) {
					cleanTextFieldNumber(charolaMetrosTextField);
				}
				
				@Override
				public void keyReleased(KeyEvent e) {	
					cleanTextFieldNumber(charolaMetrosTextField);
				}
				
				@Override
				public void keyPressed(KeyEvent e) {
					cleanTextFieldNumber(charolaMetrosTextField);					
				}
			});

        charolaDetails = new JButton();
        charolaDetails.setFont(configProps.getButtonFont());
        charolaDetails.setIcon(new ImageIcon(getClass().getResource("/images/information-icon.png")));
        charolaDetails.setBounds(820, 70, 60, 60);
        charolaDetails.setToolTipText("Ver Detalles de la Charola - Por favor seleccione una ancho y una charola");
        charolaDetails.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
        charolaDetails.setEnabled(false);
        charolaDetails.setContentAreaFilled(false);
        charolaDetails.setFocusPainted(false);
        charolaDetails.setOpaque(false);
        charolaDetails.addActionListener(new ActionListener() {				
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The button is enabled only after a charola has been stored, so the current
				// charola is set here.
				Peralte charola = config.getCurrent().getCharola();
				DetailsWindow details = new DetailsWindow(charola.getDescripcion(), "Detalles de la Charola", charola.getNombre(), charola.getImagen(), charola.getImagenApp());
				details.setLocationRelativeTo(null);
				details.setVisible(true);
				details.showDetails();
			}
		});
		
		/* Dropdowns “Unión” (Check List) */
		unionLabel = new JLabel();
		unionLabel.setFont(configProps.getLabelFont());
		unionLabel.setText("Selecciona una Union:");
		unionLabel.setBounds(70, 230, 150, 15);
        
		unionCombo = new JComboBox();
		unionCombo.setFont(configProps.getComboFont());
		unionCombo.setBounds(70, 250, 350, 25);
		unionCombo.setModel(defMod);
		unionCombo.addActionListener(new ActionListener() {					
			
			public void actionPerformed(ActionEvent e) {
				// "-" gives 0 and runs the else branch, which hides the warning and the add button
				// and clears the current union.
				int unionId = Integer.parseInt(((ComboBoxItem) unionCombo.getSelectedItem()).getValue());
				if(unionId > 0) {
					// The search runs over the uniones of the Peralte stored by the ancho
					// listener.
					for(Union union: config.getCurrent().getCharola().getUniones())
					{
						if(unionId == union.getId()){
							
							// A chosen union with an empty metros field shows the red warning.
							if(StringUtils.trimToNull(charolaMetrosTextField.getText()) == null) {
								publicMessage.setVisible(true);
							} else {
								publicMessage.setVisible(false);
							}
								
							
							unionDetails.setEnabled(true);
							addUnion.setVisible(true);
							// This maps the option text to a count of extra uniones. Any text
							// other than the three options counts as 0.
							String details = unionAdicionalCombo.getSelectedItem().toString();			
							if(StringUtils.equals(details, "NO")) {
								// This changes the Union object held in the charola's uniones
								// list, so the count stays on that object and is seen on later
								// picks of the same union.
								union.setAdicional(0);	
							}else if(StringUtils.equals(details, "Si (1 Adicional)")){
								union.setAdicional(1);	
							}else if(StringUtils.equals(details, "Si (2 Adicional)")){
								union.setAdicional(2);	
							} else {
								union.setAdicional(0);
							}

							config.getCurrent().setUnion(union);
							// Puts the adicional combo back on its first option, "NO", after each
							// union pick.
							unionAdicionalCombo.setSelectedIndex(0);
							break;
						}					
					}
				} else {
					publicMessage.setVisible(false);
					unionDetails.setEnabled(false);
					addUnion.setVisible(false);
					config.getCurrent().setUnion(null);
					unionAdicionalCombo.setSelectedIndex(0);
				}
			}
		});		
		
        unionDetails = new JButton();
        unionDetails.setFont(configProps.getButtonFont());
        unionDetails.setIcon(new ImageIcon(getClass().getResource("/images/information-icon.png")));
        unionDetails.setBounds(415, 238, 60, 60);
        unionDetails.setToolTipText("Ver Detalles de la union");
        unionDetails.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
        unionDetails.setContentAreaFilled(false);
        unionDetails.setFocusPainted(false);
        unionDetails.setOpaque(false);		
        unionDetails.setEnabled(false);
        unionDetails.addActionListener(new ActionListener() {	
			
			@Override
			public void actionPerformed(ActionEvent e) {
				Union union = config.getCurrent().getUnion();
				// The button is enabled only while a union is current, so the union read here is
				// set.
				DetailsWindow details = new DetailsWindow(union.getDescription(), "Detalles de la Union", union.getNombre(),union.getImagen(), union.getImagenApp());
				details.setLocationRelativeTo(null);
				details.setVisible(true);
				details.showDetails();
			}
		});
        
        unionAdicionalLabel = new JLabel();
        unionAdicionalLabel.setFont(configProps.getLabelFont());
        unionAdicionalLabel.setText("<html><div>¿Desea colocar 1 o 2 uniones adicionales en el fondo para darle mayor rigidez? (Ancho Recomendado 300mm):</div></html>");
        unionAdicionalLabel.setBounds(70, 275, 350, 100);
        
        // These three strings must match, character for character, the comparisons in both the
        // union and adicional listeners, or the choice falls through to 0.
        ArrayList<String> unionAdicionalOptions = new ArrayList<String>();
        unionAdicionalOptions.add("NO");
        unionAdicionalOptions.add("Si (1 Adicional)");
        unionAdicionalOptions.add("Si (2 Adicional)");
        
        unionAdicionalCombo = new JComboBox(unionAdicionalOptions.toArray());
        unionAdicionalCombo.setFont(configProps.getComboFont());
        unionAdicionalCombo.setBounds(70, 360, 200, 25);
        unionAdicionalCombo.addActionListener(new ActionListener() {					
			
			public void actionPerformed(ActionEvent e) {					
				String details = unionAdicionalCombo.getSelectedItem().toString();			
				// With no current union the choice is not stored here; the union listener reads
				// the combo when a union is picked.
				if(config.getCurrent().getUnion() != null) {
					if(StringUtils.equals(details, "NO")) {
						config.getCurrent().getUnion().setAdicional(0);	
					}else if(StringUtils.equals(details, "Si (1 Adicional)")){
						config.getCurrent().getUnion().setAdicional(1);	
					}else if(StringUtils.equals(details, "Si (2 Adicional)")){
						config.getCurrent().getUnion().setAdicional(2);	
					} else {
						config.getCurrent().getUnion().setAdicional(0);
					}
				}    				  			
			}
		});	        
        
		soportesLabel = new JLabel();
		soportesLabel.setFont(configProps.getLabelFont());
		soportesLabel.setText("Selecciona un soporte:");
		soportesLabel.setBounds(500, 230, 150, 15);
		
		soportesCombo = new JComboBox();
		soportesCombo.setFont(configProps.getComboFont());
		soportesCombo.setBounds(500, 250, 380, 25);
		soportesCombo.setModel(defMod);
		soportesCombo.addActionListener(new ActionListener() {					
			
			public void actionPerformed(ActionEvent e) {
				int soporteId = Integer.parseInt(((ComboBoxItem) soportesCombo.getSelectedItem()).getValue());
				if(soporteId > 0) {
					// The search runs over the soporte list of the current charola, filled by
					// fillUnionesAndSoportes.
					for(Soporte soporte: config.getCurrent().getCharola().getSoporte())
					{
						if(soporteId == soporte.getId()){
							soporteDetails.setEnabled(true);
							addSoporte.setVisible(true);
							// The distancia is stored as the combo's display text, not as a
							// number.
							soporte.setDistancia(soportesDistanciaCombo.getSelectedItem().toString());
							config.getCurrent().setSoporte(soporte);
							soportesDistanciaCombo.setSelectedIndex(0);
							break;
						}					
					}
				} else {
					soporteDetails.setEnabled(false);
					addSoporte.setVisible(false);
					config.getCurrent().setSoporte(null);
					soportesDistanciaCombo.setSelectedIndex(0);
				}
			}
		});
				
		
		soportesDistanciaLabel = new JLabel();
		soportesDistanciaLabel.setFont(configProps.getLabelFont());
		soportesDistanciaLabel.setText("Distancia (mts)");
		soportesDistanciaLabel.setBounds(500, 300, 350, 15);
		
		// The distance options come from the configuration properties, not from the chosen
		// charola.
		soportesDistanciaCombo = new JComboBox(configProps.getDistanciaSoporte().toArray());
		soportesDistanciaCombo.setFont(configProps.getComboFont());
		soportesDistanciaCombo.setBounds(500, 320, 200, 25);
		soportesDistanciaCombo.addActionListener(new ActionListener() {					
			
			public void actionPerformed(ActionEvent e) {				
				// With no current soporte nothing is stored; the soporte listener reads this combo
				// when a soporte is picked.
				if(config.getCurrent().getSoporte() != null) {
					config.getCurrent().getSoporte().setDistancia(soportesDistanciaCombo.getSelectedItem().toString());
				}
			}
		});
		
        soporteDetails = new JButton();
        soporteDetails.setFont(configProps.getButtonFont());
        soporteDetails.setIcon(new ImageIcon(getClass().getResource("/images/information-icon.png")));
        soporteDetails.setBounds(876, 237, 60, 60);
        soporteDetails.setToolTipText("Ver Detalles del soporte"); 
        soporteDetails.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
        soporteDetails.setContentAreaFilled(false);
        soporteDetails.setFocusPainted(false);
        soporteDetails.setOpaque(false);
        soporteDetails.setEnabled(false);	
        
        soporteDetails.addActionListener(new ActionListener() {	
			
			@Override
			public void actionPerformed(ActionEvent e) {
				Soporte soporte = config.getCurrent().getSoporte();
				DetailsWindow details = new DetailsWindow(soporte.getDescription(), "Detalles del Soporte", soporte.getNombre(), soporte.getImagen(), soporte.getImagenApp());
				details.setLocationRelativeTo(null);
				details.setVisible(true);
				details.showDetails();
			}
		});
        
		soporteAnuncio = new JLabel();
		soporteAnuncio.setFont(configProps.getLabelFont());
		soporteAnuncio.setText("<html><div>Solicite ayuda de su Asesor Tortanix para obtener \n más información en la distancia de sus soportes</div></html>");
		soporteAnuncio.setBounds(500, 350, 350, 45);	
		
		addUnion = new JButton();
		addUnion.setFont(configProps.getButtonFont());
		addUnion.setIcon(new ImageIcon(getClass().getResource("/images/add.png")));
		addUnion.setToolTipText("Añadir más uniones"); 
		addUnion.setBounds(40, 245, 30, 30);
		addUnion.setVisible(false);
		addUnion.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		addUnion.setContentAreaFilled(false);
		addUnion.setFocusPainted(false);
		addUnion.setOpaque(false);
		addUnion.addActionListener(new ActionListener() {	
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The button is visible only while a union is current, so the current union is set
				// when this runs.
				config.getCurrent().addUniones(config.getCurrent().getUnion());
				// setSelectedIndex fires the combo's action listener, so going to index 0 runs the
				// union else branch, which clears the current union, hides this button and resets
				// the adicional combo.
				unionCombo.setSelectedIndex(0);
				JOptionPane.showMessageDialog(null, "Se ha añadido la Union");
			}
		});	
		
		addSoporte = new JButton();
		addSoporte.setFont(configProps.getButtonFont());
		addSoporte.setIcon(new ImageIcon(getClass().getResource("/images/add.png")));
		addSoporte.setToolTipText("Añadir más soportes"); 
		addSoporte.setBounds(470, 245, 30, 30);
		addSoporte.setVisible(false);
		addSoporte.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		addSoporte.setContentAreaFilled(false);
		addSoporte.setFocusPainted(false);
		addSoporte.setOpaque(false);
		addSoporte.addActionListener(new ActionListener() {	
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The button is visible only while a soporte is current, so a set soporte is
				// added.
				config.getCurrent().addSoportes(config.getCurrent().getSoporte());
				// Going to index 0 fires the soporte listener's else branch, which clears the
				// current soporte and hides this button.
				soportesCombo.setSelectedIndex(0);
				JOptionPane.showMessageDialog(null, "Se ha añadido el Soporte");				
			}
		});	
		
		addComponents();
		tabCharolaCont.setBackground(Color.WHITE);
		return tabCharolaCont;
	}
	
	/**
	 * Each setSelectedIndex(0) fires that combo's listener, whose else branch clears the matching
	 * current state. The acabado combo is not touched, so the current acabado stays. setText does
	 * not fire the key listener, so the stored metros keeps its last value.
	 */
	public void cleanFields() {
		charolaCombo.setSelectedIndex(0);
		charolaAnchoCombo.setSelectedIndex(0);
		charolaMetrosTextField.setText("");
		unionCombo.setSelectedIndex(0);
		unionAdicionalCombo.setSelectedIndex(0);
		soportesCombo.setSelectedIndex(0);
	}
	
	// Keeps only digits in the field and stores the value as the current metros
	public void cleanTextFieldNumber(JTextField textField){

		// The union id is read first because the warning below depends on whether a union is
		// chosen.
		int unionId = Integer.parseInt(((ComboBoxItem) unionCombo.getSelectedItem()).getValue());
		String value = textField.getText();
 		// The first pattern keeps digits and dots, and the second drops the dots. "12.5m" becomes
 		// "12.5" and then "125", so decimals are lost.
 		value = value.replaceAll("[^0-9.]*", ""); 
 		value = value.replaceAll("\\.", ""); 
 		// Writing the cleaned text back keeps the field showing only what was stored.
 		textField.setText(value);
 		
 		if(StringUtils.trimToNull(value) != null) {
 			// The text holds only digits here, but a run beyond int range, such as 3000000000,
 			// makes parseInt throw NumberFormatException. An empty field skips this, so the stored
 			// metros keeps its old value.
 			int metros = Integer.parseInt(value);
 			config.getCurrent().setMetros(metros);
 		} 
 		
 		// The warning shows only when the field is blank and a union is chosen. A blank field with
 		// no union, or any filled field, hides it.
 		if(StringUtils.trimToNull(charolaMetrosTextField.getText()) == null && unionId == 0) {
			publicMessage.setVisible(false);			
		} else if(StringUtils.trimToNull(charolaMetrosTextField.getText()) == null && unionId > 0){
			publicMessage.setVisible(true);	
		} else {
			publicMessage.setVisible(false);	
		}
 		
 		showAddProductButton();
	}
		
	public void addComponents() {
		tabCharolaCont.add(headerSeparator);
		tabCharolaCont.add(divisionSeparator);
		tabCharolaCont.add(othersSeparator);
		tabCharolaCont.add(acabadoLabel);
		tabCharolaCont.add(acabadoCombo);
		tabCharolaCont.add(charolaLabel);
		tabCharolaCont.add(charolaAnchoLabel);
		tabCharolaCont.add(charolaMetrosLabel);
		tabCharolaCont.add(charolaCombo);
		tabCharolaCont.add(charolaAnchoCombo);
		tabCharolaCont.add(charolaMetrosTextField);
		tabCharolaCont.add(unionLabel);
		tabCharolaCont.add(unionCombo);
		
		// The adicional label and combo are added only when the properties enable extra uniones.
		// The listeners use the combo whether or not it is shown.
		if(configProps.isUnionExtra()){
			tabCharolaCont.add(unionAdicionalLabel);
			tabCharolaCont.add(unionAdicionalCombo);
		}
		tabCharolaCont.add(soportesLabel);
		tabCharolaCont.add(soportesCombo);
		tabCharolaCont.add(soportesDistanciaLabel);
		tabCharolaCont.add(soportesDistanciaCombo);
		tabCharolaCont.add(soporteAnuncio);
		
		tabCharolaCont.add(charolaDetails);
		tabCharolaCont.add(acabadoDetails);
		tabCharolaCont.add(unionDetails);
		tabCharolaCont.add(soporteDetails);	
		
		tabCharolaCont.add(publicMessage);
		tabCharolaCont.add(addUnion);		
		tabCharolaCont.add(addSoporte);
	}
	
	public void fillComponentsCharola() {
	}
	
	/**
	 * The current charola must be set before this is called, as the ancho listener does, because
	 * its uniones and soportes are read without a null check.
	 */
	public void fillUnionesAndSoportes()
	{
		ArrayList<Object> items = new ArrayList<Object>();
		ComboBoxItem placeholderItem = new ComboBoxItem("-", "0");
		items.add(placeholderItem);
		for(Union union: config.getCurrent().getCharola().getUniones()){			
			ComboBoxItem comboItem = new ComboBoxItem((String.valueOf(union.getNombre())), String.valueOf(union.getId()));
			items.add(comboItem);
		}
		DefaultComboBoxModel model = new DefaultComboBoxModel(items.toArray());
		// Each new model opens on "-", so nothing is current yet and the details and add buttons
		// are reset below.
		unionCombo.setModel(model);
		
		items = new ArrayList<Object>();
		placeholderItem = new ComboBoxItem("-", "0");
		items.add(placeholderItem);
		for(Soporte soporte: config.getCurrent().getCharola().getSoporte()){			
			ComboBoxItem comboItem = new ComboBoxItem((String.valueOf(soporte.getNombre())), String.valueOf(soporte.getId()));
			items.add(comboItem);
		}
		model = new DefaultComboBoxModel(items.toArray());
		soportesCombo.setModel(model);
		
		unionDetails.setEnabled(false);				
		soporteDetails.setEnabled(false);
		addSoporte.setVisible(false);
		addUnion.setVisible(false);
	}
	
	private void showAddProductButton() {
		// The button is enabled only when an ancho other than "-" is selected and the metros text
		// is non-blank. Ancho "200" with metros "15" enables it; ancho "-" or an empty field
		// disables it.
		if(charolaAnchoCombo.getSelectedIndex() > 0 && StringUtils.trimToNull(charolaMetrosTextField.getText()) != null ) {
			añadirProductos.setEnabled(true);
		} else {
			añadirProductos.setEnabled(false);
		}
	}
	
	/**
	 * The getters hand out the live components, so a caller's changes to them fire the same
	 * listeners as user input.
	 */
	public JComboBox<Object> getAcabadoCombo() {
		return acabadoCombo;
	}
	
	public JComboBox<Object> getCharolaCombo() {
		return charolaCombo;
	}

	public JComboBox<Object> getAnchoCombo() {
		return charolaAnchoCombo;
	}

	
	public JTextField getCharolaMetros() {
		return charolaMetrosTextField;
	}

	public JComboBox<Object> getAdicionalCombo() {
		return unionAdicionalCombo;
	}


}
