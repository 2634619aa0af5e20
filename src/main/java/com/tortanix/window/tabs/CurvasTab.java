/*
 * Builds the Swing tab where a user picks a curve type, then a trajectory (a named curve of that
 * type), sets a quantity and appends a copy of that curve to the current configuration's curve
 * list. fillComponentsCurvas loads the types either from the prefabricated curves or from the
 * chosen charola's curves at the current width. Choosing a type fills the trajectory combo, and
 * choosing a trajectory makes that curve the current curva of config.getCurrent(). The quantity
 * field, the details button and the add button then read that current curva. Combo items carry ids
 * as strings, and the "-" entry carries "0", meaning nothing is chosen. getTab must run first,
 * because it creates every component that fillComponentsCurvas, cleanTab and getCantidadField use.
 */
package com.tortanix.window.tabs;

import com.tortanix.Curvas;
import com.tortanix.cart.Cart;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;
import com.tortanix.util.ComboBoxItem;
import com.tortanix.window.TortanixElementUtils;
import com.tortanix.window.TortanixTab;
import com.tortanix.window.alert.DetailsWindow;

import java.awt.Color;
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;

public class CurvasTab extends TortanixElementUtils implements TortanixTab{

    /**
     * A plain AWT Container has no layout manager, so each component is placed by the absolute
     * setBounds calls in getTab.
     */
    private Container tabAccesoriosCont = new Container();
	private JTextField cantidadTextField;
	private JTextField anchoCharolaTextF;
	private JLabel tipoCurvaLabel;
	private JLabel trayectoriaLabel;
	private JLabel numeroLabel;
	private JLabel anchoCharolaLabel;
	private JLabel imgLabel;
    private JLabel lblmm;
    private JLabel addCurvMessage;
	private JComboBox tipoCurvaCombo;
    private JComboBox trayectoriaCombo;
    private JButton addCurvButton;
	private JButton trayectoriaDetails;
    /**
     * One-item model holding only "-" with value "0", used by both combos as their reset state; it
     * is built in getTab, so it stays null until then.
     */
    private DefaultComboBoxModel modelDefault = null;


	private Configuration config;
	private Cart cart;
	/**
	 * The constructor overwrites this default with the instance it is given.
	 */
	private ConfigProperties configProps = new ConfigProperties();

	/**
	 * Only stores the shared configuration, cart and properties; no component exists until getTab
	 * is called.
	 */
	public CurvasTab( Configuration config, Cart carrito, ConfigProperties configProps){
		this.config = config;		
		this.cart = carrito;	  
		this.configProps = configProps;
	}


	/**
	 * Builds every component with fixed bounds and wires the type, trajectory, quantity and add
	 * steps through listeners that share config.getCurrent().
	 */
	@Override
	public	Container getTab(){

        ArrayList<Object> defaultCombo = new ArrayList<>();
        defaultCombo.add(new ComboBoxItem("-", "0"));
        modelDefault = new DefaultComboBoxModel(defaultCombo.toArray());

		this.imgLabel = new JLabel("");
		this.imgLabel.setBounds(707, 51, 140, 113);

        this.tipoCurvaCombo = new JComboBox();
		this.tipoCurvaCombo.setFont(configProps.getComboFont());
		this.tipoCurvaCombo.setBounds(218, 52, 562, 27);
        this.tipoCurvaCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The selected item's value is a numeric id string, so "-" gives 0 and takes the
				// reset branch below; for example, a type item with value "3" lists every curve
				// whose tipoId is 3.
				final int tipoCurvaId = Integer.parseInt(((ComboBoxItem)tipoCurvaCombo.getSelectedItem()).getValue());

				if(tipoCurvaId > 0){
                    final ArrayList<ComboBoxItem> list = new ArrayList<>();
                    final ComboBoxItem comboItem = new ComboBoxItem("-", "0");
                    list.add(comboItem);
                    // one entry per curve name
                    final Set<String> tiposCurv = new HashSet();
                    // Curves are looked up by the current width (ancho) in the charola's curve
                    // map, or among the prefabricated curves without a charola. Among curves with
                    // the same name, the first one supplies the id stored in the item.
                    for(Curvas curva:curvasActuales()){
						if(tipoCurvaId == curva.getTipoId()){
                            if(!tiposCurv.contains(curva.getNombreCurva())){
                                ComboBoxItem comboTipo = new ComboBoxItem(curva.getNombreCurva(), String.valueOf(curva.getCurvaId()));
                                list.add(comboTipo);
                                tiposCurv.add(curva.getNombreCurva());
                            }
						}
					}
                    DefaultComboBoxModel defMod = new DefaultComboBoxModel(list.toArray());
                    trayectoriaCombo.setModel(defMod);
                    // The trajectories just listed start at "-", so no curve of the previous type
                    // stays chosen.
                    config.getCurrent().setCurva(null);
				} else {
					// Choosing "-" disables details and falls back to the one-item model, so no
					// trajectory can remain chosen.
					trayectoriaDetails.setEnabled(false);
                    trayectoriaCombo.setModel(modelDefault);
					config.getCurrent().setCurva(null);
				}
			}
		});

        this.trayectoriaCombo = new JComboBox();
        this.trayectoriaCombo.setFont(configProps.getComboFont());
        this.trayectoriaCombo.setBounds(218, 142, 562, 27);
        this.trayectoriaCombo.setModel(modelDefault);
        this.trayectoriaCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                final int curvaId = Integer.parseInt(((ComboBoxItem) trayectoriaCombo.getSelectedItem()).getValue());

				// On a real trajectory, the matching curve's quantity is set from the field, with
				// blank or anything but a whole number counting as 1. That curve then becomes the
				// current one.
				if(curvaId > 0) {
					// Details can only be opened while a real trajectory is selected.
					trayectoriaDetails.setEnabled(true);
                    for(Curvas curva:curvasActuales()){
						if(curvaId == curva.getCurvaId()){ 
							// isNumeric accepts digits only, so "0" passes and stores a quantity
							// of 0, while "-1" or "2.5" fail and store 1; " 4 " is trimmed and
							// stored as 4.
							if(StringUtils.isNumeric(StringUtils.trimToNull(cantidadTextField.getText()))){
								curva.setCantidad(Integer.parseInt(cantidadTextField.getText().trim()));
							}else{
								curva.setCantidad(1);
							}
							config.getCurrent().setCurva(curva);
							// Only the first curve with this id is updated and made current.
							break;
						}
					}
				} else {
					trayectoriaDetails.setEnabled(false);
					// Going back to "-" only clears the quantity field and disables details; the
					// current curva is not touched here.
					cantidadTextField.setText("");
				}
			}
		});

		this.trayectoriaDetails = new JButton();
		this.trayectoriaDetails.setFont(configProps.getButtonFont());
		this.trayectoriaDetails.setIcon(new ImageIcon(getClass().getResource("/images/information-icon.png")));
		this.trayectoriaDetails.setBounds(770, 132, 60, 60);
		this.trayectoriaDetails.setToolTipText("Ver Detalles de la Trayectoria");
		this.trayectoriaDetails.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		this.trayectoriaDetails.setContentAreaFilled(false);
		this.trayectoriaDetails.setFocusPainted(false);
		this.trayectoriaDetails.setOpaque(false);
		this.trayectoriaDetails.setEnabled(false);
		this.trayectoriaDetails.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Looks the curve up again by the selected id in the same list the combos were
				// filled from; if none matches, no window opens.
				final int curvaId = Integer.parseInt(((ComboBoxItem)trayectoriaCombo.getSelectedItem()).getValue());
				for(Curvas curva:curvasActuales()){
					if(curvaId == curva.getCurvaId()){ 
						DetailsWindow details = new DetailsWindow(curva.getDescripcion(), "Detalles de la Trayectoria", curva.getNombreCurva(),
                                curva.getImagen(), curva.getImagenApp());
						// A null parent centres the window on the screen.
						details.setLocationRelativeTo(null);
						details.setVisible(true);
						details.showDetails();
						break;
					}
				}
			}
		});

		// Label texts come from the tab properties under the com.tab.2 keys.
		this.tipoCurvaLabel = new JLabel(configProps.getTabsProps().getProperty("com.tab.2.tipo"));
		this.tipoCurvaLabel.setFont(configProps.getLabelFont());
		this.tipoCurvaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.tipoCurvaLabel.setBounds(0, 55, 206, 16);

		this.trayectoriaLabel = new JLabel(configProps.getTabsProps().getProperty("com.tab.2.trayectoria"));
		this.trayectoriaLabel.setFont(configProps.getLabelFont());
		this.trayectoriaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.trayectoriaLabel.setBounds(0, 148, 206, 16);

		this.numeroLabel = new JLabel(configProps.getTabsProps().getProperty("com.tab.2.numero"));
		this.numeroLabel.setFont(configProps.getLabelFont());
		this.numeroLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.numeroLabel.setBounds(29, 195, 178, 16);

		this.cantidadTextField = new JTextField();
		this.cantidadTextField.setBounds(218, 189, 134, 28);
		this.cantidadTextField.setHorizontalAlignment(JTextField.CENTER);		
		this.cantidadTextField.addFocusListener(new FocusListener() {    
			@Override
			public void focusLost(FocusEvent e) {
				// Leaving the field with no curve chosen shows the prompt every time focus is
				// lost, and no quantity is stored.
				if(config.getCurrent().getCurva() == null){
						JOptionPane.showMessageDialog(null, "Por favor seleccione una Trayectoria");
						return;
				}
				// Same quantity rule as the trajectory listener, so a quantity typed after
				// choosing the trajectory still reaches the current curve.
				if(StringUtils.isNumeric(StringUtils.trimToNull(cantidadTextField.getText()))){
					config.getCurrent().getCurva().setCantidad(Integer.parseInt(cantidadTextField.getText().trim()));
				}else{
					config.getCurrent().getCurva().setCantidad(1);
				}
			}
			@Override
			public void focusGained(FocusEvent e) {}
		});

		this.anchoCharolaLabel = new JLabel(configProps.getTabsProps().getProperty("com.tab.2.ancho"));
		this.anchoCharolaLabel.setFont(configProps.getLabelFont());
		this.anchoCharolaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.anchoCharolaLabel.setBounds(0, 96, 206, 16);

		this.anchoCharolaTextF = new JTextField();
		this.anchoCharolaTextF.setBounds(218, 90, 134, 28);
		this.anchoCharolaTextF.setHorizontalAlignment(JTextField.CENTER);
		// Read-only; fillComponentsCurvas writes the current ancho here.
		this.anchoCharolaTextF.setEditable(false);

		this.lblmm = new JLabel("(mm)");
		this.lblmm.setFont(configProps.getLabelFont());
		this.lblmm.setBounds(357, 96, 61, 16);

        this.addCurvMessage = new JLabel();
        this.addCurvMessage.setFont(configProps.getLabelFont());
        this.addCurvMessage.setText("<html><div style=\"color: green;\">Se ha añadido correctamente la derivación</div></html>");
        this.addCurvMessage.setBounds(100, 220, 860, 15);
        // Hidden until a curve is added; cleanTab hides it again.
        this.addCurvMessage.setVisible(false);

		this.addCurvButton = new JButton("Añadir más Curvas");
		this.addCurvButton.setFont(configProps.getButtonFont());
		this.addCurvButton.setBounds(623, 423, 294, 29);
		this.addCurvButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(config.getCurrent().getCurva() == null){
					JOptionPane.showMessageDialog(null, "Por favor seleccione una Trayectoria");
					return;
				}
				// Re-reads the field so the copy gets the quantity shown at the moment of adding,
				// with the same blank or non-digit fallback to 1.
				if(!StringUtils.isNumeric(StringUtils.trimToNull(cantidadTextField.getText()))){	
					config.getCurrent().getCurva().setCantidad(1);
				}else{
					config.getCurrent().getCurva().setCantidad(Integer.parseInt(cantidadTextField.getText().trim()));
				}

				// A copy of the current curve is appended to the list of added curves before the
				// form is reset, so choosing the same curve again cannot change the entry.
				config.getCurrent().getCurvas().add(copiarCurva(config.getCurrent().getCurva()));
				addCurvMessage.setVisible(true);

                // Selecting the first type item ("-") also fires the type combo's listener, which
                // takes its reset branch; the next two lines set the same reset state directly.
                tipoCurvaCombo.setSelectedIndex(0);
				trayectoriaCombo.setModel(modelDefault);
                config.getCurrent().setCurva(null);
			}
		});

		addComponents();
		this.tabAccesoriosCont.setBackground(Color.white);

		return this.tabAccesoriosCont;
	}

	/**
	 * Adds each component built in getTab to the container, so it needs those components to exist.
	 */
	public void addComponents(){
		tabAccesoriosCont.add(this.imgLabel);
		tabAccesoriosCont.add(this.trayectoriaCombo);
        tabAccesoriosCont.add(this.cantidadTextField);
        tabAccesoriosCont.add(this.anchoCharolaTextF);
        tabAccesoriosCont.add(this.trayectoriaLabel);
        tabAccesoriosCont.add(this.numeroLabel);
        tabAccesoriosCont.add(this.anchoCharolaLabel);
        tabAccesoriosCont.add(this.lblmm);
        tabAccesoriosCont.add(this.addCurvButton);
        tabAccesoriosCont.add(this.trayectoriaDetails);
        tabAccesoriosCont.add(this.addCurvMessage);
        tabAccesoriosCont.add(this.tipoCurvaCombo);
        tabAccesoriosCont.add(this.tipoCurvaLabel);
	}

	/**
	 * Strips every character except digits and dots from the given field, so "12 pz" becomes "12".
	 * Whichever field was passed, the quantity field is then set to "1" when it is blank or
	 * exactly "0".
	 */
	public void cleanTextFieldNumber(JTextField textField){
		String value = textField.getText();
		value = value.replaceAll("[^0-9.]*","");
		textField.setText(value);

		if (StringUtils.trimToNull(cantidadTextField.getText())==null){
			cantidadTextField.setText("1");
		}else if(StringUtils.equals(cantidadTextField.getText().trim(),"0")){
			cantidadTextField.setText("1");
		}
	}

	public boolean fillComponentsCurvas(){
        // A trajectory index above 0 or a current curva with a positive id means a selection is in
        // progress, so both combos are left as they are and true is returned.
        if((trayectoriaCombo.getSelectedIndex() > 0 || config.getCurrent().getCurva() != null)
                && config.getCurrent().getCurva().getCurvaId() > 0){
            return true;
        }
        // Otherwise both combos are reset before the type list is rebuilt.
        tipoCurvaCombo.setModel(modelDefault);
        trayectoriaCombo.setModel(modelDefault);
        final ArrayList<ComboBoxItem> list = new ArrayList<>();
        if(config.getCurrent().getCharola() == null){
            ComboBoxItem comboItem = new ComboBoxItem("-", "0");
            list.add(comboItem);
            final Set<String> clean = new HashSet();
            // Types are listed once each by name, and the first curve of a name supplies its
            // tipoId; for example, A(1), A(1), B(2) gives "-", A/1 and B/2.
            for(Curvas prefab : config.getCurvasPrefabricadas()){
                if(!clean.contains(prefab.getTipo())){
                    comboItem = new ComboBoxItem(prefab.getTipo(), String.valueOf(prefab.getTipoId()));
                    list.add(comboItem);
                    clean.add(prefab.getTipo());
                }
            }
        } else {
            ComboBoxItem comboItem = new ComboBoxItem("-", "0");
            list.add(comboItem);
            final Set<String> clean = new HashSet();
            // With a charola but no positive ancho, only "-" is offered and the width field keeps
            // its previous text.
            if(config.getCurrent().getCharola() != null && config.getCurrent().getAncho() > 0){
                anchoCharolaTextF.setText(String.valueOf(config.getCurrent().getAncho()));
                // The charola's curves are looked up by the current ancho, the same lookup
                // curvasActuales makes, so the trajectory list matches these types.
                for (Curvas curva : config.getCurrent().getCharola().getCurvas().get(config.getCurrent().getAncho())){
                    if(!clean.contains(curva.getTipo())){
                        comboItem = new ComboBoxItem(curva.getTipo(), String.valueOf(curva.getTipoId()));
                        list.add(comboItem);
                        clean.add(curva.getTipo());
                    }
                }
            }
        }
        DefaultComboBoxModel defMod = new DefaultComboBoxModel(list.toArray());
        tipoCurvaCombo.setModel(defMod);

        // Returns true on every path.
        return true;
	}

	/**
	 * Resets both combos, the quantity, the current curva and the added message; curves already
	 * appended to config.getCurrent().getCurvas() stay in place.
	 */
	public void cleanTab(){
        trayectoriaCombo.setModel(modelDefault);
        tipoCurvaCombo.setModel(modelDefault);
		cantidadTextField.setText("");
		config.getCurrent().setCurva(null);
        addCurvMessage.setVisible(false);
	}

	/**
	 * Returns the quantity field itself, which is null before getTab runs.
	 */
	public JTextField getCantidadField(){
		return this.cantidadTextField;
	}

	/**
	 * The charola's curves for the current ancho, or the prefabricated curves when no charola is
	 * chosen.
	 */
	private ArrayList<Curvas> curvasActuales(){
		return config.getCurrent().getCharola() == null ? config.getCurvasPrefabricadas()
				: config.getCurrent().getCharola().getCurvas().get(config.getCurrent().getAncho());
	}

	/**
	 * Copies each field into a new Curvas; the accessories are added from the source's list, so
	 * the copy holds the same accessory instances rather than copies of them.
	 */
	private Curvas copiarCurva(Curvas actual){
		Curvas curva = new Curvas();
		curva.setCurvaId(actual.getCurvaId());
		curva.setPeralteId(actual.getPeralteId());
		curva.setAncho(actual.getAncho());
		curva.setNombreCurva(actual.getNombreCurva());
		curva.setNoParte(actual.getNoParte());
		curva.setCodigo(actual.getCodigo());
		curva.setDescripcion(actual.getDescripcion());
		curva.setImagen(actual.getImagen());
		curva.setImagenApp(actual.getImagenApp());
		curva.setTipo(actual.getTipo());
		curva.setTipoId(actual.getTipoId());
		curva.setCantidad(actual.getCantidad());
		curva.setImagenExcel(actual.getImagenExcel());
		curva.setImagenExcelApp(actual.getImagenExcelApp());
		curva.setShowInDetails(actual.isShowInDetails());
		curva.setRadio(actual.getRadio());
		curva.getAccesorios().addAll(actual.getAccesorios());
		return curva;
	}
}
