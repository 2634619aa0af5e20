/*
 * Builds a transparent, scrollable grid with one row for each curve whose peralte id, width and
 * radius match the requested values. Each row holds a checkbox bound to that curve, a quantity
 * field and an information button. Ticking a checkbox makes its field editable at "1" and enables
 * its button. Unticking resets the field to a read-only "0" and disables the button. The button
 * re-reads the current configuration when clicked and opens a DetailsWindow for the curve. Each
 * buildPanel call replaces the scroll pane this object holds.
 */
package com.tortanix.window.tabs.panels;

import com.tortanix.Curvas;
import com.tortanix.cart.Cart;
import com.tortanix.components.CheckBox;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;
import com.tortanix.window.alert.DetailsWindow;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class DerivacionesCheckBoxPanel {
	
	private Logger logger = Logger.getLogger(getClass());
	private ConfigProperties configProps = new ConfigProperties();
	private Configuration config;
	private Cart cart;
	/**
	 * Holds the pane from the latest buildPanel call, which builds a fresh one each time.
	 */
	private JScrollPane scrollPane = new JScrollPane();
	
	public DerivacionesCheckBoxPanel(Configuration config, Cart carrito, ConfigProperties configProperties) {
		this.config = config;
		this.cart = carrito;
		this.configProps = configProperties;
	}
	
	/**
	 * Returns an empty, borderless, transparent scroll pane when curvas is null or peralteId is
	 * negative. Otherwise it returns one wrapping the grid, which has no rows if no curve matches.
	 */
	public JScrollPane buildPanel(ArrayList<Curvas> curvas, int peralteId, int ancho, int radio) {
		scrollPane = new JScrollPane();
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		if(curvas != null && peralteId >= 0) {
			GridBagConstraints gbc = new GridBagConstraints();
			int row = 0;
			// Saves the default gridwidth of a new GridBagConstraints, which is 1. The text field
			// and button then return to one column after the checkbox's span of two.
			int gdwidth = gbc.gridwidth;
			JPanel panel = new JPanel();
			panel.setLayout(new GridBagLayout());
			panel.setOpaque(false);
			for(Curvas curva : curvas) {
				// All three values must match. For example, with peralteId 2, ancho 300 and radio
				// 90, a curve with width 300 but radius 45 adds no row.
				if(curva.getPeralteId().intValue() == peralteId && curva.getAncho().intValue() == ancho && curva.getRadio().intValue() == radio) {
					CheckBox checkbox = new CheckBox();
					JTextField checkTextField = new JTextField();
					checkbox.setFont(this.configProps.getLabelFont());
					checkbox.setHorizontalAlignment(SwingConstants.LEFT);
					checkbox.setOpaque(false);
					checkbox.setValue(curva.getTipoId());
					checkbox.setKey(curva.getTipo());
					checkbox.setCurva(curva);
					checkbox.setVisible(true);
					checkbox.setSelected(false);
					// Row indexes count only added rows, so names run check-0, check-1 and so on
					// with no gaps even when curves are skipped. Matching text-N names pair each
					// field with its checkbox.
					checkbox.setName("check-"+String.valueOf(row));
					gbc.fill = GridBagConstraints.HORIZONTAL;
					gbc.weightx = 0.5;
					gbc.gridwidth = 2;
					gbc.gridx = 0;
					gbc.gridy = row;
					panel.add(checkbox, gbc);
					checkTextField.setSize(450, Double.valueOf(checkTextField.getSize().getHeight()).intValue());
					checkTextField.setHorizontalAlignment(JTextField.CENTER);
					checkTextField.setText("0");
					checkTextField.setVisible(true);
					checkTextField.setEditable(false);
					checkTextField.setName("text-"+String.valueOf(row));
					gbc.fill = GridBagConstraints.HORIZONTAL;
					gbc.weightx = 0.25;
					gbc.gridwidth = gdwidth;
					gbc.gridx = 2;
					gbc.gridy = row;
					panel.add(checkTextField, gbc);
					JButton details = new JButton();
					details.setFont(this.configProps.getButtonFont());
					details.setIcon(new ImageIcon(getClass().getResource("/images/information-icon2.png")));
					details.setToolTipText(this.configProps.getTabsProps().getProperty("com.tab.2.trayectoria.details"));
					details.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 4));
					details.setContentAreaFilled(false);
					details.setFocusPainted(false);
					details.setOpaque(false);
					details.setEnabled(false);
					// The listener captures this row's own field and button, so toggling one
					// checkbox never touches another row.
					checkbox.addItemListener(checkboxListener(checkbox, checkTextField, details));
					// Only the curve id is captured, not the Curvas object. The click handler
					// looks the curve up again from the configuration.
					details.addActionListener(action(curva.getCurvaId()));
					gbc.fill = GridBagConstraints.HORIZONTAL;
					gbc.weightx = 0.25;
					gbc.gridx = 3;
					gbc.gridy = row;
					panel.add(details, gbc);
					row++;
				}
			}
			// Replaces the empty pane made at the start with one whose view is the grid, and
			// repeats its transparent, borderless styling.
			this.scrollPane = new JScrollPane(panel);
			this.scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			this.scrollPane.setBorder(BorderFactory.createEmptyBorder());
			this.scrollPane.setOpaque(false);
			this.scrollPane.getViewport().setOpaque(false);
			return this.scrollPane;
		}
		return this.scrollPane;
	}
	
	/**
	 * Builds a click handler that opens the details popup. It uses the curve's description, name
	 * and two images, and takes its title from the tab properties.
	 */
	private ActionListener action(final int curvaId) {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Looks the curve up again by id in the current configuration's curves for the
				// current width at click time, or in the prefabricated curves when no charola is
				// chosen. If no id matches, no window opens.
				for(Curvas curva : config.getCurrent().getCharola() == null ? config.getCurvasPrefabricadas() : config.getCurrent().getCharola().getCurvas().get(config.getCurrent().getAncho())) {
					if(curvaId == curva.getCurvaId().intValue()) {
						DetailsWindow details = new DetailsWindow(curva.getDescripcion(), configProps.getTabsProps().getProperty("com.tab.2.trayectoria.popup.title"), curva.getNombreCurva(), curva.getImagen(), curva.getImagenApp());
						details.setLocationRelativeTo(null);
						details.setVisible(true);
						details.showDetails();
						break;
					}
				}
			}
		};
	}
	
	/**
	 * Reads the checkbox's state rather than the event's state change, so the field and button
	 * always follow the box's current selection.
	 */
	private ItemListener checkboxListener(final CheckBox checkbox, final JTextField textfield, final JButton details) {
		return new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(checkbox.isSelected()) {
					details.setEnabled(true);
					textfield.setEditable(true);
					textfield.setText("1");
				}
				else {
					details.setEnabled(false);
					textfield.setEditable(false);
					textfield.setText("0");
				}
			}
		};
	}
}
