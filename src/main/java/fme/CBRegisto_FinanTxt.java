/*
 * Binds the financing sources description to a single text field and shows a remaining-character
 * counter against limite. It checks that the text is present and no longer than the limit, and
 * registers nothing if the page is not found.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_FinanTxt extends CBRegisto{
	Frame_Financ P;
	public String getPagina(){  return "Financ";  }
	
	int limite=1000;
	
	CBRegisto_FinanTxt(){
		tag="TxtFinanc";
		
		P=(Frame_Financ)fmeApp.Paginas.getPage("Financ");  // Define os componentes desta página;
		if( P==null )  // se a página não for carregada, não adianta continuar;
			return;
		started=true;

		Campos.add(new CHCampo_TextArea("texto",P.getJTextArea_Fundam(),this));
	}

	// actualiza o contador de caracteres restantes do texto;
	void on_update( String tag ){
		CHCampo chc=getByName( "texto" );
		if( chc instanceof CHCampo_TextArea ){
			JTextArea jta=((CHCampo_TextArea)chc).jcomp;
			int n=jta.getText().length();
			// For example, 1200 characters shows "-200/1000".
			P.jLabel_Fundam_Count.setText((limite-n)+"/"+limite);
		}
	}
	
	CHValid_Grp validar( CHValid_Grp err_list ){
		if( err_list==null )
			err_list=new CHValid_Grp(this,"Descrição das Fontes de Financiamento");
		this.extract();
		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		
		if( this.getByName("texto").isEmpty() )
			err_list.add_msg(new CHValid_Msg("texto","%o"));
		// Empty text is reported only by the preceding check.
		if( !this.getByName("texto").isEmpty() && this.getByName("texto").v.length()>limite )
			err_list.add_msg(new CHValid_Msg("texto",erro));

		return err_list;
	}

}
