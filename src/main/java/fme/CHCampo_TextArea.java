/*
 * Copies a text area's content into v on each document change, deferred with invokeLater until the
 * document's notification is over.
 */
package fme;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** A text area; what the user types, or the page sets in it, is taken at once. */
class CHCampo_TextArea extends CHCampo {

	JTextArea jcomp;

	CHCampo_TextArea(String _tag, JTextArea _jcomp, CBRegisto _owner) {
		super(_tag, _owner);
		jcomp = _jcomp;
		jcomp.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changed();
			}

			public void removeUpdate(DocumentEvent e) {
				changed();
			}

			// Attribute changes do not alter the text, so they are ignored.
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	void changed() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				vldOnline();
			}
		});
	}

	boolean take(boolean interact) {
		v = jcomp.getText();
		return true;
	}

	void show() {
		// setText fires its own document events, but the deferred take then finds v unchanged, so
		// on_update is not called.
		jcomp.setText(v);
		jcomp.setCaretPosition(0);
	}
}
