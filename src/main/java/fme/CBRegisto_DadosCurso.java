/*
 * Edits one course in detail: its text, combo and text-area fields are bound to the Cursos page,
 * and each change is written into the row of CBData.Cursos chosen by detalhe. on_update2 keeps the
 * description's remaining-character label, using the table's limite rather than a limit of its
 * own.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_DadosCurso extends CBRegisto {  // p/registo cursos
 CBTabela_Cursos tab=null;
 /**
  * Looked up when the field is initialized, before the constructor body runs.
  */
 Frame_Cursos pag=(Frame_Cursos)fmeApp.Paginas.getPage("Cursos");
//==========================================================================================================
CBRegisto_DadosCurso() {
 // Without the page, tab stays null and no fields are added.
 if(pag==null) return;
 started=true;
 tab=CBData.Cursos;
// DADOS CURSO
 Campos.add(new CHCampo_Text ("n_ordem"  ,pag.getJTextField_N()         ,null));
 Campos.add(new CHCampo_Text ("design"   ,pag.getJTextField_Design()     ,null));
 Campos.add(new CHCampo_Combo("nivel"    ,"NiveisCursos",pag.getJComboBox_Nivel(),this));
 Campos.add(new CHCampo_Text ("n_horas"  ,pag.getJTextField_NHLaboral()  ,CFLib.VLD_VALOR_0,this));
 Campos.add(new CHCampo_Text ("n_horas_pos",pag.getJTextField_NHPosLaboral()  ,CFLib.VLD_VALOR_0,this));
 Campos.add(new CHCampo_Combo("area_form","AreasFormacao",pag.getJComboBox_AreaForm(),this));
// INDICADORES FORMAÇÃO/TRANSVERSALIDADE
 Campos.add(new CHCampo_Text ("nh_sala"  ,pag.getJTextField_EmSala()    ,CFLib.VLD_VALOR_0,this));
 Campos.add(new CHCampo_Text ("nh_pct"   ,pag.getJTextField_PCT()       ,CFLib.VLD_VALOR_0,this));
 Campos.add(new CHCampo_Text ("nh_tic"   ,pag.getJTextField_TIC()       ,CFLib.VLD_VALOR_0,this));
 Campos.add(new CHCampo_Text ("nh_samb"  ,pag.getJTextField_SensAmb()   ,CFLib.VLD_VALOR_0,this));
 Campos.add(new CHCampo_Text ("nh_tio"   ,pag.getJTextField_TIO()       ,CFLib.VLD_VALOR_0,this));
// DESCRIÇÃO:
 Campos.add(new CHCampo_TextArea("texto"  ,pag.getJTextArea_Descricao(),this));
// COPROMOTOR:
 Campos.add(new CHCampo_Combo("coprom","Empresas",pag.getJComboBox_Coprom(),this));
}
@Override
void on_update(String tag){
 // Writes only when detalhe indexes an existing row, so -1 or an index past the end is skipped.
 // Any cell edit in progress is stopped first, then the value is stored in the row's column named
 // by the tag and passed to the table's own on_update.
 if(tab.detalhe>=0 && tab.detalhe < tab.dados.size()){
  tab.handler.stop_editing();
  String v=getByName(tag).v;
  tab.setColValue(tag, tab.detalhe, v);
  tab.on_update(tag, tab.detalhe, v);
 }
}
// contador de caracteres da descrição
void on_update2() {
 CHCampo chc=getByName("texto");
 if(chc instanceof CHCampo_TextArea) {
  JTextArea jta=((CHCampo_TextArea)chc).jcomp;
  int n=jta.getText().length();
  // The limit comes from the course table, so the label and the table share it.
  pag.jLabel_Count.setText((tab.limite-n)+"/"+tab.limite);
 }
}


//==========================================================================================================
}
