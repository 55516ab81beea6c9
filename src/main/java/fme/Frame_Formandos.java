/*
 * Builds a fixed-layout page of four equal bordered blocks, each holding a bold title, three row
 * buttons and a table in a scroll pane. The blocks are stacked top to bottom by the shared y and h
 * fields as each one is made. Widgets are created lazily by their getters, and the constructor
 * builds the whole tree once through getJContentPane. Button clicks reach the frame through small
 * adapter classes and end in linha, which edits the CBData table, renumbers it and refreshes
 * CTabelas.Formadores. Printing is two-step: print_page configures a CHPrint handler and print
 * forwards pages to it. Clearing and validation work on the four CBData tables.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

/**
 * Page "Formandos": the internal and external trainers (their profiles "I.n" and "E.n" are what
 * the actions' trainer rows name) and the internal and external trainees, one block each.
 */
public class Frame_Formandos extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced by every print_page call and read by print.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_FormadoresInt = null;
	private JScrollPane jScrollPane_FormadoresInt = null;
	private JTable_Tip jTable_FormadoresInt = null;
	private JPanel jPanel_FormadoresExt = null;
	private JScrollPane jScrollPane_FormadoresExt = null;
	private JTable_Tip jTable_FormadoresExt = null;
	private JPanel jPanel_FormandosInt = null;
	private JScrollPane jScrollPane_FormandosInt = null;
	private JTable_Tip jTable_FormandosInt = null;
	private JPanel jPanel_FormandosExt = null;
	private JScrollPane jScrollPane_FormandosExt = null;
	private JTable_Tip jTable_FormandosExt = null;

	/**
	 * Page key from set_params, used to look up the caption for printing and validation.
	 */
	String tag = "";

	// blocks stack down from y = 50, 10 px apart
	int y = 40;
	/**
	 * Height of the last block placed: 220 after any bloco call, and zero before the first, so the
	 * first block lands at 40 + 0 + 10 = 50.
	 */
	int h = 0;

	public Frame_Formandos() {
		super();
		initialize();
	}

	@Override
	public Dimension getSize() {
		// Computed from the last block placed. With four blocks, y ends at 740 and h at 220, so
		// the height is 740 + 220 + 10 = 970, under the 1000 set in initialize.
		return new Dimension(fmeApp.width - 35, y + h + 10);
	}

	public void set_params(String _tag, HashMap params) {
		// params is never read.
		tag = _tag;
	}

	private void initialize() {
		this.setSize(fmeApp.width - 35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// The layout is cleared after setContentPane, so each block keeps the absolute bounds
		// bloco gave it.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("PLANO DE FORMAÇÃO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// the order of these calls sets the order of the blocks
			jContentPane.add(getJPanel_FormadoresInt(), null);
			jContentPane.add(getJPanel_FormadoresExt(), null);
			jContentPane.add(getJPanel_FormandosInt(), null);
			jContentPane.add(getJPanel_FormandosExt(), null);
		}
		return jContentPane;
	}

	/** A block: bold title, its Add / Ins / Del buttons and its table's scroll pane. */
	private JPanel bloco(String titulo, JScrollPane sp, MouseListener add, MouseListener ins, MouseListener del) {
		JLabel l = new JLabel(titulo);
		l.setBounds(new Rectangle(12, 10, 450, 18));
		l.setFont(fmeComum.letra_bold);
		JPanel p = new JPanel();
		p.setLayout(null);
		// Advances y past the previous block plus a 10 px gap, then records this block's height of
		// 220 in h, so the blocks start at 50, 280, 510 and 740. Every call shifts all later
		// blocks, so bloco must run exactly once per block; the null checks in the getJPanel
		// methods keep it so.
		p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 220));
		p.setBorder(fmeComum.blocoBorder);
		p.add(l, null);
		// The dx offsets place the buttons right to left as Del, Ins, Add, 40 px apart; each is 30
		// wide, which leaves 10 px gaps.
		p.add(botao(fmeComum.novaLinha, "Nova Linha", 80, add), null);
		p.add(botao(fmeComum.inserirLinha, "Inserir Linha", 40, ins), null);
		p.add(botao(fmeComum.apagarLinha, "Apagar Linha", 0, del), null);
		// sp already holds its table, since the caller's getJScrollPane method built both before
		// bloco ran.
		p.add(sp, null);
		return p;
	}

	/** The buttons end at the scroll pane's right edge, fmeApp.width - 75. */
	private JButton botao(Icon icon, String tip, int dx, MouseListener ml) {
		JButton b = new JButton(icon);
		b.setBorder(BorderFactory.createEtchedBorder());
		b.setToolTipText(tip);
		// With dx 0 the button spans fmeApp.width - 105 to fmeApp.width - 75; dx 80 puts Nova
		// Linha's left edge at fmeApp.width - 185.
		b.setBounds(new Rectangle(fmeApp.width - 90 - 15 - dx, 10, 30, 22));
		b.addMouseListener(ml);
		return b;
	}

	/** A scroll pane for a block; its bounds come first because the table is sized from them. */
	private JScrollPane painel() {
		JScrollPane sp = new JScrollPane();
		// At y 40 and 165 high, the pane ends at 205, leaving 15 px of the 220 px block below it.
		sp.setBounds(new Rectangle(15, 40, fmeApp.width - 90, 165));
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The vertical bar is always shown, so the viewport width stays the same whether or not
		// the rows overflow.
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		return sp;
	}

	private JPanel getJPanel_FormadoresInt() {
		// Only the first call builds the block, so y advances once for it.
		if (jPanel_FormadoresInt == null)
			jPanel_FormadoresInt = bloco("Formadores Internos / Perfis", getJScrollPane_FormadoresInt(),
					new Frame_Formandos_jButton_FormadoresIntAdd_mouseAdapter(this),
					new Frame_Formandos_jButton_FormadoresIntIns_mouseAdapter(this),
					new Frame_Formandos_jButton_FormadoresIntDel_mouseAdapter(this));
		return jPanel_FormadoresInt;
	}

	public JScrollPane getJScrollPane_FormadoresInt() {
		if (jScrollPane_FormadoresInt == null) {
			jScrollPane_FormadoresInt = painel();
			jScrollPane_FormadoresInt.setViewportView(getJTable_FormadoresInt());
		}
		return jScrollPane_FormadoresInt;
	}

	public JTable getJTable_FormadoresInt() {
		if (jTable_FormadoresInt == null) {
			// Reads the width of jScrollPane_FormadoresInt, so it must run after painel has set
			// that pane's bounds; getJScrollPane_FormadoresInt is its first caller and does this
			// in that order. The other three tables follow the same order.
			jTable_FormadoresInt = new JTable_Tip(40, jScrollPane_FormadoresInt.getWidth());
			// no "Formadores" prefix: FreguesiaCellEditor keeps it for the actions' trainer grids
			jTable_FormadoresInt.setName("PerfisInt_Tabela");
		}
		return jTable_FormadoresInt;
	}

	private JPanel getJPanel_FormadoresExt() {
		if (jPanel_FormadoresExt == null)
			jPanel_FormadoresExt = bloco("Formadores Externos / Perfis", getJScrollPane_FormadoresExt(),
					new Frame_Formandos_jButton_FormadoresExtAdd_mouseAdapter(this),
					new Frame_Formandos_jButton_FormadoresExtIns_mouseAdapter(this),
					new Frame_Formandos_jButton_FormadoresExtDel_mouseAdapter(this));
		return jPanel_FormadoresExt;
	}

	public JScrollPane getJScrollPane_FormadoresExt() {
		if (jScrollPane_FormadoresExt == null) {
			jScrollPane_FormadoresExt = painel();
			jScrollPane_FormadoresExt.setViewportView(getJTable_FormadoresExt());
		}
		return jScrollPane_FormadoresExt;
	}

	/** Its columns are wider than the pane, so it scrolls sideways. */
	public JTable getJTable_FormadoresExt() {
		if (jTable_FormadoresExt == null) {
			jTable_FormadoresExt = new JTable_Tip(40, jScrollPane_FormadoresExt.getWidth());
			jTable_FormadoresExt.setName("PerfisExt_Tabela");
			// With auto-resize off, the column widths are kept as set, and the pane's as-needed
			// horizontal bar shows the overflow.
			jTable_FormadoresExt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_FormadoresExt;
	}

	private JPanel getJPanel_FormandosInt() {
		if (jPanel_FormandosInt == null)
			jPanel_FormandosInt = bloco("Formandos Internos / Perfis", getJScrollPane_FormandosInt(),
					new Frame_Formandos_jButton_FormandosIntAdd_mouseAdapter(this),
					new Frame_Formandos_jButton_FormandosIntIns_mouseAdapter(this),
					new Frame_Formandos_jButton_FormandosIntDel_mouseAdapter(this));
		return jPanel_FormandosInt;
	}

	public JScrollPane getJScrollPane_FormandosInt() {
		if (jScrollPane_FormandosInt == null) {
			jScrollPane_FormandosInt = painel();
			jScrollPane_FormandosInt.setViewportView(getJTable_FormandosInt());
		}
		return jScrollPane_FormandosInt;
	}

	public JTable getJTable_FormandosInt() {
		if (jTable_FormandosInt == null) {
			jTable_FormandosInt = new JTable_Tip(40, jScrollPane_FormandosInt.getWidth());
			jTable_FormandosInt.setName("FormandosInt_Tabela");
		}
		return jTable_FormandosInt;
	}

	private JPanel getJPanel_FormandosExt() {
		if (jPanel_FormandosExt == null)
			jPanel_FormandosExt = bloco("Formandos Externos", getJScrollPane_FormandosExt(),
					new Frame_Formandos_jButton_FormandosExtAdd_mouseAdapter(this),
					new Frame_Formandos_jButton_FormandosExtIns_mouseAdapter(this),
					new Frame_Formandos_jButton_FormandosExtDel_mouseAdapter(this));
		return jPanel_FormandosExt;
	}

	public JScrollPane getJScrollPane_FormandosExt() {
		if (jScrollPane_FormandosExt == null) {
			jScrollPane_FormandosExt = painel();
			jScrollPane_FormandosExt.setViewportView(getJTable_FormandosExt());
		}
		return jScrollPane_FormandosExt;
	}

	public JTable getJTable_FormandosExt() {
		if (jTable_FormandosExt == null) {
			jTable_FormandosExt = new JTable_Tip(40, jScrollPane_FormandosExt.getWidth());
			jTable_FormandosExt.setName("FormandosExt_Tabela");
		}
		return jTable_FormandosExt;
	}

	/**
	 * Row work shared by the buttons ('A' add, 'I' insert, 'D' delete). The rows are renumbered
	 * after it and the trainers lookup is rebuilt, as the profiles' numbers may have moved.
	 */
	void linha(CBTabela t, char op) {
		// The three checks are independent. Any other letter edits no row, but the table is still
		// renumbered and the lookup still refreshed.
		if (op == 'A')
			t.on_add_row();
		if (op == 'I')
			t.on_ins_row();
		if (op == 'D')
			t.on_del_row();
		// Also runs after edits to the two trainee tables.
		t.numerar(0);
		CTabelas.Formadores.refresh();
	}

	/**
	 * Each handler names the CBData table behind its block and the operation letter; the event
	 * itself is never read.
	 */
	void jButton_FormadoresIntAdd_mouseClicked(MouseEvent e) { linha(CBData.FormadoresInt, 'A'); }
	void jButton_FormadoresIntIns_mouseClicked(MouseEvent e) { linha(CBData.FormadoresInt, 'I'); }
	void jButton_FormadoresIntDel_mouseClicked(MouseEvent e) { linha(CBData.FormadoresInt, 'D'); }
	void jButton_FormadoresExtAdd_mouseClicked(MouseEvent e) { linha(CBData.FormadoresExt, 'A'); }
	void jButton_FormadoresExtIns_mouseClicked(MouseEvent e) { linha(CBData.FormadoresExt, 'I'); }
	void jButton_FormadoresExtDel_mouseClicked(MouseEvent e) { linha(CBData.FormadoresExt, 'D'); }
	void jButton_FormandosIntAdd_mouseClicked(MouseEvent e) { linha(CBData.FormandosInt, 'A'); }
	void jButton_FormandosIntIns_mouseClicked(MouseEvent e) { linha(CBData.FormandosInt, 'I'); }
	void jButton_FormandosIntDel_mouseClicked(MouseEvent e) { linha(CBData.FormandosInt, 'D'); }
	void jButton_FormandosExtAdd_mouseClicked(MouseEvent e) { linha(CBData.FormandosExt, 'A'); }
	void jButton_FormandosExtIns_mouseClicked(MouseEvent e) { linha(CBData.FormandosExt, 'I'); }
	void jButton_FormandosExtDel_mouseClicked(MouseEvent e) { linha(CBData.FormandosExt, 'D'); }

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// All four blocks share the width fmeApp.width - 60, so the first one sets the print
		// scale; with fmeApp.width at 1000 it is 940, scaled to 987.
		print_handler.scaleToWidth((int) (1.05 * jPanel_FormadoresInt.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Delegates to the handler from the last print_page; print_handler is null until
		// print_page has run once.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		CBData.FormadoresInt.Clear();
		CBData.FormadoresExt.Clear();
		CBData.FormandosInt.Clear();
		CBData.FormandosExt.Clear();
		// Refreshed once after all four tables are emptied, as linha does after a row edit, so the
		// trainers lookup is rebuilt from the emptied tables.
		CTabelas.Formadores.refresh();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// Each table's findings join the group in block order, under the page caption.
		grp.add_grp(CBData.FormadoresInt.validar(null));
		grp.add_grp(CBData.FormadoresExt.validar(null));
		grp.add_grp(CBData.FormandosInt.validar(null));
		grp.add_grp(CBData.FormandosExt.validar(null));
		return grp;
	}
}
