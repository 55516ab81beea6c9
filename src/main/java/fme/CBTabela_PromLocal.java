/*
 * Holds one entity's establishments: address, postal code, concelho and parish, with each place
 * stored as a code column beside a description column. An edit to either column is mirrored into
 * the other through the CTabelas lookups. Parish choices are narrowed to the row's concelho
 * through the shared FreguesiasF1 table. Every change, added or deleted row and Clear renumbers
 * column 0, and most of them rebuild CTabelas.Estabs, which lists the non-empty rows of all
 * entities. validar requires at least one non-empty row and complete address fields in each.
 */
package fme;

/**
 * The establishments of one entity: the beneficiary's on page "IdProm_1" (tab_index 0) and each
 * co-promoter's in its IdProm_1_N tab (tab_index = row + 1). The grid answers to the name
 * "PromLocal_<tab_index>", by which FreguesiaCellEditor finds this table.
 */
class CBTabela_PromLocal extends CBTabela {

	@Override
	public String getPagina() {
		return tab_index == 0 ? "IdProm_1" : "IdProm_1_N";
	}

	Frame_IdProm_1 P01;

	int tab_index = 0;

	CBTabela_PromLocal() {
		tag = "PromLocal";
		P01 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
		// Without the page nothing else is set up: no columns, no handler and no data.
		if (P01 == null) return;
		initialize();
	}

	CBTabela_PromLocal(Frame_IdProm_1 p, int idx) {
		P01 = p;
		tab_index = idx;
		initialize();
	}

	void initialize() {
		tag = "PromLocal";
		started = true;
		force_xml = true;
		// The page's cbd_local points to the table built last, whether it belongs to the
		// beneficiary or a co-promoter.
		P01.cbd_local = this;

		cols = new CHTabColModel[7];
		cols[0] = new CHTabColModel("estab", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("morada", "Morada", true, true, true, null);
		cols[2] = new CHTabColModel("cod_postal", "Código Postal", true, true, true, CFLib.VLD_COD_POSTAL);
		cols[3] = new CHTabColModel("concelho", "Concelho (id)", true, true, false, null);
		cols[4] = new CHTabColModel("concelho_d", "Concelho", false, true, true, null);
		cols[5] = new CHTabColModel("freguesia", "Freguesia (id)", true, true, false, null);
		cols[6] = new CHTabColModel("freguesia_d", "Freguesia", false, true, true, null);

		init_dados(1);
		numerar(0);
		init_handler(P01.getJTable_Local());
		P01.getJTable_Local().addKeyListener(new TableKeyListener(this));

		// Only columns 0, 1, 2, 4 and 6 get widths here, and their fractions add up to 1. The code
		// columns 3 and 5 get none.
		handler.width = P01.getJScrollPane_Local().getWidth() - 2;
		handler.set_col_text(0, 0.06, "C");
		handler.set_col_text(1, 0.38, null);
		handler.set_col_text(2, 0.12, "C");
		handler.set_col_comboS(4, 0.20, null, CTabelas.Concelhos, 1, 250);
		// The parish combo gets no table here; its items are filled for each row by
		// _filter_populate_freguesias.
		handler.set_col_comboF(6, 0.24, null, null, 1, 300);
	}

	/** A row with no address, postal code or concelho is not an establishment. */
	boolean vazia(int row) {
		return getColValue("morada", row).length() == 0 && getColValue("cod_postal", row).length() == 0
				&& getColValue("concelho", row).length() == 0;
	}

	boolean existe_estab(String code) {
		// Empty rows are skipped, so a number left on a blank row does not count as an existing
		// establishment.
		for (int i = 0; i < dados.size(); i++)
			if (!vazia(i) && getColValue("estab", i).equals(code)) return true;
		return false;
	}

	/** Leaves in FreguesiasF1 the parishes of a concelho: those whose code starts with its code. */
	static void filtrar_freguesias(String concelho) {
		CTabelas.FreguesiasF1.clear_combo();
		// FreguesiasF1 is static and shared, so filtering for one row replaces the list for every
		// user of it. An empty concelho leaves the list empty.
		if (concelho.length() == 0) return;
		for (int i = 0; i < CTabelas.Freguesias.data_table.size(); i++) {
			String f[] = (String[]) CTabelas.Freguesias.data_table.elementAt(i);
			if (f[0].startsWith(concelho)) CTabelas.FreguesiasF1.data_table.add(f);
		}
	}

	void _filter_populate_freguesias(SteppedComboBox cbo, int row) {
		filtrar_freguesias(getColValue("concelho", row));
		CTabelas.FreguesiasF1._populateComboBox(cbo, 1);
		int n = CTabelas.FreguesiasF1.getIndexFromCode(getColValue("freguesia", row));
		// the combo starts with a blank item
		if (n >= 0) cbo.setSelectedIndex(n + 1);
	}

	@Override
	void on_update(String colname, int row, String v) {
		numerar(0);
		if (colname.equals("concelho_d")) {
			String concelho = v.length() > 0 ? CTabelas.Concelhos.lookup(1, v, 0) : "";
			// another concelho makes the parish stale
			if (!concelho.equals(getColValue("concelho", row))) {
				setColValue("freguesia", row, "");
				setColValue("freguesia_d", row, "");
			}
			// This is set after the comparison above, which needs the old code to notice the
			// change.
			setColValue("concelho", row, concelho);
		}
		if (colname.equals("concelho"))
			setColValue("concelho_d", row, v.length() > 0 ? CTabelas.Concelhos.lookup(0, v, 1) : "");
		if (colname.equals("freguesia_d")) {
			// The list is filtered first because FreguesiasF1 may still hold another row's
			// concelho, and the lookup must search this row's parishes.
			filtrar_freguesias(getColValue("concelho", row));
			setColValue("freguesia", row, v.length() > 0 ? CTabelas.FreguesiasF1.lookup(1, v, 0) : "");
		}
		if (colname.equals("freguesia"))
			setColValue("freguesia_d", row, v.length() > 0 ? CTabelas.Freguesias.lookup(0, v, 1) : "");
		// Estabs is rebuilt on every edit so that the establishment combos elsewhere see the new
		// address or concelho.
		CTabelas.Estabs.refresh();
	}

	@Override
	public boolean on_add_row() {
		if (!super.on_add_row()) return false;
		// There is no Estabs rebuild after adding a row: the new row is empty, and rows that vazia
		// calls empty are never listed.
		numerar(0);
		return true;
	}

	@Override
	public boolean on_del_row() {
		if (!super.on_del_row()) return false;
		numerar(0);
		CTabelas.Estabs.refresh();
		return true;
	}

	@Override
	public void Clear() {
		super.Clear();
		numerar(0);
		CTabelas.Estabs.refresh();
	}

	/**
	 * In a saved file a co-promoter's table comes wrapped twice (<PromLocal><PromLocal><Reg>..): its
	 * rows start again there, since row 0's table outlives ListaCoProm.Clear.
	 */
	@Override
	public XMLDataHandler getHandler(String path) {
		if (path.endsWith("/" + tag + "/" + tag)) Clear();
		return null;
	}

	@Override
	String on_xml(String tag, int row, String v) {
		// Beside each code tag, the matching description is written as its own element. Other tags
		// add nothing.
		if (tag.equals("concelho")) return _lib.xml_encode("concelho_d", getColValue("concelho_d", row));
		if (tag.equals("freguesia")) return _lib.xml_encode("freguesia_d", getColValue("freguesia_d", row));
		return "";
	}

	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Estabelecimentos do Benefici\u00e1rio" + cp);
		boolean algum = false;
		for (int i = 0; i < dados.size(); i++) {
			if (vazia(i)) continue;
			algum = true;
			TabError[] e = isIncompletAll(i, "-RR-R-R");
			for (int k = 0; e != null && k < e.length; k++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[k].msg("Linha %L incompleta: %T - %o")));
		}
		// An entity with only empty rows gets this message even when no row is incomplete.
		if (!algum) err_list.add_msg(new CHValid_Msg("estab", "Deve indicar pelo menos um estabelecimento"));
		return err_list;
	}
}
