/*
 * Combo-box cell editor that starts editing on one click and, before returning its component,
 * refills the combo from CBData according to the table's name.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

class FreguesiaCellEditor extends DefaultCellEditor{
	
	 FreguesiaCellEditor(JComboBox jc){
		 super(jc);
		 this.setClickCountToStart(1);
	 }
	 
	 void force_stopCellEditing(){
		 // Lets code in the package end editing through the parent's stopCellEditing.
		 super.stopCellEditing();
	 }
	 
	 public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		 Component c = super.getTableCellEditorComponent(table, value, isSelected,row, column);
		
		 // The suffix after the last underscore selects the data: "0" keeps the main
		 // CBData.PromLocal, while "PromLocal_Tabela_2" uses element 1 of Lista_PromLocal.
		 if(table.getName().startsWith("PromLocal")){			
			 CBTabela_PromLocal pl = CBData.PromLocal; 
			 String tab_name = table.getName();
			 tab_name = tab_name.substring(tab_name.lastIndexOf("_")+1, tab_name.length());   
			 
			 if (!tab_name.equals("0")){	
				 pl = (CBTabela_PromLocal)CBData.ListaCoProm.Lista_PromLocal.elementAt(Integer.parseInt(tab_name)-1); 
			 }
			 pl._filter_populate_freguesias((SteppedComboBox)c,row);
		 }
		 
		 if(table.getName().equals("Tecnicos_Tabela")){
			 CBData.Tecnicos._filter_populate_estabs((SteppedComboBox)c,row);
		 }
		 
		 if(table.getName().equals("QInv_Tabela")){
			 CBData.QInv._filter_populate_estabs((SteppedComboBox)c,row);
		 }
		 
		 if(table.getName().equals("Subproj_Tabela")){
			 CBData.Subprojecto._filter_populate_subprojs((SteppedComboBox)c,row);
		 }
		 
		 if(table.getName().equals("ActLista_Tabela")){
			 CBData.ActLista._filter_populate_activs((SteppedComboBox)c,row);
		 }
		 // Here suffix n always maps to element n-1 of Lista_Formadores, with no zero case.
		 if(table.getName().startsWith("Formadores")){			
			 String tab_name = table.getName();
			 tab_name = tab_name.substring(tab_name.lastIndexOf("_")+1, tab_name.length());   
			 CBTabela_AccaoFormadores pl = (CBTabela_AccaoFormadores)CBData.ListaAccoes.Lista_Formadores.elementAt(Integer.parseInt(tab_name)-1);
			 pl._filter_populate_formadores((SteppedComboBox)c,row);
		
		 }
		 return c;
	}
}
