/*
 * Starts the application by showing an undecorated, transparent splash window with the logo,
 * fading it out and then opening the maximized main window with a Cart. main runs the whole
 * sequence and blocks while the splash fades. The closing and closed callbacks both call salir(),
 * which asks for confirmation before disposing.
 */
package com.tortanix.window.main;

import com.tortanix.cart.Cart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class Init extends JFrame implements WindowListener {
	private JLabel logoLabel;

	public Init() {
		initGUI();
	}

	public static void main(String[] args) {
		Init splash = new Init();
		splash.setLocationRelativeTo(null);
		splash.setIconImage(Toolkit.getDefaultToolkit().getImage(Init.class.getResource("/images/tortanixExe.png")));
		splash.setVisible(true);
		// The cart is created once here and passed to the main window.
		Cart carrito = new Cart();
		String opacity = "0.";
		// Desvanece la ventana de inicio antes de abrir la principal
		for (int i = 99; i > 10; i--) {
			// The first 79 steps (99 down to 21) wait 50 ms each and the last 10 steps wait only
			// 15 ms, so the fade takes about 79×50 + 10×15 = 4100 ms and ends at 0.11.
			if (i > 20) {
				try {
					Thread.sleep(35);
				} catch (InterruptedException e) {
				}
			}
			// Here i always has two digits, so "0." + i runs from 0.99 down to 0.11.
			opacity = "0." + i;
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
			}
			splash.setOpacity(Float.parseFloat(opacity));
		}
		splash.dispose();
		Main main = new Main(carrito);
		main.setExtendedState(JFrame.MAXIMIZED_BOTH);
		main.setIconImage(Toolkit.getDefaultToolkit().getImage(Init.class.getResource("/images/tortanixExe.png")));
		main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The screen's maximum window bounds, the size a maximized frame gets, become the minimum
		// size before the frame shows, so it shows at that size whenever the window manager
		// maximizes it.
		Dimension size = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize();
		main.setMinimumSize(size);
		main.setVisible(true);
		main.setResizable(false);
		main.repaint();
	}

	private void initGUI() {
		try {
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			getContentPane().setLayout(null);
			// setOpacity only works on an undecorated window, and the fully transparent background
			// leaves only the logo visible.
			this.setUndecorated(true);
			this.setBackground(new Color(0, 0, 0, 0));

			URL imageUrl = Init.class.getResource("/images/tortanix-logo.png");
			ImageIcon icon = new ImageIcon(imageUrl);

			logoLabel = new JLabel(icon, SwingConstants.CENTER);
			logoLabel.setText("");
			logoLabel.setBounds(0, 0, 500, 100);

			getContentPane().add(logoLabel);
			this.setLocationRelativeTo(null);
			this.pack();
			// The 500×100 size set after pack() is the one kept, and it matches the logo label's
			// bounds.
			this.setSize(500, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
		salir();
	}

	public void windowClosed(WindowEvent e) {
		salir();
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {

	}

	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * Disposes only on a Yes answer; No or closing the dialog leaves the window open.
	 */
	public void salir() {
		int ok = JOptionPane.showConfirmDialog(null, "Estas seguro que deseas salir?", "Salir",
				JOptionPane.YES_NO_OPTION);
		if (ok == JOptionPane.YES_OPTION) {
			this.dispose();
		}
	}

}
