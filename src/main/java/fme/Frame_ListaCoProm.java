/*
 * Lays out, in fixed positions, a co-promoter table with add, insert and delete buttons, a
 * declaration checkbox, and a free-text fundamentation area with a right-aligned count label. Each
 * block getter places its panel from the shared y and h fields, so getJContentPane's call order
 * sets the vertical order and getSize reads the last block. Table edits go to CBData.ListaCoProm
 * and, when they succeed, refresh CTabelas.Empresas. The text area and the page-level clear, print
 * and validate calls work with CBData.Coop as well.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Page "ListaCoProm": the co-promoters (CBTabela_ListaCoProm) and the declaration and
 * fundamentation of CBRegisto_Coop. Blocks are stacked through the y/h fields.
 */
public class Frame_ListaCoProm extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	String tag = "";
	/**
	 * y and h hold the top and height of the block last placed; getSize and each next block read
	 * them.
	 */
	int h = 0;
	int y = 0;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_ListaCoProm = null;
	private JLabel jLabel_ListaCoProm = null;
	private JScrollPane jScrollPane_ListaCoProm = null;
	private JTable_Tip jTable_ListaCoProm = null;
	private JButton jButton_ListaCoPromAdd = null;
	private JButton jButton_ListaCoPromIns = null;
	private JButton jButton_ListaCoPromDel = null;

	private JPanel jPanel_Declaracao = null;
	private JCheckBox jCheckBox_Declaracao = null;
	/** Not shown: selecting it unticks the declaration. */
	public JCheckBox jCheckBox_DeclaracaoClear = new JCheckBox();

	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;
	public JLabel jLabel_Fundam_Count = null;

	public Frame_ListaCoProm() {
		super();
		initialize();
	}

	@Override
	public Dimension getSize() {
		// Height is the bottom of the last block plus 10: blocks at 50 (290 high), 350 (55) and
		// 415 (300) give 415 + 300 + 10 = 725.
		return new Dimension(fmeApp.width - 35, y + h + 10);
	}

	public void set_params(String _tag, HashMap params) {
		tag = _tag;
	}

	private void initialize() {
		// A provisional height; the overridden getSize reports the stacked one.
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
			jLabel_Titulo = new LabelTitulo("OPERAÇÕES EM COPROMOÇÃO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// the order of these getters fixes the panels' places
			jContentPane.add(getJPanel_ListaCoProm(), null);
			jContentPane.add(getJPanel_Declaracao(), null);
			jContentPane.add(getJPanel_Fundam(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_ListaCoProm() {
		if (jPanel_ListaCoProm == null) {
			jLabel_ListaCoProm = new JLabel("Outras Entidades envolvidas na operação em copromoção");
			jLabel_ListaCoProm.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_ListaCoProm.setFont(fmeComum.letra_bold);

			jButton_ListaCoPromAdd = new JButton(fmeComum.novaLinha);
			// The buttons sit 40 px apart at fmeApp.width - 185, - 145 and - 105; the last, 30
			// wide, ends at fmeApp.width - 75, the scroll pane's right edge.
			jButton_ListaCoPromAdd.setBounds(new Rectangle(fmeApp.width - 90 - 15 - 80, 10, 30, 22));
			jButton_ListaCoPromAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_ListaCoPromAdd.setToolTipText("Nova Linha");
			jButton_ListaCoPromAdd.addMouseListener(new Frame_ListaCoProm_jButton_ListaCoPromAdd_mouseAdapter(this));

			jButton_ListaCoPromIns = new JButton(fmeComum.inserirLinha);
			jButton_ListaCoPromIns.setBounds(new Rectangle(fmeApp.width - 90 - 15 - 40, 10, 30, 22));
			jButton_ListaCoPromIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_ListaCoPromIns.setToolTipText("Inserir Linha");
			jButton_ListaCoPromIns.addMouseListener(new Frame_ListaCoProm_jButton_ListaCoPromIns_mouseAdapter(this));

			jButton_ListaCoPromDel = new JButton(fmeComum.apagarLinha);
			jButton_ListaCoPromDel.setBounds(new Rectangle(fmeApp.width - 90 - 15, 10, 30, 22));
			jButton_ListaCoPromDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_ListaCoPromDel.setToolTipText("Apagar Linha");
			jButton_ListaCoPromDel.addMouseListener(new Frame_ListaCoProm_jButton_ListaCoPromDel_mouseAdapter(this));

			jPanel_ListaCoProm = new JPanel();
			jPanel_ListaCoProm.setLayout(null);
			// Assigns y = 50 outright rather than adding to it, so this block must be built first;
			// h = 290 feeds the declaration block's position.
			jPanel_ListaCoProm.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 290));
			jPanel_ListaCoProm.setBorder(fmeComum.blocoBorder);
			jPanel_ListaCoProm.add(jLabel_ListaCoProm, null);
			jPanel_ListaCoProm.add(jButton_ListaCoPromAdd, null);
			jPanel_ListaCoProm.add(jButton_ListaCoPromIns, null);
			jPanel_ListaCoProm.add(jButton_ListaCoPromDel, null);
			jPanel_ListaCoProm.add(getJScrollPane_ListaCoProm(), null);
		}
		return jPanel_ListaCoProm;
	}

	public JScrollPane getJScrollPane_ListaCoProm() {
		if (jScrollPane_ListaCoProm == null) {
			jScrollPane_ListaCoProm = new JScrollPane();
			// bounds before the view: the table is built with this width
			jScrollPane_ListaCoProm.setBounds(new Rectangle(15, 35, fmeApp.width - 90, 240));
			jScrollPane_ListaCoProm.setViewportView(getJTable_ListaCoProm());
			jScrollPane_ListaCoProm.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ListaCoProm.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_ListaCoProm;
	}

	public JTable getJTable_ListaCoProm() {
		if (jTable_ListaCoProm == null) {
			// Reads the scroll pane's width, so this must be reached through
			// getJScrollPane_ListaCoProm after the pane's bounds are set; called first,
			// jScrollPane_ListaCoProm is still null.
			jTable_ListaCoProm = new JTable_Tip(40, jScrollPane_ListaCoProm.getWidth()) {
				private static final long serialVersionUID = 1L;

				// choosing a row brings its tabs forward in IdProm_1_N and TxtCaract_N
				public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
					super.changeSelection(rowIndex, columnIndex, toggle, extend);
					// The cast requires the table's model to be a CHTabela; no try block wraps
					// this, so any exception here reaches the caller of changeSelection.
					CHTabela handler = (CHTabela) getModel();
					handler.d.on_row(handler.j.getSelectedRow());
				}
			};
			jTable_ListaCoProm.setName("ListaCoProm_Tabela");
			jTable_ListaCoProm.setRowHeight(18);
			jTable_ListaCoProm.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// Single selection, so on_row always receives the one selected row.
			jTable_ListaCoProm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_ListaCoProm;
	}

	private JPanel getJPanel_Declaracao() {
		if (jPanel_Declaracao == null) {
			jPanel_Declaracao = new JPanel();
			jPanel_Declaracao.setLayout(null);
			// Placed at 50 + 290 + 10 = 350; h = 55 leaves room for the checkbox, which is 40 high
			// at y 8.
			jPanel_Declaracao.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 55));
			jPanel_Declaracao.setBorder(fmeComum.blocoBorder);
			jPanel_Declaracao.add(getJCheckBox_Declaracao(), null);
		}
		return jPanel_Declaracao;
	}

	public JCheckBox getJCheckBox_Declaracao() {
		if (jCheckBox_Declaracao == null) {
			jCheckBox_Declaracao = new JCheckBox("<html>Comprometo-me a verificar que cada beneficiário participante na operação cumpre as condições de acesso e as obrigações que lhe são aplicáveis.</html>");
			jCheckBox_Declaracao.setBounds(new Rectangle(12, 8, fmeApp.width - 90, 40));
			jCheckBox_Declaracao.setFont(fmeComum.letra);
		}
		return jCheckBox_Declaracao;
	}

	private JPanel getJPanel_Fundam() {
		if (jPanel_Fundam == null) {
			jLabel_Fundam = new JLabel("Fatores que induziram a opção pela modalidade de operação em copromoção");
			jLabel_Fundam.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
			jLabel_Fundam.setFont(fmeComum.letra_bold);
			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			// At 350 + 55 + 10 = 415, the last block; h = 300 is what getSize adds.
			jPanel_Fundam.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 300));
			jPanel_Fundam.setBorder(fmeComum.blocoBorder);
			jLabel_Fundam_Count = new JLabel("");
			// Uses the panel's width, so it must follow the setBounds above; its right edge, panel
			// width - 15, lines up with the scroll pane's right edge at fmeApp.width - 75.
			jLabel_Fundam_Count.setBounds(new Rectangle(jPanel_Fundam.getWidth() - 200 - 15, 20, 200, 20));
			jLabel_Fundam_Count.setFont(fmeComum.letra_pequena);
			jLabel_Fundam_Count.setForeground(Color.GRAY);
			jLabel_Fundam_Count.setHorizontalAlignment(JLabel.RIGHT);
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(jLabel_Fundam_Count, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	private JScrollPane getJScrollPane_Fundam() {
		if (jScrollPane_Fundam == null) {
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(new Rectangle(15, 35, fmeApp.width - 90, 250));
			jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
		}
		return jScrollPane_Fundam;
	}

	public JTextArea getJTextArea_Fundam() {
		if (jTextArea_Fundam == null) {
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeComum.letra);
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Fundam.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Runs on every key release, navigation keys included, passing the field name
					// fundamento to CBData.Coop.on_update.
					CBData.Coop.on_update("fundamento");
				}
			});
		}
		return jTextArea_Fundam;
	}

	void jButton_ListaCoPromAdd_mouseClicked(MouseEvent e) {
		// CTabelas.Empresas is refreshed only when on_add_row reports success.
		if (CBData.ListaCoProm.on_add_row()) CTabelas.Empresas.refresh();
	}

	/** Inserting or deleting renumbers the entities after the row, so del_ins_ok checks first. */
	void jButton_ListaCoPromIns_mouseClicked(MouseEvent e) {
		// Short-circuits: on_ins_row runs only once del_ins_ok agrees, and the refresh happens
		// only when both return true.
		if (CBData.ListaCoProm.del_ins_ok("Inserir") && CBData.ListaCoProm.on_ins_row()) CTabelas.Empresas.refresh();
	}

	void jButton_ListaCoPromDel_mouseClicked(MouseEvent e) {
		// Deletion goes ahead only when del_ins_ok agrees.
		if (CBData.ListaCoProm.del_ins_ok("Apagar")) CBData.ListaCoProm.on_del_row();
	}

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// The list block sets the scale for the whole page; a 940 px block prints scaled to 987
		// px.
		print_handler.scaleToWidth((int) (1.05 * jPanel_ListaCoProm.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		// Runs only after every header and footer field is set; print later reads this same
		// handler.
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Delegates to the handler made by the last print_page call, so print_page must have run
		// first.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		// Order matters: the table is emptied before its tab labels and the Empresas list are
		// refreshed from it, and Coop is cleared before on_update is called for fundamento, as the
		// text area's key listener does.
		CBData.ListaCoProm.Clear();
		CBData.ListaCoProm.upd_tab_labels();
		CTabelas.Empresas.refresh();
		CBData.Coop.Clear();
		CBData.Coop.on_update("fundamento");
	}

	public CHValid_Grp validar_pg() {
		// fmeApp.contexto is not consulted here, so toolbar and menu validate the same three
		// groups, added in the order list, then Coop's validar_1 and validar_2.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.ListaCoProm.validar(null));
		grp.add_grp(CBData.Coop.validar_1(null));
		grp.add_grp(CBData.Coop.validar_2(null));
		return grp;
	}
}
