/*
 * Base of the field validators: subclasses implement setText and may override isnull and show.
 */
package fme;

import javax.swing.JOptionPane;

/**
 * A field validator: setText checks a typed or stored text and keeps the accepted value, getText
 * gives it in stored form, show turns a stored value into the form shown to the user.
 */
abstract class CFType {

	String text = "";

	/**
	 * When a value is refused, text keeps its last accepted value.
	 */
	abstract boolean setText(String _t, boolean interact);

	String getText() {
		return text;
	}

	boolean isnull(String _t) {
		return _t == null || _t.trim().length() == 0;
	}

	String show(String stored) {
		return stored;
	}

	/** Refuses a value: the message shows only when interact is true. */
	boolean erro(String msg, boolean interact) {
		if (interact)
			JOptionPane.showMessageDialog(null, msg, "Erro", JOptionPane.ERROR_MESSAGE);
		// Always returns false, so a check can end with return erro(...).
		return false;
	}
}
