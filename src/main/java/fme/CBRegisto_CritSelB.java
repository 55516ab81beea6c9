/*
 * Holds the three answers of section B of the selection criteria, bound to the text areas of the
 * CriteriosSelecaoB page, each paired with a remaining-character label. on_update recomputes one
 * label from its field's current text, and after_open runs it for all three so loaded data is
 * reflected. validar reports each empty answer under its criterion title and each answer longer
 * than limite.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_CritSelB extends CBRegisto {   // critérios Seleção da Operação
@Override
public String getPagina() {return "CriteriosSelecaoB";};
Frame_CriteriosSelecaoB P=null;
/**
 * Shared length limit for the three answers, used by the labels and by validar.
 */
int limite = 3000;
//--------------------------------------------------------------------------------------------------------------
CBRegisto_CritSelB(){
 P = (Frame_CriteriosSelecaoB) fmeApp.Paginas.getPage("CriteriosSelecaoB");
 // Without the page nothing is bound and started stays unset.
 if(P==null) return;
 initialize();
}
//--------------------------------------------------------------------------------------------------------------
 void initialize(){
  tag="CritSelB";
  started=true;
  Campos.add(new CHCampo_TextArea("texto_1" ,P.jTextArea_Txt_1,this));
  Campos.add(new CHCampo_TextArea("texto_2" ,P.jTextArea_Txt_2,this));
  Campos.add(new CHCampo_TextArea("texto_3" ,P.jTextArea_Txt_3,this));
 }
// ==========================================================================================================
 void after_open() { // atualiza os contadores de caracteres
  // Each field goes through on_update once so the labels show the loaded text's remaining count.
  on_update("texto_1");
  on_update("texto_2");
  on_update("texto_3");
 }
// ==========================================================================================================
 @Override
 void on_update(String tag){
  // The tag chooses which label to set; a field that is not a text area is ignored. For example
  // 3,120 characters gives "-120/3000".
  CHCampo chc=getByName(tag);
  if(chc instanceof CHCampo_TextArea) {
   JTextArea jta=((CHCampo_TextArea)chc).jcomp;
   int n=jta.getText().length();
   if(tag.equals("texto_1")) P.jLabel_Count_1.setText((limite-n)+"/"+limite);
   if(tag.equals("texto_2")) P.jLabel_Count_2.setText((limite-n)+"/"+limite);
   if(tag.equals("texto_3")) P.jLabel_Count_3.setText((limite-n)+"/"+limite);
  }
 }
// ==========================================================================================================
CHValid_Grp validar(CHValid_Grp err_list){
 String tit="B. Impacto da Operação";
 if(err_list==null) err_list = new CHValid_Grp(this,tit);
 extract();
 String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
 // Each answer is checked the same way: empty gives the "%o" message with its criterion title,
 // otherwise more than 3000 characters gives the length message; exactly 3000 passes.
 if(getByName("texto_1").isEmpty()) err_list.add_msg(new CHValid_Msg("texto_1","B1. Contributo da operação para os Indicadores de Resultado do PO...  - %o"));
 if(!getByName("texto_1").isEmpty())
   if(getByName("texto_1").v.length() > limite) err_list.add_msg(new CHValid_Msg("texto_1",erro));
 if(getByName("texto_2").isEmpty()) err_list.add_msg(new CHValid_Msg("texto_2","B2. Contributo para a integração de serviços públicos e para as estratégias e objetivos... - %o"));
 if(!getByName("texto_2").isEmpty())
   if(getByName("texto_2").v.length() > limite) err_list.add_msg(new CHValid_Msg("texto_2",erro));
 if(getByName("texto_3").isEmpty()) err_list.add_msg(new CHValid_Msg("texto_3","B3. Contributo para a melhoria da prestação do serviço aos cidadãos e às empresas - %o"));
 if(!getByName("texto_3").isEmpty())
   if(getByName("texto_3").v.length() > limite) err_list.add_msg(new CHValid_Msg("texto_3",erro));
 //--------------------------------------------------------------------------------------------------------------
 return err_list;
}
//========================================================================================================== 
}
