/*
 * Manages the contact block on the IdProm_1 page: a yes/no option, then address, postal code,
 * district, municipality, phone, fax, email and URL fields. Starting the record registers it on
 * the page as cbd_contacto. Choosing a municipality sets the district from the first two
 * characters of its code, and choosing a district filters the municipality combo through a
 * filterable table. on_xml adds description elements for these two codes. validar requires the
 * details when the option is "S" and rejects filled ones when it is "N".
 */
package fme;

class CBRegisto_Contacto extends CBRegisto{
 @Override
 public String getPagina() {return "IdProm_1";};
 Frame_IdProm_1 P01=null;
 /**
  * Set by the page-based constructor; nothing in this class reads it.
  */
 int tab_index=0;
 /**
  * Each record holds its own filterable municipality table, and its filter persists between
  * district changes until it is set or cleared again.
  */
 CTabelaF2 ConcelhosF2=new CTabelaF2(CTabelas.Concelhos); // tabela filtrável para o combo de concelhos
//=================================================================================================================  
 CBRegisto_Contacto(){
  P01 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
  // With no page there is nothing to bind, so the record stays unstarted and has no fields.
  if(P01==null) return;
  initialize();
 }
//=================================================================================================================  
 CBRegisto_Contacto(Frame_IdProm_1 pagina,int idx) {
  tab_index=idx;
  P01=pagina;
  initialize();
 }
//=================================================================================================================  
 void initialize(){
  tag="Contacto";
  started=true;
  // Makes this record reachable from the page before its fields are built.
  P01.cbd_contacto=this;
// Contacto (via indice de opção)
 CHCampo_Opt opt_c=new CHCampo_Opt("contacto",this);
 // The option values are given in the same order as the two checkboxes added next.
 opt_c.setOptions("S","N");
 opt_c.addComponent(P01.getJCheckBox_CSim());
 opt_c.addComponent(P01.getJCheckBox_CNao());
 opt_c.dummy=P01.jCheckBox_CContactoClear;
 Campos.add(opt_c);
// Demais Campos
 Campos.add(new CHCampo_Text("morada"                ,P01.getJTextField_CMorada()                ,null));
 Campos.add(new CHCampo_Text("localidade"            ,P01.getJTextField_CLocalidade()            ,null));
 // Only postal code and email get a CFLib validator; the other text fields pass null.
 Campos.add(new CHCampo_Text("cod_postal"            ,P01.getJTextField_CCodPostal()             ,CFLib.VLD_COD_POSTAL));
 Campos.add(new CHCampo_Text("cod_postal_loc"        ,P01.getJTextField_CCodPostalLocal()        ,null));
 //----------------------------------------------------------------------------------------------------------------
 Campos.add(new CHCampo_Combo("distrito","Distritos" ,P01.getJComboBox_CDistrito() ,this));
 // The municipality combo is backed by the filterable table rather than a table name, so on_update
 // can repopulate it with a filtered list.
 Campos.add(new CHCampo_Combo("concelho",ConcelhosF2 ,P01.getJComboBox_CConcelho() ,this));
 //----------------------------------------------------------------------------------------------------------------
 Campos.add(new CHCampo_Text("telefone"              ,P01.getJTextField_CTelefone()              ,null));
 Campos.add(new CHCampo_Text("telefax"               ,P01.getJTextField_CTelefax()               ,null));
 Campos.add(new CHCampo_Text("email"                 ,P01.getJTextField_CEmail()                 ,CFLib.VLD_EMAIL));
 Campos.add(new CHCampo_Text("url"                   ,P01.getJTextField_CUrl()                   ,null));
 //================================================================================================================
 }
//================================================================================================================= 
@Override
void on_update(String tag){
// override
if(tag.equals("concelho")) { // define distrito automaticamente
 // The district is the first two characters of the municipality code; for example a municipality
 // "0312" sets district "03". An empty municipality leaves the district untouched.
 String concelho=getByName("concelho").getStringValue();
 if(concelho.length()>0) getByName("distrito").setStringValue(concelho.substring(0, 2));
}
// filtra concelhos conforme distrito
if(tag.equals("distrito"))
{
 String distrito=getByName("distrito").getStringValue();
 String concelho=getByName("concelho").getStringValue();
 // Clearing the district also clears the municipality and restores the unfiltered list.
 if(distrito.length()==0) {
  getByName("concelho").setStringValue("");
  CTabelaF2 tabela=ConcelhosF2;
  tabela.clear_filter();
  tabela._populateComboBox(P01.getJComboBox_CConcelho());
 }
 else if(concelho.length()==0 || !distrito.equals(concelho.substring(0, 2))){
  CTabelaF2 tabela=ConcelhosF2;
  tabela.set_filter(3, distrito);
  tabela._populateComboBox(P01.getJComboBox_CConcelho());
 }
}

}
//=================================================================================================================
@Override
String on_xml(String tag){
// Any other tag returns an empty string, adding no elements.
String s="";
// override
if(tag.equals("concelho"))
{
 String c=getByName(tag).getStringValue();
 // An empty code writes an empty element instead of looking up a description.
 if(c.length()==0)  s+="<concelho_d/>\n";
 else s+=_lib.xml_encode("concelho_d", CTabelas.Concelhos.getDesign(c));
}
// override
if(tag.equals("distrito"))
{
 String d=getByName(tag).getStringValue();
 if(d.length()==0)  s+="<distrito_d/>\n";
 else s+=_lib.xml_encode("distrito_d", CTabelas.Distritos.getDesign(d));
}
return s;
}
//=================================================================================================================
CHValid_Grp validar(CHValid_Grp err_list,String cp){
String titulo="Contactos do Beneficiário";
// cp is appended straight to the title when non-empty; it must not be null, since length() is
// called on it.
if(cp.length()>0) titulo+=cp;
if(err_list==null) err_list = new CHValid_Grp(this,titulo);
extract();
// tipo=S
if(getByName("contacto").isEmpty())
err_list.add_msg(new CHValid_Msg("contacto","Dados de contacto diferentes dos da Sede Social? - %o"));
else if(getByName("contacto").v.equals("S")) {
  // With "S" each empty required field gets its own message; telefax and url are optional.
  if(getByName("morada").        isEmpty()) err_list.add_msg(new CHValid_Msg("morada","Morada - %o"));
  if(getByName("localidade").    isEmpty()) err_list.add_msg(new CHValid_Msg("localidade","Localidade - %o"));
  if(getByName("cod_postal").    isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal","Código Postal - %o"));
  if(getByName("cod_postal_loc").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal_loc","Código Postal (localidade) - %o"));
  if(getByName("distrito").      isEmpty()) err_list.add_msg(new CHValid_Msg("distrito","Distrito - %o"));
  if(getByName("concelho").      isEmpty()) err_list.add_msg(new CHValid_Msg("concelho","Concelho - %o"));
  if(getByName("telefone").      isEmpty()) err_list.add_msg(new CHValid_Msg("telefone","Telefone(s) - %o"));
  if(getByName("email").         isEmpty()) err_list.add_msg(new CHValid_Msg("email","E-mail - %o"));
}
// tipo=N
else if(getByName("contacto").v.equals("N")) {
  // With "N" each of these fields that is filled is reported; distrito, telefax and url are not
  // checked.
  String s="Neste Caso Não Preenche";
  if(!getByName("morada").        isEmpty()) err_list.add_msg(new CHValid_Msg("morada"           ,"Morada - "+s));
  if(!getByName("localidade").    isEmpty()) err_list.add_msg(new CHValid_Msg("localidade"       ,"Localidade - "+s));
  if(!getByName("cod_postal").    isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal"       ,"Código Postal - "+s));
  if(!getByName("cod_postal_loc").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal_loc"   ,"Código Postal (localidade) - "+s));
  if(!getByName("concelho").      isEmpty()) err_list.add_msg(new CHValid_Msg("concelho"         ,"Concelho - "+s));
  if(!getByName("telefone").      isEmpty()) err_list.add_msg(new CHValid_Msg("telefone"         ,"Telefone(s) - "+s));
  if(!getByName("email").         isEmpty()) err_list.add_msg(new CHValid_Msg("email"            ,"E-mail - "+s));
}
return err_list;
}
//=================================================================================================================
}
