/*
 * Lays out a page with one editable table inside a bordered panel, plus add, insert and delete
 * buttons. Each button is wired through its own mouse adapter back to a handler here, and every
 * handler acts on CBData.QInv. The constructor builds the scroll pane before the table, and sets
 * the scroll pane's bounds first so the table can read its width. Deleting a row and clearing the
 * page both call calc_dados_projecto afterwards. Printing takes two calls: print_page builds and
 * configures a CHPrint, and print then forwards each page to it.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

/**
 * Page "QInv": the investment table of CBTabela_QInv. Its totals go to DadosProjecto and Financ
 * through CBTabela_QInv.calc_dados_projecto.
 */
public class Frame_QInv extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by every print_page call and read by print; it stays null until the first
	 * print_page.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_QInv = null;
	private JLabel jLabel_QInv = null;
	private JScrollPane jScrollPane_QInv = null;
	private JTable_Tip jTable_QInv = null;
	private JButton jButton_QInvAdd = null;
	private JButton jButton_QInvIns = null;
	private JButton jButton_QInvDel = null;

	/**
	 * Page key stored by set_params; used to look up the caption for printing and validation.
	 */
	String tag = "";

	public Frame_QInv() {
		super();
		initialize();
	}

	/** The panel ends at 50 + 460. */
	@Override
	public Dimension getSize() {
		// Reports 520 high while initialize sets the bounds 1000 high, so callers of getSize see a
		// height ending 10 px below the panel.
		return new Dimension(fmeApp.width - 35, 520);
	}

	/**
	 * Only the tag is kept; params is ignored, so null is accepted.
	 */
	public void set_params(String _tag, HashMap params) {
		tag = _tag;
	}

	private void initialize() {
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
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DA OPERAÇÃO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_QInv(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_QInv() {
		if (jPanel_QInv == null) {
			jLabel_QInv = new JLabel();
			jLabel_QInv.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_QInv.setText("Quadro de Investimentos");
			jLabel_QInv.setFont(fmeComum.letra_bold);
			// the three buttons end at the scroll pane's right edge, fmeApp.width - 75
			jButton_QInvAdd = new JButton(fmeComum.novaLinha);
			jButton_QInvAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInvAdd.addMouseListener(new Frame_QInv_jButton_QInvAdd_mouseAdapter(this));
			jButton_QInvAdd.setToolTipText("Nova Linha");
			// Example with fmeApp.width 1000: Add at x 815, Insert at 855 and Delete at 895, each
			// 30 wide with 10-px gaps between them.
			jButton_QInvAdd.setBounds(new Rectangle(fmeApp.width - 90 - 15 - 80, 10, 30, 22));
			jButton_QInvIns = new JButton(fmeComum.inserirLinha);
			jButton_QInvIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInvIns.addMouseListener(new Frame_QInv_jButton_QInvIns_mouseAdapter(this));
			jButton_QInvIns.setToolTipText("Inserir Linha");
			jButton_QInvIns.setBounds(new Rectangle(fmeApp.width - 90 - 15 - 40, 10, 30, 22));
			jButton_QInvDel = new JButton(fmeComum.apagarLinha);
			jButton_QInvDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInvDel.addMouseListener(new Frame_QInv_jButton_QInvDel_mouseAdapter(this));
			jButton_QInvDel.setToolTipText("Apagar Linha");
			jButton_QInvDel.setBounds(new Rectangle(fmeApp.width - 90 - 15, 10, 30, 22));
			jPanel_QInv = new JPanel();
			jPanel_QInv.setLayout(null);
			jPanel_QInv.setName("QInv_Quadro");
			// The scroll pane sits at y 40 with height 405 inside this 460-high panel, leaving 15
			// px below it.
			jPanel_QInv.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 460));
			jPanel_QInv.setBorder(fmeComum.blocoBorder);
			jPanel_QInv.add(jLabel_QInv, null);
			jPanel_QInv.add(jButton_QInvAdd, null);
			jPanel_QInv.add(jButton_QInvIns, null);
			jPanel_QInv.add(jButton_QInvDel, null);
			jPanel_QInv.add(getJScrollPane_QInv(), null);
		}
		return jPanel_QInv;
	}

	public JScrollPane getJScrollPane_QInv() {
		if (jScrollPane_QInv == null) {
			jScrollPane_QInv = new JScrollPane();
			jScrollPane_QInv.setName("QInv_ScrollPane");
			// bounds before the view: the table is sized from this width
			jScrollPane_QInv.setBounds(new Rectangle(15, 40, fmeApp.width - 90, 405));
			jScrollPane_QInv.setViewportView(getJTable_QInv());
			jScrollPane_QInv.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInv.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_QInv;
	}

	/** Named "QInv_Tabela": FreguesiaCellEditor fills its estab combo by that name. */
	public JTable getJTable_QInv() {
		if (jTable_QInv == null) {
			// The first call comes from getJScrollPane_QInv right after its setBounds, so the
			// width read here is fmeApp.width - 90; jScrollPane_QInv must already exist.
			jTable_QInv = new JTable_Tip(40, jScrollPane_QInv.getWidth());
			jTable_QInv.setName("QInv_Tabela");
			// Columns keep their own widths, so the table can run wider than the viewport; the
			// always-on horizontal scroll bar exposes the rest, and print_page measures that
			// overflow.
			jTable_QInv.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_QInv;
	}

	void jButton_QInvAdd_mouseClicked(MouseEvent e) {
		// Add and insert do not recompute the project figures; in this class only delete and
		// clear_page do.
		CBData.QInv.on_add_row();
	}

	void jButton_QInvIns_mouseClicked(MouseEvent e) {
		CBData.QInv.on_ins_row();
	}

	/**
	 * The recomputation runs only when on_del_row returns true; a false result leaves the figures
	 * as they were.
	 */
	void jButton_QInvDel_mouseClicked(MouseEvent e) {
		// the project totals follow the rows left
		if (CBData.QInv.on_del_row())
			CBData.QInv.calc_dados_projecto();
	}

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// widened by how far the table runs past its viewport
		print_handler.dx_expand = jTable_QInv.getWidth() - jScrollPane_QInv.getWidth();
		// Example with fmeApp.width 1000: the panel is 940 wide and the viewport 910, so a
		// 1210-wide table gives dx_expand 300 and the page is scaled to 1.05 × 1240 = 1302.
		print_handler.scaleToWidth((int) (1.05 * (jPanel_QInv.getWidth() + print_handler.dx_expand)));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Valid only after print_page has set print_handler; every page index is answered by that
	 * handler.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		// Totals are recomputed after Clear so they reflect the emptied table; revalidate and
		// repaint on handler.j then redraw it.
		CBData.QInv.Clear();
		CBData.QInv.calc_dados_projecto();
		CBData.QInv.handler.j.revalidate();
		CBData.QInv.handler.j.repaint();
	}

	public CHValid_Grp validar_pg() {
		// The group carries the page caption and holds only the table's own validation, called
		// with null.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.QInv.validar(null));
		return grp;
	}
}
