/*
 * Accepts non-negative amounts, and stores zero as 0.00 instead of refusing it.
 */
package fme;

/** An amount, zero or above. */
class CFType_Valor0 extends CFType_ValorS {

	CFType_Valor0() {
		min = 0;
		zero = true;
	}
}
