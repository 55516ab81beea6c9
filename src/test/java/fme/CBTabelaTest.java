/*
 * Tests the grid base class through a small four-column subclass that needs no page: inserting,
 * deleting and moving rows, required-cell checks, uniqueness, XML output of empty rows, and the
 * path an edit takes from the grid handler. Each test builds its own table and fills rows with
 * setColValue. It reads the rows back as one string of names, so every result depends only on the
 * order of rows in dados. Row commands act on the row selected in the handler's JTable, so the
 * tests set that selection first.
 */
package fme;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.swing.JTable;

import org.junit.Test;

public class CBTabelaTest {

	/** n_ordem numbered (not editable), a hidden id saved, its description shown but not saved. */
	static class T extends CBTabela {
		/**
		 * Records every on_update call as column@row=value, in call order, so a test can see
		 * exactly which value reached the hook.
		 */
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
			// The number is written as row+1, so row 0 shows 1.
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
			// The row commands read this selection to find the row to act on.
			handler.j.setRowSelectionInterval(n, n);
		}
	}

	@Test
	public void insertPutsABlankRowAtTheSelectedOneAndDropsAnEmptyLastRow() {
		T t = new T(3);
		t.row(0, "a", "");
		t.row(1, "b", "");
		// With no selection, the insert refuses and returns false.
		assertFalse("no row selected", t.on_ins_row());
		t.select(1);
		assertTrue(t.on_ins_row());
		// Rows start as a, b and a blank. The new blank goes in at row 1 and the empty last row is
		// dropped, so the table keeps three rows and the selection stays on the new row.
		assertEquals("a||b|", t.nomes());
		assertEquals(1, t.handler.j.getSelectedRow());
		// the lists that keep pages per row insert without dropping one
		t.select(0);
		// With false, no row is dropped, so the table grows to four rows.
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
		// A delete that would leave fewer than the two starting rows appends a blank row, so b
		// goes but the size stays 2.
		assertEquals("c||", t.nomes());
		t.del_row_at(1);
		t.del_row_at(0);
		assertEquals(2, t.dados.size());
		assertTrue(t.isEmpty());
		// An index past the end changes nothing.
		t.del_row_at(5);
		assertEquals(2, t.dados.size());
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
		// With every cell empty, the row counts as not begun and the call gives null.
		assertNull("a row not begun", t.isIncompletAll(0, "-RR-"));
		// A value in valor_d alone is enough to begin row 0, so its two required cells, columns 1
		// and 2 marked R in the mask, are both reported.
		t.setColValue("valor_d", 0, "x");
		t.setColValue("valor", 1, "5");
		TabError e[] = t.isIncompletAll(0, "-RR-");
		assertEquals(2, e.length);
		assertEquals(1, e[0].col);
		// %L is the 1-based row, %T the column title with its <br> shown as a space, and %o the
		// message.
		assertEquals("Linha 1 incompleta: Nome da Entidade - " + CHValid_Msg.OBRIGATORIO, e[0].msg("Linha %L incompleta: %T - %o"));
		assertEquals("Valor", e[1].msg("%T"));
		assertNull(t.isIncompletAll(1, "--R-"));
		// a mask longer than the columns is cut; '-' is never checked
		assertEquals(1, t.isIncompletAll(1, "-RR-RR").length);
		assertNull(t.isIncompletAll(1, "----"));
		// isIncomplet gives the first incomplete row, here row 0.
		assertEquals(0, t.isIncomplet("-RR-").row);
	}

	@Test
	public void uniqueIgnoresEmptyCells() {
		T t = new T(3);
		t.row(0, "a", "");
		t.row(1, "b", "");
		// Two empty valor cells do not count as a repeat.
		assertTrue("empty cells do not repeat", t.isUnique("valor"));
	}

	@Test
	public void emptyRowsSkipNumberingAndAreNotWrittenUnlessForced() {
		T t = new T(2);
		t.numerar(0);
		t.setColValue("nome", 1, "b");
		assertTrue(t.isRowEmpty(0));
		String xml = t.xmlPrint();
		// Row 0 is still empty after numerar, so only row 1 becomes a <Reg>. Setting force_xml
		// writes both rows.
		assertEquals(1, xml.split("<Reg>").length - 1);
		t.force_xml = true;
		assertEquals(2, t.xmlPrint().split("<Reg>").length - 1);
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
		// The validator turns 12 into #12, and the stored text, not the typed one, goes to dados
		// and then to on_update.
		t.handler.setValueAt("12", 0, 2);
		assertEquals("#12", t.getColValue("valor", 0));
		assertEquals("valor@0=#12", t.updates.lastElement());
		t.handler.setValueAt("x", 0, 2);
		assertEquals("refused", "#12", t.getColValue("valor", 0));
		// A blank entry clears the cell, even though this validator would refuse it.
		t.handler.setValueAt(" ", 0, 2);
		assertEquals("", t.getColValue("valor", 0));
		assertFalse("n_ordem is not editable", t.handler.isCellEditable(0, 0));
	}
}
