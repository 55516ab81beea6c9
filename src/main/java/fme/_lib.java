/*
 * Static helpers that convert numbers between their text forms, round to cents, write single XML
 * elements and split page captions.
 */
package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Number forms and small helpers. Stored form of a number: plain, dot decimal ("1234.5"); shown
 * form: Portuguese ("1.234,50"). Reading a number, a comma marks the shown form (dots group
 * thousands); otherwise a dot is the decimal point.
 */
class _lib {

	static DecimalFormatSymbols PT = pt();

	static DecimalFormatSymbols pt() {
		DecimalFormatSymbols s = new DecimalFormatSymbols();
		s.setDecimalSeparator(',');
		s.setGroupingSeparator('.');
		s.setMinusSign('-');
		return s;
	}

	/** The number in either form, or null when the text is no number. */
	static BigDecimal parse(String s) {
		if (s == null) return null;
		// Spaces are removed first. A comma means the shown form: dots are dropped and the comma
		// becomes the point, so "1.234,50" reads as 1234.50, while "1234.5" is left as it is.
		s = s.trim().replace(" ", "");
		if (s.indexOf(',') >= 0) s = s.replace(".", "").replace(',', '.');
		// Accepts an optional sign and digits with at most one point, including "5." and ".5";
		// anything else gives null.
		if (!s.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")) return null;
		return new BigDecimal(s);
	}

	/** 0 for empty or bad text. */
	static double to_double(String s) {
		BigDecimal d = parse(s);
		return d == null ? 0 : d.doubleValue();
	}

	static int to_int(String s) {
		// The cast truncates toward zero: "2,9" gives 2 and "-2,9" gives -2.
		return (int) to_double(s);
	}

	/** 0 for null or empty text. */
	static int numUnNull(String s) {
		return s == null ? 0 : to_int(s);
	}

	/** Stored form, rounded to 2 decimals. */
	static String to_string(double d) {
		// BigDecimal.valueOf works from the double's shortest decimal text, so 2.675 rounds up to
		// 2.68.
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** Shown form with 2 decimals. */
	static String to_format(double d) {
		return new DecimalFormat("#,##0.00", PT).format(round(d));
	}

	/** Rounds to cents, halves away from zero. */
	static double round(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** One element, `<tag>value</tag>`, or `<tag/>` for an empty value, followed by a line break. */
	static String xml_encode(String tag, String value) {
		if (value == null || value.length() == 0) return "<" + tag + "/>\n";
		// Ampersand is escaped first, so the entities added for < and > are not escaped a second
		// time.
		String v = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + tag + ">" + v + "</" + tag + ">\n";
	}

	// A caption "N - Título" prints "Título" as the header and "Pág. N" in the footer.
	static String get_titulo(String caption) {
		if (caption == null) return "";
		int i = caption.indexOf(" - ");
		return i < 0 ? caption : caption.substring(i + 3);
	}

	static String get_pagina(String caption) {
		if (caption == null) return "";
		int i = caption.indexOf(" - ");
		return i < 0 ? "" : "Pág. " + caption.substring(0, i);
	}
}
