/*
 * Parses a year and a month given in either order and stores them with the month zero-padded.
 */
package fme;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A month of a year, kept and shown as aaaa-mm; also read as mm-aaaa, with '-' or '/'. */
class CFType_AnoMes extends CFType {

	static Pattern AM = Pattern.compile("(\\d{4})[-/](\\d{1,2})");
	static Pattern MA = Pattern.compile("(\\d{1,2})[-/](\\d{4})");

	boolean setText(String _t, boolean interact) {
		String t = _t == null ? "" : _t.trim();
		int a = 0, m = 0;
		Matcher x = AM.matcher(t);
		if (x.matches()) {
			a = Integer.parseInt(x.group(1));
			m = Integer.parseInt(x.group(2));
		} else if ((x = MA.matcher(t)).matches()) {
			a = Integer.parseInt(x.group(2));
			m = Integer.parseInt(x.group(1));
		}
		// When neither pattern matches, a and m stay at 0, which fails here. Example: "3/2024"
		// matches MA and is stored as 2024-03.
		if (a < 1900 || a > 2100 || m < 1 || m > 12)
			return erro("Valor inválido (" + _t + ").\nIndique o ano e o mês no formato aaaa-mm.", interact);
		text = a + "-" + (m < 10 ? "0" : "") + m;
		return true;
	}
}
