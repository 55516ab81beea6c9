/*
 * Builds a fixed-layout page of two stacked bordered blocks. The first is a financing table in a
 * scroll pane with no scroll bars. The second is a word-wrapped text area whose key releases
 * notify CBData.FinanTxt. Each widget is created lazily by its getter on first call, and the
 * constructor builds the whole tree once through getJContentPane. Printing takes two steps:
 * print_page creates and configures a CHPrint handler, then print forwards each page request to
 * it. Clearing and validation act on the CBData.Finan and CBData.FinanTxt records, not on the
 * widgets.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Page "Financ": the financing table of CBTabela_Finan (twelve fixed rows, no row buttons) and the
 * text of CBRegisto_FinanTxt with its counter.
 */
public class Frame_Financ extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced by every print_page call and read by print.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Financ = null;
	private JLabel jLabel_Financ = null;
	private JScrollPane jScrollPane_Financ = null;
	private JTable_Tip jTable_Financ = null;
	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;
	public JLabel jLabel_Fundam_Count = null;

	/**
	 * Page key stored by set_params; print_page and validar_pg use it to look up the page caption.
	 */
	String tag = "";

	public Frame_Financ() {
		super();
		initialize();
	}

	/** The text block ends at 370 + 250. */
	@Override
	public Dimension getSize() {
		// The frame itself is sized 1000 high in initialize, but this reported height is 630,
		// which is the text block's bottom at 620 plus a 10 px margin.
		return new Dimension(fmeApp.width - 35, 630);
	}

	public void set_params(String _tag, HashMap params) {
		// Only the tag is kept; params is never read.
		tag = _tag;
	}

	private void initialize() {
		this.setSize(fmeApp.width - 35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// The layout is cleared after setContentPane, so every child keeps the absolute bounds its
		// getter gives it.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DA OPERAÇÃO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// The table block sits at y 50 and is 310 high, so it ends at 360; the text block
			// starts at 370, which leaves a 10 px gap.
			jContentPane.add(getJPanel_Financ(), null);
			jContentPane.add(getJPanel_Fundam(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Financ() {
		if (jPanel_Financ == null) {
			jLabel_Financ = new JLabel();
			jLabel_Financ.setBounds(new Rectangle(12, 10, 450, 18));
			jLabel_Financ.setText("Estrutura de Financiamento (Recursos Financeiros)");
			jLabel_Financ.setFont(fmeComum.letra_bold);
			jPanel_Financ = new JPanel();
			jPanel_Financ.setLayout(null);
			jPanel_Financ.setName("Financ_Quadro");
			jPanel_Financ.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 310));
			jPanel_Financ.setBorder(fmeComum.blocoBorder);
			jPanel_Financ.add(jLabel_Financ, null);
			jPanel_Financ.add(getJScrollPane_Financ(), null);
		}
		return jPanel_Financ;
	}

	/** Tall enough for the 40 px header and the twelve rows of 18 px. */
	public JScrollPane getJScrollPane_Financ() {
		if (jScrollPane_Financ == null) {
			jScrollPane_Financ = new JScrollPane();
			// bounds before the view: the table is sized from this width
			jScrollPane_Financ.setBounds(new Rectangle(15, 35, fmeApp.width - 90, 260));
			jScrollPane_Financ.setViewportView(getJTable_Financ());
			jScrollPane_Financ.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// 40 + 12 × 18 = 256 px fits inside the 260 px pane, so with both bars off all twelve
			// rows still show.
			jScrollPane_Financ.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		}
		return jScrollPane_Financ;
	}

	public JTable getJTable_Financ() {
		if (jTable_Financ == null) {
			// Reads the scroll pane's width, so the pane must already exist with its bounds set;
			// getJScrollPane_Financ is the first caller and calls this only after setBounds. Later
			// calls return the cached table and read nothing.
			jTable_Financ = new JTable_Tip(40, jScrollPane_Financ.getWidth());
			jTable_Financ.setName("Financ_Tabela");
			// 18 px rows are the height the twelve-row arithmetic above relies on.
			jTable_Financ.setRowHeight(18);
		}
		return jTable_Financ;
	}

	private JPanel getJPanel_Fundam() {
		if (jPanel_Fundam == null) {
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12, 10, 450, 18));
			jLabel_Fundam.setText("Descrição das Fontes de Financiamento");
			jLabel_Fundam.setFont(fmeComum.letra_bold);
			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setName("financ_texto");
			jPanel_Fundam.setBounds(new Rectangle(15, 370, fmeApp.width - 60, 250));
			jPanel_Fundam.setBorder(fmeComum.blocoBorder);
			jLabel_Fundam_Count = new JLabel("");
			// The counter's right edge is placed at the scroll pane's right edge: x =
			// (fmeApp.width - 60) - 215 = fmeApp.width - 275, plus a width of 200, gives
			// fmeApp.width - 75. Its y is 35 - 15 = 20. This call is also what first builds the
			// scroll pane.
			jLabel_Fundam_Count.setBounds(new Rectangle(jPanel_Fundam.getWidth() - 200 - 15,
					getJScrollPane_Fundam().getY() - 15, 200, 20));
			jLabel_Fundam_Count.setFont(fmeComum.letra_pequena);
			jLabel_Fundam_Count.setForeground(Color.GRAY);
			jLabel_Fundam_Count.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(jLabel_Fundam_Count, null);
			// getJScrollPane_Fundam returns the pane already built while the counter was
			// positioned, so the same instance is added here.
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	private JScrollPane getJScrollPane_Fundam() {
		if (jScrollPane_Fundam == null) {
			jScrollPane_Fundam = new JScrollPane();
			// At y 35 and 200 high, the pane ends at 235, inside the 250 px block.
			jScrollPane_Fundam.setBounds(new Rectangle(15, 35, fmeApp.width - 90, 200));
			jScrollPane_Fundam.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
		}
		return jScrollPane_Fundam;
	}

	public JTextArea getJTextArea_Fundam() {
		if (jTextArea_Fundam == null) {
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeComum.letra);
			jTextArea_Fundam.setLineWrap(true);
			// With wrapping on, lines break at word ends at the viewport width, so the text grows
			// only downward and the vertical bar appears once it passes 200 px.
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Fundam.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Runs on every key release, after the keystroke has already changed the text,
					// and tells FinanTxt that its "texto" field changed.
					CBData.FinanTxt.on_update("texto");
				}
			});
		}
		return jTextArea_Fundam;
	}

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales to 5% more than the block width; for example, with fmeApp.width at 1000 the block
		// is 940 wide and the target is 987.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Financ.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer carries the promoter's "nome" value as it stands at print time.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Delegates to the handler made by the last print_page; until print_page has run,
		// print_handler is null.
		return print_handler.print(g, pf, pageIndex);
	}

	/** The investment rows of the table are kept: they come from the QInv page. */
	public void clear_page() {
		CBData.Finan.Clear();
		CBData.FinanTxt.Clear();
		// Sends the same notification the key listener sends after an edit, now for the emptied
		// text.
		CBData.FinanTxt.on_update("texto");
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// Each record's findings join the group as a subgroup under the page caption, Finan before
		// FinanTxt.
		grp.add_grp(CBData.Finan.validar(null, ""));
		grp.add_grp(CBData.FinanTxt.validar(null));
		return grp;
	}
}
