package fme;

class CBTabela_FSE extends CBTabela {
	@Override public String getPagina() {return "FSE";}  

	// Ligação com o Ecra

	Frame_FSELista PAG;
	
	int linha_tt=14;
	
	// Construtor
	CBTabela_FSE() 	{ 
		// Without the page there is no table to bind, so initialize is skipped. The methods below
		// that test started then do nothing.
		PAG = (Frame_FSELista) fmeApp.Paginas.getPage("FSELista");
		if( PAG==null )
			return;
		
		// -------------------------------------------------------------------
		// Linhas da Tabela
		// -------------------------------------------------------------------
			
		initialize();
	}
	
	void initialize() {
		tag="FSE";
		started=true;
		
		force_xml=true;
		
		// Column order matters. validar and on_external_update reach the year columns by index 3
		// to 7.
		cols=new CHTabColModel[9];
		cols[0] = new CHTabColModel("id"			,"Categoria (id)"			,true	,false	,false	,null);
		cols[1] = new CHTabColModel("design"		,"Categoria"				,true	,false	,true	,null);	
		cols[2] = new CHTabColModel("val_calc"		,"Valor<br>(Calculado)"		,true	,false	,true	,CFLib.VLD_VALOR);						// Valor que deveria ter
		cols[3] = new CHTabColModel("val_p1"		,"Ano -1"					,true	,false	,false	,CFLib.VLD_VALOR);		
		cols[4] = new CHTabColModel("val_0"			,"Ano 0"					,true	,false	,true	,CFLib.VLD_VALOR);		
		cols[5] = new CHTabColModel("val_1"			,"Ano 1"					,true	,false	,true	,CFLib.VLD_VALOR);		
		cols[6] = new CHTabColModel("val_2"			,"Ano 2"					,true	,false	,true	,CFLib.VLD_VALOR);		
		cols[7] = new CHTabColModel("val_3"			,"Ano 3"					,true	,false	,true	,CFLib.VLD_VALOR);		
		cols[8] = new CHTabColModel("total"			,"Total"					,false	,false	,true	,CFLib.VLD_VALOR);		// Valor que efetivamente tem	

		// There are 15 rows. Indexes 0, 5 and 9 are group subtotals and 14 is the grand total. The
		// grand total sums only the leaf rows, so subtotals are not counted twice. These four rows
		// are the non-editable ones; keep both lists in step.
		init_dados	(15);				// Dados e IDs das linhas
		
		// Ligação ao GUI
		
		init_handler(new CHTabQuadro(), PAG.getJTable_FSE_Total());
		
		PAG.getJTable_FSE_Total().addKeyListener(new TableKeyListener(this));
		
		handler.width=PAG.getJScrollPane_FSE_Total().getWidth()-1;
						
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
			
		// -------------------------------------------------------------------
		// Configurações
		// -------------------------------------------------------------------
					
		handler.set_col_text(1,0.28,null);

		// Width shares add up to 0.28 + 6 × 0.12 = 1.00.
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
			int ano =(int)CBData.Params.getByName("ano_cand").valueAsDouble();

			// With ano_cand N, the headers read N-1, N, N+1, N+2, N+3. validar reads these names
			// back as years.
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
		// val_calc is the expected value, not a yearly amount, so it is left out of the row total.
		// Editing it does not change total.
		if( colname.startsWith("val_") && !colname.equals("val_calc") ) {				// Ignora sub-totais
		
			// Calcula total
			
			double total=0.0;
			
			double v_1=_lib.to_double(getColValue("val_p1",nRow));
			double v0=_lib.to_double(getColValue("val_0",nRow));
			double v1=_lib.to_double(getColValue("val_1",nRow));
			double v2=_lib.to_double(getColValue("val_2",nRow));
			double v3=_lib.to_double(getColValue("val_3",nRow));
			
			// Total is the rounded sum of the five year columns. For example, 100.5 + 200 + 0 + 0
			// + 0 gives 300.5.
			total = _lib.round(v_1+v0+v1+v2+v3);
			
			setColValue("total", nRow,String.valueOf(total));
		}
		
		// Runs for every column, so subtotal and grand-total rows follow any edit, not only year
		// edits.
		autocalc();
		
		// Redesenha tabela
		
		handler.j.repaint();

		// Recalcula outros elementos do projecto
		
		CBData.QInv.calc_dados_projecto();
	}
		
	// Validação dos Dados
	CHValid_Grp validar(CHValid_Grp err_list) {
		if( err_list==null )
			err_list=new CHValid_Grp(this,"Orçamento do Projeto de Formação");
		
		if( !started )
			return err_list;

		// Determina anos de intervenção
		
		int ano_ini=_lib.to_int(CBData.Params.getByName("ano_cand").v);
		int ano_fim=_lib.to_int(CBData.Params.getByName("ano_cand").v);
		String vi = CBData.DadosProjecto.getByName("dt_inicio").v;
		String vf = CBData.DadosProjecto.getByName("dt_fim").v;
					
		// A year is taken only from a 10-character date starting with a four-digit year. Otherwise
		// ano_cand stays as that bound. parseInt throws if those four characters are not digits.
		if( vi.length()==10 )
			ano_ini=Integer.parseInt(vi.substring(0,4));
		if( vf.length()==10 )
			ano_fim=Integer.parseInt(vf.substring(0,4));
		
		// Despesas Declaradas em Anos que se encontram fora do intervalo de projecto?
		
		for(int j=3;j<=7;j++) {
			if( !cols[j].visible )
				continue;
			
			// Each visible year column is checked using the total row's cell in that column. A
			// positive amount dated before the start year or after the end year is reported.
			double total=_lib.round(_lib.to_double(dados.elementAt(linha_tt)[j]));
			// The column name is expected to be a year, which is true only after
			// on_external_update has renamed the headers.
			int ano_s=_lib.to_int(cols[j].col_name);
			
			if( total>0.0 && ano_s<ano_ini )
				err_list.add_msg(new CHValid_Msg("finan",String.valueOf(ano_s) + " - anterior à Data de Início da Operação"));
			if( total>0.0 && ano_s>ano_fim )
				err_list.add_msg(new CHValid_Msg("finan",String.valueOf(ano_s) + " - posterior à Data de Fim da Operação"));
		}

		// Soma das linhas difere do total inserido?
		
		for(int i=0;i<dados.size();i++) {
		
			double val_calc = _lib.round(_lib.to_double(getColValue("val_calc",i)));
			double total = _lib.round(_lib.to_double(getColValue("total",i)));
			
			// Rounded values are compared, so tiny floating-point residue is not reported. Only
			// rows 1, 6 and 7 are checked: the rows that have a calculated value (rows_calc).
			if( (i==1 || i==6 || i==7 ) && val_calc != total && ((CHTabQuadro) handler).row_editable[i]==true)
				err_list.add_msg(new CHValid_Msg("finan",getColValue("design",i)+" - o Valor (Calculado) difere do total inserido"));
		}
		
		return err_list;
	}
}
