package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class LibTest {

	@Test
	public void xml_encode() {
		assertEquals("<a>x&lt;y &amp; z&gt;</a>\n", _lib.xml_encode("a", "x<y & z>"));
		assertEquals("<concelho_d/>\n", _lib.xml_encode("concelho_d", ""));
	}

	@Test
	public void numeros() {
		assertEquals("1.234.567,89", _lib.to_format(1234567.891));
		assertEquals(1234567.89, _lib.to_double(_lib.to_format(1234567.89)), 0);
		assertEquals(1234.5, _lib.to_double("1234.5"), 0);
		assertEquals(0, _lib.to_double("x"), 0);
		assertEquals("12.35", _lib.to_string(12.345));
		assertEquals(2.68, _lib.round(2.675), 0);
		assertEquals(2016, _lib.to_int("2016"));
		assertEquals(0, _lib.numUnNull(null));
	}

	@Test
	public void titulo_pagina() {
		assertEquals("Dados da Operação", _lib.get_titulo("5 - Dados da Operação"));
		assertEquals("Pág. 5", _lib.get_pagina("5 - Dados da Operação"));
		assertEquals("", _lib.get_pagina("Sem número"));
	}
}
