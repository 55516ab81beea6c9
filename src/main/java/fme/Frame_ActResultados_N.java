/*
 * Hosts one tab per activity, where each tab is a panel wrapping a Frame_ActResultados page that
 * nova_pagina builds and inserts. Printing, clearing and validation work in one of two modes. When
 * fmeApp.contexto is anything other than "toolbar", they walk every activity by index. Otherwise
 * they act only on the selected tab, using its index to reach the matching entries in the
 * CBData.ActLista lists. Switching tabs tells CBData.ActLista which row is current.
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

public class Frame_ActResultados_N extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
CHPrint print_handler;
private JPanel jContentPane = null;
private JLabel jLabel_Titulo = null;
private JLabel jLabel_PT2020 = null;
/**
 * Built lazily by getJTabbedPane, which the constructor reaches through initialize, so it is
 * already set when nova_pagina uses the field directly.
 */
public JTabbedPane jTabbedPane = null;
/**
 * Page key from set_params, used to look up the caption for validation and copied into each child
 * page before it prints.
 */
String tag = "";

/**
 * This is the default constructor
 */
public Frame_ActResultados_N() {
	super();
	initialize();
}

/**
 * The width follows the application width and the height is fixed. For example, with fmeApp.width
 * 700 this returns 665 x 856, and the tab pane below becomes 675 x 806, starting 50 px down.
 */
public Dimension getSize()
{
	return new Dimension(fmeApp.width-35, 856);
}
	
public void set_params(String _tag, HashMap params)
{
	tag = _tag;
}

/**
 * This method initializes this
 * 
 * @return void
 */
private void initialize() {
	this.setSize(getSize());
	this.setContentPane(getJContentPane());
	this.setResizable(false);
	this.setBorder(null);
	this.getContentPane().setLayout(null);
	this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
	this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
}

/**
 * This method initializes jContentPane
 * 
 * @return javax.swing.JPanel
 */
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
 * Does no printing of its own: it hands the tag to the Frame_ActResultados inside each tab and
 * lets that page print itself.
 */
public void print_page()
{
	// each tab holds a panel wrapping the activity's page frame
	if(!fmeApp.contexto.equals("toolbar"))
    {
		Frame_ActResultados pagina;
		// The loop bound comes from CBData.ActLista.dados, so it assumes one tab per data row, in
		// the same order.
		for(int i=0;i<CBData.ActLista.dados.size();i++)
    	{
    		Component p = getJTabbedPane().getComponentAt(i);
    		// The wrapper panel holds a single frame at (0,0) sized fmeApp.width-20 by 1400, so
    		// the point (100,100) hits that frame and the cast finds the page.
    		pagina = (Frame_ActResultados)p.getComponentAt(100, 100);
    		pagina.tag = tag;
    		pagina.print_page();
    	}
    	return;
    }
	// Toolbar path: only the selected tab is printed, and this index is -1 when the pane has no
	// tabs.
	int i = getJTabbedPane().getSelectedIndex();
	Component p = getJTabbedPane().getComponentAt(i);
	Frame_ActResultados pagina = (Frame_ActResultados)p.getComponentAt(100, 100);
	pagina.tag = tag;
	pagina.print_page();
}

public int print(Graphics g, PageFormat pf, int pageIndex)
{
	return print_handler.print(g, pf, pageIndex);
}

/**
 * Both branches clear the results table and the description register at an index, then call
 * on_update("texto") on the register so its text field reflects the cleared state.
 */
public void clear_page()
{
	if(!fmeApp.contexto.equals("toolbar"))
    {
		for(int i=0;i<CBData.ActLista.dados.size();i++)
    	{
			((CBTabela_ActResultados)CBData.ActLista.Lista_Resultados.elementAt(i)).Clear();
			((CBRegisto_ActDescResult)CBData.ActLista.Lista_DescResult.elementAt(i)).Clear();
			((CBRegisto_ActDescResult)CBData.ActLista.Lista_DescResult.elementAt(i)).on_update("texto");
    	}
    	return;
    }
	int i = getJTabbedPane().getSelectedIndex();
	((CBTabela_ActResultados)CBData.ActLista.Lista_Resultados.elementAt(i)).Clear();
	((CBRegisto_ActDescResult)CBData.ActLista.Lista_DescResult.elementAt(i)).Clear();
	((CBRegisto_ActDescResult)CBData.ActLista.Lista_DescResult.elementAt(i)).on_update("texto");
}

public CHValid_Grp validar_pg()
{
	CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
	if(!fmeApp.contexto.equals("toolbar"))
    {
		String nomeAtividade;
		for(int i=0;i<CBData.ActLista.Lista_Descricao.size();i++)
		{
			nomeAtividade = " - Atividade nº "+(i+1);
			grp.add_grp(((CBTabela_ActResultados)CBData.ActLista.Lista_Resultados.elementAt(i)).validar(null, nomeAtividade));
			grp.add_grp(((CBRegisto_ActDescResult)CBData.ActLista.Lista_DescResult.elementAt(i)).validar(null,nomeAtividade));
		}
		return grp;
    }
	int i = getJTabbedPane().getSelectedIndex();
	
	// In toolbar mode an empty activity row adds no checks, so the group stays empty. The
	// all-activities branch validates every index without this test.
	if(!CBData.ActLista.isRowEmpty(i))
	{
		// The label is one-based: index 0 reports as activity nº 1.
		String nomeAtividade = " - Atividade nº "+(i+1);
		grp.add_grp(((CBTabela_ActResultados)CBData.ActLista.Lista_Resultados.elementAt(i)).validar(null, nomeAtividade));
		grp.add_grp(((CBRegisto_ActDescResult)CBData.ActLista.Lista_DescResult.elementAt(i)).validar(null,nomeAtividade));
	}
	return grp;
}

/**
 * This method initializes jTabbedPane	
 * 	
 * @return javax.swing.JTabbedPane	
 */
public JTabbedPane getJTabbedPane() {
	if (jTabbedPane == null) {
		jTabbedPane = new JTabbedPane();
		jTabbedPane.setBounds(new java.awt.Rectangle(0,50,getSize().width+10,getSize().height-50));
		jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
		jTabbedPane.setFont(fmeComum.letra);
		jTabbedPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
		jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() { 
			public void stateChanged(javax.swing.event.ChangeEvent e) {
				JTabbedPane tab = (JTabbedPane)e.getSource();
				int sel = tab.getSelectedIndex();
				try{
					// Keeps CBData.ActLista's current row in step with the visible tab; any
					// exception, including one from an index of -1, is ignored.
					CBData.ActLista.on_row(sel);
				} catch(Exception je) {}
			}
		});
	}
	return jTabbedPane;
}

/**
 * Builds a page for one activity, strips its title bar and title labels, wraps it in a null-layout
 * panel at (0,0) and inserts that as tab posicao. It returns the page so the caller can fill it.
 */
public Frame_ActResultados nova_pagina(String titulo, int posicao)
{
	Frame_ActResultados pg = new Frame_ActResultados();
	pg.setPreferredSize(pg.getSize());
	pg.setBounds(new java.awt.Rectangle(0,0,fmeApp.width-20,1400));
	((javax.swing.plaf.basic.BasicInternalFrameUI)pg.getUI()).setNorthPane(null);
	pg.setVisible(true);
	pg.tirar_titulo();
	JPanel jp = new JPanel();
	jp.setLayout(null);
	jp.setBounds(new java.awt.Rectangle(0,0,fmeApp.width-20,1400));
	jp.add(pg, null);
	jp.setBorder(BorderFactory.createEmptyBorder());
	// Tabs are inserted at posicao rather than appended, so the tab order must stay in line with
	// the row indexes the other methods use.
	jTabbedPane.insertTab(titulo, null, jp, null, posicao);
	jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
	return pg;
}

}
