/*
 * Builds the list of entities on the FSE page: row 0 is the promoter and each later row a
 * co-promoter, with columns for ordinal, NIF and name. Each row owns a CBTabela_FSE_CP in
 * Lista_FSE_CP and a tab in the page's tabbed pane. The code reaches all three by the same index,
 * so rows, list entries and tabs must stay aligned. XML export nests each row's own table, and
 * import routes nested data by the static counter xml_n_cpromotores.
 */
package fme;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

class CBTabela_ListaCPFSE extends CBTabela {
	@Override public String getPagina() { return "FSELista"; }
	Frame_FSELista P;
    Vector<CBTabela_FSE_CP> Lista_FSE_CP = new Vector<CBTabela_FSE_CP>();
	
    CBTabela_ListaCPFSE() {
		// Without the page, initialize never runs, so no columns, handler or leader row are set
		// up.
		P = (Frame_FSELista)fmeApp.Paginas.getPage(getPagina());
		if(P==null) return;
		
		initialize();
    }
    
    void initialize() {
		tag             = "ListaCPFSE";
		force_xml		= true;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("n_ordem"		, "Código"						, true, false, true, null);
		cols[1] = new CHTabColModel("nif"			, "NIF"							, true, false, true, CFLib.VLD_NIF);
		cols[2] = new CHTabColModel("nome"			, "Designação Social da Entidade"	, true, false, true, null);
		
        init_dados(2);
		init_handler(P.getJTable_CoProm());

		P.getJTable_CoProm().addKeyListener(new TableKeyListener(this));
    	
		// Column widths are fractions of the scroll pane width: 0.06 + 0.11 + 0.805 = 0.975.
		handler.width = P.getJScrollPane_CoProm().getWidth();
		handler.set_col_text(0	,0.06	,"C");
		handler.set_col_text(1	,0.11	,"C");
		handler.set_col_text(2	,0.805	,null);
		
		// The leader's per-entity table and tab are created once here, at index 0.
		adicionar_lider();

		started = true;
    }
    
	/**
	 * Row 0 always mirrors the promoter, with ordinal "1". The tab labels are refreshed so the
	 * titles follow the new NIF.
	 */
	void upd_lider() {
		setColValue("n_ordem"	, 0	,"1");
		setColValue("nif"		, 0	,CBData.Promotor.getByName("nif").v);
		setColValue("nome"		, 0	,CBData.Promotor.getByName("nome").v);
		upd_tab_labels();
    }

	/**
	 * Co-promoter n sits one row below its index in ListaCoProm. For example, n = 0 fills row 1
	 * with ordinal "2". Tab labels are not refreshed here.
	 */
	void upd_coprom(int n) {
		setColValue("n_ordem"	, n+1	,""+(n+2));
		setColValue("nif"		, n+1	,CBData.ListaCoProm.getColValue("nif", n));
		setColValue("nome"		, n+1	,CBData.ListaCoProm.getColValue("nome", n));
	}
	
	/**
	 * The new table is inserted at position 0 so its list index matches row 0. Both parameter
	 * updates run only after it is in the list.
	 */
	void adicionar_lider() {
		numerar(0);
		Frame_FSELista FSELista = (Frame_FSELista)fmeApp.Paginas.getPage("FSELista");
		Frame_FSE_CP FSECP = FSELista.nova_pagina("1 - ", 0);
		CBTabela_FSE_CP  fse_cp = new CBTabela_FSE_CP(FSECP,	0);
		Lista_FSE_CP.insertElementAt(fse_cp, 0);
		CBData.Params.on_update("ano_ref_proj");
		CBData.Params.on_update("ano_cand");
	}
	/**
	 * Co-promoter n gets a tab titled "(n+2) - " at index n+1. For example, n = 1 gives "3 - " at
	 * tab 2, with its table inserted at list position 2.
	 */
	void adicionar_copromotor2(int n) {
		Frame_FSELista FSELista = (Frame_FSELista)fmeApp.Paginas.getPage("FSELista");
		Frame_FSE_CP  FSE_CP = FSELista.nova_pagina((n+2)+" - ", n+1);
		CBTabela_FSE_CP  fse_cp = new CBTabela_FSE_CP(FSE_CP,	n+1);
		Lista_FSE_CP.insertElementAt(fse_cp, n+1);
		CBData.Params.on_update("ano_ref_proj");
		CBData.Params.on_update("ano_cand");
	}
	/**
	 * Here n is the row and tab index, not the co-promoter index used in adicionar_copromotor2.
	 * Only the list entry and the tab are removed, at the same index.
	 */
	void del_coop2(int n) {
		Lista_FSE_CP.remove(n);
		Frame_FSELista FSELista = (Frame_FSELista)fmeApp.Paginas.getPage("FSELista");
		FSELista.jTabbedPane.removeTabAt(n);
	}

	/**
	 * Overwrites column nCol with 1, 2, 3 … in row order, whatever it held before.
	 */
	@Override void numerar(int nCol) {
		int n = 1;
		for(int i=0; i<dados.size(); i++){
			String data[] = dados.elementAt(i);
			data[nCol] = Integer.toString(n++);
		}
	}
	
	/**
	 * Edits in this table trigger nothing further.
	 */
	@Override void on_update(String colname, int nRow, String v) {
	}
	/**
	 * A negative index means no row, so nothing is selected. Otherwise the tab with the same index
	 * is shown too, which relies on rows and tabs staying aligned.
	 */
	@Override void on_row(int i) {
		if(i<0) return;
		ListSelectionModel rsm = P.getJTable_CoProm().getSelectionModel();
		rsm.setSelectionInterval(i, i);
		Frame_FSELista FSELista = (Frame_FSELista)fmeApp.Paginas.getPage("FSELista");
		FSELista.jTabbedPane.setSelectedIndex(i);
	}

	/**
	 * The loop starts at column 1, so the ordinal in column 0 is kept.
	 */
	@Override void clearRow(int i) {
		for(int j=1; j<cols.length; j++){
			dados.elementAt(i)[j] = "";
			if(dados.elementAt(i)[j]==null) dados.elementAt(i)[j] = "";
			on_update(cols[j].col_tag, i, "");
		}
	}
	public void Clear() {
		// The import counter goes back to -1, so the first Reg of the next import maps to entity
		// 0.
		xml_n_cpromotores = -1;
		// super.Clear goes back to the two starting rows: the leader and the first co-promoter.
		super.Clear();
		handler.j.revalidate();
		handler.j.repaint();
	}

	/**
	 * Rows after n get a 1-based tab_index. For example, n = 1 sets rows 2 and 3 to 3 and 4. The
	 * list must hold at least as many entries as dados.
	 */
	void upd_tab_index(int n) {
		for(int i=n+1; i<dados.size(); i++) {
			CBTabela_FSE_CP  fse_cp = Lista_FSE_CP.elementAt(i);
			fse_cp.tab_index = i+1;
		}
	}
    /**
     * Each tab gets "i+1 - nif" as title and tooltip. Only tabs whose component is a JPanel also
     * get the NIF and name copied into the text fields of any Frame_FSE_CP inside.
     */
    void upd_tab_labels() {
		for(int i=0; i<dados.size(); i++) {
			String nif = getColValue("nif",i);
			String design = getColValue("nome",i);
			Frame_FSELista FSELista = (Frame_FSELista)fmeApp.Paginas.getPage("FSELista");
			FSELista.jTabbedPane.setTitleAt(i, (i+1) + " - " + nif);
			FSELista.jTabbedPane.setToolTipTextAt(i, (i+1) + " - " + nif);
			if(!(FSELista.jTabbedPane.getComponentAt(i) instanceof JPanel)) continue;
			JPanel p = (JPanel)FSELista.jTabbedPane.getComponentAt(i);
			for(Component c: p.getComponents()) {
				if(c instanceof Frame_FSE_CP) {
					((Frame_FSE_CP)c).getJTextField_FSE_CPNIF().setText(nif);
					((Frame_FSE_CP)c).getJTextField_FSE_CPDesign().setText(design);
				}
			}
		}
	}

	
	/**
	 * Each row's output is the XML of its own per-entity table, wrapped in FSE_CP.
	 */
	@Override String xmlPrintInternal(int row) {
		String xml = "";
		xml += "<FSE_CP>\n";
		xml += Lista_FSE_CP.elementAt(row).xmlPrint();
		xml += "</FSE_CP>\n";
		return xml;
	}
	
	// ==============================================================================
	//                             - - - Importar XML - - -
	// ==============================================================================
	
	static int xml_n_cpromotores = -1;
	
	/**
	 * The counter is static, so it is shared by every instance and survives until Clear. Each Reg
	 * moves it up by one, and idx_xml is raised to at least its value. For example, with two rows,
	 * the third Reg makes the counter 2, which needs three rows, so a row is added.
	 */
	@Override public void xmlBegin(String path) {
		if(path.endsWith("/"+tag+"/Reg")){
			xml_n_cpromotores++;
			if(idx_xml<xml_n_cpromotores) idx_xml = xml_n_cpromotores;
			// add a row when the imported entity does not exist yet
			if(dados.size() < (xml_n_cpromotores + 1)) on_add_row();
		}
	}

	/**
	 * Each row's ordinal is the key for summing ListaAccoes over column "coprom". The summed
	 * column comes from rows_calc, and rows without one are skipped. A sum of zero or less is
	 * stored as "". on_update is called explicitly so the per-entity table reacts to the new
	 * value.
	 */
	public void calc_fse() {
		for(int i=0; i<dados.size(); i++) {
			String coprom = getColValue("n_ordem", i);
			CBTabela_FSE_CP fse_cp = Lista_FSE_CP.elementAt(i);
			for (int r=0; r<fse_cp.dados.size(); r++) {
				if(fse_cp.rows_calc[r].isEmpty()) continue;
				double calc = CBData.ListaAccoes.getColSum("coprom", coprom, fse_cp.rows_calc[r]);
				fse_cp.setColValue("val_calc", r, calc > 0 ? calc + "" : "");
				fse_cp.on_update("val_calc", r, calc > 0 ? calc + "" : "");
			}
		}
	}
	
	@Override public XMLDataHandler getHandler(String path) {
		// Nested FSE_CP data goes to the entity chosen by the last Reg seen, so xmlBegin must have
		// counted that Reg first. Other paths get no handler.
		if(path.endsWith("/FSE_CP"))		return Lista_FSE_CP.elementAt(xml_n_cpromotores);
		return null;
	}
}
