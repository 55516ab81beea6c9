/*
 * Checks a 21-digit bank number by its check digits and stores it without spaces.
 */
package fme;

import java.math.BigInteger;

/** A bank number (NIB): 21 digits, the last two check digits (ISO 7064 mod 97-10). */
class CFType_Nib extends CFType {

	boolean setText(String _t, boolean interact) {
		String t = _t == null ? "" : _t.replace(" ", "");
		if (!t.matches("\\d{21}"))
			return erro("NIB inválido (" + _t + ").\nO NIB tem 21 algarismos.", interact);
		// The whole 21-digit number, read as an integer, must leave remainder 1 when divided by
		// 97.
		if (new BigInteger(t).mod(BigInteger.valueOf(97)).intValue() != 1)
			return erro("NIB inválido (" + _t + ").\nOs algarismos de controlo não conferem.", interact);
		text = t;
		return true;
	}
}
