/*
 * Normalises a postal code to NNNN-NNN and refuses anything else.
 */
package fme;

/** A Portuguese postal code, kept and shown as NNNN-NNN; seven digits alone are also read. */
class CFType_CodPostal extends CFType {

	boolean setText(String _t, boolean interact) {
		String t = _t == null ? "" : _t.trim();
		// Example: 1000100 becomes 1000-100. Spaces inside the code are not removed, so such input
		// fails.
		if (t.matches("\\d{7}")) t = t.substring(0, 4) + "-" + t.substring(4);
		if (!t.matches("\\d{4}-\\d{3}"))
			return erro("Código postal inválido (" + _t + ").\nIndique o código no formato NNNN-NNN.", interact);
		text = t;
		return true;
	}
}
