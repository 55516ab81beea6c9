package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/** Pages Tecnicos, QInv, FSELista and Financ: personnel costs, investment, training budget, financing. */
public class InvestimentoTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Programa.iniciar();
	}

	/** A cell typed in the grid. */
	static void editar(CBTabela t, String col, int row, String v) {
		t.setColValue(col, row, v);
		t.on_update(col, row, v);
	}

	static double num(CBTabela t, String col, int row) {
		return _lib.to_double(t.getColValue(col, row));
	}

	static double fin(int row, int col) {
		return _lib.to_double(CBData.Finan.dados.elementAt(row)[col]);
	}

	static String msgs(CHValid_Grp g) {
		String s = "";
		for (CHValid_Msg m : g.msgs) s += m.text + "\n";
		for (CHValid_Grp k : g.grps) s += msgs(k);
		return s;
	}

	/** Clicks the button with that tooltip on the page, through its mouse listener. */
	static void clicar(Container c, String tip) {
		JButton b = botao(c, tip);
		assertNotNull(tip, b);
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	static JButton botao(Container c, String tip) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && tip.equals(((JButton) k).getToolTipText())) return (JButton) k;
			if (k instanceof Container && botao((Container) k, tip) != null) return botao((Container) k, tip);
		}
		return null;
	}

	static void tecnico(int row, String coprom, String venc, String h0, String h1) {
		CBTabela_Tecnicos t = CBData.Tecnicos;
		while (t.dados.size() <= row) t.on_add_row();
		editar(t, "coprom", row, coprom);
		editar(t, "taxa_segs", row, "23.75");
		editar(t, "htrab_sem", row, "35");
		editar(t, "venc_mes", row, venc);
		editar(t, "n_horas_0", row, h0);
		editar(t, "n_horas_1", row, h1);
	}

	@Test
	public void tecnicosCostsGiveThePageTotalTheProjectAndThePersonnelCostTable() {
		CBData.Clear();
		tecnico(0, "1", "1000", "100", "50");
		CBTabela_Tecnicos t = CBData.Tecnicos;
		assertEquals(1237.5, num(t, "venc_mes_tss", 0), 1e-9);
		assertEquals(10.31, num(t, "custo_hora", 0), 1e-9); // 1237.5 * 14 / (48 * 35)
		assertEquals(1031, num(t, "custo_0", 0), 1e-9);
		assertEquals(515.5, num(t, "custo_1", 0), 1e-9);
		assertEquals(1546.5, num(t, "custo_total", 0), 1e-9);
		Frame_Tecnicos p = (Frame_Tecnicos) fmeApp.Paginas.getPage("Tecnicos");
		assertEquals("1.546,50", p.getJTextField_Total().getText());
		assertEquals(1546.5, _lib.to_double(CBData.DadosProjecto.getByName("inv_pessoal").v), 1e-9);
		assertEquals(1546.5, _lib.to_double(CBData.DadosProjecto.getByName("investimento").v), 1e-9);
		assertEquals(1031, fin(10, 3), 1e-9); // investment of 2016 in Financ
		assertEquals(515.5, fin(10, 4), 1e-9);

		clicar(p, "Atualizar Tabela");
		CBTabela_QInv_CP cp = CBData.QInv_CP;
		assertEquals(2, cp.dados.size());
		assertEquals("2016-01", cp.getColValue("calendario", 0));
		assertEquals(1031, num(cp, "investimento", 0), 1e-9);
		assertEquals("2017-01", cp.getColValue("calendario", 1));
		assertEquals(515.5, num(cp, "elegivel", 1), 1e-9);
		assertEquals("109", cp.getColValue("classe", 1));
		CBData.Clear();
	}

	@Test
	public void personnelCostRowsJoinTechniciansOfOneEntityAndYearAndAreRebuiltEachTime() {
		CBData.Clear();
		tecnico(0, "1", "1000", "100", "");
		tecnico(1, "1", "1000", "100", "");
		tecnico(2, "2", "1000", "10", "");
		CBData.QInv_CP.custos_pessoal_xml();
		CBData.QInv_CP.custos_pessoal_xml();
		CBTabela_QInv_CP cp = CBData.QInv_CP;
		assertEquals(2, cp.dados.size());
		assertEquals("1", cp.getColValue("coprom", 0));
		assertEquals(2062, num(cp, "investimento", 0), 1e-9);
		assertEquals("2", cp.getColValue("coprom", 1));
		assertEquals(103.1, num(cp, "investimento", 1), 1e-9);
		assertEquals(2165.1, CBData.Tecnicos.getSum("custo_total"), 1e-6);
		CBData.Clear();
	}

	@Test
	public void tecnicosValidationReportsIncompleteRowsAndRepeatedNifs() {
		CBData.Clear();
		CBTabela_Tecnicos t = CBData.Tecnicos;
		t.on_add_row();
		t.on_add_row();
		editar(t, "nif", 0, "501234560");
		editar(t, "nif", 2, "501234560");
		String m = msgs(fmeApp.Paginas.getPage("Tecnicos").validar_pg());
		assertTrue(m, m.contains("Linha 1 incompleta"));
		assertFalse("an empty row is not reported", m.contains("Linha 2 incompleta"));
		assertTrue(m, m.contains("Não podem existir NIFs repetidos"));
		editar(t, "nif", 2, "");
		assertFalse(msgs(t.validar(null)).contains("NIFs repetidos"));
		CBData.Clear();
	}

	static void investimento(int row, String calend, String inv, String eleg, String concelho) {
		CBTabela_QInv q = CBData.QInv;
		editar(q, "calendario", row, calend);
		editar(q, "investimento", row, inv);
		editar(q, "elegivel", row, eleg);
		editar(q, "concelho", row, concelho);
	}

	@Test
	public void qinvTotalsGoToTheProjectFinancByYearAndNutsShares() {
		CBData.Clear();
		investimento(0, "2016-05", "300", "200", "1312"); // Porto, Norte
		investimento(1, "2017-02", "100", "100", "0805"); // Faro, Algarve
		assertEquals("Norte", CBData.QInv.getColValue("nuts_ii_d", 0));
		assertEquals(400, _lib.to_double(CBData.DadosProjecto.getByName("inv_geral").v), 1e-9);
		assertEquals(400, _lib.to_double(CBData.DadosProjecto.getByName("investimento").v), 1e-9);
		assertEquals(300, _lib.to_double(CBData.elegivel), 1e-9);
		assertEquals(300, fin(10, 3), 1e-9);
		assertEquals(100, fin(10, 4), 1e-9);
		assertEquals(200, fin(11, 3), 1e-9);
		assertEquals(75, _lib.to_double(CBData.Params.getByName("norte").v), 1e-9);
		assertEquals(25, _lib.to_double(CBData.Params.getByName("algarve").v), 1e-9);
		assertEquals("", CBData.Params.getByName("lisboa").v);
		// a call that excludes the Algarve leaves it out of the shares
		CParseConfig.hconfig.put("nuts_invest", "n_pode_alg");
		try {
			CBData.QInv.calc_dados_projecto();
			assertEquals(100, _lib.to_double(CBData.Params.getByName("norte").v), 1e-9);
			assertEquals("", CBData.Params.getByName("algarve").v);
		} finally {
			CParseConfig.hconfig.put("nuts_invest", "");
		}
		// deleting a row through the page's button takes it out of the totals
		CBData.QInv.handler.j.setRowSelectionInterval(1, 1);
		clicar((Container) fmeApp.Paginas.getPage("QInv"), "Apagar Linha");
		assertEquals(300, _lib.to_double(CBData.DadosProjecto.getByName("investimento").v), 1e-9);
		assertEquals(0, fin(10, 4), 1e-9);
		CBData.Clear();
	}

	@Test
	public void qinvValidationChecksEligibleYearsAbroadAndEmptyList() {
		CBData.Clear();
		String m = msgs(fmeApp.Paginas.getPage("QInv").validar_pg());
		assertTrue(m, m.contains("Lista vazia"));
		investimento(0, "2013-06", "100", "150", "9999");
		investimento(1, "2020-01", "100", "100", "0603");
		m = msgs(CBData.QInv.validar(null));
		assertFalse(m.contains("Lista vazia"));
		assertTrue(m, m.contains("Linha 1: o Elegível não pode ser superior ao Investimento"));
		assertTrue(m, m.contains("Linha 1: Calendarização Ano-Mês - ano anterior a 2014"));
		assertTrue(m, m.contains("Linha 1: Não pode apresentar investimentos no Estrangeiro"));
		assertTrue(m, m.contains("Linha 2: Calendarização Ano-Mês - ano posterior a 2019"));
		assertFalse(m, m.contains("Linha 2: o Elegível"));
		CBData.Clear();
	}

	@Test
	public void fseBudgetOfEachEntityAddsUpInTheTotalAndTheProject() {
		CBData.Clear();
		assertEquals(2, CBData.ListaCPFSE.Lista_FSE_CP.size());
		CBTabela_FSE_CP lider = CBData.ListaCPFSE.Lista_FSE_CP.elementAt(0);
		CBTabela_FSE_CP coprom = CBData.ListaCPFSE.Lista_FSE_CP.elementAt(1);
		editar(lider, "val_0", 1, "100");
		editar(coprom, "val_0", 1, "50");
		editar(coprom, "val_1", 6, "30");
		assertEquals(50, num(coprom, "total", 1), 1e-9);
		assertEquals(80, num(coprom, "total", 14), 1e-9);
		CBTabela_FSE fse = CBData.FSE;
		assertEquals(150, num(fse, "val_0", 1), 1e-9);
		assertEquals(150, num(fse, "total", 1), 1e-9);
		assertEquals(150, num(fse, "val_0", 0), 1e-9); // Formandos subtotal
		assertEquals(30, num(fse, "val_1", 5), 1e-9); // Formadores subtotal
		assertEquals(180, num(fse, "total", 14), 1e-9);
		assertEquals(180, _lib.to_double(CBData.DadosProjecto.getByName("inv_fse").v), 1e-9);
		assertEquals(150, fin(10, 3), 1e-9);
		assertEquals(30, fin(10, 4), 1e-9);
		CBData.Clear();
	}

	@Test
	public void fseRefreshButtonTakesTheActionsBudgetAndValidationComparesIt() {
		CBData.Clear();
		CBTabela_ListaAccoes a = CBData.ListaAccoes;
		if (a.dados.isEmpty()) a.on_add_row();
		a.setColValue("coprom", 0, "1");
		a.setColValue("r1", 0, "250");
		Frame_FSELista p = (Frame_FSELista) fmeApp.Paginas.getPage("FSELista");
		clicar(p, "Calcular o Valor (Calculado)");
		CBTabela_FSE_CP lider = CBData.ListaCPFSE.Lista_FSE_CP.elementAt(0);
		assertEquals(250, num(lider, "val_calc", 1), 1e-9);
		assertEquals(250, num(CBData.FSE, "val_calc", 1), 1e-9);
		assertEquals("", CBData.ListaCPFSE.Lista_FSE_CP.elementAt(1).getColValue("val_calc", 1));
		String m = msgs(p.validar_pg());
		assertTrue(m, m.contains("o Valor (Calculado) [250,00] difere do total inserido [0,00]"));
		editar(lider, "val_0", 1, "250");
		// Rendas in 2019, after the end of the operation
		CBData.DadosProjecto.getByName("dt_fim").setStringValue("2017-12-31");
		editar(lider, "val_3", 11, "10");
		m = msgs(p.validar_pg());
		assertFalse(m, m.contains("difere do total inserido"));
		assertTrue(m, m.contains("2019 - posterior à Data de Fim da Operação"));
		CBData.Clear();
	}

	@Test
	public void financTotalsPercentagesAndTextCounter() {
		CBData.Clear();
		CBTabela_Finan f = CBData.Finan;
		editar(f, "val_0", 0, "600");
		editar(f, "val_0", 3, "300");
		editar(f, "val_1", 7, "100");
		assertEquals(300, num(f, "val_0", 2), 1e-9); // OE
		assertEquals(400, num(f, "total", 1), 1e-9); // national share
		assertEquals(900, num(f, "val_0", 9), 1e-9);
		assertEquals(1000, num(f, "total", 9), 1e-9);
		assertEquals(60, num(f, "perc", 0), 1e-9);
		assertEquals(10, num(f, "perc", 7), 1e-9);

		Frame_Financ p = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
		JTextArea ta = p.getJTextArea_Fundam();
		ta.setText("Capitais próprios");
		ta.dispatchEvent(new KeyEvent(ta, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_S, 's'));
		assertEquals("983/1000", p.jLabel_Fundam_Count.getText());
		CBData.Clear();
	}

	@Test
	public void financValidationComparesFinancingWithInvestmentAndChecksTheText() {
		CBData.Clear();
		investimento(0, "2016-05", "1000", "1000", "");
		CBTabela_Finan f = CBData.Finan;
		editar(f, "val_0", 0, "800");
		Frame_Financ p = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
		String m = msgs(p.validar_pg());
		assertTrue(m, m.contains("O Financiamento Total é diferente do Investimento Total"));
		assertTrue(m, m.contains("Financiamento diferente do Investimento Total (2016)"));
		assertTrue(m, m.contains(CHValid_Msg.OBRIGATORIO));
		editar(f, "val_0", 0, "1000");
		CBData.FinanTxt.getByName("texto").setStringValue(new String(new char[1001]).replace('\0', 'x'));
		m = msgs(p.validar_pg());
		assertFalse(m, m.contains("Financiamento"));
		assertTrue(m, m.contains("Texto demasiado extenso. Por favor, abrevie até 1000 caracteres."));
		// clearing the page keeps the investment rows, which come from QInv
		p.clear_page();
		assertEquals("", f.getColValue("val_0", 0));
		assertEquals(1000, fin(10, 3), 1e-9);
		assertTrue(CBData.FinanTxt.getByName("texto").isEmpty());
		CBData.Clear();
	}

	@Test
	public void savedFileBringsBackInvestmentPersonnelTrainingAndFinancing() throws Exception {
		CBData.Clear();
		tecnico(0, "1", "1000", "100", "");
		editar(CBData.Tecnicos, "nome", 0, "Ana Silva");
		investimento(0, "2016-05", "300", "200", "1312");
		editar(CBData.ListaCPFSE.Lista_FSE_CP.elementAt(1), "val_0", 3, "40");
		editar(CBData.Finan, "val_0", 0, "500");
		CBData.FinanTxt.getByName("texto").setStringValue("Capitais próprios");
		File ficheiro = File.createTempFile("fme", ".xml");
		fmeFrame.gravar(ficheiro);
		CBData.Clear();
		fmeFrame.abrir(ficheiro);
		assertEquals("Ana Silva", CBData.Tecnicos.getColValue("nome", 0));
		assertEquals(1031, num(CBData.Tecnicos, "custo_total", 0), 1e-9);
		assertEquals("2016-05", CBData.QInv.getColValue("calendario", 0));
		assertEquals(300, num(CBData.QInv, "investimento", 0), 1e-9);
		assertEquals("11", CBData.QInv.getColValue("nuts_ii", 0));
		assertEquals(1, CBData.QInv_CP.dados.size());
		assertEquals(40, num(CBData.ListaCPFSE.Lista_FSE_CP.elementAt(1), "val_0", 3), 1e-9);
		assertEquals(40, num(CBData.FSE, "total", 14), 1e-9);
		assertEquals(500, num(CBData.Finan, "total", 9), 1e-9);
		assertEquals("Capitais próprios", CBData.FinanTxt.getByName("texto").v);
		CBData.Clear();
		ficheiro.delete();
	}
}
