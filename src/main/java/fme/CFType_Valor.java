/*
 * Accepts positive amounts only; the two decimals come from CFType_ValorS's format.
 */
package fme;

/** An amount above zero. */
class CFType_Valor extends CFType_ValorS {

	CFType_Valor() {
		min = 0;
	}
}
