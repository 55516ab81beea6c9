/*
 * Accepts any positive number: negatives fail the minimum check, zero fails the zero check, and
 * two decimals are kept.
 */
package fme;

/** A number above zero. */
class CFType_Num extends CFType_NumS {

	CFType_Num() {
		min = 0;
	}
}
