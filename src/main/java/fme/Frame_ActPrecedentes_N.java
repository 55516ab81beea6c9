/*
 * Printing, clearing and validation go either to every activity or, when fmeApp.contexto is
 * "toolbar", to the selected tab only. nova_pagina wraps a Frame_ActPrecedentes in a null-layout
 * panel and inserts it as a tab, and pagina finds that page again by hit-testing the panel. The
 * data sits in parallel lists on CBData.ActLista (dados, Lista_Descricao, Lista_ActPrecedentes),
 * indexed by tab position, so tab order must match the order of those lists. Selecting a tab makes
 * the matching ActLista row current.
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

/**
 * Page "ActPrecedentes_N": one tab per activity of ActLista, each holding a Frame_ActPrecedentes
 * (dates, objectives, description and precedents of that activity).
 */
public class Frame_ActPrecedentes_N extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	public JTabbedPane jTabbedPane = null;
	/**
	 * Page key: it gives the validation caption through fmeApp.Paginas, and it is copied into each
	 * tab's page before printing and into new pages by nova_pagina.
	 */
	String tag = "";

	public Frame_ActPrecedentes_N() {
		super();
		initialize();
	}

	public Dimension getSize()
	{
		// The height is fixed at 870 while the width follows fmeApp.width; the tabbed pane takes
		// this size less its 50 px top band.
		return new Dimension(fmeApp.width-35, 870);
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	private void initialize() {
		this.setSize(getSize());
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DA OPERAÇÃO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder());
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
		}
		return jContentPane;
	}

	/**
	 * The page of tab i; nova_pagina puts it at 0,0 of the tab's panel.
	 */
	Frame_ActPrecedentes pagina(int i)
	{
		Component p = getJTabbedPane().getComponentAt(i);
		// Returns the child that covers point 100,100 of the tab's panel. The page fills 0,0 to
		// fmeApp.width-20 by 1400, so this needs fmeApp.width-20 to be above 100.
		return (Frame_ActPrecedentes)p.getComponentAt(100, 100);
	}

	public void print_page()
	{
		if(!fmeApp.contexto.equals("toolbar"))
		{
			// Outside the toolbar every activity is printed, one page per row of ActLista.dados,
			// in tab order.
			for(int i=0;i<CBData.ActLista.dados.size();i++)
			{
				Frame_ActPrecedentes pg = pagina(i);
				// Each page prints under this page's caption, so the tag is copied in before
				// print_page.
				pg.tag = tag;
				pg.print_page();
			}
			return;
		}
		// From the toolbar only the selected tab is printed; there must be at least one tab,
		// because with none the index is -1.
		Frame_ActPrecedentes pg = pagina(getJTabbedPane().getSelectedIndex());
		pg.tag = tag;
		pg.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears the activity's texts and precedents. Its name and dates belong to ActLista, so they are
	 * put back.
	 */
	void limpar(int i)
	{
		CBRegisto_ActDescricao d = (CBRegisto_ActDescricao)CBData.ActLista.Lista_Descricao.elementAt(i);
		d.PAG.clear_page();
		// ActLista row i is refreshed before its dates are read back into the cleared description
		// record. on_update("data_ini") then lets the record react to the restored start date.
		CBData.ActLista.actualizar(i);
		d.getByName("data_ini").setStringValue(CBData.ActLista.getColValue("data_ini", i));
		d.getByName("data_fim").setStringValue(CBData.ActLista.getColValue("data_fim", i));
		d.on_update("data_ini");
	}

	public void clear_page()
	{
		if(!fmeApp.contexto.equals("toolbar"))
		{
			// The loop runs over ActLista.dados, so Lista_Descricao must hold at least as many
			// entries.
			for(int i=0;i<CBData.ActLista.dados.size();i++) limpar(i);
			return;
		}
		limpar(getJTabbedPane().getSelectedIndex());
	}

	CHValid_Grp validar(CHValid_Grp grp, int i)
	{
		// Example: i = 0 gives " - Atividade nº 1". This suffix is passed to every check, so each
		// message names its activity.
		String nomeAtividade = " - Atividade nº "+(i+1);
		CBRegisto_ActDescricao d = (CBRegisto_ActDescricao)CBData.ActLista.Lista_Descricao.elementAt(i);
		// The description is checked twice, by validar_1 and by validar, and then the precedents
		// table is checked; all results go into the caller's group.
		grp.add_grp(d.validar_1(null, nomeAtividade));
		grp.add_grp(d.validar(null, nomeAtividade));
		grp.add_grp(((CBTabela_ActPrecedentes)CBData.ActLista.Lista_ActPrecedentes.elementAt(i)).validar(null, nomeAtividade));
		return grp;
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		if(!fmeApp.contexto.equals("toolbar"))
		{
			// Outside the toolbar every activity is validated, empty rows included.
			for(int i=0;i<CBData.ActLista.Lista_Descricao.size();i++) validar(grp, i);
			return grp;
		}
		int i = getJTabbedPane().getSelectedIndex();
		// As in ActResultados_N, an empty activity row is skipped from the toolbar.
		if(!CBData.ActLista.isRowEmpty(i)) validar(grp, i);
		return grp;
	}

	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// The pane starts 50 px down, below the title and the PT2020 label, and is 10 px wider
			// than the frame.
			jTabbedPane.setBounds(new java.awt.Rectangle(0,50,getSize().width+10,getSize().height-50));
			jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
			jTabbedPane.setFont(fmeComum.letra);
			jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					int sel = ((JTabbedPane)e.getSource()).getSelectedIndex();
					try{
						// The tab index is used as the ActLista row. Any exception is swallowed,
						// so a tab change never fails here, including the -1 that getSelectedIndex
						// reports when no tab is selected.
						CBData.ActLista.on_row(sel);
					} catch(Exception je) {}
				}
			});
		}
		return jTabbedPane;
	}

	/**
	 * Uses the jTabbedPane field directly, so getJTabbedPane must already have run; the
	 * constructor does this through getJContentPane.
	 */
	public Frame_ActPrecedentes nova_pagina(String titulo, int posicao)
	{
		Frame_ActPrecedentes pg = new Frame_ActPrecedentes();
		pg.setPreferredSize(pg.getSize());
		pg.setBounds(new java.awt.Rectangle(0,0,fmeApp.width-20,1400));
		((javax.swing.plaf.basic.BasicInternalFrameUI)pg.getUI()).setNorthPane(null);
		pg.setVisible(true);
		pg.set_params(tag, null);
		// The embedded page hides its own heading and moves its blocks up into the freed space.
		pg.tirar_titulo();
		JPanel jp = new JPanel();
		jp.setLayout(null);
		jp.setBounds(new java.awt.Rectangle(0,0,fmeApp.width-20,1400));
		jp.add(pg, null);
		jp.setBorder(BorderFactory.createEmptyBorder());
		jTabbedPane.insertTab(titulo, null, jp, null, posicao);
		return pg;
	}

}
