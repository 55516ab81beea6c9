/*
 * Holds eight configuration values in text fields that are not placed on any page. They are filled
 * once from the configuration at construction and are never cleared. Each field change, including
 * one set while a saved file is read, reaches every table registered with bind_ano_cand_update
 * through on_external_update.
 */
package fme;

import java.util.Vector;

import javax.swing.JTextField;

/**
 * The application's parameters (CBData.Params): the candidature year, the ambito and the reference
 * year from the configuration, and the NUTS II shares that QInv computes. Tables bound with
 * bind_ano_cand_update hear of every change.
 */
class CBRegisto_Params extends CBRegisto {

	Vector bound = new Vector();

	CBRegisto_Params() {
		tag = "Params";
		started = true;
		String nomes[] = { "ano_cand", "ambito", "ano_ref_proj", "norte", "centro", "lisboa", "alentejo", "algarve" };
		for (int i = 0; i < nomes.length; i++) {
			Campos.add(new CHCampo_Text(nomes[i], new JTextField(), null, this));
			getByName(nomes[i]).setStringValue(CBData.cfg(nomes[i]));
		}
	}

	/**
	 * The table is told about ano_cand at once, so it picks up the current year without waiting
	 * for a change.
	 */
	void bind_ano_cand_update(CBTabela t) {
		bound.add(t);
		t.on_external_update("ano_cand");
	}

	@Override
	void on_update(String tag) {
		// Every bound table hears every tag, not only ano_cand, and each one decides which tags it
		// acts on.
		for (int i = 0; i < bound.size(); i++)
			((CBTabela) bound.elementAt(i)).on_external_update(tag);
	}

	/** The parameters come from the configuration and are not cleared with the data. */
	@Override
	void Clear() {
	}
}
