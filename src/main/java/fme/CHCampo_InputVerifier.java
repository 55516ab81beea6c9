/*
 * Runs a field's vldOnline when the focus leaves it, finding the field through the client property
 * that CHCampo_Text sets.
 */
package fme;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * Takes a field's input when it loses the focus. Refused text is put back to the last accepted
 * value (after the message), so the focus always moves on.
 */
class CHCampo_InputVerifier extends InputVerifier {

	public boolean verify(JComponent c) {
		Object f = c.getClientProperty(CHCampo.class);
		// Components without a CHCampo property pass unchecked.
		return !(f instanceof CHCampo) || ((CHCampo) f).vldOnline();
	}

	public boolean shouldYieldFocus(JComponent c, JComponent destino) {
		verify(c);
		return true;
	}
}
