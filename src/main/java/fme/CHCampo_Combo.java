/*
 * Binds a combo to a CTabela: the table fills the items, and take and show convert between the
 * selected index and the row's code.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * A combo filled with a lookup table's descriptions (first item blank): v is the code of the
 * chosen row.
 */
class CHCampo_Combo extends CHCampo {

	JComboBox jcomp;
	CTabela tab;

	CHCampo_Combo(String _tag, String tabela, JComboBox _jcomp, CBRegisto _owner) {
		this(_tag, CTabelas.getTabByName(tabela), _jcomp, _owner);
	}

	CHCampo_Combo(String _tag, CTabela _tab, JComboBox _jcomp, CBRegisto _owner) {
		super(_tag, _owner);
		tab = _tab;
		jcomp = _jcomp;
		if (tab != null) tab._populateComboBox(jcomp);
		// Taken after the event, so the page's own listeners still see the value from before.
		jcomp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						vldOnline();
					}
				});
			}
		});
	}

	boolean take(boolean interact) {
		// The selected index is passed to getColFromIndex as is, blank item included, and the code
		// is read from column cCol.
		v = tab == null ? "" : tab.getColFromIndex(jcomp.getSelectedIndex(), tab.cCol);
		return true;
	}

	/** A code the table lacks shows the blank item. */
	void show() {
		// Code positions are shifted by one for the blank item. A null table selects the blank,
		// and the count check skips selection when the combo holds fewer items.
		int k = tab == null ? 0 : tab.getIndexFromCode(v) + 1;
		if (k < jcomp.getItemCount()) jcomp.setSelectedIndex(k);
	}
}
