/*
 * Rebuilds, from every started PromLocal table, one lookup of non-empty establishments, each
 * tagged with its entity number. refresh empties the list first, then adds the beneficiary's rows,
 * then each co-promoter table in ListaCoProm order.
 */
package fme;

/**
 * Every entity's establishments, for the establishment combos of Tecnicos and QInv. Columns: 0 the
 * establishment's number, 1 its address, 2 its concelho, 3 the entity's number (1 = beneficiary,
 * co-promoter i of ListaCoProm = i+2). The Vector is refilled in place, so EstabsF1 keeps sharing
 * it while it has no filter.
 */
class CEstabs extends CTabela {

	CEstabs() {
		name = "Estabs";
		cCol = 0;
		dCol = 1;
	}

	void refresh() {
		data_table.removeAllElements();
		if (CBData.PromLocal != null && CBData.PromLocal.started) add_estabs(CBData.PromLocal, 1);
		if (CBData.ListaCoProm != null && CBData.ListaCoProm.started)
			for (int i = 0; i < CBData.ListaCoProm.Lista_PromLocal.size(); i++)
				add_estabs((CBTabela_PromLocal) CBData.ListaCoProm.Lista_PromLocal.elementAt(i), i + 2);
	}

	private void add_estabs(CBTabela_PromLocal pl, int entidade) {
		for (int i = 0; i < pl.dados.size(); i++) {
			// Rows that vazia calls empty never appear, so an unfinished row cannot be chosen.
			if (pl.vazia(i)) continue;
			String d[] = { pl.getColValue("estab", i), pl.getColValue("morada", i), pl.getColValue("concelho", i), "" + entidade };
			data_table.add(d);
		}
	}
}
