/*
 * Loads one lookup table per instance and answers code-to-description queries and combo-box work
 * for it. Combos filled here start with a blank item, so combo index i + 1 is row i;
 * getIndexFromCode and getColFromIndex convert between the two. Subclasses that use the empty
 * constructor fill data_table themselves.
 */
package fme;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A lookup table: rows of String[] read from a UTF-8, TAB-separated resource whose first line
 * holds the column titles. cCol is the code column, dCol the description column.
 */
class CTabela {

	String name = "";
	String titles[] = new String[0];
	Vector data_table = new Vector();
	int cCol = 0, dCol = 1;

	CTabela() {
	}

	/** The table in resource /fme/tabelas/<name>.txt. */
	CTabela(String _name) {
		this(_name, "tabelas/" + _name + ".txt");
	}

	/** The table in resource /fme/<filename>. */
	CTabela(String _name, String filename) {
		name = _name;
		InputStream in = CTabela.class.getResourceAsStream("/fme/" + filename);
		// A missing resource leaves an empty table with its name set, and the error goes to stderr
		// only.
		if (in == null) {
			System.err.println("tabela " + name + ": falta /fme/" + filename);
			return;
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line = r.readLine();
			if (line == null) return;
			// The -1 limit keeps trailing empty fields: "A\tB\t" gives three fields, the last one
			// "".
			titles = line.split("\t", -1);
			while ((line = r.readLine()) != null) {
				// Blank lines are skipped, so they never become rows.
				if (line.length() == 0) continue;
				data_table.add(line.split("\t", -1));
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	/** Column toCol of the first row whose column fromCol equals key; "" when there is none, null when that row is shorter. */
	String lookup(int fromCol, String key, int toCol) {
		for (int i = 0; i < data_table.size(); i++) {
			String item[] = (String[]) data_table.elementAt(i);
			// The first match wins. Every row must have column fromCol, because it is read for
			// each row until a match.
			if (item[fromCol].equals(key)) return toCol < item.length ? item[toCol] : null;
		}
		return "";
	}

	/** The description of a code. */
	String lookup(String code) {
		return lookup(cCol, code, dCol);
	}

	String getDesign(String code) {
		return lookup(cCol, code, dCol);
	}

	/** Row index of a code, -1 when absent (the combo index is this plus one). */
	int getIndexFromCode(String code) {
		for (int i = 0; i < data_table.size(); i++) {
			if (((String[]) data_table.elementAt(i))[cCol].equals(code)) return i;
		}
		return -1;
	}

	/** Column col of the row at a combo index (index 0 is the blank item): "" when none. */
	String getColFromIndex(int idx, int col) {
		// Example: index 3 gives row 2, while index 0 (the blank item) or an index past the end
		// gives "".
		if (idx < 1 || idx > data_table.size()) return "";
		return ((String[]) data_table.elementAt(idx - 1))[col];
	}

	/** Fills a combo with the descriptions, after a blank first item. */
	public boolean _populateComboBox(JComboBox cbo) {
		return _populateComboBox(cbo, dCol);
	}

	/** Fills a combo with column col, after a blank first item. */
	public boolean _populateComboBox(JComboBox cbo, int col) {
		cbo.removeAllItems();
		cbo.addItem("");
		for (int i = 0; i < data_table.size(); i++) {
			// Every row must have column col. Items go in row order, which keeps the index rule
			// above.
			cbo.addItem(((String[]) data_table.elementAt(i))[col]);
		}
		return true;
	}
}
