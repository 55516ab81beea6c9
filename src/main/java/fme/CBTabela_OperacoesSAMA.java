/*
 * Lists other operations on the Proj_1 page in eleven columns. Three coded columns each pair with
 * a visible description column edited by a combo: programa with CTabelas.PO_PT2020, tipologia with
 * CTabelas.TipoProj and concluido with CTabelas.SimNao. on_update keeps each pair in step, and
 * on_xml writes each description right after its code. validar checks every row against a
 * per-column mask.
 */
package fme;

class CBTabela_OperacoesSAMA extends CBTabela {
	@Override public String getPagina() { return "Proj_1"; }
	/**
	 * This initialiser runs before the constructor body, so the null check sees the page lookup's
	 * result.
	 */
	Frame_Proj_1 P = (Frame_Proj_1)fmeApp.Paginas.getPage(getPagina());
	
    CBTabela_OperacoesSAMA() {		
		if(P==null) return;
		started = true;
		
		tag				= "OperacoesSAMA";
		force_xml		= true;
		
		cols = new CHTabColModel[11];
		cols[0]  = new CHTabColModel("programa"		,"Programa<br>Operacional (id)"	,true	,false	, false	, null);
		cols[1]  = new CHTabColModel("programa_d"	,"Programa<br>Operacional"		,false	,true	, true	, null);
		cols[2]  = new CHTabColModel("tipologia"	,"Tipologia (id)"				,true	,false	, false	, null);
		cols[3]  = new CHTabColModel("tipologia_d"	,"Tipologia"					,false	,true	, true	, null);
		cols[4]  = new CHTabColModel("n_cand"		,"Nº de<br>Candidatura"			,true	,true	, true	, null);
		cols[5]  = new CHTabColModel("data_aprov"	,"Data de<br>Aprovação"			,true	,true	, true	, CFLib.VLD_DATA);
		cols[6]  = new CHTabColModel("inc_aprov"	,"Incentivo<br>Aprovado"		,true	,true	, true	, CFLib.VLD_VALOR_0);
		cols[7]  = new CHTabColModel("inc_real"		,"Incentivo<br>Realizado"		,true	,true	, true	, CFLib.VLD_VALOR_0);
		cols[8]  = new CHTabColModel("concluido"	,"Projeto<br>Concluido (id)"	,true	,false	, false	, null);
		cols[9]  = new CHTabColModel("concluido_d"	,"Projeto<br>Concluído"			,false	,true	, true	, null);
		cols[10] = new CHTabColModel("obs"			,"Observações"					,true	,true	, true	, null);

        init_dados(4);
		init_handler(P.getJTable_OperacoesSAMA());
		
		P.getJTable_OperacoesSAMA().addKeyListener(new TableKeyListener(this));

		handler.width = P.getJScrollPane_OperacoesSAMA().getWidth()-2;

		// The combos sit on the description columns 1, 3 and 9; the id columns 0, 2 and 8 get no
		// handler column and change only through on_update.
		handler.set_col_comboS(1	,0.20	,null						// programa
				,CTabelas.PO_PT2020					,1,280);

		handler.set_col_comboS(3	,0.20	,null						// tipologia
				,CTabelas.TipoProj					,1,450);

		handler.set_col_text  (4	,0.12	,null);						// n_cand
		handler.set_col_text  (5	,0.12	,null);						// data_aprov
		handler.set_col_text  (6	,0.15	,"R");						// inc_aprov
		handler.set_col_text  (7	,0.15	,"R");						// inc_real

		handler.set_col_comboS(9	,0.08	,null						// concluido
				,CTabelas.SimNao
				,1,40);
		
		handler.set_col_text  (10	,0.25	,null);	// observações
    }
    
	/**
	 * Each code and its description fill each other. A description maps to its code with lookup(1,
	 * v, 0) and a code to its description with lookup(0, v, 1). An empty value clears the partner,
	 * so clearing a combo also clears its code.
	 */
	@Override void on_update(String colname, int nRow, String v){
		if (colname.equals("programa_d")) {
			String programa = "";
			if(v.length() > 0) programa = CTabelas.PO_PT2020.lookup(1, v,0);			
			setColValue("programa", nRow, programa);
		}
		if (colname.equals("programa")) {
			String programa_d = "";
			if(v.length() > 0) programa_d = CTabelas.PO_PT2020.lookup(0, v,1);			
			setColValue("programa_d", nRow, programa_d);
		}
		if (colname.equals("tipologia_d")) {
			String tipologia = "";
			if(v.length() > 0) tipologia = CTabelas.TipoProj.lookup(1, v,0);			
			setColValue("tipologia", nRow, tipologia);
		}
		if (colname.equals("tipologia")) {
			String tipologia_d = "";
			if(v.length() > 0) tipologia_d = CTabelas.TipoProj.lookup(0, v,1);			
			setColValue("tipologia_d", nRow, tipologia_d);
		}
		if (colname.equals("concluido_d")) {
			String concluido = "";
			if(v.length() > 0) concluido = CTabelas.SimNao.lookup(1, v,0);			
			setColValue("concluido", nRow, concluido);
		}
		if (colname.equals("concluido")) {
			String concluido_d = "";
			if(v.length() > 0) concluido_d = CTabelas.SimNao.lookup(0, v,1);			
			setColValue("concluido_d", nRow, concluido_d);
		}
	}
	
	@Override String on_xml(String tag, int row, String v){
		String s = "";
		// The three code tags each add their description element, and any other tag adds nothing.
		if(tag.equals("programa"))  		s += _lib.xml_encode("programa_d"		,getColValue("programa_d", row));
		if(tag.equals("tipologia"))  		s += _lib.xml_encode("tipologia_d"		,getColValue("tipologia_d", row));
		if(tag.equals("concluido"))  		s += _lib.xml_encode("concluido_d"		,getColValue("concluido_d", row));
		return s;
	}
	
	// ==============================================================================
	//                             - - - Validar - - -
	// ==============================================================================
	
	CHValid_Grp validar(CHValid_Grp err_list){
		
		// A null group is created here with this table's title, while a passed group gets these
		// messages appended.
		if(err_list==null) err_list = new CHValid_Grp(this, "Outras Operações no âmbito do SAMA2020");
		
		for(int i = 0; i <  dados.size(); i++) {
			// The mask gives one character per column of the eleven. R marks programa_d,
			// tipologia_d, n_cand, data_aprov, inc_aprov, inc_real and concluido_d. Dashes fall on
			// the three id columns and obs.
			String mask = "-R-RRRRR-R-";

			TabError e[] = isIncompletAll(i, mask);

			// The null check stops the loop when a row has no gaps; otherwise each gap becomes one
			// "incomplet" message.
			for(int ii = 0; e!=null && ii<e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", 
						e[ii].msg( "Linha %L incompleta: %T - %o")) );}
		}
		
		return err_list;
	}
}
