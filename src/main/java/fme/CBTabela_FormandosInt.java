/*
 * Builds and drives the table of internal trainees and profiles on the "Formandos" page. The
 * constructor looks up the page and calls initialize only when the page exists. initialize defines
 * nine columns, binds the page's JTable, sets column widths and combo editors, and sets started
 * last. on_update derives the hourly cost and keeps the disabled/disadvantaged id and description
 * columns mirrored. validar reports incomplete rows only after started is set.
 */
package fme;

class CBTabela_FormandosInt extends CBTabela
{
   public String getPagina()
   {
      return "Formandos";
   }

   Frame_Formandos P;
   
   int limite=9000;
   
// get the page and initialize the table
   CBTabela_FormandosInt()
   {
      
		P=(Frame_Formandos) fmeApp.Paginas.getPage("Formandos");
		// Without the page the table gets no columns and started stays false, so validar later
		// returns an empty error list.
		if (P==null)return;
      
      initialize();
   }                                

// initialize table
   void initialize()
   {
      tag="FormandosInt";   
      
      cols=new CHTabColModel[9];
      cols[0]=new CHTabColModel("n_ordem", "Nº", true, false, true, null);
      cols[1]=new CHTabColModel("design", "Designação", true, true, true, null);
      cols[2]=new CHTabColModel("rbm", "RBM", true, true, true, CFLib.VLD_VALOR);
      cols[3]=new CHTabColModel("n_prest","Nº<br>Prestações<br>Anuais", true, true, true, CFLib.VLD_PREST_ANUAL);
      cols[4]=new CHTabColModel("n_horas","Nº<br>Horas<br>Semanais", true, true, true, CFLib.VLD_HORAS_SEMANA);
      cols[5]=new CHTabColModel("custo_hora","Custo/Hora", true, false, true,CFLib.VLD_VALOR);
      // Column 6 keeps the SimNao id and column 7 its visible description; on_update copies each
      // one into the other.
      cols[6]=new CHTabColModel("desfavorecido","c/ deficiência<br>ou desfavo-<br>recidos (id)", true, true, false, null);
      cols[7]=new CHTabColModel("desfavorecido_d","c/ deficiência<br>ou desfavo-<br>recidos", false, true, true, null);
      cols[8]=new CHTabColModel("nivel","Nível", true, true, true, null);

   // initialize rows
      init_dados(6);
      init_handler(P.getJTable_FormandosInt());
		P.getJTable_FormandosInt().addKeyListener(new TableKeyListener(this));

      // The width fractions passed to the set_col calls below add up to 0.975 of this scroll pane
      // width.
      handler.width=P.getJScrollPane_FormandosInt().getWidth();

      // The empty first entry lets the level be left blank.
      String nivel[]={"", "1", "2","3","4","5","6","7","8"};
      handler.set_col_text(0, 0.065, "C");
      handler.set_col_text(1, 0.32, null);
      handler.set_col_text(2, 0.10, "R");
      handler.set_col_text(3, 0.11, "R");
      handler.set_col_text(4, 0.10, "R");
      handler.set_col_text(5, 0.10, "R");
      handler.set_col_comboS(7, 0.12, "C", CTabelas.SimNao, 1, 0);
      handler.set_col_comboL(8, 0.06, "C", nivel, 1, 0);

      started=true;
   }
   
	void on_update(String colname,int nRow,String v)
	{
		// Column 0 is renumbered on every edit, whatever column changed.
		numerar(0);
		if (colname.matches("rbm|n_prest|n_horas"))
		{
			double rbm=_lib.to_double(getColValue("rbm", nRow));
			double n_prest=_lib.to_double(getColValue("n_prest", nRow));
			double n_horas=_lib.to_double(getColValue("n_horas", nRow));
			double custo_hora=0;
			if (n_horas>0)
				custo_hora=_lib.round((rbm*n_prest)/(48*n_horas));
			setColValue("custo_hora", nRow, custo_hora>0 ? ""+custo_hora : "");
		}
		if (colname.equals("desfavorecido_d"))
		{
			String desfavorecido="";
			if (v.length()>0)
				desfavorecido=CTabelas.SimNao.lookup(1 , v, 0);
			setColValue("desfavorecido", nRow, desfavorecido);
		}
		if (colname.equals("desfavorecido"))
		{
			String desfavorecido_d="";
			if (v.length()>0)
				desfavorecido_d=CTabelas.SimNao.lookup(0 , v, 1);
			setColValue("desfavorecido_d", nRow, desfavorecido_d);
		}
	}

   String on_xml(String tag, int row, String v)
   {
      String s="";
      
   // add the description next to the id tag
      if (tag.equals("desfavorecido"))
      	s+=_lib.xml_encode("desfavorecido_d", getColValue("desfavorecido_d",row));

      return s;
   }

   CHValid_Grp validar(CHValid_Grp err_list)
   {
		String titulo="Lista de Formandos Internos/Perfis";
	   
	// instancia manager de lista de erros
      if (err_list==null)
         err_list=new CHValid_Grp(this, titulo);
      
	// ciclar linhas da tabela
		if(!started) return err_list;
		for(int i=0; i< dados.size(); i++)
		{
		// verificar linhas incompletas
			StringBuffer mask=new StringBuffer("-RRRRR-RR");
			TabError e[]=isIncompletAll(i,  mask.toString());
			if(e!=null)
			{
				for(int ii=0; ii< e.length; ii++)
					err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}
	                                                     
   
      return err_list;
   }
   

}
