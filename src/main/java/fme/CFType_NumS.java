/*
 * Parses a number, rounds it to FMT's maximum fraction digits, checks it against zero and the
 * range, and stores the rounded value as plain text padded to FMT's minimum digits. The checks see
 * the rounded value. When zero is refused, isnull treats input that rounds to zero as empty.
 */
package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * A number, negative allowed, zero refused (zero counts as empty). Subclasses set the range, the
 * taking of zero and FMT, whose fraction digits give the decimals kept and shown.
 */
class CFType_NumS extends CFType {

	DecimalFormat FMT = new DecimalFormat("0.##", _lib.PT);
	Number v;
	double min = -Double.MAX_VALUE, max = Double.MAX_VALUE;
	boolean zero = false;

	boolean setText(String _t, boolean interact) {
		BigDecimal d = _lib.parse(_t);
		if (d == null)
			return erro("Valor inválido (" + _t + ").\nDeve indicar um valor numérico.", interact);
		BigDecimal r = d.setScale(FMT.getMaximumFractionDigits(), RoundingMode.HALF_UP);
		double x = r.doubleValue();
		if (x == 0 && !zero)
			return erro("Valor inválido (" + _t + ").\nDeve indicar um valor diferente de zero.", interact);
		if (x < min)
			return erro("Valor inválido (" + _t + ").\n"
					+ (min == 0 ? "Não são permitidos valores negativos." : "O valor mínimo é " + FMT.format(min) + "."), interact);
		if (x > max)
			return erro("Valor inválido (" + _t + ").\nO valor máximo é " + FMT.format(max) + ".", interact);
		// v keeps the unrounded input, while text holds the rounded form.
		v = d;
		BigDecimal s = r.stripTrailingZeros();
		int n = FMT.getMinimumFractionDigits();
		// toPlainString avoids exponent form. Example: 100 strips to 1E+2; setScale(2) then gives
		// 100.00 under ValorS's format, and setScale(0) gives 100 under 0.##.
		text = (s.scale() < n ? s.setScale(n) : s).toPlainString();
		return true;
	}

	boolean isnull(String _t) {
		if (super.isnull(_t)) return true;
		BigDecimal d = _lib.parse(_t);
		return !zero && d != null && d.setScale(FMT.getMaximumFractionDigits(), RoundingMode.HALF_UP).signum() == 0;
	}

	String show(String stored) {
		BigDecimal d = _lib.parse(stored);
		// Text that does not parse is shown as it was stored.
		return d == null ? stored : FMT.format(d);
	}
}
