/*
 * Internal frame that shows one co-promoter text page per tab in a scrolling JTabbedPane, each
 * page being a Frame_Texto1B_1 built by nova_pagina and wrapped in a null-layout JPanel.
 * set_params stores the page tag and parameters and grows the tab pane and frame by 18 pixels per
 * L_SUBDESIGN line. print_page, clear_page and validar_pg work on every row of CBData.ListaCoProm
 * when fmeApp.contexto is not "toolbar", and otherwise only on the selected tab. Selecting a tab
 * forwards its index to CBData.ListaCoProm.on_row.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

public class Frame_Texto1B_1_N extends javax.swing.JInternalFrame implements Pagina_Base {
/*	Classe para a construcao da interface das entradas de 
 *  texto 1B (strings grandes)
 *  e para a combinacao de mais do que uma entrada no mesmo tabulador
 */
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	private javax.swing.JPanel jContentPane = null;     
	String tag = "";
	
/*	Contentor principal de um JTabbedPane que contem a sequencia de tabuladores
 *  com os varios itens */
	
	public javax.swing.JTabbedPane jTabbedPane = null;

/* detalhes de design da janela */
	
	private javax.swing.JPanel jPanel_1 = null;

	private javax.swing.JLabel jLabel_Titulo = null;
	private javax.swing.JLabel jLabel_PT2020 = null;

	private int n_linhas = 0;

/*	Construtor
 */
	public Frame_Texto1B_1_N(){
		super(); initialize();
	}

	@Override
	public Dimension getSize() {
		// Height is 730 plus 18 per extra line plus 35, so with n_linhas 2 the frame is 801 pixels
		// high; width is the application width minus 35.
		return new Dimension(fmeApp.width-35,730+n_linhas*18+35);		
	};

	public String s_titulo = "";
	public String s_design = "";
	public String s_subdesign = "";
	public String s_l_subdesign = "";
	public HashMap s_params; 
	
	/**
	 * The tab pane must already exist, which the constructor guarantees; L_SUBDESIGN must be an
	 * integer string or parseInt throws, and without that key the sizes stay unchanged.
	 */
	public void set_params(String _tag, HashMap params){
		tag = _tag;
		s_params = params;
		if(params.get("L_SUBDESIGN")!=null){
			n_linhas = Integer.parseInt((String)params.get("L_SUBDESIGN"));
			// With L_SUBDESIGN "3" the pane gains 54 pixels, and the frame is then resized through
			// getSize with the new n_linhas.
			jTabbedPane.setSize(jTabbedPane.getWidth(), jTabbedPane.getHeight()+n_linhas*18); 
			this.setSize(getSize());
			this.setPreferredSize(getSize());
		}
	}

	private void initialize() {
		// Runs before set_params, so the first size counts no extra lines.
		this.setSize(getSize());
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout the tab pane and both labels are placed only by their own bounds.
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}

	private javax.swing.JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("OPERAÇÕES EM COPROMOÇÃO (Caracterização do Beneficiário - cont.)");
			jContentPane = new javax.swing.JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder());
			jContentPane.add(getJTabbedPane(),null);
			jContentPane.add(jLabel_Titulo,null);
			jContentPane.add(jLabel_PT2020,null);
		}
		return jContentPane;
	}

	public void print_page() {
		// Outside the toolbar context every co-promoter row is printed, which needs one tab for
		// each row of ListaCoProm.dados.
		if (!fmeApp.contexto.equals("toolbar")){
			for(int i=0; i < CBData.ListaCoProm.dados.size(); i++){
				Component p = getJTabbedPane().getComponentAt(i);
				// The tab component is the wrapper JPanel from nova_pagina; the embedded page
				// starts at its origin, so the child found at point (100,100) is the
				// Frame_Texto1B_1. The tag is copied so the page prints under this frame's tag.
				p = p.getComponentAt(100, 100);
				Frame_Texto1B_1 frame = (Frame_Texto1B_1)p;
				frame.tag = tag;
				frame.print_page();
			}	
			return;
		}
		int i = getJTabbedPane().getSelectedIndex();
		Component p = getJTabbedPane().getComponentAt(i);
		p = p.getComponentAt(100, 100);
		Frame_Texto1B_1 frame = (Frame_Texto1B_1)p;
		frame.tag = tag;
		frame.print_page();
	}
	
	public int print (Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}
	
	public void clear_page() {
		// Records are cleared only when the tag is "TxtCaract_N"; each Clear is followed by
		// on_update with "texto".
		if (!fmeApp.contexto.equals("toolbar")){
			for(int i=0; i < CBData.ListaCoProm.dados.size(); i++){ 
				if(tag.equals("TxtCaract_N")){
					((CBRegisto_Texto1B_1)CBData.ListaCoProm.Lista_TxtCaract.elementAt(i)).Clear();
					((CBRegisto_Texto1B_1)CBData.ListaCoProm.Lista_TxtCaract.elementAt(i)).on_update("texto");
				}
			}	
			return;
		}
		int i = getJTabbedPane().getSelectedIndex();
		if(tag.equals("TxtCaract_N")){
			((CBRegisto_Texto1B_1)CBData.ListaCoProm.Lista_TxtCaract.elementAt(i)).Clear();
			((CBRegisto_Texto1B_1)CBData.ListaCoProm.Lista_TxtCaract.elementAt(i)).on_update("texto");
		}
	}


	public CHValid_Grp validar_pg()
	{
		String cp = "";
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		
		if (!fmeApp.contexto.equals("toolbar")){
			for(int i=0; i < CBData.ListaCoProm.dados.size(); i++){ 
				// Empty rows are skipped. For "TxtCaract_N" the label number is i+2, so row 0 is
				// reported as " nº 2".
				if(!CBData.ListaCoProm.isRowEmpty(i)){
					cp = " nº " + (i+1);
					if(tag.equals("TxtCaract_N")) {
						cp = " nº " + (i+2);
						grp.add_grp(((CBRegisto_Texto1B_1)CBData.ListaCoProm.Lista_TxtCaract.elementAt(i)).validar(null,cp));
					}
				}
			}
			return grp;
		}
		// In the toolbar context only the selected tab's row is validated.
		int i = getJTabbedPane().getSelectedIndex();
		if(!CBData.ListaCoProm.isRowEmpty(i)){
			cp = " nº " + (i+1);
			if(tag.equals("TxtCaract_N")){
				cp = " nº " + (i+2);
				grp.add_grp(((CBRegisto_Texto1B_1)CBData.ListaCoProm.Lista_TxtCaract.elementAt(i)).validar(null,cp));
			}	
		}
		return grp;
	}

	public javax.swing.JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new javax.swing.JTabbedPane();
			// The pane sits 50 pixels down, below the title label, and is 10 pixels wider than the
			// frame.
			jTabbedPane.setBounds(new java.awt.Rectangle(0,50,getSize().width+10,getSize().height+n_linhas*18-50));
			jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
			jTabbedPane.setFont(fmeComum.letra);
			
			jTabbedPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);			
			
			// Exceptions from on_row are swallowed so a tab change is never interrupted.
			jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
		            int sel = ((javax.swing.JTabbedPane)evt.getSource()).getSelectedIndex();
		            try{
						CBData.ListaCoProm.on_row(sel);
		            }catch(Exception e){}
		        }
			});
		}return jTabbedPane;
	}
	
	public Frame_Texto1B_1 nova_pagina(String s, int n) {
		
		// The new page receives this frame's tag and parameters, loses its title, and is inserted
		// as tab n labelled s; it is returned so the caller can fill it.
		Frame_Texto1B_1 pg = new Frame_Texto1B_1();
		Dimension d = pg.getSize(); 
		pg.setPreferredSize(d); 
		
		pg.setBounds(new Rectangle(0,0,fmeApp.width - 20,1400));
		( (javax.swing.plaf.basic.BasicInternalFrameUI)pg.getUI()).setNorthPane(null);
		pg.setVisible(true);
		
		pg.set_params(tag,s_params);		
		pg.tirar_titulo();
		
		JPanel jp = new JPanel();
		jp.setLayout(null);
		jp.setBounds( new Rectangle(0,0,fmeApp.width - 20,1400));
		jp.add(pg, null);
		jp.setBorder(BorderFactory.createEmptyBorder());

		// n must lie between 0 and the current tab count, or insertTab throws.
		jTabbedPane.insertTab(s, null, jp, null, n);
		jTabbedPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);			

		return pg;

	}
}
