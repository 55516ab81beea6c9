/*
 * Keeps a simple numbered list of designation, NIF and entity, with six starting rows. Edits
 * renumber the rows, and a designation change refreshes CTabelas.Formadores. validar requires all
 * three data columns on every row.
 */
package fme;

class CBTabela_FormandosExt extends CBTabela{
	public String getPagina(){return "Formandos";}

	Frame_Formandos P;
	int limite=9000;

	CBTabela_FormandosExt() {
		P = (Frame_Formandos)fmeApp.Paginas.getPage("Formandos");
		if (P == null) return;
		initialize();
	}

	void initialize() {
		tag = "FormandosExt";
		cols = new CHTabColModel[4];
		//criar colunas
		cols[0] = new CHTabColModel ("n_ordem","Nº",true,false,true,null);
		cols[1] = new CHTabColModel ("design","Designação",true,true,true,null);
		cols[2] = new CHTabColModel ("nif","NIF",true,true,true,CFLib.VLD_NIF);
		cols[3] = new CHTabColModel ("entidade","Entidade",true,true,true,null);
		//inicializar dados
		init_dados(6);
		//inicializar o handler
		init_handler( P.getJTable_FormandosExt());
		P.getJTable_FormandosExt().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_FormandosExt().getWidth(); 
		//alterar propriedades das colunas
		handler.set_col_text(0,0.065, "C");
		handler.set_col_text(1,0.430, null);
		handler.set_col_text(2,0.120, "C");		
		handler.set_col_text(3,0.355, null);
		started = true;
	}

	void on_update(String colname, int nRow,String v) {
		//actualizar nº
		numerar(0);
		// Only a designation change refreshes the shared trainer table. Other edits just renumber.
		if(colname.equals("design")) {
			//refrescar a tabela de formadores
			CTabelas.Formadores.refresh();
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		String titulo = "Lista de Formadores Externos/Perfis";
		if(err_list==null) err_list = new CHValid_Grp(this,titulo);
		if(!started) return err_list;
		TabError e[] = null;
		for(int i=0; i < dados.size(); i=i+1) {
			// Column 0 is exempt and the designation, NIF and entity are required.
			StringBuffer mask = new StringBuffer("-RRR");
			//valida
			e = isIncompletAll(i,mask.toString());
			for(int ii=0; e!=null && ii<e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}
		return err_list;
	}
}
