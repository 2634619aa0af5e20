/*
 * Builds the Swing form for choosing a PuestaTierra from the configuration's list and recording
 * two distances for it. Selecting an entry copies the current text of both distance fields onto
 * that list object and makes it the configuration's current selection. The add button writes the
 * distances again, appends the entry through addPuestaTierra, resets the form and enables the
 * shared añadirProductos button. getTab must run before addComponents, cleanTab or the getters,
 * because it creates every component they use. The add button is visible only while an entry is
 * chosen and both distances are non-blank.
 */
package com.tortanix.window.tabs;

import com.tortanix.PuestaTierra;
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

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

public class PTierraTab {

	/**
	 * A new Container has no layout manager, so each component's setBounds call fixes its position
	 * and size in pixels.
	 */
	private Container tabPTierraCont = new Container(); 
	private JTextField distanciaCubrirTextField;
	private JTextField distanciaEntreTextField;
	private JComboBox<?> puestaTierraCombo;
	private JLabel lblPuestaTierra;
	private JLabel lblDistanciaCubrir;
	private JLabel lblDistanciaEntre;
	private JLabel addMessage;
	private JButton puestaTierraDetails;
	private JButton btnAñadirOtraPuesta;
	private Configuration config;
	private Cart cart;
	/**
	 * Button owned by the enclosing window; this tab only enables it, after a successful add.
	 */
	private JButton añadirProductos = null;
	
	/**
	 * The constructor overwrites this default with the passed instance, whose fonts getTab
	 * applies.
	 */
	private ConfigProperties configProps = new ConfigProperties();
	
	public PTierraTab(Configuration config, JButton añadirProductos, Cart cart, ConfigProperties configProps) {
		this.config = config;
		this.cart = cart;
		this.añadirProductos = añadirProductos;
		this.configProps = configProps;
	}
	
	public Container getTab() {
		// COMBO DE PUESTAS A TIERRA
		ArrayList<Object> items = new ArrayList<Object>();	        
		// Placeholder at index 0 with value "0"; the combo listener treats id 0 as no selection.
		items.add(new ComboBoxItem("-", "0"));
		for (PuestaTierra pt : config.getPuestaTierraList()) {
			// Each item shows the entry's name and carries its id as a string, which the listeners
			// parse back and match against getId.
			ComboBoxItem comboItem = new ComboBoxItem(pt.getNombre(), String.valueOf(pt.getId()));
			items.add(comboItem);
		}
		DefaultComboBoxModel mod = new DefaultComboBoxModel(items.toArray());        
		puestaTierraCombo = new JComboBox();
		puestaTierraCombo.setFont(configProps.getComboFont());
		puestaTierraCombo.setBounds(320, 100, 306, 27);
		puestaTierraCombo.setModel(mod);
		puestaTierraCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {			
				// Example: choosing the item whose value is "3" gives 3, and the loop below picks
				// the list entry with id 3; the placeholder gives 0 and takes the else branch.
				int idPuestaTierra = Integer.parseInt(((ComboBoxItem)puestaTierraCombo.getSelectedItem()).getValue());
				if (idPuestaTierra > 0) {
					for (PuestaTierra pt : config.getPuestaTierraList()) {
						if (idPuestaTierra == pt.getId()) {
							// Copies whatever the distance fields hold now, possibly blank, onto
							// the list entry before making it current.
							pt.setDistanciaCubre(distanciaCubrirTextField.getText());
							pt.setDistanciaEntre(distanciaEntreTextField.getText());
							config.getCurrent().setPuestaTierraCurr(pt);
							
							puestaTierraDetails.setEnabled(true);
							// Same visibility rule as cleanTextFieldNumber, so changing the
							// selection and typing keep the add button in step.
							if (StringUtils.trimToNull(distanciaCubrirTextField.getText()) != null && 
									puestaTierraCombo.getSelectedIndex() > 0 &&
									StringUtils.trimToNull(distanciaEntreTextField.getText()) != null) {
								btnAñadirOtraPuesta.setVisible(true);								
							} else {
								btnAñadirOtraPuesta.setVisible(false);
							}
							break;
						}
					}
				} else {
					puestaTierraDetails.setEnabled(false);
					btnAñadirOtraPuesta.setVisible(false);
					// Clearing the current entry means choosing the placeholder leaves no earlier
					// choice selected.
					config.getCurrent().setPuestaTierraCurr(null);
				}
			}
		});

		
		
		
		
		
		
		
		// BOTON DE DETALLES
		puestaTierraDetails = new JButton();		
		puestaTierraDetails.setFont(configProps.getButtonFont());
		puestaTierraDetails.setIcon(new ImageIcon(getClass().getResource("/images/information-icon.png")));
		puestaTierraDetails.setBounds(615, 90, 60, 60);
		puestaTierraDetails.setToolTipText("Ver Detalles");
		puestaTierraDetails.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		puestaTierraDetails.setContentAreaFilled(false);
		puestaTierraDetails.setFocusPainted(false);
		puestaTierraDetails.setOpaque(false);
		puestaTierraDetails.setEnabled(false);
		puestaTierraDetails.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Looks up the selected entry by id and opens a details window with its
				// description, name and images; the button is disabled while the placeholder is
				// selected.
				int idPuestaTierra = Integer.parseInt(((ComboBoxItem)puestaTierraCombo.getSelectedItem()).getValue());
				for (PuestaTierra pt : config.getPuestaTierraList()) {
					if (idPuestaTierra == pt.getId()) {
						DetailsWindow details = new DetailsWindow(pt.getDescripcion(), "Detalles de la Trayectoria",
								pt.getNombre(), pt.getImagen(), pt.getImagenApp());
						details.setLocationRelativeTo(null);
						details.setVisible(true);
						details.showDetails();
						break;
					}
				}
			}
		});



		
		// INFO DE INSTALACION
		lblPuestaTierra = new JLabel("Puesta a Tierra:");
		lblPuestaTierra.setFont(configProps.getLabelFont());
		lblPuestaTierra.setBounds(320, 72, 406, 16);
	
	
			
		lblDistanciaCubrir = new JLabel("Distancia a cubrir de puesta a tierra (mts):");
		lblDistanciaCubrir.setFont(configProps.getLabelFont());
		lblDistanciaCubrir.setBounds(320, 194, 406, 16);
		
		
		
		
		distanciaCubrirTextField = new JTextField();
		distanciaCubrirTextField.setBounds(320, 222, 134, 28);
		// Each key event reruns the filter; keyReleased follows the character's insertion, so the
		// filter also sees the newly typed character.
		distanciaCubrirTextField.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				cleanTextFieldNumber(distanciaCubrirTextField);
			}			
			@Override
			public void keyReleased(KeyEvent e) {
				cleanTextFieldNumber(distanciaCubrirTextField);		
			}		
			@Override
			public void keyPressed(KeyEvent e) {
				cleanTextFieldNumber(distanciaCubrirTextField);				
			}		
		});
		
		
		
		
		lblDistanciaEntre = new JLabel("Distancia entre Puestas a Tierra (mts):");
		lblDistanciaEntre.setFont(configProps.getLabelFont());
		lblDistanciaEntre.setBounds(320, 325, 406, 16);
		distanciaEntreTextField = new JTextField();
		distanciaEntreTextField.setBounds(320, 353, 134, 28);
		// Same filtering and add-button update as the other distance field.
		distanciaEntreTextField.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				cleanTextFieldNumber(distanciaEntreTextField);
			}			
			@Override
			public void keyReleased(KeyEvent e) {
				cleanTextFieldNumber(distanciaEntreTextField);		
			}		
			@Override
			public void keyPressed(KeyEvent e) {
				cleanTextFieldNumber(distanciaEntreTextField);				
			}		
		});
		
		btnAñadirOtraPuesta = new JButton();
		btnAñadirOtraPuesta.setFont(configProps.getButtonFont());
		btnAñadirOtraPuesta.setIcon(new ImageIcon(getClass().getResource("/images/add.png")));
		btnAñadirOtraPuesta.setToolTipText("Añadir otra Puesta a Tierra");
		// Placed just left of the combo, at x 290 with width 30, and hidden until an entry and
		// both distances are present.
		btnAñadirOtraPuesta.setBounds(290, 100, 30, 30);
		btnAñadirOtraPuesta.setVisible(false);
		btnAñadirOtraPuesta.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		btnAñadirOtraPuesta.setContentAreaFilled(false);
		btnAñadirOtraPuesta.setFocusPainted(false);
		btnAñadirOtraPuesta.setOpaque(false);		
		btnAñadirOtraPuesta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int idPuestaTierra = Integer.parseInt(((ComboBoxItem)puestaTierraCombo.getSelectedItem()).getValue());
				for (PuestaTierra pt : config.getPuestaTierraList()) {
					if (idPuestaTierra == pt.getId()) {
						// Checks the between distance first, then the cover distance; a blank one
						// shows a message and the break leaves the loop without adding anything.
						if (StringUtils.trimToNull(distanciaEntreTextField.getText()) == null) {
							JOptionPane.showMessageDialog(null, "El campo de Distancia entre Puestas a Tierra no puede estar vacío");
							break;
						}
						if (StringUtils.trimToNull(distanciaCubrirTextField.getText()) == null) {
							JOptionPane.showMessageDialog(null, "El campo de Distancia a cubrir no puede estar vacío");
							break;
						}
						// Writes the final field values onto the list entry, so the added object
						// carries them; the current selection is then cleared and the form reset
						// for the next entry.
						pt.setDistanciaCubre(distanciaCubrirTextField.getText());
						pt.setDistanciaEntre(distanciaEntreTextField.getText());
						config.getCurrent().addPuestaTierra(pt);
						config.getCurrent().setPuestaTierraCurr(null);
						puestaTierraCombo.setSelectedIndex(0);
						distanciaCubrirTextField.setText("");
						distanciaEntreTextField.setText("");
						btnAñadirOtraPuesta.setVisible(false);
						// Enables the window's product button once at least one entry has been
						// added.
						añadirProductos.setEnabled(true);
						addMessage.setVisible(true);
						break;
					}
				}					
			}
		});
		
		addMessage = new JLabel();
		addMessage.setFont(configProps.getLabelFont());
		// Stays hidden until an add succeeds; cleanTab hides it again.
		addMessage.setText("<html><div style=\"color: green;\">Se ha añadido correctamente el accesorio</div></html>");
		addMessage.setBounds(300, 390, 860, 15);
		addMessage.setVisible(false);
		
		
		
		

		// Must come after every component above is created, because addComponents places these
		// fields in the container.
		addComponents();
		
		tabPTierraCont.setBackground(Color.white);
		return tabPTierraCont;
	}

	
	
	public void addComponents() {
		tabPTierraCont.add(puestaTierraCombo);
		tabPTierraCont.add(lblPuestaTierra);
		tabPTierraCont.add(lblDistanciaCubrir);
		tabPTierraCont.add(distanciaCubrirTextField);
		tabPTierraCont.add(lblDistanciaEntre);
		tabPTierraCont.add(distanciaEntreTextField);
		tabPTierraCont.add(btnAñadirOtraPuesta);
		tabPTierraCont.add(puestaTierraDetails);
		tabPTierraCont.add(addMessage);
	}
	
	
	/**
	 * Resets the form to the placeholder with empty distances and hides the success message; it
	 * needs getTab to have run first.
	 */
	public void cleanTab() {
		puestaTierraCombo.setSelectedIndex(0);
		distanciaCubrirTextField.setText("");
		distanciaEntreTextField.setText("");
		addMessage.setVisible(false);
	}	
	
	/**
	 * Deletes every character that is not a digit or dot, e.g. "12,5 m" becomes "125" while "3.5"
	 * stays; several dots such as "1..2" are kept as typed. It then shows the add button only when
	 * an entry is selected and both distance fields are non-blank after trimming.
	 */
	public void cleanTextFieldNumber(JTextField textField){
	    String value = textField.getText();
	    value = value.replaceAll("[^0-9.]*", "");
        textField.setText(value);		
        if (StringUtils.trimToNull(distanciaCubrirTextField.getText()) != null && 
				puestaTierraCombo.getSelectedIndex() > 0 &&
				StringUtils.trimToNull(distanciaEntreTextField.getText()) != null) {
			btnAñadirOtraPuesta.setVisible(true);								
		} else {
			btnAñadirOtraPuesta.setVisible(false);
		}
    }

	/**
	 * Return the live text fields, not copies of their text.
	 */
	public JTextField getDistanciaEntre() {
		return distanciaEntreTextField;
	}
	public JTextField getDistanciaCubre() {
		return distanciaCubrirTextField;
	}
	
	
}
