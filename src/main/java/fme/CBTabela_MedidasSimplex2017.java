/*
 * Works like the MedidasSimplex table, but uses its own JTable and scroll pane on Proj_1 and the
 * CTabelas.MedidasSimplex2017 list. The id and description columns are kept paired through that
 * list, and XML output of the id carries the description along.
 */
package fme;

class CBTabela_MedidasSimplex2017 extends CBTabela {
	@Override public String getPagina() { return "Proj_1"; }
	Frame_Proj_1 P;

	public SteppedComboBox cboSubproj = null;
	
    CBTabela_MedidasSimplex2017() {
		P = (Frame_Proj_1)fmeApp.Paginas.getPage(getPagina());
		if(P==null) return;
		started = true;
		
		tag             = "MedidasSimplex2017";
		force_xml		= true;
		
		cols = new CHTabColModel[2];
		cols[0] = new CHTabColModel("m_simplex"		, "Medida (id)"						, true,	true,	true,	null	);
		cols[1] = new CHTabColModel("m_simplex_d"	, "Medida"							, false,false,  true, 	null	);
		
        init_dados(5);
		init_handler(P.getJTable_MedidasSimplex2017());
		
		P.getJTable_MedidasSimplex2017().addKeyListener(new TableKeyListener(this));

		handler.width = P.getJScrollPane_MedidasSimplex2017().getWidth()-2;

		handler.set_col_comboD(0	,0.10	,"C", CTabelas.MedidasSimplex2017	,0,450);
		handler.set_col(1			,0.85	,null);
    }
    
	/**
	 * Each edited side sets the other: description to id by lookup(1, v, 0), id to description by
	 * lookup(0, v, 1). An empty value yields an empty partner.
	 */
	@Override void on_update(String colname, int nRow, String v) {
		if(colname.equals("m_simplex_d")) {
			String m_simplex = "";
			if(v.length() > 0) m_simplex = CTabelas.MedidasSimplex2017.lookup(1, v, 0);			
			setColValue("m_simplex", nRow, m_simplex);
		}
		if(colname.equals("m_simplex")) {
			String m_simplex_d = "";
			if(v.length() > 0) m_simplex_d = CTabelas.MedidasSimplex2017.lookup(0, v, 1);			
			setColValue("m_simplex_d", nRow, m_simplex_d);
		}
	}
	
	/**
	 * Only the id tag adds the description element.
	 */
	@Override String on_xml(String tag, int row, String v){
		String s = "";
		if (tag.equals("m_simplex"))  		s += _lib.xml_encode("m_simplex_d"		,getColValue("m_simplex_d", row));
		return s;
	}
}
