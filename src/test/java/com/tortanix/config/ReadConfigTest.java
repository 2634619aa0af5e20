package com.tortanix.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReadConfigTest {

	@Test
	public void leeElLibroEnMapas() {
		ReadConfig read = new ReadConfig();
		read.startToRead("config/catalogo.xls");

		assertEquals(2, read.getAcabados().size());
		assertEquals(2, read.getPeraltes().get(1).size());
		assertEquals("Tornillo de union", read.getUniones().get(1).get(0).getUnionExtra().getNombre());
		assertEquals(2, read.getSoportes().get(1).size());
		assertEquals("2", read.getKitSoporteTecho().get(1).get(0).getCantidadKitExtra());
		assertEquals(3, read.getCurvas().get(1).get(100).size());
		assertEquals(Integer.valueOf(300), read.getCurvas().get(1).get(100).get(1).getRadio());
		assertEquals("Tornillo para curva", read.getCurvas().get(0).get(100).get(0).getAccesorios().get(0).getNombre());
		assertEquals(Integer.valueOf(4), read.getAccesoriosCurva().get(5).get(0).getCantidadMinima());
		assertEquals(2, read.getCurvas().get(0).get(0).size());
		assertEquals(2, read.getPuestasTierra().size());
		assertEquals("Kit salida de tubo", read.getOtros().get(3).getKitSalidaTubo().getNombre());

		// Each peralte keeps its own quantity of a union or soporte that another peralte shares.
		assertEquals(Integer.valueOf(1), read.getUniones().get(1).get(0).getCantidad());
		assertEquals(Integer.valueOf(2), read.getUniones().get(2).get(0).getCantidad());
		assertEquals(2, read.getSoportes().get(1).get(0).getCantidad());
		assertEquals(3, read.getSoportes().get(2).get(0).getCantidad());
		// A shared curve with no accessories is kept; so is the acabado whose part number is a number.
		assertEquals(0, read.getCurvas().get(0).get(200).get(0).getAccesorios().size());
	}
}
