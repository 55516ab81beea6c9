/*
 * Builds a fixed-layout internal page with a staff table, its row buttons and a read-only total,
 * plus a hidden second panel holding another table and a refresh button. Components are created
 * lazily by their getters and placed with absolute bounds derived from fmeApp.width. Button clicks
 * reach the package-private handlers through separate mouse adapter classes, and the handlers act
 * on the shared CBData tables; copy and delete also rebuild CBData.QInv_CP and recompute the staff
 * total. print_page prepares a CHPrint handler that the later print callback depends on, and
 * validar_pg and clear_page expose the page's validation and reset.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class Frame_Tecnicos extends javax.swing.JInternalFrame implements
		Pagina_Base {
	private static final long serialVersionUID = 1L;

	/**
	 * Reports a constant 660 by 480 to any caller of getSize, independent of the 1260 by 1000 set
	 * in initialize or any later setBounds.
	 */
	@Override
	public Dimension getSize() {
		return new Dimension(660, 480);
	}

	/**
	 * Moves c vertically by n pixels, keeping its x, width and height; a positive n moves it up,
	 * e.g. y 50 with n 30 becomes y 20.
	 */
	void up_component(Component c, int n) {
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * Hides the title and moves the staff panel up 30 pixels, from y 50 to 20, to close the gap;
	 * the QInv panel stays at y 480.
	 */
	public void tirar_titulo() {
		jLabel_Titulo.setVisible(false);
		up_component(jPanel_Tecnicos, 30);
	}

	private javax.swing.JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;

	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Tecnicos = null;

	private JLabel jLabel_Tecnicos = null;

	private JScrollPane jScrollPane_Tecnicos = null;

	private JTableX jTable_Tecnicos = null;

	private JButton jButton_TecnicosCopy = null;

	private JButton jButton_TecnicosUp = null;

	private JButton jButton_TecnicosAdd = null;

	private JButton jButton_TecnicosIns = null;

	private JButton jButton_TecnicosDel = null;

	/**
	 * Public and null until assigned from outside; the add, insert, delete and validar_pg paths
	 * dereference it, so it must be set before those run.
	 */
	public CBTabela_Tecnicos CBData_Tecnicos = null;

	/**
	 * Created by print_page; print uses it, so print_page must run first or print fails on a null
	 * handler.
	 */
	CHPrint print_handler;

	private JLabel jLabel_Total = null;

	private JFormattedTextField jTextField_Total = null;

	private JPanel jPanel_QInv = null;

	private JLabel jLabel_QInv = null;

	private JButton jButton_Tecnicos_Refresh = null;

	private JScrollPane jScrollPane_QInv = null;

	private JTable_Tip jTable_QInv = null;

	/**
	 * This is the default constructor
	 */
	public Frame_Tecnicos() {
		super();
		initialize();
	}

	/**
	 * Page key used to look up this page's caption in fmeApp.Paginas for print headers and
	 * validation group names.
	 */
	String tag = "";

	/**
	 * Only the tag is kept; params is ignored.
	 */
	public void set_params(String tag, java.util.HashMap params) {
		this.tag = tag;
	}

	private void initialize() {
		this.setSize(1260, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout every child must be placed by setBounds; nothing resizes them
		// automatically.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; later calls return the same panel, so the children are added only once.
		if (jContentPane == null) {

			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo(
					"CARACTERIZAÇÃO DA OPERAÇÃO");

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(0, 0, 0, 0));

			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_Tecnicos(), null);
			jContentPane.add(this.getJPanel_QInv(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Tecnicos
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Tecnicos() {
		if (jPanel_Tecnicos == null) {
			jLabel_Tecnicos = new JLabel();
			jLabel_Tecnicos.setBounds(new java.awt.Rectangle(12, 10, 478, 18));
			jLabel_Tecnicos
					.setText("Pessoal técnico do(s) beneficiário(s) a afetar à operação");
			jLabel_Tecnicos.setFont(fme.fmeComum.letra_bold);
			jButton_TecnicosCopy = new JButton(fmeComum.copiarLinha);
			jButton_TecnicosCopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_TecnicosCopy
					.addMouseListener(new Frame_Tecnicos_jButton_TecnicosCopy_mouseAdapter(
							this));
			jButton_TecnicosCopy.setToolTipText("Copiar Linha");
			// Row buttons sit at fmeApp.width - 65 minus 200, 160, 120, 80 and 40: 30-pixel
			// buttons on a 40-pixel pitch, leaving 10-pixel gaps, e.g. width 1000 puts copy at x
			// 735 and delete at x 895.
			jButton_TecnicosCopy.setBounds(new java.awt.Rectangle(fmeApp.width
					- 90 + 15 + 10 - 200, 11, 30, 22));
			jButton_TecnicosUp = new JButton(fmeComum.subirLinha);
			jButton_TecnicosUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_TecnicosUp
					.addMouseListener(new Frame_Tecnicos_jButton_TecnicosUp_mouseAdapter(
							this));
			jButton_TecnicosUp.setToolTipText("Trocar Linhas");
			jButton_TecnicosUp.setBounds(new java.awt.Rectangle(
					fmeApp.width - 90 + 15 + 10 - 160, 11, 30, 22));
			jButton_TecnicosAdd = new JButton(fmeComum.novaLinha);
			jButton_TecnicosAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_TecnicosAdd
					.addMouseListener(new Frame_Tecnicos_jButton_TecnicosAdd_mouseAdapter(
							this));
			jButton_TecnicosAdd.setToolTipText("Nova Linha");
			jButton_TecnicosAdd.setBounds(new java.awt.Rectangle(
					fmeApp.width - 90 + 15 + 10 - 120, 11, 30, 22));
			jButton_TecnicosIns = new JButton(fmeComum.inserirLinha);
			jButton_TecnicosIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_TecnicosIns
					.addMouseListener(new Frame_Tecnicos_jButton_TecnicosIns_mouseAdapter(
							this));
			jButton_TecnicosIns.setToolTipText("Inserir Linha");
			jButton_TecnicosIns.setBounds(new java.awt.Rectangle(
					fmeApp.width - 90 + 15 + 10 - 80, 11, 30, 22));
			jButton_TecnicosDel = new JButton(fmeComum.apagarLinha);
			jButton_TecnicosDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_TecnicosDel
					.addMouseListener(new Frame_Tecnicos_jButton_TecnicosDel_mouseAdapter(
							this));
			jButton_TecnicosDel.setToolTipText("Apagar Linha");
			jButton_TecnicosDel.setBounds(new java.awt.Rectangle(fmeApp.width
					- 90 + 15 + 10 - 40, 11, 30, 22));
			jLabel_Total = new JLabel();
			// Label spans x width-380 to width-227, right-aligned, so its text ends 14 pixels
			// before the total field at width-213; both sit at y 392, just below the scroll pane
			// ending at 35+350=385.
			jLabel_Total.setBounds(new java.awt.Rectangle(
					fmeApp.width - 90 - 120 - 170, 392, 153, 18));
			jLabel_Total.setText("Total dos Custos com Pessoal");
			jLabel_Total.setFont(fmeComum.letra);
			jLabel_Total.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_Tecnicos = new JPanel();
			jPanel_Tecnicos.setLayout(null);
			jPanel_Tecnicos.setName("Tecnicos_Quadro");
			// Panel width is fmeApp.width - 60; the scroll pane inside at x 15 with width
			// fmeApp.width - 90 leaves a 15-pixel margin on the right.
			jPanel_Tecnicos.setBounds(new java.awt.Rectangle(15, 50,
					fmeApp.width - 60, 420));
			jPanel_Tecnicos.setBorder(fmeComum.blocoBorder);
			jPanel_Tecnicos.add(jLabel_Tecnicos, null);
			jPanel_Tecnicos.add(jButton_TecnicosCopy, null);
			jPanel_Tecnicos.add(jButton_TecnicosUp, null);
			jPanel_Tecnicos.add(jButton_TecnicosAdd, null);
			jPanel_Tecnicos.add(jButton_TecnicosIns, null);
			jPanel_Tecnicos.add(jButton_TecnicosDel, null);
			jPanel_Tecnicos.add(getJScrollPane_Tecnicos(), null);
			jPanel_Tecnicos.add(jLabel_Total, null);
			jPanel_Tecnicos.add(getJTextField_Total(), null);
		}
		return jPanel_Tecnicos;
	}

	/**
	 * This method initializes jScrollPane_Tecnicos
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Tecnicos() {
		if (jScrollPane_Tecnicos == null) {
			jScrollPane_Tecnicos = new JScrollPane();
			jScrollPane_Tecnicos.setName("Tecnicos_ScrollPane");
			jScrollPane_Tecnicos.setBounds(new java.awt.Rectangle(15, 35,
					fmeApp.width - 90, 350));
			// setBounds must come before this call, because getJTable_Tecnicos passes the scroll
			// pane's current width to the table; placed earlier it would receive 0.
			jScrollPane_Tecnicos.setViewportView(getJTable_Tecnicos());
			jScrollPane_Tecnicos
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Tecnicos
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Tecnicos;
	}

	/**
	 * This method initializes jTable_Tecnicos
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getJTable_Tecnicos() {
		if (jTable_Tecnicos == null) {
			// Reads jScrollPane_Tecnicos directly, so calling this public getter before
			// getJScrollPane_Tecnicos has created that pane throws a NullPointerException.
			jTable_Tecnicos = new JTableX(50, jScrollPane_Tecnicos.getWidth());
			jTable_Tecnicos.setName("Tecnicos_Tabela");
		}
		return jTable_Tecnicos;
	}

	/**
	 * Rebuilds the QInv cost table and the staff total only when on_copy_row reports success; this
	 * handler goes through CBData.Tecnicos rather than the CBData_Tecnicos field.
	 */
	void jButton_TecnicosCopy_mouseClicked(java.awt.event.MouseEvent e) {
		if (CBData.Tecnicos.on_copy_row()) {
			CBData.QInv_CP.custos_pessoal_xml();
			CBData.Tecnicos.calc_total();
		}
	}

	/**
	 * Swapping rows triggers no cost rebuild or total recalculation.
	 */
	void jButton_TecnicosUp_mouseClicked(java.awt.event.MouseEvent e) {
		CBData.Tecnicos.on_up_row();
	}

	/**
	 * Adds a row without renumbering or recalculating totals, unlike delete and insert.
	 */
	void jButton_TecnicosAdd_mouseClicked(java.awt.event.MouseEvent e) {
		CBData_Tecnicos.on_add_row();
	}

	void jButton_TecnicosDel_mouseClicked(java.awt.event.MouseEvent e) {
		// del_ins_ok gates the whole action with the action name; once it passes, rows are
		// renumbered from 0 even when on_del_row returns false, while costs and total are
		// recomputed only on a successful delete.
		if (CBData_Tecnicos.del_ins_ok("Apagar")) {
			if (CBData_Tecnicos.on_del_row()) {
				CBData.QInv_CP.custos_pessoal_xml();
				CBData.Tecnicos.calc_total();
			}
			CBData_Tecnicos.numerar(0);
		}
	}

	/**
	 * An inserted row is renumbered from 0 but costs and total are not recomputed, since an empty
	 * row leaves them unchanged only if its values start empty.
	 */
	void jButton_TecnicosIns_mouseClicked(java.awt.event.MouseEvent e) {
		if (CBData_Tecnicos.del_ins_ok("Inserir")) {
			CBData_Tecnicos.on_ins_row(false);
			CBData_Tecnicos.numerar(0);
		}
	}

	/**
	 * This method initializes jTextField_Total
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_Total() {
		if (jTextField_Total == null) {
			jTextField_Total = new JFormattedTextField();
			// Display only: the user can neither edit the total nor tab into it.
			jTextField_Total.setEditable(false);
			jTextField_Total.setFocusable(false);
			jTextField_Total.setBounds(new java.awt.Rectangle(fmeApp.width
					- 90 - 120 - 3, 392, 120, 18));
			jTextField_Total.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_Total;
	}

	/**
	 * This method initializes jPanel_QInv
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_QInv() {
		if (jPanel_QInv == null) {
			jLabel_QInv = new JLabel();
			jLabel_QInv.setBounds(new java.awt.Rectangle(12, 10, 345, 18));
			jLabel_QInv.setText("Quadro de Investimentos - Custos com Pessoal");
			jLabel_QInv.setFont(fmeComum.letra_bold);
			jButton_Tecnicos_Refresh = new JButton(new ImageIcon(
					fmeFrame.class.getResource("tabela_refresh.gif")));
			jButton_Tecnicos_Refresh.setBorder(BorderFactory
					.createEtchedBorder());
			jButton_Tecnicos_Refresh
					.addMouseListener(new Frame_Tecnicos_jButton_Tecnicos_Refresh_mouseAdapter(
							this));
			jButton_Tecnicos_Refresh.setToolTipText("Atualizar Tabela");
			// Unlike the staff buttons, this one sits at a fixed x of 597 rather than a position
			// derived from fmeApp.width.
			jButton_Tecnicos_Refresh.setBounds(new java.awt.Rectangle(597, 11,
					30, 22));
			jPanel_QInv = new JPanel();
			jPanel_QInv.setLayout(null);
			jPanel_QInv.setName("QInv2_Quadro");
			// Placed at y 480, 10 pixels below the staff panel, which ends at 50+420=470.
			jPanel_QInv.setBounds(new java.awt.Rectangle(15, 480,
					fmeApp.width - 60, 380));
			jPanel_QInv.setBorder(fmeComum.blocoBorder);
			jPanel_QInv.add(jLabel_QInv, null);
			jPanel_QInv.add(jButton_Tecnicos_Refresh, null);
			jPanel_QInv.add(getJScrollPane_QInv(), null);
			// Starts hidden, and nothing in this class makes it visible.
			jPanel_QInv.setVisible(false);
		}
		return jPanel_QInv;
	}

	/**
	 * This method initializes jScrollPane_QInv
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_QInv() {
		if (jScrollPane_QInv == null) {
			jScrollPane_QInv = new JScrollPane();
			jScrollPane_QInv.setBounds(new java.awt.Rectangle(10, 40,
					fmeApp.width - 90, 328));
			jScrollPane_QInv.setViewportView(getJTable_QInv());
			jScrollPane_QInv.setName("QInv2_ScrollPane");
			// Only the vertical scrollbar is forced on; the horizontal one keeps the JScrollPane
			// default.
			jScrollPane_QInv
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_QInv;
	}

	/**
	 * This method initializes jTable_QInv
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getJTable_QInv() {
		if (jTable_QInv == null) {
			// Same ordering dependency as the staff table: jScrollPane_QInv must already exist and
			// be sized, or this throws or receives width 0.
			jTable_QInv = new JTable_Tip(40, jScrollPane_QInv.getWidth());
			jTable_QInv.setName("QInv2_Tabela");
		}
		return jTable_QInv;
	}

	/**
	 * Refreshes only the QInv cost table; the staff total is not recalculated here.
	 */
	void jButton_Tecnicos_Refresh_mouseClicked(java.awt.event.MouseEvent e) {
		CBData.QInv_CP.custos_pessoal_xml();
	}

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();
		// The printed width is widened by the table columns hidden behind horizontal scrolling:
		// dx_expand is table width minus viewport width. E.g. panel 940, table 1200, scroll pane
		// 910 gives dx_expand 290, w 1230 and a final scaleToWidth of 1291 after the int cast of
		// 1291.5.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Tecnicos.getWidth()));
		print_handler.margem_y = 50;
		print_handler.dx_expand = jTable_Tecnicos.getWidth()
				- jScrollPane_Tecnicos.getWidth();
		int w = jPanel_Tecnicos.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// Header and page footer come from the caption found by tag; the footer also carries the
		// promoter's nome value read from CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Printing callback; it delegates to the handler built by print_page and returns whatever page
	 * status that handler reports.
	 */
	public int print(java.awt.Graphics g,
			java.awt.print.PageFormat pageFormat, int pageIndex) {
		return print_handler.print(g, pageFormat, pageIndex);
	}

	public void clear_page() {
		// Clears only when fmeApp.contexto is "menu"; otherwise the page is left untouched. After
		// clearing, init_dados(1) reseeds the data, and the table is revalidated and repainted so
		// the display matches.
		if (fmeApp.contexto.equals("menu")) {
			CBData.Tecnicos.Clear();
			CBData.Tecnicos.init_dados(1);
			CBData.Tecnicos.handler.j.revalidate();
			CBData.Tecnicos.handler.j.repaint();
		}
	}

	public CHValid_Grp validar_pg() {
		// The group is named after the page caption and holds only the staff table's validation
		// result, requested with a null argument.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData_Tecnicos.validar(null));
		return grp;
	}

}
