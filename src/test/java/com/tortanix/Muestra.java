package com.tortanix;

import com.tortanix.cart.Cart;
import com.tortanix.config.ConfigProperties;
import com.tortanix.config.Configuration;

import java.io.IOException;
import java.util.Properties;

/**
 * Builds, from the sample catalogue, the cart that a user would fill: one product with a charola,
 * a union with one adicional, the two soportes, a curve and a puesta a tierra, and one loose
 * accessory with its tube kit.
 */
public final class Muestra {

	private Muestra() {
	}

	public static Configuration cargar(int opcion) throws IOException {
		Properties props = new Properties();
		props.load(Muestra.class.getClassLoader().getResourceAsStream("config.properties"));
		Configuration config = new Configuration(opcion, props);
		config.run();
		return config;
	}

	public static ConfigProperties props(double tramos, boolean milimetros) {
		ConfigProperties props = new ConfigProperties();
		props.setTramos(tramos);
		props.setMilimetros(milimetros);
		return props;
	}

	public static Cart carrito(Configuration config) {
		Peralte charola = config.getAcabados().get(1).getCharolas().get(0);
		Productos producto = new Productos();
		producto.setCharola(charola);
		producto.setMetros(28);
		producto.setAncho(12);
		Union union = charola.getUniones().get(0);
		union.setAdicional(1);
		producto.addUniones(union);
		producto.setSoportes(charola.getSoporte());
		Curvas curva = charola.getCurvas().get(100).get(3);
		curva.setCantidad(3);
		producto.addCurvas(curva);
		PuestaTierra pt = config.getPuestaTierraList().get(0);
		pt.setDistanciaCubre("10");
		pt.setDistanciaEntre("3");
		producto.addPuestaTierra(pt);
		Cart carrito = new Cart();
		carrito.addProductos(producto);
		OthAccesorios salida = config.getOtrosList().get(3);
		salida.setCantidad(5);
		carrito.getOtros().add(salida);
		return carrito;
	}
}
