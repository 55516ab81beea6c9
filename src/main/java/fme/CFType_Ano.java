/*
 * Accepts only whole numbers from 1900 to 2100, through CFType_Int's checks.
 */
package fme;

/** A year, 1900 to 2100. */
class CFType_Ano extends CFType_Int {

	CFType_Ano() {
		min = 1900;
		max = 2100;
	}
}
