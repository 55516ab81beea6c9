/*
 * Accepts any amount, negatives and zero included; only the zero flag differs from CFType_ValorS.
 */
package fme;

/** An amount, negative or zero allowed. */
class CFType_ValorS0 extends CFType_ValorS {

	CFType_ValorS0() {
		zero = true;
	}
}
