/*
 * Shows a varying number of co-promoter pages as tabs, each tab a plain panel holding one
 * Frame_IdProm_1 at its origin. nova_pagina builds and inserts a page, and pagina finds it again
 * by hit-testing its tab panel. Selecting a tab moves ListaCoProm's current row to match.
 * Printing, clearing and validation act on every tab outside the toolbar context and only on the
 * selected tab inside it, which assumes tab i matches ListaCoProm row i.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Page "IdProm_1_N": one tab per co-promoter (row i of ListaCoProm is tab i), each holding a
 * Frame_IdProm_1.
 */
public class Frame_IdProm_1_N extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	public JTabbedPane jTabbedPane = null;
	String tag = "";
	/** Height of one entity page, read from a throwaway page as Frame_FSELista does. */
	private int altura = 0;

	public Frame_IdProm_1_N() {
		super();
		// A whole Frame_IdProm_1 is built only to read its stacked height, e.g. 891 px, so getSize
		// here gives 891 + 50 = 941.
		altura = new Frame_IdProm_1().getSize().height;
		initialize();
	}

	@Override
	public Dimension getSize() {
		return new Dimension(fmeApp.width - 35, altura + 50);
	}

	public void set_params(String _tag, HashMap params) {
		tag = _tag;
	}

	private void initialize() {
		this.setSize(getSize());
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
			jLabel_Titulo = new LabelTitulo("OPERAÇÕES EM COPROMOÇÃO (Identificação do Beneficiário - cont.)");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder());
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
		}
		return jContentPane;
	}

	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// Placed at y = 50 under the title, width - 25 wide (getSize's width + 10) and exactly
			// one entity page tall.
			jTabbedPane.setBounds(new java.awt.Rectangle(0, 50, getSize().width + 10, getSize().height - 50));
			jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
			jTabbedPane.setFont(fmeComum.letra);
			jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					// getSelectedIndex returns -1 once no tab is left; any exception from on_row,
					// for that or any other index, is dropped.
					int sel = ((JTabbedPane) e.getSource()).getSelectedIndex();
					try {
						CBData.ListaCoProm.on_row(sel);
					} catch (Exception je) {}
				}
			});
			// Adding or removing a co-promoter renumbers the entities after it: the establishments
			// lookup is rebuilt once ListaCoProm has finished the change.
			jTabbedPane.addContainerListener(new java.awt.event.ContainerListener() {
				public void componentAdded(java.awt.event.ContainerEvent e) {
					// Deferred to the event queue, so the refresh runs after the current insertion
					// or removal has finished.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							CTabelas.Estabs.refresh();
						}
					});
				}

				public void componentRemoved(java.awt.event.ContainerEvent e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							CTabelas.Estabs.refresh();
						}
					});
				}
			});
		}
		return jTabbedPane;
	}

	public Frame_IdProm_1 nova_pagina(String titulo, int posicao) {
		Frame_IdProm_1 pg = new Frame_IdProm_1();
		// Preferred size is the page's stacked height; the page's title bar is then removed, so
		// its content starts at the panel's top.
		pg.setPreferredSize(pg.getSize());
		// at 0,0 so that point (100,100) of the tab panel falls on the page (see pagina)
		pg.setBounds(new java.awt.Rectangle(0, 0, fmeApp.width - 20, 1400));
		((javax.swing.plaf.basic.BasicInternalFrameUI) pg.getUI()).setNorthPane(null);
		pg.setVisible(true);
		// Hides the page's own title and moves its blocks 30 px up, because this frame shows the
		// title above the tabs.
		pg.tirar_titulo();
		JPanel jp = new JPanel();
		jp.setLayout(null);
		jp.setBounds(new java.awt.Rectangle(0, 0, fmeApp.width - 20, 1400));
		jp.add(pg, null);
		jp.setBorder(BorderFactory.createEmptyBorder());
		// Inserted at posicao, so tabs after it move one place right; callers keep tab order equal
		// to ListaCoProm's row order.
		jTabbedPane.insertTab(titulo, null, jp, null, posicao);
		jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		return pg;
	}

	/** The entity page in tab i. */
	Frame_IdProm_1 pagina(int i) {
		Component p = getJTabbedPane().getComponentAt(i);
		// Hit-tests point (100,100) of the tab panel, which works only while the page is its child
		// at the origin. The page then takes this frame's tag, so its printing and validation use
		// the IdProm_1_N caption.
		Frame_IdProm_1 pg = (Frame_IdProm_1) p.getComponentAt(100, 100);
		pg.tag = tag;
		return pg;
	}

	public void print_page() {
		if (!fmeApp.contexto.equals("toolbar")) {
			// Outside the toolbar every ListaCoProm row is printed through its tab, so there must
			// be one tab per row.
			for (int i = 0; i < CBData.ListaCoProm.dados.size(); i++) pagina(i).print_page();
			return;
		}
		pagina(getJTabbedPane().getSelectedIndex()).print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		if (!fmeApp.contexto.equals("toolbar")) {
			for (int i = 0; i < CBData.ListaCoProm.dados.size(); i++) pagina(i).limpar();
			return;
		}
		pagina(getJTabbedPane().getSelectedIndex()).limpar();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// entities are numbered from 2, as in ListaCoProm
		if (!fmeApp.contexto.equals("toolbar")) {
			// Empty rows are skipped; tab 0 is reported as nº 2 and tab 1 as nº 3.
			for (int i = 0; i < CBData.ListaCoProm.dados.size(); i++)
				if (!CBData.ListaCoProm.isRowEmpty(i)) pagina(i).validar(grp, " nº " + (i + 2));
			return grp;
		}
		// In the toolbar context only the selected tab is checked.
		int i = getJTabbedPane().getSelectedIndex();
		if (!CBData.ListaCoProm.isRowEmpty(i)) pagina(i).validar(grp, " nº " + (i + 2));
		return grp;
	}
}
