/*
 * Lists other operations on the Proj_1 page in ten columns. Two coded columns, programa and
 * concluido, each have a visible description column edited by a combo from CTabelas.PO_QREN or
 * CTabelas.SimNao. on_update keeps each code and its description in step, and on_xml writes the
 * descriptions next to the codes. validar checks each row against a per-column mask and collects
 * the incomplete rows.
 */
package fme;

class CBTabela_OperacoesQREN extends CBTabela {
	@Override public String getPagina() { return "Proj_1"; }
	/**
	 * Field initialisers run before the constructor body, so P is already set when it is checked
	 * for null.
	 */
	Frame_Proj_1 P = (Frame_Proj_1)fmeApp.Paginas.getPage(getPagina());
	
    CBTabela_OperacoesQREN() {		
		if(P==null) return;
		started = true;
		
		tag				= "OperacoesQREN";
		force_xml		= true;
		
		cols = new CHTabColModel[10];
		cols[0]  = new CHTabColModel("programa"		,"Programa<br>Operacional (id)"	,true	,false	, false	, null);
		cols[1]  = new CHTabColModel("programa_d"	,"Programa<br>Operacional"		,false	,true	, true	, null);
		cols[2]  = new CHTabColModel("tipologia"	,"Tipologia"					,true	,true	, true	, null);
		cols[3]  = new CHTabColModel("n_cand"		,"Nº de<br>Candidatura"			,true	,true	, true	, null);
		cols[4]  = new CHTabColModel("data_aprov"	,"Data de<br>Aprovação"			,true	,true	, true	, CFLib.VLD_DATA);
		cols[5]  = new CHTabColModel("inc_aprov"	,"Incentivo<br>Aprovado"		,true	,true	, true	, CFLib.VLD_VALOR_0);
		cols[6]  = new CHTabColModel("inc_real"		,"Incentivo<br>Realizado"		,true	,true	, true	, CFLib.VLD_VALOR_0);
		cols[7]  = new CHTabColModel("concluido"	,"Projeto<br>Concluido (id)"	,true	,false	, false	, null);
		cols[8]  = new CHTabColModel("concluido_d"	,"Projeto<br>Concluído"			,false	,true	, true	, null);
		cols[9]  = new CHTabColModel("obs"			,"Observações"					,true	,true	, true	, null);

        init_dados(4);
		init_handler(P.getJTable_OperacoesQREN());
		
		P.getJTable_OperacoesQREN().addKeyListener(new TableKeyListener(this));

		handler.width = P.getJScrollPane_OperacoesQREN().getWidth()-2;

		// The combo is on description column 1; the id in column 0 gets no handler column and is
		// set only through on_update.
		handler.set_col_comboS(1	,0.20	,null						// programa
				,CTabelas.PO_QREN						,1,270);

		handler.set_col_text  (2	,0.20	,null);						// tipologia
		handler.set_col_text  (3	,0.12	,null);						// n_cand
		handler.set_col_text  (4	,0.12	,null);						// data_aprov
		handler.set_col_text  (5	,0.15	,"R");						// inc_aprov
		handler.set_col_text  (6	,0.15	,"R");						// inc_real

		handler.set_col_comboS(8	,0.08	,null						// concluido
				,CTabelas.SimNao
				,1,40);
		
		handler.set_col_text  (9	,0.25	,null);	// observações
    }
    
	/**
	 * Editing either side of a pair fills the other from its table: description to code by
	 * lookup(1, v, 0), code to description by lookup(0, v, 1). An empty value clears the partner.
	 */
	@Override void on_update(String colname, int nRow, String v){
		if (colname.equals("programa_d")) {
			String programa = "";
			if(v.length() > 0) programa = CTabelas.PO_QREN.lookup(1, v,0);			
			setColValue("programa", nRow, programa);
		}
		if (colname.equals("programa")) {
			String programa_d = "";
			if(v.length() > 0) programa_d = CTabelas.PO_QREN.lookup(0, v,1);			
			setColValue("programa_d", nRow, programa_d);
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
		// When a code tag is written, its description element is added after it.
		if(tag.equals("programa"))  		s += _lib.xml_encode("programa_d"		,getColValue("programa_d", row));
		if(tag.equals("concluido"))  		s += _lib.xml_encode("concluido_d"		,getColValue("concluido_d", row));
		return s;
	}
	
	// ==============================================================================
	//                             - - - Validar - - -
	// ==============================================================================
	
	CHValid_Grp validar(CHValid_Grp err_list){
		
		// A caller may pass an existing group to collect into; null starts a new group titled for
		// this table.
		if(err_list==null) err_list = new CHValid_Grp(this, "Outras Operações no âmbito do QREN");
		
		for(int i = 0; i <  dados.size(); i++) {
			// The mask has one character per column, with R at programa_d, tipologia, n_cand,
			// data_aprov, inc_aprov, inc_real and concluido_d. The dashes fall on the two id
			// columns and obs.
			String mask = "-RRRRRR-R-";

			TabError e[] = isIncompletAll(i, mask);

			// Each reported gap becomes one "incomplet" message; a null result adds nothing.
			for(int ii = 0; e!=null && ii<e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", 
						e[ii].msg( "Linha %L incompleta: %T - %o")) );}
		}
		
		return err_list;
	}
}
