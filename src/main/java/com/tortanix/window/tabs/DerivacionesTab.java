package com.tortanix.window.tabs;

import com.tortanix.Curvas;
import com.tortanix.cart.Cart;
import com.tortanix.components.CheckBox;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;
import com.tortanix.util.ComboBoxItem;
import com.tortanix.window.TortanixElementUtils;
import com.tortanix.window.TortanixTab;
import com.tortanix.window.alert.DetailsWindow;
import com.tortanix.window.tabs.panels.DerivacionesCheckBoxPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Tab Derivaciones
 * 
 */
public class DerivacionesTab extends TortanixElementUtils implements
		TortanixTab {

	private Logger logger = Logger.getLogger(this.getClass());

	// Tab Container
	private Container tabDerivacionesCont = new Container();

	/* Components - Main Tab */
	// Text fields
	private JTextField cantidadTextField;
	private JTextField anchoCharolaTextF;
	// Labels
	private JLabel tipoCurvaLabel;
	private JLabel trayectoriaLabel;
	private JLabel numeroLabel;
	private JLabel anchoCharolaLabel;
	private JLabel imgLabel;
	private JLabel lblmm;
	private JLabel addCurvMessage;
	private JLabel radioLabel;
	// Combos
	private JComboBox tipoCurvaCombo;
	private JComboBox trayectoriaCombo;
	private JComboBox radioCombo;
	// Buttons
	private JButton addCurvButton;
	private JButton trayectoriaDetails;
	// Default combo model
	private DefaultComboBoxModel modelDefault = null;
	// Setup services
	private Configuration config;
	private Cart cart;
	private ConfigProperties configProps = new ConfigProperties();
	// Checkboxes panel
	DerivacionesCheckBoxPanel checks = null;
	// Indicator for checkbox tab or normal tab
	private boolean isCheckBoxTab = false;

	/**
	 * Constructor
	 * 
	 * @param config
	 * @param carrito
	 * @param configProps
	 */
	public DerivacionesTab(Configuration config, Cart carrito,
			ConfigProperties configProps) {
		super();
		this.config = config;
		this.cart = carrito;
		this.configProps = configProps;
		// The mode is fixed here once. getTab, addComponents and every other method branch on it.
		if (this.configProps.getTabsProps()
				.getProperty("com.tab.2.derivaciones.tipo")
				.equals("checkbox")) {
			// Config main tab container as checkbox tab.
			this.isCheckBoxTab = true;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Container getTab() {
		if (isCheckBoxTab) {
			return buildCheckboxTab();
		} else {
			return buildNormalTab();
		}
	}

	/**
	 * Docking components
	 */
	@Override
	public void addComponents() {
		// This must run after buildNormalTab or buildCheckboxTab has created the fields it adds.
		if (isCheckBoxTab) {
			// Components for checkbox tab
			tabDerivacionesCont.add(anchoCharolaLabel);
			tabDerivacionesCont.add(anchoCharolaTextF);
			// The radio components exist only when this property is non-blank. This is the same
			// check buildCheckboxTab uses to create them.
			if (StringUtils.trimToNull(configProps.getTabsProps().getProperty(
					"com.tab.2.radio")) != null) {
				tabDerivacionesCont.add(radioLabel);
				tabDerivacionesCont.add(radioCombo);
			}
		} else {
			// Components for normal tab
			tabDerivacionesCont.add(imgLabel);
			tabDerivacionesCont.add(trayectoriaCombo);
			tabDerivacionesCont.add(cantidadTextField);
			tabDerivacionesCont.add(anchoCharolaTextF);
			tabDerivacionesCont.add(trayectoriaLabel);
			tabDerivacionesCont.add(numeroLabel);
			tabDerivacionesCont.add(anchoCharolaLabel);
			tabDerivacionesCont.add(lblmm);
			tabDerivacionesCont.add(addCurvButton);
			tabDerivacionesCont.add(trayectoriaDetails);
			tabDerivacionesCont.add(addCurvMessage);
			tabDerivacionesCont.add(tipoCurvaCombo);
			tabDerivacionesCont.add(tipoCurvaLabel);
		}
	}

	/**
	 * Build the normal tab
	 * 
	 * @return Container: Configured tab container
	 */
	public Container buildNormalTab() {

		// Drop-Down menu (default model to initiate a new combo model).
		ArrayList<Object> defaultCombo = new ArrayList<Object>();
		// The "-" item with value "0" is the placeholder. The listeners read a value of 0 as
		// "nothing selected".
		ComboBoxItem cmdItem = new ComboBoxItem("-", "0");
		defaultCombo.add(cmdItem);
		// This one model is shared by the combos that reset to it, so all of them show the same
		// placeholder item.
		modelDefault = new DefaultComboBoxModel(defaultCombo.toArray());

		// curves image label
		imgLabel = new JLabel("");
		imgLabel.setBounds(707, 51, 140, 113);

		// Curves type drop-down menu.
		tipoCurvaCombo = new JComboBox();
		tipoCurvaCombo.setFont(configProps.getComboFont());
		tipoCurvaCombo.setBounds(218, 52, 562, 27);
		tipoCurvaCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int tipoCurvaId = Integer
						.parseInt(((ComboBoxItem) tipoCurvaCombo
								.getSelectedItem()).getValue());
				if (tipoCurvaId > 0) {
					// Display curves according to the selected curve type.
					ArrayList<ComboBoxItem> trayectoriaItems = new ArrayList<ComboBoxItem>();
					ComboBoxItem cmdItem = new ComboBoxItem("-", "0");
					trayectoriaItems.add(cmdItem);
					// Curves are grouped by name. The first curve with a given name supplies the
					// id, and later ones with that name are not offered.
					Set<String> tiposCurv = new HashSet<String>();
					for (Curvas curva : curvasActuales()) {
						if (tipoCurvaId == curva.getTipoId()) {
							if (!tiposCurv.contains(curva.getNombreCurva())) {
								cmdItem = new ComboBoxItem(
										curva.getNombreCurva(),
										String.valueOf(curva.getCurvaId()));
								trayectoriaItems.add(cmdItem);
								tiposCurv.add(curva.getNombreCurva());
							}
						}
					}
					DefaultComboBoxModel defMod = new DefaultComboBoxModel(
							trayectoriaItems.toArray());
					trayectoriaCombo.setModel(defMod);
					// The trajectories just listed start at "-", so no curve of the previous type
					// stays chosen.
					config.getCurrent().setCurva(null);
				} else {
					// Clean ComboBox
					trayectoriaDetails.setEnabled(false);
					trayectoriaCombo.setModel(modelDefault);
					// Clearing the type also drops the current curve, so no stale curve stays
					// selected.
					config.getCurrent().setCurva(null);
				}
			}
		});

		// Select drop-down menu "Trayectoria".
		trayectoriaCombo = new JComboBox();
		trayectoriaCombo.setFont(configProps.getComboFont());
		trayectoriaCombo.setBounds(218, 142, 562, 27);
		trayectoriaCombo.setModel(modelDefault);
		trayectoriaCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int curvaId = Integer
						.parseInt(((ComboBoxItem) trayectoriaCombo
								.getSelectedItem()).getValue());
				if (curvaId > 0) {
					// If its a curve, enable the information button.
					trayectoriaDetails.setEnabled(true);
					for (Curvas curva : curvasActuales()) {
						// A quantity that is blank or not a whole number counts as 1.
						if (curvaId == curva.getCurvaId()) {
							// If it is the right curve (user choice)
							if (StringUtils.isNumeric(StringUtils.trimToNull(cantidadTextField
									.getText()))) {
								// If there is information in cantidad text
								// field, build curve with it.
								config.getCurrent().setCurva(
										buildCurva(
												curva,
												Integer.parseInt(cantidadTextField
														.getText().trim())));
							} else {
								// If no quantity, build curve with 1 in
								// quantity.
								config.getCurrent()
										.setCurva(buildCurva(curva, 1));
							}
							// Curve ids are matched first-hit only.
							break;
						}
					}
				} else {
					// if selected drop down is blank, disable the information
					// button.
					trayectoriaDetails.setEnabled(false);
					// clean cantidad text field
					cantidadTextField.setText("");
				}
			}
		});

		// Details button
		trayectoriaDetails = new JButton();
		trayectoriaDetails.setFont(configProps.getButtonFont());
		// The icon is loaded from the classpath root.
		trayectoriaDetails.setIcon(new ImageIcon(getClass().getResource(
				"/images/information-icon.png")));
		trayectoriaDetails.setBounds(770, 132, 60, 60);
		trayectoriaDetails.setToolTipText(configProps.getTabsProps()
				.getProperty("com.tab.2.trayectoria.details"));
		trayectoriaDetails
				.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		trayectoriaDetails.setContentAreaFilled(false);
		trayectoriaDetails.setFocusPainted(false);
		trayectoriaDetails.setOpaque(false);
		trayectoriaDetails.setEnabled(false);
		trayectoriaDetails.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Show curve details according to the curve chosen.
				int curvaId = Integer
						.parseInt(((ComboBoxItem) trayectoriaCombo
								.getSelectedItem()).getValue());
				for (Curvas curva : curvasActuales()) {

					if (curvaId == curva.getCurvaId()) {
						DetailsWindow details = new DetailsWindow(curva
								.getDescripcion(), configProps.getTabsProps()
								.getProperty("com.tab.2.trayectoria.popup.title"),
								curva.getNombreCurva(), curva.getImagen(),curva.getImagenApp());
						details.setLocationRelativeTo(null);
						details.setVisible(true);
						details.showDetails();
						break;
					}
				}
			}
		});

		// Curves type label.
		tipoCurvaLabel = new JLabel(configProps.getTabsProps().getProperty(
				"com.tab.2.tipo"));
		tipoCurvaLabel.setFont(configProps.getLabelFont());
		tipoCurvaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		tipoCurvaLabel.setBounds(0, 55, 206, 16);

		// Trayectoria label. Select the different curve options available.
		trayectoriaLabel = new JLabel(configProps.getTabsProps().getProperty(
				"com.tab.2.trayectoria"));
		trayectoriaLabel.setFont(configProps.getLabelFont());
		trayectoriaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		trayectoriaLabel.setBounds(0, 148, 206, 16);

		// Numero label.
		numeroLabel = new JLabel(configProps.getTabsProps().getProperty(
				"com.tab.2.numero"));
		numeroLabel.setFont(configProps.getLabelFont());
		numeroLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		numeroLabel.setBounds(29, 195, 178, 16);

		// Numero text field.
		cantidadTextField = new JTextField();
		cantidadTextField.setBounds(218, 189, 134, 28);
		cantidadTextField.setHorizontalAlignment(JTextField.CENTER);
		cantidadTextField.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				// With no curve chosen, leaving the field shows an error and changes nothing.
				// Otherwise the current curve is replaced by a copy carrying the typed quantity,
				// or 1 if the field is blank or not a whole number.
				if (config.getCurrent().getCurva() == null) {
					JOptionPane
							.showMessageDialog(null, configProps
									.getTabsProps().getProperty(
											"com.tab.2.trayectoria.error"));
				} else {
					if (StringUtils.isNumeric(StringUtils.trimToNull(cantidadTextField.getText()))) {
						config.getCurrent().setCurva(
								buildCurva(config.getCurrent().getCurva(),
										Integer.parseInt(cantidadTextField
												.getText().trim())));
					} else {
						config.getCurrent().setCurva(
								buildCurva(config.getCurrent().getCurva(), 1));
					}
				}
			}

			@Override
			public void focusGained(FocusEvent e) {

			}
		});

		// Charola ancho label.
		anchoCharolaLabel = new JLabel(configProps.getTabsProps().getProperty(
				"com.tab.2.ancho"));
		anchoCharolaLabel.setFont(configProps.getLabelFont());
		anchoCharolaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		anchoCharolaLabel.setBounds(0, 96, 206, 16);

		// Charola ancho text field.
		anchoCharolaTextF = new JTextField();
		anchoCharolaTextF.setBounds(218, 90, 134, 28);
		anchoCharolaTextF.setHorizontalAlignment(JTextField.CENTER);
		// Read-only. fillComponentsCurvas fills it from the current ancho.
		anchoCharolaTextF.setEditable(false);

		// Ancho units label.
		lblmm = new JLabel(configProps.getTabsProps().getProperty(
				"com.tab.2.ancho2"));
		lblmm.setFont(configProps.getLabelFont());
		lblmm.setBounds(357, 96, 61, 16);

		// Curve add it to the car confirmation.
		addCurvMessage = new JLabel();
		addCurvMessage.setFont(configProps.getLabelFont());
		// The text is wrapped in HTML so the label can show it in green.
		addCurvMessage.setText("<html><div style=\"color: green;\">"
				+ configProps.getTabsProps().getProperty(
						"com.tab.2.trayectoria.added") + "</div></html>");
		addCurvMessage.setBounds(100, 220, 860, 15);
		// The confirmation stays hidden until a curve is added, and cleanTab hides it again.
		addCurvMessage.setVisible(false);

		// Confirmation to add to the car button .
		addCurvButton = new JButton(configProps.getTabsProps().getProperty(
				"com.tab.2.trayectoria.add.options"));
		addCurvButton.setFont(configProps.getButtonFont());
		addCurvButton.setBounds(623, 423, 294, 29);
		addCurvButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With no curve chosen, nothing is added and the user is asked for one.
				if (config.getCurrent().getCurva() == null) {
					JOptionPane
							.showMessageDialog(null, configProps
									.getTabsProps().getProperty(
											"com.tab.2.trayectoria.error"));
					return;
				}
				// Add curva selected to the car
				if (!StringUtils.isNumeric(StringUtils.trimToNull(cantidadTextField.getText()))) {
					config.getCurrent().setCurva(
							buildCurva(config.getCurrent().getCurva(), 1));
				} else {
					config.getCurrent().setCurva(
							buildCurva(config.getCurrent().getCurva(),
									Integer.parseInt(cantidadTextField
											.getText().trim())));
				}

				// A fresh copy goes into the list, and the current curve is then cleared so the
				// next add starts from nothing.
				config.getCurrent().getCurvas().add(config.getCurrent().getCurva());
				addCurvMessage.setVisible(true);
				// Clean all values for normal curves.
				tipoCurvaCombo.setSelectedIndex(0);
				trayectoriaCombo.setModel(modelDefault);
				config.getCurrent().setCurva(null);
			}
		});

		// Add Components to main container.
		addComponents();

		// Main Panel Background
		tabDerivacionesCont.setBackground(Color.white);
		return tabDerivacionesCont;
	}

	/**
	 * Build the checkbox tab.
	 * 
	 * @return Container: Tab container with components added.
	 */
	public Container buildCheckboxTab() {
		// Drop-Down menu (default model to initiate a new combo model).
		ArrayList<Object> defaultCombo = new ArrayList<Object>();
		ComboBoxItem cmdItem = new ComboBoxItem("-", "0");
		defaultCombo.add(cmdItem);
		modelDefault = new DefaultComboBoxModel(defaultCombo.toArray());

		// Charola ancho label.
		anchoCharolaLabel = new JLabel(configProps.getTabsProps().getProperty(
				"com.tab.2.ancho"));
		anchoCharolaLabel.setFont(configProps.getLabelFont());
		anchoCharolaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		anchoCharolaLabel.setBounds(0, 20, 206, 16);

		// Charola ancho text field.
		anchoCharolaTextF = new JTextField();
		anchoCharolaTextF.setBounds(218, 14, 134, 28);
		anchoCharolaTextF.setHorizontalAlignment(JTextField.CENTER);
		anchoCharolaTextF.setEditable(false);

		// If should show the radio check list options.
		if (StringUtils.trimToNull(configProps.getTabsProps().getProperty(
				"com.tab.2.radio")) != null) {

			// Charola radio label.
			radioLabel = new JLabel(configProps.getTabsProps().getProperty(
					"com.tab.2.radio"));
			radioLabel.setFont(configProps.getLabelFont());
			radioLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			radioLabel.setBounds(300, 20, 206, 16);

			// Radio drop-down menu.
			radioCombo = new JComboBox();
			radioCombo.setFont(configProps.getComboFont());
			radioCombo.setBounds(518, 14, 134, 27);
			radioCombo.setModel(modelDefault);
			radioCombo.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					// The placeholder key "-" would make parseInt throw, so the handler returns
					// early.
					if (((ComboBoxItem) radioCombo.getSelectedItem()).getKey()
							.equals("-")) {
						return;
					}

					// In radio items the key holds the radio and the value holds the id of the
					// first curve that had that radio.
					int radio = Integer
							.parseInt(((ComboBoxItem) radioCombo
									.getSelectedItem()).getKey());
					int curvaId = Integer
							.parseInt(((ComboBoxItem) radioCombo
									.getSelectedItem()).getValue());
					// peralteId stays -1 if no curve matches curvaId. That value is passed to
					// buildPanel as it is.
					int peralteId = -1;
					// Without a charola the panel is rebuilt from the prefabricated curves on
					// every radio choice. With a charola and an ancho above 0 it is rebuilt only
					// when the selected index differs from the stored radio.
					if (config.getCurrent().getCharola() == null) {
						// There is no charola selected
						config.getCurrent().setRadio(
								radioCombo.getSelectedIndex());
						checks = new DerivacionesCheckBoxPanel(config, cart,
								configProps);
						for (Curvas curva : config.getCurvasPrefabricadas()) {
							if (curvaId == curva.getCurvaId()) {
								peralteId = curva.getPeralteId();
								break;
							}
						}

						// The old panel is removed before the new one is added, because
						// cleanAllCheckboxes removes only the first component named "checks".
						cleanAllCheckboxes();

						JScrollPane scrollPane = checks.buildPanel(config
								.getCurvasPrefabricadas(), peralteId,
								config.getCurrent().getAncho(), radio);
						// The name "checks" is the only marker cleanAllCheckboxes, existCheckPanel
						// and getCurvasSelected use to find this panel, so it must match theirs
						// exactly.
						scrollPane.setName("checks");
						scrollPane.setBounds(20, 50, 900, 400);

						tabDerivacionesCont.add(scrollPane);
					} else if (config.getCurrent().getCharola() != null
							&& config.getCurrent().getAncho() > 0) {
						// There is charola and ancho selected
						if (config.getCurrent().getRadio() != radioCombo
								.getSelectedIndex()) {
							config.getCurrent().setRadio(
									radioCombo.getSelectedIndex());
							checks = new DerivacionesCheckBoxPanel(config, cart,
									configProps);
							for (Curvas curva : config.getCurrent().getCharola()
									.getCurvas()
									.get(config.getCurrent().getAncho())) {
								if (curvaId == curva.getCurvaId()) {
									peralteId = curva.getPeralteId();
									break;
								}
							}

							cleanAllCheckboxes();

							JScrollPane scrollPane = checks.buildPanel(config
									.getCurrent().getCharola().getCurvas()
									.get(config.getCurrent().getAncho()),
									peralteId, config.getCurrent().getAncho(),
									radio);
							scrollPane.setName("checks");
							scrollPane.setBounds(20, 50, 900, 400);

							tabDerivacionesCont.add(scrollPane);
						}
					}
				}
			});
		}

		// Add Components to main container.
		addComponents();

		return tabDerivacionesCont;
	}

	/**
	 * Fill the tab components with the curvas available for the current
	 * selection.
	 * 
	 * @return always true
	 */
	public boolean fillComponentsCurvas() {
		if (isCheckBoxTab) {
			boolean exist = existCheckPanel();

			if (config.getCurrent().getCharola() != null
					&& config.getCurrent().getAncho() > 0
					&& StringUtils.trimToNull(configProps.getTabsProps()
							.getProperty("com.tab.2.radio")) == null) {
				anchoCharolaTextF.setText(String.valueOf(config.getCurrent()
						.getAncho()));
				// The panel is built only once. Later calls keep it and its checked state until
				// cleanTab removes it.
				if (!exist) {
					checks = new DerivacionesCheckBoxPanel(config, cart,
							configProps);
					// Without a radio combo, the charola id is passed where the radio path passes
					// a peralte id, and radio 0 is passed.
					JScrollPane scrollPane = checks.buildPanel(config
							.getCurrent().getCharola().getCurvas()
							.get(config.getCurrent().getAncho()), config
							.getCurrent().getCharola().getId(), config
							.getCurrent().getAncho(), 0);
					scrollPane.setName("checks");
					scrollPane.setBounds(20, 50, 900, 400);
					tabDerivacionesCont.add(scrollPane);
				}
			} else if (radioCombo != null) {
				// Only a tab with a radio list has one to fill. The list is rebuilt only while no
				// panel exists, so a panel already shown is never replaced here.
				if (!exist) {
					ArrayList<ComboBoxItem> list = new ArrayList<ComboBoxItem>();
					Set<Integer> clean = new HashSet<Integer>();
					ComboBoxItem comboItem = new ComboBoxItem("-", "0");
					list.add(comboItem);

					if (config.getCurrent().getCharola() == null) {
						// There is no charola selected
						for (Curvas curva : config.getCurvasPrefabricadas()) {
							// One entry per radio. The first curve with that radio supplies the
							// id, and later curves with the same radio are skipped.
							if (!clean.contains(curva.getRadio())) {
								comboItem = new ComboBoxItem(String.valueOf(curva
										.getRadio()), String.valueOf(curva
										.getCurvaId()));
								list.add(comboItem);
								clean.add(curva.getRadio());
							}
						}
					} else if (config.getCurrent().getCharola() != null
							&& config.getCurrent().getAncho() > 0) {
						// There is charola and ancho selected
						anchoCharolaTextF.setText(String.valueOf(config
								.getCurrent().getAncho()));
						for (Curvas curva : config.getCurrent().getCharola()
								.getCurvas().get(config.getCurrent().getAncho())) {
							if (!clean.contains(curva.getRadio())) {
								comboItem = new ComboBoxItem(String.valueOf(curva
										.getRadio()), String.valueOf(curva
										.getCurvaId()));
								list.add(comboItem);
								clean.add(curva.getRadio());
							}
						}
					}

					DefaultComboBoxModel defMod = new DefaultComboBoxModel(list
							.toArray());
					radioCombo.setModel(defMod);
				}
				
				// Index 0 is the placeholder, so only a real stored radio is restored. Selecting
				// it runs the radio listener again. With a charola, that listener does nothing,
				// because the stored radio already equals the index.
				if(config.getCurrent().getRadio()>0){
					radioCombo.setSelectedIndex(config.getCurrent().getRadio());
				}
				
			}
			return true;
		} else {
			// If a curve with a positive id is already chosen, the combos are left untouched so
			// the user's selection survives.
			if ((trayectoriaCombo.getSelectedIndex() > 0 || config.getCurrent()
					.getCurva() != null)
					&& config.getCurrent().getCurva().getCurvaId() > 0) {
				return true;
			} else {
				// Both combos fall back to the shared placeholder model before the type list is
				// rebuilt.
				tipoCurvaCombo.setModel(modelDefault);
				trayectoriaCombo.setModel(modelDefault);
				ArrayList<ComboBoxItem> tipoItems = new ArrayList<ComboBoxItem>();

				// Without a charola the types come from the prefabricated curves. With a charola
				// but ancho 0, only the placeholder is offered.
				if (config.getCurrent().getCharola() == null) {
					// There is no charola selected
					ComboBoxItem comboItem = new ComboBoxItem("-", "0");
					tipoItems.add(comboItem);

					Set<String> clean = new HashSet<String>();

					for (Curvas curva : config.getCurvasPrefabricadas()) {
						// One entry per type name, with the first curve's tipoId as its value.
						if (!clean.contains(curva.getTipo())) {
							comboItem = new ComboBoxItem(curva.getTipo(),
									String.valueOf(curva.getTipoId()));
							tipoItems.add(comboItem);
							clean.add(curva.getTipo());
						}
					}
				} else {
					ComboBoxItem comboItem = new ComboBoxItem("-", "0");
					tipoItems.add(comboItem);

					Set<String> clean = new HashSet<String>();

					if (config.getCurrent().getCharola() != null
							&& config.getCurrent().getAncho() > 0) {

						anchoCharolaTextF.setText(String.valueOf(config
								.getCurrent().getAncho()));
						// There is charola and ancho selected
						for (Curvas curva : config.getCurrent().getCharola()
								.getCurvas().get(config.getCurrent().getAncho())) {
							if (!clean.contains(curva.getTipo())) {
								comboItem = new ComboBoxItem(curva.getTipo(),
										String.valueOf(curva.getTipoId()));
								tipoItems.add(comboItem);
								clean.add(curva.getTipo());
							}
						}
					}
				}
				DefaultComboBoxModel defMod = new DefaultComboBoxModel(tipoItems
						.toArray());
				tipoCurvaCombo.setModel(defMod);
				return true;
			}
		}
	}

	/**
	 * The charola's curves for the current ancho, or the prefabricated curves when no charola is
	 * chosen.
	 */
	private ArrayList<Curvas> curvasActuales() {
		return config.getCurrent().getCharola() == null ? config.getCurvasPrefabricadas() : config
				.getCurrent().getCharola().getCurvas().get(config.getCurrent().getAncho());
	}

	/**
	 * Removes the checkbox scroll panel from the tab.
	 */
	private void cleanAllCheckboxes() {
		// Only the first component named "checks" is removed.
		for (Component component : tabDerivacionesCont.getComponents())
			if (StringUtils.trimToNull(component.getName()) != null
					&& component.getName().equals("checks")) {
				// If it is an scrollPane already added to the container, remove
				// it
				tabDerivacionesCont.remove(component);
				break;
			}
	}

	/**
	 * Clean the values of the tab components.
	 */
	public void cleanTab() {
		// In checkbox mode only the panel is removed. The radio stored in the configuration is
		// kept.
		if (isCheckBoxTab) {
			cleanAllCheckboxes();
		} else {
			// Clean all values for normal curves.
			trayectoriaCombo.setModel(modelDefault);
			tipoCurvaCombo.setModel(modelDefault);
			cantidadTextField.setText("");
			config.getCurrent().setCurva(null);
			addCurvMessage.setVisible(false);
		}
	}

	/**
	 * Return the curvas selected by the checkboxes.
	 * 
	 * @return ArrayList<{@link Curvas}>
	 */
	public ArrayList<Curvas> getCurvasSelected() {
		ArrayList<Curvas> selected = new ArrayList<Curvas>();
		if (!isCheckBoxTab)
			return selected;

		// This relies on the panel's layout. Its view is a JPanel whose CheckBox "check-N" is
		// paired with a JTextField "text-N" holding the quantity.
		for (Component component : tabDerivacionesCont.getComponents())
			if (StringUtils.trimToNull(component.getName()) != null
					&& component.getName().equals("checks")) {
				JScrollPane jsp = (JScrollPane) component;
				JViewport viewport = jsp.getViewport();
				for (Component checkComponent : ((JPanel) viewport.getView())
						.getComponents()) {
					if (checkComponent instanceof CheckBox) {
						CheckBox check = (CheckBox) checkComponent;
						if (check.isSelected()) {
							// For example, "check-12" gives 12, which is matched against the field
							// named "text-12".
							int checkText = Integer.parseInt(check.getName()
									.replace("check-", ""));
							for (Component textComponent : ((JPanel) viewport.getView())
									.getComponents()) {
								if (textComponent instanceof JTextField) {
									JTextField text = (JTextField) textComponent;
									if (text.getName().equals(
											"text-" + checkText)) {
										// The quantity text must parse as an integer.
										selected
												.add(buildCurva(check.getCurva(),
														Integer.parseInt(text
																.getText())));
										break;
									}
								}
							}
						}
					}
				}
				// Only the first "checks" panel is read.
				break;
			}
		return selected;
	}

	/**
	 * Build a curva with curva object and cantidad.
	 * 
	 * @param currentCurva
	 * @param cantidad
	 * @return the new curva with the given cantidad
	 */
	public Curvas buildCurva(Curvas currentCurva, int cantidad) {
		// This is a copy with every field taken from currentCurva except the quantity. For
		// example, a curve with cantidad 1 built with 3 gives an equal curve with cantidad 3.
		// currentCurva must not be null.
		Curvas curva = new Curvas();
		curva.setCurvaId(currentCurva.getCurvaId());
		curva.setPeralteId(currentCurva.getPeralteId());
		curva.setAncho(currentCurva.getAncho());
		curva.setNombreCurva(currentCurva.getNombreCurva());
		curva.setNoParte(currentCurva.getNoParte());
		curva.setCodigo(currentCurva.getCodigo());
		curva.setDescripcion(currentCurva.getDescripcion());
		curva.setImagen(currentCurva.getImagen());
		curva.setImagenApp(currentCurva.getImagenApp());
		curva.setTipo(currentCurva.getTipo());
		curva.setTipoId(currentCurva.getTipoId());
		curva.setCantidad(cantidad);
		curva.setImagenExcel(currentCurva.getImagenExcel());
		curva.setImagenExcelApp(currentCurva.getImagenExcelApp());
		curva.setShowInDetails(currentCurva.isShowInDetails());
		curva.setRadio(currentCurva.getRadio());
		// The accessory objects themselves are shared between the original and the copy.
		curva.getAccesorios().addAll(currentCurva.getAccesorios());
		return curva;
	}

	/**
	 * @return the cantidadTextField
	 */
	public JTextField getCantidadField() {
		return cantidadTextField;
	}

	/**
	 * Verify if the scroll panel exist
	 * 
	 * @return true if the scroll panel is in the tab
	 */
	private boolean existCheckPanel() {
		boolean exist = false;
		for (Component component : tabDerivacionesCont.getComponents())
			if (StringUtils.trimToNull(component.getName()) != null
					&& component.getName().equals("checks")) {
				exist = true;
				break;
			}
		return exist;
	}
}
