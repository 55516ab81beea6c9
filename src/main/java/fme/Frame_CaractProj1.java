/*
 * Builds a fixed-layout internal window with two bordered blocks, each holding a bold heading, a
 * grey counter label and a word-wrapping text area inside a scroll pane, all placed by absolute
 * bounds. The constructor runs initialize, which builds the content pane and, through it, each
 * panel, scroll pane and text area; each getter creates its component on first call and returns
 * the same one afterwards. Each key release in either text area passes a field key to
 * CBData.CaractProj1.on_update. The tag stored by set_params supplies the page caption for
 * printing and validation. print_page must run before print, because print hands off to the
 * handler that print_page creates.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

///////////////////////////////////////////////////////////////////////////////////////
//
// JANELA CARACTERIZAÇÃO DO PROJECTO - IMPACTO/MÉRITO/PLANO SUSTENT. - PARTE 1
//
///////////////////////////////////////////////////////////////////////////////////////

public class Frame_CaractProj1 extends JInternalFrame implements Pagina_Base
    {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until print_page runs; each print_page call replaces it with a new handler, which
     * print then uses.
     */
    CHPrint print_handler;
    private JPanel jContentPane = null;
    private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;	
	private JPanel jPanel_Impacto = null;
	private JLabel jLabel_Impacto = null;
	private JScrollPane jScrollPane_Impacto = null;
	private JTextArea jTextArea_Impacto = null;
	/**
	 * Created here with empty text and never changed by this class; it is right-aligned in a
	 * 200-pixel box just above the scroll pane.
	 */
	public JLabel jLabel_Impacto_Count = null;
	private JPanel jPanel_PlanoSustent = null;
	private JLabel jLabel_PlanoSustent = null;
	private JScrollPane jScrollPane_PlanoSustent = null;
	private JTextArea jTextArea_PlanoSustent = null;
	public JLabel jLabel_PlanoSustent_Count = null;
	
	/**
	 * Empty until set_params is called; print_page and validar_pg pass it to
	 * fmeApp.Paginas.getCaption.
	 */
	String tag = "";
	/**
	 * Shared by both scroll panes: starting at y 35, each ends at 397, leaving 17 pixels inside
	 * its 414-pixel-high panel.
	 */
	private final static int area_height = 362;
	

	public Frame_CaractProj1()
    	{
    	super();
    	initialize();
    	}


	/**
	 * @return Dimension
	 */
	@Override
	public Dimension getSize()
	    { 	
		// Reports a fixed size, not the 670 by 1000 set in initialize; the lower panel ends at 474
		// + 414 = 888, so 898 covers it with ten pixels to spare.
		return new Dimension(630,898);
	    }


	/**
	 * Keeps x, width and height and lowers y by dy, so a positive dy moves the component up and a
	 * negative one moves it down.
	 */
	void up_component(Component c, int dy)
	    {
		Rectangle r= c.getBounds();
		r.y-= dy;
		c.setBounds(r);
	    }


	/**
	 * Closes the gap left by the hidden headers, e.g. the impact panel moves from y 50 to 20 and
	 * the lower panel from 474 to 444.
	 */
	public void tirar_titulo()
	    {
		jLabel_Titulo.setVisible(false); 
		jLabel_PT2020.setVisible(false);
		up_component(jPanel_Impacto, 30);
		up_component(jPanel_PlanoSustent, 30);
	    }


	/**
	 * Only the tag is kept; the map argument is not read.
	 */
	public void set_params(String tag, HashMap p_map) { this.tag = tag; }
	
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	    {
  	    this.setSize(670, 1000);
	    this.setContentPane(getJContentPane());
	    this.setResizable(false);
	    this.setBorder(null);
	    // With a null layout every child depends on its own setBounds call, so any new component
	    // must be given explicit bounds.
	    this.getContentPane().setLayout(null);
	    this.setDebugGraphicsOptions(0);
	    this.setMaximumSize(new Dimension(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE));
	    }


	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	    {
		if (jContentPane == null)
		    {
		    jLabel_PT2020 = new Label2020();
		    jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DA OPERAÇÃO");
		    jContentPane = new JPanel();
		    jContentPane.setLayout(null);
		    jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		    jContentPane.add(jLabel_Titulo, null);
		    jContentPane.add(jLabel_PT2020, null);
		    // These getter calls build the whole tree of blocks, scroll panes and text areas the
		    // first time the content pane is requested.
		    jContentPane.add(getJPanel_Impacto(), null);
		    jContentPane.add(getJPanel_PlanoSustent(), null);
		    }
		return jContentPane;
	    }


	/**
	 * This method initializes jPanel_Impacto	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Impacto()
	    {
		if (jPanel_Impacto == null)
		    {
		    jLabel_Impacto = new JLabel();
		    jLabel_Impacto.setBounds(new Rectangle(12, 10, 616, 18));
		    jLabel_Impacto.setText("Impacto e Mérito da Operação");
		    jLabel_Impacto.setFont(fmeComum.letra_bold);
		    jPanel_Impacto = new JPanel();
		    jPanel_Impacto.setLayout(null);
		    // The panel is fmeApp.width - 60 wide and its scroll pane 30 narrower at x 15, which
		    // leaves 15 pixels of margin on each side.
		    jPanel_Impacto.setBounds(new Rectangle(15, 50, fmeApp.width-60, 414));
		    jPanel_Impacto.setBorder(fmeComum.blocoBorder);
		    jPanel_Impacto.setName("descricao_texto");
		    jLabel_Impacto_Count = new JLabel("");
		    // Calling getJScrollPane_Impacto here creates the scroll pane early, so its y of 35
		    // puts the counter at y 20; x = width - 215 makes the 200-wide label end 15 pixels
		    // before the panel's right edge. The add call below then reuses the same scroll pane.
		    jLabel_Impacto_Count.setBounds(new Rectangle(jPanel_Impacto.getWidth()-200-15, getJScrollPane_Impacto().getY()-15, 200, 20));
		    jLabel_Impacto_Count.setFont(fmeComum.letra_pequena);
		    jLabel_Impacto_Count.setForeground(Color.GRAY);
		    jLabel_Impacto_Count.setHorizontalAlignment(JLabel.RIGHT);
		    jPanel_Impacto.add(jLabel_Impacto, null);
		    jPanel_Impacto.add(jLabel_Impacto_Count, null);
		    jPanel_Impacto.add(getJScrollPane_Impacto(), null);

		    }
		return jPanel_Impacto;
	    }


	/**
	 * This method initializes jScrollPane_Impacto	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane_Impacto()
	    {
		if (jScrollPane_Impacto == null)
		    {
		    jScrollPane_Impacto = new JScrollPane();
		    jScrollPane_Impacto.setBounds(new Rectangle(15, 35, fmeApp.width-90, area_height));
		    // Under the panel's null layout this preferred size does not set the size; the bounds
		    // above do.
		    jScrollPane_Impacto.setPreferredSize(new Dimension(250, 250));
		    jScrollPane_Impacto.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		    jScrollPane_Impacto.setViewportView(getJTextArea_Impacto());
		    }
		return jScrollPane_Impacto;
	    }


	/**
	 * This method initializes jTextArea_Impacto	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Impacto()
	    {
		if (jTextArea_Impacto == null)
		    {
		    jTextArea_Impacto = new JTextArea();
		    jTextArea_Impacto.setFont(fmeComum.letra);
		    jTextArea_Impacto.setLineWrap(true);
		    jTextArea_Impacto.setWrapStyleWord(true);
		    jTextArea_Impacto.setMargin(new Insets(5, 5, 5, 5));
		    jTextArea_Impacto.addKeyListener(new KeyListener()
			{
			public void keyPressed(KeyEvent e) { }
			// Fires after the key has changed the text, so on_update sees the new content; text
			// changed by mouse paste or by setText does not pass through this listener.
			public void keyReleased(KeyEvent e) { CBData.CaractProj1.on_update("impacto_merito"); }
			public void keyTyped(KeyEvent e) { }
			}
		    );
		    }
		return jTextArea_Impacto;
	    }


	/**
	 * This method initializes jPanel_PlanoSustent	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_PlanoSustent()
	    {
		if (jPanel_PlanoSustent == null)
		    {
		    jLabel_PlanoSustent = new JLabel();
		    jLabel_PlanoSustent.setBounds(new Rectangle(12, 10, 616, 18));
		    jLabel_PlanoSustent.setText("Plano de Sustentabilidade");
		    jLabel_PlanoSustent.setFont(fmeComum.letra_bold);
		    jPanel_PlanoSustent = new JPanel();
		    jPanel_PlanoSustent.setLayout(null);
		    // Placed at 50 + 414 + 10, i.e. ten pixels below the impact panel.
		    jPanel_PlanoSustent.setBounds(new Rectangle(15, 474, fmeApp.width-60, 414));
		    jPanel_PlanoSustent.setBorder(fmeComum.blocoBorder);
		    jPanel_PlanoSustent.setName("identificacao_texto");
		    jLabel_PlanoSustent_Count = new JLabel("");
		    // Same placement rule as the impact counter: building the scroll pane first provides
		    // its y for the counter's position.
		    jLabel_PlanoSustent_Count.setBounds(new Rectangle(jPanel_PlanoSustent.getWidth()-200-15, getJScrollPane_PlanoSustent().getY()-15, 200, 20));
		    jLabel_PlanoSustent_Count.setFont(fmeComum.letra_pequena);
		    jLabel_PlanoSustent_Count.setForeground(Color.GRAY);
		    jLabel_PlanoSustent_Count.setHorizontalAlignment(JLabel.RIGHT);
		    jPanel_PlanoSustent.add(jLabel_PlanoSustent, null);
		    jPanel_PlanoSustent.add(jLabel_PlanoSustent_Count, null);
		    jPanel_PlanoSustent.add(getJScrollPane_PlanoSustent(), null);
		    }
		return jPanel_PlanoSustent;
	    }


	/**
	 * This method initializes jScrollPane_PlanoSustent	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane_PlanoSustent()
	    {
		if (jScrollPane_PlanoSustent == null)
		    {
		    jScrollPane_PlanoSustent = new JScrollPane();
		    jScrollPane_PlanoSustent.setBounds(new Rectangle(15, 35, fmeApp.width-90, area_height));
		    jScrollPane_PlanoSustent.setPreferredSize(new Dimension(250, 250));
		    jScrollPane_PlanoSustent.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		    jScrollPane_PlanoSustent.setViewportView(getJTextArea_PlanoSustent());
		    }
		return jScrollPane_PlanoSustent;
	    }


	/**
	 * This method initializes jTextArea_PlanoSustent	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_PlanoSustent()
	    {
		if (jTextArea_PlanoSustent == null)
		    {
		    jTextArea_PlanoSustent = new JTextArea();
		    jTextArea_PlanoSustent.setFont(fmeComum.letra);
		    jTextArea_PlanoSustent.setLineWrap(true);
		    jTextArea_PlanoSustent.setWrapStyleWord(true);
		    jTextArea_PlanoSustent.setMargin(new Insets(5, 5, 5, 5));
		    jTextArea_PlanoSustent.addKeyListener(new KeyListener()
			{
			public void keyPressed(KeyEvent e) { }
			// Mirrors the impact area but reports the key "plano_sustent".
			public void keyReleased(KeyEvent e) { CBData.CaractProj1.on_update("plano_sustent"); }
			public void keyTyped(KeyEvent e) { }
			}
		    );
		    }
		return jTextArea_PlanoSustent;
	    }

		
	public void print_page()
	    {
		String txt= fmeApp.Paginas.getCaption(tag);

		// A new handler on each call, so settings from a previous print do not carry over.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the page to 105% of the block width, fitting both same-width blocks plus a little
		// margin.
		print_handler.scaleToWidth((int) (1.05*jPanel_Impacto.getWidth()));
		print_handler.margem_y= 50;
		print_handler.header= _lib.get_titulo(txt);
		print_handler.footer_medida= fmeComum.title;
		print_handler.footer_pag= _lib.get_pagina(txt);
		// The promoter's name is read at print time, so it reflects the current data.
		print_handler.footer_promotor= CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	    }


	/**
	 * Precondition: print_page must have run first, or print_handler is still null here.
	 */
	public int print(Graphics g, PageFormat pf, int page)
	    {
		return print_handler.print(g, pf, page);
	    }


	public void clear_page()
	    {
		// Clears the data first, so after_open works on emptied data.
		CBData.CaractProj1.Clear();
		CBData.CaractProj1.after_open();
	    }


	public CHValid_Grp validar_pg()
	    {
		// The group is titled with the page caption and collects the results of validar_1 and then
		// validar_2, in that order, each called with null.
		CHValid_Grp grp= new CHValid_Grp(fmeApp.Paginas.getCaption(tag));

		grp.add_grp(CBData.CaractProj1.validar_1(null));
		grp.add_grp(CBData.CaractProj1.validar_2(null));
		return grp;
	    }
    }
