/*
 * Each number, date and code validator is checked with setText(in, false). ok expects the input to
 * be accepted and getText to return the stored canonical form; no expects a refusal. The amount
 * cases show the conversion rules, along with show, which formats for display, and isnull, which
 * treats zero amounts differently in CFType_Valor and CFType_Valor0.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

/** Each validator takes one good value (in its stored form) and refuses one bad value. */
public class ValidatorsTest {

	static void ok(CFType c, String in, String stored) {
		// The class name and the input go into the message, so a failure shows which validator
		// refused which value.
		assertTrue(c.getClass().getSimpleName() + " " + in, c.setText(in, false));
		assertEquals(stored, c.getText());
	}

	static void no(CFType c, String in) {
		assertFalse(c.getClass().getSimpleName() + " " + in, c.setText(in, false));
	}

	/** Numbers and amounts share CFType_NumS: one case for each of its rules and of the subclasses' own. */
	@Test
	public void numeros() {
		ok(new CFType_NumS(), "-2,5", "-2.5");
		no(new CFType_NumS(), "abc");
		no(new CFType_Num(), "-1");
		no(new CFType_Valor(), "0");
		ok(new CFType_Valor0(), "0", "0.00");
		no(new CFType_Perc(), "100,01");
		// "1.234,5" reads the dot as a thousands mark and the comma as the decimal point, and the
		// value is stored as 1234.50 with two decimals.
		ok(new CFType_Valor(), "1.234,5", "1234.50");
		// With no comma the dot is decimal: -3.456 is rounded to two places as -3.46.
		ok(new CFType_ValorS(), "-3.456", "-3.46");
		no(new CFType_Int(), "7,5");
		no(new CFType_PrestAnual(), "0,5");
		assertEquals("1.234,50", new CFType_Valor().show("1234.5"));
		assertTrue(new CFType_Valor().isnull("0,00"));
		assertFalse(new CFType_Valor0().isnull("0,00"));
	}

	@Test
	public void datas() {
		ok(new CFType_AnoMes(), "2020-5", "2020-05");
		no(new CFType_AnoMes(), "2020-13");
		ok(new CFType_Data(), "31/12/2020", "2020-12-31");
		// 2021 is not a leap year, so 29 February is refused.
		no(new CFType_Data(), "2021-02-29");
		assertNull(new CFType_Data().parse_date("2020-02-30"));
	}

	@Test
	public void codigos() {
		ok(new CFType_Nif(), "501964843", "501964843");
		// The same digits with the last digit changed fail the NIF check.
		no(new CFType_Nif(), "501964844");
		// The spaces are removed before checking, and the last two digits decide the result: 07 is
		// accepted here and 08 is refused below.
		ok(new CFType_Nib(), "0035 0097 00000123456 07", "003500970000012345607");
		no(new CFType_Nib(), "003500970000012345608");
		ok(new CFType_Email(), " a.b@c.pt ", "a.b@c.pt");
		no(new CFType_Email(), "a@b");
		// Seven digits are stored with the hyphen after the fourth; six digits are refused.
		ok(new CFType_CodPostal(), "1000001", "1000-001");
		no(new CFType_CodPostal(), "100-001");
	}
}
