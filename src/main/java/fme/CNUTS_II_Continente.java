/*
 * Builds a filtered copy of the NUTS II table holding only its mainland rows, with the same
 * columns and titles.
 */
package fme;

/**
 * The mainland NUTS II regions: the rows of the NUTS II table whose code starts with "1" (11
 * Norte ... 18 Alentejo; the autonomous regions are 20 and 30).
 */
class CNUTS_II_Continente extends CTabela {
	CNUTS_II_Continente(CTabela base) {
		name = "NUTS_II_Continente";
		titles = base.titles;
		cCol = base.cCol;
		dCol = base.dCol;
		for (int i = 0; i < base.data_table.size(); i++) {
			String item[] = (String[]) base.data_table.elementAt(i);
			// Tests column 0 whatever cCol is. The kept rows are the base's own arrays, not
			// copies.
			if (item[0].startsWith("1"))
				data_table.add(item);
		}
	}
}
