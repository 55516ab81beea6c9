/*
 * Drives the activity pages through their tables and buttons as a user would, then checks what
 * depends on each activity: its precedents, results, description and results text, its tabs on the
 * per-activity pages, and numbering that follows inserts and deletes. The program is started once
 * for the class; most tests begin with CBData.Clear, and validation is read as one message string.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** ActLista with ActPrecedentes_N and ActResultados_N: activities, their description, precedents and results. */
public class AtividadesTest {

	/**
	 * Two activity type descriptions; choosing one in tipo_activ_d sets the type code and the
	 * activity name.
	 */
	static final String GESTAO = "Gestão e coordenação da operação", TIC = "Desenvolvimento e implementação de soluções TIC";

	@BeforeClass
	public static void iniciar() throws Exception {
		// Starts the program once for every test; the pages and CBData tables are static and
		// shared.
		Programa.iniciar();
	}

	static CBTabela_ActLista act;

	/** A new application with two activities of the given types. */
	static void duas(String tipo1, String tipo2) {
		// Clear leaves one empty activity row, so one on_add_row makes two.
		CBData.Clear();
		act = CBData.ActLista;
		act.on_add_row();
		ProjetoTest.celula(act, "tipo_activ_d", 0, tipo1);
		ProjetoTest.celula(act, "tipo_activ_d", 1, tipo2);
	}

	static CBTabela_ActPrecedentes prec(int i) {
		return (CBTabela_ActPrecedentes) act.Lista_ActPrecedentes.elementAt(i);
	}

	static CBTabela_ActResultados res(int i) {
		return (CBTabela_ActResultados) act.Lista_Resultados.elementAt(i);
	}

	static String validarTudo(String pagina) {
		// The menu context is set only while ProjetoTest.validar runs and is restored to the
		// toolbar context even if it throws.
		fmeApp.contexto = "menu";
		try {
			return ProjetoTest.validar(pagina);
		} finally {
			fmeApp.contexto = "toolbar";
		}
	}

	@Test
	public void activitiesGetTheirTabsTheirTypeNamesThemAndTheirDatesGiveTheDuration() throws Exception {
		duas(GESTAO, TIC);
		Frame_ActPrecedentes_N pn = (Frame_ActPrecedentes_N) fmeApp.Paginas.getPage("ActPrecedentes_N");
		Frame_ActResultados_N rn = (Frame_ActResultados_N) fmeApp.Paginas.getPage("ActResultados_N");
		assertEquals(2, pn.jTabbedPane.getTabCount());
		assertEquals(2, rn.jTabbedPane.getTabCount());
		assertEquals("02", act.getColValue("tipo_activ", 1));
		assertEquals(TIC, act.getColValue("activ_d", 1));
		// Tab titles are the activity number and the name cut short with "..."; the full name is
		// in the tooltip.
		assertEquals("2 - Desenvol...", pn.jTabbedPane.getTitleAt(1));
		assertEquals("2 - " + TIC, rn.jTabbedPane.getToolTipTextAt(1));

		ProjetoTest.celula(act, "data_ini", 1, "2020-01-15");
		ProjetoTest.celula(act, "data_fim", 1, "2020-03-10");
		CBRegisto_ActDescricao d = (CBRegisto_ActDescricao) act.Lista_Descricao.elementAt(1);
		assertEquals("2020-01-15", d.getByName("data_ini").v);
		// The expected duration in months is one whole month plus 17 of 31 days and 10 of 31 days,
		// within 0.01.
		assertEquals(1 + 17 / 31.0 + 10 / 31.0, _lib.to_double(d.getByName("duracao").v), 0.01);

		// results are numbered by their activity, also after an activity is inserted before it
		CBTabela_ActResultados r = res(1);
		ProjetoTest.clicar(r.PAG, "Frame_ActResultados_jButton_ActResultadosAdd_mouseAdapter");
		assertEquals("2.2", r.getColValue("n_ordem", 1));
		// Ins and Del act on the selected row, so a row is selected before each click.
		act.handler.j.setRowSelectionInterval(0, 0);
		ProjetoTest.clicar((Frame_ActLista) fmeApp.Paginas.getPage("ActLista"), "Frame_ActLista_jButton_ActListaIns_mouseAdapter");
		assertEquals(3, pn.jTabbedPane.getTabCount());
		// Inserting before activity 2 moves the same results table to index 2 and renumbers its
		// rows from 2.x to 3.x.
		assertSame(r, res(2));
		assertEquals("3.2", r.getColValue("n_ordem", 1));
		act.handler.j.setRowSelectionInterval(0, 0);
		ProjetoTest.clicar((Frame_ActLista) fmeApp.Paginas.getPage("ActLista"), "Frame_ActLista_jButton_ActListaDel_mouseAdapter");
		assertEquals(2, rn.jTabbedPane.getTabCount());
		// After the first activity is deleted, the same table is back at index 1 and its first row
		// reads 2.1.
		assertEquals("2.1", r.getColValue("n_ordem", 0));
		assertEquals("2 - Desenvol...", rn.jTabbedPane.getTitleAt(1));
	}

	@Test
	public void aPrecedentNamesAnotherActivityTakesItsDatesAndFollowsItsRename() {
		duas(GESTAO, TIC);
		ProjetoTest.celula(act, "data_ini", 0, "2020-02-01");
		CBTabela_ActPrecedentes p = prec(1);
		act.on_row(1);
		// on_row(1) makes the second activity the current one before its precedent combo is
		// counted.
		assertEquals(2, p.cboActiv.getItemCount()); // blank and activity 1, never itself
		ProjetoTest.celula(p, "activ_d", 0, GESTAO);
		// Choosing a description stores the activity number in activ and copies its start date; a
		// later end-date change in ActLista follows too.
		assertEquals("1", p.getColValue("activ", 0));
		assertEquals("2020-02-01", p.getColValue("data_ini", 0));
		ProjetoTest.celula(act, "data_fim", 0, "2020-12-31");
		assertEquals("2020-12-31", p.getColValue("data_fim", 0));
		String novo = "Divulgação e promoção dos resultados";
		ProjetoTest.celula(act, "tipo_activ_d", 0, novo);
		assertEquals(novo, p.getColValue("activ_d", 0));
		assertEquals("1", p.getColValue("activ", 0));

		p.on_add_row();
		ProjetoTest.celula(p, "activ_d", 1, novo);
		// The second row names the same activity as the first, giving the repeated-precedent
		// message, and the description page of activity 1 reports as well.
		String m = validarTudo("ActPrecedentes_N");
		assertTrue(m, m.contains("Atividades Precedentes - Atividade nº 2"));
		assertTrue(m, m.contains("Não podem existir Atividades Precedentes repetidas"));
		assertTrue(m, m.contains("Descrição da Atividade - Atividade nº 1"));
	}

	@Test
	public void precedentsAndTabsFollowAnInsertedOrDeletedActivityAndClearingPage10EmptiesItsTab() throws Exception {
		duas(GESTAO, TIC);
		ProjetoTest.celula(act, "data_ini", 0, "2020-02-01");
		act.on_add_row();
		ProjetoTest.celula(prec(2), "activ_d", 0, GESTAO);
		Frame_ActLista p = (Frame_ActLista) fmeApp.Paginas.getPage("ActLista");
		Frame_ActPrecedentes_N pn = (Frame_ActPrecedentes_N) fmeApp.Paginas.getPage("ActPrecedentes_N");
		act.handler.j.setRowSelectionInterval(0, 0);
		ProjetoTest.clicar(p, "Frame_ActLista_jButton_ActListaIns_mouseAdapter");
		// After a blank activity is inserted first, that precedent points to activity 2 with the
		// same start date, and the new first tab has an empty name.
		assertEquals("2", prec(3).getColValue("activ", 0));
		assertEquals("2020-02-01", prec(3).getColValue("data_ini", 0));
		assertEquals("1 - ", pn.jTabbedPane.getTitleAt(0));
		assertEquals("2 - Gestão e...", pn.jTabbedPane.getTitleAt(1));
		// the activity it names goes: so does the precedent
		act.handler.j.setRowSelectionInterval(1, 1);
		ProjetoTest.clicar(p, "Frame_ActLista_jButton_ActListaDel_mouseAdapter");
		assertEquals("", prec(2).getColValue("activ", 0));
		assertEquals("", prec(2).getColValue("data_ini", 0));
		assertEquals("2 - Desenvol...", pn.jTabbedPane.getTitleAt(1));

		CBRegisto_ActDescricao d = (CBRegisto_ActDescricao) act.Lista_Descricao.elementAt(0);
		ProjetoTest.campo(d, "descricao", "Descrição");
		ProjetoTest.celula(res(0), "design", 0, "Plano");
		// Clearing the ActLista page through fmeFrame.limpar, on the event thread, leaves one
		// empty activity and empties its description and results.
		Programa.edt(() -> fmeFrame.limpar(p));
		assertEquals(1, act.dados.size());
		assertEquals("", d.getByName("descricao").v);
		assertTrue(res(0).isEmpty());
	}

	@Test
	public void resultsNeedTheirDateAndTheToolbarClearEmptiesOnlyTheTabInView() throws Exception {
		duas(GESTAO, TIC);
		ProjetoTest.celula(res(0), "design", 0, "Plano de gestão");
		ProjetoTest.celula(res(1), "design", 0, "Portal");
		CBRegisto_ActDescResult dr = (CBRegisto_ActDescResult) act.Lista_DescResult.elementAt(1);
		// A text of 10001 characters, one over the 10000 limit the message names.
		ProjetoTest.campo(dr, "texto", new String(new char[10001]).replace('\0', 'a'));
		String m = validarTudo("ActResultados_N");
		assertTrue(m, m.contains("Resultados da Atividade - Atividade nº 2"));
		assertTrue(m, m.contains("Linha 1 incompleta: Data de Concretização - " + CHValid_Msg.OBRIGATORIO));
		assertTrue(m, m.contains("abrevie até 10000 caracteres"));

		Frame_ActResultados_N rn = (Frame_ActResultados_N) fmeApp.Paginas.getPage("ActResultados_N");
		rn.jTabbedPane.setSelectedIndex(1);
		// Clearing the results page with tab 2 selected empties only that activity's results and
		// text; activity 1's row is kept.
		fmeFrame.limpar(rn);
		assertTrue(res(1).isEmpty());
		assertEquals("", dr.getByName("texto").v);
		assertEquals("Plano de gestão", res(0).getColValue("design", 0));
	}

	@Test
	public void activityValidationChecksRowsDatesRepeatedTypesAndMaintenanceCosts() {
		CBData.Clear();
		// With no activities the list is reported empty, and the articulation message appears as
		// well.
		String m = ProjetoTest.validar("ActLista");
		assertTrue(m, m.contains("Lista vazia"));
		assertTrue(m, m.contains("Articulação entre as Atividades da Operação"));

		// Same type twice, activity 1 outside the operation dates at both ends, and activity 2
		// ending before it starts.
		duas(TIC, TIC);
		ProjetoTest.campo(CBData.DadosProjecto, "dt_inicio", "2020-01-01");
		ProjetoTest.campo(CBData.DadosProjecto, "dt_fim", "2021-12-31");
		ProjetoTest.celula(act, "data_ini", 0, "2019-12-01");
		ProjetoTest.celula(act, "data_fim", 0, "2022-01-31");
		ProjetoTest.celula(act, "data_ini", 1, "2021-05-01");
		ProjetoTest.celula(act, "data_fim", 1, "2021-04-01");
		m = ProjetoTest.validar("ActLista");
		assertTrue(m, m.contains("Linha 1: A Data de Início da Atividade não pode ser anterior à Data de Início da Operação"));
		assertTrue(m, m.contains("Linha 1: A Data de Fim da Atividade não pode ser posterior à Data de Fim da Operação"));
		assertTrue(m, m.contains("Linha 2: A Data de Início não pode ser posterior à Data de Fim"));
		assertTrue(m, m.contains("Não podem existir Tipos de Atividade repetidos"));
		assertTrue(m, m.contains("Linha 2 incompleta: Custos de Manutenção - " + CHValid_Msg.OBRIGATORIO));
		assertTrue(m, m.contains("Linha 1 incompleta: Atividade Prioritária? - " + CHValid_Msg.OBRIGATORIO));
		CBData.Clear();
	}

	@Test
	public void insertingOrDeletingIsRefusedWhileTheInvestmentTableUsesThatActivityNumber() throws Exception {
		duas(GESTAO, TIC);
		// An investment row uses activity number 2, so deleting activity 2 and inserting before
		// activity 1 are both refused and the row count stays 2.
		CBData.QInv.setColValue("actividade", 0, "2");
		Programa.mensagens.clear();
		act.handler.j.setRowSelectionInterval(1, 1);
		ProjetoTest.clicar((Frame_ActLista) fmeApp.Paginas.getPage("ActLista"), "Frame_ActLista_jButton_ActListaDel_mouseAdapter");
		act.handler.j.setRowSelectionInterval(0, 0);
		ProjetoTest.clicar((Frame_ActLista) fmeApp.Paginas.getPage("ActLista"), "Frame_ActLista_jButton_ActListaIns_mouseAdapter");
		assertEquals(2, act.dados.size());
		assertTrue(Programa.mensagens.toString(), Programa.mensagens.toString().contains("Atividade com o Nº 1 ou superior"));
		CBData.QInv.setColValue("actividade", 0, "");
		CBData.Clear();
	}

	@Test
	public void savedActivitiesComeBackWithTheirPrecedentsResultsAndTexts() throws Exception {
		duas(GESTAO, TIC);
		ProjetoTest.celula(act, "data_ini", 0, "2020-02-01");
		ProjetoTest.celula(prec(1), "activ_d", 0, GESTAO);
		ProjetoTest.celula(res(1), "design", 0, "Portal");
		ProjetoTest.celula(res(1), "data", 0, "2021-06-30");
		ProjetoTest.campo((CBRegisto) act.Lista_DescResult.elementAt(1), "texto", "Calendário justificado");
		// Round trip through a temporary file: save, clear to one empty activity, reopen, and
		// check that links, numbering and texts come back.
		File f = File.createTempFile("fme", ".xml");
		fmeFrame.gravar(f);
		CBData.Clear();
		assertEquals(1, act.dados.size());
		fmeFrame.abrir(f);
		assertEquals(2, act.dados.size());
		assertEquals("1", prec(1).getColValue("activ", 0));
		assertEquals("2020-02-01", prec(1).getColValue("data_ini", 0));
		assertEquals("2.1", res(1).getColValue("n_ordem", 0));
		assertEquals("2021-06-30", res(1).getColValue("data", 0));
		assertEquals("Calendário justificado", ((CBRegisto) act.Lista_DescResult.elementAt(1)).getByName("texto").v);
		CBData.Clear();
	}
}
