/*
 * Keeps the "Empresas" lookup list in step with CBData.ListaCoProm, with codes in column 0 and
 * "code - name" labels in column 1, plus the promoter row that refresh inserts at position 0.
 * refresh rebuilds the rows, overwriting existing arrays where it can, and then reloads the
 * cboEntidades combo of each started screen with a blank entry followed by every label. The
 * overload that takes a column lists that column of every row, while the one-argument overload
 * stores the combo in j before passing it to the parent class.
 */
package fme;

import javax.swing.JComboBox;

class CEmpresas extends CTabela {
	
	/**
	 * Starts with a single empty row, which the first refresh removes in the same way as it
	 * removes the promoter row.
	 */
	CEmpresas() {
		name = "Empresas";
		cCol=0; dCol=1;
		String[] d = new String[2];
		d[0]="";
		d[1]="";
		data_table.add(d);
		j=null;
	}    

	JComboBox j;

	@Override
	public boolean _populateComboBox(JComboBox cbo,int cCol) {
		cbo.removeAllItems();
		cbo.addItem("");
		for (int i=0;i<data_table.size();i++) {
			String item[] = (String[]) data_table.elementAt(i);
			cbo.addItem(item[cCol]);
		}
		return true;
	}
	
	@Override
	public boolean _populateComboBox(JComboBox cbo) {
		j = cbo;
		return super._populateComboBox(j);
	}
	
	void refresh() { 
		
		// Trims the list to at most ListaCoProm's row count and then drops row 0, the promoter
		// left by the previous refresh; for example, 3 rows for 2 companies become 2 and then 1,
		// which the loop below overwrites before it appends the rest.
		for (int k=data_table.size();k>CBData.ListaCoProm.dados.size();k--) {
			data_table.removeElementAt(k-1);
		}
		if (data_table.size()>0) {
			data_table.removeElementAt(0);
		}
		
		String[] d = new String[2];
		d[0]="";
		d[1]="";
		
		for (int i=0;i<CBData.ListaCoProm.dados.size();i++) {

			String n_empresa = CBData.ListaCoProm.getColValue("n_ordem", i);
			// Rows whose n_ordem is empty are skipped, so nothing is written at that index.
			if (n_empresa.length()>0) {				
				d = new String[2];
				d[0] = CBData.ListaCoProm.getColValue("n_ordem", i);
				d[1] = CBData.ListaCoProm.getColValue("n_ordem", i) + " - " + CBData.ListaCoProm.getColValue("nome", i);
				if (i>=data_table.size()) {
					data_table.add(d);
				} else {
					((String[]) data_table.elementAt(i))[0] = d[0];
					((String[]) data_table.elementAt(i))[1] = d[1];
				}
			}
		}

		// O promotor ocupa sempre a primeira posicao
		d = new String[2];
		d[0]="1";
		d[1]="1 - " + CBData.Promotor.getByName("nome").v;
		data_table.insertElementAt(d, 0);

		// Each screen's combo is refilled only when the screen has started and holds a combo, and
		// it lists the label column, not the code.
		if (CBData.ActLista.started)
			if (CBData.ActLista.cboEntidades!=null) {
			    CBData.ActLista.cboEntidades.removeAllItems();
				CBData.ActLista.cboEntidades.addItem("");
				for (int i=0;i<data_table.size();i++) {
					String item[] = (String[]) data_table.elementAt(i);
					CBData.ActLista.cboEntidades.addItem(item[1]);
				}
			}

		if (CBData.Tecnicos.started)
			if (CBData.Tecnicos.cboEntidades!=null) {
			    CBData.Tecnicos.cboEntidades.removeAllItems();
				CBData.Tecnicos.cboEntidades.addItem("");
				for (int i=0;i<data_table.size();i++) {
					String item[] = (String[]) data_table.elementAt(i);
					CBData.Tecnicos.cboEntidades.addItem(item[1]);
				}
			}

		if (CBData.QInv.started)
			if (CBData.QInv.cboEntidades!=null) {
			    CBData.QInv.cboEntidades.removeAllItems();
				CBData.QInv.cboEntidades.addItem("");
				for (int i=0;i<data_table.size();i++) {
					String item[] = (String[]) data_table.elementAt(i);
					CBData.QInv.cboEntidades.addItem(item[1]);
				}
			}

		if (CBData.Cursos.started)
			if (CBData.Cursos.cboEntidades!=null) {
			    CBData.Cursos.cboEntidades.removeAllItems();
				CBData.Cursos.cboEntidades.addItem("");
				for (int i=0;i<data_table.size();i++) {
					String item[] = (String[]) data_table.elementAt(i);
					CBData.Cursos.cboEntidades.addItem(item[1]);
				}
			}
		
		if (CBData.ListaAccoes.started)
			if (CBData.ListaAccoes.cboEntidades!=null) {
			    CBData.ListaAccoes.cboEntidades.removeAllItems();
				CBData.ListaAccoes.cboEntidades.addItem("");
				for (int i=0;i<data_table.size();i++) {
					String item[] = (String[]) data_table.elementAt(i);
					CBData.ListaAccoes.cboEntidades.addItem(item[1]);
				}
			}
		
	}

}
