/*
 * Tests four pages of the running program by writing values into their data tables and checking
 * the totals that spread to the project record, the Financ investment row and the NUTS shares.
 * Each test starts and ends with CBData.Clear, so no test sees the rows another one left behind.
 * Grid edits go through editar, which stores a value and then fires the table's update handler as
 * typing would. Buttons are reached by their tooltip through a mouse event, and validation text is
 * collected from the nested groups that validar_pg and validar return.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/** Pages Tecnicos, QInv, FSELista and Financ: personnel costs, investment, training budget, financing. */
public class InvestimentoTest {

	/**
	 * The program is started once for the class; Programa.iniciar returns at once if another test
	 * class already started it.
	 */
	@BeforeClass
	public static void iniciar() throws Exception {
		Programa.iniciar();
	}

	/**
	 * The tolerance for money and percentages, which these tests compare as doubles.
	 */
	static final double E = 1e-9;

	/** A cell typed in the grid. */
	static void editar(CBTabela t, String col, int row, String v) {
		// Storing the value alone would not recompute dependent cells. on_update is what spreads
		// the edit to totals and to other tables, so it must come second, after the new value is
		// in place.
		t.setColValue(col, row, v);
		t.on_update(col, row, v);
	}

	static double num(CBTabela t, String col, int row) {
		return _lib.to_double(t.getColValue(col, row));
	}

	static double num(CBRegisto r, String tag) {
		return _lib.to_double(r.getByName(tag).v);
	}

	/** The investment row of Financ, in column 3 (2016) or 4 (2017). */
	static double inv(int col) {
		// Row 10 of Financ's data holds the investment. The tests read column 3 as the first year
		// and column 4 as the second.
		return _lib.to_double(CBData.Finan.dados.elementAt(10)[col]);
	}

	static String msgs(CHValid_Grp g) {
		String s = "";
		// Messages of a group come first and then those of its subgroups, depth first, one per
		// line. The result can then be searched with contains.
		for (CHValid_Msg m : g.msgs) s += m.text + "\n";
		for (CHValid_Grp k : g.grps) s += msgs(k);
		return s;
	}

	/** Clicks the page's button with that tooltip, through its mouse listener. */
	static void clicar(Container c, String tip) {
		// Every button with a matching tooltip gets the click. A button that does not match is
		// still searched as a container.
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && tip.equals(((JButton) k).getToolTipText()))
				k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			else if (k instanceof Container) clicar((Container) k, tip);
		}
	}

	static void tecnico(int row, String coprom, String h0, String h1) {
		while (CBData.Tecnicos.dados.size() <= row) CBData.Tecnicos.on_add_row();
		// Every technician gets the same rate, weekly hours and monthly pay, so only the entity
		// and the yearly hours change the cost.
		String v[] = { "coprom", coprom, "taxa_segs", "23.75", "htrab_sem", "35", "venc_mes", "1000", "n_horas_0", h0, "n_horas_1", h1 };
		for (int i = 0; i < v.length; i += 2) editar(CBData.Tecnicos, v[i], row, v[i + 1]);
	}

	static void investimento(int row, String calend, String inv, String eleg, String concelho) {
		String v[] = { "calendario", calend, "investimento", inv, "elegivel", eleg, "concelho", concelho };
		for (int i = 0; i < v.length; i += 2) editar(CBData.QInv, v[i], row, v[i + 1]);
	}

	@Test
	public void tecnicosCostsFeedThePageTotalTheProjectAndThePersonnelCostTable() {
		CBData.Clear();
		tecnico(0, "1", "100", "50");
		CBTabela_Tecnicos t = CBData.Tecnicos;
		// 1000 of pay plus 23.75% gives 1237.5. Then 1237.5 × 14 = 17325 and 48 × 35 = 1680, and
		// 17325 / 1680 = 10.3125, which the expected value shows kept as 10.31.
		assertEquals(10.31, num(t, "custo_hora", 0), E); // 1237.5 * 14 / (48 * 35)
		// 10.31 an hour × (100 + 50) hours = 1546.5.
		assertEquals(1546.5, num(t, "custo_total", 0), E);
		Frame_Tecnicos p = (Frame_Tecnicos) fmeApp.Paginas.getPage("Tecnicos");
		// The page shows the total with a comma for decimals and a point for thousands.
		assertEquals("1.546,50", p.getJTextField_Total().getText());
		assertEquals(1546.5, num(CBData.DadosProjecto, "inv_pessoal"), E);
		// The first year's 100 hours give 1031 and the second year's 50 hours give 515.5, one per
		// Financ column.
		assertEquals(1031, inv(3), E);
		assertEquals(515.5, inv(4), E);

		// The personnel cost table is filled only when this button is pressed, which is why it is
		// asserted after the click.
		clicar(p, "Atualizar Tabela");
		CBTabela_QInv_CP cp = CBData.QInv_CP;
		// The one technician gives two rows here.
		assertEquals(2, cp.dados.size());
		assertEquals(1031, num(cp, "investimento", 0), E);
		assertEquals(515.5, num(cp, "elegivel", 1), E);
		assertEquals("109", cp.getColValue("classe", 1));
		// a copy of the technician joins its row of costs (rebuilt, not added twice); deleting undoes it
		t.handler.j.setRowSelectionInterval(0, 0);
		clicar(p, "Copiar Linha");
		assertEquals("3.093,00", p.getJTextField_Total().getText());
		// The copy has the same costs, so the first row doubles from 1031 to 2062.
		assertEquals(2062, num(cp, "investimento", 0), E);
		// The copy is row 1, so deleting it leaves the original technician.
		t.handler.j.setRowSelectionInterval(1, 1);
		clicar(p, "Apagar Linha");
		assertEquals("1.546,50", p.getJTextField_Total().getText());
		assertEquals(1031, num(cp, "investimento", 0), E);
		CBData.Clear();
	}

	@Test
	public void tecnicosValidationReportsIncompleteRowsAndRepeatedNifs() {
		CBData.Clear();
		CBTabela_Tecnicos t = CBData.Tecnicos;
		t.on_add_row();
		t.on_add_row();
		// Rows 0 and 2 share one NIF and row 1 stays empty. This tests both the duplicate check
		// and the rule that empty rows are skipped.
		editar(t, "nif", 0, "501234560");
		editar(t, "nif", 2, "501234560");
		String m = msgs(fmeApp.Paginas.getPage("Tecnicos").validar_pg());
		assertTrue(m, m.contains("Linha 1 incompleta"));
		assertFalse("an empty row is not reported", m.contains("Linha 2 incompleta"));
		assertTrue(m, m.contains("Não podem existir NIFs repetidos"));
		CBData.Clear();
	}

	@Test
	public void qinvTotalsGoToTheProjectFinancByYearAndNutsShares() {
		CBData.Clear();
		investimento(0, "2016-05", "300", "200", "1312"); // Porto, Norte
		investimento(1, "2017-02", "100", "100", "0805"); // Faro, Algarve
		assertEquals("Norte", CBData.QInv.getColValue("nuts_ii_d", 0));
		// 300 + 100 of investment. The eligible sum checked next is 200 + 100 = 300.
		assertEquals(400, num(CBData.DadosProjecto, "investimento"), E);
		assertEquals(300, _lib.to_double(CBData.elegivel), E);
		// Each row goes to its year's column: 300 in the first year and 100 in the second.
		assertEquals(300, inv(3), E);
		assertEquals(100, inv(4), E);
		// The shares follow the investment, not the eligible amount: 300 of 400 is 75 and 100 of
		// 400 is 25.
		assertEquals(75, num(CBData.Params, "norte"), E);
		assertEquals(25, num(CBData.Params, "algarve"), E);
		// The config is changed by hand, so the shares must be recomputed explicitly. The finally
		// block restores the value so that later tests get the default config.
		CParseConfig.hconfig.put("nuts_invest", "n_pode_alg"); // a call that excludes the Algarve
		try {
			CBData.QInv.calc_dados_projecto();
			// With the Algarve excluded, all the share goes to Norte and the Algarve field is left
			// empty rather than 0.
			assertEquals(100, num(CBData.Params, "norte"), E);
			assertEquals("", CBData.Params.getByName("algarve").v);
		} finally {
			CParseConfig.hconfig.put("nuts_invest", "");
		}
		CBData.QInv.handler.j.setRowSelectionInterval(1, 1);
		clicar((Container) fmeApp.Paginas.getPage("QInv"), "Apagar Linha");
		// Deleting the second-year row takes its 100 out of both the project total and Financ's
		// second-year column.
		assertEquals(300, num(CBData.DadosProjecto, "investimento"), E);
		assertEquals(0, inv(4), E);
		CBData.Clear();
	}

	@Test
	public void qinvValidationChecksEligibleYearsAbroadAndEmptyList() {
		CBData.Clear();
		// The check runs on the fresh, empty list before any row is typed.
		assertTrue(msgs(fmeApp.Paginas.getPage("QInv").validar_pg()).contains("Lista vazia"));
		// Row 1 breaks three rules at once: eligible 150 above investment 100, a year before the
		// window, and a concelho the validation reports as abroad. Row 2 is past the upper year.
		investimento(0, "2013-06", "100", "150", "9999");
		investimento(1, "2020-01", "100", "100", "0603");
		String m = msgs(CBData.QInv.validar(null));
		assertTrue(m, m.contains("Linha 1: o Elegível não pode ser superior ao Investimento"));
		assertTrue(m, m.contains("Linha 1: Calendarização Ano-Mês - ano anterior a 2014"));
		assertTrue(m, m.contains("Linha 1: Não pode apresentar investimentos no Estrangeiro"));
		assertTrue(m, m.contains("Linha 2: Calendarização Ano-Mês - ano posterior a 2019"));
		// With no application year, the upper-year check is not made but the lower bound still
		// applies. The finally block puts the year back for the other tests.
		CBData.Params.getByName("ano_cand").setStringValue("");
		try {
			m = msgs(CBData.QInv.validar(null));
		} finally {
			CBData.Params.getByName("ano_cand").setStringValue("2016");
		}
		assertTrue(m, m.contains("Linha 1: Calendarização Ano-Mês - ano anterior a 2014"));
		assertFalse(m, m.contains("ano posterior"));
		CBData.Clear();
	}

	@Test
	public void establishmentsOfEachEntityGiveConcelhoAndNutsAndTheFileKeepsTheseTables() throws Exception {
		CBData.Clear();
		// The name is set on the field and then its update handler is fired, as editar does for
		// grid cells.
		CBData.Promotor.getByName("nome").setStringValue("Empresa A");
		CBData.Promotor.on_update("nome");
		editar(CBData.ListaCoProm, "nome", 0, "Empresa B");
		editar(CBData.PromLocal, "concelho_d", 0, "Porto");
		// The first establishment of the co-promoter's own list, which rows with coprom 2 and
		// estab 1 take their concelho from.
		editar((CBTabela) CBData.ListaCoProm.Lista_PromLocal.elementAt(0), "concelho", 0, "0603");
		CBTabela_QInv q = CBData.QInv;
		for (int i = 0; i < 3; i++) {
			investimento(i, "2016-05", "100", "100", "");
			editar(q, "coprom", i, i == 0 ? "1" : "2");
			// Row 2 asks for establishment 7, which neither entity has. After reopening it is
			// expected to be emptied.
			editar(q, "estab", i, i == 2 ? "7" : "1");
		}
		// Row 0 takes its concelho from the promoter's establishment, which was given only by its
		// concelho name.
		assertEquals("1312", q.getColValue("concelho", 0));
		assertEquals("Centro", q.getColValue("nuts_ii_d", 1));
		assertEquals(50, num(CBData.Params, "centro"), E);
		// A technician of the co-promoter at its establishment 1, whose concelho should appear in
		// the personnel cost table.
		tecnico(0, "2", "10", "");
		editar(CBData.Tecnicos, "estab", 0, "1");
		CBData.QInv_CP.custos_pessoal_xml();
		assertEquals("Coimbra", CBData.QInv_CP.getColValue("concelho_d", 0));
		// 40 in the co-promoter's budget. After reopening, row 14 of the FSE table, which is its
		// grand total, must still hold it.
		editar(CBData.ListaCPFSE.Lista_FSE_CP.elementAt(1), "val_0", 3, "40");
		CBData.FinanTxt.getByName("texto").setStringValue("Capitais próprios");

		// The file round trip checks that these tables and the Financ text are written and read
		// back.
		File ficheiro = File.createTempFile("fme", ".xml");
		fmeFrame.gravar(ficheiro);
		CBData.Clear();
		fmeFrame.abrir(ficheiro);
		ficheiro.delete();
		assertEquals("0603", q.getColValue("concelho", 1));
		assertEquals("an establishment the entity lacks is dropped", "", q.getColValue("estab", 2));
		assertEquals("1", CBData.Tecnicos.getColValue("estab", 0));
		assertEquals(40, num(CBData.ListaCPFSE.Lista_FSE_CP.elementAt(1), "val_0", 3), E);
		assertEquals(40, num(CBData.FSE, "total", 14), E);
		assertEquals("Capitais próprios", CBData.FinanTxt.getByName("texto").v);
		// a concelho missing from the municipality table gives no NUTS II
		editar((CBTabela) CBData.ListaCoProm.Lista_PromLocal.elementAt(0), "concelho", 0, "0101");
		CBData.QInv_CP.custos_pessoal_xml();
		assertEquals("", CBData.QInv_CP.getColValue("nuts_ii", 0));
		editar(q, "concelho", 0, "0101");
		assertEquals("", q.getColValue("nuts_ii", 0));
		CBData.Clear();
	}

	@Test
	public void fseBudgetOfEachEntityAddsUpInTheTotalAndTheProject() {
		CBData.Clear();
		CBTabela_FSE_CP lider = CBData.ListaCPFSE.Lista_FSE_CP.elementAt(0);
		CBTabela_FSE_CP coprom = CBData.ListaCPFSE.Lista_FSE_CP.elementAt(1);
		// val_0 is the first year and val_1 the second. This is why inv(3) gets the 150 and inv(4)
		// the 30.
		editar(lider, "val_0", 1, "100");
		editar(coprom, "val_0", 1, "50");
		editar(coprom, "val_1", 6, "30");
		CBTabela_FSE fse = CBData.FSE;
		// Row 1 of the total table adds the same row of every entity: 100 + 50.
		assertEquals(150, num(fse, "total", 1), E);
		assertEquals(150, num(fse, "val_0", 0), E); // Formandos subtotal
		assertEquals(30, num(fse, "val_1", 5), E); // Formadores subtotal
		// 150 + 30 = 180, which also becomes the project's FSE investment.
		assertEquals(180, num(fse, "total", 14), E);
		assertEquals(180, num(CBData.DadosProjecto, "inv_fse"), E);
		assertEquals(150, inv(3), E);
		assertEquals(30, inv(4), E);
		CBData.Clear();
	}

	@Test
	public void fseRefreshButtonTakesTheActionsBudgetAndValidationComparesIt() {
		CBData.Clear();
		CBTabela_ListaAccoes a = CBData.ListaAccoes;
		// The list may already hold a row after Clear. One is added only when it is empty.
		if (a.dados.isEmpty()) a.on_add_row();
		// The action's values are set without on_update, because only the refresh button is meant
		// to carry them into the budget.
		a.setColValue("coprom", 0, "1");
		a.setColValue("r1", 0, "250");
		Frame_FSELista p = (Frame_FSELista) fmeApp.Paginas.getPage("FSELista");
		clicar(p, "Calcular o Valor (Calculado)");
		CBTabela_FSE_CP lider = CBData.ListaCPFSE.Lista_FSE_CP.elementAt(0);
		// The action of entity 1 lands in the leader's calculated value, row 1.
		assertEquals(250, num(lider, "val_calc", 1), E);
		String m = msgs(p.validar_pg());
		// The leader's typed total is still 0, so the validation reports the difference with both
		// amounts formatted.
		assertTrue(m, m.contains("o Valor (Calculado) [250,00] difere do total inserido [0,00]"));
		editar(lider, "val_0", 1, "250");
		CBData.DadosProjecto.getByName("dt_fim").setStringValue("2017-12-31");
		editar(lider, "val_3", 3, "10"); // Alojamento in 2019, with no calculated value
		m = msgs(p.validar_pg()) + msgs(CBData.FSE.validar(null));
		assertFalse(m, m.contains("difere do total inserido"));
		// Split with limit -1 keeps the empty trailing pieces, so the piece count minus one is the
		// number of occurrences. The message must appear exactly twice across the page and the FSE
		// table reports.
		assertEquals(m, 2, m.split("2019 - posterior à Data de Fim da Operação", -1).length - 1);
		CBData.Clear();
	}

	@Test
	public void financTotalsPercentagesAndTextCounter() {
		CBData.Clear();
		CBTabela_Finan f = CBData.Finan;
		editar(f, "val_0", 0, "600");
		editar(f, "val_0", 3, "300");
		editar(f, "val_1", 7, "100");
		// Row 2 is computed, not typed.
		assertEquals(300, num(f, "val_0", 2), E); // OE
		assertEquals(400, num(f, "total", 1), E); // national share
		// 600 + 300 + 100 = 1000, the grand total in row 9.
		assertEquals(1000, num(f, "total", 9), E);
		// Each percentage is of the grand total: 600 / 1000 = 60 and 100 / 1000 = 10.
		assertEquals(60, num(f, "perc", 0), E);
		assertEquals(10, num(f, "perc", 7), E);

		Frame_Financ p = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
		JTextArea ta = p.getJTextArea_Fundam();
		ta.setText("Capitais próprios");
		// The counter is refreshed by a key-release listener, so the listeners are called directly
		// after the text is set.
		for (KeyListener l : ta.getKeyListeners())
			l.keyReleased(new KeyEvent(ta, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_S, 's'));
		// The text has 17 characters, which leaves 1000 − 17 = 983.
		assertEquals("983/1000", p.jLabel_Fundam_Count.getText());
		CBData.Clear();
	}

	@Test
	public void financValidationComparesFinancingWithInvestmentAndChecksTheText() {
		CBData.Clear();
		// With 1000 invested in the first year, the financing must also reach 1000 in total and in
		// that year.
		investimento(0, "2016-05", "1000", "1000", "");
		CBTabela_Finan f = CBData.Finan;
		editar(f, "val_0", 0, "800");
		Frame_Financ p = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
		String m = msgs(p.validar_pg());
		assertTrue(m, m.contains("O Financiamento Total é diferente do Investimento Total"));
		assertTrue(m, m.contains("Financiamento diferente do Investimento Total (2016)"));
		// The financing text is still empty and is required.
		assertTrue(m, m.contains(CHValid_Msg.OBRIGATORIO));
		editar(f, "val_0", 0, "1000");
		// The text is 1001 characters, one above the limit.
		CBData.FinanTxt.getByName("texto").setStringValue(new String(new char[1001]).replace('\0', 'x'));
		m = msgs(p.validar_pg());
		// At 1000 the financing matches, so none of the financing messages remain.
		assertFalse(m, m.contains("Financiamento"));
		assertTrue(m, m.contains("Texto demasiado extenso. Por favor, abrevie até 1000 caracteres."));
		p.clear_page(); // keeps the investment rows, which come from QInv
		assertEquals("", f.getColValue("val_0", 0));
		assertEquals(1000, inv(3), E);
		assertTrue(CBData.FinanTxt.getByName("texto").isEmpty());
		CBData.Clear();
	}
}
