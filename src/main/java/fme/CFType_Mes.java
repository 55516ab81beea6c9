/*
 * Accepts whole numbers from 1 to 12; CFType_Int refuses fractions before the range is checked.
 */
package fme;

/** A month, 1 to 12. */
class CFType_Mes extends CFType_Int {

	CFType_Mes() {
		min = 1;
		max = 12;
	}
}
