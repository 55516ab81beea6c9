/*
 * Binds a page's four S/N questions and a free-text justification to named fields. It shows how
 * many characters remain before the limit and checks that all five are filled and that the text
 * stays within the limit. The constructor registers nothing if the page is not found.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_DomPT2020 extends CBRegisto{
	Frame_DomPT2020 P;
	public String getPagina(){  return "DomPT2020";  }
	
	/**
	 * limite drives both the counter label and the validation message, so changing it changes
	 * both.
	 */
	int limite=2000;
	
	CBRegisto_DomPT2020(){
		tag="DomPT2020";
		
		P=(Frame_DomPT2020)fmeApp.Paginas.getPage("DomPT2020");  // Define os componentes desta página;
		if( P==null )  // se a página não for carregada, não adianta continuar;
			return;
		started=true;

		String[] sn={"S","N"};

		CHCampo_Opt dom_1=new CHCampo_Opt("dom_01",sn,this);
		dom_1.addComponent(P.getJCheckBox_Dom_1_Sim());
		dom_1.addComponent(P.getJCheckBox_Dom_1_Nao());
		dom_1.dummy = P.jCheckBox_Dom_1_Clear;
		Campos.add( dom_1 );
		CHCampo_Opt dom_2=new CHCampo_Opt("dom_02",sn,this);
		dom_2.addComponent(P.getJCheckBox_Dom_2_Sim());
		dom_2.addComponent(P.getJCheckBox_Dom_2_Nao());
		dom_2.dummy = P.jCheckBox_Dom_2_Clear;
		Campos.add( dom_2 );
		CHCampo_Opt dom_3=new CHCampo_Opt("dom_03",sn,this);
		dom_3.addComponent(P.getJCheckBox_Dom_3_Sim());
		dom_3.addComponent(P.getJCheckBox_Dom_3_Nao());
		dom_3.dummy = P.jCheckBox_Dom_3_Clear;
		Campos.add( dom_3 );
		CHCampo_Opt dom_4=new CHCampo_Opt("dom_04",sn,this);
		dom_4.addComponent(P.getJCheckBox_Dom_4_Sim());
		dom_4.addComponent(P.getJCheckBox_Dom_4_Nao());
		dom_4.dummy = P.jCheckBox_Dom_4_Clear;
		Campos.add( dom_4 );
		
		Campos.add(new CHCampo_TextArea("texto",P.getJTextArea_Fundamenta(),this));
	}

	// actualiza o contador de caracteres restantes do texto;
	void on_update( String tag ){
		// Runs on any field update, whatever the tag. For example, 150 characters shows
		// "1850/2000", and text over the limit shows a negative count. The counter reads the
		// widget directly, while validar reads the extracted value.
		CHCampo chc=getByName( "texto" );
		if( chc instanceof CHCampo_TextArea ){
			JTextArea jta=((CHCampo_TextArea)chc).jcomp;
			int n=jta.getText().length();
			P.jLabel_Count.setText((limite-n)+"/"+limite);
		}
	}
	
	CHValid_Grp validar( CHValid_Grp err_list ){
		if( err_list==null )
			err_list=new CHValid_Grp(this,"Contributo complementar do projeto...");
		this.extract();
		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		
		if( this.getByName("dom_01").isEmpty() )
			err_list.add_msg(new CHValid_Msg("dom_01","1. %o"));
		if( this.getByName("dom_02").isEmpty() )
			err_list.add_msg(new CHValid_Msg("dom_02","2. %o"));
		if( this.getByName("dom_03").isEmpty() )
			err_list.add_msg(new CHValid_Msg("dom_03","3. %o"));
		if( this.getByName("dom_04").isEmpty() )
			err_list.add_msg(new CHValid_Msg("dom_04","4. %o"));
		if( this.getByName("texto").isEmpty() )
			err_list.add_msg(new CHValid_Msg("texto","Justificação - %o"));
		// The length check is skipped for empty text, which already gets its own message, so empty
		// text produces one error only.
		if( !this.getByName("texto").isEmpty() && this.getByName("texto").v.length()>limite )
			err_list.add_msg(new CHValid_Msg("texto",erro));

		return err_list;
	}

}
