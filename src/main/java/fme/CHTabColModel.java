/*
 * Holds the per-column settings that a CBTabela and its CHTabela grid read: titles, check-box
 * behaviour, edit rights and the validator of each cell.
 */
package fme;

/**
 * One column of a CBTabela: its XML tag, its title (HTML "<br>" allowed) and its validator.
 * xml: written to the file; editable: the user may change it in the grid; visible: shown in the
 * grid (hidden id columns keep their value and are saved all the same).
 */
class CHTabColModel {

	String col_tag;
	String col_name;
	boolean xml;
	boolean editable;
	boolean visible;
	CFType vld;

	boolean is_check = false;			// a check box: "S" when ticked, "" when not
	boolean disable_row_calc = false;	// left out of the row formulas of a CHTabQuadro

	CHTabColModel(String _tag, String _name, boolean _xml, boolean _editable, boolean _visible, CFType _vld) {
		col_tag = _tag;
		col_name = _name;
		xml = _xml;
		editable = _editable;
		visible = _visible;
		vld = _vld;
	}

	/** The title as plain text, e.g. "Data de<br>Início" gives "Data de Início". */
	String title() {
		// Falls back to the tag when there is no title. A hyphen before a break joins the word, so
		// "Inves-<br>timento" gives "Investimento". Other tags become spaces, and runs of spaces
		// collapse to one.
		String s = col_name == null ? col_tag : col_name;
		return s.replace("-<br>", "").replaceAll("<[^>]*>", " ").replaceAll(" +", " ").trim();
	}
}
