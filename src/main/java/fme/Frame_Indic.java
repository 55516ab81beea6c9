/*
 * Builds the indicators page from four bordered blocks in a null layout and keeps them stacked as
 * the indicator tables grow or shrink. Each table sits in a scroll pane that never scrolls
 * vertically. ajustar grows a pane to the height of its rows and fits its block around it.
 * empilhar then lays all the blocks out from the top and resizes the frame. The result block also
 * carries a yes/no question placed under its table, and clearing, validation and the text area all
 * go through the CBData records.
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
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Page "Indic": realisation and result indicators, the target population and the text. The
 * indicator tables learn their rows when cleared and then call repaint_panels_realiz /
 * repaint_panels_result, which fit the blocks to the rows and stack them again.
 */
public class Frame_Indic extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced by each print_page call; print delegates to it.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_IndicRealiz = null;
	private JScrollPane jScrollPane_IndicRealiz = null;
	private JTable_Tip jTable_IndicRealiz = null;
	private JPanel jPanel_IndicResult = null;
	private JScrollPane jScrollPane_IndicResult = null;
	private JTable_Tip jTable_IndicResult = null;
	public JLabel jLabel_IndicResult4 = null;
	private JCheckBox jCheckBox_IndicResult4_Sim = null;
	private JCheckBox jCheckBox_IndicResult4_Nao = null;
	public JCheckBox jCheckBox_IndicResult4_Clear = new JCheckBox();
	private MyButtonGroup jButtonGroup_IndicResult4 = null;
	private JPanel jPanel_PopAlvo = null;
	private JScrollPane jScrollPane_PopAlvo = null;
	private JTable_Tip jTable_PopAlvo = null;
	private JPanel jPanel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;
	public JLabel jLabel_Fundam_Count = null;

	String tag = "";

	/** Bottom of the last block, set by empilhar. */
	int y_fim = 0;
	/** Height above the rows of an indicator table: its 40 px header and the pane's border. */
	static final int H_HEADER = 43;

	public Frame_Indic() {
		super();
		initialize();
	}

	@Override
	public Dimension getSize() {
		// Height follows the last empilhar: with the starting blocks of 165, 197, 129 and 250 px,
		// y_fim is 821 and the height is 831.
		return new Dimension(fmeApp.width - 35, y_fim + 10);
	}

	public void set_params(String _tag, HashMap params) {
		tag = _tag;
	}

	private void initialize() {
		// The 1000 px height is provisional: building the content pane already resizes the frame
		// through empilhar.
		this.setSize(fmeApp.width - 35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("INDICADORES");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_IndicRealiz(), null);
			jContentPane.add(getJPanel_IndicResult(), null);
			jContentPane.add(getJPanel_PopAlvo(), null);
			jContentPane.add(getJPanel_Fundam(), null);
			// sizes for the rows the tables start with, until they are cleared
			repaint_panels_realiz(4, 4 * 18);
			// The first call stacked the blocks with the result block still at bloco's 100 px, and
			// this call restacks them with its real height. Both calls need all four blocks added,
			// because empilhar reads every one of them.
			repaint_panels_result(3, 3 * 18, false);
		}
		return jContentPane;
	}

	/** A block with a bold title; empilhar gives it its place. */
	private JPanel bloco(String titulo) {
		JLabel l = new JLabel(titulo);
		l.setBounds(new Rectangle(12, 10, 600, 18));
		l.setFont(fmeComum.letra_bold);
		JPanel p = new JPanel();
		p.setLayout(null);
		// The y of 50 and the height of 100 are placeholders until ajustar and empilhar set them.
		p.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 100));
		p.setBorder(fmeComum.blocoBorder);
		p.add(l, null);
		return p;
	}

	/** An indicator table's scroll pane, at first one row high; bounds before the view. */
	private JScrollPane painel() {
		JScrollPane sp = new JScrollPane();
		// Starts one 18 px row below the header; ajustar later sets the real height.
		sp.setBounds(new Rectangle(15, 35, fmeApp.width - 90, H_HEADER + 18));
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// No vertical scrolling: the pane is made tall enough to show every row instead.
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		return sp;
	}

	/** Gives the scroll pane room for rows of the given total height and fits its block to it. */
	private int ajustar(JPanel p, JScrollPane sp, int height) {
		// Example: 4 rows of 18 px make the pane 43 + 72 = 115 px; at y = 35 its bottom is 150,
		// and the block becomes 165 px tall.
		sp.setSize(sp.getWidth(), H_HEADER + height);
		int fim = sp.getY() + sp.getHeight();
		p.setSize(p.getWidth(), fim + 15);
		return fim;
	}

	/** Stacks the blocks from y = 50, 10 px apart, and resizes the page to them. */
	private void empilhar() {
		int y = 50;
		JPanel[] blocos = { jPanel_IndicRealiz, jPanel_IndicResult, jPanel_PopAlvo, jPanel_Fundam };
		for (int i = 0; i < blocos.length; i++) {
			// The array order is the order on the page; each block keeps its own height.
			blocos[i].setLocation(15, y);
			y += blocos[i].getHeight() + 10;
		}
		// Drops the trailing gap, so y_fim is the bottom of the last block.
		y_fim = y - 10;
		// Sets both size and preferred size, so layouts that read either value get the new height,
		// then lays out and repaints.
		setSize(getSize());
		setPreferredSize(getSize());
		revalidate();
		repaint();
	}

	/** The realisation table now has rows totalling height px. */
	public void repaint_panels_realiz(int rows, int height) {
		ajustar(jPanel_IndicRealiz, jScrollPane_IndicRealiz, height);
		empilhar();
	}

	/**
	 * The result table now has rows totalling height px. The yes/no question below it is shown
	 * unless the typology is "62" (tip_62), where it is not asked.
	 */
	public void repaint_panels_result(int rows, int height, boolean tip_62) {
		int fim = ajustar(jPanel_IndicResult, jScrollPane_IndicResult, height);
		// The label and both boxes are shown or hidden together.
		jLabel_IndicResult4.setVisible(!tip_62);
		jCheckBox_IndicResult4_Sim.setVisible(!tip_62);
		jCheckBox_IndicResult4_Nao.setVisible(!tip_62);
		// With tip_62, the block keeps the fim + 15 height that ajustar gave it.
		if (!tip_62) {
			// The question goes 10 px below the table and the boxes 25 px below it. With 3 rows
			// the table ends at 132, the label sits at 142, the boxes at 167, and the block is 132
			// + 35 + 18 + 12 = 197 px.
			jLabel_IndicResult4.setLocation(15, fim + 10);
			jCheckBox_IndicResult4_Sim.setLocation(30, fim + 35);
			jCheckBox_IndicResult4_Nao.setLocation(90, fim + 35);
			jPanel_IndicResult.setSize(jPanel_IndicResult.getWidth(), fim + 35 + 18 + 12);
		}
		empilhar();
	}

	private JPanel getJPanel_IndicRealiz() {
		if (jPanel_IndicRealiz == null) {
			jPanel_IndicRealiz = bloco("Indicadores de Realização");
			jPanel_IndicRealiz.add(getJScrollPane_IndicRealiz(), null);
		}
		return jPanel_IndicRealiz;
	}

	public JScrollPane getJScrollPane_IndicRealiz() {
		if (jScrollPane_IndicRealiz == null) {
			jScrollPane_IndicRealiz = painel();
			jScrollPane_IndicRealiz.setViewportView(getJTable_IndicRealiz());
		}
		return jScrollPane_IndicRealiz;
	}

	public JTable getJTable_IndicRealiz() {
		if (jTable_IndicRealiz == null) {
			// Needs the scroll pane to exist already: getJScrollPane_IndicRealiz creates and sizes
			// it before asking for the table, and the result and population getters follow the
			// same order.
			jTable_IndicRealiz = new JTable_Tip(40, jScrollPane_IndicRealiz.getWidth());
			jTable_IndicRealiz.setName("IndicRealiz_Tabela");
		}
		return jTable_IndicRealiz;
	}

	private JPanel getJPanel_IndicResult() {
		if (jPanel_IndicResult == null) {
			jPanel_IndicResult = bloco("Indicadores de Resultado");
			jLabel_IndicResult4 = new JLabel();
			// Placed at y = 0 for now; repaint_panels_result moves it under the table.
			jLabel_IndicResult4.setBounds(new Rectangle(15, 0, fmeApp.width - 90, 18));
			jLabel_IndicResult4.setText("A operação contribui para a interação digital da Administração Pública com cidadãos e empresas?");
			jLabel_IndicResult4.setFont(fmeComum.letra);
			jPanel_IndicResult.add(getJScrollPane_IndicResult(), null);
			jPanel_IndicResult.add(jLabel_IndicResult4, null);
			jPanel_IndicResult.add(getJCheckBox_IndicResult4_Sim(), null);
			jPanel_IndicResult.add(getJCheckBox_IndicResult4_Nao(), null);
			// the Clear box joins the group but is never shown: selecting it clears the answer
			jButtonGroup_IndicResult4 = new MyButtonGroup();
			jButtonGroup_IndicResult4.add(jCheckBox_IndicResult4_Sim);
			jButtonGroup_IndicResult4.add(jCheckBox_IndicResult4_Nao);
			jButtonGroup_IndicResult4.add(jCheckBox_IndicResult4_Clear);
		}
		return jPanel_IndicResult;
	}

	public JScrollPane getJScrollPane_IndicResult() {
		if (jScrollPane_IndicResult == null) {
			jScrollPane_IndicResult = painel();
			jScrollPane_IndicResult.setViewportView(getJTable_IndicResult());
		}
		return jScrollPane_IndicResult;
	}

	public JTable getJTable_IndicResult() {
		if (jTable_IndicResult == null) {
			jTable_IndicResult = new JTable_Tip(40, jScrollPane_IndicResult.getWidth());
			jTable_IndicResult.setName("IndicResult_Tabela");
		}
		return jTable_IndicResult;
	}

	public JCheckBox getJCheckBox_IndicResult4_Sim() {
		if (jCheckBox_IndicResult4_Sim == null)
			jCheckBox_IndicResult4_Sim = opcao("Sim");
		return jCheckBox_IndicResult4_Sim;
	}

	public JCheckBox getJCheckBox_IndicResult4_Nao() {
		if (jCheckBox_IndicResult4_Nao == null)
			jCheckBox_IndicResult4_Nao = opcao("Não");
		return jCheckBox_IndicResult4_Nao;
	}

	/** A box of the yes/no answer (CHCampo_Opt takes a click at once). */
	private JCheckBox opcao(String texto) {
		JCheckBox c = new JCheckBox(texto);
		// 55 px is wide enough for Sim or Não; repaint_panels_result sets the position.
		c.setBounds(new Rectangle(0, 0, 55, 18));
		c.setFont(fmeComum.letra);
		return c;
	}

	private JPanel getJPanel_PopAlvo() {
		if (jPanel_PopAlvo == null) {
			jPanel_PopAlvo = bloco("População alvo diretamente beneficiada pela operação");
			jPanel_PopAlvo.add(getJScrollPane_PopAlvo(), null);
			// The population table is fixed at two rows: a 43 + 36 = 79 px pane and a 129 px
			// block. This class does not resize it again.
			ajustar(jPanel_PopAlvo, jScrollPane_PopAlvo, 2 * 18);
		}
		return jPanel_PopAlvo;
	}

	public JScrollPane getJScrollPane_PopAlvo() {
		if (jScrollPane_PopAlvo == null) {
			jScrollPane_PopAlvo = painel();
			jScrollPane_PopAlvo.setViewportView(getJTable_PopAlvo());
		}
		return jScrollPane_PopAlvo;
	}

	public JTable getJTable_PopAlvo() {
		if (jTable_PopAlvo == null) {
			jTable_PopAlvo = new JTable_Tip(40, jScrollPane_PopAlvo.getWidth());
			jTable_PopAlvo.setName("PopAlvo_Tabela");
			jTable_PopAlvo.setRowHeight(18);
		}
		return jTable_PopAlvo;
	}

	private JPanel getJPanel_Fundam() {
		if (jPanel_Fundam == null) {
			jPanel_Fundam = bloco("Fundamentação dos Indicadores");
			jPanel_Fundam.setName("indic_texto");
			// A fixed 250 px block: the text pane at y = 35 is 200 px tall, leaving 15 px below
			// it.
			jPanel_Fundam.setSize(fmeApp.width - 60, 250);
			jLabel_Fundam_Count = new JLabel("");
			// The counter is right-aligned, ending 15 px inside the block's right edge, and sits
			// 15 px above the text pane at y = 20. The getter call here creates the text pane
			// before it is added.
			jLabel_Fundam_Count.setBounds(new Rectangle(jPanel_Fundam.getWidth() - 200 - 15,
					getJScrollPane_Fundam().getY() - 15, 200, 20));
			jLabel_Fundam_Count.setFont(fmeComum.letra_pequena);
			jLabel_Fundam_Count.setForeground(Color.GRAY);
			jLabel_Fundam_Count.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_Fundam.add(jLabel_Fundam_Count, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	private JScrollPane getJScrollPane_Fundam() {
		if (jScrollPane_Fundam == null) {
			jScrollPane_Fundam = new JScrollPane();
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
			// Lines wrap at word boundaries, so long text never needs horizontal scrolling.
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Fundam.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Each key release runs IndicTxt's update for texto, keeping the record in
					// step with typing.
					CBData.IndicTxt.on_update("texto");
				}
			});
		}
		return jTextArea_Fundam;
	}

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// The output is scaled to 5% more than the realisation block's width.
		print_handler.scaleToWidth((int) (1.05 * jPanel_IndicRealiz.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/** The indicator tables refill their fixed rows. */
	public void clear_page() {
		CBData.IndicRealiz.Clear();
		CBData.IndicResult.Clear();
		CBData.PopAlvo.Clear();
		// The text record is cleared and then updated for texto, as happens after typing.
		CBData.IndicTxt.Clear();
		CBData.IndicTxt.on_update("texto");
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// Groups appear in page order: realisation, result, population, then text.
		grp.add_grp(CBData.IndicRealiz.validar(null));
		grp.add_grp(CBData.IndicResult.validar(null));
		grp.add_grp(CBData.PopAlvo.validar(null));
		grp.add_grp(CBData.IndicTxt.validar(null));
		return grp;
	}
}
