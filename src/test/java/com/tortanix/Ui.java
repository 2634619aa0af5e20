package com.tortanix;

import com.tortanix.button.LabelButton;
import com.tortanix.window.main.Main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helpers: closes every JOptionPane the program shows, answering with respuesta and keeping
 * its message, and finds components in a window the way a user sees them.
 */
public final class Ui {

	public static final List<String> mensajes = new ArrayList<String>();
	public static volatile int respuesta = JOptionPane.YES_OPTION;

	static {
		// A dialog shown from a worker thread is answered only once it has been up for a few
		// ticks, as a user would, so that its modal loop has started.
		Map<Window, Integer> vistos = new WeakHashMap<Window, Integer>();
		new Timer(40, e -> {
			for (Window w : Window.getWindows()) {
				if (!(w instanceof JDialog) || !w.isShowing() || vistos.merge(w, 1, Integer::sum) < 3) continue;
				vistos.remove(w);
				for (JOptionPane p : todos((JDialog) w, JOptionPane.class)) {
					synchronized (mensajes) {
						mensajes.add(String.valueOf(p.getMessage()));
					}
					p.setValue(respuesta);
				}
			}
		}).start();
	}

	private Ui() {
	}

	public static String ultimoMensaje() {
		synchronized (mensajes) {
			return mensajes.isEmpty() ? "" : mensajes.get(mensajes.size() - 1);
		}
	}

	public static <T> List<T> todos(Container c, Class<T> tipo) {
		List<T> lista = new ArrayList<T>();
		for (Component h : c.getComponents()) {
			if (tipo.isInstance(h)) lista.add(tipo.cast(h));
			if (h instanceof Container) lista.addAll(todos((Container) h, tipo));
		}
		return lista;
	}

	/** The direct children of a tab of the given type, in the order the tab added them. */
	public static <T> List<T> hijos(Container c, Class<T> tipo) {
		List<T> lista = new ArrayList<T>();
		for (Component h : c.getComponents())
			if (tipo.isInstance(h)) lista.add(tipo.cast(h));
		return lista;
	}

	/** Selects the item shown with this text, which fires the combo's listeners. */
	public static void elegir(JComboBox<?> combo, String texto) {
		for (int i = 0; i < combo.getItemCount(); i++)
			if (texto.equals(String.valueOf(combo.getItemAt(i)))) {
				int indice = i;
				enEdt(() -> combo.setSelectedIndex(indice));
				return;
			}
		throw new AssertionError("Sin opcion " + texto);
	}

	public static AbstractButton boton(Container c, String texto) {
		for (AbstractButton b : todos(c, AbstractButton.class))
			if (texto.equals(b.getText())) return b;
		throw new AssertionError("Sin boton " + texto);
	}

	/** Types the text the way the program reads it: its key listeners run after the change. */
	public static void teclear(JTextField campo, String texto) {
		enEdt(() -> {
			campo.setText(texto);
			KeyEvent e = new KeyEvent(campo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0');
			for (KeyListener l : campo.getKeyListeners()) l.keyReleased(e);
		});
	}

	public static void esperar(BooleanSupplier condicion) {
		long fin = System.currentTimeMillis() + 20000;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) throw new AssertionError("Tiempo agotado; ultimo mensaje: " + ultimoMensaje());
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends Window> T ventana(Class<T> tipo) {
		esperar(() -> ultimaVentana(tipo) != null);
		// Lets the event thread finish filling the window it has just shown.
		enEdt(() -> {
		});
		return ultimaVentana(tipo);
	}

	public static void mostrar(Window ventana) {
		enEdt(() -> ventana.setVisible(true));
	}

	/** Clicks on the event thread, where the program's listeners and their dialogs run. */
	public static void clic(AbstractButton boton) {
		enEdt(boton::doClick);
	}

	public static void enEdt(Runnable accion) {
		try {
			SwingUtilities.invokeAndWait(accion);
		} catch (InvocationTargetException e) {
			throw new AssertionError(e.getCause());
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static <T extends Window> T ultimaVentana(Class<T> tipo) {
		T ultima = null;
		for (Window w : Window.getWindows())
			if (tipo.isInstance(w) && w.isShowing()) ultima = tipo.cast(w);
		return ultima;
	}

	/** Clicks the option button of the main menu and waits for its tabs. */
	public static JTabbedPane abrirOpcion(Main main, int boton) {
		LabelButton opcion = todos(main.getContentPane(), LabelButton.class).get(boton);
		MouseEvent click = new MouseEvent(opcion, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false);
		for (MouseListener l : opcion.getMouseListeners()) l.mouseClicked(click);
		esperar(() -> !todos(main.getContentPane(), JTabbedPane.class).isEmpty()
				&& todos(main.getContentPane(), AbstractButton.class).stream().anyMatch(b -> "Salir".equals(b.getText())));
		return todos(main.getContentPane(), JTabbedPane.class).get(0);
	}

	public static void cerrarVentanas() {
		enEdt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}
}
