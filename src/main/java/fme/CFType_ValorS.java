/*
 * Switches FMT to a grouped two-decimal pattern, so CFType_NumS rounds to cents and stores two
 * decimals.
 */
package fme;

/** An amount with 2 decimals, negative allowed, zero refused. */
class CFType_ValorS extends CFType_NumS {

	CFType_ValorS() {
		FMT = new java.text.DecimalFormat("#,##0.00", _lib.PT);
	}
}
