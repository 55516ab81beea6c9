/*
 * Accepts numbers above zero up to 168, keeping up to two decimals.
 */
package fme;

/** Hours a week: above zero, at most the 168 hours of a week. */
class CFType_HorasSemana extends CFType_NumS {

	CFType_HorasSemana() {
		min = 0;
		max = 168;
	}
}
