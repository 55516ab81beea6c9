/*
 * Refuses fractional input, then leaves the range, zero and storage checks to CFType_NumS with a
 * format that keeps no decimals.
 */
package fme;

import java.math.BigDecimal;

/** A whole number above zero. */
class CFType_Int extends CFType_NumS {

	CFType_Int() {
		FMT = new java.text.DecimalFormat("0", _lib.PT);
		min = 0;
	}

	boolean setText(String _t, boolean interact) {
		BigDecimal d = _lib.parse(_t);
		// Trailing zeros are stripped first, so 3.0 passes and 3.5 is refused.
		if (d != null && d.stripTrailingZeros().scale() > 0)
			return erro("Valor inválido (" + _t + ").\nDeve indicar um número inteiro.", interact);
		return super.setText(_t, interact);
	}
}
