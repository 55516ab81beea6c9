/*
 * Lookup table of courses, with column 0 as code and column 1 as description. refresh clears it,
 * then adds one six-field entry for each course row whose order number is non-empty.
 */
package fme;

class CCursos extends CTabela {
	CCursos() {
		name = "Cursos";
		cCol = 0;
		dCol = 1;
	}
	void refresh() {
		data_table.clear();
		for(int i = 0; i < CBData.Cursos.dados.size(); i++) {
			String curso = CBData.Cursos.getColValue("n_ordem", i);
			if(curso.length() > 0) {
				String d[] = new String[6];
				d[0] = curso;
				d[1] = CBData.Cursos.getColValue("design", i);
				d[2] = CBData.Cursos.getColValue("nivel", i);
				d[3] = CBData.Cursos.getColValue("n_horas", i);
				d[4] = CBData.Cursos.getColValue("n_horas_pos", i);
				d[5] = CBData.Cursos.getColValue("coprom", i);
				data_table.add(d);
			}
		}
	}

}
