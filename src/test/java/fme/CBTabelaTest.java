package fme;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.Vector;

import javax.swing.JTable;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class CBTabelaTest {

	/** n_ordem numbered (not editable), a hidden id saved, its description shown but not saved. */
	static class T extends CBTabela {
		Vector<String> updates = new Vector<String>();

		T(int n) {
			tag = "T";
			started = true;
			cols = new CHTabColModel[4];
			cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
			cols[1] = new CHTabColModel("nome", "Nome da<br>Entidade", true, true, true, null);
			cols[2] = new CHTabColModel("valor", "Valor", true, true, true, null);
			cols[3] = new CHTabColModel("valor_d", "Valor (d)", false, true, true, null);
			init_dados(n);
			init_handler(new JTable());
		}

		@Override
		void on_update(String col, int row, String v) {
			updates.add(col + "@" + row + "=" + v);
		}

		void row(int i, String nome, String valor) {
			setColValue("n_ordem", i, "" + (i + 1));
			setColValue("nome", i, nome);
			setColValue("valor", i, valor);
		}

		String nomes() {
			String s = "";
			for (int i = 0; i < dados.size(); i++)
				s += getColValue("nome", i) + "|";
			return s;
		}

		void select(int n) {
			handler.j.setRowSelectionInterval(n, n);
		}
	}

	@Test
	public void addAppendsABlankRowAndSelectsIt() {
		T t = new T(2);
		t.row(0, "a", "1");
		assertTrue(t.on_add_row());
		assertEquals("a|||", t.nomes());
		assertEquals(2, t.handler.j.getSelectedRow());
		assertEquals(3, t.handler.getRowCount());
	}

	@Test
	public void insertPutsABlankRowAtTheSelectedOneAndDropsAnEmptyLastRow() {
		T t = new T(3);
		t.row(0, "a", "");
		t.row(1, "b", "");
		assertFalse("no row selected", t.on_ins_row());
		t.select(1);
		assertTrue(t.on_ins_row());
		assertEquals("a||b|", t.nomes());
		assertEquals(1, t.handler.j.getSelectedRow());
		// the lists that keep pages per row insert without dropping one
		t.select(0);
		assertTrue(t.on_ins_row(false));
		assertEquals("|a||b|", t.nomes());
	}

	@Test
	public void deleteNeverGoesBelowTheStartingRows() {
		T t = new T(2);
		t.row(0, "a", "");
		t.row(1, "b", "");
		t.add_row();
		t.row(2, "c", "");
		t.del_row_at(0);
		assertEquals("b|c|", t.nomes());
		t.del_row_at(0);
		assertEquals("c||", t.nomes());
		t.del_row_at(1);
		t.del_row_at(0);
		assertEquals(2, t.dados.size());
		assertTrue(t.isEmpty());
		t.del_row_at(5);
		assertEquals(2, t.dados.size());
	}

	@Test
	public void copyDuplicatesTheSelectedRowBelowIt() {
		T t = new T(3);
		t.row(0, "a", "1");
		t.row(1, "b", "2");
		assertFalse(t.on_copy_row());
		t.select(0);
		assertTrue(t.on_copy_row());
		assertEquals("a|a|b|", t.nomes());
		assertEquals("1", t.getColValue("valor", 1));
		t.setColValue("valor", 1, "9");
		assertEquals("the copy is a row of its own", "1", t.getColValue("valor", 0));
	}

	@Test
	public void upMovesTheSelectedRowAndTheSelection() {
		T t = new T(3);
		t.row(0, "a", "");
		t.row(1, "b", "");
		t.row(2, "c", "");
		t.select(0);
		assertFalse("the first row cannot go up", t.on_up_row());
		t.select(2);
		assertTrue(t.on_up_row());
		assertEquals("a|c|b|", t.nomes());
		assertEquals(1, t.handler.j.getSelectedRow());
	}

	@Test
	public void incompletAllReportsEachEmptyRequiredCellOfTheRow() {
		T t = new T(2);
		t.row(0, "", "");
		assertNull("a row not begun", t.isIncompletAll(0, "-RR-"));
		t.setColValue("valor_d", 0, "x");
		t.setColValue("valor", 1, "5");
		TabError e[] = t.isIncompletAll(0, "-RR-");
		assertEquals(2, e.length);
		assertEquals(1, e[0].col);
		assertEquals("Linha 1 incompleta: Nome da Entidade - " + CHValid_Msg.OBRIGATORIO, e[0].msg("Linha %L incompleta: %T - %o"));
		assertEquals("Valor", e[1].msg("%T"));
		assertNull(t.isIncompletAll(1, "--R-"));
		// a mask longer than the columns is cut; '-' is never checked
		assertEquals(1, t.isIncompletAll(1, "-RR-RR").length);
		assertNull(t.isIncompletAll(1, "----"));
		assertEquals(0, t.isIncomplet("-RR-").row);
	}

	@Test
	public void uniqueIgnoresEmptyCells() {
		T t = new T(3);
		t.row(0, "a", "");
		t.row(1, "b", "");
		assertTrue(t.isUnique("nome"));
		assertTrue("empty cells do not repeat", t.isUnique("valor"));
		t.setColValue("nome", 2, "a");
		assertFalse(t.isUnique("nome"));
	}

	@Test
	public void sumsAddTheColumnOverRowsByKeyAndByYear() {
		T t = new T(3);
		t.row(0, "a", "10.5");
		t.row(1, "b", "1.234,50");
		t.row(2, "a", "");
		assertEquals(1245.0, t.getSum("valor"), 1e-9);
		assertEquals(10.5, t.getColSum("nome", "a", "valor"), 1e-9);
		assertEquals(0.0, t.getColSum("nome", "z", "valor"), 1e-9);
	}

	@Test
	public void emptyRowsSkipNumberingAndAreNotWrittenUnlessForced() {
		T t = new T(2);
		t.numerar(0);
		t.setColValue("nome", 1, "b");
		assertTrue(t.isRowEmpty(0));
		String xml = t.xmlPrint();
		assertEquals(1, xml.split("<Reg>").length - 1);
		t.force_xml = true;
		assertEquals(2, t.xmlPrint().split("<Reg>").length - 1);
	}

	@Test
	public void xmlWrittenIsReadBack() throws Exception {
		T t = new T(1);
		t.force_xml = true;
		t.row(0, "A & B <x>", "1.5");
		t.setColValue("valor_d", 0, "not saved");
		t.add_row();
		t.row(1, "c", "");
		String xml = t.xmlPrint();
		assertTrue(xml.startsWith("<T>\n<Reg>\n"));
		assertTrue(xml.endsWith("</Reg>\n</T>\n"));
		assertFalse(xml.contains("valor_d"));

		T u = new T(1);
		u.setColValue("nome", 0, "old");
		u.Clear();
		assertEquals("", u.getColValue("nome", 0));
		assertEquals(-1, u.idx_xml);
		u.updates.clear();
		read("<fme>" + xml + "</fme>", u);
		assertEquals(2, u.dados.size());
		assertEquals("A & B <x>", u.getColValue("nome", 0));
		assertEquals("1.5", u.getColValue("valor", 0));
		assertEquals("2", u.getColValue("n_ordem", 1));
		assertEquals("", u.getColValue("valor_d", 0));
		assertTrue(u.updates.contains("nome@1=c"));
	}

	@Test
	public void keyedRowsAreFoundByTheirCode() throws Exception {
		T t = new T(3);
		t.keyCol = 0;
		t.numerar(0);
		t.setColValue("nome", 2, "x");
		String xml = t.xmlPrint();	// only the third row has data
		T u = new T(3);
		u.keyCol = 0;
		u.numerar(0);
		read("<fme>" + xml + "</fme>", u);
		assertEquals("x", u.getColValue("nome", 2));
		assertEquals("", u.getColValue("nome", 0));
		assertEquals(3, u.dados.size());
	}

	@Test
	public void anEditGoesThroughTheValidatorThenDadosThenOnUpdate() {
		T t = new T(1);
		t.cols[2].vld = new CFType() {
			boolean setText(String s, boolean interact) {
				if (!s.matches("\\d+"))
					return false;
				text = "#" + s;
				return true;
			}
		};
		t.handler.setValueAt("12", 0, 2);
		assertEquals("#12", t.getColValue("valor", 0));
		assertEquals("valor@0=#12", t.updates.lastElement());
		t.handler.setValueAt("x", 0, 2);
		assertEquals("refused", "#12", t.getColValue("valor", 0));
		t.handler.setValueAt(" ", 0, 2);
		assertEquals("", t.getColValue("valor", 0));
		assertFalse("n_ordem is not editable", t.handler.isCellEditable(0, 0));
	}

	@Test
	public void quadroRowsSumByFormulaAndLockRows() {
		T t = new T(4);
		t.cols[2].vld = CFLib.VLD_VALOR;
		t.init_handler(new CHTabQuadro(), new JTable());
		CHTabQuadro q = (CHTabQuadro) t.handler;
		q.start_rows();
		q.row_editable[0] = false;
		q.row_autocalc[0] = "$soma(+1,+2,-3)";
		t.setColValue("valor", 1, "10");
		t.setColValue("valor", 2, "5.25");
		t.setColValue("valor", 3, "1");
		t.setColValue("nome", 1, "texto");
		t.autocalc();
		assertEquals(14.25, _lib.to_double(t.getColValue("valor", 0)), 1e-9);
		assertEquals("columns with no validator are left alone", "", t.getColValue("nome", 0));
		assertFalse(q.isCellEditable(0, 2));
		assertTrue(q.isCellEditable(1, 2));
	}

	/** The parts of CParse a table needs: every element opens with xmlBegin, leaves give xmlValue. */
	static void read(String xml, final CBTabela t) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), new DefaultHandler() {
			String path = "";
			StringBuilder text = new StringBuilder();
			boolean leaf;

			public void startElement(String u, String l, String q, Attributes a) {
				path += "/" + q;
				t.xmlBegin(path);
				text.setLength(0);
				leaf = true;
			}

			public void characters(char[] ch, int s, int n) {
				text.append(ch, s, n);
			}

			public void endElement(String u, String l, String q) {
				if (leaf)
					t.xmlValue(path, q, text.toString());
				leaf = false;
				path = path.substring(0, path.lastIndexOf('/'));
			}
		});
	}
}
