/*
 * A Swing internal frame page with a fixed-position form: four yes/no questions, each answered
 * with two checkboxes, and a wrapped free-text justification area. Both bordered panels are built
 * lazily by getter methods. The shared fields y and h record where the last panel was placed, and
 * getSize derives the frame height from them. Typing in the text area, clearing and validation all
 * go to CBData.DomPT2020. Printing happens in two steps: print_page configures a CHPrint, and
 * print then forwards each page request to it.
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
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class Frame_DomPT2020 extends JInternalFrame implements Pagina_Base{
	private static final long serialVersionUID = 1L;
	/**
	 * Created fresh by every print_page call; print reads it, so print depends on print_page
	 * having run first.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_DomPT2020 = null;
	private JLabel jLabel_DomPT2020 = null;
	private JLabel jLabel_DomPT2020_2 = null;
	private JLabel jLabel_DomPT2020_Sim = null;
	private JLabel jLabel_DomPT2020_Nao = null;
	private JLabel jLabel_Dom_1 = null;
	private JCheckBox jCheckBox_Dom_1_Sim = null;
	private JCheckBox jCheckBox_Dom_1_Nao = null;
	/**
	 * A third member of question 1's button group alongside Sim and Não; it is public and is not
	 * added to any panel.
	 */
	public JCheckBox jCheckBox_Dom_1_Clear=new JCheckBox();
	private MyButtonGroup jButtonGroup_Dom_1 = null;
	private JLabel jLabel_Dom_2 = null;
	private JCheckBox jCheckBox_Dom_2_Sim = null;
	private JCheckBox jCheckBox_Dom_2_Nao = null;
	public JCheckBox jCheckBox_Dom_2_Clear=new JCheckBox();
	private MyButtonGroup jButtonGroup_Dom_2 = null;
	private JLabel jLabel_Dom_3 = null;
	private JCheckBox jCheckBox_Dom_3_Sim = null;
	private JCheckBox jCheckBox_Dom_3_Nao = null;
	public JCheckBox jCheckBox_Dom_3_Clear=new JCheckBox();
	private MyButtonGroup jButtonGroup_Dom_3 = null;
	private JLabel jLabel_Dom_4 = null;
	private JCheckBox jCheckBox_Dom_4_Sim = null;
	private JCheckBox jCheckBox_Dom_4_Nao = null;
	public JCheckBox jCheckBox_Dom_4_Clear=new JCheckBox();
	private MyButtonGroup jButtonGroup_Dom_4 = null;

	
	private JPanel jPanel_Fundamenta = null;
	private JLabel jLabel_Fundamenta = null;
	
	private JScrollPane jScrollPane_Fundamenta = null;
	private JTextArea jTextArea_Fundamenta = null;
	
	public JLabel jLabel_Count=null;
	/**
	 * Set by set_params; print_page and validar_pg use it to look up this page's caption.
	 */
	String tag="";

	/**
	 * Top and height of the most recently built panel, set as side effects of the panel getters:
	 * y=50, h=230 after the domains panel, then y=290, h=370 after the justification panel.
	 */
	int y=0,h=0;
	/**
	 * Reports its height from y and h rather than the 1000 set in initialize, e.g. 290+370+10 =
	 * 670, and its width from fmeApp.width.
	 */
	@Override public Dimension getSize() {
		return new Dimension(fmeApp.width-35,y+h+10);
	}

	/**
	 * Moves the component up by n pixels and keeps its size; a negative n moves it down.
	 */
	void up_component(Component c,int n)
	{
		Rectangle r=c.getBounds();
		r.y-=n;
		c.setBounds(r);
	}
	/**
	 * Lifts both panels by 30 px, so their tops go from 50 and 290 to 20 and 260, but y is left
	 * unchanged and getSize still reports the taller height.
	 */
	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		up_component(jPanel_DomPT2020, 30);
		up_component(jPanel_Fundamenta, 30);
	}

	/**
	 * Only the tag is kept; params is ignored.
	 */
	public void set_params(String _tag,HashMap params) 
	{
		tag=_tag;	
	}

	public Frame_DomPT2020() {
		super();		
		initialize();
	}

	/**
	 * With a null layout, each child gets its position only from its own setBounds call.
	 */
	private void initialize() {
		this.setSize(fmeApp.width-35,1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * The domains panel must be built before the justification panel, because the second panel's y
	 * is computed from the y and h set by the first.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			
			jLabel_PT2020 = new Label2020();
			
			jLabel_Titulo = new LabelTitulo("Contributo para os domínios temáticos do PT 2020 :: FSE");
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0, 0));			
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			
			jContentPane.add(getJPanel_DomPT2020(), null);
			jContentPane.add(getJPanel_Fundamenta(), null);
		}
		return jContentPane;
	}
	
	
	/**
	 * The column headers Sim (x 702) and Não (x 740) line up above the checkboxes at x 700 and
	 * 740; question rows sit at y 60, 100, 140 and 180, 40 px apart.
	 */
	private JPanel getJPanel_DomPT2020() {
		if (jPanel_DomPT2020 == null) {
			jLabel_DomPT2020 = new JLabel();
			jLabel_DomPT2020.setBounds(new Rectangle(12, 10, 700, 18));
			jLabel_DomPT2020.setText("Contributo complementar do projeto para os restantes domínios temáticos do Portugal 2020");
			jLabel_DomPT2020.setFont(fmeComum.letra_bold);
			
			jLabel_DomPT2020_Sim = new JLabel();
			jLabel_DomPT2020_Sim.setBounds(new Rectangle(702, 36, 50, 18));
			jLabel_DomPT2020_Sim.setText("Sim");
			jLabel_DomPT2020_Nao = new JLabel();
			jLabel_DomPT2020_Nao.setBounds(new Rectangle(740, 36, 50, 18));
			jLabel_DomPT2020_Nao.setText("Não");
			
			jLabel_Dom_1 = new JLabel();
			jLabel_Dom_1.setBounds(new Rectangle(30, 60, 600, 18));
			jLabel_Dom_1.setText("<html>1. Inclusão Social e Emprego :: Projetos com criação direta de postos de trabalho</html>");
			

			jLabel_Dom_2 = new JLabel();
			jLabel_Dom_2.setBounds(new Rectangle(30, 100, 670, 18));
			jLabel_Dom_2.setText("<html>2. Inclusão Social e Emprego :: Projetos que contribuem para a igualdade de oportunidades (e.g. implementação de planos de igualdade)</html>");
			
			
			jLabel_Dom_3 = new JLabel();
			jLabel_Dom_3.setBounds(new Rectangle(30, 140, 650, 27));
			jLabel_Dom_3.setText("<html>3. Capital Humano :: Projetos que tenham uma componente de formação profissional associada</html>");

			
			jLabel_Dom_4 = new JLabel();
			jLabel_Dom_4.setBounds(new Rectangle(30, 180, 600, 27));
			jLabel_Dom_4.setText("<html>4. Sustentabilidade e Eficiência no uso de Recursos :: Projetos de formação no domínio \"economia verde\" (<i>green jobs</i>)</html>");
			
			
			jPanel_DomPT2020 = new JPanel();
			jPanel_DomPT2020.setLayout(null);
			// The embedded assignments set y=50 and h=230, which the justification panel and
			// getSize read later.
			jPanel_DomPT2020.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=230));
			jPanel_DomPT2020.setBorder(fmeComum.blocoBorder);
			
			jPanel_DomPT2020.add(jLabel_DomPT2020, null);
			jPanel_DomPT2020.add(jLabel_DomPT2020_Sim, null);
			jPanel_DomPT2020.add(jLabel_DomPT2020_Nao, null);
			
			jPanel_DomPT2020.add(jLabel_Dom_1);	
		    jPanel_DomPT2020.add(getJCheckBox_Dom_1_Sim());
		    jPanel_DomPT2020.add(getJCheckBox_Dom_1_Nao());	
		    // The group is built only after both checkboxes are created, because the group getter
		    // reads the checkbox fields directly, not through their getters; an earlier call would
		    // add nulls.
		    this.getJButtonGroup_Dom_1();
		    
			jPanel_DomPT2020.add(jLabel_Dom_2);	
		    jPanel_DomPT2020.add(getJCheckBox_Dom_2_Sim());
		    jPanel_DomPT2020.add(getJCheckBox_Dom_2_Nao());	
		    this.getJButtonGroup_Dom_2();
		    
			jPanel_DomPT2020.add(jLabel_Dom_3);	
		    jPanel_DomPT2020.add(getJCheckBox_Dom_3_Sim());
		    jPanel_DomPT2020.add(getJCheckBox_Dom_3_Nao());	
		    this.getJButtonGroup_Dom_3();
		    
			jPanel_DomPT2020.add(jLabel_Dom_4);	
		    jPanel_DomPT2020.add(getJCheckBox_Dom_4_Sim());
		    jPanel_DomPT2020.add(getJCheckBox_Dom_4_Nao());	
		    this.getJButtonGroup_Dom_4();
		    
		}
		return jPanel_DomPT2020;
	}
	

	/**
	 * Each Sim/Não getter creates its checkbox on first call at a fixed column (Sim 700, Não 740)
	 * and the question's row y; later calls return the same instance.
	 */
	public JCheckBox getJCheckBox_Dom_1_Sim() {
		if (jCheckBox_Dom_1_Sim == null) {
			jCheckBox_Dom_1_Sim = new JCheckBox();
			jCheckBox_Dom_1_Sim.setBounds(new Rectangle(700, 60, 30, 18));
		}
		return jCheckBox_Dom_1_Sim;
	}
	public JCheckBox getJCheckBox_Dom_1_Nao() {
		if (jCheckBox_Dom_1_Nao == null) {
			jCheckBox_Dom_1_Nao = new JCheckBox();
			jCheckBox_Dom_1_Nao.setBounds(new Rectangle(740, 60, 30, 18));
		}
		return jCheckBox_Dom_1_Nao;
	}
	/**
	 * Ties Sim, Não and the unplaced Clear checkbox into one group; the null check means the group
	 * is built only once.
	 */
	private MyButtonGroup getJButtonGroup_Dom_1() {
		if (jButtonGroup_Dom_1 == null) {
			jButtonGroup_Dom_1 = new MyButtonGroup();
			jButtonGroup_Dom_1.add(jCheckBox_Dom_1_Sim);
			jButtonGroup_Dom_1.add(jCheckBox_Dom_1_Nao);
			jButtonGroup_Dom_1.add(jCheckBox_Dom_1_Clear);

		}
		return jButtonGroup_Dom_1;
	}
	
	public JCheckBox getJCheckBox_Dom_2_Sim() {
		if (jCheckBox_Dom_2_Sim == null) {
			jCheckBox_Dom_2_Sim = new JCheckBox();
			jCheckBox_Dom_2_Sim.setBounds(new Rectangle(700, 100, 30, 18));
		}
		return jCheckBox_Dom_2_Sim;
	}
	public JCheckBox getJCheckBox_Dom_2_Nao() {
		if (jCheckBox_Dom_2_Nao == null) {
			jCheckBox_Dom_2_Nao = new JCheckBox();
			jCheckBox_Dom_2_Nao.setBounds(new Rectangle(740, 100, 30, 18));
		}
		return jCheckBox_Dom_2_Nao;
	}
	private MyButtonGroup getJButtonGroup_Dom_2() {
		if (jButtonGroup_Dom_2 == null) {
			jButtonGroup_Dom_2 = new MyButtonGroup();
			jButtonGroup_Dom_2.add(jCheckBox_Dom_2_Sim);
			jButtonGroup_Dom_2.add(jCheckBox_Dom_2_Nao);		
			jButtonGroup_Dom_2.add(jCheckBox_Dom_2_Clear);				
		}
		return jButtonGroup_Dom_2;
	}
	
	public JCheckBox getJCheckBox_Dom_3_Sim() {
		if (jCheckBox_Dom_3_Sim == null) {
			jCheckBox_Dom_3_Sim = new JCheckBox();
			jCheckBox_Dom_3_Sim.setBounds(new Rectangle(700, 140, 30, 18));
		}
		return jCheckBox_Dom_3_Sim;
	}
	public JCheckBox getJCheckBox_Dom_3_Nao() {
		if (jCheckBox_Dom_3_Nao == null) {
			jCheckBox_Dom_3_Nao = new JCheckBox();
			jCheckBox_Dom_3_Nao.setBounds(new Rectangle(740, 140, 30, 18));
		}
		return jCheckBox_Dom_3_Nao;
	}
	private MyButtonGroup getJButtonGroup_Dom_3() {
		if (jButtonGroup_Dom_3 == null) {
			jButtonGroup_Dom_3 = new MyButtonGroup();
			jButtonGroup_Dom_3.add(jCheckBox_Dom_3_Sim);
			jButtonGroup_Dom_3.add(jCheckBox_Dom_3_Nao);		
			jButtonGroup_Dom_3.add(jCheckBox_Dom_3_Clear);						
		}
		return jButtonGroup_Dom_3;
	}
	
	public JCheckBox getJCheckBox_Dom_4_Sim() {
		if (jCheckBox_Dom_4_Sim == null) {
			jCheckBox_Dom_4_Sim = new JCheckBox();
			jCheckBox_Dom_4_Sim.setBounds(new Rectangle(700, 180, 30, 18));
		}
		return jCheckBox_Dom_4_Sim;
	}
	public JCheckBox getJCheckBox_Dom_4_Nao() {
		if (jCheckBox_Dom_4_Nao == null) {
			jCheckBox_Dom_4_Nao = new JCheckBox();
			jCheckBox_Dom_4_Nao.setBounds(new Rectangle(740, 180, 30, 18));
		}
		return jCheckBox_Dom_4_Nao;
	}
	private MyButtonGroup getJButtonGroup_Dom_4() {
		if (jButtonGroup_Dom_4 == null) {
			jButtonGroup_Dom_4 = new MyButtonGroup();
			jButtonGroup_Dom_4.add(jCheckBox_Dom_4_Sim);
			jButtonGroup_Dom_4.add(jCheckBox_Dom_4_Nao);
			jButtonGroup_Dom_4.add(jCheckBox_Dom_4_Clear);
		}
		return jButtonGroup_Dom_4;
	}


	/**
	 * Calling getJScrollPane_Fundamenta while placing the counter label creates the scroll pane
	 * and text area here, before they are added to the panel.
	 */
	private JPanel getJPanel_Fundamenta() {
		if (jPanel_Fundamenta == null) {
			
			jLabel_Fundamenta = new JLabel();
			jLabel_Fundamenta.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Fundamenta.setText("Justificação");
			jLabel_Fundamenta.setFont(fmeComum.letra_bold);

			jPanel_Fundamenta = new JPanel();
			jPanel_Fundamenta.setLayout(null);
			// y becomes 50+230+10 = 290, a 10 px gap below the domains panel, and h becomes 370.
			jPanel_Fundamenta.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=370));
			jPanel_Fundamenta.setBorder(fmeComum.blocoBorder);
			jPanel_Fundamenta.setName("fundamenta_texto");	
			
			jLabel_Count = new JLabel("");
			// Right-aligned counter, 200 px wide, ending 15 px from the panel's right edge (x =
			// panel width − 215) and placed 15 px above the scroll pane (y = 35 − 15 = 20).
			jLabel_Count.setBounds(new Rectangle(jPanel_Fundamenta.getWidth()-200-15, getJScrollPane_Fundamenta().getY()-15, 200, 20));
			jLabel_Count.setFont(fmeComum.letra_pequena);
			jLabel_Count.setForeground(Color.GRAY);
			jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_Fundamenta.add(jLabel_Fundamenta, null);				
			jPanel_Fundamenta.add(jLabel_Count, null);
			jPanel_Fundamenta.add(getJScrollPane_Fundamenta(), null);
		}
		return jPanel_Fundamenta;
	}

	private JScrollPane getJScrollPane_Fundamenta() {
		if (jScrollPane_Fundamenta == null) {
			jScrollPane_Fundamenta = new JScrollPane();
			// The width fmeApp.width−90 starting at x 15 leaves a 15 px margin inside the panel's
			// fmeApp.width−60; the height spans y 35 to 355, within the panel's 370.
			jScrollPane_Fundamenta.setBounds(new Rectangle(15, 35, fmeApp.width-90, 320));
			jScrollPane_Fundamenta.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Fundamenta.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundamenta.setViewportView(getJTextArea_Fundamenta());
		}
		return jScrollPane_Fundamenta;
	}
	public JTextArea getJTextArea_Fundamenta() {
		if (jTextArea_Fundamenta == null) {
			jTextArea_Fundamenta = new JTextArea();
			jTextArea_Fundamenta.setLineWrap(true);
			jTextArea_Fundamenta.setWrapStyleWord(true);
			jTextArea_Fundamenta.setMargin(new Insets(5,5,5,5));
			// The update runs on key release, after the typed character is already in the text, so
			// the model is notified with the edited content.
			jTextArea_Fundamenta.addKeyListener(new KeyListener() {   
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DomPT2020.on_update("texto");
				}
				public void keyPressed(KeyEvent e) {}
			});
		}
		return jTextArea_Fundamenta;
	}
	
	/**
	 * Page caption and header/footer text come from _lib helpers using the caption; the promoter
	 * name is read from CBData.Promotor's "nome" field.
	 */
	public void print_page() {
		String caption=fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the page to 1.05× the domains panel's width, giving a small margin around the
		// panels on the page.
		print_handler.scaleToWidth((int)(jPanel_DomPT2020.getWidth()*1.05));
		print_handler.margem_y=50;
		print_handler.header=_lib.get_titulo(caption);
		print_handler.footer_medida=fmeComum.title;
		print_handler.footer_pag=_lib.get_pagina(caption);
		print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		print_handler.print_page();	
	}
	
	/**
	 * Printable entry point; it uses the handler set up by the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears the model, then fires the same "texto" update that typing sends.
	 */
	public void clear_page() {
		CBData.DomPT2020.Clear();
		CBData.DomPT2020.on_update("texto");
	}
    /**
     * Collects validation results in a group captioned with this page's title; the model's validar
     * is called with null.
     */
    public CHValid_Grp validar_pg() {
		CHValid_Grp grp=new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.DomPT2020.validar(null));
		return grp;
	}
	
}
