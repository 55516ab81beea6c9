/*
 * Maintains the external trainer/profile list: a numbered grid whose origin and certifying-entity
 * columns each pair a stored id with a combo-chosen description. Edits renumber the rows, keep
 * each id and description pair in step through the lookup tables, and push a changed hourly cost
 * into every action's trainer table rows that reference this profile. The XML output adds the
 * description next to each id, and validar applies a per-row mask of required columns that grows
 * when a NIF is filled in.
 */
package fme;

class CBTabela_FormadoresExt extends CBTabela{
	public String getPagina(){return "Formandos";}

	Frame_Formandos P;
	int limite=9000;

	CBTabela_FormadoresExt() {
		P = (Frame_Formandos)fmeApp.Paginas.getPage("Formandos");
		if(P == null) return;
		initialize();
	}

	/**
	 * Starts with five empty rows. started is set only at the end, so validar on a half-built
	 * table returns an empty group.
	 */
	void initialize() {
		tag="FormadoresExt";
		cols = new CHTabColModel[11];
		//criar colunas
		cols[0] = new CHTabColModel ("n_ordem","Nº",true,false,true,null);
		cols[1] = new CHTabColModel ("design","Designação",true,true,true,null);
		cols[2]=new CHTabColModel ("origem","Origem (id)",true,true,false,null);
		cols[3]=new CHTabColModel ("origem_d","Origem",false,true,true,null);
		cols[4] = new CHTabColModel ("custo_hora","Custo/hora<br>(c/ IVA incluído)",true,true,true,CFLib.VLD_VALOR);
		cols[5] = new CHTabColModel ("iva","IVA",true,true,true,CFLib.VLD_VALOR_0);
		cols[6] = new CHTabColModel ("nif","NIF",true,true,true,CFLib.VLD_NIF);
		cols[7] = new CHTabColModel ("entidade","Entidade",true,true,true,null);
		cols[8] = new CHTabColModel ("entid_certif","Entidade<br>Certificadora (id)",true,true,false,null);
		cols[9] = new CHTabColModel ("entid_certif_d","Entidade<br>Certificadora",false,true,true,null);
		cols[10] = new CHTabColModel ("data_certif","Data de<br>Certificação",true,true,true,CFLib.VLD_DATA);
		//inicializar dados
		init_dados(5);
		//inicializar o handler
		init_handler( P.getJTable_FormadoresExt());
		P.getJTable_FormadoresExt().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_FormadoresExt().getWidth();  
		//alterar propriedades das colunas
		handler.set_col_text(0,0.065, "C");
		handler.set_col_text(1,0.350, null);
		// The origin description is a combo over CTabelas.OrigemFormadores. The id column 2 is not
		// shown and is filled from it in on_update.
		handler.set_col_comboS(3,0.145, null,CTabelas.OrigemFormadores,1,0);
		handler.set_col_text(4,0.120, "R");
		handler.set_col_text(5,0.060, "C");		
		handler.set_col_text(6,0.100, "C");		
		handler.set_col_text(7,0.200, null);		
		// The certifying entity works the same way through CTabelas.EntidadeCertif.
		handler.set_col_comboS(9,0.200, null,CTabelas.EntidadeCertif,1,320);		
		handler.set_col_text(10,0.090, "C");
		started = true;
	}

	/**
	 * Every edit renumbers column 0 before anything else, so the "E.<n_ordem>" match further down
	 * uses current numbers.
	 */
	void on_update(String colname, int nRow,String v) {
		//actualizar nº
		numerar(0);
		if(colname.equals("origem_d")) {
			String origem = ""; 
			//texto -> id lookup
			if(v.length()>0) origem = CTabelas.OrigemFormadores.lookup(1,v,0);
			setColValue("origem",nRow,origem);
		}
		if(colname.equals("origem")) {
			String origem_d = "";
			//id -> texto lookup
			if(v.length()>0) origem_d = CTabelas.OrigemFormadores.lookup(0,v,1);					
			setColValue("origem_d",nRow,origem_d);
		}
		if(colname.equals("entid_certif_d")) {
			String entid_certif = "";
			//texto -> id lookup
			if(v.length()>0) entid_certif = CTabelas.EntidadeCertif.lookup(1,v,0);
			setColValue("entid_certif",nRow,entid_certif);
		}
		if(colname.equals("entid_certif")) {
			String entid_certif_d = "";
			//id -> texto lookup
			if(v.length()>0) entid_certif_d = CTabelas.EntidadeCertif.lookup(0,v,1);					
			setColValue("entid_certif_d",nRow,entid_certif_d);
		}
		// A name or cost change is pushed to each action's trainer table. Rows match when
		// categoria is "E" and perfil is "E." plus this row's number, e.g. "E.3" for row number 3.
		if(colname.matches("design|custo_hora")) {
			//actualizar custo_hora na lista de formadores por acção
			String custo_hora = getColValue("custo_hora",nRow);
			for(int i=0; i<CBData.ListaAccoes.dados.size(); i++) {
				CBTabela_AccaoFormadores tab_formadores = (CBTabela_AccaoFormadores)CBData.ListaAccoes.Lista_Formadores.elementAt(i);
				for(int j=0;j<tab_formadores.dados.size(); j++) {
					if( tab_formadores.getColValue("categoria",j).equals("E") &&
					tab_formadores.getColValue("perfil",j).equals("E."+getColValue("n_ordem",nRow))) {
						tab_formadores.setColValue("custo_hora",j,custo_hora);
						// Calls the target table's on_update after setting the value, so that
						// table recomputes what depends on the hourly cost.
						tab_formadores.on_update("custo_hora",j,custo_hora);
					}
				}
			}
			//refrescar a tabela de formadores
			CTabelas.Formadores.refresh();
		}
	}

	//acrescentar ao XML a descrição das colunas com combos
	String on_xml(String tag,int row,String v) {
		String s="";
		if (tag.equals("origem")) {
			s+=_lib.xml_encode("origem_d",getColValue("origem_d",row));
		}
		if (tag.equals("entid_certif")) {
			s+=_lib.xml_encode("entid_certif_d",getColValue("entid_certif_d",row));
		}		
		return s;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		String titulo = "Lista de Formadores Externos/Perfis";		
		if(err_list==null) err_list = new CHValid_Grp(this,titulo);

		if(!started) return err_list;
		TabError e[] = null;
		for(int i=0; i < dados.size(); i=i+1) {
			// One mask character per column: designation, origin, hourly cost and VAT are
			// required, and the NIF itself is not.
			StringBuffer mask = new StringBuffer("-R-RRR-----");
			// With a NIF present, entity, certifying entity and certification date also become
			// required.
			if(!getColValue("nif",i).equals("")) {
				//com NIF - exigir entidade e certificação
				mask.setCharAt(getColIndex("entidade"),'R');
				mask.setCharAt(getColIndex("entid_certif_d"),'R');				
				mask.setCharAt(getColIndex("data_certif"),'R');
			}
			//valida
			e = isIncompletAll(i,mask.toString());
			for(int ii=0; e!=null && ii<e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}

		return err_list;
	}

}
