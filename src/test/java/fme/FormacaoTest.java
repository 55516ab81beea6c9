/*
 * Drives the course, action and trainer pages of the running application through the shared CBData
 * tables, checking how a value typed in one list spreads to others: a course to the actions that
 * use it, trainees to an action's totals, trainer profiles to an action's costs. Programa.iniciar
 * builds the application once for the class. Every test clears it at the start and at the end,
 * because all tests share the same static tables. Edits go through helpers that set a value and
 * then call the owner's on_update, as a user edit would. Steps whose combos or listeners act on
 * the event thread run inside Programa.edt.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** Pages Cursos, ListaAccoes and Formandos: courses, training actions with their tabs, trainers and trainees. */
public class FormacaoTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Programa.iniciar();
	}

	/** The application cleared on the event thread, as its combos take their values there. */
	static void limpar() throws Exception {
		// The empty task that follows makes sure events posted by the clear are handled before the
		// test reads any state.
		Programa.edt(CBData::Clear);
		Programa.edt(() -> {});
	}

	/**
	 * Sets the cell directly and then calls the hook the grid handler would call, so the column
	 * validator is not involved.
	 */
	static void celula(CBTabela t, String col, int row, String v) {
		t.setColValue(col, row, v);
		t.on_update(col, row, v);
	}

	/**
	 * Same as celula, for a single-record field addressed by its tag.
	 */
	static void campo(CBRegisto r, String tag, String v) {
		r.getByName(tag).setStringValue(v);
		r.on_update(tag);
	}

	/**
	 * Flattens a validation group depth-first: its own messages, then each subgroup's title
	 * followed by that subgroup's text.
	 */
	static String texto(CHValid_Grp g) {
		String s = "";
		for (CHValid_Msg m : g.msgs) s += m.text + "\n";
		for (CHValid_Grp k : g.grps) s += k.titulo + "\n" + texto(k);
		return s;
	}

	@Test
	public void courseFromGridAndDetailFillsTheActionsThatUseIt() throws Exception {
		limpar();
		final CBTabela_Cursos c = CBData.Cursos;
		final Frame_Cursos p = (Frame_Cursos) fmeApp.Paginas.getPage("Cursos");
		// on the event thread, as the detail combos take their value after the event
		Programa.edt(() -> {
			celula(c, "design", 0, "Excel Avançado");
			campo(CBData.DadosCurso, "n_horas", "30");
			campo(CBData.DadosCurso, "area_form", "345");
			p.getJTextArea_Descricao().setText("abc");
			CBData.DadosCurso.on_update2();
		});
		Programa.edt(() -> {});
		// The first course is numbered as soon as it gets a designation.
		assertEquals("1", c.getColValue("n_ordem", 0));
		assertEquals("Excel Avançado", p.getJTextField_Design().getText());
		assertEquals(30, _lib.to_double(c.getColValue("n_horas", 0)), 0.001);
		// The area's description is looked up from the code typed in the detail.
		assertEquals("Gestão e administração", c.getColValue("area_form_d", 0));
		// The counter shows characters left: 9000 minus the 3 of abc gives 8997.
		assertEquals("8997/9000", p.jLabel_Count.getText());

		CBTabela_ListaAccoes a = CBData.ListaAccoes;
		// Choosing course 1 copies its name into curso_d and also the action's own designation and
		// hours.
		celula(a, "curso", 0, "1");
		assertEquals("Excel Avançado", a.getColValue("curso_d", 0));
		assertEquals("Excel Avançado", a.getColValue("design", 0));
		assertEquals(30, _lib.to_double(a.getColValue("n_horas", 0)), 0.001);
		// renaming the course follows in the action's course, not in its own designation
		Programa.edt(() -> celula(c, "design", 0, "Excel"));
		assertEquals("Excel", a.getColValue("curso_d", 0));
		assertEquals("Excel Avançado", a.getColValue("design", 0));
		// a course with no hours: hours typed later go to the action's same column, and its volume follows
		celula((CBTabela_AccaoFormandos) a.Lista_Formandos.elementAt(0), "n_formandos", 0, "2");
		Programa.edt(() -> {
			celula(c, "design", 1, "Word");
			celula(a, "curso", 0, "2");
			celula(c, "n_horas_pos", 1, "8");
		});
		// Course 2 has no hours yet, so the action's hours go blank when it switches to it.
		assertEquals("", a.getColValue("n_horas", 0));
		assertEquals(8, _lib.to_double(a.getColValue("n_horas_pos", 0)), 0.001);
		Programa.edt(() -> celula(c, "n_horas", 1, "12"));
		assertEquals(12, _lib.to_double(a.getColValue("n_horas", 0)), 0.001);
		// The volume is trainees times total hours: 2 × (12 + 8) = 40.
		assertEquals(40, _lib.to_double(a.getColValue("vol_form", 0)), 0.001);
		limpar();
	}

	@Test
	public void deletingACourseRenumbersTheActionsAndAUsedCourseStays() throws Exception {
		limpar();
		CBTabela_Cursos c = CBData.Cursos;
		celula(c, "design", 0, "Curso A");
		celula(c, "design", 1, "Curso B");
		// The action uses the second course, so deleting the first must renumber that reference.
		celula(CBData.ListaAccoes, "curso", 0, "2");
		c.handler.j.setRowSelectionInterval(0, 0);
		assertTrue(c.on_del_row());
		assertEquals("Curso B", c.getColValue("design", 0));
		assertEquals("1", c.getColValue("n_ordem", 0));
		// The action's reference follows Curso B from number 2 to number 1.
		assertEquals("1", CBData.ListaAccoes.getColValue("curso", 0));
		assertEquals("Curso B", CBData.ListaAccoes.getColValue("curso_d", 0));
		Programa.mensagens.clear();
		c.handler.j.setRowSelectionInterval(0, 0);
		// Curso B is now used by the action, so its delete is refused with a message and the row
		// stays.
		assertFalse(c.on_del_row());
		assertEquals("Este Curso está a ser utlizado na Lista de Ações.", Programa.mensagens.lastElement());
		assertEquals("Curso B", c.getColValue("design", 0));
		limpar();
	}

	@Test
	public void actionRowsHaveTabsAndTheirTraineesGiveTheTrainingVolume() throws Exception {
		limpar();
		CBTabela_ListaAccoes a = CBData.ListaAccoes;
		Frame_ListaAccoes p = (Frame_ListaAccoes) fmeApp.Paginas.getPage("ListaAccoes");
		// The tab pane holds one tab per action row, titled with the row number.
		assertEquals(1, p.jTabbedPane.getTabCount());
		a.on_add_row();
		assertEquals(2, p.jTabbedPane.getTabCount());
		assertEquals("2", p.jTabbedPane.getTitleAt(1));
		celula(a, "n_horas", 1, "20");
		celula(a, "n_horas_pos", 1, "10");
		CBTabela_AccaoFormandos f = (CBTabela_AccaoFormandos) a.Lista_Formandos.elementAt(1);
		celula(f, "n_formandos", 0, "5");
		celula(f, "n_formandos", 1, "7");
		assertEquals("12", a.getColValue("n_formandos", 1));
		// 12 trainees is 5 + 7 from the action's trainee rows, and 360 is 12 × (20 + 10) hours.
		// Row 0 keeps its blank total.
		assertEquals(360, _lib.to_double(a.getColValue("vol_form", 1)), 0.001);
		assertEquals("", a.getColValue("n_formandos", 0));
		f.handler.j.setRowSelectionInterval(0, 0);
		// The page's delete button removes the selected trainee row, and the action's total drops
		// to 7.
		p.pagina(1).jButton_FormandosDel_mouseClicked(null);
		assertEquals("7", a.getColValue("n_formandos", 1));
		// trainees' regions are the mainland NUTS II only
		celula(f, "regiao_d", 0, "Centro");
		// The region code is looked up from the chosen description.
		assertEquals("16", f.getColValue("regiao", 0));
		// This lookup gives an empty string for a region that is not in the list.
		assertEquals("", CTabelas.NUTS_II_Continente.lookup(1, "Região Autónoma dos Açores", 0));
		CBRegisto_AccaoTexto t = (CBRegisto_AccaoTexto) a.Lista_Texto.elementAt(1);
		campo(t, "texto", "abcde");
		// 5000 minus the 5 characters of abcde gives 4995.
		assertEquals("4995/5000", t.PAG.jLabel_Texto_Count.getText());
		// an action inserted on top gets the first tab; the others move down with their rows
		a.handler.j.setRowSelectionInterval(0, 0);
		assertTrue(a.on_ins_row());
		assertEquals(3, p.jTabbedPane.getTabCount());
		// The row that held 7 trainees moved from index 1 to index 2, together with its trainee
		// list.
		assertEquals("7", a.getColValue("n_formandos", 2));
		for (int i = 0; i < 3; i++) {
			assertEquals("" + (i + 1), p.jTabbedPane.getTitleAt(i));
			// Each tab's page must point to the trainee list at its own row index, or edits would
			// land on another action.
			assertSame(a.Lista_Formandos.elementAt(i), p.pagina(i).CBData_AccaoFormandos);
		}
		a.handler.j.setRowSelectionInterval(0, 0);
		assertTrue(a.on_del_row());
		assertEquals(2, p.jTabbedPane.getTabCount());
		// After the top row is deleted, the same list object is back at index 1, not a copy.
		assertSame(f, a.Lista_Formandos.elementAt(1));
		assertSame(f, p.pagina(1).CBData_AccaoFormandos);
		limpar();
	}

	@Test
	public void anActionMovedByAnInsertOrDeleteKeepsItsTraineesAndTrainers() throws Exception {
		limpar();
		CBTabela_ListaAccoes a = CBData.ListaAccoes;
		a.on_add_row();
		a.handler.j.setRowSelectionInterval(0, 0);
		// Insert and delete run on the event thread, as the row buttons do.
		Programa.edt(() -> assertTrue(a.on_ins_row()));
		// the second action is now the third: its trainees count there
		celula((CBTabela) a.Lista_Formandos.elementAt(2), "n_formandos", 0, "5");
		assertEquals("5", a.getColValue("n_formandos", 2));
		assertEquals("", a.getColValue("n_formandos", 1));
		a.handler.j.setRowSelectionInterval(0, 0);
		Programa.edt(() -> assertTrue(a.on_del_row()));
		a.handler.j.setRowSelectionInterval(0, 0);
		// Two deletes leave the originally second action at index 0, and its list still feeds its
		// own row.
		Programa.edt(() -> assertTrue(a.on_del_row()));
		celula((CBTabela) a.Lista_Formandos.elementAt(0), "n_formandos", 0, "7");
		assertEquals("7", a.getColValue("n_formandos", 0));
		// the trainer's profile cell opens on the moved action's own trainers
		CBTabela_AccaoFormadores af = (CBTabela_AccaoFormadores) a.Lista_Formadores.elementAt(0);
		celula(af, "categoria_d", 0, "Formador interno");
		// The profile edit is accepted because the trainer list the cell opens on is the moved
		// action's own list.
		assertTrue(Programa.escrever(af, "perfil", 0, ""));
		limpar();
	}

	@Test
	public void trainerProfilesGiveTheCostPerHourAndTheActionsR2() throws Exception {
		limpar();
		CBTabela_FormadoresInt fi = CBData.FormadoresInt;
		celula(fi, "design", 0, "Formador A");
		celula(fi, "rbm", 0, "1000");
		celula(fi, "n_prest", 0, "14");
		celula(fi, "n_horas", 0, "35");
		// The cost per hour comes from rbm, n_prest and n_horas, and doubling rbm later doubles it
		// to 16.67.
		assertEquals(8.33, _lib.to_double(fi.getColValue("custo_hora", 0)), 0.001);
		celula(CBData.FormadoresExt, "design", 0, "Formador B");
		celula(CBData.FormadoresExt, "custo_hora", 0, "20");
		// Formadores.lookup searches the first argument's column for the value and gives the third
		// argument's column. The internal profile gets I.1, the external one E.1.
		assertEquals("I.1", CTabelas.Formadores.lookup(1, "Formador A", 0));
		assertEquals("E", CTabelas.Formadores.lookup(0, "E.1", 2));

		CBTabela_AccaoFormadores af = (CBTabela_AccaoFormadores) CBData.ListaAccoes.Lista_Formadores.elementAt(0);
		celula(af, "categoria_d", 0, "Formador interno");
		celula(af, "perfil", 0, "I.1");
		celula(af, "n_horas", 0, "10");
		assertEquals("Formador A", af.getColValue("perfil_d", 0));
		celula(af, "categoria_d", 1, "Formador externo");
		celula(af, "perfil", 1, "E.1");
		celula(af, "n_horas", 1, "5");
		// Each R2 is hours times that profile's cost per hour: 10 × 8.33 = 83.3 internal and 5 ×
		// 20 = 100 external.
		assertEquals(83.3, _lib.to_double(CBData.ListaAccoes.getColValue("r2_i", 0)), 0.001);
		assertEquals(100, _lib.to_double(CBData.ListaAccoes.getColValue("r2_e", 0)), 0.001);
		// a new salary reaches the action's trainers
		celula(fi, "rbm", 0, "2000");
		assertEquals(16.67, _lib.to_double(af.getColValue("custo_hora", 0)), 0.001);
		// The new cost, 16.67 × 10, gives 166.7.
		assertEquals(166.7, _lib.to_double(CBData.ListaAccoes.getColValue("r2_i", 0)), 0.001);
		// the page's delete button takes the profile out of the trainers to choose from
		fi.handler.j.setRowSelectionInterval(0, 0);
		((Frame_Formandos) fmeApp.Paginas.getPage("Formandos")).jButton_FormadoresIntDel_mouseClicked(null);
		// Once the internal profile is deleted it no longer resolves, while the external one still
		// does.
		assertEquals("", CTabelas.Formadores.lookup(0, "I.1", 1));
		assertEquals("Formador B", CTabelas.Formadores.lookup(0, "E.1", 1));
		limpar();
	}

	@Test
	public void savedActionsComeBackWithTheirTraineesTrainersAndText() throws Exception {
		limpar();
		CBTabela_ListaAccoes a = CBData.ListaAccoes;
		a.on_add_row();
		celula(a, "design", 1, "Ação B");
		celula((CBTabela) a.Lista_Formandos.elementAt(1), "n_formandos", 0, "4");
		celula((CBTabela) a.Lista_Formadores.elementAt(1), "n_horas", 0, "6");
		campo((CBRegisto) a.Lista_Texto.elementAt(1), "texto", "Plano B");
		File f = File.createTempFile("fme", ".xml");
		// Writes the whole application to a temporary file, which the test then reads back after a
		// clear.
		fmeFrame.gravar(f);
		limpar();
		// After the clear, only the one starting action row is left.
		assertEquals(1, a.dados.size());
		fmeFrame.abrir(f);
		// Reopening recreates the second action's tab along with its row.
		assertEquals(2, ((Frame_ListaAccoes) fmeApp.Paginas.getPage("ListaAccoes")).jTabbedPane.getTabCount());
		assertEquals("Ação B", a.getColValue("design", 1));
		assertEquals("4", a.getColValue("n_formandos", 1));
		assertEquals("6", ((CBTabela) a.Lista_Formadores.elementAt(1)).getColValue("n_horas", 0));
		assertEquals("Plano B", ((CBRegisto) a.Lista_Texto.elementAt(1)).getByName("texto").v);
		limpar();
	}

	@Test
	public void validationAsksForWhatEachFormationRecordLacks() throws Exception {
		limpar();
		// the Formandos page lists each of its four lists in its own group
		CBTabela l[] = { CBData.FormadoresInt, CBData.FormadoresExt, CBData.FormandosInt, CBData.FormandosExt };
		// A designation begins row 0 in each of the four lists, so each one yields its own group.
		for (CBTabela k : l) celula(k, "design", 0, "X");
		assertEquals(4, fmeApp.Paginas.getPage("Formandos").validar_pg().grps.size());
		CBTabela_FormadoresExt fe = CBData.FormadoresExt;
		celula(fe, "design", 0, "Externo");
		celula(fe, "origem_d", 0, "Entidade formadora certificada");
		celula(fe, "custo_hora", 0, "20");
		celula(fe, "iva", 0, "0");
		String s = texto(fe.validar(null));
		// With the origin, cost and IVA filled but no NIF, the external trainer's row has no
		// line-1 messages.
		assertFalse(s, s.contains("Linha 1 "));
		celula(fe, "nif", 0, "501234560");
		s = texto(fe.validar(null));
		// Once a NIF is entered, the entity, certifier and certification date are asked for.
		assertTrue(s, s.contains("Linha 1 incompleta: Entidade - " + CHValid_Msg.OBRIGATORIO));
		assertTrue(s, s.contains("Linha 1 incompleta: Entidade Certificadora - "));
		assertTrue(s, s.contains("Linha 1 incompleta: Data de Certificação - "));

		CBTabela_ListaAccoes a = CBData.ListaAccoes;
		celula(a, "design", 0, "Ação A");
		s = texto(a.validar(null));
		// An action with a designation needs R1 or R2, and R1 alone is enough.
		assertTrue(s, s.contains("Linha 1 incompleta: R1 e/ou R2 - "));
		celula(a, "r1", 0, "100");
		s = texto(a.validar(null));
		assertFalse(s, s.contains("R1 e/ou R2"));
		assertFalse(s, s.contains("Linha 1 incompleta: R2"));

		// the action's tab: text required, then at most 5000 characters
		fmeApp.contexto = "menu";
		Frame_ListaAccoes p = (Frame_ListaAccoes) fmeApp.Paginas.getPage("ListaAccoes");
		s = texto(p.validar_pg());
		assertTrue(s, s.contains("Ação nº 1"));
		assertTrue(s, s.contains("\n" + CHValid_Msg.OBRIGATORIO + "\n"));
		// 5001 characters, one over the limit the message names.
		campo((CBRegisto) a.Lista_Texto.elementAt(0), "texto", new String(new char[5001]).replace('\0', 'x'));
		s = texto(p.validar_pg());
		// The context is set back before the assert, so a failure does not leave it on menu.
		fmeApp.contexto = "toolbar";
		assertTrue(s, s.contains("Texto demasiado extenso. Por favor, abrevie até 5000 caracteres."));
		limpar();
	}
}
