/*
 * Reads dates given year-first or day-first and stores them in ISO form through LocalDate, which
 * also rejects impossible days.
 */
package fme;

import java.time.LocalDate;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A date, kept and shown as aaaa-mm-dd; also read as dd-mm-aaaa, with '-' or '/'. */
class CFType_Data extends CFType {

	static Pattern AMD = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");
	static Pattern DMA = Pattern.compile("(\\d{1,2})[-/](\\d{1,2})[-/](\\d{4})");

	LocalDate data(String t) {
		if (t == null) return null;
		t = t.trim();
		// LocalDate.of throws DateTimeException for a day such as 2023-02-30. The exception is
		// caught, so such input reads as null.
		try {
			Matcher m = AMD.matcher(t);
			if (m.matches())
				return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
			m = DMA.matcher(t);
			if (m.matches())
				return LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
		} catch (java.time.DateTimeException e) {
		}
		return null;
	}

	/** null for an empty or bad date. */
	Date parse_date(String t) {
		LocalDate d = data(t);
		// Calendar months count from 0, hence the -1. The time is midnight in the default time
		// zone.
		return d == null ? null : new GregorianCalendar(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth()).getTime();
	}

	boolean setText(String _t, boolean interact) {
		LocalDate d = data(_t);
		if (d == null)
			return erro("Data inválida (" + _t + ").\nIndique a data no formato aaaa-mm-dd.", interact);
		// Example: 5/3/2024 reads as day 5 of March and is stored as 2024-03-05.
		text = d.toString();
		return true;
	}
}
