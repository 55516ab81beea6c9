/*
 * Works like CFType_Num, but zero passes both as a value and as non-empty input.
 */
package fme;

/** A number, zero or above. */
class CFType_Num0 extends CFType_NumS {

	CFType_Num0() {
		min = 0;
		zero = true;
	}
}
