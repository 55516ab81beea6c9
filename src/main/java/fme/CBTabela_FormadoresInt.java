/*
 * Maintains the internal trainer/profile list, where each row's hourly cost is derived from
 * monthly pay, yearly instalments and weekly hours. Every edit renumbers the rows, and a change to
 * any of the three inputs recomputes the cost and pushes it into every action's trainer table rows
 * that point at this profile. validar requires every column but the number, the derived cost
 * included.
 */
package fme;

class CBTabela_FormadoresInt extends CBTabela{
	public String getPagina(){return "Formandos";}

	Frame_Formandos P; 
	int limite=9000;

	CBTabela_FormadoresInt() {
		P = (Frame_Formandos)fmeApp.Paginas.getPage("Formandos");
		if(P == null) return;
		initialize();
	}

	void initialize() {
		tag="FormadoresInt";
		cols = new CHTabColModel[7];
		//criar colunas
		cols[0] = new CHTabColModel ("n_ordem","Nº",true,false,true,null);
		cols[1] = new CHTabColModel ("design","Designação",true,true,true,null);
		cols[2] = new CHTabColModel ("rbm","RBM",true,true,true,CFLib.VLD_VALOR);
		cols[3] = new CHTabColModel ("n_prest","Nº<br>Prestações<br>Anuais",true,true,true,CFLib.VLD_PREST_ANUAL);
		cols[4] = new CHTabColModel ("n_horas","Nº<br>Horas<br>Semanais",true,true,true,CFLib.VLD_HORAS_SEMANA);
		cols[5] = new CHTabColModel ("custo_hora","Custo/Hora",true,false,true,CFLib.VLD_VALOR);
		cols[6] = new CHTabColModel ("data_certif","Data de<br>Certificação",true,true,true,CFLib.VLD_DATA);
		//inicializar dados
		init_dados(6); 
		//inicializar o handler
		init_handler( P.getJTable_FormadoresInt());
		P.getJTable_FormadoresInt().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_FormadoresInt().getWidth();  
		//alterar propriedades das colunas
		handler.set_col_text(0,0.065, "C");
		handler.set_col_text(1,0.420, null);
		handler.set_col_text(2,0.100, "R");
		handler.set_col_text(3,0.100, "R");		
		handler.set_col_text(4,0.090, "R");		
		handler.set_col_text(5,0.100, "R");				
		handler.set_col_text(6,0.100, "C");		
		started=true;
	}

	void on_update(String colname, int nRow,String v) {
		//actualizar nº
		numerar(0);
		// Only the three inputs trigger the cost calculation. Any edit still ends with a refresh
		// of CTabelas.Formadores.
		if(colname.matches("rbm|n_prest|n_horas")) {
			double rbm = _lib.to_double(getColValue("rbm",nRow));
			double n_prest  = _lib.to_double(getColValue("n_prest",nRow));
			double n_horas = _lib.to_double(getColValue("n_horas",nRow));			
			double custo_hora = 0.0;
			if (n_horas > 0.0) {
				// Yearly pay over yearly hours at 48 weeks: rbm 1000, 14 instalments and 35 hours
				// give 14000/1680, about 8.33, before _lib.round.
				custo_hora = _lib.round((rbm*n_prest)/ (48.0 * n_horas));
			}
			// Zero weekly hours avoid the division. A zero or negative cost is stored as an empty
			// cell.
			setColValue("custo_hora",nRow,((custo_hora>0.0)?
			""+custo_hora:""));
			
			//actualizar custo_hora na lista de formadores por acção
			for(int i=0; i<CBData.ListaAccoes.dados.size(); i++) {
				CBTabela_AccaoFormadores tab_formadores = (CBTabela_AccaoFormadores)CBData.ListaAccoes.Lista_Formadores.elementAt(i);
				for(int j=0; j<tab_formadores.dados.size(); j++) {
					// Rows match when categoria is "I" and perfil is "I." plus this row's number.
					// The same value is set and then passed to that table's on_update.
					if( tab_formadores.getColValue("categoria",j).equals("I") &&
					tab_formadores.getColValue("perfil",j).equals("I."+getColValue("n_ordem",nRow))) {
						tab_formadores.setColValue("custo_hora",j,((custo_hora>0.0)?
						""+custo_hora:""));
						tab_formadores.on_update("custo_hora",j,((custo_hora>0.0)?
						""+custo_hora:""));
					}
				}
			}
		}
		//refrescar a tabela de formadores
		CTabelas.Formadores.refresh();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		String titulo = "Lista de Formadores Internos/Perfis";
		if(err_list==null) err_list = new CHValid_Grp(this,titulo);
		if(!started) return err_list;
		TabError e[] = null;
		for(int i=0; i < dados.size(); i=i+1) {
			// Every column after the number is required, so a row whose cost comes out empty is
			// reported as incomplete.
			StringBuffer mask = new StringBuffer("-RRRRRR");
			//valida
			e = isIncompletAll(i,mask.toString());
			for(int ii=0; e!=null && ii<e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}
		return err_list;
	}
}
