/*
 * Tests drive the real Proj_1, CaractProj, CaractProj1, CaractProj2 and DomPT2020 pages against
 * the shared static registers and tables in CBData, so each test first clears its page with
 * fmeFrame.limpar and some also clear it at the end. The helpers campo and celula write a value
 * and then fire on_update, so the page's reactions run as they would after user input. Those
 * reactions include derived fields, cleared cells and code lookups. validar turns a page's
 * validation messages into one text, and the tests check it with contains or by counting. clicar
 * finds a button by the class name of its mouse listener and clicks it on the event thread.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

/** Proj_1 (operation data, responsible, subprojects, Simplex, SAMA, QREN), CaractProj, CaractProj1, CaractProj2 and DomPT2020. */
public class ProjetoTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		// Every test reads pages and CBData, so the program is started once, before the first test
		// runs.
		Programa.iniciar();
	}

	static void campo(CBRegisto r, String tag, String v) {
		r.getByName(tag).setStringValue(v);
		// Setting the value alone does not run the register's reactions; on_update with the tag
		// does, and the assertions below depend on it.
		r.on_update(tag);
	}

	static void celula(CBTabela t, String col, int row, String v) {
		t.setColValue(col, row, v);
		// on_update gets the column, row and value, the same three things the table needs to react
		// to one edited cell.
		t.on_update(col, row, v);
	}

	static String validar(String pagina) {
		String s = "";
		// Only the first string of each message is kept and trimmed, one per line, so "Linha" can
		// be counted per message.
		for (Object l : fmeFrame.validar(pagina)) s += ((String[]) l)[0].trim() + "\n";
		return s;
	}

	/** Clicks the button of c that carries the given mouse adapter. */
	static void clicar(Container c, final String adaptador) throws Exception {
		// Depth-first search through the component tree, matching the listener's simple class name
		// against the adapter name built from the button's role.
		for (Component k : c.getComponents()) {
			if (k instanceof JButton)
				for (MouseListener l : k.getMouseListeners())
					if (l.getClass().getSimpleName().equals(adaptador)) {
						// The click is sent on the event thread through Programa.edt, as a single
						// MOUSE_CLICKED at (5,5) with no modifiers.
						Programa.edt(() -> k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
						return;
					}
			// A JButton without the adapter is itself a Container, so it is searched too.
			if (k instanceof Container) clicar((Container) k, adaptador);
		}
	}

	static Frame_Proj_1 proj1() {
		// Fetching the page and clearing it gives every Proj_1 test the same empty starting data.
		Frame_Proj_1 p = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");
		fmeFrame.limpar(p);
		return p;
	}

	@Test
	public void proj1DatesGiveTheMonthsAndEveryRowButtonActsOnItsTable() throws Exception {
		Frame_Proj_1 p = proj1();
		campo(CBData.DadosProjecto, "dt_inicio", "2020-01-15");
		campo(CBData.DadosProjecto, "dt_fim", "2020-03-10");
		// Worked value: 15 to 31 January is 17 days over 31, February counts as one whole month,
		// and 10 days of March are over 31, so about 1.87 months.
		assertEquals(1 + 17 / 31.0 + 10 / 31.0, _lib.to_double(CBData.DadosProjecto.getByName("n_meses").v), 0.01);
		// An end date before the start leaves n_meses empty rather than negative.
		campo(CBData.DadosProjecto, "dt_fim", "2019-12-31");
		assertEquals("", CBData.DadosProjecto.getByName("n_meses").v);

		// nomes and tabs are index-aligned; the adapter class names are built from nomes.
		String nomes[] = { "MedidasSimplex", "MedidasSimplex2017", "OperacoesSAMA", "OperacoesQREN" };
		CBTabela tabs[] = { CBData.MedidasSimplex, CBData.MedidasSimplex2017, CBData.OperacoesSAMA, CBData.OperacoesQREN };
		for (int i = 0; i < tabs.length; i++) {
			CBTabela t = tabs[i];
			int n = t.dados.size();
			clicar(p, "Frame_Proj_1_jButton_" + nomes[i] + "Add_mouseAdapter");
			assertEquals(nomes[i], n + 1, t.dados.size());
			t.setColValue("m_simplex", 0, "x");
			t.setColValue("obs", 0, "x");
			// Row 0 now holds data; selecting it makes Ins insert the new empty row above it,
			// which moves the filled row to 1.
			t.handler.j.setRowSelectionInterval(0, 0);
			clicar(p, "Frame_Proj_1_jButton_" + nomes[i] + "Ins_mouseAdapter");
			assertTrue(nomes[i], t.isRowEmpty(0) && !t.isRowEmpty(1));
			t.handler.j.setRowSelectionInterval(1, 1);
			clicar(p, "Frame_Proj_1_jButton_" + nomes[i] + "Del_mouseAdapter");
			// Deleting the selected row 1 removes the only filled row, so the whole table is
			// expected to read as empty.
			assertTrue(nomes[i], t.isEmpty());
		}
	}

	@Test
	public void choosingADescriptionSetsItsCodeAndOnlyOneSubprojectIsPrincipal() {
		proj1();
		CBTabela_Subprojecto s = CBData.Subprojecto;
		celula(s, "subprojecto_d", 0, "Serviços públicos digitais");
		celula(s, "subprojecto_d", 1, "Espaços de atendimento");
		// Picking a description fills the code cell of the same row.
		assertEquals("SB", s.getColValue("subprojecto", 1));
		celula(s, "principal", 0, "S");
		celula(s, "principal", 1, "S");
		// Marking row 1 as principal clears the mark on row 0, so only one row keeps it.
		assertEquals("", s.getColValue("principal", 0));
		celula(s, "subprojecto_d", 1, "");
		// Clearing the description clears both the code and the principal mark of that row.
		assertEquals("", s.getColValue("subprojecto", 1) + s.getColValue("principal", 1));

		celula(CBData.MedidasSimplex2017, "m_simplex", 0, "002");
		assertEquals("Autenticação com Chave Móvel Digital", CBData.MedidasSimplex2017.getColValue("m_simplex_d", 0));
		celula(CBData.OperacoesSAMA, "tipologia_d", 0, "Capacitação institucional e formação dos trabalhadores da Administração Pública");
		assertEquals("62", CBData.OperacoesSAMA.getColValue("tipologia", 0));
		celula(CBData.OperacoesQREN, "concluido_d", 0, "Não");
		assertEquals("N", CBData.OperacoesQREN.getColValue("concluido", 0));
		// The XML output carries the code, not the description.
		assertTrue(CBData.OperacoesSAMA.xmlPrint().contains("<tipologia>62</tipologia>"));
	}

	@Test
	public void proj1ValidationChecksSimplexSubprojectsDatesResponsibleAndOperationRows() {
		proj1();
		CBRegisto_DadosProjecto d = CBData.DadosProjecto;
		// Many faults are set up together so that a single validation run must report each of
		// them.
		campo(d, "regime_op", "0102");
		campo(d, "simplex", "S");
		// Simplex is "S" with no 2016 measure, and Simplex 2017 is "N" while 2017 measures are
		// filled; each case gives its own message.
		campo(d, "simplex2017", "N");
		celula(CBData.MedidasSimplex2017, "m_simplex", 0, "001");
		celula(CBData.MedidasSimplex2017, "m_simplex", 1, "001");
		campo(d, "dt_inicio", "2013-12-31");
		// Both dates fall outside the range 2014-01-01 to 2023-12-31 accepted by validation.
		campo(d, "dt_fim", "2024-01-01");
		// A single cell in the second QREN row, which messages call "Linha 2", makes that row
		// count as begun.
		celula(CBData.OperacoesQREN, "n_cand", 1, "123");
		String m = validar("Proj_1");
		assertTrue(m, m.contains("Subprojeto(s) - " + CHValid_Msg.OBRIGATORIO));
		assertTrue(m, m.contains("Subprojeto - deve selecionar o principal"));
		assertTrue(m, m.contains("Simplex 2016 em que se insere - " + CHValid_Msg.OBRIGATORIO));
		assertTrue(m, m.contains("Simplex 2017 em que se insere - Neste Caso Não Preenche"));
		assertTrue(m, m.contains("Medidas Simplex 2017 - Não podem existir medidas repetidas"));
		assertTrue(m, m.contains("não pode ser anterior a 2014-01-01"));
		assertTrue(m, m.contains("não pode ser posterior a 2023-12-31"));
		assertTrue(m, m.contains("E-mail - " + CHValid_Msg.OBRIGATORIO));
		assertTrue(m, m.contains("Programa de Formação associado ao projeto? - " + CHValid_Msg.OBRIGATORIO));
		// only the QREN row begun is incomplete: six required cells left
		assertEquals(m, 6, m.split("Linha").length - 1);
		assertTrue(m, m.contains("Linha 2 incompleta: Data de Aprovação - " + CHValid_Msg.OBRIGATORIO));

		campo(d, "dt_inicio", "2021-05-01");
		campo(d, "dt_fim", "2021-04-01");
		// Both dates are now in range, but the start date falls after the end date, and validation
		// must report that order.
		assertTrue(validar("Proj_1").contains("Data de Início não pode ser posterior à Data de Fim da Operação"));
	}

	@Test
	public void changingTheRegimeAfterSayingYesClearsSubprojectsAndActivityTypes() throws Exception {
		Frame_Proj_1 p = proj1();
		// ActLista is cleared at both ends, so the row written here does not reach other tests.
		CBData.ActLista.Clear();
		campo(CBData.DadosProjecto, "regime_op", "0102");
		celula(CBData.Subprojecto, "subprojecto_d", 0, "Serviços públicos digitais");
		celula(CBData.ActLista, "tipo_activ_d", 0, "Gestão e coordenação da operação");
		// Clearing the message log first means only the warning from the regime change can match
		// below.
		Programa.mensagens.clear();
		// The +1 skips the combo's first entry, which getIndexFromCode does not count.
		Programa.edt(() -> p.getJComboBox_RegimeOperacao().setSelectedIndex(CTabelas.RegimeOperacao.getIndexFromCode("0101") + 1));
		assertTrue(Programa.mensagens.toString(), Programa.mensagens.toString().contains("Alterou o Regime/Operação"));
		assertEquals("0101", CBData.DadosProjecto.getByName("regime_op").v);
		assertTrue(CBData.Subprojecto.isEmpty());
		// The activity row itself remains, but its type code is cleared.
		assertEquals("", CBData.ActLista.getColValue("tipo_activ", 0));
		CBData.ActLista.Clear();
		fmeFrame.limpar(p);
	}

	@Test
	public void caractProjCountersAndTheLisboaTextRequiredOnlyWithLisboaInvestment() {
		fmeFrame.limpar(fmeApp.Paginas.getPage("CaractProj"));
		campo(CBData.CaractProj, "dif_lisboa", "abc");
		// The counter shows characters left of 5000: "abc" leaves 4997.
		assertEquals("4997/5000", ((Frame_CaractProj) fmeApp.Paginas.getPage("CaractProj")).jLabel_DifLisboa_Count.getText());
		campo(CBData.CaractProj, "dif_lisboa", "");
		String antes = CBData.nuts_ii_lisboa;
		// nuts_ii_lisboa is shared static state, so finally puts it back even when an assertion
		// fails.
		try {
			CBData.nuts_ii_lisboa = "0";
			// The Lisboa justification is required only when nuts_ii_lisboa is not "0"; "1500"
			// turns the requirement on.
			assertFalse(validar("CaractProj").contains("Justificação dos efeitos"));
			CBData.nuts_ii_lisboa = "1500";
			assertTrue(validar("CaractProj").contains("Justificação dos efeitos"));
		} finally {
			CBData.nuts_ii_lisboa = antes;
		}
		// 10001 characters is one more than the 10000 allowed.
		campo(CBData.CaractProj1, "plano_sustent", new String(new char[10001]).replace('\0', 'a'));
		assertTrue(validar("CaractProj1").contains("Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
	}

	@Test
	public void caractProj2PromotionAnswerOpensItsOptionsAndValidationAsksForThem() throws Exception {
		final Frame_CaractProj2 p = (Frame_CaractProj2) fmeApp.Paginas.getPage("CaractProj2");
		fmeFrame.limpar(p);
		// The promotion options stay disabled until the answer is "Sim".
		assertFalse(p.getJCheckBox_Promocao_01().isEnabled());
		Programa.edt(() -> p.getJCheckBox_PromocaoSim().doClick());
		assertEquals("S", CBData.Promocao.getByName("promocao").v);
		assertTrue(p.getJCheckBox_Promocao_99().isEnabled());
		assertTrue(validar("CaractProj2").contains("Em caso afirmativo, indique qual/quais - " + CHValid_Msg.OBRIGATORIO));
		Programa.edt(() -> p.getJCheckBox_Promocao_99().doClick());
		assertTrue(p.getJTextArea_PromocaoOutras().isEditable());
		assertTrue(validar("CaractProj2").contains("Outras formas. Quais? - " + CHValid_Msg.OBRIGATORIO));
		campo(CBData.Promocao, "promocao_outras", new String(new char[401]).replace('\0', 'a'));
		// 401 characters against a limit of 400 shows -1/400.
		assertEquals("-1/400", p.jLabel_PromocaoOutrasCount.getText());
		assertTrue(validar("CaractProj2").contains("abrevie até 400 caracteres"));
		// Answering "Não" disables option 99 again and clears both its flag and the free text.
		Programa.edt(() -> p.getJCheckBox_PromocaoNao().doClick());
		assertFalse(p.getJCheckBox_Promocao_99().isEnabled());
		assertEquals("", CBData.Promocao.getByName("promocao_99").v + p.getJTextArea_PromocaoOutras().getText());
		String m = validar("CaractProj2");
		// Once the answer is "Não", validation no longer asks about promotion, while other
		// sections are still reported.
		assertFalse(m, m.contains("Promoção de Igualdade"));
		assertTrue(m, m.contains("Avaliação da Operação"));
		fmeFrame.limpar(p);
	}

	@Test
	public void domPT2020RequiresEveryAnswerAndAJustificationWithinItsLimit() {
		Frame_DomPT2020 p = (Frame_DomPT2020) fmeApp.Paginas.getPage("DomPT2020");
		fmeFrame.limpar(p);
		campo(CBData.DomPT2020, "dom_02", "N");
		String m = validar("DomPT2020");
		// Questions 1 and 4 are unanswered and must be reported; question 2 has "N" and must not
		// be.
		assertTrue(m, m.contains("1. " + CHValid_Msg.OBRIGATORIO) && m.contains("4. " + CHValid_Msg.OBRIGATORIO));
		assertFalse(m, m.contains("2. " + CHValid_Msg.OBRIGATORIO));
		assertTrue(m, m.contains("Justificação - " + CHValid_Msg.OBRIGATORIO));
		campo(CBData.DomPT2020, "texto", new String(new char[2001]).replace('\0', 'a'));
		// 2001 characters against a limit of 2000 shows -1/2000.
		assertEquals("-1/2000", p.jLabel_Count.getText());
		assertTrue(validar("DomPT2020").contains("abrevie até 2000 caracteres"));
		fmeFrame.limpar(p);
	}
}
