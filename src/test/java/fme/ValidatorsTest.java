package fme;

import static org.junit.Assert.*;

import org.junit.Test;

/** Each validator takes one good value (in its stored form) and refuses one bad value. */
public class ValidatorsTest {

	static void ok(CFType c, String in, String stored) {
		assertTrue(c.getClass().getSimpleName() + " " + in, c.setText(in, false));
		assertEquals(stored, c.getText());
	}

	static void no(CFType c, String in) {
		assertFalse(c.getClass().getSimpleName() + " " + in, c.setText(in, false));
	}

	@Test
	public void numeros() {
		ok(new CFType_NumS(), "-2,5", "-2.5");
		no(new CFType_NumS(), "abc");
		ok(new CFType_Num(), "12", "12");
		no(new CFType_Num(), "-1");
		ok(new CFType_Num0(), "0", "0");
		no(new CFType_Num0(), "-0,5");
		ok(new CFType_Int(), "7", "7");
		no(new CFType_Int(), "7,5");
		ok(new CFType_Perc(), "23,75", "23.75");
		no(new CFType_Perc(), "100,01");
		ok(new CFType_Perc0(), "0", "0");
		no(new CFType_Perc0(), "-1");
		ok(new CFType_HorasSemana(), "40", "40");
		no(new CFType_HorasSemana(), "169");
		ok(new CFType_PrestAnual(), "14", "14");
		no(new CFType_PrestAnual(), "0,5");
	}

	@Test
	public void valores() {
		ok(new CFType_Valor(), "1.234,5", "1234.50");
		no(new CFType_Valor(), "-3");
		no(new CFType_Valor(), "0");
		ok(new CFType_Valor0(), "0", "0.00");
		no(new CFType_Valor0(), "-0,01");
		ok(new CFType_ValorS(), "-3.456", "-3.46");
		no(new CFType_ValorS(), "0,001");
		ok(new CFType_ValorS0(), "0", "0.00");
		no(new CFType_ValorS0(), "1,2,3");
		assertEquals("1.234,50", new CFType_Valor().show("1234.5"));
		assertTrue(new CFType_Valor().isnull("0,00"));
		assertFalse(new CFType_Valor0().isnull("0,00"));
	}

	@Test
	public void datas() {
		ok(new CFType_Ano(), "2020", "2020");
		no(new CFType_Ano(), "20");
		ok(new CFType_AnoCand(), "2016", "2016");
		no(new CFType_AnoCand(), "2030");
		ok(new CFType_Mes(), "12", "12");
		no(new CFType_Mes(), "13");
		ok(new CFType_AnoMes(), "2020-5", "2020-05");
		no(new CFType_AnoMes(), "2020-13");
		ok(new CFType_Data(), "31/12/2020", "2020-12-31");
		no(new CFType_Data(), "2021-02-29");
		assertNotNull(new CFType_Data().parse_date("2020-02-29"));
		assertNull(new CFType_Data().parse_date(""));
		assertNull(new CFType_Data().parse_date("2020-02-30"));
	}

	@Test
	public void codigos() {
		ok(new CFType_Nif(), "501964843", "501964843");
		no(new CFType_Nif(), "501964844");
		ok(new CFType_Nib(), "0035 0097 00000123456 07", "003500970000012345607");
		no(new CFType_Nib(), "003500970000012345608");
		ok(new CFType_Email(), " a.b@c.pt ", "a.b@c.pt");
		no(new CFType_Email(), "a@b");
		ok(new CFType_CodPostal(), "1000001", "1000-001");
		no(new CFType_CodPostal(), "100-001");
	}
}
