/*
 * Keeps a list of measures on the Proj_1 page as an id column plus a description column, edited
 * through a combo on the id. Each side is filled from the other through CTabelas.MedidasSimplex.
 * When the id is written to XML, the description goes with it.
 */
package fme;

class CBTabela_MedidasSimplex extends CBTabela {
	@Override public String getPagina() { return "Proj_1"; }
	Frame_Proj_1 P;

	public SteppedComboBox cboSubproj = null;
	
    CBTabela_MedidasSimplex() {
		P = (Frame_Proj_1)fmeApp.Paginas.getPage(getPagina());
		if(P==null) return;
		started = true;
		
		tag             = "MedidasSimplex";
		force_xml		= true;
		
		cols = new CHTabColModel[2];
		cols[0] = new CHTabColModel("m_simplex"		, "Medida (id)"						, true,	true,	true,	null	);
		cols[1] = new CHTabColModel("m_simplex_d"	, "Medida"							, false,false,  true, 	null	);
		
        init_dados(5);
		init_handler(P.getJTable_MedidasSimplex());
		
		P.getJTable_MedidasSimplex().addKeyListener(new TableKeyListener(this));

		handler.width = P.getJScrollPane_MedidasSimplex().getWidth()-2;

		handler.set_col_comboD(0	,0.10	,"C", CTabelas.MedidasSimplex	,0,450);
		handler.set_col(1			,0.85	,null);
    }
    
	/**
	 * A description is looked up from column 1 to column 0 to get its id, and an id from column 0
	 * to column 1. An empty value clears the paired column.
	 */
	@Override void on_update(String colname, int nRow, String v) {
		if(colname.equals("m_simplex_d")) {
			String m_simplex = "";
			if(v.length() > 0) m_simplex = CTabelas.MedidasSimplex.lookup(1, v, 0);			
			setColValue("m_simplex", nRow, m_simplex);
		}
		if(colname.equals("m_simplex")) {
			String m_simplex_d = "";
			if(v.length() > 0) m_simplex_d = CTabelas.MedidasSimplex.lookup(0, v, 1);			
			setColValue("m_simplex_d", nRow, m_simplex_d);
		}
	}
	
	/**
	 * Adds the description element after the id element; other tags add nothing.
	 */
	@Override String on_xml(String tag, int row, String v){
		String s = "";
		if (tag.equals("m_simplex"))  		s += _lib.xml_encode("m_simplex_d"		,getColValue("m_simplex_d", row));
		return s;
	}
}
