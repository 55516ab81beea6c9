/*
 * Same filtering as CTabelaF1, under the base name with "F2" appended.
 */
package fme;

/**
 * A second filtered view over a base table, kept apart from the F1 view (set_filter,
 * clear_filter as CTabelaF1).
 */
class CTabelaF2 extends CTabelaF1 {

	CTabelaF2(CTabela _base) {
		super(_base);
		name = base.name + "F2";
	}
}
