package com.tortanix.window.tabs;

import java.awt.EventQueue;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Standalone frame with fixed option lists. No listeners are attached, so choosing items or
 * pressing buttons changes nothing.
 */
public class OtrosTab extends JFrame {

	private JPanel contentPane;
	private JComboBox comboBox;
	private JLabel lblColorsloEn;
	private JComboBox comboBox_1;
	private JLabel lblCantidad;
	private JTextField textField;
	private JButton btnAadirOtroAccesorio;
	private JButton button;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Swing components are created on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					OtrosTab frame = new OtrosTab();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public OtrosTab() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 733, 535);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, each component's setBounds gives its absolute position and size.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JLabel lblNewLabel = new JLabel("Otros accesorios:");
		lblNewLabel.setBounds(106, 55, 224, 16);

		// The fixed entries start with "-" as the no-choice item.
		ArrayList<String> list1 = new ArrayList<String>();
		list1.add("-");
		list1.add("1. Etiquetas (Identificación en poliropileno en colores)");
		list1.add("2. SBD (soporte para caja de derivación o tubería conduit)");
		list1.add("3. SBDN (Soporte para caja de derivación)");
		list1.add("4. DEV100 (Accesorio para bajadas de cables con curvatura)");
		list1.add("5. CLIPF02 (clip para sujetar tapas para charolas)");
		list1.add("6. PA23 (Pata de anclaje, para Fijación en estructuras)");
		list1.add("7. COT30 (Separador de 30mm de altura)");
		list1.add("8. COT50 (Separador de 50mm de altura)");
		list1.add("9. COT100 (Separador de 100mm de altura)");
		list1.add("10. CVN (Tapa para charola con fijación sin tornillos)");
		list1.add("11. Cablogrip (velcro en rollo para Realizar Cinchos)");
		list1.add("12. BTRCC + CE25 + ED275 (Salida para tubo Conduit)");

		comboBox = new JComboBox(list1.toArray());
		comboBox.setBounds(106, 83, 479, 27);

		lblColorsloEn = new JLabel("Color (sólo en etiquetas):");
		lblColorsloEn.setBounds(106, 141, 224, 16);

		ArrayList<String> list2 = new ArrayList<String>();
		list2.add("-");
		list2.add("Amarilla");
		list2.add("Azul");
		list2.add("Naranja");
		list2.add("Verde");

		comboBox_1 = new JComboBox(list2.toArray());
		comboBox_1.setBounds(106, 169, 190, 27);

		lblCantidad = new JLabel("Cantidad:");
		lblCantidad.setBounds(106, 234, 224, 16);

		textField = new JTextField();
		textField.setBounds(106, 262, 134, 28);

		btnAadirOtroAccesorio = new JButton("Añadir otro accesorio");
		btnAadirOtroAccesorio.setBounds(718, 443, 218, 29);

		button = new JButton("");
		button.setIcon(new ImageIcon(getClass().getResource("/images/information-icon.png")));
		button.setBounds(572, 72, 60, 60);
		button.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setOpaque(false);
		contentPane.add(lblNewLabel);
		contentPane.add(comboBox);
		contentPane.add(lblColorsloEn);
		contentPane.add(comboBox_1);
		contentPane.add(lblCantidad);
		contentPane.add(textField);
		contentPane.add(btnAadirOtroAccesorio);

		contentPane.add(button);
		// This replaces the 733x535 size from setBounds but keeps the 100,100 position, so the
		// frame ends at 942x500.
		setSize(942, 500);
	}
}
