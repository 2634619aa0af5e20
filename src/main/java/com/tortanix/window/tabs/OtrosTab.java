/*
 * Builds a standalone window of hard-coded choices: an accessory list, a colour list labelled as
 * applying only to labels, a quantity field, an add button and an information button. All of them
 * sit at fixed pixel bounds. main creates the frame and shows it on the Swing event thread. The
 * lists are fixed strings in the constructor rather than data read from configuration.
 */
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

public class OtrosTab extends JFrame {

	private JPanel contentPane;
	private JComboBox accesoriosCombo;
	private JLabel lblColor;
	private JComboBox colorCombo;
	private JLabel lblCantidad;
	private JTextField cantidadTextField;
	private JButton btnAñadirOtroAccesorio;
	private JButton detailsButton;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// invokeLater builds the frame on the event dispatch thread. Any exception during building
		// is printed, and the window is then not shown.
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
		// Closing this window ends the whole JVM.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 733, 535);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout every component needs explicit bounds, otherwise it has zero size and
		// does not appear.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JLabel lblOtrosAccesorios = new JLabel("Otros accesorios:");
		lblOtrosAccesorios.setBounds(106, 55, 224, 16);

		// The first "-" entry stands for no selection, and the numbered entries follow in display
		// order.
		ArrayList<String> accesorios = new ArrayList<String>();
		accesorios.add("-");
		accesorios.add("1. Etiquetas (Identificación en poliropileno en colores)");
		accesorios.add("2. SBD (soporte para caja de derivación o tubería conduit)");
		accesorios.add("3. SBDN (Soporte para caja de derivación)");
		accesorios.add("4. DEV100 (Accesorio para bajadas de cables con curvatura)");
		accesorios.add("5. CLIPF02 (clip para sujetar tapas para charolas)");
		accesorios.add("6. PA23 (Pata de anclaje, para Fijación en estructuras)");
		accesorios.add("7. COT30 (Separador de 30mm de altura)");
		accesorios.add("8. COT50 (Separador de 50mm de altura)");
		accesorios.add("9. COT100 (Separador de 100mm de altura)");
		accesorios.add("10. CVN (Tapa para charola con fijación sin tornillos)");
		accesorios.add("11. Cablogrip (velcro en rollo para Realizar Cinchos)");
		accesorios.add("12. BTRCC + CE25 + ED275 (Salida para tubo Conduit)");

		accesoriosCombo = new JComboBox(accesorios.toArray());
		accesoriosCombo.setBounds(106, 83, 479, 27);

		lblColor = new JLabel("Color (sólo en etiquetas):");
		lblColor.setBounds(106, 141, 224, 16);

		// As with the accessory list, "-" is the no-colour entry placed first.
		ArrayList<String> colores = new ArrayList<String>();
		colores.add("-");
		colores.add("Amarilla");
		colores.add("Azul");
		colores.add("Naranja");
		colores.add("Verde");

		colorCombo = new JComboBox(colores.toArray());
		colorCombo.setBounds(106, 169, 190, 27);

		lblCantidad = new JLabel("Cantidad:");
		lblCantidad.setBounds(106, 234, 224, 16);

		cantidadTextField = new JTextField();
		cantidadTextField.setBounds(106, 262, 134, 28);

		btnAñadirOtroAccesorio = new JButton("Añadir otro accesorio");
		btnAñadirOtroAccesorio.setBounds(718, 443, 218, 29);

		detailsButton = new JButton("");
		// getResource loads the icon from the images folder at the classpath root.
		detailsButton.setIcon(new ImageIcon(getClass().getResource("/images/information-icon.png")));
		detailsButton.setBounds(572, 72, 60, 60);
		detailsButton.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		detailsButton.setContentAreaFilled(false);
		detailsButton.setFocusPainted(false);
		detailsButton.setOpaque(false);
		contentPane.add(lblOtrosAccesorios);
		contentPane.add(accesoriosCombo);
		contentPane.add(lblColor);
		contentPane.add(colorCombo);
		contentPane.add(lblCantidad);
		contentPane.add(cantidadTextField);
		contentPane.add(btnAñadirOtroAccesorio);

		contentPane.add(detailsButton);
		// setSize overrides the 733x535 size from setBounds and widens the frame to 942. That
		// width fits the add button placed at x 718 with width 218, which ends at 936.
		setSize(942, 500);
	}
}
