/*
 * Builds the identification record of one entity on a Frame_IdProm_1 page. Each field is bound to
 * a control of that page, and the record registers itself as the page's cbd_promotor. The
 * no-argument constructor serves the beneficiary; if that page is absent it stays unstarted and
 * has no fields. Only the beneficiary's changes reach other tables: its NIF and name update the
 * leader of ListaCPFSE, its name refreshes the companies lookup, and its beneficiary type
 * refreshes the applicable documents of Uploads2. validar adds one error for each empty required
 * field.
 */
package fme;

/**
 * Identification of one entity: the beneficiary on page "IdProm_1" (tab_index 0) or a co-promoter
 * in its IdProm_1_N tab (tab_index = row + 1), whose NIF and name come from ListaCoProm.
 */
class CBRegisto_Promotor extends CBRegisto {

	@Override
	public String getPagina() {
		return tab_index == 0 ? "IdProm_1" : "IdProm_1_N";
	}

	Frame_IdProm_1 P = null;

	/**
	 * 0 for the beneficiary; 1 or more for a co-promoter tab.
	 */
	int tab_index = 0;

	CBRegisto_Promotor() {
		tag = "Promotor";
		P = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
		// Without the page, started stays false, so CBData skips this record when saving, clearing
		// and reading.
		if (P == null) return;
		initialize();
	}

	CBRegisto_Promotor(Frame_IdProm_1 pagina, int idx) {
		tag = "Promotor";
		P = pagina;
		tab_index = idx;
		initialize();
	}

	void initialize() {
		// Requires P to be set. The fields are added in the order in which xmlPrint writes them.
		started = true;
		P.cbd_promotor = this;
		Campos.add(new CHCampo_Text("nif", P.getJTextField_NIF(), CFLib.VLD_NIF, this));
		Campos.add(new CHCampo_Text("nome", P.getJTextField_Nome(), null, this));
		Campos.add(new CHCampo_Combo("nat_juridica", "NatJuridica", P.getJComboBox_NatJuridica(), this));
		Campos.add(new CHCampo_Combo("tipo_benef", "TipoBenef", P.getJComboBox_TipoBenef(), this));
		Campos.add(new CHCampo_Combo("sector", "Sector", P.getJComboBox_Sector(), this));
		// Sede social
		Campos.add(new CHCampo_Text("morada", P.getJTextField_Morada(), null));
		Campos.add(new CHCampo_Text("localidade", P.getJTextField_Localidade(), null));
		Campos.add(new CHCampo_Text("cod_postal", P.getJTextField_CodPostal(), CFLib.VLD_COD_POSTAL));
		Campos.add(new CHCampo_Text("cod_postal_loc", P.getJTextField_CodPostalLocal(), null));
		Campos.add(new CHCampo_Combo("concelho", "Concelhos", P.getJComboBox_Concelho(), this));
	}

	/** Clears what a new NIF makes stale: every field but the NIF. */
	void Clear2() {
		for (int i = 0; i < Campos.size(); i++)
			if (!Campos.elementAt(i).tag.equals("nif")) Campos.elementAt(i).clear();
	}

	@Override
	void on_update(String tag) {
		// the beneficiary is entity 1 of the budget list and of the entity combos
		if (tab_index != 0) return;
		if ((tag.equals("nif") || tag.equals("nome")) && CBData.ListaCPFSE != null && CBData.ListaCPFSE.started)
			CBData.ListaCPFSE.upd_lider();
		// refresh reads ListaCoProm and the tables with entity combos, ListaAccoes the last made
		if (tag.equals("nome") && CBData.ListaAccoes != null) CTabelas.Empresas.refresh();
		// document 5 of page 24 applies to one type of beneficiary
		if (tag.equals("tipo_benef") && CBData.Uploads2 != null && CBData.Uploads2.started) CBData.Uploads2.update_aplicaveis();
	}

	@Override
	String on_xml(String tag) {
		// For a combo field, writes a companion element named tag plus "_d" that holds the
		// description the matching lookup gives for the stored code. For example, nat_juridica is
		// followed by nat_juridica_d. The description is left empty when no code is chosen, and on
		// reading it is ignored because no field carries that tag.
		CTabela t = null;
		if (tag.equals("nat_juridica")) t = CTabelas.NatJuridica;
		if (tag.equals("tipo_benef")) t = CTabelas.TipoBenef;
		if (tag.equals("sector")) t = CTabelas.Sector;
		if (tag.equals("concelho")) t = CTabelas.Concelhos;
		if (t == null) return "";
		String c = getByName(tag).getStringValue();
		return _lib.xml_encode(tag + "_d", c.length() == 0 ? "" : t.getDesign(c));
	}

	/**
	 * Reuses err_list when one is passed in, so one group can gather messages from several calls.
	 * cp is appended to the group title. The values are extracted from the controls first, so the
	 * check sees what is currently on screen.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Identifica\u00e7\u00e3o do Benefici\u00e1rio" + cp);
		extract();
		String[][] obrig = { { "nif", "NIF" }, { "nome", "Nome ou Designação Social" },
				{ "nat_juridica", "Natureza Jurídica" }, { "tipo_benef", "Tipo de Beneficiário" },
				{ "sector", "Setor" }, { "morada", "Sede - Morada" }, { "localidade", "Sede - Localidade" },
				{ "cod_postal", "Sede - Código Postal" }, { "cod_postal_loc", "Sede - Código Postal (localidade)" },
				{ "concelho", "Sede - Concelho" } };
		// One message per empty field, keyed by the field's tag and given in the order of obrig.
		for (int i = 0; i < obrig.length; i++)
			if (getByName(obrig[i][0]).isEmpty()) err_list.add_msg(new CHValid_Msg(obrig[i][0], obrig[i][1] + " - %o"));
		return err_list;
	}
}
