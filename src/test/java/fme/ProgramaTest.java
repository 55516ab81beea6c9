/*
 * Drives the main window as a user would: starting, saving and reopening, validating, printing,
 * clearing, and checking each page's layout. The later tests move the real mouse and keyboard with
 * a Robot, so they need a screen. Before each click, every other window is closed and the target
 * page is brought forward. Work that changes components runs through Programa.edt, and an empty
 * edt call afterwards waits until the events a click or key queued have been handled.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main window's jobs: start, save, open, validate, print and clear. */
public class ProgramaTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Programa.iniciar();
	}

	static CHCampo campo(CBRegisto r, String tag) {
		return r.getByName(tag);
	}

	@Test
	public void startRegistersEveryPageJoinsItsRecordsAndShowsTheChosenPage() {
		assertTrue(fmeApp.frame.isShowing());
		// One page is registered for every page the config lists.
		assertEquals(CParseConfig.paginas.size(), fmeApp.Paginas.tags.size());
		assertEquals("5 - Dados da Operação", fmeApp.Paginas.getCaption("Proj_1"));
		for (int i = 0; i < CBData.Dados.size(); i++) {
			Object d = CBData.Dados.elementAt(i);
			// A data item is either a record or a table, and each must have been started by the
			// time the window shows.
			assertTrue(d.getClass().getSimpleName(), d instanceof CBRegisto ? ((CBRegisto) d).started : ((CBTabela) d).started);
		}
		assertFalse(CTabelas.Concelhos.data_table.isEmpty());
		// Choosing in the index is what shows a page. The shown page must become the desktop's
		// first component.
		fmeApp.frame.jList_Indice.setSelectedIndex(fmeApp.Paginas.tags.indexOf("QInv"));
		assertEquals("QInv", fmeApp.frame.pagina);
		assertSame(fmeApp.Paginas.getPage("QInv"), fmeApp.frame.jDesktop.getComponent(0));
	}

	@Test
	public void saveThenOpenGivesBackFieldsRowsAndPerRowTabs() throws Exception {
		CBData.Clear();
		campo(CBData.Promotor, "nif").setStringValue("501234560");
		// The ampersand here and the angle brackets below check that the XML escapes text on save
		// and unescapes it on open.
		campo(CBData.Promotor, "nome").setStringValue("Empresa & Filhos");
		campo(CBData.Contacto, "morada").setStringValue("Rua Direita, 1");
		campo(CBData.CaractProj1, "impacto_merito").setStringValue("Impacto <grande>");
		CBData.ListaCoProm.on_add_row();
		int n = CBData.ListaCoProm.dados.size() - 1;
		CBData.ListaCoProm.setColValue("nif", n, "507312457");
		campo((CBRegisto) CBData.ListaCoProm.Lista_Promotor.elementAt(n), "nome").setStringValue("Copromotor B");
		CBData.ActLista.on_add_row();
		int a = CBData.ActLista.dados.size() - 1;
		// The first activity type in the lookup table, column 1, so the test does not depend on a
		// fixed name.
		String tipo = ((String[]) CTabelas.TipoActiv.data_table.elementAt(0))[1];
		CBData.ActLista.setColValue("tipo_activ_d", a, tipo);
		CBData.ActLista.on_update("tipo_activ_d", a, tipo);
		campo((CBRegisto) CBData.ActLista.Lista_Descricao.elementAt(a), "descricao").setStringValue("Descrição B");
		// Tab counts of the per-row pages before saving. After opening, the rebuilt pages must
		// have the same number of tabs.
		int tabsCoProm = ((Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N")).jTabbedPane.getTabCount();
		int tabsAct = ((Frame_ActPrecedentes_N) fmeApp.Paginas.getPage("ActPrecedentes_N")).jTabbedPane.getTabCount();

		File f = File.createTempFile("fme", ".xml");
		fmeFrame.gravar(f);
		String xml = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		assertTrue(xml.contains("<fme>"));
		assertTrue(xml.contains("<nome>Empresa &amp; Filhos</nome>"));

		CBData.Clear();
		assertEquals("", campo(CBData.Promotor, "nome").v);
		fmeFrame.abrir(f);

		assertEquals("501234560", campo(CBData.Promotor, "nif").v);
		assertEquals("Empresa & Filhos", campo(CBData.Promotor, "nome").v);
		assertEquals("Rua Direita, 1", campo(CBData.Contacto, "morada").v);
		assertEquals("Impacto <grande>", campo(CBData.CaractProj1, "impacto_merito").v);
		assertEquals(n + 1, CBData.ListaCoProm.dados.size());
		assertEquals("507312457", CBData.ListaCoProm.getColValue("nif", n));
		assertEquals("Copromotor B", campo((CBRegisto) CBData.ListaCoProm.Lista_Promotor.elementAt(n), "nome").v);
		// The type was typed into tipo_activ_d, and it comes back in activ_d after the file is
		// reopened.
		assertEquals(tipo, CBData.ActLista.getColValue("activ_d", a));
		assertEquals("Descrição B", campo((CBRegisto) CBData.ActLista.Lista_Descricao.elementAt(a), "descricao").v);
		assertEquals(tabsCoProm, ((Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N")).jTabbedPane.getTabCount());
		assertEquals(tabsAct, ((Frame_ActPrecedentes_N) fmeApp.Paginas.getPage("ActPrecedentes_N")).jTabbedPane.getTabCount());
		CBData.Clear();
	}

	@Test
	public void validatingAnEmptyApplicationListsRequiredFieldsOfSeveralPages() {
		CBData.Clear();
		fmeApp.contexto = "menu";
		// Each line is a String[] holding the message at 0 and the page tag at 1.
		Vector linhas = fmeFrame.validar(null);
		fmeApp.contexto = "toolbar";
		HashSet<String> paginas = new HashSet<String>();
		boolean obrigatorio = false;
		for (int i = 0; i < linhas.size(); i++) {
			String l[] = (String[]) linhas.elementAt(i);
			if (l[0].contains(CHValid_Msg.OBRIGATORIO)) {
				obrigatorio = true;
				paginas.add(l[1]);
			}
		}
		assertTrue(obrigatorio);
		// The empty application must produce required-field messages on at least three distinct
		// pages.
		assertTrue(paginas.toString(), paginas.size() >= 3);
		// the toolbar validates the page in view only
		for (Object l : fmeFrame.validar("Proj_1")) assertEquals("Proj_1", ((String[]) l)[1]);
		// from the menu every page is listed, and choosing a message brings its page forward
		fmeApp.frame.mostrar("IdProm_1");
		// The menu validation opens a list dialog titled Validação, which is looked up among the
		// open windows.
		fmeApp.frame.executar("validar", "menu");
		JDialog d = null;
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && "Validação".equals(((JDialog) w).getTitle())) d = (JDialog) w;
		JList lista = (JList) ((JScrollPane) d.getContentPane().getComponent(0)).getViewport().getView();
		// The last message is chosen, and its page must come forward in place of IdProm_1.
		int i = lista.getModel().getSize() - 1;
		lista.setSelectedIndex(i);
		assertEquals(((String[]) linhas.elementAt(i))[1], fmeApp.frame.pagina);
		assertNotEquals("IdProm_1", fmeApp.frame.pagina);
		d.dispose();
	}

	@Test
	public void printingAPageDrawsItsContent() throws Exception {
		Frame_CaractProj1 p = (Frame_CaractProj1) fmeApp.Paginas.getPage("CaractProj1");
		campo(CBData.Promotor, "nome").setStringValue("Empresa Impressa");
		fmeApp.contexto = "menu";
		p.print_page(); // no printer here: the dialog says so and is answered
		fmeApp.contexto = "toolbar";
		assertEquals("Empresa Impressa", p.print_handler.footer_promotor);
		// TYPE_INT_RGB starts all black, so pixels whose blue byte is above 100 can only come from
		// the drawing.
		BufferedImage img = new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB);
		PageFormat pf = new PageFormat();
		assertEquals(Printable.PAGE_EXISTS, p.print(img.getGraphics(), pf, 0));
		int claros = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xff) > 100) claros++;
		assertTrue(claros > 1000);
		// A page number past the page's content must be refused.
		assertEquals(Printable.NO_SUCH_PAGE, p.print(img.getGraphics(), pf, 99));
	}

	@Test
	public void clearingAPageEmptiesItAndFlagsTheClear() {
		campo(CBData.CaractProj1, "impacto_merito").setStringValue("texto");
		fmeFrame.limpar(fmeApp.Paginas.getPage("CaractProj1"));
		assertTrue(CBData.CaractProj1.getByName("impacto_merito").isEmpty());
		// The flag is back to false once limpar returns.
		assertFalse(CBData.clear_pg);
	}

	/** Each control (field, combo, button, grid) of c, with tabs shown one by one, lies inside page. */
	static void dentro(String onde, Container c, JInternalFrame page, Vector<String> fora) {
		for (Component k : c.getComponents()) {
			if (!k.isVisible()) continue;
			if (k instanceof JTextField || k instanceof JComboBox || k instanceof AbstractButton || k instanceof JScrollPane) {
				// r is the control in its own coordinates. v follows it up through each parent and
				// is clipped to that parent's size, so a shrunk v means the control is partly cut
				// off.
				Rectangle r = new Rectangle(0, 0, k.getWidth(), k.getHeight()), v = new Rectangle(r);
				for (Component x = k; x != page; x = x.getParent()) {
					v.translate(x.getX(), x.getY());
					v = v.intersection(new Rectangle(0, 0, x.getParent().getWidth(), x.getParent().getHeight()));
				}
				// A control under 3 pixels wide or tall counts as not shown, even when it is not
				// clipped.
				if (r.width < 3 || r.height < 3 || v.width < r.width || v.height < r.height) fora.add(onde + ": " + k.getClass().getSimpleName() + " " + k.getBounds());
				continue;
			}
			if (k instanceof JTabbedPane) {
				JTabbedPane t = (JTabbedPane) k;
				for (int i = 0; i < t.getTabCount(); i++) {
					// A tab's content is laid out only when the tab is selected, so each one is
					// selected and validated before its controls are measured.
					t.setSelectedIndex(i);
					t.validate();
					dentro(onde + " #" + (i + 1), (Container) t.getComponentAt(i), page, fora);
				}
			} else if (k instanceof Container) dentro(onde, (Container) k, page, fora);
		}
	}

	@Test
	public void everyControlOfEveryPageAndTabLiesInsideThePageShown() throws Exception {
		final Vector<String> fora = new Vector<String>();
		// Selecting pages and laying them out touches Swing components, so the whole walk runs on
		// the event thread.
		Programa.edt(() -> {
			for (int i = 0; i < fmeApp.Paginas.tags.size(); i++) {
				fmeApp.frame.jList_Indice.setSelectedIndex(i);
				JInternalFrame p = (JInternalFrame) fmeApp.Paginas.pages.elementAt(i);
				p.validate();
				dentro((String) fmeApp.Paginas.tags.elementAt(i), p.getContentPane(), p, fora);
			}
		});
		assertTrue(fora.toString(), fora.isEmpty());
	}

	static Robot robot;

	/** A real mouse click on c at (x, y) of it, on the page brought forward from the index. */
	static void clicar(String tag, final Component c, int x, int y) throws Exception {
		if (robot == null) robot = new Robot();
		Programa.edt(() -> {
			for (Window w : Window.getWindows())
				if (w != fmeApp.frame && w.isShowing()) w.dispose();
			fmeApp.frame.toFront();
			fmeApp.frame.jList_Indice.setSelectedIndex(fmeApp.Paginas.tags.indexOf(tag));
			((JComponent) c).scrollRectToVisible(new Rectangle(0, 0, c.getWidth(), c.getHeight()));
		});
		// Waits until the page has been shown and scrolled, before its position on screen is read.
		robot.waitForIdle();
		final Point[] p = new Point[1];
		// The screen position is read on the event thread, after the layout has settled.
		Programa.edt(() -> p[0] = c.getLocationOnScreen());
		robot.mouseMove(p[0].x + x, p[0].y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle(); // the focus moves on the press, as under a user's finger
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		// An empty task, which returns once the events the click queued have been handled.
		Programa.edt(() -> {});
	}

	static void clicar(String tag, Component c) throws Exception {
		// Clicks the middle of the control.
		clicar(tag, c, c.getWidth() / 2, c.getHeight() / 2);
	}

	@Test
	public void fieldsTakeAClickAtTheirPlaceAndCombosInTabsOpenTheirList() throws Exception {
		CBData.Clear();
		Frame_IdProm_1 p1 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
		clicar("IdProm_1", p1.getJTextField_CodPostalLocal());
		// A key code with no shift types the lower-case letter, which is what the assertion
		// expects.
		robot.keyPress(KeyEvent.VK_L);
		robot.keyRelease(KeyEvent.VK_L);
		robot.waitForIdle();
		Programa.edt(() -> {});
		assertEquals("l", p1.getJTextField_CodPostalLocal().getText());
		JCheckBox sim = ((Frame_DomPT2020) fmeApp.Paginas.getPage("DomPT2020")).getJCheckBox_Dom_1_Sim();
		clicar("DomPT2020", sim);
		assertTrue(sim.isSelected());

		Frame_IdProm_1_N p3 = (Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N");
		JComboBox natureza = p3.pagina(0).getJComboBox_NatJuridica();
		clicar("IdProm_1_N", natureza);
		// A combo inside a tab page of a per-row page must open on the first click.
		assertTrue(natureza.isPopupVisible());

		Programa.edt(() -> {
			CBData.ActLista.setColValue("activ_d", 0, "A");
			CBData.ActLista.on_update("activ_d", 0, "A");
			CBData.ActLista.on_add_row();
			CBData.ActLista.setColValue("activ_d", 1, "B");
			CBData.ActLista.on_update("activ_d", 1, "B");
			((Frame_ActPrecedentes_N) fmeApp.Paginas.getPage("ActPrecedentes_N")).jTabbedPane.setSelectedIndex(0);
		});
		CBTabela_ActPrecedentes prec = (CBTabela_ActPrecedentes) CBData.ActLista.Lista_ActPrecedentes.elementAt(0);
		JTable t = prec.handler.j;
		// The middle of the second column of the first precedent row, whose editor is the activity
		// combo.
		Rectangle r = t.getCellRect(0, 1, true);
		clicar("ActPrecedentes_N", t, r.x + r.width / 2, r.y + r.height / 2);
		assertTrue(prec.cboActiv.isPopupVisible());
		Programa.edt(() -> CBData.Clear());
	}

	@Test
	public void aPageShownAgainOpensAComboOnTheFirstClick() throws Exception {
		JComboBox natureza = ((Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1")).getJComboBox_NatJuridica();
		for (String tag : new String[] { "IdProm_1", "Proj_1" })
			Programa.edt(() -> fmeApp.frame.jList_Indice.setSelectedIndex(fmeApp.Paginas.tags.indexOf(tag)));
		clicar("IdProm_1", natureza);
		assertTrue(natureza.isPopupVisible());
		Programa.edt(() -> natureza.hidePopup());
	}

	static void teclar(String s) throws Exception {
		for (char c : s.toCharArray()) {
			// This works for plain letters and digits, which need no shift, as used in these
			// tests.
			robot.keyPress(KeyEvent.getExtendedKeyCodeForChar(c));
			robot.keyRelease(KeyEvent.getExtendedKeyCodeForChar(c));
		}
		robot.waitForIdle();
		// Waits until the typed keys have reached the fields.
		Programa.edt(() -> {});
	}

	@Test
	public void aValueTypedOverAnotherRowsDetailOrEmptiedByThePageIsWhatIsKept() throws Exception {
		Programa.edt(() -> CBData.Clear());
		CBTabela_Cursos c = CBData.Cursos;
		Frame_Cursos p = (Frame_Cursos) fmeApp.Paginas.getPage("Cursos");
		assertTrue(Programa.escrever(c, "design", 0, "Curso A") && Programa.escrever(c, "design", 1, "Curso B"));
		JTable t = p.getJTable_Cursos();
		// Row 1 first, then row 0. Each value is typed while that row is selected and is kept only
		// through the click that takes the focus away.
		for (int row : new int[] { 1, 0 }) {
			Rectangle r = t.getCellRect(row, 1, true);
			clicar("Cursos", t, r.x + 5, r.y + r.height / 2);
			clicar("Cursos", p.getJTextField_NHLaboral());
			teclar("20");
			clicar("Cursos", t, r.x + 5, r.y + r.height / 2); // the field loses the focus
		}
		// Each row keeps its own 20, so a value is not written into the other row's detail when
		// the selection changes.
		assertEquals(20, _lib.to_double(c.getColValue("n_horas", 1)), 0.001);
		assertEquals(20, _lib.to_double(c.getColValue("n_horas", 0)), 0.001);

		// page 8: "Outras formas" unticked empties its text, and what is saved
		Programa.edt(() -> ProjetoTest.campo(CBData.Igualdade, "igualdade", "S"));
		Frame_CaractProj2 p8 = (Frame_CaractProj2) fmeApp.Paginas.getPage("CaractProj2");
		// Clicks near the top-left corner, where the check box is drawn. The first click ticks it
		// and the second unticks it.
		clicar("CaractProj2", p8.getJCheckBox_Igualdade_99(), 8, 8);
		clicar("CaractProj2", p8.getJTextArea_IgualdadeOutras());
		teclar("abc");
		assertEquals("abc", CBData.Igualdade.getByName("igualdade_outras").v);
		clicar("CaractProj2", p8.getJCheckBox_Igualdade_99(), 8, 8);
		// Unticking empties the text in the data, not only on the page.
		assertEquals("", CBData.Igualdade.getByName("igualdade_outras").v);
		Programa.edt(() -> CBData.Clear());
	}

	@Test
	public void openingAFileOverALargerOneRebuildsTotalsTabsListsAndRows() throws Exception {
		// The saved application has two establishments, one technician, two co-promoters and one
		// course.
		Programa.edt(() -> {
			CBData.Clear();
			CBData.PromLocal.on_add_row();
			ProjetoTest.celula(CBData.PromLocal, "morada", 1, "Rua B");
			InvestimentoTest.tecnico(0, "1", "100", "");
			CBData.ListaCoProm.on_add_row();
			for (int i = 0; i < 2; i++) {
				ProjetoTest.celula(CBData.ListaCoProm, "nif", i, "50731245" + (7 + i));
				ProjetoTest.celula(CBData.ListaCoProm, "nome", i, "Copromotor " + i);
			}
			ProjetoTest.celula(CBData.Cursos, "design", 0, "Curso A");
		});
		String total = ((Frame_Tecnicos) fmeApp.Paginas.getPage("Tecnicos")).getJTextField_Total().getText();
		assertNotEquals("0,00", total);
		File f = File.createTempFile("fme", ".xml");
		fmeFrame.gravar(f);
		// a larger application in view: three establishments, two courses
		Programa.edt(() -> {
			CBData.PromLocal.on_add_row();
			ProjetoTest.celula(CBData.PromLocal, "morada", 2, "Rua C");
			ProjetoTest.celula(CBData.Cursos, "design", 1, "Curso B");
		});
		Programa.edt(() -> {
			try {
				fmeFrame.abrir(f);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(total, ((Frame_Tecnicos) fmeApp.Paginas.getPage("Tecnicos")).getJTextField_Total().getText());
		JTabbedPane fse = ((Frame_FSELista) fmeApp.Paginas.getPage("FSELista")).jTabbedPane;
		// The leader has the first tab and the two co-promoters have the next two. The third tab
		// carries NIF 50731245 followed by 7 + 1.
		assertEquals("3 - 507312458", fse.getTitleAt(2));
		assertEquals(2, CBData.PromLocal.dados.size());
		assertEquals(1, CTabelas.Cursos.data_table.size());
		assertEquals(2, CBData.ListaAccoes.cboCursos.getItemCount()); // the blank item and course 1
		Programa.edt(() -> CBData.Clear());
	}
}
