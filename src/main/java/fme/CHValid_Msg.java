/*
 * Holds one message of a validation group: the field it concerns, its type and its text, plus its
 * place in a table when there is one.
 */
package fme;

/**
 * One validation message about one field (for a table, also its cell row/col, -1 when none):
 * type 'E' (error, the default) or 'W' (warning). "%o" in the text stands for the standard
 * "required" wording.
 */
class CHValid_Msg {

	static final String OBRIGATORIO = "Preenchimento obrigatório";

	String field;
	char type;
	String text;
	int row = -1, col = -1;

	CHValid_Msg(String field, String text) {
		this(field, 'E', text);
	}

	CHValid_Msg(String field, char type, String text) {
		this.field = field;
		this.type = type;
		// The replacement is made once, at construction: "Campo: %o" is stored as "Campo:
		// Preenchimento obrigatório".
		this.text = text.replace("%o", OBRIGATORIO);
	}

	CHValid_Msg(String field, String text, int row, int col) {
		this(field, 'E', text);
		this.row = row;
		this.col = col;
	}
}
