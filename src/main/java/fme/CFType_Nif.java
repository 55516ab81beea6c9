/*
 * Checks a 9-digit tax number by a weighted sum and stores it without spaces.
 */
package fme;

/** A Portuguese tax number: 9 digits, the last a mod-11 check digit. */
class CFType_Nif extends CFType {

	boolean setText(String _t, boolean interact) {
		String t = _t == null ? "" : _t.replace(" ", "");
		if (!t.matches("\\d{9}"))
			return erro("NIF inválido (" + _t + ").\nO NIF tem 9 algarismos.", interact);
		int s = 0;
		for (int i = 0; i < 8; i++) s += (t.charAt(i) - '0') * (9 - i);
		// The weights run from 9 down to 2. Example: 12345678 sums to 156, which leaves remainder
		// 2, so the check digit is 9. Remainders 0 and 1 give a check digit of 0.
		int c = 11 - s % 11;
		if (c >= 10) c = 0;
		if (t.charAt(8) - '0' != c)
			return erro("NIF inválido (" + _t + ").\nO algarismo de controlo não confere.", interact);
		text = t;
		return true;
	}
}
