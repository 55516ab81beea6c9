/*
 * Has the same range as CFType_Perc, but zero is taken as a value rather than as empty.
 */
package fme;

/** A percentage from 0 to 100. */
class CFType_Perc0 extends CFType_NumS {

	CFType_Perc0() {
		min = 0;
		max = 100;
		zero = true;
	}
}
