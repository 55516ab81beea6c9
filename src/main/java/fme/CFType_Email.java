/*
 * Accepts a local part and a dotted domain of at least two labels, with no spaces, no extra @ and
 * no empty labels.
 */
package fme;

/** An e-mail address: name@domain.tld, without spaces. */
class CFType_Email extends CFType {

	boolean setText(String _t, boolean interact) {
		String t = _t == null ? "" : _t.trim();
		if (!t.matches("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+"))
			return erro("E-mail inválido (" + _t + ").", interact);
		text = t;
		return true;
	}
}
