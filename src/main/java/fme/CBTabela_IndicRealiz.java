/*
 * Shows a fixed list of realisation indicators on the "Indic" page, each with a number,
 * description, unit, and pre- and post-operation values. The constructor defines five columns and
 * attaches a CHTabQuadro handler, which carries per-row validators. Clear rebuilds the rows from
 * the hard-coded list, sizes each row by the number of line breaks in its text, and tells the page
 * the total height. on_xml adds description and unit beside each indicator, and validar requires
 * every cell.
 */
package fme;

class CBTabela_IndicRealiz extends CBTabela
{
   public String getPagina()
   {
      return "Indic";
   }
   
   Frame_Indic P;
	
// get the page and configure the table
   CBTabela_IndicRealiz()
   {
		tag="IndicRealiz";

		P=(Frame_Indic) fmeApp.Paginas.getPage("Indic");
		// If the page is missing, started stays false and no columns or handler are created.
		if (P==null)return;

	// config model
		started=true;
		cols=new CHTabColModel[5];
		cols[0]=new CHTabColModel("indicador", "Nº", true, false, true, null);
		cols[1]=new CHTabColModel("indicador_d", "Indicador", false, false, true, null);
		cols[2]=new CHTabColModel("unidade", "Unidade", false, false, true, null);
		cols[3]=new CHTabColModel("pre_op", "Pré-Operação", true, true, true, CFLib.VLD_NUM_0);
		cols[4]=new CHTabColModel("pos_op", "Pós-Operação", true, true, true, CFLib.VLD_NUM_0);


   // initialize rows
      init_dados(4);

		// CHTabQuadro is the handler type that exposes start_rows and row_vld, which Clear relies
		// on through casts.
		init_handler(new CHTabQuadro(), P.getJTable_IndicRealiz());
		P.getJTable_IndicRealiz().addKeyListener(new TableKeyListener(this));
	
		handler.width=P.getJScrollPane_IndicRealiz().getWidth()-2;
		handler.set_col_text(0, 0.04, "C");
		handler.set_col_text(1, 0.552, null);
		handler.set_col_text(2, 0.11, "C");
		handler.set_col_text(3, 0.15, "R");
		handler.set_col_text(4, 0.15, "R");
		
		// The indicator number in column 0 is used as the row key.
		keyCol=0;
		

   }
   
	public void Clear()
   	{
		// The base Clear runs first, and then the rows are rebuilt so the fixed descriptions
		// survive a reset.
		super.Clear(); 
	 	int height=0;
    
 	  	String[] lista={
 	 	  "<html>Nº de serviços públicos destinados aos cidadãos e/ou empresas objeto de<br>desmaterialização de forma integrada</html>",
 	 	  "<html>Nº de sistemas de informação de apoio a novos modelos de atendimento<br>integrados com outros já existentes nas diferentes áreas setoriais e níveis de administração</html>",
 	 	  "<html>Nº de processos objeto de reengenharia e simplificação, assegurando a<br>integração multissetorial e multinível entre serviços, com vista à promoção de ganhos de eficiência e eficácia na interação da Administração com cidadãos e empresas</html>",
 	 	  "<html>Nº de sistemas de informação que passam a interoperar entre si com a<br>utilização da plataforma de interoperabilidade da AP (iAP)</html>",
 	 	  "<html>Nº de sistemas de informação desenvolvidos ou objeto de alteração com vista<br>a utilização de mecanismos de autenticação de assinatura eletrónica, designadamente a chave móvel digita, o cartão de cidadão e o sistema de certificação de atributos profissionais e empresariais</html>",
 	 	  "<html>Nº de medidas de racionalização, previstas no âmbito do Plano de ação global<br>para as Tecnologias de Informação e Comunicação (TIC) na AP</html>",
 	 	  "<html>Nº de ações prioritárias previstas ao nível europeu para a área da<br>administração eletrónica</html>"
      	};
      
		// Reallocates the rows to the list size (seven), replacing the four rows created in the
		// constructor.
		init_dados(lista.length);

		for(int i=0; i< lista.length; i++)
			{
			dados.elementAt(i)[0]=Integer.toString(i+1);
			dados.elementAt(i)[1]=lista[i];
			dados.elementAt(i)[2]="Nº";
    	  	((CHTabQuadro)handler).start_rows();
       	((CHTabQuadro)handler).row_vld[0]=CFLib.VLD_NUM_0;
			// Removing each "<br>" shortens the text by four characters, so this counts breaks.
			// For example, one break gives 18+15=33 pixels, and none gives 24.
			int lines=(lista[i].length()-lista[i].replace("<br>", "").length())/4;
			int h= lines==0 ? 24 : 18+(lines*15);
			P.getJTable_IndicRealiz().setRowHeight(i, h);
			height+=h;
			}
		// Passes the row count and summed height so the page can resize its panels to fit.
		P.repaint_panels_realiz(lista.length, height);
		
    	return;
   }
   
   void on_update(String colname, int nRow, String v)
   {
   }
   
   CHValid_Grp validar(CHValid_Grp err_list)
   {
   // montar erros
      if (err_list==null)
         err_list=new CHValid_Grp(this, "Indicadores de realização");

	// ciclar linhas da tabela
      for (int j=0; j<dados.size(); j++)
      {
	// verificar linhas incompletas
         String mask="RRRRR";         
         // All five columns are required, including the fixed number, description and unit.
         TabError e[]=isIncompletAll(j,  mask);
         if(e!=null)
         {
            for(int ii=0; ii< e.length; ii++)
               err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
            continue;
         }
      }
      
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
