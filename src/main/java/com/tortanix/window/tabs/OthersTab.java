/*
 * Builds a Swing panel where the user picks an extra accessory through three linked combo boxes
 * (finish, then type, then item), all filled from config.getOtrosList(), and adds it with a
 * quantity to the current configuration. Choosing a finish rebuilds the type list. Choosing a type
 * rebuilds the item list. Choosing an item records it as config.getCurrent().getOtrosCurr() and
 * enables the details button. The add button appends a field-by-field copy to
 * config.getCurrent().getOtros() and resets the type and item combos. getTab must run before
 * cleanTab, setAcabado, cleanTextFieldNumber or the getters, since it creates every component they
 * touch.
 */
package com.tortanix.window.tabs;

import com.tortanix.OthAccesorios;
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
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class OthersTab{
	
	private Container tabOthersCont = new Container();
	private JComboBox herramientasCombo;
	private JComboBox tipoHerramientaCombo;
	private JComboBox acabadoCombo;
	private JLabel lblAccesorios;
	private JLabel lblCantidad;
	private JTextField cantidadTextField;
	private JButton btnAñadirOtroAccesorio;
	private JButton herramientasDetailsButton;
	private JLabel lblTiposAccesorios;
	private JLabel addMessage;
	private JLabel acabadoLabel;
	
	/**
	 * Single-entry "-" model built in getTab and shared by the type and item combos whenever they
	 * have nothing to offer.
	 */
	private DefaultComboBoxModel modelDefault=null;
	
	private Configuration config;
	private Cart cart;
	private JButton añadirProductos;
	/**
	 * Replaced by the constructor argument, so this default instance only lasts until construction
	 * ends.
	 */
	private ConfigProperties configProps = new ConfigProperties();
	
	/**
	 * The button is the outer add-products control, which this tab enables after an accessory is
	 * added.
	 */
	public OthersTab(Configuration config,JButton button, Cart cart, ConfigProperties configProps)
	{
		this.config = config;
		this.añadirProductos = button;
		this.cart = cart;
		this.configProps = configProps;
	}
	public Container getTab()
	{
		//Se prepara el default
		ArrayList<Object> defaultCombo = new ArrayList<>();
		// Each list starts with a "-" entry whose value "0" means nothing is chosen. The listeners
		// test for the "-" text, and the item listener parses the 0 as an id below 1.
		defaultCombo.add(new ComboBoxItem("-", "0"));
		modelDefault = new DefaultComboBoxModel<Object>(defaultCombo.toArray());
		DefaultComboBoxModel mod = null;
		//Acabado
		acabadoLabel = new JLabel("Acabado:");
		acabadoLabel.setFont(configProps.getLabelFont());
		acabadoLabel.setBounds(126, 25, 224, 16);
		//se cargan acabados
		Set<String> acabado = new HashSet<>();
		ArrayList<Object> acabados = new ArrayList<>();
		acabados.add(new ComboBoxItem("-", "0"));
		for(OthAccesorios otr: config.getOtrosList())
			if(!acabado.contains(otr.getAcabado()) && StringUtils.trimToNull(otr.getAcabado())!=null)
			{
				ComboBoxItem comboItem = new ComboBoxItem(otr.getAcabado(), otr.getAcabado());
				acabados.add(comboItem);
				acabado.add(otr.getAcabado());
			}
		mod = new DefaultComboBoxModel<>(acabados.toArray());
		acabadoCombo = new JComboBox();
		acabadoCombo.setFont(configProps.getComboFont());
		acabadoCombo.setBounds(126, 40, 679, 27);
		acabadoCombo.setModel(mod);
		// The listener reads tipoHerramientaCombo, which is created further down in this method,
		// so it relies on no selection event reaching it before getTab finishes.
		acabadoCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {	
				String value = acabadoCombo.getSelectedItem().toString();
	        	// With no finish chosen, only types that have at least one accessory with a blank
	        	// finish are offered, each type once.
	        	if(StringUtils.equals(value,"-"))
	        	{
	        		Set<String> type = new HashSet<>();
	        		ArrayList<Object> tipos = new ArrayList<>();
	        		tipos.add(new ComboBoxItem("-", "0"));
	        		for(OthAccesorios otr : config.getOtrosList())
	        			if(!type.contains(otr.getTipo()) && StringUtils.trimToNull(otr.getAcabado())==null)
	        			{
	        				ComboBoxItem comboItem = new ComboBoxItem(otr.getTipo(), otr.getTipo());
	    					tipos.add(comboItem);
	        				type.add(otr.getTipo());
	        			}
	        		DefaultComboBoxModel mod = new DefaultComboBoxModel<>(tipos.toArray());
	        		tipoHerramientaCombo.setModel(mod);
	        		tipoHerramientaCombo.setSelectedIndex(0);
	        	}
	        	else {
	        		// With a finish chosen, a type is offered if any accessory of that type has
	        		// this finish (compared ignoring case) or a blank finish.
	        		Set<String> type = new HashSet<>();
	        		ArrayList<Object> tipos = new ArrayList<>();
	        		tipos.add(new ComboBoxItem("-", "0"));
	        		for(OthAccesorios otr : config.getOtrosList())
	        			if(!type.contains(otr.getTipo()) && (StringUtils.equalsIgnoreCase(otr.getAcabado(), value)
	        				|| StringUtils.trimToNull(otr.getAcabado())==null))
	        			{
	        				ComboBoxItem comboItem = new ComboBoxItem(otr.getTipo(), otr.getTipo());
	    					tipos.add(comboItem);
	        				type.add(otr.getTipo());
	        			}
	        		DefaultComboBoxModel mod = new DefaultComboBoxModel<>(tipos.toArray());
	        		tipoHerramientaCombo.setModel(mod);
	        		// An accessory of another finish does not stay chosen under this one.
	        		if(config.getCurrent().getOtrosCurr() != null && StringUtils.trimToNull(config.getCurrent().getOtrosCurr().getAcabado()) != null
	        				&& !StringUtils.equalsIgnoreCase(config.getCurrent().getOtrosCurr().getAcabado(), value))
	        		{
	        			tipoHerramientaCombo.setSelectedIndex(0);
	        			config.getCurrent().setOtrosCurr(null);
	        		}
	        	}
			}
		});
		
		
		
		lblTiposAccesorios = new JLabel("Tipos de Accesorios:");
		lblTiposAccesorios.setFont(configProps.getLabelFont());
		lblTiposAccesorios.setBounds(126, 113, 224, 16);
		
		
		tipoHerramientaCombo = new JComboBox();
		tipoHerramientaCombo.setFont(configProps.getComboFont());
		tipoHerramientaCombo.setBounds(126, 133, 679, 27);
		tipoHerramientaCombo.setModel(modelDefault);
		tipoHerramientaCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// When a type is chosen, the item list holds accessories of that type. With no
				// finish selected, only blank-finish ones are listed. Otherwise the list holds
				// those whose finish equals the chosen one with case-sensitive equals, plus the
				// blank-finish ones.
				String tipoSeleccionado = tipoHerramientaCombo.getSelectedItem().toString();
				if(!StringUtils.equals(tipoSeleccionado, "-") )
				{
					String value = acabadoCombo.getSelectedItem().toString();
					if(StringUtils.equals(value,"-"))
					{
						ArrayList<Object> items = new ArrayList<>();
						items.add(new ComboBoxItem("-", "0"));
						for(OthAccesorios otr: config.getOtrosList())
						{
							if(StringUtils.equals(tipoSeleccionado, otr.getTipo()) && StringUtils.trimToNull(otr.getAcabado())==null)
							{
								// The item value is the accessory id as text, which the item, add
								// and details listeners parse back with Integer.parseInt.
								ComboBoxItem comboItem = new ComboBoxItem(otr.getNombre(), String.valueOf(otr.getId()));
								items.add(comboItem);
							}
						}
						DefaultComboBoxModel mod = new DefaultComboBoxModel<>(items.toArray());
						herramientasCombo.setModel(mod);
					}
					else
					{
						ArrayList<Object> items = new ArrayList<>();
						items.add(new ComboBoxItem("-", "0"));
						for(OthAccesorios otr: config.getOtrosList())
						{
							if(StringUtils.equals(tipoSeleccionado, otr.getTipo()) && StringUtils.equals(otr.getAcabado(), value))
							{
								ComboBoxItem comboItem = new ComboBoxItem(otr.getNombre(), String.valueOf(otr.getId()));
								items.add(comboItem);
							}
							else if( StringUtils.equals(tipoSeleccionado, otr.getTipo()) && StringUtils.trimToNull(otr.getAcabado())==null)
							{
								ComboBoxItem comboItem = new ComboBoxItem(otr.getNombre(), String.valueOf(otr.getId()));
								items.add(comboItem);
							}
						}
						DefaultComboBoxModel mod = new DefaultComboBoxModel<>(items.toArray());
						herramientasCombo.setModel(mod);
					}
					// A fresh item list has no accessory chosen yet, so details stay off until the
					// item listener finds one.
					herramientasDetailsButton.setEnabled(false);
					addMessage.setVisible(false);
				}else
				{
					// Going back to "-" puts the shared one-entry model into the item combo and
					// hides adding.
					herramientasCombo.setModel(modelDefault);
					btnAñadirOtroAccesorio.setVisible(false);
					herramientasDetailsButton.setEnabled(false);
				}
			}
		});
		
		
		herramientasCombo = new JComboBox();
		herramientasCombo.setFont(configProps.getComboFont());
		herramientasCombo.setBounds(126, 210, 679, 27);
		herramientasCombo.setModel(modelDefault);
		herramientasCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The "-" entry parses to 0 and takes the else branch, which clears the current
				// accessory.
				int othId = Integer.parseInt(((ComboBoxItem)herramientasCombo.getSelectedItem()).getValue());
				OthAccesorios otros;
				if(othId > 0)
				{
					// Linear search by id. The first accessory with a matching id wins and the
					// loop stops.
					for(OthAccesorios oth: config.getOtrosList())
					{
						if(oth.getId()==othId)
						{
							otros = oth;
							// The quantity is only applied when a whole number is already typed.
							// It is written to the element held in config.getOtrosList() itself.
							if(NumberUtils.toInt(cantidadTextField.getText().trim(), -1) >= 0)
							{
								// Text such as "1.5" or "" maps to -1 in the check above, so the
								// quantity is left unchanged and the add button stays as the key
								// listener set it.
								otros.setCantidad(Integer.parseInt(cantidadTextField.getText().trim()));
								btnAñadirOtroAccesorio.setVisible(true);
							}
							herramientasDetailsButton.setEnabled(true);
							//a configurador actual
							config.getCurrent().setOtrosCurr(otros);
							break;
						}
					}
				}
				else
				{
					config.getCurrent().setOtrosCurr(null);
					herramientasDetailsButton.setEnabled(false);
					btnAñadirOtroAccesorio.setVisible(false);
				}
			}
		});
		
		
		lblAccesorios = new JLabel("Accesorios:");
		lblAccesorios.setFont(configProps.getLabelFont());
		lblAccesorios.setBounds(126, 191, 224, 16);
		
		
		lblCantidad = new JLabel("Cantidad:");
		lblCantidad.setFont(configProps.getLabelFont());
		lblCantidad.setBounds(126, 284, 224, 16);
		
		
		cantidadTextField = new JTextField();
		cantidadTextField.setBounds(126, 312, 134, 28);
		// All three key events run the filter, so unwanted characters are stripped as they are
		// typed and the add button follows the field's content.
		cantidadTextField.addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent e) {
				cleanTextFieldNumber(cantidadTextField);
			}

			public void keyReleased(KeyEvent e) {
				cleanTextFieldNumber(cantidadTextField);
			}

			public void keyPressed(KeyEvent e) {
				cleanTextFieldNumber(cantidadTextField);
			}
		});
		
		
		btnAñadirOtroAccesorio = new JButton();
		btnAñadirOtroAccesorio.setFont(configProps.getButtonFont());
		btnAñadirOtroAccesorio.setIcon(new ImageIcon(getClass().getResource("/images/add.png")));
		btnAñadirOtroAccesorio.setToolTipText("Añadir otro accesorio");
		btnAñadirOtroAccesorio.setBounds(803, 133, 30, 30);
		btnAñadirOtroAccesorio.setVisible(false);
		btnAñadirOtroAccesorio.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		btnAñadirOtroAccesorio.setContentAreaFilled(false);
		btnAñadirOtroAccesorio.setFocusPainted(false);
		btnAñadirOtroAccesorio.setOpaque(false);
		btnAñadirOtroAccesorio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A copy of the list element is appended to getOtros(), so a later setCantidad on
				// the same accessory does not change the entry already added.
				int otrosId = Integer.parseInt(((ComboBoxItem)herramientasCombo.getSelectedItem()).getValue());
				for(OthAccesorios otros: config.getOtrosList())
				{
					if(otros.getId()==otrosId)
						{
							// Validation runs only once the id matches a listed accessory. An
							// empty or whitespace field, or text that is not a whole number such
							// as "1.5", shows a dialog and returns before anything changes.
							if(StringUtils.trimToNull(cantidadTextField.getText())==null)
							{
								JOptionPane.showMessageDialog(  null, "El campo de Cantidad no puede estar vacío");
								return;
							}
							if(NumberUtils.toInt(cantidadTextField.getText().trim(), -1) < 0)
							{
								JOptionPane.showMessageDialog(  null, "La Cantidad debe ser un número entero");
								return;
							}
							OthAccesorios copia = new OthAccesorios();
							copia.setCantidad(Integer.parseInt(cantidadTextField.getText().trim()));
							copia.setCodigo(otros.getCodigo());
							copia.setDescripcion(otros.getDescripcion());
							copia.setId(otros.getId());
							copia.setImagen(otros.getImagen());
							copia.setImagenApp(otros.getImagenApp());
							copia.setImagenExcel(otros.getImagenExcel());
							copia.setImagenExcelApp(otros.getImagenExcelApp());
							copia.setNombre(otros.getNombre());
							copia.setAcabado(otros.getAcabado());
							copia.setTipo(otros.getTipo());
							copia.setKitSalidaTubo(otros.getKitSalidaTubo());
							// The copy takes its quantity from the field, not from the cantidad
							// the item listener may have written into the list element.
							config.getCurrent().getOtros().add(copia);
							config.getCurrent().setOtrosCurr(null);
							// Moving the type combo back to "-" triggers the type listener's else
							// branch, which puts the shared "-" model into the item combo before
							// the next reset.
							tipoHerramientaCombo.setSelectedIndex(0);//modelDefault
							herramientasCombo.setSelectedIndex(0);//modelDefault
							cantidadTextField.setText("");
							addMessage.setVisible(true);
							// cleanTab(false) keeps the chosen finish and leaves the success
							// message shown.
							cleanTab(false);
							break;
						}
				}
				// Reached whenever no validation dialog returned early, including when no listed
				// accessory has the selected id.
				btnAñadirOtroAccesorio.setVisible(false);
				herramientasCombo.setSelectedIndex(0);
				// Enables the outer add-products button passed to the constructor.
				añadirProductos.setEnabled(true);
			}
		});
		
		herramientasDetailsButton = new JButton("");
		herramientasDetailsButton.setFont(configProps.getButtonFont());
		herramientasDetailsButton.setIcon(new ImageIcon(getClass().getResource("/images/information-icon.png")));
		herramientasDetailsButton.setBounds(792, 200, 60, 60);
		herramientasDetailsButton.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		herramientasDetailsButton.setContentAreaFilled(false);
		herramientasDetailsButton.setFocusPainted(false);
		herramientasDetailsButton.setOpaque(false);
		herramientasDetailsButton.setEnabled(false);
		herramientasDetailsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Looks the accessory up again by the id in the item combo and shows its
				// description, name and images in a DetailsWindow.
				int othId = Integer.parseInt(((ComboBoxItem)herramientasCombo.getSelectedItem()).getValue());
				for(OthAccesorios oth: config.getOtrosList())
				{
					if(othId == oth.getId())
					{
						DetailsWindow details = new DetailsWindow(oth.getDescripcion(), "Detalles de Accesorio", oth.getNombre(), oth.getImagen(), oth.getImagenApp());
						details.setLocationRelativeTo(null);
						details.setVisible(true);
						details.showDetails();
						break;
					}
				}
			}
			
		});
		
		addMessage = new JLabel();
		addMessage.setFont(configProps.getLabelFont());
		addMessage.setText("<html><div style=\"color: green;\">Se ha añadido correctamente el accesorio</div></html>");
		addMessage.setBounds(126, 490, 860, 15);
		addMessage.setVisible(false);
		
		addComponents();
		tabOthersCont.setBackground(Color.white);
		return tabOthersCont;
	}
	
	/**
	 * A plain Container has no layout manager, so each component appears at the bounds set in
	 * getTab.
	 */
	public void addComponents()
	{
		tabOthersCont.add(addMessage);
		tabOthersCont.add(acabadoLabel);
		tabOthersCont.add(acabadoCombo);
		tabOthersCont.add(tipoHerramientaCombo);
		tabOthersCont.add(lblTiposAccesorios);
		tabOthersCont.add(herramientasCombo);
		tabOthersCont.add(lblAccesorios);
		tabOthersCont.add(lblCantidad);
		tabOthersCont.add(cantidadTextField);
		tabOthersCont.add(btnAñadirOtroAccesorio);
		tabOthersCont.add(herramientasDetailsButton);
	}
	
	/**
	 * With cleanAcabado true, the finish combo is also reset and the success message hidden. With
	 * false, only type, item and quantity are reset.
	 */
	public void cleanTab(boolean cleanAcabado)
	{
		if(cleanAcabado)
			acabadoCombo.setSelectedIndex(0);
		tipoHerramientaCombo.setSelectedIndex(0);
		herramientasCombo.setSelectedIndex(0);
		cantidadTextField.setText("");
		if(cleanAcabado)
			addMessage.setVisible(false);
	}
	
	public void cleanTextFieldNumber(JTextField textField)
	{
		String value = textField.getText();
		// Removes every character other than digits and dots, so "12a" becomes "12" while "1.5"
		// stays. The add listener still rejects "1.5" as not a whole number.
		value = value.replaceAll("[^0-9.]*", "");
		textField.setText(value);
		// The add button is shown only when the field is non-blank and a real accessory (index
		// above 0) is selected.
		if(StringUtils.trimToNull(textField.getText())!=null && herramientasCombo.getSelectedIndex()>0) 
		{
			btnAñadirOtroAccesorio.setVisible(true);
		}
		else 
		{
			btnAñadirOtroAccesorio.setVisible(false);
		}
	}
	
	/**
	 * Locks the finish combo to the finish of the current configuration. The first word of its
	 * name is matched against the combo entries ignoring case, so "Blanco mate" looks for
	 * "Blanco".
	 */
	public void setAcabado()
	{
		if(config.getCurrent().getAcabado()!=null)
		{
			String[] elems = config.getCurrent().getAcabado().getNombre().split( " " );
			if(elems.length > 0){
				int count = acabadoCombo.getItemCount();
				// Any exception while reading an entry is swallowed and the search moves on to the
				// next index.
				for(int index = 0; index <= count; index++){
					try {
						String elem = acabadoCombo.getItemAt(index).toString();
						if( StringUtils.equalsIgnoreCase(elems[0], elem) ){
							// Selecting fires the finish listener, which rebuilds the type list
							// for this finish before the combo is locked.
							acabadoCombo.setSelectedIndex(index);
							acabadoCombo.setEnabled(false);
							return;
						}
					} catch (Exception e) {
						//continue of not found
					}
					
				}
			}
		}
		// With no current finish or no matching entry, the combo is unlocked and reset to "-".
		acabadoCombo.setEnabled(true);
		acabadoCombo.setSelectedIndex(0);
	}
	public JTextField getCantidad() {
		return cantidadTextField;
	}
	public JComboBox<?> getComboOth() {
		return herramientasCombo;
	}
	
}
