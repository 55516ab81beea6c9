/*
 * Connects a JTextField to a field value through an optional CFType. take validates typed text
 * into its stored form, and show writes the shown form back. The shared input verifier calls take
 * through vldOnline when the focus leaves the field.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * A text field, with an optional validator: the field shows the validator's shown form and v
 * keeps its stored form. The user's input is taken when the field loses focus.
 */
class CHCampo_Text extends CHCampo {

	JTextField jcomp;
	CFType vld;

	CHCampo_Text(String _tag, JTextField _jcomp, CFType _vld) {
		this(_tag, _jcomp, _vld, null);
	}

	CHCampo_Text(String _tag, JTextField _jcomp, CFType _vld, CBRegisto _owner) {
		super(_tag, _owner);
		jcomp = _jcomp;
		vld = _vld;
		// This property is how CHCampo_InputVerifier finds the field.
		jcomp.putClientProperty(CHCampo.class, this);
		jcomp.setInputVerifier(CFLib.CHInputVerifier);
		// A page may show another row in the field with setText: what it shows is what the user
		// types over, so a value typed equal to the one before still reaches the record.
		jcomp.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				take(false);
			}
		});
	}

	String shown() {
		return vld == null || v.length() == 0 ? v : vld.show(v);
	}

	boolean take(boolean interact) {
		String t = jcomp.getText();
		// Text still equal to the shown form is not validated again, so an untouched field never
		// changes v or fires on_update.
		if (t.equals(shown())) return true;
		if (vld == null) {
			v = t;
			return true;
		}
		boolean ok = true;
		// Blank input, or zero under a validator that refuses zero, empties the value instead of
		// raising an error.
		if (vld.isnull(t)) v = "";
		else if (vld.setText(t, interact)) v = vld.getText();
		else ok = false;
		// Rewriting the field restores the last accepted value after a refusal, or puts in the
		// normalised form after a success.
		show();
		return ok;
	}

	/** A value the validator takes is kept in its stored form; any other is kept as given. */
	void setStringValue(String s) {
		if (vld != null && s != null && !vld.isnull(s) && vld.setText(s, false)) s = vld.getText();
		super.setStringValue(s);
	}

	void show() {
		jcomp.setText(shown());
	}
}
