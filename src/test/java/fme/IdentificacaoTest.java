/*
 * Checks the beneficiary and co-promoter identification pages and the pages that keep one tab per
 * entity, through the shared CBData records and lists. Entity 1 is the beneficiary, and each
 * co-promoter row i is entity i+2. Inserting or deleting a co-promoter must therefore move its
 * tabs, establishments and budget together and renumber the entities after it. Field edits run on
 * the event thread followed by an empty task, so combos and listeners have settled before the
 * asserts. One test starts a separate Java process that answers company lookups by NIF and points
 * the application at it for the test's duration.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/** IdProm_1, ListaCoProm, company data by NIF, IdProm_1_N and TxtCaract_N. */
public class IdentificacaoTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Programa.iniciar();
	}

	/** A validation group as text: titles and messages, one a line. */
	static String texto(CHValid_Grp g) {
		// Unlike the other texto helpers, this one starts with the group's own title, so asserts
		// can find titles such as the tab names.
		String s = g.titulo + "\n";
		for (CHValid_Msg m : g.msgs) s += m.text + "\n";
		for (CHValid_Grp k : g.grps) s += texto(k);
		return s;
	}

	/** Tab counts of IdProm_1_N, TxtCaract_N and FSELista. */
	static String tabs() {
		// The three counts, separated by spaces, show whether the IdProm_1_N, TxtCaract_N and
		// FSELista tab panes grew or shrank together.
		return ((Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N")).jTabbedPane.getTabCount() + " "
				+ ((Frame_Texto1B_1_N) fmeApp.Paginas.getPage("TxtCaract_N")).jTabbedPane.getTabCount() + " "
				+ ((Frame_FSELista) fmeApp.Paginas.getPage("FSELista")).jTabbedPane.getTabCount();
	}

	static String estab(int i) {
		// One row of the establishments table joined with |. Its last field is the entity number,
		// as the later asserts show.
		return String.join("|", (String[]) CTabelas.Estabs.data_table.elementAt(i));
	}

	static CBRegisto_Promotor coprom(int i) {
		return (CBRegisto_Promotor) CBData.ListaCoProm.Lista_Promotor.elementAt(i);
	}

	/** A field edit on the event thread, and what it queued. */
	static void campo(CBRegisto r, String tag, String v) throws Exception {
		// Set and hook run together on the event thread. The empty task that follows lets anything
		// they posted run before the caller reads state.
		Programa.edt(() -> {
			r.getByName(tag).setStringValue(v);
			r.on_update(tag);
		});
		Programa.edt(() -> {});
	}

	static void cel(CBTabela t, String col, int row, String v) {
		t.setColValue(col, row, v);
		t.on_update(col, row, v);
	}

	@Test
	public void contactConcelhoSetsDistritoAndDistritoFiltersConcelhos() throws Exception {
		CBData.Clear();
		CBRegisto_Contacto c = CBData.Contacto;
		JComboBox cbo = ((Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1")).getJComboBox_CConcelho();
		campo(c, "concelho", "1317");
		// Choosing a concelho fills its district.
		assertEquals("13", c.getByName("distrito").v);
		campo(c, "distrito", "06");
		// The district leaves one matching concelho after the combo's leading blank item, so the
		// count is 2.
		assertEquals(2, cbo.getItemCount());
		assertEquals("Coimbra", cbo.getItemAt(1));
		campo(c, "distrito", "");
		assertEquals("", c.getByName("concelho").v);
		// Clearing the district clears the concelho and brings back every concelho plus the blank
		// item.
		assertEquals(CTabelas.Concelhos.data_table.size() + 1, cbo.getItemCount());
	}

	@Test
	public void caeAndEstablishmentRules() throws Exception {
		CBData.Clear();
		CBTabela_PromCae cae = CBData.PromCae;
		// both the code and its share are typed in the grid
		assertTrue(Programa.escrever(cae, "cae", 0, "85591"));
		assertEquals("Formação profissional", cae.getColValue("cae_d", 0));
		assertTrue(Programa.escrever(cae, "perc", 0, "60"));
		assertEquals("60", cae.getColValue("perc", 0));
		// A single CAE at 60% gets a message about 100%.
		assertTrue(texto(cae.validar(null, "")).contains("100%"));
		cae.on_add_row();
		cae.setColValue("cae", 1, "85591");
		cae.setColValue("perc", 1, "40");
		String v = texto(cae.validar(null, ""));
		// The second row repeats the code, which gives a repeat message, while 60 + 40 makes the
		// 100% message go.
		assertTrue(v, v.contains("repetidas") && !v.contains("100%"));

		CBTabela_PromLocal loc = CBData.PromLocal;
		assertTrue(texto(loc.validar(null, "")).contains("pelo menos um estabelecimento"));
		cel(loc, "morada", 0, "Rua A");
		cel(loc, "concelho_d", 0, "Coimbra");
		cel(loc, "freguesia_d", 0, "Santo António dos Olivais");
		// The filled establishment becomes row 0 of Estabs, numbered 1, for entity 1.
		assertEquals("1|Rua A|0603|1", estab(0));
		v = texto(loc.validar(null, ""));
		// With concelho and parish chosen, the postal code is still asked for but the parish is
		// not.
		assertTrue(v, v.contains("Código Postal") && !v.contains("Freguesia"));
		cel(loc, "concelho_d", 0, "Porto"); // another concelho: the parish goes
		// The row keeps the address and the new concelho, and the parish fields are emptied.
		assertEquals("1|Rua A||1312|Porto||", String.join("|", loc.dados.elementAt(0)));
		CBData.Clear();
	}

	@Test
	public void beneficiaryIsEntityOneAndItsRecordsValidate() throws Exception {
		CBData.Clear();
		campo(CBData.Promotor, "nome", "Empresa Líder");
		// The beneficiary's name also shows as row 0 of the budget list.
		assertEquals("Empresa Líder", CBData.ListaCPFSE.getColValue("nome", 0));
		// Clearing the page empties the name there as well.
		fmeFrame.limpar(fmeApp.Paginas.getPage("IdProm_1"));
		assertEquals("", CBData.ListaCPFSE.getColValue("nome", 0));
		String v = texto(CBData.Promotor.validar(null, ""));
		assertTrue(v.contains("NIF - " + CHValid_Msg.OBRIGATORIO) && v.contains("Sede - Concelho - "));
		CBRegisto_Contacto c = CBData.Contacto;
		c.getByName("contacto").setStringValue("S");
		v = texto(c.validar(null, ""));
		// With contacto S, the address and e-mail are required and Telefax is not asked for.
		assertTrue(v.contains("Morada - " + CHValid_Msg.OBRIGATORIO) && v.contains("E-mail - ") && !v.contains("Telefax"));
		c.getByName("contacto").setStringValue("N");
		c.getByName("morada").setStringValue("Rua B");
		v = texto(c.validar(null, ""));
		// With contacto N, a typed address is reported as not to be filled, and nothing is
		// required.
		assertTrue(v, v.contains("Morada - Neste Caso Não Preenche") && !v.contains(CHValid_Msg.OBRIGATORIO));
		CBData.Clear();
	}

	@Test
	public void addingInsertingDeletingACoPromoterAddsAndRemovesItsTabs() throws Exception {
		CBData.Clear();
		CBTabela_ListaCoProm t = CBData.ListaCoProm;
		Frame_IdProm_1_N p = (Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N");
		// FSELista starts with 2 tabs, one for the beneficiary and one for the starting
		// co-promoter row.
		assertEquals("1 1 2", tabs()); // FSELista: the beneficiary and each co-promoter
		t.on_add_row();
		cel(t, "nome", 0, "Alfa");
		cel(t, "nome", 1, "Beta Consultores Lda");
		assertEquals("2 2 3", tabs());
		// The title joins the entity number, 3 for row 1, with the name cut after ten characters.
		assertEquals("3 - Beta Con...", p.jTabbedPane.getTitleAt(1));
		cel((CBTabela) t.Lista_PromLocal.elementAt(1), "morada", 0, "Rua Beta");

		// the row buttons act on the event thread
		t.handler.j.setRowSelectionInterval(0, 0);
		Programa.edt(() -> assertTrue(t.on_ins_row()));
		Programa.edt(() -> {});
		assertEquals("3 3 4", tabs());
		// Inserting above Beta makes it entity 4, and its establishment's entity number follows.
		assertEquals("1|Rua Beta||4", estab(0)); // Beta is entity 4 now
		assertEquals("Alfa", coprom(1).getByName("nome").v);
		assertEquals("3 - Alfa", p.jTabbedPane.getTitleAt(1));

		t.handler.j.setRowSelectionInterval(1, 1);
		// del_ins_ok must approve before on_del_row removes the row.
		Programa.edt(() -> assertTrue(t.del_ins_ok("Apagar") && t.on_del_row()));
		Programa.edt(() -> {});
		assertEquals("2 2 3", tabs());
		assertEquals("Beta Consultores Lda", coprom(1).getByName("nome").v);
		// Deleting Alfa moves Beta back to list index 1, with tab_index 2.
		assertEquals(2, coprom(1).tab_index);
		assertEquals("1|Rua Beta||3", estab(0));
		CBData.Clear();
		// Clearing goes back to one co-promoter row and its single tabs.
		assertEquals("1 1 2", tabs());
	}

	@Test
	public void deletingTheFirstOfSeveralCoPromotersKeepsRowsTabsAndBudgetInStep() throws Exception {
		CBData.Clear();
		CBTabela_ListaCoProm t = CBData.ListaCoProm;
		t.on_add_row();
		t.on_add_row();
		cel(t, "nome", 1, "Beta");
		CBTabela_FSE_CP orcamento = CBData.ListaCPFSE.Lista_FSE_CP.elementAt(1);
		// This budget list is for the first co-promoter row, the one deleted below. Its 100 is
		// added into the FSE total.
		Programa.edt(() -> cel(orcamento, "val_0", 2, "100"));
		assertEquals(100, _lib.to_double(CBData.FSE.getColValue("val_0", 2)), 0.001);
		t.handler.j.setRowSelectionInterval(0, 0);
		Programa.edt(() -> assertTrue(t.del_ins_ok("Apagar") && t.on_del_row()));
		Programa.edt(() -> {});
		assertEquals(2, t.dados.size());
		assertEquals("2 2 3", tabs());
		assertEquals("Beta", t.getColValue("nome", 0));
		assertEquals("2 - Beta", ((Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N")).jTabbedPane.getTitleAt(0));
		// The deleted entity's 100 leaves the total.
		assertEquals(0, _lib.to_double(CBData.FSE.getColValue("val_0", 2)), 0.001);
		// The XML written after the delete holds Beta's row.
		assertTrue(CBData.xmlPrint().contains("<nome>Beta</nome>"));
		Programa.edt(() -> assertTrue(t.on_add_row()));
		// Adding a row afterwards still grows all three tab panes together.
		assertEquals("3 3 4", tabs());
		CBData.Clear();
	}

	@Test
	public void coPromoterListRefusesRenumberingUsedEntitiesAndChecksTheAmbito() throws Exception {
		CBData.Clear();
		CBTabela_ListaCoProm t = CBData.ListaCoProm;
		t.on_add_row();
		// Technical staff now refers to entity 3, which deleting row 0 would renumber, so the
		// delete is refused with a message.
		CBData.Tecnicos.setColValue("coprom", 0, "3");
		t.handler.j.setRowSelectionInterval(0, 0);
		Programa.mensagens.clear();
		Programa.edt(() -> assertFalse(t.del_ins_ok("Apagar")));
		assertTrue(Programa.mensagens.toString().contains("Pessoal Técnico definido para a Entidade Nº 2"));
		// The reference is cleared again so that it does not affect the checks that follow.
		CBData.Tecnicos.setColValue("coprom", 0, "");

		CHCampo ambito = CBData.Params.getByName("ambito");
		// Ambito is saved and restored before the asserts, so a failing assert does not leave it
		// changed for later tests.
		String antes = ambito.v;
		ambito.setStringValue("2");
		cel(t, "nif", 0, "507312457");
		cel(t, "nif", 1, "507312457");
		String v = texto(t.validar(null));
		ambito.setStringValue("1");
		String fora = texto(t.validar(null));
		ambito.setStringValue(antes);
		CBData.Clear();
		assertTrue(v, v.contains("NIF's repetidos") && v.contains("Linha 1 incompleta"));
		// With ambito 1, the co-promoter list is reported as not to be filled.
		assertTrue(fora.contains("Neste Caso Não Preenche"));
	}

	@Test
	public void typingANifOnlineFillsTheCoPromoterFromTheImportService() throws Exception {
		CBData.Clear();
		int porta;
		// Opening a socket on port 0 lets the system pick a free port. The socket is closed at
		// once so the server process can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			porta = s.getLocalPort();
		}
		Process srv = new ProcessBuilder("java", "stubs/ImportServer.java", "" + porta, "stubs/empresas.xml")
				.directory(new File(System.getProperty("user.dir"))).inheritIO().start();
		boolean on = fmeComum.ON;
		String pas = fmeComum.atend_pas;
		try {
			// Polls every 100 ms for up to 300 tries, about 30 seconds, and stops early if the
			// process has died.
			for (int i = 0; ; i++)
				try (Socket k = new Socket("localhost", porta)) {
					break;
				} catch (Exception e) {
					assertTrue("ImportServer não arrancou", i < 300 && srv.isAlive());
					Thread.sleep(100);
				}
			CBTabela_ListaCoProm t = CBData.ListaCoProm;
			t.on_add_row();
			// With fmeComum.ON false, typing a NIF asks no service and leaves the name empty.
			cel(t, "nif", 1, "507312457"); // offline: nothing is asked
			assertEquals("", t.getColValue("nome", 1));
			fmeComum.ON = true;
			// The lookup base is pointed at the local process for this test only, and the finally
			// block puts it back.
			fmeComum.atend_pas = "http://localhost:" + porta + "/";
			cel(t, "nif", 1, "507312457");
			String nome = "Associação para o Desenvolvimento Digital do Mondego";
			assertEquals(nome, t.getColValue("nome", 1));
			// The fetched name also reaches the budget list at index 2, which is row 1 plus one
			// for the beneficiary.
			assertEquals(nome, CBData.ListaCPFSE.getColValue("nome", 2));
			CBRegisto_Promotor p = coprom(1);
			assertEquals("07", p.getByName("nat_juridica").v);
			assertEquals("N", ((CBRegisto) t.Lista_Contacto.elementAt(1)).getByName("contacto").v);
			CBTabela_PromCae cae = (CBTabela_PromCae) t.Lista_PromCae.elementAt(1);
			assertEquals("Formação profissional", cae.getColValue("cae_d", 1));
			CBTabela_PromLocal loc = (CBTabela_PromLocal) t.Lista_PromLocal.elementAt(1);
			// The import fills establishment row 1 with its number and concelho.
			assertEquals("2 Coimbra", loc.getColValue("estab", 1) + " " + loc.getColValue("concelho_d", 1));

			// another company replaces the data; an unknown NIF leaves the row blank but its NIF
			cel(t, "nif", 1, "510826342");
			assertEquals("13", ((CBRegisto) t.Lista_Contacto.elementAt(1)).getByName("distrito").v);
			assertEquals("62010", cae.getColValue("cae", 0));
			cel(t, "nif", 1, "123456789");
			// An unknown NIF blanks the imported fields but keeps the typed NIF.
			assertEquals("||123456789", t.getColValue("nome", 1) + "|" + p.getByName("sector").v + "|" + p.getByName("nif").v);
		} finally {
			// The flags are restored and the process stopped even if an assert failed.
			fmeComum.ON = on;
			fmeComum.atend_pas = pas;
			srv.destroy();
			srv.waitFor();
			CBData.Clear();
		}
	}

	@Test
	public void coPromoterTabsValidateClearAndCountPerEntity() throws Exception {
		CBData.Clear();
		CBTabela_ListaCoProm t = CBData.ListaCoProm;
		t.on_add_row();
		cel(t, "nif", 1, "507312457");
		cel(t, "nome", 1, "Copromotor C");
		CBRegisto_Texto1B_1 txt = (CBRegisto_Texto1B_1) t.Lista_TxtCaract.elementAt(1);
		campo(txt, "texto", "abcde");
		// 1000 minus the 5 of abcde gives 995.
		assertEquals("995/1000", txt.P.jLabel_Count.getText());

		Frame_Texto1B_1_N pt = (Frame_Texto1B_1_N) fmeApp.Paginas.getPage("TxtCaract_N");
		Frame_IdProm_1_N pi = (Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N");
		String antes = fmeApp.contexto;
		try {
			fmeApp.contexto = "menu"; // every tab; the empty row of entity 2 is left out
			txt.getByName("texto").setStringValue("x".repeat(1001));
			String v = texto(pt.validar_pg());
			// Only entity 3's tab is reported; entity 2's empty row is skipped.
			assertTrue(v, v.contains("nº 3") && v.contains("abrevie até 1000") && !v.contains("nº 2"));
			v = texto(pi.validar_pg());
			assertTrue(v, v.contains("Identificação do Beneficiário nº 3") && !v.contains("nº 2"));

			coprom(1).getByName("sector").setStringValue("04");
			fmeApp.contexto = "toolbar"; // the tab in view
			pi.jTabbedPane.setSelectedIndex(1);
			// In the toolbar context only the selected tab is cleared, and the NIF and name, which
			// come from the list row, stay.
			pi.clear_page();
			assertEquals("", coprom(1).getByName("sector").v);
			assertEquals("507312457 Copromotor C", coprom(1).getByName("nif").v + " " + coprom(1).getByName("nome").v);
			pt.jTabbedPane.setSelectedIndex(1);
			pt.clear_page();
			// Clearing the text tab resets its counter to the full 1000.
			assertEquals("1000/1000", txt.P.jLabel_Count.getText());
		} finally {
			fmeApp.contexto = antes;
			CBData.Clear();
		}
	}
}
