/*
 * Backs the staff table of the Tecnicos page. It defines 27 column models, binds them to the
 * page's JTable through the inherited handler, and keeps each code column and its description
 * column in step as cells change. Edits to pay, social-charge rate, weekly hours or yearly hours
 * trigger calc_custo_tecnico. That method fills in monthly pay with charges, the hourly cost and
 * the per-year and total costs, then refreshes the page total and the project figures. The header
 * is rebuilt with real years when the application year changes, and validar checks required cells
 * and NIF uniqueness. initialize must run first, because it builds cols and handler.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_Tecnicos extends CBTabela {
	
	Frame_Tecnicos PAG;
	
	public String getPagina() {
		return "Tecnicos";
	}

	public SteppedComboBox cboEntidades = null;
	public SteppedComboBox cboEstabs = null;
	
	/**
	 * Looks the page up by name. When no page is registered, initialize is skipped, so no columns
	 * or handler are built.
	 */
	CBTabela_Tecnicos() {
		tag = "Tecnicos";
		PAG = (Frame_Tecnicos)fmeApp.Paginas.getPage("Tecnicos");
		if(PAG == null) return;
		initialize();
	}

	CBTabela_Tecnicos(Frame_Tecnicos pag) {
		tag = "Tecnicos";
		PAG = pag;
		initialize();
	}
	
	/**
	 * Registers this table on the page, builds the column models and grid editors, then subscribes
	 * to year changes. started is set before on_external_update is called because that method
	 * returns at once while started is false.
	 */
	void initialize() {
		PAG.CBData_Tecnicos = this;

		force_xml = true;
		started = true;

		// Model indices 0-26 are the positions used by the mask in validar and by numerar(0). The
		// last flag is false for cat_prof, grau_acad, coprom, n_horas_p1 and custo_p1. That leaves
		// 22 columns, which is the count the grouped header in on_external_update indexes.
		cols = new CHTabColModel[27];
		
		cols[0] = new CHTabColModel("n_ordem",    "Nº",                                            true, false, true,  null         );
		cols[1] = new CHTabColModel("nif",        "NIF",                                           true, true,  true,  CFLib.VLD_NIF);
		cols[2] = new CHTabColModel("nome",       "Nome",                                          true, true,  true,  null         );
		cols[3] = new CHTabColModel("cat_prof",   null,                                            true, false, false, null         );
		cols[4] = new CHTabColModel("cat_prof_d", "Categoria<br>Profissional",                     false, true,  true, null         );
		cols[5] = new CHTabColModel("grau_acad",  null,                                            true, false, false, null         );
		cols[6] = new CHTabColModel("grau_acad_d","Nível de<br>Qualificação",                      false, true,  true, null         );
		cols[7] = new CHTabColModel("coprom",     "Entidade<br>Beneficiária (id)",                 true, true,  false, null         );
		cols[8] = new CHTabColModel("coprom_d",   "Entidade<br>Beneficiária",                      false, true, true,  null       );
		cols[9] = new CHTabColModel("estab",      "Estab.",                                        true, true, true,   null       );
		cols[10] = new CHTabColModel("conteudo",  "Conteúdo Funcional da Participação",            true, true, true,   null       );
		cols[11] = new CHTabColModel("taxa_segs", "Taxa de<br>Encargos<br>Sociais",                true, true, true,   CFLib.VLD_PERC);
		cols[12] = new CHTabColModel("htrab_sem", "Horas de<br>Trabalho<br>Semanais",              true, true, true,   CFLib.VLD_VALOR);
		cols[13] = new CHTabColModel("venc_mes",  "Remuneração<br>Bruta<br>Mensal",                true, true, true,    CFLib.VLD_VALOR);
		cols[14] = new CHTabColModel("venc_mes_tss", "Remuneração<br>Mensal",                      true, false, true,   CFLib.VLD_VALOR);
		cols[15] = new CHTabColModel("custo_hora", "Custo/hora",                                   true, false, true,   CFLib.VLD_VALOR);
		cols[16] = new CHTabColModel("n_horas_p1",  "Nº Horas<br>ano -1",                          true, true, false,   CFLib.VLD_VALOR_0);
        cols[17] = new CHTabColModel("n_horas_0", "Nº Horas<br>ano 0",                             true, true, true,    CFLib.VLD_VALOR_0);
        cols[18] = new CHTabColModel("n_horas_1", "Nº Horas<br>ano 1",                             true, true, true,    CFLib.VLD_VALOR_0);
        cols[19] = new CHTabColModel("n_horas_2", "Nº Horas<br>ano 2",                             true, true, true,    CFLib.VLD_VALOR_0);
        cols[20] = new CHTabColModel("n_horas_3", "Nº Horas<br>ano 3",                             true, true, true,    CFLib.VLD_VALOR_0);
		cols[21] = new CHTabColModel("custo_p1",    "Custo total<br>ano -1",                         true, false, false,   CFLib.VLD_VALOR);
		cols[22] = new CHTabColModel("custo_0",   "Custo total<br>ano 0",                          true, false, true,    CFLib.VLD_VALOR);
		cols[23] = new CHTabColModel("custo_1",   "Custo total<br>ano 1",                          true, false, true,    CFLib.VLD_VALOR);
		cols[24] = new CHTabColModel("custo_2",   "Custo total<br>ano 2",                          true, false, true,    CFLib.VLD_VALOR);
		cols[25] = new CHTabColModel("custo_3",   "Custo total<br>ano 3",                          true, false, true,    CFLib.VLD_VALOR);
		cols[26] = new CHTabColModel("custo_total","Custo total",                                  true, false, true,    CFLib.VLD_VALOR);
		
		init_dados(1);
		init_handler(PAG.getJTable_Tecnicos());
		PAG.getJTable_Tecnicos().addKeyListener(new TableKeyListener(this));
		// Sets the column width budget to the scroll pane's width minus 20 pixels.
		handler.width = PAG.getJScrollPane_Tecnicos().getWidth()-20;
		// An empty tag builds the grouped header with the generic Ano -1 to Ano 3 labels; real
		// years appear only after an ano_cand update.
		on_external_update("");

		// update table style
		handler.set_col_text(0,0.05,"C");
		handler.set_col_text(1,0.1,null);
		handler.set_col_text(2,0.3,null);
		// =========== combo da categoria profissional
		handler.set_col_comboS(4,0.2,null,CTabelas.CatProfissional,1,0);
		// =========== combo do nível de qualificação
		handler.set_col_comboS(6,0.1,null,CTabelas.NiveisQual,1,0);
		// =========== combo da entidade beneficiária
		cboEntidades = handler.set_col_comboS(8,0.2,null,CTabelas.Empresas,1,280);
		// =========== combo do estabelecimento
		cboEstabs = handler.set_col_comboFD(9,0.075,"C",CTabelas.EstabsF1,1,200);

		handler.set_col_text(10,0.25,null);
		handler.set_col_text(11,0.09,"R");
		handler.set_col_text(12,0.09,"R");
		handler.set_col_text(13,0.12,"R");
		handler.set_col_text(14,0.12,"R");
		handler.set_col_text(15,0.12,"R");
		handler.set_col_text(17,0.08,"R");
		handler.set_col_text(18,0.08,"R");
		handler.set_col_text(19,0.08,"R");
		handler.set_col_text(20,0.08,"R");
		
		handler.set_col_text(22,0.13,"R");
		handler.set_col_text(23,0.13,"R");
		handler.set_col_text(24,0.13,"R");
		handler.set_col_text(25,0.13,"R");

		handler.set_col_text(26,0.13,"R");

		// listener dos anos de candidatura
		CBData.Params.bind_ano_cand_update(this);

	}
	
	
	/**
	 * Rebuilds the two-level header. For tag ano_cand with a positive year, the labels become real
	 * years: ano_cand 2020 gives 2019, 2020, 2021, 2022 and 2023. Otherwise the generic labels
	 * stay, and for ano_cand the column names are still rewritten with them.
	 */
	public void on_external_update(String tag) {
		if(!started) return;
		String anos[] = { "Ano -1", "Ano 0", "Ano 1", "Ano 2", "Ano 3" };
		if(tag.equals("ano_cand")) {
			int ano_cand = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
			if(ano_cand > 0) {
				anos[4] = Integer.toString(ano_cand + 3);
				anos[3] = Integer.toString(ano_cand + 2);
				anos[2] = Integer.toString(ano_cand + 1);
				anos[1] = Integer.toString(ano_cand + 0);
				anos[0] = Integer.toString(ano_cand - 1);
			}

			// actualiza o nome das colunas dinâmicas
			cols[getColIndex("n_horas_p1")].col_name = "Nº Horas - " + anos[0];
			cols[getColIndex("n_horas_0")].col_name = "Nº Horas - " + anos[1];
			cols[getColIndex("n_horas_1")].col_name = "Nº Horas - " + anos[2];
			cols[getColIndex("n_horas_2")].col_name = "Nº Horas - " + anos[3];
			cols[getColIndex("n_horas_3")].col_name = "Nº Horas - " + anos[4];

			cols[getColIndex("custo_p1")].col_name = "Custo Total - " + anos[0];
			cols[getColIndex("custo_0")].col_name = "Custo Total - " + anos[1];
			cols[getColIndex("custo_1")].col_name = "Custo Total - " + anos[2];
			cols[getColIndex("custo_2")].col_name = "Custo Total - " + anos[3];
			cols[getColIndex("custo_3")].col_name = "Custo Total - " + anos[4];
		}

         // Header indices count only the 22 shown columns. Nº Horas spans header columns 13-16 for
         // years 0 to 3, and Custo Total spans 17-21 including Total. anos[0], the year -1 label,
         // is not placed in the header.
         ui = new GroupableTableHeaderUI();
         ui.setH(2, PAG.getJTable_Tecnicos());
         ui.add_col(0, 0, 1, 2, "Nº");
         ui.add_col(1, 0, 1, 2, "NIF");
         ui.add_col(2, 0, 1, 2, "Nome");
         ui.add_col(3, 0, 1, 2, "<html><center>Categoria<br>Profissional</center></html>");
         ui.add_col(4, 0, 1, 2, "<html><center>Nível de<br>Qualificação</center></html>");
         ui.add_col(5, 0, 1, 2, "<html><center>Entidade<br>Beneficiária</center></html>");
         ui.add_col(6, 0, 1, 2, "<html><center>Estab.</center></html>");
         ui.add_col(7, 0, 1, 2, "<html><center>Conteúdo Funcional<br>da Participação</center></html>");
         ui.add_col(8, 0, 1, 2, "<html><center>Taxa de<br>Encargos<br>Sociais</center></html>");
         ui.add_col(9, 0, 1, 2, "<html><center>Horas de<br>Trabalho<br>Semanais</center></html>");
         ui.add_col(10, 0, 1, 2, "<html><center>Remuneração<br>Bruta<br>Mensal</center></html>");
         ui.add_col(11, 0, 1, 2, "<html><center>Remuneração<br>Mensal</center></html>");
         ui.add_col(12, 0, 1, 2, "<html><center>Custo/hora</center></html>");
         ui.add_col(13, 0, 4, 1, "Nº Horas");
         ui.add_col(13, 1, 1, 1, anos[1]);
         ui.add_col(14, 1, 1, 1, anos[2]);
         ui.add_col(15, 1, 1, 1, anos[3]);
         ui.add_col(16, 1, 1, 1, anos[4]);
         ui.add_col(17, 0, 5, 1, "Custo Total");
         ui.add_col(17, 1, 1, 1, anos[1]);
         ui.add_col(18, 1, 1, 1, anos[2]);
         ui.add_col(19, 1, 1, 1, anos[3]);
         ui.add_col(20, 1, 1, 1, anos[4]);
         ui.add_col(21, 1, 1, 1, "Total");
         PAG.getJTable_Tecnicos().getTableHeader().setUI(ui);
	}
	
	/**
	 * stop_editing commits any open cell edit before the selection is read. cascade only changes
	 * the warning text; the deletion itself is del_row_at on the selected row. The dialog starts
	 * with Não selected.
	 */
	boolean on_del_row(boolean cascade) {
		handler.stop_editing();
		int n, m;
		n = handler.j.getSelectedRow();
		m = handler.j.getRowCount();
		// getSelectedRow returns -1 when nothing is selected.
		if(n >= m || n == -1) {
			JOptionPane.showMessageDialog(null, "Não selecionou nenhuma linha na tabela!",
					"Apagar Linha", JOptionPane.INFORMATION_MESSAGE, null);
			return false;
		}
		Object[] options = {"   Sim   ", "   Não   "};
		int q = JOptionPane.showOptionDialog(null,
			"<html>A linha selecionada " + ( cascade ? "<strong><u>e toda a informação associada</u></strong> " : "") + "será eliminada. Pretende continuar?</html>",
			"Apagar Linha", JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		if(q == JOptionPane.YES_OPTION) {
			del_row_at(n);
			handler.j.revalidate();
			handler.j.repaint();
			return true;
		}
		return false;
	}
	
	/**
	 * Appends a row at the end; it needs no selection, so it always reports success.
	 */
	boolean on_add_row() {
		add_row();
		handler.j.revalidate();
		handler.j.repaint();
		return true;
	}
	
	/**
	 * Inserts at the selected row index and passes remove_empty through to ins_row_at. With no
	 * selection nothing changes, and false is returned without a message.
	 */
	boolean on_ins_row(boolean remove_empty) {
		handler.stop_editing();
		int n = handler.j.getSelectedRow();
		if(n >= 0) {
			ins_row_at(n, remove_empty);
			handler.j.revalidate();
			handler.j.repaint();
			return true;
		}
		return false;
	}

	// função de leitura do ficheiro XML
	public void xmlBegin(String tag_name) {
		// Each opening element advances the row index used while reading. A row is appended once
		// that index reaches the current row count, so the table grows to match the records in the
		// file.
		idx_xml++;
		if(idx_xml >= dados.size()) {
			add_row();
		}
	}
	
	boolean del_ins_ok(String option) {
		handler.stop_editing();
		int n = handler.j.getSelectedRow();
		handler.j.getRowCount();
		boolean emp_ok = false;
		String msg = "";
		getColValue("n_ordem", n);
		return true;
	}
	
	// - - - - função auxiliar de numeração de linhas - - - -
	void numerar(int nCol) {
		int n = 0;
		for(int i = 0; i < dados.size(); i++) {
			n++;
			dados.elementAt(i)[nCol] = Integer.toString(n);
		}
	}
	
	@Override
	void after_open() {
		calc_custo_pessoal();
	}

	/**
	 * Sums custo_total over all rows into the page's total field, looking the page up by name
	 * rather than using PAG.
	 */
	void calc_total() {
		((Frame_Tecnicos)fmeApp.Paginas.getPage("Tecnicos")).getJTextField_Total().setText(_lib.to_format(getSum("custo_total")));
	}

	// auxiliar na mudança de empresa promotora de um projecto
	void _filter_populate_estabs(SteppedComboBox cboEstabs, int row) {
		// Refills the establishment combo for one row. With no entity, only an empty item is
		// offered. Otherwise EstabsF1 is filtered on its column 3 by the entity code, and the
		// row's current establishment, when found, is selected at index n + 1 in the combo.
		String coprom = getColValue("coprom", row);
		String estab = getColValue("estab", row);
		if(coprom.length() == 0) {
			cboEstabs.removeAllItems();
			cboEstabs.addItem("");
		} else {
			CTabelas.EstabsF1.set_filter(3, coprom);
			CTabelas.EstabsF1._populateComboBox(cboEstabs, 0);
			// selecciona na combo o estabelecimento actual
			if(estab.length() > 0) {
				int n = CTabelas.EstabsF1.getIndexFromCode(estab);
				if(n >= 0) {
					cboEstabs.setSelectedIndex(n + 1);
				}
			}
		}
	}
	
	/**
	 * Runs for each changed cell with the column name, row and new value, and renumbers column 0
	 * first. Each code column (cat_prof, grau_acad, coprom) and its _d description column are kept
	 * in step by looking one up from the other in the matching lookup table. An empty value clears
	 * the partner column.
	 */
	void on_update(String colname, int nRow, String v) {
		numerar(0);
		if(colname.equals("cat_prof")) {
			String cat_prof_d = "";
			if(v.length() > 0) {
				cat_prof_d = CTabelas.CatProfissional.lookup(0,v,1);
			}
			setColValue("cat_prof_d", nRow, cat_prof_d);
		}
		if(colname.equals("cat_prof_d")) {
			String cat_prof = "";
			if(v.length() > 0) {
				cat_prof = CTabelas.CatProfissional.lookup(1,v,0);
			}
			setColValue("cat_prof", nRow, cat_prof);
		}
		if(colname.equals("grau_acad")) {
			String grau_acad_d = "";
			if(v.length() > 0) {
				grau_acad_d = CTabelas.NiveisQual.lookup(0,v,1);
			}
			setColValue("grau_acad_d", nRow, grau_acad_d);
		}
		if(colname.equals("grau_acad_d")) {
			String grau_acad = "";
			if(v.length() > 0) {
				grau_acad = CTabelas.NiveisQual.lookup(1,v,0);
			}
			setColValue("grau_acad", nRow, grau_acad);
		}
		if(colname.equals("nif") || colname.equals("nome")) {
			if(colname.equals("nome")) {
				CTabelas.RecursoInt.refresh();
			}
		}
		// During normal editing, a change to a cost input recomputes only this row; during XML
		// loading, after_open recomputes every row at the end.
		if(colname.equals("taxa_segs") || colname.equals("htrab_sem") ||
			colname.equals("venc_mes") || colname.startsWith("n_horas_"))
		{
			if(!CBData.reading_xml) {
				calc_custo_tecnico(nRow);
			}
		}
		// The establishment code is checked only while a file is being loaded.
		if(colname.equals("estab")) {
			// valida o código escrito na combo
			boolean existe = false;
			if(CBData.reading_xml && v.length() > 0) {
				String emp = getColValue("coprom", nRow);
				// Entity code 1 is checked against CBData.PromLocal. Any other code n is checked
				// against entry n - 2 of the co-promoter list, so code 2 maps to the first entry.
				if(!emp.equals("1")) {
					CBTabela_PromLocal pl = (CBTabela_PromLocal)CBData.ListaCoProm.Lista_PromLocal.elementAt(_lib.to_int(emp) - 2);
					existe = pl.existe_estab(v);
				} else {
					existe = CBData.PromLocal.existe_estab(v);
				}
				// An unknown code is cleared. The recursive call with an empty value only
				// renumbers, since the check needs a non-empty value, and the return skips the
				// remaining branches.
				if(!existe) {
					on_update("estab", nRow, "");
					setColValue("estab", nRow, "");
					return;
				}
			}
		}
		if(colname.equals("coprom")) {
			String coprom_d = "";
			if(v.length() > 0)
				coprom_d = CTabelas.Empresas.lookup(0, v, 1);
			setColValue("coprom_d", nRow, coprom_d);
		}
		// Choosing an entity by description sets its code. It clears the establishment when the
		// code differs from the row's previous code, so an establishment left from the old entity
		// does not stay. An empty description clears both the code and the establishment.
		if(colname.equals("coprom_d")) {
			String coprom = "";
			String coprom_old = "";
			if(getColValue("coprom", nRow).length() > 0)
				coprom_old = getColValue("coprom", nRow);
			if(v.length() == 0) {
				setColValue("estab", nRow, "");
			} else {
				coprom = CTabelas.Empresas.lookup(1, v, 0);
				// limpa o estabelecimento apenas quando muda a entidade beneficiária
				if(!coprom_old.equals(coprom)) {
					setColValue("estab", nRow, "");
				}
			}
			setColValue("coprom", nRow, coprom);
		}
	}

	// calcula o custo dos técnicos
	void calc_custo_pessoal() {
		for(int i = 0; i < dados.size(); i++) {
			calc_custo_tecnico(i);
		}
	}
	// calcular o custo de determinado técnico
	void calc_custo_tecnico(int nRow) {
		// Empty venc_mes, taxa_segs and htrab_sem count as zero. Any other text goes to
		// Double.parseDouble, which throws on values it cannot parse.
		double venc_mes = 0.0; // vencimento mensal
		if(!getColValue("venc_mes", nRow).equals(""))
			venc_mes = Double.parseDouble(getColValue("venc_mes", nRow));
		double taxa_segs = 0.0; // taxa de segurança social
		if(!getColValue("taxa_segs", nRow).equals(""))
			taxa_segs = Double.parseDouble(getColValue("taxa_segs", nRow));
		double htrab_sem = 0.0; // horas de trabalho semanais
		if(!getColValue("htrab_sem", nRow).equals(""))
			htrab_sem = Double.parseDouble(getColValue("htrab_sem", nRow));
		// calcula os vencimentos
		// calcular a remuneração mensal
		double venc_mes_tss = _lib.round(venc_mes * (1 + taxa_segs / 100));
		// venc_mes_tss adds the social-charge percentage to gross monthly pay: 1000 at 23.75 gives
		// 1237.5.
		setColValue("venc_mes_tss", nRow, _lib.to_string(venc_mes_tss));
		double custo_hora = 0.0;
		// With zero weekly hours the hourly cost stays 0, which avoids a division by zero.
		// Otherwise 14 monthly payments are divided by 48 times the weekly hours: 1237.5 × 14 /
		// (48 × 40) is about 9.02 before _lib.round.
		if(htrab_sem > 0) {
			// vencimento mensal tss sobre o total de horas de trabalho mensais (x) por 14 meses (dif.)
			custo_hora = _lib.round((venc_mes_tss * 14) / (48 * htrab_sem));
		}
		setColValue("custo_hora", nRow, _lib.to_string(custo_hora));
		
		// calcular o total do custo
		double ano_p1 = _lib.to_double(getColValue("n_horas_p1", nRow));
		double ano_0 = _lib.to_double(getColValue("n_horas_0", nRow));
		double ano_1 = _lib.to_double(getColValue("n_horas_1", nRow));
		double ano_2 = _lib.to_double(getColValue("n_horas_2", nRow));
		double ano_3 = _lib.to_double(getColValue("n_horas_3", nRow));
		double n_horas_tt = ano_p1 + ano_0 + ano_1 + ano_2 + ano_3;
		setColValue("custo_p1", nRow, _lib.to_string(ano_p1 * custo_hora));
		setColValue("custo_0", nRow, _lib.to_string(ano_0 * custo_hora));
		setColValue("custo_1", nRow, _lib.to_string(ano_1 * custo_hora));
		setColValue("custo_2", nRow, _lib.to_string(ano_2 * custo_hora));
		setColValue("custo_3", nRow, _lib.to_string(ano_3 * custo_hora));

		setColValue("custo_total", nRow, _lib.to_string(n_horas_tt * custo_hora));
		// Each single-row recalculation also refreshes the page total and the project figures, so
		// calc_custo_pessoal repeats both once per row.
		calc_total();
		CBData.QInv.calc_dados_projecto();
	} // - - - - fim da calc_custo_tecnico - - - -

	/**
	 * Called per column while writing XML. For the cat_prof, grau_acad and coprom code columns it
	 * returns the matching description as an extra element; for other columns it returns an empty
	 * string.
	 */
	String on_xml(String tag, int row, String v) {
		String s = "";
		if(tag.equals("cat_prof")) {
			s += _lib.xml_encode("cat_prof_d", getColValue("cat_prof_d", row));
		}
		if(tag.equals("grau_acad")) {
			s += _lib.xml_encode("grau_acad_d", getColValue("grau_acad_d", row));
		}
		if(tag.equals("coprom")) {
			s += _lib.xml_encode("coprom_d", getColValue("coprom_d", row));
		}
		return s;
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		return validar(err_list, "");
	}
	/**
	 * nt is appended to the group title. A missing group is created even when the table is not
	 * started, and empty rows are skipped.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if(err_list == null) err_list = new CHValid_Grp(this, "Pessoal técnico do(s) beneficiário(s) a afetar à operação" + nt);
		if(!started) return err_list;
		for(int j = 0; j < dados.size(); j++) {
			// Each character lines up with a model column, so the mask has to change with the
			// column list. The R marks fall on nome, cat_prof_d, grau_acad_d, coprom_d, estab,
			// conteudo, htrab_sem, venc_mes and n_horas_0 to n_horas_3, the fields checked as
			// required.
			StringBuffer mask = new StringBuffer("--R-R-R-RRR-RR---RRRR------");
			if(!isRowEmpty(j)) {
				// verificar se estão preenchidos todos os campos obrigatórios
				TabError e[] = isIncompletAll(j, mask.toString());
				for(int i = 0; e != null && i < e.length; i++) {
					err_list.add_msg(new CHValid_Msg("incomplet", e[i].msg("Linha %L incompleta: %T - %o")));
				}
			}
		}
		// NIF uniqueness is checked once over the whole table, after the row loop.
		if(!isUnique("nif")) {
			err_list.add_msg(new CHValid_Msg("unique", "Não podem existir NIFs repetidos"));
		}
		return err_list;
	} // - - - - validar(err_list) - - - -
	
} // - - - - fim da class CBTabela_Tecnicos - - - -
