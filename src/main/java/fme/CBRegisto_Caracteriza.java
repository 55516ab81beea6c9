/*
 * Binds one free-text area on the ActLista page as the "texto" field, keeps a remaining-character
 * label in step with it, and checks its presence and length when validated. The no-argument
 * constructor looks the page up and leaves the record unstarted with no fields if it is absent;
 * the other constructor takes the page directly. In both, initialize must run after PAG is set,
 * because it reads the text area from the page.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Caracteriza extends CBRegisto {
@Override
public String getPagina() {return "ActLista";};
Frame_ActLista PAG = null;
/**
 * Maximum text length, used by the counter label, the error message and the length check.
 */
int limite = 10000;
//==========================================================================================================
 CBRegisto_Caracteriza(){
  tag = "Caracteriza"; 
  PAG = (Frame_ActLista) fmeApp.Paginas.getPage("ActLista");
  // Without the page there is no text area to bind, so initialize is skipped and no fields are
  // added.
  if(PAG==null) return;
  initialize();
 }   
//========================================================================================================== 
  CBRegisto_Caracteriza(Frame_ActLista pagina) {
  tag = "Caracteriza";
  PAG = pagina;
  initialize();
 }
//==========================================================================================================
void initialize() {
  started = true;
  Campos.add(new CHCampo_TextArea("texto"  ,PAG.getJTextArea_Caracteriza(),this));
 }
//========================================================================================================== 
@Override
void on_update(String tag){
 // Only a text-area field updates the label, showing remaining/limit; for example 9,950 characters
 // gives "50/10000", and text over the limit gives a negative remainder such as "-5/10000".
 CHCampo chc=getByName(tag);
 if(chc instanceof CHCampo_TextArea) {
  JTextArea jta=((CHCampo_TextArea)chc).jcomp;
  int n=jta.getText().length();
  PAG.jLabel_Caracteriza_Count.setText((limite-n)+"/"+limite);
 }
 
}
//========================================================================================================== 
 @Override
 String on_xml(String tag) {
  // This record adds no XML of its own.
  return "";
 }
//========================================================================================================== 
CHValid_Grp validar(CHValid_Grp err_list){
 if(err_list==null) err_list = new CHValid_Grp(this,"Articulação entre as Atividades da Operação");
 // extract runs before any field value is read by the checks below.
 extract();
 String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
 // An empty text gets the "%o" message and a non-empty one is checked only for length, so at most
 // one message is added; exactly 10000 characters passes.
 if(getByName("texto").isEmpty()) err_list.add_msg(new CHValid_Msg("texto","%o"));
 if(!getByName("texto").isEmpty())
 if(getByName("texto").v.length() > limite) err_list.add_msg(new CHValid_Msg("texto",erro));
 //--------------------------------------------------------------------------------------------------------------
 return err_list;
}
//========================================================================================================== 
}
