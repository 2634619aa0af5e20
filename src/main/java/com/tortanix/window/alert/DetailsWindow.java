/*
 * Shows a product detail window with a bold centred title, a product image, an HTML description
 * and, when an application image path is given, a button that swaps the picture between product
 * and application. The constructor stores the strings and sets up an empty, fixed-size frame with
 * absolute positioning. showDetails() then builds every component and hands it to addComponents().
 * showImg records which picture is on screen and is shared by the toggle listener's two branches.
 */
package com.tortanix.window.alert;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

public class DetailsWindow extends JFrame {
	/**
	 * Holds 0 while the product image is shown and 1 while the application image is shown; the
	 * toggle button flips it on every click.
	 */
	private Integer showImg = 0;
	private String text;
	private String title;
	private String image;
	private String applicationImage;
	private JTextPane details;
	private JLabel titleLabel;
	private JLabel imagen;
	private JButton imagenApplication;
	private JButton closeDetails;
	private JPanel contentPane;

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					String detail = "CHAROLA TIPO MALLA ELECTROSOLDADA  33MM DE PERALTE X 50MM DE ANCHO Y 3000MM DE LONGITUD "
							+ "ACABADO ELECTROZINCADO DE 15 A 20 MICRAS BORDE DE SEGURIDAD TIPO GANCHO, PARA DAR MAYOR CAPACIDAD DE CARGA CUENTA"
							+ " CON LA NORMA: ANCE: NMX J 511 ANCE 2011. MARCA TORTANIX.";
					DetailsWindow frame = new DetailsWindow(detail,"Detalles","MG-Titulo-Imagen","/images/TestDetailsWindos.png","/img/curvas/ez/curva-116-100-EZ.png");
					frame.setVisible(true);
					frame.showDetails();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public DetailsWindow(String text,String titleWin,String title,String image,String imageApp) {
		this.text = text;
		// Wrapping the title in HTML lets the label render it bold.
		this.title = "<html><b>"+title+"</b></html>";
		this.image = image;
		this.applicationImage = imageApp;
		this.setTitle(titleWin);
		this.setResizable(false);
		setBounds(100, 100, 750, 600);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
	}
	
	/**
	 * Must run once after construction, because it creates the fields that addComponents() reads;
	 * until then the window is blank.
	 */
	public void showDetails() {
		titleLabel = new JLabel();
		titleLabel.setText(title);
		titleLabel.setBounds(15, 13, 720, 20);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		details = new JTextPane();
		details.setBounds(15,390,720,110);
		details.setEditable(false);
		details.setContentType("text/html");
		details.setText("<html><div style=\"vertical-align: middle; text-align: center\">"+text+"</div></html>");
		details.setOpaque(false);
		
		// A null, empty or all-whitespace path and a path with no matching resource both give an
		// empty label with the same bounds, so nothing below it shifts.
		if(StringUtils.trimToNull(image) != null) {
			URL imageUrl = getClass().getResource(image);
			if(imageUrl != null) {
				ImageIcon icon = new ImageIcon(imageUrl);
				imagen = new JLabel(icon);
			}else {
				imagen = new JLabel();
			}
			imagen.setBounds(20,50,720,250);
		}else {
			imagen = new JLabel();
			imagen.setBounds(20,50,720,250);
		}
		
		imagenApplication = new JButton();
		imagenApplication.setText("Ver Aplicación");
		imagenApplication.setBounds(600,320,100,20);
		// Alterna entre la imagen del producto y la de su aplicación
		imagenApplication.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				URL imageUrl = null;
				if(showImg == 0) {
					imageUrl = getClass().getResource(applicationImage);
					// An image that cannot be found leaves the label empty.
					imagen.setIcon(imageUrl != null ? new ImageIcon(imageUrl) : null);
					imagenApplication.setText("Ver Imagen");
					showImg = 1;
				}else {
					imageUrl = StringUtils.trimToNull(image) != null ? getClass().getResource(image) : null;
					imagen.setIcon(imageUrl != null ? new ImageIcon(imageUrl) : null);
					imagenApplication.setText("Ver Aplicación");
					showImg = 0;
				}
				
			}
		});
		closeDetails = new JButton();
		closeDetails.setText("Cerrar Ventana");
		closeDetails.setBounds(320,540,120,20);
		closeDetails.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
		
		addComponents();
	}
	
	public void closeWindow() {
		dispose();
	}
	
	/**
	 * Expects showDetails() to have created the components, since these fields are null before
	 * that. The toggle button is added only when the application image path is not blank, so
	 * without such an image it is built but never shown.
	 */
	public void addComponents() {
		contentPane.add(titleLabel);
		contentPane.add(details);
		contentPane.add(imagen);
		if(StringUtils.trimToNull(applicationImage) != null) {
			contentPane.add(imagenApplication);
		}
		contentPane.add(closeDetails);
	}
}
