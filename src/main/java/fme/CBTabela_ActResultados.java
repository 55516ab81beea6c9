/*
 * Holds the results of one activity, each numbered from the activity's position and the row's
 * order. numerar rewrites column 0 at construction, on upd_index and on every update, so column 0
 * always follows index and the row order.
 */
package fme;

/**
 * Results of one activity (its tab in ActResultados_N), each with the date it is due. Rows are
 * numbered "activity.result", so a change of the activity's position renumbers them.
 */
class CBTabela_ActResultados extends CBTabela {
	@Override
	public String getPagina() {
		return "ActResultados";
	}

	Frame_ActResultados PAG;
	/** 1-based position of the activity in ActLista. */
	int index = 0;

	CBTabela_ActResultados(Frame_ActResultados pag, int i) {
		PAG = pag;
		index = i;
		PAG.CBData_ActResultados = this;
		tag = "ActResultados";
		started = true;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("design", "Designação do Resultado", true, true, true, null);
		cols[2] = new CHTabColModel("data", "Data de<br>Concretização", true, true, true, CFLib.VLD_DATA);

		init_dados(1);
		numerar(0);
		init_handler(PAG.getJTable_ActResultados());
		PAG.getJTable_ActResultados().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_ActResultados().getWidth() - 20;

		handler.set_col_text(0, 0.1, "C");
		handler.set_col_text(1, 0.75, null);
		handler.set_col_text(2, 0.15, "C");
	}

	void upd_index(int i) {
		index = i;
		numerar(0);
	}

	@Override
	void numerar(int nCol) {
		// Example: index 2 with three rows gives 2.1, 2.2 and 2.3. After the middle row goes, the
		// next numerar makes the last one 2.2.
		for (int l = 0; l < dados.size(); l++)
			dados.elementAt(l)[nCol] = index + "." + (l + 1);
	}

	void on_update(String colname, int nRow, String v) {
		numerar(0);
	}

	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Resultados da Atividade" + nt);
		if (!started) return err_list;

		for (int j = 0; j < dados.size(); j++) {
			if (isRowEmpty(j)) continue;
			// The mask has one character per column, with R at design and data. Empty rows were
			// skipped just above, so only partly filled rows are reported.
			TabError e[] = isIncompletAll(j, "-RR");
			for (int i = 0; e != null && i < e.length; i++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[i].msg("Linha %L incompleta: %T - %o")));
		}
		return err_list;
	}
}
