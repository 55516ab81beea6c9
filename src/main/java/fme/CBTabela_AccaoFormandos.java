/*
 * Holds one training action's trainee rows, where each row has a category and a region, each
 * stored as an id column and a description column. Editing either column of a pair looks up the
 * other in CTabelas and fills it in. Editing n_formandos sums the column and pushes the total into
 * row index - 1 of CBData.ListaAccoes. The constructor must set PAG and index before initialize
 * runs, because initialize registers this table on PAG and binds to PAG's JTable.
 */
package fme;

class CBTabela_AccaoFormandos extends CBTabela {
	Frame_DadosAccao PAG;

	@Override
	public String getPagina() {		
		return "DadosAccao";
	}
	
	/**
	 * calc_n_formandos writes to row index - 1 of CBData.ListaAccoes, so index 1 targets row 0.
	 */
	int index = 0;
	/// a linha de accao na tabela de accoes achada em CBData.ListaAccoes

	//// CONSTRUTOR
	CBTabela_AccaoFormandos(Frame_DadosAccao frame, int idx) {
		index = idx;
		PAG = frame;
		initialize();
	}

	//// inicializacao da tabela, colunas e handler
	void initialize() {
		/// terminar ligacao
		PAG.CBData_AccaoFormandos = this;

		//// nome tabela
		tag = "AccaoFormandos";
						
		// validar returns its list unchanged unless started is true.
		started = true;

		//////// descricao de cada coluna da tabela
		cols = new CHTabColModel[6];

		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("categoria", "Categoria (id)", true, true, false, null);
		cols[2] = new CHTabColModel("categoria_d", "Categoria", false, true, true, null);
		cols[3] = new CHTabColModel("n_formandos", "Nº<br>Formandos", true, true, true, CFLib.VLD_NUM);
		cols[4] = new CHTabColModel("regiao", "Região (id)", true, true, false, null);
		cols[5] = new CHTabColModel("regiao_d", "Região", false, true, true, null);

		/////// inicializar
		init_dados(6); /// 6 = nc_tab

		////// associar (handler) ### tabela form CHTab ###
		init_handler(PAG.getJTable_Formandos());
		PAG.getJTable_Formandos().addKeyListener(new TableKeyListener(this));

		///// WIDTHS e combos
		handler.width = PAG.getJScrollPane_Formandos().getWidth() - 20;
				
		// The width fractions 0.13, 0.38, 0.20 and 0.29 add up to 1.00 of handler.width. The id
		// columns 1 and 4 get no width.
		handler.set_col_text(0, 0.13, "C");
		handler.set_col_comboS(2, 0.38, null, CTabelas.TipoFormando, 1, 0);
		handler.set_col_text(3, 0.20, "C");
		handler.set_col_comboS(5, 0.29, null, CTabelas.NUTS_II_Continente, 1, 0);

	}

	//// OVERRIDE - on update
	@Override
	void on_update(String colname, int nRow, String v) {
		// Column 0 is renumbered on every edit.
		numerar(0);
		
		if (colname.equals("categoria_d")) {
			// An empty value clears the paired column instead of running a lookup.
			String categoria = "";
			if (v.length() > 0)
				categoria = CTabelas.TipoFormando.lookup(1, v, 0);
			setColValue("categoria", nRow, categoria);
		}
		
		if (colname.equals("categoria")) {
			String categoria_d = "";
			if (v.length() > 0)
				categoria_d = CTabelas.TipoFormando.lookup(0, v, 1);
			setColValue("categoria_d", nRow, categoria_d);
		}

		if (colname.equals("regiao_d")) {
			String regiao = "";
			if (v.length() > 0)
				regiao = CTabelas.NUTS_II_Continente.lookup(1, v, 0);
			setColValue("regiao", nRow, regiao);
		}
		
		if (colname.equals("regiao")) {
			String regiao_d = "";
			if (v.length() > 0)
				regiao_d = CTabelas.NUTS_II_Continente.lookup(0, v, 1);
			setColValue("regiao_d", nRow, regiao_d);
		}

		if (colname.equals("n_formandos")) {
			calc_n_formandos();
		}
		
	}

	//// total de formandos da accao, passado para a lista de accoes
	void calc_n_formandos() {
		
		// For example, rows holding 5 and 3 give 8, which is written as "8". A total of 0 writes
		// an empty string.
		int n_formandos = 0;
		for (int i = 0; i < dados.size(); i++) {
			n_formandos += _lib.to_int(getColValue("n_formandos", i));
		}

		CBData.ListaAccoes.setColValue("n_formandos", index - 1, (n_formandos > 0 ? n_formandos + "" : ""));
		// on_update runs after setColValue so the action list reacts to the new total.
		CBData.ListaAccoes.on_update("n_formandos", index - 1, (n_formandos > 0 ? n_formandos + "" : ""));
		CBData.ListaAccoes.handler.j.repaint();
	}
	
	@Override
	String on_xml(String tag, int row, String v) {
		String s = "";

		// When writing an id tag, the matching description is added as its own element.
		if (tag.equals("categoria"))
			s += _lib.xml_encode("categoria_d", getColValue("categoria_d", row));
		if (tag.equals("regiao"))
			s += _lib.xml_encode("regiao_d", getColValue("regiao_d", row));		
		return s;
	}

	//// validar
	CHValid_Grp validar(CHValid_Grp err_list) {
		return validar(err_list, "");
	}

	CHValid_Grp validar(CHValid_Grp err_list, String nt) {

		// With no list given, a new group named "Formandos" plus nt is created.
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Formandos" + nt);

		if (!started)
			return err_list;

		for (int j = 0; j < dados.size(); j++) {
			// The six mask characters line up with the six columns. R falls on categoria_d,
			// n_formandos and regiao_d.
			String mask = "--RR-R";
			if (!isRowEmpty(j)) {
				//// is valido ?
				TabError[] e = isIncompletAll(j, mask);
				for (int ii = 0; e != null && ii < e.length; ii++)
					err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}
		return err_list;
	}
}
