/*
 * Builds the main window of a desktop calculator. It reads config.properties from the classpath,
 * derives app-wide fonts and a settings object for each numbered option, and lays the options out
 * as clickable image buttons in two rows. Clicking an option loads a Configuration on a
 * SwingWorker and then, on the event thread, swaps the template's background, main panel and
 * button panel for that option's tab panel. The loaded properties, the font settings, the
 * per-option map and three buttons made once in start are shared by every option's panel. The menu
 * bar can return to the menu by building a fresh frame on the same cart, exit after confirmation,
 * open the bundled manual or show an about dialog.
 */
package com.tortanix.window.main;

import com.tortanix.button.LabelButton;
import com.tortanix.cart.Cart;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;
import com.tortanix.window.Panel;
import com.tortanix.window.Template;
import com.relative.layout.RelativeLayout;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class Main extends JFrame {
	
	/**
	 * The same cart is handed to every tab panel and to the new frame built by "Volver al Menu",
	 * so chosen products survive a return to the menu.
	 */
	private Cart carrito;
	private Template template;
	private JLabel loading;	
	private JMenuBar menuBar;
	private JMenu menuArchivo;
	private JMenu menuAyuda;
	private JMenuItem menuMenuItem;
	private JMenuItem salirMenuItem;
	private JMenuItem acercaMenuItem;
	private JMenuItem manualUserMenuItem;
	private JButton salirButton;
	private JButton cartButton;
	private JButton añadirProductos;
	private Properties props = new Properties();
	/**
	 * App-wide font settings, filled by appConfig; each option's settings copy their fonts from
	 * here.
	 */
	private ConfigProperties configProps = null;
	/**
	 * Settings for each defined option, keyed by its option number; createMainPanel fills it and
	 * getTabPanel reads it when that option is clicked.
	 */
	private HashMap<Integer, ConfigProperties> configPropsHMap = new HashMap<Integer, ConfigProperties>();
	/**
	 * Highest option number scanned; options above it are ignored even if they are defined.
	 */
	private int menuSize = 0;
	/**
	 * Lower-cased operating system name, empty until start sets it, which must happen before
	 * configurateMenuBar reads it.
	 */
	private String os = "";
	
	public Main(Cart carrito) {
		this.carrito = carrito;
		start();
	}
	
	public void start() {		
		// If config.properties is missing, nothing below runs and the frame stays empty.
		InputStream io = getClass().getClassLoader().getResourceAsStream("config.properties");
		if(io != null) {
			try (io) {
				props.load(io);
				// Defaults to 10 when unset; a non-numeric value throws, and the catch below
				// leaves the frame without contents.
				menuSize = Integer.parseInt(props.getProperty("com.tortanix.opcion.size") == null ? "10" : props.getProperty("com.tortanix.opcion.size"));
				// Must exist before appConfig, which writes the fonts into it, and before
				// createMainPanel, which copies them.
				configProps = new ConfigProperties();
				appConfig();
				os = System.getProperty("os.name").toLowerCase();
				if(StringUtils.contains(os, "win")) {
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					SwingUtilities.updateComponentTreeUI(this);
				}			
				configurateMenuBar();			
				template = new Template("SELECCIONA LA CANALIZACION A CUANTIFICAR");
				template.changeImage(Toolkit.getDefaultToolkit().getImage(Init.class.getResource("/images/background2.png")));
				template.setMainPanel(createMainPanel());
				template.addPanels();
				template.replaceMainExtraPanel(createMainExtraPanel());
				// The three buttons are created once and reused by every option's tab panel and
				// button panel, so they must exist before any option is clicked.
				cartButton = new JButton("Ver mis productos");
				cartButton.setFont(configProps.getButtonFont());
				añadirProductos = new JButton("Agregar a mis productos");
				añadirProductos.setFont(configProps.getButtonFont());
				salirButton = new JButton("Salir");
				salirButton.setFont(configProps.getButtonFont());
				salirButton.addActionListener(salirAction());
				add(template);
				pack();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private ActionListener salirAction() {
		return new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				salir();				
			}
		};
	}
	
	private JPanel createMainPanel() {
		
		RelativeLayout rl = new RelativeLayout(0, 5);  
	 	JPanel mainPanel = new JPanel();
	 	mainPanel.setLayout(rl);
	 	mainPanel.setOpaque(true);
	 	// Row buckets: key 2 collects the first four options found, key 1 all the others.
	 	HashMap<Integer, ArrayList<LabelButton>> panels = new HashMap<Integer, ArrayList<LabelButton>>();
	 	panels.put(1, new ArrayList<LabelButton>());
	 	panels.put(2, new ArrayList<LabelButton>());
	 	int key = 2;
	 	try {
	 		// Options are scanned from the highest index down, and the first four found fill row 2
	 		// before key drops to 1, which takes the rest. With options 1 to 6 defined, row 2 gets
	 		// [6,5,4,3] and row 1 gets [2,1]. Both rows are drawn in reverse, so the screen shows
	 		// 1,2 over 3,4,5,6.
	 		for(int i = menuSize; i >= 1; i--) {
	 			ConfigProperties newConfigProps = getNewConfigProps();
	 			String nameProperty = "com.tortanix.opcion."+i+".name";
	 			String imgProperty = "com.tortanix.opcion."+i+".img";
	 			String tabsProperty = "com.tortanix.opcion."+i+".tabs";
	 			String unionExtraProperty = "com.tortanix.opcion."+i+".tab.union.extra";
	 			String tramosProperty = "com.tortanix.opcion."+i+".tramos";
	 			String milimetrosProperty = "com.tortanix.opcion."+i+".soporte.milimetros";
	 			String distanciaProperty = "com.tortanix.opcion."+i+".tab.charola.distancia";
	 			String name = props.getProperty(nameProperty);
	 			String img = props.getProperty(imgProperty);
	 			// Numbers without both a name and an image are skipped, so gaps in the numbering
	 			// are allowed.
	 			if(name == null || img == null) continue;
	 			if(panels.get(key).size() == 4 && key > 1) key--;
	 			newConfigProps.setName(name);
	 			newConfigProps.setImage(img);
	 			// If this resource is not found, load throws on the null stream; the outer catch
	 			// then ends the whole loop, and options not yet processed get no button.
	 			String tabPropsFileName = props.getProperty("com.tortanix.opcion."+i+".config.tabs.fileName") + ".properties";
	 			InputStream tabsStream = getClass().getClassLoader().getResourceAsStream(tabPropsFileName);
	 			Properties tabsProps = new Properties();
	 			try (tabsStream) {
	 				tabsProps.load(tabsStream);
	 			}
	 			newConfigProps.setTabsProps(tabsProps);
	 			String allTabs = props.getProperty(tabsProperty);
	 			if(allTabs != null) {
	 				// Each listed number is looked up under com.tortanix.tab.<n>; a tab name not
	 				// among the four recognised ones turns on no flag.
	 				for(String tabNbr : allTabs.split(",")) {
	 					String tabName = props.getProperty("com.tortanix.tab." + tabNbr);
	 					if(tabName != null) {
		 					if(tabName.equals("Charolas")) newConfigProps.setCharolaTab(true);
		 					else if(tabName.equals("Derivaciones")) newConfigProps.setDerivacionesTab(true);
		 					else if(tabName.equals("Puesta a Tierra")) newConfigProps.setPuestaTierra(true);
		 					else if(tabName.equals("Otros Accesorios")) newConfigProps.setOtrosAccesorios(true);
	 					}
	 				}
	 			}
	 			String unionExtra = props.getProperty(unionExtraProperty);
	 			// Compared after upper-casing, so "true", "True" and "TRUE" all turn the extra
	 			// union on.
	 			if(unionExtra != null) if(unionExtra.toUpperCase().equals("TRUE")) newConfigProps.setUnionExtra(true);
	 			String tramos = props.getProperty(tramosProperty);
	 			// A missing tramos value makes Double.valueOf throw, which also stops the loop at
	 			// this option.
	 			newConfigProps.setTramos(Double.valueOf(tramos));
	 			String milimetros = props.getProperty(milimetrosProperty, "true");
	 			// Only the text "true", in any case, gives true; any other value gives false.
	 			newConfigProps.setMilimetros(Boolean.valueOf(milimetros));
	 			String distanciaSop = props.getProperty(distanciaProperty, "1.5, 1.8");
	 			// Cleared first so that only the configured distances remain; the default "1.5,
	 			// 1.8" gives the entries "1.5" and "1.8" after trimming.
	 			newConfigProps.getDistanciaSoporte().clear();
	 			for(String item : distanciaSop.split(","))
	 				newConfigProps.getDistanciaSoporte().add(item.trim());
	 			configPropsHMap.put(i, newConfigProps);
	 			LabelButton option = new LabelButton(name, img);
	 			option.addMouseListener(clicked(i, name));
	 			panels.get(key).add(option);
	 		}
	 		JPanel row1 = new JPanel();
	 		row1.setOpaque(true);
	 		row1.setBackground(new Color(0,0,0,0));
	 		// The strut goes only after buttons with i of 1 or more, so it falls between buttons
	 		// and never after the last one; four buttons get three struts.
	 		for(int i = panels.get(1).size() - 1; i >= 0; i--) {
	 			LabelButton lblBtn = panels.get(1).get(i);
	 			lblBtn.setPreferredSize(new Dimension(250,180));
	 			row1.add(lblBtn);
	 			if(i >= 1) if((panels.get(1).size() > i)) row1.add(Box.createHorizontalStrut(40));
	 		}
	 		JPanel row2 = new JPanel();
	 		row2.setOpaque(true);
	 		row2.setBackground(new Color(0,0,0,0));
	 		for(int i = panels.get(2).size() - 1; i >= 0; i--) {
	 			LabelButton lblBtn = panels.get(2).get(i);
	 			lblBtn.setPreferredSize(new Dimension(250,180));
	 			row2.add(lblBtn);
	 			if(i >= 1) if((panels.get(2).size() > i)) row2.add(Box.createHorizontalStrut(40));
	 		}
	 		JPanel menu  = new JPanel();
	 		// With two rows set, GridLayout computes the columns from the two added rows, so row1
	 		// sits above row2 in a single column.
	 		menu.setLayout(new GridLayout(2, 5, 50, 50));
	 		menu.setOpaque(true);
	 		menu.setBackground(new Color(0,0,0,0));
	 		menu.add(row1);
	 		menu.add(row2);
	 		mainPanel.add(menu, new Float(100));
		}catch(Exception e) {
	 		e.printStackTrace();
	 	}
		return mainPanel;
	}
	
	private JPanel createMainExtraPanel() {		
		JPanel extraMainPanel = new JPanel();		
		extraMainPanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);		
		// The loader starts hidden; loadJPanelWithconfig shows it, and it goes away when this
		// panel is replaced by the option's button panel.
		loading = new JLabel(new ImageIcon(getClass().getResource("/images/loader.gif")));
		loading.setVisible(false);		
		extraMainPanel.add(loading);			
		return extraMainPanel;	
	}
	
	private void appConfig() {
		String name = "";
		String size = "";
		// Menu Bar Configuration
		name = props.getProperty("com.tortanix.app.menubar.font.name");
		size = props.getProperty("com.tortanix.app.menubar.font.size");
		// Each font falls back to Arial size 12 when its name or size is unset; a non-numeric size
		// throws and stops start.
		configProps.setMenuBarFont(name == null ? "Arial" : name, Integer.parseInt(size == null ? "12" : size));
		// Tabs Configuration
		name = props.getProperty("com.tortanix.app.tab.font.name");
		size = props.getProperty("com.tortanix.app.tab.font.size");
		configProps.setTabFont(name == null ? "Arial" : name, Integer.parseInt(size == null ? "12" : size));
		// Labels Configuration
		name = props.getProperty("com.tortanix.app.label.font.name");
		size = props.getProperty("com.tortanix.app.label.font.size");
		configProps.setLabelFont(name == null ? "Arial" : name, Integer.parseInt(size == null ? "12" : size));
		// Buttons Configuration
		name = props.getProperty("com.tortanix.app.btn.font.name");
		size = props.getProperty("com.tortanix.app.btn.font.size");
		configProps.setButtonFont(name == null ? "Arial" : name, Integer.parseInt(size == null ? "12" : size));
		// ComboBoxes Configuration
		name = props.getProperty("com.tortanix.app.combo.font.name");
		size = props.getProperty("com.tortanix.app.combo.font.size");
		configProps.setComboFont(name == null ? "Arial" : name, Integer.parseInt(size == null ? "12" : size));
	}
	
	/**
	 * Copies every font except the menu bar font into a fresh settings object for one option.
	 */
	private ConfigProperties getNewConfigProps() {
		ConfigProperties newConfigProps = new ConfigProperties();
		newConfigProps.setTabFont(configProps.getTabFont());
		newConfigProps.setLabelFont(configProps.getLabelFont());
		newConfigProps.setButtonFont(configProps.getButtonFont());
		newConfigProps.setComboFont(configProps.getComboFont());
		return newConfigProps;
	}
	
	private void configurateMenuBar() {
		menuMenuItem =  new JMenuItem("Volver al Menu");
		menuMenuItem.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The current frame is disposed and a new one built from config.properties with
				// the same cart, which resets the screen to the option menu.
				soloSalir();
				Main main = new Main(carrito);
				main.setExtendedState(MAXIMIZED_BOTH);
				main.setIconImage(Toolkit.getDefaultToolkit().getImage(Init.class.getResource("/images/tortanixExe.png")));
				main.setDefaultCloseOperation(EXIT_ON_CLOSE);
				// The screen's maximum window bounds, the size a maximized frame gets, become the
				// minimum size before the frame shows and before resizing is turned off.
				Dimension d = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize(); main.setMinimumSize(d);
				main.setVisible(true);
				// Resizing is turned off only after the frame is shown at its maximised minimum
				// size.
				main.setResizable(false); main.repaint();				
			}
		});
		salirMenuItem = new JMenuItem("Salir");
		salirMenuItem.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				salir();				
			}
		});
		manualUserMenuItem = new JMenuItem("Manual de Usuario");
		manualUserMenuItem.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					ClassLoader loader = getClass().getClassLoader();
					// Copies the manual to a temporary file, which works from the classes folder
					// and from a packaged archive alike, and opens it with the desktop's default
					// application. A missing manual is caught like an IOException.
					File path = File.createTempFile("Manual_de_Usuario", ".pdf");
					path.deleteOnExit();
					try (InputStream manual = loader.getResourceAsStream("resources/Manual_de_Usuario.pdf")) {
						Files.copy(manual, path.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
					Desktop.getDesktop().open(path); 
				} catch (IOException | NullPointerException ex) {
					ex.printStackTrace();	
				}							
			}
		});
		acercaMenuItem = new JMenuItem("Acerca");
		acercaMenuItem.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, "Calculadora Tortanix v1.1.13", "Acerca",JOptionPane.INFORMATION_MESSAGE);
			}
		});
		menuArchivo = new JMenu("Archivo");
		menuArchivo.setBackground(new Color(0,0,0,0));
		menuArchivo.add(menuMenuItem);
		menuArchivo.add(salirMenuItem);
		menuAyuda = new JMenu("Ayuda");
		menuAyuda.setBackground(new Color(0,0,0,0));
		menuAyuda.add(manualUserMenuItem);
		menuAyuda.add(acercaMenuItem);
		menuBar = new JMenuBar();
		menuBar.setBackground(new Color(0,0,0,0));
		// The foreground is set to black only when the system look and feel was applied in start.
		if(StringUtils.contains(os, "win"))
			menuBar.setForeground(Color.black);
		menuBar.add(menuArchivo);
		menuBar.add(menuAyuda);
		menuBar.setFont(configProps.getMenuBarFont());
		setJMenuBar(menuBar);
	}
	
	/**
	 * Only mouseClicked does work; the other mouse events are ignored.
	 */
	public MouseListener clicked(int opcion, String bottomText) {
		return new MouseListener() {		
			@Override
			public void mouseReleased(MouseEvent e) {}			
			@Override
			public void mousePressed(MouseEvent e) {}			
			@Override
			public void mouseExited(MouseEvent e) {}			
			@Override
			public void mouseEntered(MouseEvent e) {}			
			@Override
			public void mouseClicked(MouseEvent e) {
				// Loading runs off the event thread so the loader gif can animate; an exception
				// thrown in doInBackground stays inside the worker, because get is never called.
				SwingWorker worker = new SwingWorker() {	
					@Override
					protected Object doInBackground() throws Exception {
						loadJPanelWithconfig(opcion, bottomText);
						return null;
					}
				};
				worker.execute();
			}
		};
	}

	/**
	 * Runs on the worker: the catalogue is read there, and the components are changed on the event
	 * thread, one click after another.
	 */
	private void loadJPanelWithconfig(int opcion, String bottomText) {
		// Shown before the possibly slow initConfig call, through invokeLater because this code
		// runs on the worker thread.
		SwingUtilities.invokeLater(() -> loading.setVisible(true));
		Configuration config = initConfig(opcion);																		
		SwingUtilities.invokeLater(() -> {
			template.changeImage(Toolkit.getDefaultToolkit().getImage(Init.class.getResource("/images/background.png")));
			template.setBottomText(bottomText);
			// The tab panel receives the option's settings from configPropsHMap along with the
			// shared cart and buttons.
			template.replaceMainPanel(getTabPanel(opcion, config));
			template.replaceMainExtraPanel(gralBtnsPanel(config));
			revalidate();			
		});
	}
	
	public JPanel gralBtnsPanel(Configuration config) {		
		RelativeLayout rl = new RelativeLayout(0, 10);
		JPanel panel = new JPanel(); panel.setLayout(rl);						
		// Four cells of 25 each; the empty transparent panel holds the third cell so the exit
		// button sits at the far end.
		panel.add(cartButton, new Float(25));
		panel.add(añadirProductos, new Float(25));
		JPanel temp1 = new JPanel(); temp1.setOpaque(false);
		panel.add(temp1, new Float(25));
		panel.add(salirButton, new Float(25));		
		panel.setOpaque(false);
		return panel;
	}
	
	public JPanel getTabPanel(int opcion, Configuration config) {
		Panel panel = new Panel(config, carrito, configPropsHMap.get(opcion), cartButton, añadirProductos, this);
		panel.setOpaque(false);
		return panel;
	}
	
	public Configuration initConfig(int opcion) {
		// The Configuration is built from the option number and the same shared properties loaded
		// in start.
		Configuration config = new Configuration(opcion, props);
		config.run();	
		// After run returns, the worker waits two seconds more only if isAlive still reports true.
		if(config.isAlive())
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {}
		return config;
	}

	public void salir() {
		int ok = JOptionPane.showConfirmDialog(null, "Estas seguro que deseas salir?", "Salir", JOptionPane.YES_NO_OPTION);
		// Only the frame is disposed; choosing No or closing the dialog keeps it open.
		if(ok == JOptionPane.YES_OPTION) dispose();
	}
	
	public void soloSalir() {
		// Closes the frame without asking, used when it is about to be replaced by a new one.
		dispose();
	}
	
}
