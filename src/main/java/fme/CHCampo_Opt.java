/*
 * Maps a row of check boxes to one stored value, with box i standing for opcoes[i]. take reads the
 * first ticked box. show ticks the box whose option equals v; failing that, it ticks the dummy and
 * then unticks every box. Boxes past the end of opcoes are never read.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Check boxes acting as options: the i-th box added stands for the i-th value, v is the value of
 * the ticked box or "". Ticking the hidden dummy box (in the same group) clears the group.
 */
class CHCampo_Opt extends CHCampo {

	String opcoes[] = new String[0];
	Vector<JCheckBox> boxes = new Vector<JCheckBox>();
	JCheckBox dummy;

	CHCampo_Opt(String _tag, CBRegisto _owner) {
		super(_tag, _owner);
	}

	CHCampo_Opt(String _tag, String _opcoes[], CBRegisto _owner) {
		super(_tag, _owner);
		opcoes = _opcoes;
	}

	/** One box standing for one value. */
	CHCampo_Opt(String _tag, String valor, CBRegisto _owner, JCheckBox box) {
		this(_tag, new String[] { valor }, _owner);
		addComponent(box);
	}

	void setOptions(String... _opcoes) {
		opcoes = _opcoes;
	}

	void addComponent(JCheckBox box) {
		boxes.add(box);
		box.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				vldOnline();
			}
		});
	}

	boolean take(boolean interact) {
		v = "";
		// Boxes are scanned in order and the first ticked one wins; when none is ticked, v is
		// empty.
		for (int i = 0; i < boxes.size() && i < opcoes.length; i++)
			if (boxes.elementAt(i).isSelected()) {
				v = opcoes[i];
				break;
			}
		return true;
	}

	void show() {
		int k = -1;
		// The loop has no break, so the last matching option wins.
		for (int i = 0; i < opcoes.length; i++)
			if (opcoes[i].equals(v)) k = i;
		if (k >= 0 && k < boxes.size()) {
			// setSelected fires no ActionEvent, so showing a value does not run vldOnline again.
			boxes.elementAt(k).setSelected(true);
			return;
		}
		if (dummy != null) dummy.setSelected(true);
		for (int i = 0; i < boxes.size(); i++) boxes.elementAt(i).setSelected(false);
	}
}
