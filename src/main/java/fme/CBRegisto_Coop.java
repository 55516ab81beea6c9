/*
 * Handles the co-promotion page: a declaration checkbox whose only value is "S", and a reasoning
 * text area with a remaining-character counter. Both depend on the "ambito" value in
 * CBData.Params. validar_1 and validar_2 each require their field when ambito is "2" and report a
 * filled one otherwise, and validar_2 also enforces the length limit.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Coop extends CBRegisto {
@Override
public String getPagina() {return "ListaCoProm";};
Frame_ListaCoProm P=null;
int limite = 10000;
//==========================================================================================================
 CBRegisto_Coop(){
  tag = "Coop";   // Campo: declaracao, fundamento
  P   = (Frame_ListaCoProm) fmeApp.Paginas.getPage("ListaCoProm");
  // Without the page the record stays unstarted with no fields.
  if(P==null) return;
  started = true;
  // With "S" as the only value, the declaration reads either "S" or empty.
  String[] opt_v={"S"};
  CHCampo_Opt opt=new CHCampo_Opt("declaracao",opt_v,this);
  opt.addComponent(P.getJCheckBox_Declaracao());
  opt.dummy=P.jCheckBox_DeclaracaoClear;
  Campos.add(opt);
  Campos.add(new CHCampo_TextArea("fundamento"   ,P.getJTextArea_Fundam(),this));
 }
//========================================================================================================== 
CHValid_Grp validar_1(CHValid_Grp err_list){
 if(err_list==null) err_list = new CHValid_Grp(this,"Comprometo-me a verificar que cada beneficiário participante...");
 extract();
 // A ticked declaration outside ambito "2" is reported under the key "empty" rather than the field
 // name.
 if(getByName("declaracao").v.equals("S") && !CBData.Params.getByName("ambito").v.equals("2")) err_list.add_msg(new CHValid_Msg("empty","Neste Caso Não Preenche"));
 else if(getByName("declaracao").isEmpty() && CBData.Params.getByName("ambito").v.equals("2")) err_list.add_msg(new CHValid_Msg("declaracao","%o"));
 return err_list;
}
//========================================================================================================== 
CHValid_Grp validar_2(CHValid_Grp err_list){
 if(err_list==null) err_list = new CHValid_Grp(this,"Fatores que induziram a opção pela modalidade de operação em copromoção");
 extract();
 String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
 if(!getByName("fundamento").isEmpty() && !CBData.Params.getByName("ambito").v.equals("2")) err_list.add_msg(new CHValid_Msg("empty","Neste Caso Não Preenche"));
 else if(getByName("fundamento").isEmpty() && CBData.Params.getByName("ambito").v.equals("2")) err_list.add_msg(new CHValid_Msg("fundamento","%o"));
 // The length check runs whatever the ambito, so an over-long text outside ambito "2" gets two
 // messages.
 if(!getByName("fundamento").isEmpty())
 if(getByName("fundamento").v.length() > limite) err_list.add_msg(new CHValid_Msg("fundamento",erro));
 //--------------------------------------------------------------------------------------------------------------
 return err_list;
}
//========================================================================================================== 
@Override
void on_update(String tag){
 // Only the reasoning field has a counter; 10,200 characters shows "-200/10000".
 if(!tag.equals("fundamento")) return;
 CHCampo chc=getByName(tag);
 if(chc instanceof CHCampo_TextArea) {
  JTextArea jta=((CHCampo_TextArea)chc).jcomp;
  int n=jta.getText().length();
  P.jLabel_Fundam_Count.setText((limite-n)+"/"+limite);
 }
}
//========================================================================================================== 
}
