package com.tortanix.window;

import com.relative.layout.RelativeLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Page layout of four stacked panels: top logo, main content, an extra strip and a textured
 * footer. The panels are transparent so this panel's white background or bgImage shows through.
 */
public class Template extends JPanel {
	
	private JPanel panelTop = new JPanel();
	private JPanel panelMain = new JPanel();
	private JPanel panelMainExtra = new JPanel();
	private JPanel panelBottom = new JPanel();
	private JLabel topLabel;
	private JLabel bottom;
	private RelativeLayout rl = new RelativeLayout(1,5);
	Image bgImage=null;
	
	/**
	 * Constructor
	 * @param textBottom : Texto del pie de página
	 * */
	public Template(String textBottom) {
		super();
		configurate(textBottom);
		this.repaint();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (bgImage != null ) {
			g.drawImage(bgImage, 0, 0, null);
	    	super.repaint();
		}
	}
	
	/**
	 * Método de inicialización de la plantilla
	 * @param textBottom : texto del pie de pagina
	 */
	private void configurate(String textBottom) {
		try {
			rl.setFill(true);
			this.setLayout(rl);
			panelBottom.setLayout(new GridLayout(1,1));
			panelTop.setOpaque(false);
			panelMain.setOpaque(false);
			panelBottom.setOpaque(false);
			panelMainExtra.setOpaque(false);
			this.setBackground(Color.white);
			topLabel = new JLabel(new ImageIcon(this.getClass().getResource("/images/menu/logo.png")));
			panelTop.add(topLabel);
			// If a resource is missing, the exception is printed and the remaining steps are
			// skipped, so the footer label may stay null.
			final BufferedImage bufferedImage = ImageIO.read(   this.getClass().getResource("/images/menu/PIE_DE_PAGINA.png"));
			// The anchor rectangle matches the image size, so the footer image tiles from the
			// top-left corner.
			final TexturePaint paint = new TexturePaint(bufferedImage, new Rectangle(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight()));
			bottom = new JLabel(){
				   @Override
					public void paintComponent(Graphics g) {
				    	   // The texture is filled before the label paints, so the text is drawn
				    	   // over it. The label is non-opaque so its own painting does not cover
				    	   // the texture.
				    	   Graphics2D g2 = (Graphics2D)g;
				    	   g2.setPaint(paint);
				    	   g2.fill(new Rectangle(0, 0, getWidth(), getHeight()));
				    	   super.paintComponent(g2);
				   }
			};
			bottom.setOpaque(false);
			bottom.setForeground(Color.white);
			bottom.setFont(new Font ("Arial", Font.PLAIN, 25));
			bottom.setText(textBottom);
			bottom.setHorizontalAlignment(SwingConstants.CENTER);
			panelBottom.add(bottom);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Función para establecer el panel principal
	 * @param panelMain : panel principal
	 **/
	public void setMainPanel(JPanel panelMain) {
		// Only stores the panel; it is shown after the next addPanels call, and a panel already
		// added stays on screen until then.
		panelMain.setOpaque(false);
		this.panelMain = panelMain;
	}
	
	/**
	 * Función para modificar el texto del pie de página
	 * @param text : nuevo texto
	 **/
	public void setBottomText(String text) {
		bottom.setText(text);
		this.repaint();
	}
	
	/**
	 * Función para agregar los paneles a la plantilla
	 * **/
	public void addPanels() {
		// Weights add to 100 (15 + 69 + 5 + 11). Calling this again without removing the panels
		// first adds them a second time.
		this.add(panelTop,new Float(15));
		this.add(panelMain,new Float(69));
		this.add(panelMainExtra,new Float(5));
		this.add(panelBottom,new Float(11));
		revalidate();
	}
	
	/**
	 * Función para remover el panel anterior e insertar otro
	 * @param newMainPanel : nuevo panel principal
	 * **/
	public void replaceMainPanel(JPanel newMainPanel) {
		// All four panels are removed and added again because add appends; removing only the main
		// panel would put the new one below the footer.
		this.remove(panelTop);
		this.remove(panelMain);
		this.remove(panelMainExtra);
		this.remove(panelBottom);
		newMainPanel.setOpaque(false);
		this.panelMain = newMainPanel;
		addPanels();
	}
	
	/**
	 * Función para remover el panel anterior MainExtra e insertar otro
	 * @param newPanelMainExtra : nuevo panel MainExtra
	 * **/
	public void replaceMainExtraPanel(JPanel newPanelMainExtra) {
		this.remove(panelTop);
		this.remove(panelMain);
		this.remove(panelMainExtra);
		this.remove(panelBottom);
		// Side weights 14 + 72 + 14 = 100 keep the new panel centred. A fresh container is built
		// each time, so earlier extra content is dropped.
		RelativeLayout rl = new RelativeLayout(0,5);
		panelMainExtra = new JPanel();
		panelMainExtra.setLayout(rl);
		panelMainExtra.setOpaque(false);
		newPanelMainExtra.setOpaque(false);
		JPanel temp1 = new JPanel();
		temp1.setOpaque(false);
		panelMainExtra.add(temp1,new Float(14));
		panelMainExtra.add(newPanelMainExtra,new Float(72));
		JPanel temp2 = new JPanel();
		temp2.setOpaque(false);
		panelMainExtra.add(temp2,new Float(14));
		addPanels();
	}
	
	/**
	 * Función para cambiar la imagen de fondo
	 * @param bgImage nueva imagen de fondo
	 **/
	public void changeImage(Image bgImage) {
		 this.bgImage = bgImage;
	}
	
	/**
	 * Adds to the main panel, not to the template.
	 */
	public void add(JComponent component) {
		panelMain.add(component);
		this.repaint();
	}
}
