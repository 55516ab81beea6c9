package fme;

// -----------------------------------------------------------
	// Tabela de Orçamento de FSE por CP
	// 
	// tab_index - contém o índice do CP correspondente
	// 
	// -----------------------------------------------------------

class CBTabela_FSE_CP extends CBTabela {
	/**
	 * Each instance is one CP's copy of the FSE rows and shares the global table's page name. Its
	 * cells are summed into CBData.FSE.
	 */
	@Override public String getPagina() {return "FSE";}  

	// Ligação com o Ecra

	Frame_FSE_CP PAG;
	
	int tab_index=0;
	
	int n_rows=15;
	
	/**
	 * n_rows must be declared above this field. Java runs field initializers in textual order, so
	 * this array gets length 15.
	 */
	String rows_calc[] = new String[n_rows];
	
	// Construtor
	CBTabela_FSE_CP(Frame_FSE_CP p,int idx) 	{ 
		// Both fields must be set before initialize, which binds to PAG's table and scroll pane.
		tab_index=idx;
		
		PAG=p;
												
		initialize();
	}
	
	void initialize() {
		tag="FSE";
		started=true;

		cols=new CHTabColModel[9];
		cols[0] = new CHTabColModel("id"			,"Categoria (id)"			,true	,false	,false	,null);
		cols[1] = new CHTabColModel("design"		,"Categoria"				,true	,false	,true	,null);	
		cols[2] = new CHTabColModel("val_calc"		,"Valor<br>(Calculado)"		,true	,false	,true	,CFLib.VLD_VALOR);						// Valor que deveria ter
		cols[3] = new CHTabColModel("val_p1"		,"Ano -1"					,true	,true	,false	,CFLib.VLD_VALOR);		
		cols[4] = new CHTabColModel("val_0"			,"Ano 0"					,true	,true	,true	,CFLib.VLD_VALOR);		
		cols[5] = new CHTabColModel("val_1"			,"Ano 1"					,true	,true	,true	,CFLib.VLD_VALOR);		
		cols[6] = new CHTabColModel("val_2"			,"Ano 2"					,true	,true	,true	,CFLib.VLD_VALOR);		
		cols[7] = new CHTabColModel("val_3"			,"Ano 3"					,true	,true	,true	,CFLib.VLD_VALOR);		
		cols[8] = new CHTabColModel("total"			,"Total"					,false	,false	,true	,CFLib.VLD_VALOR);		// Valor que efetivamente tem	

		// The row layout must match CBData.FSE index for index. on_update writes each cell to the
		// same nRow in the global table.
		init_dados	(n_rows);				// Dados e IDs das linhas
		
		// Ligação ao GUI
		
		init_handler(new CHTabQuadro(), PAG.getJTable_FSE_CP());
		
		PAG.getJTable_FSE_CP().addKeyListener(new TableKeyListener(this));
		
		handler.width=PAG.getJScrollPane_FSE_CP().getWidth()-1;
						
		cols[2].disable_row_calc=true;
	
		// -------------------------------------------------------------------
		// Configuração da Tabela
		// -------------------------------------------------------------------

		((CHTabQuadro) handler).start_rows( );
		((CHTabQuadro) handler).row_editable[0]=false;			// Não editável na Linha 01 - Formandos
		((CHTabQuadro) handler).row_editable[5]=false;			//                   05 - Formadores
		((CHTabQuadro) handler).row_editable[9]=false;			//                   09 - Outros
		((CHTabQuadro) handler).row_editable[14]=false;			//                   14 - Totals		
		
		keyCol=0;				// Teclas são enviadas para a coluna ID
	
		// -------------------------------------------------------------------
		// Atribui IDs às linhas da Tabela
		// -------------------------------------------------------------------
		
		dados.elementAt( 0)[0]="01";			// Formandos						
		dados.elementAt( 1)[0]="0101";
		dados.elementAt( 2)[0]="0102";
		dados.elementAt( 3)[0]="0103";
		dados.elementAt( 4)[0]="0104";

		dados.elementAt( 5)[0]="02";			// Formadores
		dados.elementAt( 6)[0]="0201";
		dados.elementAt( 7)[0]="0202";
		dados.elementAt( 8)[0]="0203";

		dados.elementAt( 9)[0]="03";			// Outros
		dados.elementAt(10)[0]="0301";
		dados.elementAt(11)[0]="0302";
		dados.elementAt(12)[0]="0303";
		dados.elementAt(13)[0]="0304";

		dados.elementAt(14)[0]="90";			// Total
		
		// -------------------------------------------------------------------
		// Atribui etiquetas às linhas da Tabela
		// -------------------------------------------------------------------
		
		dados.elementAt( 0)[1]="1) Formandos"; 
			dados.elementAt( 1)[1]="    1.1) Remunerações (internos)";
			dados.elementAt( 2)[1]="    1.2) Alimentação";
			dados.elementAt( 3)[1]="    1.3) Alojamento";
			dados.elementAt( 4)[1]="    1.4) Deslocações";

		dados.elementAt( 5)[1]="2) Formadores";
			dados.elementAt( 6)[1]="    2.1) Internos - Remunerações";
			dados.elementAt( 7)[1]="    2.2) Externos";
			dados.elementAt( 8)[1]="    2.3) Deslocações";

		dados.elementAt( 9)[1]="3) Outros";
			dados.elementAt(10)[1]="    3.1) Pessoal não docente";
			dados.elementAt(11)[1]="    3.2) Rendas";
			dados.elementAt(12)[1]="    3.3) Preparação e acompanhamento";
			dados.elementAt(13)[1]="    3.4) Encargos gerais";

		dados.elementAt(14)[1]="Total";
			
		//--------------------------------------------------------------------
		// Configuração de cálculo individual 
		//--------------------------------------------------------------------
		
		for(int i=0; i<n_rows;i++ )
			rows_calc[i]="";
	
		// Only rows with a non-empty marker are checked against their total in validar. Every
		// other entry was set to "" just above, so isEmpty never meets a null.
		rows_calc[1]="r1";
			rows_calc[6]="r2_i";
			rows_calc[7]="r2_e";
		
		// -------------------------------------------------------------------
		// Configurações
		// -------------------------------------------------------------------
					
		handler.set_col_text(1,0.28,null);

		handler.set_col_text(2,0.12,"R");
		handler.set_col_text(4,0.12,"R");
		handler.set_col_text(5,0.12,"R");
		handler.set_col_text(6,0.12,"R");
		handler.set_col_text(7,0.12,"R");
		handler.set_col_text(8,0.12,"R");
				
		// -------------------------------------------------------------------
		// auto-calculo das linhas
		// -------------------------------------------------------------------
	
		((CHTabQuadro) handler).row_autocalc[ 0]="$soma(+1,+2,+3,+4)";
		((CHTabQuadro) handler).row_autocalc[ 5]="$soma(+6,+7,+8)";
		((CHTabQuadro) handler).row_autocalc[ 9]="$soma(+10,+11,+12,+13)";
		((CHTabQuadro) handler).row_autocalc[14]="$soma(+1,+2,+3,+4,+6,+7,+8,+10,+11,+12,+13)";
	
		// Hook para atualizar datas da grelha de acordo com o ano candidatura
		
		CBData.Params.bind_ano_cand_update(this);
		
		// -------------------------------------------------------------------
	}
		
	// Processa atualizações externas
	@Override
	public void on_external_update(String tag) {
		if( !started )
			return;
		
		// Atualiza ano de candidatura ==> Ano 0
						
		if( tag.equals("ano_cand")) {
			// Header names become real years, N-1 to N+3 for ano_cand N. validar parses these
			// names as years, so it only makes sense after this update has run.
			int ano =(int)CBData.Params.getByName("ano_cand").valueAsDouble();

			cols[3].col_name = Integer.toString(ano-1);
			cols[4].col_name = Integer.toString(ano);
			cols[5].col_name = Integer.toString(ano+1);
			cols[6].col_name = Integer.toString(ano+2);
			cols[7].col_name = Integer.toString(ano+3);
				
			handler.repaint_col_names();
		}								
	}
	
	// Chamado sempre que uma célula é atualizada
	@Override
	void on_update(String colname,int nRow,String v) {

		// Calcula total
				
		if( colname.startsWith("val_") ) {
		
			// Editing val_calc does not touch this row's total. It still falls through to the
			// cross-CP sum below, so the global val_calc stays in step.
			if( !colname.equals("val_calc")) {				// Ignora sub-totais
				double total=0.0;
				
				double v_1=_lib.to_double(getColValue("val_p1",nRow));
				double v0=_lib.to_double(getColValue("val_0",nRow));
				double v1=_lib.to_double(getColValue("val_1",nRow));
				double v2=_lib.to_double(getColValue("val_2",nRow));
				double v3=_lib.to_double(getColValue("val_3",nRow));
				
				total = _lib.round(v_1+v0+v1+v2+v3);
				
				setColValue("total", nRow,String.valueOf(total));
			}
			
			// Soma totais de cada CP e coloca em tabela global de FSE
			
			double v_sum = 0;
			// Sums the same cell across every CP table, rounding each cell first. For example,
			// 100.004 and 250 give 350.0. This relies on Lista_FSE_CP having an entry at each
			// index of ListaCPFSE.dados.
			for(int i=0;i<CBData.ListaCPFSE.dados.size();i++) {
				CBTabela_FSE_CP fse_cp=CBData.ListaCPFSE.Lista_FSE_CP.elementAt(i);		
				v_sum += _lib.round(_lib.to_double(fse_cp.getColValue(colname,nRow)));
			}
			
			// The sum must be written into the global table before its on_update runs. That method
			// reads the stored cells back to rebuild the row total and the subtotals.
			CBData.FSE.setColValue(colname, nRow,String.valueOf(v_sum));
			
			// Lets the global table recompute its own row total, autocalc and project figures from
			// the new sum.
			CBData.FSE.on_update(colname, nRow, String.valueOf(v_sum));
		}
		
		autocalc();
			
		// Redesenha tabela
		
		handler.j.repaint();

		// Recalcula outros elementos do projecto
		
		CBData.QInv.calc_dados_projecto();
	}
		
	// Validação dos Dados
	CHValid_Grp validar(CHValid_Grp err_list,String cp) {
		String titulo="Orçamento do Projeto de Formação";
		
		// cp is appended exactly as given, so it must carry its own separator. It must not be
		// null, and an empty cp keeps the plain title.
		if( cp.length()>0 )
			titulo+=cp;
		
		if( err_list==null )
			err_list=new CHValid_Grp(this,titulo);
		
		if( !started )
			return err_list;

		// Determina anos de intervenção
		
		int ano_ini=_lib.to_int(CBData.Params.getByName("ano_cand").v);
		int ano_fim=_lib.to_int(CBData.Params.getByName("ano_cand").v);
		String vi = CBData.DadosProjecto.getByName("dt_inicio").v;
		String vf = CBData.DadosProjecto.getByName("dt_fim").v;
					
		// Same rule as the global table: a year is taken only from a 10-character value starting
		// with four digits. Otherwise ano_cand is used for that bound.
		if( vi.length()==10 )
			ano_ini=Integer.parseInt(vi.substring(0,4));
		if( vf.length()==10 )
			ano_fim=Integer.parseInt(vf.substring(0,4));
				
		System.out.println(titulo + " ");
		
		// Despesas Declaradas em Anos que se encontram fora do intervalo de projecto?
		
		for(int j=3;j<=7;j++) {
			if( !cols[j].visible )
				continue;
			
			// Every visible year column is checked by the value in the total row (14) of that
			// column. A positive amount outside the start and end years is reported.
			double total=_lib.round(_lib.to_double(dados.elementAt(14)[j]));
			int ano_s=_lib.to_int(cols[j].col_name);
			
			if( total>0.0 && ano_s<ano_ini )
				err_list.add_msg(new CHValid_Msg("finan",String.valueOf(ano_s) + " - anterior à Data de Início da Operação"));
			if( total>0.0 && ano_s>ano_fim )
				err_list.add_msg(new CHValid_Msg("finan",String.valueOf(ano_s) + " - posterior à Data de Fim da Operação"));
		}

		// Soma das linhas difere do total inserido?
		
		for(int i=0;i<dados.size();i++) {
		
			double val_calc = _lib.round(_lib.to_double(getColValue("val_calc",i)));
			double total = _lib.round(_lib.to_double(getColValue("total"    ,i)));
			
			// Both values are rounded before comparing, so only real differences are reported.
			// Rows with a subtotal formula are skipped twice: they have no marker, and they are
			// not editable.
			if( !rows_calc[i].isEmpty() && val_calc != total && ((CHTabQuadro) handler).row_editable[i]==true)
				err_list.add_msg(new CHValid_Msg("finan",getColValue("design",i)+" - o Valor (Calculado) ["+
						_lib.to_format(val_calc) + "] difere do total inserido ["+_lib.to_format(total)+"]"));
		}
		
		return err_list;
	}
}
