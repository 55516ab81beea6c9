package fme;

import static org.junit.Assert.*;

import javax.swing.JComboBox;

import org.junit.Test;

public class CTabelaTest {

	CTabela t = new CTabela("TesteConcelhos");

	@Test
	public void loadsTitlesAndRows() {
		assertEquals("TesteConcelhos", t.name);
		assertArrayEquals(new String[] { "Código", "Designação", "NUTS II", "Distrito" }, t.titles);
		assertEquals(4, t.data_table.size());
		assertEquals(4, new CTabela("X", "tabelas/TesteConcelhos.txt").data_table.size());
		assertEquals(0, new CTabela("NaoExiste").data_table.size());
	}

	@Test
	public void lookups() {
		assertEquals("Lisboa", t.lookup(0, "1106", 1));
		assertEquals("13", t.lookup(1, "Porto", 3));
		assertEquals("", t.lookup(0, "9999", 1));
		assertEquals("Águeda", t.getDesign("0101"));
		assertEquals("Porto", t.lookup("1312"));
		assertEquals("", t.getDesign(""));
		assertEquals(2, t.getIndexFromCode("1106"));
		assertEquals(-1, t.getIndexFromCode("9999"));
		// combo index = row index + 1; 0 is the blank item
		assertEquals("17", t.getColFromIndex(t.getIndexFromCode("1106") + 1, 2));
		assertEquals("", t.getColFromIndex(0, 2));
		assertEquals("", t.getColFromIndex(5, 2));
	}

	@Test
	public void populatesCombo() {
		JComboBox cbo = new JComboBox();
		cbo.addItem("velho");
		t._populateComboBox(cbo);
		assertEquals(5, cbo.getItemCount());
		assertEquals("", cbo.getItemAt(0));
		assertEquals("Águeda", cbo.getItemAt(1));
		t._populateComboBox(cbo, 0);
		assertEquals("1312", cbo.getItemAt(4));
	}

	@Test
	public void filters() {
		CTabelaF1 f1 = new CTabelaF1(t);
		CTabelaF2 f2 = new CTabelaF2(t);
		assertEquals("TesteConcelhosF2", f2.name);
		f2.set_filter(3, "01");
		assertEquals(2, f2.data_table.size());
		assertEquals("Albergaria-a-Velha", f2.getColFromIndex(2, 1));
		assertEquals(1, f2.getIndexFromCode("0102"));
		assertEquals("", f2.getDesign("1106"));
		// the views are independent of each other and leave the base whole
		assertEquals(4, f1.data_table.size());
		f1.set_filter(3, "11");
		assertEquals("Lisboa", f1.getDesign("1106"));
		assertEquals(2, f2.data_table.size());
		assertEquals(4, t.data_table.size());
		f2.set_filter(3, "99");
		assertEquals(0, f2.data_table.size());
		f2.clear_filter();
		assertEquals(4, f2.data_table.size());
		JComboBox cbo = new JComboBox();
		f1._populateComboBox(cbo);
		assertEquals(2, cbo.getItemCount());
		assertEquals("Lisboa", cbo.getItemAt(1));
	}
}
