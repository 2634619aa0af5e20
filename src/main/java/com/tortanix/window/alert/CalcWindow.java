/*
 * Builds a small results window with a centred "Resultados" label, a button that runs a PDF export
 * and a button that closes the window. The constructor only keeps the title, and start() creates
 * and places the components, so start() has to run before the window is shown, as main does.
 */
package com.tortanix.window.alert;

import com.tortanix.export.document.ExportPDF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class CalcWindow extends JFrame {
	private String calcTitle;
	private JLabel message;
	private JButton guardar;
	private JButton regresar;

	/**
	 * Only stores the title; no component exists until start() runs.
	 */
	public CalcWindow(String calcTitle) {
		this.calcTitle = calcTitle;
	}

	public static void main(String[] args) {
		CalcWindow calc = new CalcWindow("Calcular") ;
		calc.start();
		calc.setLocationRelativeTo(null);
		calc.setVisible(true);
	}

	public boolean start() {
		try {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			// With no layout manager, each component keeps the bounds set below.
			setLayout(null);
			this.setTitle(calcTitle);
			message = new JLabel();
			message.setText("Resultados");
			message.setBounds(0, 60, 500, 25);
			message.setHorizontalAlignment(JLabel.CENTER);
			
			guardar = new JButton();
			guardar.setText("Exportar PDF");
			guardar.setBounds(330, 140, 150, 25);
			guardar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new ExportPDF().generate();
				}
			});

			regresar = new JButton();
			regresar.setText("Regresar");
			regresar.setBounds(190, 140, 150, 25);
			regresar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});

			getContentPane().add(message);
			getContentPane().add(guardar);
			getContentPane().add(regresar);
			// The size set after pack() is the one the window keeps.
			pack();
			this.setSize(700, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
