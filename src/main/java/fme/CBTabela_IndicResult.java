/*
 * Shows the result indicators on the "Indic" page, with two rows when the configured tipologia is
 * "62" and three otherwise. When convite is "S", the units show "%" and the rows use percentage
 * validators, otherwise whole numbers. The constructor builds the model, handler and per-row
 * validators. Clear fills numbers, descriptions and units and resizes the page panels only on its
 * first call. validar checks for incomplete rows and, outside tipologia 62, also runs the IndicTxt
 * checks.
 */
package fme;

class CBTabela_IndicResult extends CBTabela
{
   public String getPagina()
   {
      return "Indic";
   }
   Frame_Indic P;
   
	/**
	 * Field initialisers run before the constructor body, so n_rows is ready for init_dados. A
	 * missing "tipologia" key makes this cast-and-equals throw a NullPointerException.
	 */
	boolean tip_62=((String)CParseConfig.hconfig.get("tipologia")).equals("62");
	/**
	 * The null check makes a missing convite setting count as false.
	 */
	boolean convite = CParseConfig.hconfig.get("convite") != null 
			&& ((String)CParseConfig.hconfig.get("convite")).equals("S");
	/**
	 * For example, tipologia "62" gives 2 rows and any other value gives 3.
	 */
	int n_rows=tip_62 ? 2 : 3;
	
// get the page and configure the table
   CBTabela_IndicResult()
   {
		tag="IndicResult";
      
		P=(Frame_Indic) fmeApp.Paginas.getPage("Indic");
				
		if (P==null)return;

		started=true;
		cols=new CHTabColModel[5];
		cols[0]=new CHTabColModel("indicador", "Nº", true, false, true, null);
		cols[1]=new CHTabColModel("indicador_d", "Indicador", false, false, true, null);
		cols[2]=new CHTabColModel("unidade", "Unidade", false, false, true, null);
		cols[3]=new CHTabColModel("pre_op", "Pré-Operação", true, true, true, null);
		cols[4]=new CHTabColModel("pos_op", "Pós-Operação", true, true, true, null);


		System.out.println("tipologia_62 "+tip_62); 
   
		init_dados(n_rows);

		init_handler(new CHTabQuadro(), P.getJTable_IndicResult());
		P.getJTable_IndicResult().addKeyListener(new TableKeyListener(this));
	
		handler.width=P.getJScrollPane_IndicResult().getWidth()-2;
		handler.set_col_text(0, 0.04, "C");
		handler.set_col_text(1, 0.552, null);
		handler.set_col_text(2, 0.11, "C");
		handler.set_col_text(3, 0.15, "R");
		handler.set_col_text(4, 0.15, "R");
		
    	((CHTabQuadro)handler).start_rows();
        ((CHTabQuadro)handler).row_vld[0]=convite ? CFLib.VLD_PERC_0 : CFLib.VLD_NUM_0;
        ((CHTabQuadro)handler).row_vld[1]=convite ? CFLib.VLD_PERC_0 : CFLib.VLD_NUM_0;
        // The third validator is set only when the third row exists.
        if(!tip_62)
        	((CHTabQuadro)handler).row_vld[2]=convite ? CFLib.VLD_PERC_0 : CFLib.VLD_NUM_0;
		
		keyCol=0;
   }
  
  	/**
  	 * Clear can run more than once, but the panels are repainted only on the first call.
  	 */
  	boolean first=true;
	public void Clear()
   	{
	  	super.Clear();
	 	int height=0;
	 	
    	String[] lista_d=null, lista_u=null;

		for(int i=0; i< dados.size(); i++)
				dados.elementAt(i)[0]=""+(i+1);
 		
 	  	lista_d=new String[n_rows];
 	 	lista_d[0]="<html>Indivíduos que preenchem e enviam pela Internet impressos ou formulários oficiais,<br>no âmbito dos resultados da operação</html>";
 	 	// This text is kept for tipologia 62; otherwise row 1 is overwritten below and row 2 is
 	 	// added.
 	 	lista_d[1]="<html>Empresas com 10 e mais pessoas ao serviço que utilizaram a Internet para<br>interagir com organismos, entidades e autoridades públicas, no total de empresas com 10 e mais pessoas</html>";

 	  	lista_u=new String[n_rows];
 	 	lista_u[0]=convite ? "%" : "Nº";
 	  	lista_u[1]=convite ? "%" : "Nº";
        
      	if (!tip_62)
      	{
 	 	lista_d[1]="<html>Trabalhadores em funções públicas que se consideram mais aptos após a<br>frequência de formação</html>";
 	 	lista_d[2]="<html>Empresas que utilizam a Internet para interagir com organismos, entidades e<br>autoridades públicas, no âmbito dos resultados da operação</html>";
 	 	
 	  	lista_u[2]= convite ? "%" : "Nº";
      	}
      
 	  	for(int i=0; i< n_rows; i++)
			{
			dados.elementAt(i)[0]=""+(i+1);
			dados.elementAt(i)[1]=lista_d[i];
			dados.elementAt(i)[2]=lista_u[i];
			// Row height comes from the count of "<br>" tags, as in the realisation table: 24
			// pixels with no break, otherwise 18 plus 15 per break.
			int lines=(lista_d[i].length()-lista_d[i].replace("<br>", "").length())/4;
			int h= lines==0 ? 24 : 18+(lines*15);
			P.getJTable_IndicResult().setRowHeight(i, h);
			height+=h;
			}
 	  	if(first)
 	  		P.repaint_panels_result(n_rows, height, tip_62);
 	  	first=false;
 	  	return;
   }
   
   /**
    * Editability depends only on the column, so the pre- and post-operation cells are editable in
    * every row.
    */
   boolean isCellEditable(int i, int j)
   {
      return cols[j].editable;
   }
   
   CHValid_Grp validar(CHValid_Grp err_list)
   {
   // montar erros
      if (err_list==null)
         err_list=new CHValid_Grp(this, "Indicadores de resultados");

	// ciclar linhas da tabela
      for (int j=0; j<dados.size(); j++)
      {
		// verificar linhas incompletas
         String mask="-RRRRR";
         if (j==10)continue;
         TabError e[]=isIncompletAll(j,  mask);
         if(e!=null)
         {
            for(int ii=0; ii< e.length; ii++)
               err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
            continue;
         }
      }
      // The IndicTxt validation adds its messages to the same list, and only for non-62
      // tipologias.
      if(!tip_62) CBData.IndicTxt.validar_0(err_list);
      
      return err_list;
   }
   
   String on_xml(String tag, int row, String v)
   {
      String s="";
      
   // add description and unit next to the indicator tag
      if (tag.equals("indicador"))
      {
         s+=_lib.xml_encode("indicador_d", getColValue("indicador_d",row));
         s+=_lib.xml_encode("unidade", getColValue("unidade",row));
      }
      
      return s;
   }
}
