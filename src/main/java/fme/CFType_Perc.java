/*
 * Accepts numbers up to 100 with two decimals; CFType_NumS refuses negatives and zero.
 */
package fme;

/** A percentage above zero, up to 100. */
class CFType_Perc extends CFType_NumS {

	CFType_Perc() {
		min = 0;
		max = 100;
	}
}
