/*
 * Builds a tree of validation messages: a page's validar_pg makes a group and adds record and
 * table groups to it, and messages go into those. Because add_grp skips empty groups, a page with
 * no messages yields an empty group that its own parent skips in turn.
 */
package fme;

import java.util.Vector;

/**
 * Validation messages grouped by page (caption only) and by record (with the tag of the record's
 * page, so a list of messages can bring that page forward). Empty groups are not kept.
 */
class CHValid_Grp {

	String titulo;
	String pagina = "";
	Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
	Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

	CHValid_Grp(String caption) {
		titulo = caption;
	}

	CHValid_Grp(CBRegisto reg, String title) {
		titulo = title;
		pagina = reg.getPagina();
	}

	CHValid_Grp(CBTabela tab, String title) {
		titulo = title;
		pagina = tab.getPagina();
	}

	void add_msg(CHValid_Msg msg) {
		msgs.add(msg);
	}

	void add_grp(CHValid_Grp grp) {
		if (!grp.isEmpty()) grps.add(grp);
	}

	boolean isEmpty() {
		return msgs.isEmpty() && grps.isEmpty();
	}
}
