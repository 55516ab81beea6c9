/*
 * Checks the indicator, selection-criteria and document-upload pages through the shared CBData
 * records, mostly by driving their Swing controls the way a user would. Text areas get their text
 * and then a synthetic key release, because their character counters are updated from key
 * listeners. Checkboxes are clicked on the event thread. The upload status icons are counted by
 * tooltip across the page's component tree. Tests clear the application first, and the last one
 * saves to a temporary file and reopens it to check that values return in place.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/** Pages Indic, CriteriosSelecaoA, CriteriosSelecaoB, Uploads and Uploads2: indicators, selection-criteria texts, documents to present. */
public class IndicadoresTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Programa.iniciar();
	}

	/** The application cleared on the event thread, as its combos take their values there. */
	static void limpar() throws Exception {
		Programa.edt(CBData::Clear);
		// The empty task lets events posted by the clear run before the test goes on.
		Programa.edt(() -> {});
	}

	static String texto(CHValid_Grp g) {
		String s = "";
		for (CHValid_Msg m : g.msgs) s += m.text + "\n";
		for (CHValid_Grp k : g.grps) s += texto(k);
		return s;
	}

	static void celula(CBTabela t, String col, int row, String v) {
		t.setColValue(col, row, v);
		t.on_update(col, row, v);
	}

	/** The user types text in the area: its key listeners hear the key released. */
	static void escrever(JTextArea a, String s) {
		a.setText(s);
		// Any key release does, since the counters are refreshed from the area's text, not from
		// the key.
		KeyEvent e = new KeyEvent(a, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a');
		for (KeyListener l : a.getKeyListeners()) l.keyReleased(e);
	}

	static void clicar(final JCheckBox b) throws Exception {
		// Clicking on the event thread, then running an empty task, lets the checkbox listeners
		// finish before the asserts.
		Programa.edt(() -> b.doClick());
		Programa.edt(() -> {});
	}

	/** How many document status icons of the page have this tooltip. */
	static int estados(Container c, String tip) {
		int n = 0;
		// Walks the whole component tree recursively, because the icons sit inside nested panels.
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel && tip.equals(((JLabel) k).getToolTipText())) n++;
			if (k instanceof Container) n += estados((Container) k, tip);
		}
		return n;
	}

	static String repetir(int n) {
		// A string of n x characters, used for texts over a limit.
		return new String(new char[n]).replace('\0', 'x');
	}

	@Test
	public void indicatorTablesKeepTheirRowsAndAskForEveryValueAndTheAnswer() throws Exception {
		limpar();
		Frame_Indic p = (Frame_Indic) fmeApp.Paginas.getPage("Indic");
		assertEquals(7, CBData.IndicRealiz.dados.size());
		// The indicator tables come with fixed rows, with their numbers already filled in.
		assertEquals("7", CBData.IndicRealiz.getColValue("indicador", 6));
		assertEquals(3, CBData.IndicResult.dados.size());
		assertEquals("Nº", CBData.IndicResult.getColValue("unidade", 2));
		assertEquals("População servida pela operação", CBData.PopAlvo.getColValue("populacao_d", 1));
		String s = texto(p.validar_pg());
		// Every fixed row asks for its pre- and post-operation values until they are given.
		assertTrue(s, s.contains("Linha 7 incompleta: Pós-Operação - " + CHValid_Msg.OBRIGATORIO));
		assertTrue(s, s.contains(p.jLabel_IndicResult4.getText() + " - " + CHValid_Msg.OBRIGATORIO));
		CBTabela t[] = { CBData.IndicRealiz, CBData.IndicResult, CBData.PopAlvo };
		for (CBTabela k : t)
			for (int i = 0; i < k.dados.size(); i++) {
				celula(k, "pre_op", i, "1");
				celula(k, "pos_op", i, "2");
			}
		clicar(p.getJCheckBox_IndicResult4_Sim());
		assertEquals("S", CBData.IndicTxt.getByName("indic_result_4").v);
		escrever(p.getJTextArea_Fundam(), "abcde");
		assertEquals("9995/10000", p.jLabel_Fundam_Count.getText());
		// With all values filled, the answer S given and the text within its limit, the page has
		// nothing to report.
		assertTrue(texto(p.validar_pg()), p.validar_pg().isEmpty());
		// the text is optional, but limited
		escrever(p.getJTextArea_Fundam(), repetir(10001));
		// The text is optional, so only the length message is left.
		assertEquals("Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.\n", texto(p.validar_pg()));
		fmeFrame.limpar(p);
		assertEquals("", CBData.IndicRealiz.getColValue("pre_op", 0));
		// Clearing the page empties the values but keeps the fixed indicator numbers.
		assertEquals("7", CBData.IndicRealiz.getColValue("indicador", 6));
		assertEquals("10000/10000", p.jLabel_Fundam_Count.getText());
	}

	@Test
	public void criteriaTextsCountCharactersAndAreRequiredAndLimited() throws Exception {
		limpar();
		Frame_CriteriosSelecaoA a = (Frame_CriteriosSelecaoA) fmeApp.Paginas.getPage("CriteriosSelecaoA");
		Frame_CriteriosSelecaoB b = (Frame_CriteriosSelecaoB) fmeApp.Paginas.getPage("CriteriosSelecaoB");
		escrever(a.jTextArea_Txt_2, "abcde");
		assertEquals("2995/3000", a.jLabel_Count_2.getText());
		assertEquals("3000/3000", b.jLabel_Count_2.getText());
		escrever(a.jTextArea_Txt_3, repetir(3001));
		// The counter goes negative: 3000 minus 3001 gives -1.
		assertEquals("-1/3000", a.jLabel_Count_3.getText());
		String s = texto(a.validar_pg());
		assertEquals("A1. Grau de inovação ou de replicabilidade da operação - " + CHValid_Msg.OBRIGATORIO + "\n"
				+ "Texto demasiado extenso. Por favor, abrevie até 3000 caracteres.\n", s);
		escrever(b.jTextArea_Txt_1, "B");
		assertEquals("2999/3000", b.jLabel_Count_1.getText());
		s = texto(b.validar_pg());
		// Filling B1 removes its message, while B3, still empty, is asked for.
		assertFalse(s, s.contains("B1."));
		assertTrue(s, s.contains("B3. Contributo para a melhoria da prestação do serviço aos cidadãos e às empresas - "));
		fmeFrame.limpar(a);
		assertEquals("3000/3000", a.jLabel_Count_2.getText());
		// Clearing page A leaves page B's text alone.
		assertEquals("B", CBData.CritSelB.getByName("texto_1").v);
		limpar();
	}

	@Test
	public void documentsApplicableNeedTheirUploadAndTheIconsFollowTheMarks() throws Exception {
		Frame_Uploads p = (Frame_Uploads) fmeApp.Paginas.getPage("Uploads");
		CBRegisto_Uploads u = CBData.Uploads;
		fmeFrame.limpar(p);
		// After a clear, document 6 is applicable by default and document 4 is not.
		assertEquals("S", u.getByName("aplicavel_06").v);
		assertEquals("", u.getByName("aplicavel_04").v);
		assertEquals(4, estados(p, "Upload em falta"));
		String s = texto(p.validar_pg());
		assertTrue(s, s.contains("Tomei conhecimento e declaro... - " + CHValid_Msg.OBRIGATORIO));
		assertTrue(s, s.contains("Documento 6 - Upload Obrigatório"));
		assertFalse(s, s.contains("Documento 4 "));
		clicar(p.jCheckBox_Upload_1);
		clicar(p.getJCheckBox_Visto());
		// Marking document 1 as uploaded turns one icon into the done state.
		assertEquals(1, estados(p, "Upload efetuado"));
		s = texto(p.validar_pg());
		assertFalse(s, s.contains("Documento 1 ") || s.contains("Tomei"));
		// a document no longer applicable loses its upload
		u.getByName("file_01").setStringValue("a.pdf");
		clicar(p.jCheckBox_Aplicavel_1);
		// Unmarking applicable clears the upload mark and the file name shown.
		assertEquals("", u.getByName("upload_01").v);
		assertEquals("", p.jTextField_FileUpld_1.getText());
		assertEquals(4, estados(p, "Documento não aplicável"));
		// Document 03 is still written as applicable with an empty upload.
		assertTrue(u.xmlPrint().contains("<Reg>\n<id>03</id>\n<aplicavel>S</aplicavel>\n<upload/>"));

		// co-promotion documents: 7 always, 5 for a non-profit beneficiary
		Programa.edt(() -> CBData.Promotor.getByName("tipo_benef").setStringValue("292"));
		fmeFrame.limpar(fmeApp.Paginas.getPage("Uploads2"));
		assertEquals("S", CBData.Uploads2.getByName("aplicavel_07").v);
		assertEquals("S", CBData.Uploads2.getByName("aplicavel_05").v);
		assertEquals("", CBData.Uploads2.getByName("aplicavel_04").v);
		limpar();
	}

	@Test
	public void savedIndicatorsCriteriaAndDocumentsComeBackInPlace() throws Exception {
		limpar();
		celula(CBData.IndicRealiz, "pre_op", 2, "5");
		CBData.CritSelA.getByName("texto_2").setStringValue("Resposta");
		CBData.Uploads.getByName("file_04").setStringValue("a.pdf");
		CBData.Uploads2.getByName("file_04").setStringValue("b.pdf");
		File f = File.createTempFile("fme", ".xml");
		// Writes the whole application to a temporary file, which is read back after the clear.
		fmeFrame.gravar(f);
		limpar();
		fmeFrame.abrir(f);
		assertEquals("5", CBData.IndicRealiz.getColValue("pre_op", 2));
		assertEquals("", CBData.IndicRealiz.getColValue("pre_op", 0));
		// The other indicator rows come back empty and keep their fixed numbers.
		assertEquals("3", CBData.IndicRealiz.getColValue("indicador", 2));
		// The reopened text gives 3000 minus the 8 characters of Resposta, which is 2992.
		assertEquals("2992/3000", ((Frame_CriteriosSelecaoA) fmeApp.Paginas.getPage("CriteriosSelecaoA")).jLabel_Count_2.getText());
		assertEquals("a.pdf", CBData.Uploads.getByName("file_04").v);
		assertEquals("b.pdf", CBData.Uploads2.getByName("file_04").v);
		limpar();
	}
}
