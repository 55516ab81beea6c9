/*
 * Edits three free-text blocks stacked on one page: Diagnóstico, Memória Descritiva and the
 * difusão justification. Each block is a bordered panel with a heading, a right-aligned counter
 * label and a scrolling text area. Every key release in a text area calls
 * CBData.CaractProj.on_update with that block's key ("diagnostico", "memo_desc", "dif_lisboa"), so
 * the data model is updated as the user types. Clearing, validating and printing all go through
 * CBData.CaractProj and CHPrint, and print_page must run before print.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_CaractProj extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
CHPrint print_handler;
private JPanel jContentPane = null;
private JLabel jLabel_Titulo = null;
private JLabel jLabel_PT2020 = null;
private JPanel jPanel_Diagnostico = null;
private JLabel jLabel_Diagnostico = null;
private JScrollPane jScrollPane_Diagnostico = null;
private JTextArea jTextArea_Diagnostico = null;
/**
 * Counter labels start empty and are public so other code can write into them; their position is
 * set beside the top-right of each text area.
 */
public JLabel jLabel_Diagnostico_Count = null;
private JPanel jPanel_MemDesc = null;
private JLabel jLabel_MemDesc = null;
private JScrollPane jScrollPane_MemDesc = null;
private JTextArea jTextArea_MemDesc = null;
public JLabel jLabel_MemDesc_Count = null;
private JPanel jPanel_DifLisboa = null;
private JLabel jLabel_DifLisboa = null;
private JScrollPane jScrollPane_DifLisboa = null;
private JTextArea jTextArea_DifLisboa = null;
public JLabel jLabel_DifLisboa_Count = null;
String tag = "";

/**
 * Height of the first two text areas. Their scroll panes start at y 35, so 35 + 362 ends at 397,
 * inside the 414-high panel.
 */
private static final int area_height = 362;


/**
 * This is the default constructor
 */
public Frame_CaractProj() {
	super();
	initialize();
}

/**
 * Reports a fixed 630 x 1322, whatever setSize was given. 1322 is the bottom of the last panel
 * (898 + 414 = 1312) plus a 10 px margin.
 */
public Dimension getSize()
{
	return new Dimension(630,1322);
}

/**
 * Moves a component up by dy pixels, keeping its x, width and height; a negative dy would move it
 * down.
 */
void up_component(Component c, int dy)
{
	Rectangle r = c.getBounds();
	r.y-=dy;
	c.setBounds(r);
}

/**
 * This hides both title labels and moves the Diagnóstico, Memória Descritiva and difusão panels up
 * by 30 px.
 */
public void tirar_titulo()
{
	// With the shift, the panel tops go from 50, 474 and 898 to 20, 444 and 868, closing the gap
	// left by the hidden labels. Calling this twice would shift them another 30 px.
	jLabel_Titulo.setVisible(false);
	jLabel_PT2020.setVisible(false);
	up_component(jPanel_Diagnostico, 30);
	up_component(jPanel_MemDesc, 30);
	up_component(jPanel_DifLisboa, 30);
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
	// These are the initial frame bounds only; callers of getSize still get the fixed 630 x 1322
	// from the override.
	this.setSize(670, 1000);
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
		jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jContentPane.add(jLabel_Titulo, null);
		jContentPane.add(jLabel_PT2020, null);
		jContentPane.add(getJPanel_Diagnostico(), null);
		jContentPane.add(getJPanel_MemDesc(), null);
		jContentPane.add(getJPanel_DifLisboa(), null);
	}
	return jContentPane;
}

/**
 * This method initializes jPanel_Diagnostico	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getJPanel_Diagnostico() {
	if (jPanel_Diagnostico == null) {
		jLabel_Diagnostico = new JLabel();
		jLabel_Diagnostico.setBounds(new java.awt.Rectangle(12,10,616,18));
		jLabel_Diagnostico.setText("Diagnóstico");
		jLabel_Diagnostico.setFont(fmeComum.letra_bold);
		jPanel_Diagnostico = new JPanel();
		jPanel_Diagnostico.setLayout(null);
		// Tops are spaced 424 apart (414 height + 10 gap): 50, 474, 898. The panels are
		// fmeApp.width-60 wide, 30 px wider than the scroll panes inside them.
		jPanel_Diagnostico.setBounds(new java.awt.Rectangle(15,50,fmeApp.width-60,414));
		jPanel_Diagnostico.setBorder(fmeComum.blocoBorder);
		jLabel_Diagnostico_Count = new JLabel("");
		// Calling getJScrollPane_Diagnostico here creates the scroll pane early so its y can be
		// read. The label's right edge lands at panel width - 15, and so does the scroll pane's
		// (15 + fmeApp.width-90 = fmeApp.width-75). That aligns the counter with the text area, 15
		// px above its top (y 20).
		jLabel_Diagnostico_Count.setBounds(new java.awt.Rectangle(jPanel_Diagnostico.getWidth()-200-15,getJScrollPane_Diagnostico().getY()-15,200,20));
		jLabel_Diagnostico_Count.setFont(fmeComum.letra_pequena);
		jLabel_Diagnostico_Count.setForeground(Color.GRAY);
		jLabel_Diagnostico_Count.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
		jPanel_Diagnostico.setName("descricao_texto");
		jPanel_Diagnostico.add(jLabel_Diagnostico, null);
		jPanel_Diagnostico.add(jLabel_Diagnostico_Count, null);
		jPanel_Diagnostico.add(getJScrollPane_Diagnostico(), null);
	}
	return jPanel_Diagnostico;
}

/**
 * This method initializes jScrollPane_Diagnostico	
 * 	
 * @return javax.swing.JScrollPane	
 */
private JScrollPane getJScrollPane_Diagnostico() {
	if (jScrollPane_Diagnostico == null) {
		jScrollPane_Diagnostico = new JScrollPane();
		jScrollPane_Diagnostico.setBounds(new java.awt.Rectangle(15,35,fmeApp.width-90,area_height));
		jScrollPane_Diagnostico.setPreferredSize(new java.awt.Dimension(250,250));
		jScrollPane_Diagnostico.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane_Diagnostico.setViewportView(getJTextArea_Diagnostico());
	}
	return jScrollPane_Diagnostico;
}

/**
 * This method initializes jTextArea_Diagnostico	
 * 	
 * @return javax.swing.JTextArea	
 */
public JTextArea getJTextArea_Diagnostico() {
	if (jTextArea_Diagnostico == null) {
		jTextArea_Diagnostico = new JTextArea();
		jTextArea_Diagnostico.setFont(fmeComum.letra);
		jTextArea_Diagnostico.setLineWrap(true);
		jTextArea_Diagnostico.setWrapStyleWord(true);
		jTextArea_Diagnostico.setMargin(new java.awt.Insets(5,5,5,5));
		jTextArea_Diagnostico.addKeyListener(new java.awt.event.KeyListener() { 
			public void keyTyped(java.awt.event.KeyEvent e) {}
			// Fires on key release, after the typed character is already in the document, so
			// on_update sees the current text.
			public void keyReleased(java.awt.event.KeyEvent e) { CBData.CaractProj.on_update("diagnostico"); }
			public void keyPressed(java.awt.event.KeyEvent e) {}
		});
	}
	return jTextArea_Diagnostico;
}

/**
 * This method initializes jPanel_MemDesc	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getJPanel_MemDesc() {
	if (jPanel_MemDesc == null) {
		jLabel_MemDesc = new JLabel();
		jLabel_MemDesc.setBounds(new java.awt.Rectangle(12,10,616,18));
		jLabel_MemDesc.setText("Memória Descritiva");
		jLabel_MemDesc.setFont(fmeComum.letra_bold);
		jPanel_MemDesc = new JPanel();
		jPanel_MemDesc.setLayout(null);
		// 50 + 424 places this block 10 px below the Diagnóstico panel, which ends at 464.
		jPanel_MemDesc.setBounds(new java.awt.Rectangle(15,50+424,fmeApp.width-60,414));
		jPanel_MemDesc.setBorder(fmeComum.blocoBorder);
		jLabel_MemDesc_Count = new JLabel("");
		jLabel_MemDesc_Count.setBounds(new java.awt.Rectangle(jPanel_MemDesc.getWidth()-200-15,getJScrollPane_MemDesc().getY()-15,200,20));
		jLabel_MemDesc_Count.setFont(fmeComum.letra_pequena);
		jLabel_MemDesc_Count.setForeground(Color.GRAY);
		jLabel_MemDesc_Count.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
		jPanel_MemDesc.setName("identificacao_texto");
		jPanel_MemDesc.add(jLabel_MemDesc, null);
		jPanel_MemDesc.add(jLabel_MemDesc_Count, null);
		jPanel_MemDesc.add(getJScrollPane_MemDesc(), null);
	}
	return jPanel_MemDesc;
}

/**
 * This method initializes jScrollPane_MemDesc	
 * 	
 * @return javax.swing.JScrollPane	
 */
private JScrollPane getJScrollPane_MemDesc() {
	if (jScrollPane_MemDesc == null) {
		jScrollPane_MemDesc = new JScrollPane();
		jScrollPane_MemDesc.setBounds(new java.awt.Rectangle(15,35,fmeApp.width-90,area_height));
		jScrollPane_MemDesc.setPreferredSize(new java.awt.Dimension(250,250));
		jScrollPane_MemDesc.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane_MemDesc.setViewportView(getJTextArea_MemDesc());
	}
	return jScrollPane_MemDesc;
}

/**
 * This method initializes jTextArea_MemDesc	
 * 	
 * @return javax.swing.JTextArea	
 */
public JTextArea getJTextArea_MemDesc() {
	if (jTextArea_MemDesc == null) {
		jTextArea_MemDesc = new JTextArea();
		jTextArea_MemDesc.setFont(fmeComum.letra);
		jTextArea_MemDesc.setLineWrap(true);
		jTextArea_MemDesc.setWrapStyleWord(true);
		jTextArea_MemDesc.setMargin(new java.awt.Insets(5,5,5,5));
		jTextArea_MemDesc.addKeyListener(new java.awt.event.KeyListener() { 
			public void keyTyped(java.awt.event.KeyEvent e) {}
			public void keyReleased(java.awt.event.KeyEvent e) { CBData.CaractProj.on_update("memo_desc"); }
			public void keyPressed(java.awt.event.KeyEvent e) {}
		});
	}
	return jTextArea_MemDesc;
}

/**
 * This method initializes jPanel_DifLisboa	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getJPanel_DifLisboa() {
	if (jPanel_DifLisboa == null) {
		jLabel_DifLisboa = new JLabel();
		// Twice the usual height because the HTML heading wraps onto two lines.
		jLabel_DifLisboa.setBounds(new java.awt.Rectangle(12,10,616,30));
		jLabel_DifLisboa.setText("<html>Justificação dos efeitos de difusão dos investimentos em região NUTS II fora das regiões de convergência (Norte, Centro e Alentejo) sobre a economia nacional/regiões NUTS II do Norte, Centro e Alentejo</html>");
		jLabel_DifLisboa.setFont(fmeComum.letra_bold);
		jPanel_DifLisboa = new JPanel();
		jPanel_DifLisboa.setLayout(null);
		// 50 + 424 + 424 = 898, ending at 1312 with the 414 height.
		jPanel_DifLisboa.setBounds(new java.awt.Rectangle(15,50+424+424,fmeApp.width-60,414));
		jPanel_DifLisboa.setBorder(fmeComum.blocoBorder);
		jPanel_DifLisboa.setName("identificacao_texto");
		jLabel_DifLisboa_Count = new JLabel("");
		// The scroll pane here starts at y 40, so the counter sits at y 25 instead of 20.
		jLabel_DifLisboa_Count.setBounds(new java.awt.Rectangle(jPanel_DifLisboa.getWidth()-200-15,getJScrollPane_DifLisboa().getY()-15,200,20));
		jLabel_DifLisboa_Count.setFont(fmeComum.letra_pequena);
		jLabel_DifLisboa_Count.setForeground(Color.GRAY);
		jLabel_DifLisboa_Count.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
		jPanel_DifLisboa.add(jLabel_DifLisboa, null);
		jPanel_DifLisboa.add(jLabel_DifLisboa_Count, null);
		jPanel_DifLisboa.add(getJScrollPane_DifLisboa(), null);
	}
	return jPanel_DifLisboa;
}

/**
 * This method initializes jScrollPane_DifLisboa	
 * 	
 * @return javax.swing.JScrollPane	
 */
private JScrollPane getJScrollPane_DifLisboa() {
	if (jScrollPane_DifLisboa == null) {
		jScrollPane_DifLisboa = new JScrollPane();
		// Starts 5 px lower than the other two to clear the taller heading, and is 5 px shorter,
		// so all three text areas end at y 397.
		jScrollPane_DifLisboa.setBounds(new java.awt.Rectangle(15,40,fmeApp.width-90,357));
		jScrollPane_DifLisboa.setPreferredSize(new java.awt.Dimension(250,250));
		jScrollPane_DifLisboa.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane_DifLisboa.setViewportView(getJTextArea_DifLisboa());
	}
	return jScrollPane_DifLisboa;
}

/**
 * This method initializes jTextArea_DifLisboa	
 * 	
 * @return javax.swing.JTextArea	
 */
public JTextArea getJTextArea_DifLisboa() {
	if (jTextArea_DifLisboa == null) {
		jTextArea_DifLisboa = new JTextArea();
		jTextArea_DifLisboa.setFont(fmeComum.letra);
		jTextArea_DifLisboa.setLineWrap(true);
		jTextArea_DifLisboa.setWrapStyleWord(true);
		jTextArea_DifLisboa.setMargin(new java.awt.Insets(5,5,5,5));
		jTextArea_DifLisboa.addKeyListener(new java.awt.event.KeyListener() { 
			public void keyTyped(java.awt.event.KeyEvent e) {}
			// Same per-keystroke update as the other areas, under the key "dif_lisboa".
			public void keyReleased(java.awt.event.KeyEvent e) { CBData.CaractProj.on_update("dif_lisboa"); }
			public void keyPressed(java.awt.event.KeyEvent e) {}
		});
	}
	return jTextArea_DifLisboa;
}

/**
 * Builds a fresh CHPrint on each call, and start must run before the settings that follow. The
 * header and page footer come from the page caption, and the promoter's "nome" field goes in the
 * footer. The handler is kept in print_handler for the print callback.
 */
public void print_page()
{
	String caption = fmeApp.Paginas.getCaption(tag);
	print_handler = new CHPrint(this);
	print_handler.start();
	// Scales the output so 5% more than one block's width fits the page width. With a 640 px panel
	// that is 672 px.
	print_handler.scaleToWidth((int)(1.05*jPanel_Diagnostico.getWidth()));
	print_handler.margem_y = 50;
	print_handler.header = _lib.get_titulo(caption);
	print_handler.footer_medida = fmeComum.title;
	print_handler.footer_pag = _lib.get_pagina(caption);
	print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
	print_handler.print_page();
}

/**
 * Relies on print_page having created print_handler; before that the field is null.
 */
public int print(Graphics g, PageFormat pf, int pageIndex)
{
	return print_handler.print(g, pf, pageIndex);
}
public void clear_page()
{
	// after_open runs straight after Clear so the data model's post-load step is applied to the
	// emptied record as well.
	CBData.CaractProj.Clear();
	CBData.CaractProj.after_open();
}
public CHValid_Grp validar_pg()
{
	CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
	// Each of the three validators adds its own group under this page's caption, and all three
	// always run.
	grp.add_grp(CBData.CaractProj.validar_1(null));
	grp.add_grp(CBData.CaractProj.validar_2(null));
	grp.add_grp(CBData.CaractProj.validar_3(null));
	return grp;
}

}
