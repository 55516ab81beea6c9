/*
 * Presents a filtered view of a base table under the base name plus "F1". At first it shares the
 * base's row vector, so changes to the base show through. Each filter builds a new vector of the
 * matching row arrays, and that vector stays fixed until the next filter or a clear_filter call.
 */
package fme;

import java.util.Vector;

class CTabelaF1 extends CTabela {

	CTabela base;
	
	CTabelaF1(CTabela _base) {
		base = _base;
		name = base.name + "F1";
		titles = base.titles;
		data_table = base.data_table;
		cCol = base.cCol;
		dCol = base.dCol;
	}
	
	public void clear_filter() {
		data_table = base.data_table;
	}

	public void clear_combo() {
		data_table = new Vector();
	}

	public boolean set_filter(int nfCol,String key) {
		data_table = new Vector();
		for (int i=0;i<base.data_table.size();i++) {
			String item[] = (String[]) base.data_table.elementAt(i);
			if (item[nfCol].equals(key)) {
				data_table.addElement(item);
			}
		}
		return true;
	}
	
	public boolean set_filter2(int nfCol,String key,int nfCol2,String lst_key2) {
		data_table = new Vector();
		for (int i=0;i<base.data_table.size();i++) {
			String item[] = (String[]) base.data_table.elementAt(i);
			// String.matches needs the whole value to match, so "A|B" keeps "A" or "B" but not
			// "AB".
			if ((item[nfCol].equals(key)) && (item[nfCol2].matches(lst_key2))) {
				data_table.addElement(item);
			}
		}
		return true;
	}

	public boolean set_filter3(int nfCol,String key) { 
		data_table = new Vector();
		for (int i=0;i<base.data_table.size();i++) {
			String item[] = (String[]) base.data_table.elementAt(i);
			if (item[nfCol].contains(key)) {
				data_table.addElement(item);
			}
		}
		return true;
	}
	
}
