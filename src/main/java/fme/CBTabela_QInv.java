/*
 * Keeps the investment table of the QInv page, with 26 columns in which most coded fields (expense
 * type, activity, account, execution regime, publicity, entity, concelho, NUTS II) sit next to a
 * description column. on_update keeps each code and its description in step through CTabelas
 * lookups, and cascades establishment → concelho → NUTS II. Every on_update ends in
 * calc_dados_projecto, which pushes totals into CBData.DadosProjecto, rows 10 and 11 of
 * CBData.Finan and the NUTS II share parameters. on_xml adds the description values when a row is
 * written out, and validar checks the rows and returns a CHValid_Grp. All of it reads and writes
 * shared static state in CBData, CTabelas and CParseConfig.
 */
package fme;

class CBTabela_QInv extends CBTabela
{

    @Override
	public String getPagina() { return "QInv"; }

	public SteppedComboBox cboEstabs=null;
	public SteppedComboBox cboEntidades=null;
	public SteppedComboBox cboActiv=null;

	/**
	 * QInv page that supplies the JTable and scroll pane used to set up the handler.
	 */
	Frame_QInv P12;

	CBTabela_QInv()
	{
		tag = "Inv2";
		// When the QInv page is not registered, the constructor returns here, so columns, data and
		// handler are never set up and only tag has been assigned.
		P12 = (Frame_QInv) fmeApp.Paginas.getPage("QInv");
		if (P12 == null)
			return;
		started = true;

		// Column positions are fixed: the set_col_* calls below and the 26-character mask in
		// validar address columns by index, so adding or moving a column shifts all of them.
		cols = new CHTabColModel[26];
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, true, true, CFLib.VLD_INT);
		cols[1] = new CHTabColModel("design", "Designação", true, true, true, null);
		cols[2] = new CHTabColModel("excepcao", "Exceção", false, true, false, null); cols[2].is_check=true;
		cols[3] = new CHTabColModel("calendario", "Aquisição<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);
		cols[4] = new CHTabColModel("unidade", "Unidade", true, true, true, null);
		cols[5] = new CHTabColModel("quantidade", "Quantidade", true, true, true, CFLib.VLD_VALOR);
		cols[6] = new CHTabColModel("custo_unit", "Custo<br>Unitário", true, true, true, CFLib.VLD_VALOR);
		cols[7] = new CHTabColModel("investimento", "Investimento", true, true, true, CFLib.VLD_VALOR);
		cols[8] = new CHTabColModel("elegivel", "Elegível", true, true, true, CFLib.VLD_VALOR_0);
		cols[9] = new CHTabColModel("classe", "Tipologia de Despesas (id)", true, true, false, null);
		cols[10] = new CHTabColModel("classe_d", "Tipologia de Despesas", false, true, true, null);

		cols[11] = new CHTabColModel("actividade", "Atividade", true, true, true, null);
		cols[12] = new CHTabColModel("actividade_d", "Atividade", false, true, false, null);
		cols[13] = new CHTabColModel("poc", "POCP/Classificação das Despesas (id)", true, true, false, null);
		cols[14] = new CHTabColModel("poc_d", "POCP/Classificação das Despesas", false, true, true, null);

		cols[15] = new CHTabColModel("reg_exec", "Regime de<br>Execução (id)", true, true, false, null);
		cols[16] = new CHTabColModel("reg_exec_d", "Regime de<br>Execução", false, true, true, null);
		cols[17] = new CHTabColModel("publicitacao", "Publicitação (id)", true, true, false, null);
		cols[18] = new CHTabColModel("publicitacao_d", "Publicitação", false, true, true, null);

		cols[19] = new CHTabColModel("coprom", "Entidade<br>Beneficiária (id)", true, true, false, null);
		cols[20] = new CHTabColModel("coprom_d", "Entidade<br>Beneficiária", false, true, true, null);

		cols[21] = new CHTabColModel("estab", "Estab.", true, true, true, null);
		cols[22] = new CHTabColModel("concelho", "Concelho (id)", true, true, false, null);
		cols[23] = new CHTabColModel("concelho_d", "Concelho", false, false, true, null);

		cols[24] = new CHTabColModel("nuts_ii", "NUTS II (id)", false, true, false, null);
		cols[25] = new CHTabColModel("nuts_ii_d", "NUTS II", false, false, true, null);

		init_dados(14);
		init_handler(P12.getJTable_QInv());
		P12.getJTable_QInv().addKeyListener(new TableKeyListener(this));

		// handler.width is taken from the scroll pane before any column is laid out below.
		handler.width = P12.getJScrollPane_QInv().getWidth();

		handler.set_col_text(0, 0.08, "C");
		handler.set_col_text(1, 0.25, null);

		handler.set_col_text(3, 0.10, null);
		handler.set_col_text(4, 0.10, "C");
		handler.set_col_text(5, 0.10, "R");
		handler.set_col_text(6, 0.10, "R");
		handler.set_col_text(7, 0.15, "R");
		handler.set_col_text(8, 0.15, "R");
		handler.set_col_comboS(10, 0.25, null, CTabelas.TipoDesp, 1, 570);
		// The returned combo boxes are kept in fields; cboEntidades being non-null is what makes
		// _filter_populate_estabs read each row's coprom.
		cboActiv = handler.set_col_comboD(11, 0.10, "C", CTabelas.Actividades, 0, 280);

		handler.set_col_comboS(14, 0.25, null, CTabelas.Rubricas, 1, 300);
		handler.set_col_comboS(16, 0.15, null, CTabelas.RegimeExecucao, 1, 270);
		handler.set_col_comboS(18, 0.10, null, CTabelas.Publicitacao, 1, 0);
		cboEntidades = handler.set_col_comboS(20, 0.20, null, CTabelas.Empresas, 1, 280);
		cboEstabs = handler.set_col_comboFD(21, 0.075, "C", CTabelas.EstabsF1, 1, 200);

		handler.set_col_text(23, 0.15, null);
		handler.set_col_text(25, 0.15, null);

		started = true;
	}

	@Override
	void on_update(String colname, int nRow, String v)
	{
		// Se mudo o descritivo da Actividade recalculo o #
		if (colname.equals("actividade_d"))
		{
			// Description-to-code branch: the lookup runs with the column arguments swapped from
			// the code branch below (1, v, 0 against 0, v, 1). An empty value skips the lookup and
			// blanks the paired cell; the same pattern repeats for classe, poc, reg_exec and
			// publicitacao.
			String actividade = "";
			if (v.length()>0)
				actividade = CTabelas.Actividades.lookup(1, v,0);
			setColValue("actividade", nRow, actividade);
		}
		if (colname.equals("actividade"))
		{
			String actividade_d = "";
			if (v.length()>0)
				actividade_d = CTabelas.Actividades.lookup(0, v,1);
			setColValue("actividade_d", nRow, actividade_d);
		}


		if (colname.equals("classe_d"))
		{
			String classe = "";
			if (v.length()>0)
				classe = CTabelas.TipoDesp.lookup(1, v,0);
			setColValue("classe", nRow, classe);
		}

		if (colname.equals("classe"))
		{
			String classe_d = "";
			// Na tipologia 62 a classe 110 não tem descritivo
			if (CParseConfig.hconfig.get("tipologia").equals("62"))
				if (v.equals("110"))
					v="";

			if (v.length()>0)
				classe_d = CTabelas.TipoDesp.lookup(0, v,1);

			setColValue("classe_d", nRow, classe_d);
		}
		if (colname.equals("poc_d"))
		{
			String poc = "";
			if (v.length()>0)
				poc = CTabelas.Rubricas.lookup(1, v,0);
			setColValue("poc", nRow, poc);
		}
		if (colname.equals("poc"))
		{
			String poc_d = "";
			if (v.length()>0)
				poc_d = CTabelas.Rubricas.lookup(0, v,1);
			setColValue("poc_d", nRow, poc_d);
		}
		if (colname.equals("reg_exec_d"))
		{
			String reg_exec = "";
			if (v.length()>0)
				reg_exec = CTabelas.RegimeExecucao.lookup(1, v,0);
			setColValue("reg_exec", nRow, reg_exec);
		}
		if (colname.equals("reg_exec"))
		{
			String reg_exec_d = "";
			if (v.length()>0)
				reg_exec_d = CTabelas.RegimeExecucao.lookup(0, v,1);
			setColValue("reg_exec_d", nRow, reg_exec_d);
		}
		if (colname.equals("publicitacao_d"))
		{
			String publicitacao = "";
			if (v.length()>0)
				publicitacao = CTabelas.Publicitacao.lookup(1, v,0);
			setColValue("publicitacao", nRow, publicitacao);
		}
		if (colname.equals("publicitacao"))
		{
			String publicitacao_d = "";
			if (v.length()>0)
				publicitacao_d = CTabelas.Publicitacao.lookup(0, v,1);
			setColValue("publicitacao_d", nRow, publicitacao_d);
		}
		// Se mudo o Estabelecimento recalculo o Concelho
		if (colname.equals("estab"))
		{
			boolean existe = false;

			// The establishment check runs only while XML is being read and only for a non-empty
			// value, so the recursive call with "" below never re-enters it.
			if (CBData.reading_xml && (v.length()>0))
			{
				String emp = this.getColValue("coprom", nRow);
				// Entity "1" is checked against CBData.PromLocal; any other entity n is element
				// n-2 of Lista_PromLocal, e.g. "3" uses element 1, so emp must be a number of at
				// least 2 here.
				if (!emp.equals("1"))
				{
					CBTabela_PromLocal pl = (CBTabela_PromLocal) CBData.ListaCoProm.Lista_PromLocal.elementAt(_lib.to_int(emp)-2);
					existe = pl.existe_estab(v);
				}
				else
				{
					existe = CBData.PromLocal.existe_estab(v);
				}
				// estabelecimento inexistente na lista da entidade
				if (!existe)
				{
					// Clearing goes through on_update with "" first, which blanks concelho and the
					// cells after it. Only then is the estab cell itself emptied, and the return
					// skips the normal concelho lookup below.
					on_update("estab", nRow, "");
					setColValue("estab", nRow, "");
					return;
				}
			}
			String concelho = "";
			String concelho_d = "";
			if (v.length()>0)
			{
				String empresa="1";

				// Until ListaCoProm has started, every establishment is looked up under entity
				// "1".
				if (CBData.ListaCoProm.started)
					empresa=getColValue("coprom", nRow);
				// EstabsF1 is shared and filtered on its column 3 by entity, so the filter is
				// reset before each lookup, as _filter_populate_estabs also does.
				CTabelas.EstabsF1.set_filter(3, empresa);
				concelho = CTabelas.EstabsF1.lookup(0, v,2);
			}
			setColValue("concelho", nRow, concelho);
			// Calling on_update for concelho carries the change on to concelho_d and the NUTS II
			// cells.
			on_update("concelho", nRow, concelho);
		}
		// Se mudo o Concelho recalculo a NUTS II
		if (colname.equals("concelho"))
		{
			// Ao ler o xml, um concelho sem estabelecimento é limpo
			if (CBData.reading_xml && (v.length()>0))
			{
				String estab = this.getColValue("estab", nRow);
				if (estab.length()==0)
				{
					// The cells are cleared in this order: concelho, concelho_d, nuts_ii_d through
					// the recursive call, then nuts_ii.
					setColValue("concelho", nRow, "");
					setColValue("concelho_d", nRow, "");
					on_update("nuts_ii", nRow, "");
					setColValue("nuts_ii", nRow, "");
					return;
				}
			}
			String concelho_d = "";
			if (v.length()>0)
			{
				concelho_d = CTabelas.Concelhos.lookup(0, v,1);
			}
			setColValue("concelho_d", nRow, concelho_d);

			if (v.length()>0)
			{
				int idx = CTabelas.Concelhos.getIndexFromCode(v) + 1;
				// The first two characters of column 2 are the NUTS II code, so "16..." gives
				// "16". "99", or a concelho not in the table, clears both NUTS II cells instead of
				// looking one up.
				String nuts = CTabelas.Concelhos.getColFromIndex(idx,2);
				nuts = nuts.substring(0, Math.min(2, nuts.length()));
				if (nuts.length()>0 && !(nuts.equals("99")))
				{
					setColValue("nuts_ii", nRow, nuts);
					on_update("nuts_ii", nRow, nuts);
				}
				else
				{
					setColValue("nuts_ii", nRow, "");
					setColValue("nuts_ii_d", nRow, "");
				}
			}
			else
				on_update("nuts_ii", nRow, "");
		}
		// Se mudo o código do parceiro recalculo o descritivo
		if (colname.equals("coprom"))
		{
			String coprom_d = "";
			if (v.length()>0)
				coprom_d = CTabelas.Empresas.lookup(0, v,1);
			setColValue("coprom_d", nRow, coprom_d);
		}
		// Se mudo o nome do parceiro recalculo o código
		if (colname.equals("coprom_d"))
		{
			String coprom ="";
			String coprom_old ="";


			// The previous code is kept so that estab is blanked only when the looked-up entity
			// actually changes.
			if (getColValue("coprom", nRow).length()>0)
				coprom_old=getColValue("coprom", nRow);
			if (v.length()==0)
			{
				// Emptying the entity runs the estab branch with "", which blanks concelho and the
				// cells after it. coprom is then set to "" below.
				on_update("estab", nRow, "");
			}
			else
			{
				coprom = CTabelas.Empresas.lookup(1, v,0);
				if (!coprom_old.equals(coprom))
				{
					// An establishment belongs to an entity, so switching entity blanks estab.
					// This is a plain setColValue, so concelho is not recalculated at this point.
					setColValue("estab", nRow, "");
				}
			}
			setColValue("coprom", nRow, coprom);
		}
		if (colname.equals("nuts_ii"))
		{
			String nuts_ii_d = "";
			if (v.length()>0)
				nuts_ii_d = CTabelas.NUTS_II.lookup(0, v,1);
			setColValue("nuts_ii_d", nRow, nuts_ii_d);
		}
		// Every update, whatever its column, ends by recomputing the project totals and repainting
		// the table.
		calc_dados_projecto();
		handler.j.repaint();
	}

	/**
	 * Rebuilds the given combo box with the establishments of the row's entity, or entity "1" when
	 * there is no entity combo. It then preselects the row's current establishment. A row with an
	 * empty entity gets a combo holding only one blank item.
	 */
	void _filter_populate_estabs(SteppedComboBox cboEstabs, int row)
	{
		String empresa="";
		if (cboEntidades!=null)
			empresa=getColValue("coprom", row);
		else
			empresa="1"; // proprio o Promotor Local

		String estabs=getColValue("estab", row);

		if (empresa.length()==0)
		{
			cboEstabs.removeAllItems();
			cboEstabs.addItem("");
		}
		else
		{
			CTabelas.EstabsF1.set_filter(3, empresa);
			CTabelas.EstabsF1._populateComboBox(cboEstabs,0);
		}
		if (estabs.length()>0)
		{
			int n = CTabelas.EstabsF1.getIndexFromCode(estabs);
			// A code that is not found (n < 0) leaves the combo's selection as populated.
			if (n >= 0)
				cboEstabs.setSelectedIndex(n+1);
		}
	}
	@Override
	String on_xml(String tag, int row, String v)
	{
		String s="";

		if (tag.equals("classe"))
			s = s + _lib.xml_encode("classe_d", getColValue("classe_d", row));
		if (tag.equals("actividade"))
			s = s + _lib.xml_encode("actividade_d", getColValue("actividade_d", row));
		if (tag.equals("poc"))
			s = s + _lib.xml_encode("poc_d", getColValue("poc_d", row));
		if (tag.equals("reg_exec"))
			s = s + _lib.xml_encode("reg_exec_d", getColValue("reg_exec_d", row));
		if (tag.equals("publicitacao"))
			s = s + _lib.xml_encode("publicitacao_d", getColValue("publicitacao_d", row));
		if (tag.equals("coprom"))
			s = s + _lib.xml_encode("coprom_d", getColValue("coprom_d", row));
		if (tag.equals("concelho"))
		{
			s = s + _lib.xml_encode("concelho_d", getColValue("concelho_d", row));
			s = s + _lib.xml_encode("nuts_ii", getColValue("nuts_ii", row));
			s = s + _lib.xml_encode("nuts_ii_d", getColValue("nuts_ii_d", row));
		}
		return s;
	}
	void calc_dados_projecto()
	{
		// Personnel cost is the rounded Tecnicos custo_total sum. FSE cost is the total row of
		// CBData.FSE, or 0 until FSE has started.
		double c_pessoal = _lib.round(CBData.Tecnicos.getSum("custo_total"));
		double c_fse = CBData.FSE.started ? _lib.to_double(CBData.FSE.getColValue("total", CBData.FSE.linha_tt)) : 0;
		// Nothing is written until Finan has started, so the project totals and NUTS shares keep
		// their earlier values.
		if (!CBData.Finan.started)
			return;
		double inv =_lib.round(getSum("investimento"));

		CBData.DadosProjecto.getByName("inv_geral").setStringValue(_lib.to_string(inv));
		CBData.DadosProjecto.getByName("inv_pessoal").setStringValue(_lib.to_string(c_pessoal));
		CBData.DadosProjecto.getByName("inv_fse").setStringValue(_lib.to_string(c_fse));

		// Project investment adds the table's own investment to personnel and FSE: 1000 + 200 + 50
		// gives 1250. The eligible total below adds the same two costs.
		CBData.DadosProjecto.getByName("investimento").setStringValue(_lib.to_string(inv+c_pessoal+c_fse));
		CBData.investimento = _lib.to_string(inv+c_pessoal+c_fse);

		double eleg = _lib.round(getSum("elegivel"));
		CBData.elegivel = _lib.to_string(eleg+c_pessoal+c_fse);

		String ano_cand = CBData.Params.getByName("ano_cand").getStringValue();

		// An empty ano_cand skips the Finan per-year rows and the NUTS II shares as well, since
		// both sit inside this block.
		if (ano_cand.length()>0)
		{
			// linhas do Investimento e do Elegível no Financiamento
			int row_inv = 10;
			int row_eleg = 11;
			// ano_cand must be all digits here; Integer.parseInt throws NumberFormatException
			// otherwise.
			int ano = Integer.parseInt(ano_cand);

        // ano_cand - 1
        double pessoal_1 = _lib.round(CBData.Tecnicos.getSum("custo_p1"));
        double fse_1 = CBData.FSE.started ? _lib.to_double(CBData.FSE.getColValue("val_p1", CBData.FSE.linha_tt)) : 0;
        String inv_1 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano - 1)) + pessoal_1 + fse_1));

        CBData.Finan.dados.elementAt(row_inv)[2] = inv_1;
        String eleg_1 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano - 1)) + pessoal_1 + fse_1));

        CBData.Finan.dados.elementAt(row_eleg)[2] = eleg_1;

        // ano_cand - 0
        double pessoal0 = _lib.round(CBData.Tecnicos.getSum("custo_0"));
        double fse0 = CBData.FSE.started ? _lib.to_double(CBData.FSE.getColValue("val_0", CBData.FSE.linha_tt)) : 0;
        String inv0 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano)) + pessoal0 + fse0));

        CBData.Finan.dados.elementAt(row_inv)[3] = inv0;
        String eleg0 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano)) + pessoal0 + fse0));

        CBData.Finan.dados.elementAt(row_eleg)[3] = eleg0;

        // ano_cand + 1
        double pessoal1 = _lib.round(CBData.Tecnicos.getSum("custo_1"));
        double fse1 = CBData.FSE.started ? _lib.to_double(CBData.FSE.getColValue("val_1", CBData.FSE.linha_tt)) : 0;
        String inv1 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano + 1)) + pessoal1 + fse1));

        CBData.Finan.dados.elementAt(row_inv)[4] = inv1;
        String eleg1 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano + 1)) + pessoal1 + fse1));

        CBData.Finan.dados.elementAt(row_eleg)[4] = eleg1;

        // ano_cand + 2
        double pessoal2 = _lib.round(CBData.Tecnicos.getSum("custo_2"));
        double fse2 = CBData.FSE.started ? _lib.to_double(CBData.FSE.getColValue("val_2", CBData.FSE.linha_tt)) : 0;
        String inv2 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano + 2)) + pessoal2 + fse2));

        CBData.Finan.dados.elementAt(row_inv)[5] = inv2;
        String eleg2 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano + 2)) + pessoal2 + fse2));

        CBData.Finan.dados.elementAt(row_eleg)[5] = eleg2;

        // ano_cand + 3
        double pessoal3 = _lib.round(CBData.Tecnicos.getSum("custo_3"));
        double fse3 = CBData.FSE.started ? _lib.to_double(CBData.FSE.getColValue("val_3", CBData.FSE.linha_tt)) : 0;
        String inv3 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano + 3)) + pessoal3 + fse3));

        CBData.Finan.dados.elementAt(row_inv)[6] = inv3;
        String eleg3 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano + 3)) + pessoal3 + fse3));

        CBData.Finan.dados.elementAt(row_eleg)[6] = eleg3;

        // Finan.dados is written directly above, so Finan's own on_update is called for both rows
        // to recompute what depends on them.
        CBData.Finan.on_update("val_p1", row_inv, "");
        CBData.Finan.on_update("val_p1", row_eleg, "");

		double internac=0, nute_norte=0,nute_centro=0,nute_lisboa=0,nute_alentejo=0,nute_algarve=0;
		// Investment is summed by nuts_ii code. Rows with any other code, or none, are left out of
		// the shares.
		for (int i=0;i<dados.size();i++)
		{
			if (getColValue("nuts_ii", i).equals("11")) // NORTE
				nute_norte += _lib.to_double(getColValue("investimento", i));
			if (getColValue("nuts_ii", i).equals("16")) // CENTRO
				nute_centro += _lib.to_double(getColValue("investimento", i));
			if (getColValue("nuts_ii", i).equals("17")) // LISBOA
				nute_lisboa += _lib.to_double(getColValue("investimento", i));
			if (getColValue("nuts_ii", i).equals("18")) // ALENTEJO
				nute_alentejo += _lib.to_double(getColValue("investimento", i));
			if (getColValue("nuts_ii", i).equals("15")) // ALGARVE
				nute_algarve += _lib.to_double(getColValue("investimento", i));
		}
		// Investimento no Algarve não conta quando o aviso o exclui
		if (CParseConfig.hconfig.get("nuts_invest") != null && CParseConfig.hconfig.get("nuts_invest").equals("n_pode_alg"))
		{
			nute_algarve=0;
		}

		double soma_nute = nute_norte + nute_centro + nute_lisboa + nute_alentejo + nute_algarve;

		// The shares are reset first, so a region whose investment has gone reverts to "".
		CBData.perc_internac = "0";
		CBData.nuts_ii_norte = "";
		CBData.nuts_ii_centro = "";
		CBData.nuts_ii_lisboa = "";
		CBData.nuts_ii_alentejo = "";
		CBData.nuts_ii_algarve = "";

		// With a zero total, all five shares stay "". With Norte 300 and Centro 100 the shares are
		// 75 and 25, and the other three stay "" because a zero share is written as "".
		if (soma_nute>0)
		{
			double norte = (((nute_norte)/soma_nute)*100.0);
			CBData.nuts_ii_norte = norte != 0 ? _lib.to_string(norte) : "";
			double centro = (((nute_centro)/soma_nute)*100.0);
			CBData.nuts_ii_centro = centro != 0 ? _lib.to_string(centro) : "";
			double lisboa = (((nute_lisboa)/soma_nute)*100.0);
			CBData.nuts_ii_lisboa = lisboa != 0 ? _lib.to_string(lisboa) : "";
			double alentejo = (((nute_alentejo)/soma_nute)*100.0);
			CBData.nuts_ii_alentejo = alentejo != 0 ? _lib.to_string(alentejo) : "";
			double algarve = (((nute_algarve)/soma_nute)*100.0);
			CBData.nuts_ii_algarve = algarve != 0 ? _lib.to_string(algarve) : "";
		}
		CBData.Params.getByName("norte").setStringValue(CBData.nuts_ii_norte);
		CBData.Params.getByName("centro").setStringValue(CBData.nuts_ii_centro);
		CBData.Params.getByName("lisboa").setStringValue(CBData.nuts_ii_lisboa);
		CBData.Params.getByName("alentejo").setStringValue(CBData.nuts_ii_alentejo);
		CBData.Params.getByName("algarve").setStringValue(CBData.nuts_ii_algarve);
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		// Editing is stopped before any row is read. A null err_list starts a new group; otherwise
		// messages are appended to the caller's group.
		handler.stop_editing();
		if (err_list==null)
			err_list = new CHValid_Grp(this, "Quadro de Investimentos");

		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("q_invest", "Lista vazia"));

		for (int i=0; i<dados.size(); i++)
		{
			//---------------
			// CAMPOS OBRIGATÓRIOS
			//---------------

			StringBuffer mask = new StringBuffer("RR-R---RR-RR--R-R---RR----");

			TabError[] e = isIncompletAll(i, mask.toString());
			for (int ii=0; e != null && ii < e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));

			int col_calend = CBData.QInv.getColIndex("calendario");
			String dt_inicio = CBData.DadosProjecto.getByName("dt_inicio").v;
			String dt_fim = CBData.DadosProjecto.getByName("dt_fim").v;
			String calend = dados.elementAt(i)[col_calend];

			// Only full 10-character dates are checked, against a 7-character yyyy-mm calendario.
			// Both are zero-padded text, so compareTo orders them by date: "2016-03" before
			// "2016-05" (from 2016-05-01) gives a warning ('W').
			if (dt_inicio.length()==10)
			{
				String dt_qi = dt_inicio;

				if (calend.length()==7)
				{
					dt_qi = calend;
					if (dt_qi.compareTo(dt_inicio.substring(0,7)) < 0)
						err_list.add_msg(new CHValid_Msg("dt_inicio", 'W', "Linha " + (i+1) + ": Calendarização Ano-Mês anterior à Data de Início da Operação"));
				}
			}
			if (dt_fim.length()==10)
			{
				String dt_qi = dt_fim;

				if (calend.length()==7)
				{
					dt_qi = calend;
					// A month after the end date's month is reported without 'W', unlike the start
					// check above.
					if (dt_fim.substring(0,7).compareTo(dt_qi) < 0)
						err_list.add_msg(new CHValid_Msg("dt_fim", "Linha " + (i+1) + ": Calendarização Ano-Mês posterior à Data de Fim da Operação"));
				}
			}
			int ano_cand = _lib.numUnNull(CBData.Params.getByName("ano_cand").v);
			if (calend.length()>0)
			{
				// calendario must have at least four leading digits here, or substring or parseInt
				// throws.
				String ano_calend = calend.substring(0, 4);

				// With ano_cand 2016, years after 2019 or before 2014 are reported. With no ano_cand
				// only the second check applies.
				if (ano_cand > 0 && Integer.parseInt(ano_calend) > ano_cand+3)
					err_list.add_msg(new CHValid_Msg("calendario", "Linha " + (i+1) + ": Calendarização Ano-Mês - ano posterior a "+(ano_cand+3)+" (Ano de Referência + 3)" ));

				if (Integer.parseInt(ano_calend) < 2014)
					err_list.add_msg(new CHValid_Msg("calendario", "Linha " + (i+1) + ": Calendarização Ano-Mês - ano anterior a 2014" ));

			}

			double inv = _lib.to_double(CBData.QInv.dados.elementAt(i)[CBData.QInv.getColIndex("investimento")]);
			double eleg = _lib.to_double(CBData.QInv.dados.elementAt(i)[CBData.QInv.getColIndex("elegivel")]);

			// Both values are rounded before they are compared.
			if (_lib.round(eleg)>_lib.round(inv))
				err_list.add_msg(new CHValid_Msg("elegivel", "Linha " + (i+1) + ": o Elegível não pode ser superior ao Investimento" ));

			String classe = getColValue("classe", i);
			// Expense type 999 with a positive eligible amount only gives a warning.
			if (eleg>0&&classe.equals("999"))
			{
				err_list.add_msg(new CHValid_Msg("calendario", 'W', "Linha " + (i+1) + ": despesa classificada como 'Despesas não elegíveis' com valor Elegível > 0" ));
			}
			if (!classe.equals(""))
			{
				String actividade = getColValue("actividade", i);
				String regime_op = CBData.DadosProjecto.getByName("regime_op").v;
				boolean tem_classes = false;
				// Rule: when the operation regime has a non-null column 3 in RegimeOperacao, that
				// column alone decides the check. The test is String.contains, so classe passes if
				// its text appears anywhere in that value.
				if (!regime_op.equals(""))
				{
					try
					{
						if (CTabelas.RegimeOperacao.lookup(0, regime_op, 3)!=null)
						{
							tem_classes=true;
							String ta_classe = CTabelas.RegimeOperacao.lookup(0, regime_op, 3);

							if (!ta_classe.contains(classe) )
								err_list.add_msg(new CHValid_Msg("classe", "Linha " + (i+1) + ": Tipologia de Despesas - inválida para o Regime/Operação"));
						}
					}
					catch (Exception e2)
					{
						System.out.println("algo correu mal "+tem_classes);
						e2.printStackTrace();
					}
				}
				if (tem_classes==false)
				{
					System.out.println("entrou no else "+tem_classes);
					// sem classes definidas para o Regime/Operação, valida pelo Tipo de Atividade
					if (actividade.length()>0)
					for (int j=0; j<CBData.ActLista.dados.size();j++)
					{
						if (CBData.ActLista.getColValue("n_ordem", j).equals(actividade))
						{
							String tipo_activ=CBData.ActLista.getColValue("tipo_activ",j);
							System.out.println(j+" tipo_activ = "+tipo_activ);
							if (tipo_activ.length()>0)
							{
								// The regime here is CBData.regime_op, a separate field from the
								// local regime_op read from DadosProjecto; matches requires the
								// whole value to be 98 or 99.
								if ((!CBData.regime_op.matches("98|99")))// regimes 98 e 99 não são validados
								{
										String ta_classe = CTabelas.TipoActiv.lookup(0, tipo_activ, 4);
										// A "-" in column 4 of TipoActiv means the activity type
										// allows any expense type.
										if ((!ta_classe.equals("-"))&&(!ta_classe.contains(classe)) )
											err_list.add_msg(new CHValid_Msg("classe", "Linha " + (i+1) + ": Tipologia de Despesas - inválida para o Tipo de Atividade"));
								}
							}
							break;
						}
					}
				}
			}
			// Concelho code 9999 on any row is reported as an error.
			if (getColValue("concelho", i).equals("9999"))
				err_list.add_msg(new CHValid_Msg("concelho", "Linha " + (i+1) + ": Não pode apresentar investimentos no Estrangeiro" ));

		}

		((String) CParseConfig.hconfig.get("aviso")).split("_");
		String aviso_n_pode_algarve = "Nos termos do Aviso de Abertura, a operação não deverá incluir investimentos localizados na região NUTS II Algarve";

		return err_list;
	}
}
