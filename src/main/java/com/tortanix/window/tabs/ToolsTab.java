/*
 * Builds a fixed form for one installation tool, MG-51-906, where the user enters a quantity and
 * adds the tool to the configuration's current list of other accessories. The quantity field
 * strips everything but digits and dots on each key event. The add button accepts only a
 * non-negative whole number before creating an OthAccesorios entry with hard-coded code, name and
 * description. getTab creates the components and must run before addComponents.
 */
package com.tortanix.window.tabs;

import com.tortanix.OthAccesorios;
import com.tortanix.config.Configuration;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.math.NumberUtils;

public class ToolsTab {

	/**
	 * No layout manager, so the setBounds values position every component.
	 */
	private Container tabToolsCont = new Container(); 
	private JTextField textField;
	private JLabel lblNombre;
	private JLabel lblCantidad;
	private JLabel imagenLabel;
	private JLabel addToolMessage;
	private JLabel descriptionLabel;
	private JButton addToolButton;
	private JButton nextButton;
	private Configuration config;

	public ToolsTab(Configuration config) {
		this.config = config;
	}

	public Container getTab() {


		lblNombre = new JLabel("<html>Nombre: <b>MG-51-906</b></html>");
		lblNombre.setBounds(124, 56, 225, 16);	

		String details = "<html><div style=\"vertical-align: middle; text-align: center\">";
		details += "HERRAMIENTA PARA LA CORRECTA COLOCACION DEL CLIP RECTO AUTOMATICO";
		details += "</div></html>";
		descriptionLabel = new JLabel();
		descriptionLabel.setText(details);
		descriptionLabel.setBounds(128, 86, 300, 42);









		lblCantidad = new JLabel("Cantidad:");
		lblCantidad.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCantidad.setBounds(128, 189, 109, 16);

		textField = new JTextField();
		textField.setBounds(255, 184, 134, 28);
		textField.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				cleanTextFieldNumber(textField);
			}			
			@Override
			public void keyReleased(KeyEvent e) {
				cleanTextFieldNumber(textField);		
			}		
			@Override
			public void keyPressed(KeyEvent e) {
				cleanTextFieldNumber(textField);				
			}		
		});




		URL imageUrl = getClass().getResource("/img/install/tools/MG-51-906.png");
		ImageIcon icon = new ImageIcon(imageUrl);

		imagenLabel = new JLabel(icon);
		// The image spans most of the tab and overlaps the labels and field placed within the same
		// area.
		imagenLabel.setBounds(20, 20, 880, 350);
		imagenLabel.setHorizontalAlignment(SwingConstants.RIGHT);



		addToolMessage = new JLabel();
		addToolMessage.setText("<html><div style=\"color: green;\">Se ha añadido correctamente tu herramienta</div></html>");
		addToolMessage.setBounds(100, 220, 860, 15);
		addToolMessage.setVisible(false);

		addToolButton = new JButton("Añadir otra Herramienta de Instalación");
		addToolButton.setBounds(20, 403, 295, 29);
		addToolButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The field starts empty, and its filter keeps dots.
				if(NumberUtils.toInt(textField.getText().trim(), -1) < 0) {
					JOptionPane.showMessageDialog(null, "La Cantidad debe ser un número entero");
					return;
				}
				OthAccesorios oth = new OthAccesorios();
				oth.setCodigo("MG-51-906");
				oth.setNombre("MG-51-906");
				oth.setDescripcion("HERRAMIENTA PARA LA CORRECTA COLOCACION DEL CLIP RECTO AUTOMATICO");				
				// The check above already proved the trimmed text parses as an int.
				oth.setCantidad(Integer.parseInt(textField.getText().trim()));
				// Each click adds a new entry, so adding the same tool twice gives two entries
				// with their own quantities.
				config.getCurrent().getOtros().add(oth);
				addToolMessage.setVisible(true);
				// Resets the quantity to 1 rather than blank, and leaves the success message
				// showing.
				textField.setText("1");
			}
		});


		addComponents();

		tabToolsCont.setBackground(Color.white);
		return tabToolsCont;
	}



	public void addComponents() {
		tabToolsCont.add(lblNombre);		
		tabToolsCont.add(lblCantidad);
		tabToolsCont.add(descriptionLabel);
		tabToolsCont.add(imagenLabel);
		tabToolsCont.add(textField);
		tabToolsCont.add(addToolMessage);
		tabToolsCont.add(addToolButton);
	}

	/**
	 * Removes every character other than digits and dots; unlike the PTierraTab version it changes
	 * no button.
	 */
	public void cleanTextFieldNumber(JTextField textField){
		String value = textField.getText();
		value = value.replaceAll("[^0-9.]*", "");
		textField.setText(value);	        
	}

}
