/*
 * Holds where one empty required cell is and turns it into a message by filling placeholders.
 */
package fme;

/**
 * One required cell left empty: row and column of the table, and the column's title.
 */
class TabError {

	int row;
	int col;
	String titulo;

	TabError(int _row, int _col, String _titulo) {
		row = _row;
		col = _col;
		titulo = _titulo;
	}

	/** Fills %L (line, from 1), %T (column title) and %o (the "required" wording). */
	String msg(String format) {
		return msg(format, "");
	}

	/** As msg(format), with o in place of %o when o is not empty. */
	String msg(String format, String o) {
		return format.replace("%L", Integer.toString(row + 1)).replace("%T", titulo)
				.replace("%o", o.length() > 0 ? o : CHValid_Msg.OBRIGATORIO);
	}
}
