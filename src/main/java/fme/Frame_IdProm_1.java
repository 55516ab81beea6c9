/*
 * Builds one entity identification page in a null layout: four bordered blocks stacked top to
 * bottom, each filled by small factory helpers that fix bounds and fonts. Lazy getters create
 * every widget once, and the records behind them are reached through the public cbd_ fields and
 * the CAE grid's model, which the row buttons, limpar and validar act on. The same class serves
 * the beneficiary (tab_index 0) and each co-promoter tab, where tirar_titulo hides the heading.
 * getSize reports the stacked height rather than the frame's real size, so callers can size
 * containers to the content.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Identification of one entity: page "IdProm_1" for the beneficiary and the page inside each
 * IdProm_1_N tab for a co-promoter. Identification and head office (CBRegisto_Promotor), contacts
 * (CBRegisto_Contacto), CAE (CBTabela_PromCae) and establishments (CBTabela_PromLocal). The
 * panels are stacked through the y/h fields, as in Frame_Proj_1.
 */
public class Frame_IdProm_1 extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	/**
	 * Created anew by each print_page call; print delegates to it, so print relies on print_page
	 * having run first.
	 */
	CHPrint print_handler;
	/**
	 * Page key set by set_params, and for co-promoter pages by Frame_IdProm_1_N.pagina; print_page
	 * and validar_pg look up the caption with it.
	 */
	String tag = "";
	/** Layout cursor: each panel goes at y += h + 10, the first at 50. */
	int h = 0;
	/**
	 * Starts at 40 so the first novo_painel call, with h = 0, places its block at 40 + 0 + 10 =
	 * 50, below the title labels.
	 */
	int y = 40;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Promotor = null;
	private JTextField jTextField_NIF = null;
	private JTextField jTextField_Nome = null;
	private JComboBox jComboBox_NatJuridica = null;
	private JComboBox jComboBox_TipoBenef = null;
	private JComboBox jComboBox_Sector = null;
	private JTextField jTextField_Morada = null;
	private JTextField jTextField_Localidade = null;
	private JTextField jTextField_CodPostal = null;
	private JTextField jTextField_CodPostalLocal = null;
	private JComboBox jComboBox_Concelho = null;

	private JPanel jPanel_Contacto = null;
	private JCheckBox jCheckBox_CSim = null;
	private JCheckBox jCheckBox_CNao = null;
	/** Not shown: selecting it leaves Sim and Não both unticked. */
	public JCheckBox jCheckBox_CContactoClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Contacto = null;
	private JTextField jTextField_CMorada = null;
	private JTextField jTextField_CLocalidade = null;
	private JTextField jTextField_CCodPostal = null;
	private JTextField jTextField_CCodPostalLocal = null;
	private JComboBox jComboBox_CDistrito = null;
	private JComboBox jComboBox_CConcelho = null;
	private JTextField jTextField_CTelefone = null;
	private JTextField jTextField_CTelefax = null;
	private JTextField jTextField_CEmail = null;
	private JTextField jTextField_CUrl = null;

	private JPanel jPanel_CAE = null;
	private JScrollPane jScrollPane_CAE = null;
	private JTable_Tip jTable_CAE = null;
	private JButton jButton_CAEAdd = null;
	private JButton jButton_CAEDel = null;

	private JPanel jPanel_Local = null;
	private JScrollPane jScrollPane_Local = null;
	private JTable_Tip jTable_Local = null;
	private JButton jButton_LocalAdd = null;
	private JButton jButton_LocalDel = null;

	/** The records shown here; each registers itself when it is created. */
	public CBRegisto_Promotor cbd_promotor = null;
	public CBRegisto_Contacto cbd_contacto = null;
	public CBTabela_PromLocal cbd_local = null;

	public Frame_IdProm_1() {
		super();
		initialize();
	}

	@Override
	public Dimension getSize() {
		// Height comes from the cursor after the last block: with blocks of 268, 193, 160 and 180
		// px, y ends at 701 and h at 180, giving 701 + 180 + 10 = 891. Frame_IdProm_1_N reads this
		// value to size its tabs.
		return new Dimension(fmeApp.width - 35, y + h + 10);
	}

	/**
	 * Moves a component up by n pixels in its parent's coordinates, keeping its x and size; a
	 * negative n moves it down.
	 */
	void up_component(Component c, int n) {
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/** Inside a tab: no title, panels 30 px up. */
	public void tirar_titulo() {
		// Only the components move; the y and h cursor are left as they were, so getSize still
		// reports the height that includes the title.
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		up_component(jPanel_Promotor, 30);
		up_component(jPanel_Contacto, 30);
		up_component(jPanel_CAE, 30);
		up_component(jPanel_Local, 30);
	}

	/**
	 * Only the tag is kept; params is ignored.
	 */
	public void set_params(String _tag, HashMap params) {
		tag = _tag;
	}

	private void initialize() {
		// The 1000 px height is provisional; getSize supplies the stacked height to callers that
		// ask for it.
		this.setSize(fmeApp.width - 35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Null layout: every child is placed by the explicit bounds the helper methods give it.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("IDENTIFICAÇÃO DO BENEFICIÁRIO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// the order of these getters fixes the panels' places
			jContentPane.add(getJPanel_Promotor(), null);
			jContentPane.add(getJPanel_Contacto(), null);
			jContentPane.add(getJPanel_CAE(), null);
			jContentPane.add(getJPanel_Local(), null);
		}
		return jContentPane;
	}

	/** A block panel at the running y, with its bold heading. */
	private JPanel novo_painel(String titulo, int altura) {
		// The heading sits at 12,10 inside the block; each block's rows start below it, from about
		// y = 35.
		JLabel l = new JLabel(titulo);
		l.setBounds(new Rectangle(12, 10, fmeApp.width - 250, 18));
		l.setFont(fmeComum.letra_bold);
		JPanel p = new JPanel();
		p.setLayout(null);
		// Both fields change here: y first advances past the previous block plus a 10 px gap, then
		// h takes this block's height, so the next call stacks below this one. Example: after the
		// promoter block (y 50, h 268), the contacts block gets y = 50 + 268 + 10 = 328.
		p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = altura));
		p.setBorder(fmeComum.blocoBorder);
		p.add(l, null);
		return p;
	}

	/**
	 * The y parameter shadows the layout cursor field, so these row coordinates are relative to
	 * the panel and leave the cursor untouched; novo_campo and nova_combo do the same.
	 */
	private void rotulo(JPanel p, String texto, int x, int y, int w) {
		JLabel l = new JLabel(texto);
		l.setBounds(new Rectangle(x, y, w, 18));
		l.setFont(fmeComum.letra);
		p.add(l, null);
	}

	private JTextField novo_campo(int x, int y, int w) {
		JTextField t = new JTextField();
		t.setBounds(new Rectangle(x, y, w, 18));
		return t;
	}

	private JComboBox nova_combo(int x, int y, int w) {
		JComboBox c = new JComboBox();
		c.setBounds(new Rectangle(x, y, w, 18));
		c.setBackground(java.awt.Color.WHITE);
		c.setFont(fmeComum.letra);
		return c;
	}

	private JButton novo_botao(javax.swing.Icon icon, String tip, int x) {
		JButton b = new JButton(icon);
		// Buttons sit at y = 10, level with the block heading, 30 x 22 px; the caller picks x.
		b.setBounds(new Rectangle(x, 10, 30, 22));
		b.setBorder(BorderFactory.createEtchedBorder());
		b.setToolTipText(tip);
		return b;
	}

	private JPanel getJPanel_Promotor() {
		if (jPanel_Promotor == null) {
			// Labels form a column at x = 21 and fields start at x = 195, with rows 25 px apart
			// from y = 38; full-width fields are width - 285 wide, so they end at width - 90, 30
			// px inside the block's width of width - 60.
			jPanel_Promotor = novo_painel("Identificação do Beneficiário", 268);
			rotulo(jPanel_Promotor, "NIF", 21, 38, 170);
			rotulo(jPanel_Promotor, "Nome ou Designação Social", 21, 63, 170);
			rotulo(jPanel_Promotor, "Natureza Jurídica", 21, 88, 170);
			rotulo(jPanel_Promotor, "Tipo de Beneficiário", 21, 113, 170);
			rotulo(jPanel_Promotor, "Setor", 21, 138, 170);
			// A bold sub-heading at the heading indent separates the identification rows from the
			// head-office rows.
			JLabel sede = new JLabel("Sede Social");
			sede.setBounds(new Rectangle(12, 163, 300, 18));
			sede.setFont(fmeComum.letra_bold);
			jPanel_Promotor.add(sede, null);
			rotulo(jPanel_Promotor, "Morada", 21, 188, 170);
			rotulo(jPanel_Promotor, "Localidade", 21, 213, 170);
			// Second column on the same row: the label at 410, the postal code at 495, and its
			// locality text from 570 to the same right edge, width - 90.
			rotulo(jPanel_Promotor, "Código Postal", 410, 213, 85);
			rotulo(jPanel_Promotor, "Concelho", 21, 238, 170);
			jPanel_Promotor.add(getJTextField_NIF(), null);
			jPanel_Promotor.add(getJTextField_Nome(), null);
			jPanel_Promotor.add(getJComboBox_NatJuridica(), null);
			jPanel_Promotor.add(getJComboBox_TipoBenef(), null);
			jPanel_Promotor.add(getJComboBox_Sector(), null);
			jPanel_Promotor.add(getJTextField_Morada(), null);
			jPanel_Promotor.add(getJTextField_Localidade(), null);
			jPanel_Promotor.add(getJTextField_CodPostal(), null);
			jPanel_Promotor.add(getJTextField_CodPostalLocal(), null);
			jPanel_Promotor.add(getJComboBox_Concelho(), null);
		}
		return jPanel_Promotor;
	}

	public JTextField getJTextField_NIF() {
		if (jTextField_NIF == null) jTextField_NIF = novo_campo(195, 38, 100);
		return jTextField_NIF;
	}

	public JTextField getJTextField_Nome() {
		if (jTextField_Nome == null) jTextField_Nome = novo_campo(195, 63, fmeApp.width - 285);
		return jTextField_Nome;
	}

	public JComboBox getJComboBox_NatJuridica() {
		if (jComboBox_NatJuridica == null) jComboBox_NatJuridica = nova_combo(195, 88, fmeApp.width - 285);
		return jComboBox_NatJuridica;
	}

	public JComboBox getJComboBox_TipoBenef() {
		if (jComboBox_TipoBenef == null) jComboBox_TipoBenef = nova_combo(195, 113, fmeApp.width - 285);
		return jComboBox_TipoBenef;
	}

	public JComboBox getJComboBox_Sector() {
		if (jComboBox_Sector == null) jComboBox_Sector = nova_combo(195, 138, fmeApp.width - 285);
		return jComboBox_Sector;
	}

	public JTextField getJTextField_Morada() {
		if (jTextField_Morada == null) jTextField_Morada = novo_campo(195, 188, fmeApp.width - 285);
		return jTextField_Morada;
	}

	public JTextField getJTextField_Localidade() {
		if (jTextField_Localidade == null) jTextField_Localidade = novo_campo(195, 213, 200);
		return jTextField_Localidade;
	}

	public JTextField getJTextField_CodPostal() {
		if (jTextField_CodPostal == null) jTextField_CodPostal = novo_campo(495, 213, 70);
		return jTextField_CodPostal;
	}

	public JTextField getJTextField_CodPostalLocal() {
		if (jTextField_CodPostalLocal == null) jTextField_CodPostalLocal = novo_campo(570, 213, fmeApp.width - 660);
		return jTextField_CodPostalLocal;
	}

	public JComboBox getJComboBox_Concelho() {
		if (jComboBox_Concelho == null) jComboBox_Concelho = nova_combo(195, 238, 200);
		return jComboBox_Concelho;
	}

	private JPanel getJPanel_Contacto() {
		if (jPanel_Contacto == null) {
			jPanel_Contacto = novo_painel("Contactos", 193);
			// Same grid as the promoter block, with the contact rows starting at y = 63 under the
			// yes/no question.
			rotulo(jPanel_Contacto, "Dados de contacto diferentes dos da Sede Social?", 21, 38, 300);
			rotulo(jPanel_Contacto, "Morada", 21, 63, 170);
			rotulo(jPanel_Contacto, "Localidade", 21, 88, 170);
			rotulo(jPanel_Contacto, "Código Postal", 410, 88, 85);
			rotulo(jPanel_Contacto, "Distrito", 21, 113, 170);
			rotulo(jPanel_Contacto, "Concelho", 410, 113, 85);
			rotulo(jPanel_Contacto, "Telefone(s)", 21, 138, 170);
			rotulo(jPanel_Contacto, "Telefax", 410, 138, 85);
			rotulo(jPanel_Contacto, "E-mail", 21, 163, 170);
			rotulo(jPanel_Contacto, "URL", 410, 163, 85);
			jPanel_Contacto.add(getJCheckBox_CSim(), null);
			jPanel_Contacto.add(getJCheckBox_CNao(), null);
			// after both check boxes exist
			getJButtonGroup_Contacto();
			jPanel_Contacto.add(getJTextField_CMorada(), null);
			jPanel_Contacto.add(getJTextField_CLocalidade(), null);
			jPanel_Contacto.add(getJTextField_CCodPostal(), null);
			jPanel_Contacto.add(getJTextField_CCodPostalLocal(), null);
			jPanel_Contacto.add(getJComboBox_CDistrito(), null);
			jPanel_Contacto.add(getJComboBox_CConcelho(), null);
			jPanel_Contacto.add(getJTextField_CTelefone(), null);
			jPanel_Contacto.add(getJTextField_CTelefax(), null);
			jPanel_Contacto.add(getJTextField_CEmail(), null);
			jPanel_Contacto.add(getJTextField_CUrl(), null);
		}
		return jPanel_Contacto;
	}

	public JCheckBox getJCheckBox_CSim() {
		if (jCheckBox_CSim == null) {
			jCheckBox_CSim = new JCheckBox("Sim");
			jCheckBox_CSim.setBounds(new Rectangle(330, 38, 50, 18));
			jCheckBox_CSim.setFont(fmeComum.letra);
		}
		return jCheckBox_CSim;
	}

	public JCheckBox getJCheckBox_CNao() {
		if (jCheckBox_CNao == null) {
			jCheckBox_CNao = new JCheckBox("Não");
			jCheckBox_CNao.setBounds(new Rectangle(385, 38, 50, 18));
			jCheckBox_CNao.setFont(fmeComum.letra);
		}
		return jCheckBox_CNao;
	}

	/**
	 * Groups the visible Sim and Não boxes with the hidden clear box, so at most one of the three
	 * is selected at a time.
	 */
	private ButtonGroup getJButtonGroup_Contacto() {
		if (jButtonGroup_Contacto == null) {
			jButtonGroup_Contacto = new ButtonGroup();
			jButtonGroup_Contacto.add(jCheckBox_CSim);
			jButtonGroup_Contacto.add(jCheckBox_CNao);
			jButtonGroup_Contacto.add(jCheckBox_CContactoClear);
		}
		return jButtonGroup_Contacto;
	}

	public JTextField getJTextField_CMorada() {
		if (jTextField_CMorada == null) jTextField_CMorada = novo_campo(195, 63, fmeApp.width - 285);
		return jTextField_CMorada;
	}

	public JTextField getJTextField_CLocalidade() {
		if (jTextField_CLocalidade == null) jTextField_CLocalidade = novo_campo(195, 88, 200);
		return jTextField_CLocalidade;
	}

	public JTextField getJTextField_CCodPostal() {
		if (jTextField_CCodPostal == null) jTextField_CCodPostal = novo_campo(495, 88, 70);
		return jTextField_CCodPostal;
	}

	public JTextField getJTextField_CCodPostalLocal() {
		if (jTextField_CCodPostalLocal == null) jTextField_CCodPostalLocal = novo_campo(570, 88, fmeApp.width - 660);
		return jTextField_CCodPostalLocal;
	}

	public JComboBox getJComboBox_CDistrito() {
		if (jComboBox_CDistrito == null) jComboBox_CDistrito = nova_combo(195, 113, 200);
		return jComboBox_CDistrito;
	}

	public JComboBox getJComboBox_CConcelho() {
		if (jComboBox_CConcelho == null) jComboBox_CConcelho = nova_combo(495, 113, fmeApp.width - 585);
		return jComboBox_CConcelho;
	}

	public JTextField getJTextField_CTelefone() {
		if (jTextField_CTelefone == null) jTextField_CTelefone = novo_campo(195, 138, 200);
		return jTextField_CTelefone;
	}

	public JTextField getJTextField_CTelefax() {
		if (jTextField_CTelefax == null) jTextField_CTelefax = novo_campo(495, 138, 150);
		return jTextField_CTelefax;
	}

	public JTextField getJTextField_CEmail() {
		if (jTextField_CEmail == null) jTextField_CEmail = novo_campo(195, 163, 200);
		return jTextField_CEmail;
	}

	public JTextField getJTextField_CUrl() {
		if (jTextField_CUrl == null) jTextField_CUrl = novo_campo(495, 163, fmeApp.width - 585);
		return jTextField_CUrl;
	}

	private JPanel getJPanel_CAE() {
		if (jPanel_CAE == null) {
			jPanel_CAE = novo_painel("Atividade Económica do Beneficiário (CAE)", 160);
			// The delete button at width - 105 ends at width - 75, the scroll pane's right edge
			// (15 + width - 90); the add button sits 40 px to its left, leaving a 10 px gap.
			jButton_CAEAdd = novo_botao(fmeComum.novaLinha, "Nova Linha", fmeApp.width - 90 - 15 - 40);
			// The adapters forward clicks to the handlers below, which call the record's
			// on_add_row or on_del_row.
			jButton_CAEAdd.addMouseListener(new Frame_IdProm_1_jButton_CAEAdd_mouseAdapter(this));
			jButton_CAEDel = novo_botao(fmeComum.apagarLinha, "Apagar Linha", fmeApp.width - 90 - 15);
			jButton_CAEDel.addMouseListener(new Frame_IdProm_1_jButton_CAEDel_mouseAdapter(this));
			jPanel_CAE.add(jButton_CAEAdd, null);
			jPanel_CAE.add(jButton_CAEDel, null);
			jPanel_CAE.add(getJScrollPane_CAE(), null);
		}
		return jPanel_CAE;
	}

	public JScrollPane getJScrollPane_CAE() {
		if (jScrollPane_CAE == null) {
			jScrollPane_CAE = new JScrollPane();
			// bounds before the view: the table is built with this width
			jScrollPane_CAE.setBounds(new Rectangle(15, 35, fmeApp.width - 90, 110));
			jScrollPane_CAE.setViewportView(getJTable_CAE());
			// Horizontal scrolling is off because the table is built to the pane's width; the
			// vertical bar is always present, so the viewport width stays the same as rows are
			// added.
			jScrollPane_CAE.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_CAE.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_CAE;
	}

	public JTable getJTable_CAE() {
		if (jTable_CAE == null) {
			// Reads jScrollPane_CAE's width, so getJScrollPane_CAE must already have created and
			// sized the pane; called before that, the field is still null.
			jTable_CAE = new JTable_Tip(40, jScrollPane_CAE.getWidth());
			jTable_CAE.setName("PromCae");
			jTable_CAE.setRowHeight(18);
			// Auto-resize is off, so the column widths JTable_Tip sets are kept; single selection
			// means at most one row is selected when delete is clicked.
			jTable_CAE.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_CAE.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_CAE;
	}

	private JPanel getJPanel_Local() {
		if (jPanel_Local == null) {
			jPanel_Local = novo_painel("Estabelecimentos do Beneficiário", 180);
			jButton_LocalAdd = novo_botao(fmeComum.novaLinha, "Nova Linha", fmeApp.width - 90 - 15 - 40);
			jButton_LocalAdd.addMouseListener(new Frame_IdProm_1_jButton_LocalAdd_mouseAdapter(this));
			jButton_LocalDel = novo_botao(fmeComum.apagarLinha, "Apagar Linha", fmeApp.width - 90 - 15);
			jButton_LocalDel.addMouseListener(new Frame_IdProm_1_jButton_LocalDel_mouseAdapter(this));
			jPanel_Local.add(jButton_LocalAdd, null);
			jPanel_Local.add(jButton_LocalDel, null);
			jPanel_Local.add(getJScrollPane_Local(), null);
		}
		return jPanel_Local;
	}

	public JScrollPane getJScrollPane_Local() {
		if (jScrollPane_Local == null) {
			jScrollPane_Local = new JScrollPane();
			jScrollPane_Local.setBounds(new Rectangle(15, 35, fmeApp.width - 90, 130));
			jScrollPane_Local.setViewportView(getJTable_Local());
			jScrollPane_Local.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Local.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Local;
	}

	public JTable getJTable_Local() {
		if (jTable_Local == null) {
			jTable_Local = new JTable_Tip(40, jScrollPane_Local.getWidth()) {
				private static final long serialVersionUID = 1L;

				// Read from the table's tab_index each time, since inserting or deleting a
				// co-promoter renumbers the tabs after it.
				@Override
				public String getName() {
					// Example: with cbd_local.tab_index = 2 the name is PromLocal_2; until
					// cbd_local is set, it falls back to the ordinary component name.
					return cbd_local == null ? super.getName() : "PromLocal_" + cbd_local.tab_index;
				}
			};
			jTable_Local.setRowHeight(18);
			jTable_Local.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Local.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Local;
	}

	/** The CAE table joined to this page's grid. */
	CBTabela_PromCae cae() {
		// Unlike the establishments table, the CAE record is not held in a field: it is reached
		// through the grid's model, which must be a CHTabela whose d is a CBTabela_PromCae, or the
		// casts throw.
		return (CBTabela_PromCae) ((CHTabela) getJTable_CAE().getModel()).d;
	}

	void jButton_CAEAdd_mouseClicked(MouseEvent e) {
		cae().on_add_row();
	}

	void jButton_CAEDel_mouseClicked(MouseEvent e) {
		cae().on_del_row();
	}

	void jButton_LocalAdd_mouseClicked(MouseEvent e) {
		// Relies on cbd_local having been set when the record was bound to this page.
		cbd_local.on_add_row();
	}

	void jButton_LocalDel_mouseClicked(MouseEvent e) {
		cbd_local.on_del_row();
	}

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the output to 5% more than the promoter block's width; for example, a 940 px
		// block gives a width of 987.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Promotor.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer always carries the beneficiary's name from CBData.Promotor, co-promoter pages
		// included.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Uses the handler from the last print_page call; before any such call the field is null.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		limpar();
	}

	/**
	 * Clears the entity's records. A co-promoter keeps its NIF and name, which belong to its row
	 * of ListaCoProm.
	 */
	void limpar() {
		// tab_index 0 is the beneficiary; any other value is a co-promoter whose name is read from
		// ListaCoProm row tab_index - 1, so tab 3 reads row 2.
		if (cbd_promotor.tab_index == 0) {
			cbd_promotor.Clear();
			cbd_promotor.on_update("nome");
		} else {
			cbd_promotor.Clear2();
			cbd_promotor.getByName("nome").setStringValue(CBData.ListaCoProm.getColValue("nome", cbd_promotor.tab_index - 1));
		}
		cbd_contacto.Clear();
		// lists every concelho again
		cbd_contacto.on_update("distrito");
		// The CAE table is cleared through the grid's model, the same path the row buttons use.
		cae().Clear();
		cbd_local.Clear();
	}

	public CHValid_Grp validar_pg() {
		// A page-level group titled with the caption; validar nests the records' groups inside it.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		validar(grp, "");
		return grp;
	}

	/** Adds the checks of the entity's records to grp; cp follows each group's title. */
	void validar(CHValid_Grp grp, String cp) {
		// The order fixes the order of the messages: identification, contacts, CAE, then
		// establishments.
		grp.add_grp(cbd_promotor.validar(null, cp));
		grp.add_grp(cbd_contacto.validar(null, cp));
		grp.add_grp(cae().validar(null, cp));
		grp.add_grp(cbd_local.validar(null, cp));
	}
}
