/*
 * Builds a fixed-layout page with a block holding the training-action table and its add, insert
 * and delete buttons, and beneath it a tabbed pane where each tab wraps one Frame_DadosAccao. The
 * getters both build and place components, advancing the shared y/h pair, so they must run in the
 * order getJContentPane calls them. Button clicks, row selections and tab switches all go to
 * CBData.ListaAccoes, which drives the tabs through nova_pagina. pagina fetches a tab's page for
 * printing, clearing and validation, and the toolbar context narrows those to the tab in view.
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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

/**
 * Page "ListaAccoes": the training actions and, below them, one tab per action holding its
 * Frame_DadosAccao. CBTabela_ListaAccoes keeps tab i in step with row i.
 */
public class Frame_ListaAccoes extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	/**
	 * Made anew by each print_page call and read by print, so print must only come after
	 * print_page.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Accoes = null;
	private JLabel jLabel_Accoes = null;
	private JScrollPane jScrollPane_Accoes = null;
	private JTable_Tip jTable_Accoes = null;
	private JButton jButton_AccoesAdd = null;
	private JButton jButton_AccoesIns = null;
	private JButton jButton_AccoesDel = null;
	public JTabbedPane jTabbedPane = null;

	/**
	 * Set by set_params; used to look up this page's caption and copied onto every action page
	 * that pagina fetches.
	 */
	String tag = "";

	// blocks stack down from y = 50, 10 px apart
	int y = 40;
	/**
	 * Height of the block last placed; with y it gives the bottom edge that getSize and the next
	 * block read.
	 */
	int h = 0;

	public Frame_ListaAccoes() {
		super();
		initialize();
	}

	@Override
	public Dimension getSize() {
		// Reports the stacked content height, not the 1000 set in initialize: the list block sits
		// at 50 with height 290 and the tab pane at 50 + 290 + 10 = 350, so the height is 350 +
		// one action page's height + 10.
		return new Dimension(fmeApp.width - 35, y + h + 10);
	}

	/**
	 * Only the tag is kept; params is not used.
	 */
	public void set_params(String _tag, HashMap params) {
		tag = _tag;
	}

	private void initialize() {
		// A provisional height; getSize reports the real one once the blocks are placed.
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
			jLabel_Titulo = new LabelTitulo("PLANO DE FORMAÇÃO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// The action block must be built before the tab pane, since each one advances y from
			// the previous block's y and h.
			jContentPane.add(getJPanel_Accoes(), null);
			jContentPane.add(getJTabbedPane(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Accoes() {
		if (jPanel_Accoes == null) {
			jLabel_Accoes = new JLabel();
			jLabel_Accoes.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_Accoes.setText("Lista de Ações de Formação");
			jLabel_Accoes.setFont(fmeComum.letra_bold);
			// the three buttons end at the scroll pane's right edge, fmeApp.width - 75
			jButton_AccoesAdd = new JButton(fmeComum.novaLinha);
			jButton_AccoesAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_AccoesAdd.addMouseListener(new Frame_ListaAccoes_jButton_AccoesAdd_mouseAdapter(this));
			jButton_AccoesAdd.setToolTipText("Nova Linha");
			jButton_AccoesAdd.setBounds(new Rectangle(fmeApp.width - 90 - 15 - 80, 10, 30, 22));
			jButton_AccoesIns = new JButton(fmeComum.inserirLinha);
			jButton_AccoesIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_AccoesIns.addMouseListener(new Frame_ListaAccoes_jButton_AccoesIns_mouseAdapter(this));
			jButton_AccoesIns.setToolTipText("Inserir Linha");
			jButton_AccoesIns.setBounds(new Rectangle(fmeApp.width - 90 - 15 - 40, 10, 30, 22));
			jButton_AccoesDel = new JButton(fmeComum.apagarLinha);
			jButton_AccoesDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_AccoesDel.addMouseListener(new Frame_ListaAccoes_jButton_AccoesDel_mouseAdapter(this));
			jButton_AccoesDel.setToolTipText("Apagar Linha");
			jButton_AccoesDel.setBounds(new Rectangle(fmeApp.width - 90 - 15, 10, 30, 22));
			jPanel_Accoes = new JPanel();
			jPanel_Accoes.setLayout(null);
			jPanel_Accoes.setName("Accoes_Quadro");
			// With y starting at 40 and h at 0, this puts the block at 50 and leaves h = 290 for
			// the tab pane to stack below.
			jPanel_Accoes.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 290));
			jPanel_Accoes.setBorder(fmeComum.blocoBorder);
			jPanel_Accoes.add(jLabel_Accoes, null);
			jPanel_Accoes.add(jButton_AccoesAdd, null);
			jPanel_Accoes.add(jButton_AccoesIns, null);
			jPanel_Accoes.add(jButton_AccoesDel, null);
			jPanel_Accoes.add(getJScrollPane_Accoes(), null);
		}
		return jPanel_Accoes;
	}

	public JScrollPane getJScrollPane_Accoes() {
		if (jScrollPane_Accoes == null) {
			jScrollPane_Accoes = new JScrollPane();
			jScrollPane_Accoes.setName("Accoes_ScrollPane");
			// bounds before the view: the table is sized from this width
			jScrollPane_Accoes.setBounds(new Rectangle(15, 40, fmeApp.width - 90, 235));
			jScrollPane_Accoes.setViewportView(getJTable_Accoes());
			jScrollPane_Accoes.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Accoes.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Accoes;
	}

	public JTable getJTable_Accoes() {
		if (jTable_Accoes == null) {
			// Reads the scroll pane's width, so this must be reached through getJScrollPane_Accoes
			// after the pane's bounds are set; called first, jScrollPane_Accoes is still null.
			jTable_Accoes = new JTable_Tip(40, jScrollPane_Accoes.getWidth()) {
				private static final long serialVersionUID = 1L;

				// a row chosen in the list brings its tab forward; the tab may not exist yet
				// while a row is being added
				public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
					super.changeSelection(rowIndex, columnIndex, toggle, extend);
					try {
						// Any exception from on_row is swallowed, so a selection goes through even
						// when the row has no tab.
						CBData.ListaAccoes.on_row(getSelectedRow());
					} catch (Exception je) {
					}
				}
			};
			jTable_Accoes.setName("Accoes_Tabela");
			jTable_Accoes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_Accoes;
	}

	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// a throwaway action page, built only to read the height one tab needs
			Dimension d = new Frame_DadosAccao().getSize();
			// Placed 10 px below the action block, at 350; h becomes one action page's height,
			// which getSize then adds.
			jTabbedPane.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = d.height));
			jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
			jTabbedPane.setFont(fmeComum.letra);
			jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					// Switching tabs selects the matching row, the reverse of changeSelection on
					// the table; sel is -1 when no tab remains and is passed on as is.
					int sel = ((JTabbedPane) e.getSource()).getSelectedIndex();
					// CBData.ListaAccoes is still null while its first tabs are made
					try {
						CBData.ListaAccoes.on_row(sel);
					} catch (Exception je) {
					}
				}
			});
		}
		return jTabbedPane;
	}

	/** Adds the page of an action as tab pos (0 .. tab count). */
	public Frame_DadosAccao nova_pagina(String titulo, int pos) {
		Frame_DadosAccao pg = new Frame_DadosAccao();
		Dimension d = pg.getSize();
		pg.setPreferredSize(d);
		// The page and its wrapper panel get a fixed height of 1400, while the width comes from
		// the page's own getSize.
		pg.setBounds(new Rectangle(0, 0, d.width, 1400));
		((javax.swing.plaf.basic.BasicInternalFrameUI) pg.getUI()).setNorthPane(null);
		pg.setVisible(true);
		pg.tirar_titulo();
		// Each tab holds a null-layout panel whose only child, component 0, is the page; pagina
		// relies on that.
		JPanel jp = new JPanel();
		jp.setLayout(null);
		jp.setBounds(new Rectangle(0, 0, d.width, 1400));
		jp.add(pg, null);
		jp.setBorder(BorderFactory.createEmptyBorder());
		// Inserting at pos shifts later tabs right: inserting at 1 among three tabs makes the old
		// tab 1 into tab 2, matching an inserted table row.
		jTabbedPane.insertTab(titulo, null, jp, null, pos);
		jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		return pg;
	}

	/** The action page in tab i, with this page's tag and its action number. */
	Frame_DadosAccao pagina(int i) {
		// Tag and number are written on every fetch, so after an insert or delete each page's
		// n_tab follows its current position: tab 0 gets "1", tab 2 gets "3".
		Frame_DadosAccao pg = (Frame_DadosAccao) ((JPanel) jTabbedPane.getComponentAt(i)).getComponent(0);
		pg.tag = tag;
		pg.n_tab = Integer.toString(i + 1);
		return pg;
	}

	void jButton_AccoesAdd_mouseClicked(MouseEvent e) {
		CBData.ListaAccoes.on_add_row();
	}

	void jButton_AccoesIns_mouseClicked(MouseEvent e) {
		CBData.ListaAccoes.on_ins_row();
	}

	void jButton_AccoesDel_mouseClicked(MouseEvent e) {
		CBData.ListaAccoes.on_del_row();
	}

	/** The list with the tab in view; from the menu also every action page on its own. */
	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales so the list block fills the page width with 5% to spare; a 940 px block is scaled
		// to 987 px.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Accoes.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
		// From any context but the toolbar, each action page then prints itself after the list, in
		// tab order.
		if (!fmeApp.contexto.equals("toolbar"))
			for (int i = 0; i < jTabbedPane.getTabCount(); i++)
				pagina(i).print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/** From the toolbar only the action in view; from the menu the list and every action. */
	public void clear_page() {
		if (fmeApp.contexto.equals("toolbar")) {
			int i = jTabbedPane.getSelectedIndex();
			// Guards the -1 returned when no tab exists.
			if (i >= 0)
				pagina(i).clear_page();
			return;
		}
		// From the menu the table data is cleared first, then every tab's page in turn.
		CBData.ListaAccoes.Clear();
		for (int i = 0; i < jTabbedPane.getTabCount(); i++)
			pagina(i).clear_page();
	}

	/** The list, then the actions (from the toolbar only the one in view); empty rows are skipped. */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.ListaAccoes.validar(null));
		// By default every table row is covered, taking the row count as the tab count.
		int i0 = 0, n = CBData.ListaAccoes.dados.size();
		if (fmeApp.contexto.equals("toolbar")) {
			i0 = jTabbedPane.getSelectedIndex();
			// From the toolbar the range shrinks to the tab in view: with tab 2 selected, i0 = 2
			// and n = 3; with none selected, i0 = -1 and n = 0, so no action page is checked.
			n = i0 + 1;
		}
		for (int i = Math.max(i0, 0); i < n; i++)
			if (!CBData.ListaAccoes.isRowEmpty(i))
				grp.add_grp(pagina(i).validar_pg());
		return grp;
	}
}
