/*
 * Builds and maintains the twelve-row financing-structure grid: funding-source rows with one value
 * column per year from the year before the application through three years after, a row total and
 * a share of total financing. Construction fills the fixed rubric codes and names, locks the total
 * rows and registers for application-year changes, which relabel the year columns. Each edit to a
 * year value recomputes that row's total, the financing total in row 9 and every row's percentage,
 * then runs the handler's automatic row sums. validar compares the financing totals in row 9 with
 * the investment totals in row 10, overall and per visible year.
 */
package fme;

class CBTabela_Finan extends CBTabela{
	public String getPagina(){return "Financ";}

	String p3 = "";
	String p2 = "";
	String rubrica = "";
	int tab_index = 0;
	Frame_Financ P13 = null;

	/**
	 * Looks the page up by name; if it is not registered, initialize is skipped, so started stays
	 * false and on_external_update ignores every notice.
	 */
	CBTabela_Finan() {
		P13 = (Frame_Financ)fmeApp.Paginas.getPage("Financ");
		if(P13 == null) return;
		initialize();
	}
	/**
	 * Uses the given page and keeps index in tab_index instead of looking the page up.
	 */
	CBTabela_Finan(Frame_Financ page, int index) {
		P13 = page;
		tab_index = index;
		initialize();
	}

	/**
	 * Order matters: cols and init_dados(12) must exist before the handler is built and start_rows
	 * runs, and the year-change binding comes last so a notice can only arrive once the columns
	 * exist.
	 */
	void initialize() {
		tag="Financ"; started = true;
		cols = new CHTabColModel[9];
		//criar colunas
		cols[0] = new CHTabColModel ("rubrica","Rubricas",true,false,false,null);
		cols[1] = new CHTabColModel ("rubrica_d","Rubricas",false,false,true,null);		
		cols[2] = new CHTabColModel ("val_p1","Ano -1",true,true,false,CFLib.VLD_VALOR_S);
		cols[3] = new CHTabColModel ("val_0","Ano 0",true,true,true,CFLib.VLD_VALOR_S);
		cols[4] = new CHTabColModel ("val_1","Ano 1",true,true,true,CFLib.VLD_VALOR_S);
		cols[5] = new CHTabColModel ("val_2","Ano 2",true,true,true,CFLib.VLD_VALOR_S);
		cols[6] = new CHTabColModel ("val_3","Ano 3",true,true,true,CFLib.VLD_VALOR_S);
		cols[7] = new CHTabColModel ("total","Total",false,false,true,CFLib.VLD_VALOR_S);
		cols[8] = new CHTabColModel ("perc","%",true,false,false,CFLib.VLD_VALOR_S);
		//inicializar dados
		init_dados(12);
		//inicializar o handler
		init_handler( new CHTabQuadro(),P13.getJTable_Financ());
		// Keyboard handling for the grid goes through a TableKeyListener bound to this table.
		P13.getJTable_Financ().addKeyListener(new TableKeyListener(this));
		// The width is taken one pixel narrower than the scroll pane.
		handler.width = P13.getJScrollPane_Financ().getWidth()-1;
		// The code, description and percentage columns are left out of the row calculations, so
		// only the value and total columns are summed.
		cols[0].disable_row_calc = true;
		cols[1].disable_row_calc = true;
		cols[8].disable_row_calc = true;
		//inicializar valores nº, rubricas
		((CHTabQuadro)handler).start_rows();
		((CHTabQuadro)handler).row_editable[1]=false;
		((CHTabQuadro)handler).row_editable[2]=false;
		((CHTabQuadro)handler).row_editable[9]=false;
		((CHTabQuadro)handler).row_editable[10]=false;
		((CHTabQuadro)handler).row_editable[11]=false;
		//utilizar a primeira coluna como chave
		keyCol = 0;
		//códigos das rubricas
		dados.elementAt(0)[0]="06";
		dados.elementAt(1)[0]="07";
		dados.elementAt(2)[0]="0701";
		dados.elementAt(3)[0]="070101";
		dados.elementAt(4)[0]="070102";

		dados.elementAt(5)[0]="070199";
		dados.elementAt(6)[0]="0703";		
		dados.elementAt(7)[0]="0706";
		dados.elementAt(8)[0]="0799";
		// Rows 9 to 11 hold totals. Rows 1, 2 and 9 to 11 are read-only, and rows 1, 2 and 9 are
		// filled by the autocalc expressions below, whose numbers match the detail-row indices (3
		// to 5 are the OE chapters, 3 to 8 all national sources), so row 9 adds row 0 to the
		// detail rows and not to the subtotals.
		dados.elementAt(9)[0]="90";
		dados.elementAt(10)[0]="91";
		dados.elementAt(11)[0]="92";
		//nomes
		dados.elementAt(0)[1] = "Comparticipação FEDER/FSE";
		dados.elementAt(1)[1] = "Comparticipação Nacional";
		dados.elementAt(2)[1] = "    OE";
		dados.elementAt(3)[1] = "        Capítulo 50º";
		dados.elementAt(4)[1] = "        Capítulo 3";
		dados.elementAt(5)[1] = "        Outras Fontes OE";
		dados.elementAt(6)[1] = "    AL (Autarquia Local)";
		dados.elementAt(7)[1] = "    OR (Orçamento Regional)"; 
		dados.elementAt(8)[1] = "    Outras Fontes";
		dados.elementAt(9)[1] = "FINANCIAMENTO TOTAL";
		dados.elementAt(10)[1] = "INVESTIMENTO TOTAL"; 
		dados.elementAt(11)[1] = "INVESTIMENTO ELEGÍVEL TOTAL"; 
		//alterar propriedades das colunas
		handler.set_col_text(1,0.300,null);
		handler.set_col_text(3,0.140,"R");
		handler.set_col_text(4,0.140,"R");
		handler.set_col_text(5,0.140,"R");
		handler.set_col_text(6,0.140,"R");
		handler.set_col_text(7,0.140,"R");
		//somas automáticas das linhas de totais
		((CHTabQuadro)handler).row_autocalc[1] ="$soma(+3,+4,+5,+6,+7,+8)";
		((CHTabQuadro)handler).row_autocalc[2] ="$soma(+3,+4,+5)";
		((CHTabQuadro)handler).row_autocalc[9] = "$soma(+0,+3,+4,+5,+6,+7,+8)";		
		//==========================================
		CBData.Params.bind_ano_cand_update(this);
	}

	/**
	 * On "ano_cand" with a year Y, columns 2 to 6 are renamed Y-1, Y, Y+1, Y+2 and Y+3. The other
	 * tags are ignored.
	 */
	public void on_external_update(String tag) {
		//actualizar nomes das colunas com o ano da candidatura
		if(!started) return;
		if(tag.equals("ano_cand")) {
			int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
			cols[2].col_name = Integer.toString(ano-1);
			cols[3].col_name = Integer.toString(ano);
			cols[4].col_name = Integer.toString(ano+1);
			cols[5].col_name = Integer.toString(ano+2);
			cols[6].col_name = Integer.toString(ano+3);
			handler.repaint_col_names();			
		}
	}

	//limpar a grelha
	public void Clear() { 
		// Stops at size-2, so rows 10 and 11, the investment totals, keep their values.
		for(int i = 0; i < dados.size()-2; i++) clearRow(i);
		// Resets idx_xml to -1.
		idx_xml = -1; 
		handler.j.repaint();
	}

	//actualizar valores em cascata
	void on_update(String colname, int nRow,String v) {
		double perc,total;
		// Only the year-value columns trigger the recalculation. Any other edit falls through to
		// the final autocalc and repaint.
		if (colname.startsWith("val_")) {
			//===========================================================
			//Calcular totais
			//===========================================================
			total = 0.0; 
			double vp1 = _lib.to_double(dados.elementAt(nRow)[2]);
			double val0 =  _lib.to_double(dados.elementAt(nRow)[3]);
			double val1 =  _lib.to_double(dados.elementAt(nRow)[4]);
			double val2 =  _lib.to_double(dados.elementAt(nRow)[5]);
			double val3 = _lib.to_double(dados.elementAt(nRow)[6]);
			// Adds columns 2 to 6 of the edited row, then writes the rounded sum to the total
			// column.
			total = _lib.round(vp1+val0+val1+val2+val3);
			dados.elementAt(nRow)[getColIndex("total")] =  Double.toString(total);
			//Calcular Financiamento total
			autocalc(); 
			//refresh
			handler.j.repaint();
			//recalcular totais
			//calcular o financiamento Total
			double financiamento = _lib.to_double(dados.elementAt(9)[2])+
			_lib.to_double(dados.elementAt(9)[3])+
			_lib.to_double(dados.elementAt(9)[4])+
			_lib.to_double(dados.elementAt(9)[5])+
			_lib.to_double(dados.elementAt(9)[6]);
			// Read after autocalc, so row 9 already holds the refreshed per-year sums. This total
			// is stored without rounding.
			dados.elementAt(9)[getColIndex("total")] = Double.toString(financiamento);
			// Rows 0 to 9 get a percentage, row 9 included. Here the row total is only recomputed
			// to derive it and is not written back.
			for(int i = 0; i < dados.size()-2;i++){
				perc = 0.0;
				total = 0.0; 
				vp1 = _lib.to_double(dados.elementAt(i)[2]);
				val0 =  _lib.to_double(dados.elementAt(i)[3]);
				val1 =  _lib.to_double(dados.elementAt(i)[4]);
				val2 =  _lib.to_double(dados.elementAt(i)[5]);
				val3 = _lib.to_double(dados.elementAt(i)[6]);
				total = _lib.round(vp1+val0+val1+val2+val3);
				//Calcular percentagens
				if(_lib.round(financiamento)>0.0){
					perc = _lib.round(total/financiamento*100);
					dados.elementAt(i)[getColIndex("perc")] = Double.toString(perc);
				}
				else	dados.elementAt(i)[getColIndex("perc")] = "";
			}
		}
		//dados actualizados
		autocalc();
		//refresh
		handler.j.repaint();
	}

	/**
	 * When the rubric code is written, appends the row's description as a rubrica_d element. Other
	 * tags add nothing.
	 */
	String on_xml(String tag,int row,String v) {
		String s="";
		if (tag.equals("rubrica")) {
			s+=_lib.xml_encode("rubrica_d",dados.elementAt(row)[1]);
		}
		return s;
	}

	/**
	 * Reuses err_list when given, otherwise creates a group titled with the cp suffix appended.
	 * Messages go under "finan".
	 */
	CHValid_Grp validar(CHValid_Grp err_list,String cp) {
		String titulo = "Estrutura de Financiamento (Recursos Financeiros)";		
		if(cp.length()>0) titulo += cp;
		if(err_list==null) err_list = new CHValid_Grp(this,titulo);
		// Totals are rounded before the exact comparisons below, so tiny floating-point
		// differences do not raise an error.
		double fin_total = _lib.round(_lib.to_double(getColValue("total",9)));
		double inv_total = _lib.round(_lib.to_double(getColValue("total",10)));
		// A zero financing total reports an error and is still compared with the investment total
		// below.
		if(fin_total==0){
			err_list.add_msg(new CHValid_Msg("finan", "%o"));
		}
		if(inv_total!=fin_total){
			err_list.add_msg(new CHValid_Msg("finan", "O Financiamento Total é diferente do Investimento Total"));
		} 
		//validar diferença financiamento/investimento por anos
		for(int j=2;j<=6;j++) {
			// Hidden year columns are skipped. Each visible year whose rounded financing differs
			// from its investment gets its own message, named by the column's current year label.
			if(!cols[j].visible) continue;
			double inv = _lib.round(_lib.to_double(dados.elementAt(10)[j]));
			double fin = _lib.round(_lib.to_double(dados.elementAt(9)[j]));
			if(inv!=fin){
				err_list.add_msg(new CHValid_Msg("finan", "Financiamento diferente do Investimento Total" + " (" + cols[j].col_name + ")"));
			}
		}
		return err_list;
	}
}
