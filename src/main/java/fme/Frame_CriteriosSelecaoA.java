/*
 * The page is built from one title and three headings, and three text blocks are stacked with the
 * y/h cursor, so getSize grows with the blocks placed. Each text area calls registo().on_update
 * with its own field name, "texto_1", "texto_2" or "texto_3", on every key release. A subclass
 * changes which record receives the text by overriding registo. Print, clear and validation here
 * act on CBData.CritSelA, and print_page must run before print because print delegates to the
 * handler it creates.
 */
package fme;

import java.awt.Color;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Page "CriteriosSelecaoA": the three texts of criterion A (CBRegisto_CritSelA), each with its
 * character counter. Frame_CriteriosSelecaoB lays out the texts of criterion B the same way.
 */
public class Frame_CriteriosSelecaoA extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by print_page; print dereferences it, so it is null until a page has been
	 * printed.
	 */
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Txt_1 = null;
	public JTextArea jTextArea_Txt_1 = null;
	public JTextArea jTextArea_Txt_2 = null;
	public JTextArea jTextArea_Txt_3 = null;
	public JLabel jLabel_Count_1 = null;
	public JLabel jLabel_Count_2 = null;
	public JLabel jLabel_Count_3 = null;
	String tag = "";
	// Layout cursor: top and height of the last block placed (the first block lands at y 50).
	int y = 40, h = 0;

	public Frame_CriteriosSelecaoA()
	{
		this("CRITÉRIOS DE SELEÇÃO :: A. Qualidade da Operação", new String[] {
			"A1. Grau de inovação ou de replicabilidade da operação",
			"A2. Contributo para eficiência da atividade administrativa do beneficiário",
			"A3. Capacidade de concretização de operações de modernização e de capacitação da Administração Pública" });
	}

	/**
	 * textos must hold at least three headings; only indices 0 to 2 are read, and a shorter array
	 * throws while the page is built.
	 */
	Frame_CriteriosSelecaoA(String titulo, String[] textos)
	{
		super();
		initialize(titulo, textos);
	}

	/** The record the text areas report to. */
	CBRegisto registo() { return CBData.CritSelA; }

	@Override
	public Dimension getSize()
	{
		// Height follows the cursor. The blocks land at 50, 360 and 670, each 300 high, giving 670
		// + 300 + 10 = 980.
		return new Dimension(fmeApp.width-35, y+h+10);
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	private void initialize(String titulo, String[] textos)
	{
		// The content pane is built before setSize because getSize depends on the cursor, which
		// only reaches its final value once all three blocks are placed.
		this.setContentPane(getJContentPane(titulo, textos));
		this.setSize(getSize());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane(String titulo, String[] textos)
	{
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo(titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// Built in page order: each block is placed 10 px below the previous one.
			jTextArea_Txt_1 = getJTextArea_Txt("texto_1");
			jLabel_Count_1 = new JLabel("");
			// Only the first block is kept in a field, because print_page scales to its width.
			jContentPane.add(jPanel_Txt_1 = getJPanel_Txt(textos[0], jTextArea_Txt_1, jLabel_Count_1), null);
			jTextArea_Txt_2 = getJTextArea_Txt("texto_2");
			jLabel_Count_2 = new JLabel("");
			jContentPane.add(getJPanel_Txt(textos[1], jTextArea_Txt_2, jLabel_Count_2), null);
			jTextArea_Txt_3 = getJTextArea_Txt("texto_3");
			jLabel_Count_3 = new JLabel("");
			jContentPane.add(getJPanel_Txt(textos[2], jTextArea_Txt_3, jLabel_Count_3), null);
		}
		return jContentPane;
	}

	/** One block: its heading, the counter at the right and the text area below. */
	private JPanel getJPanel_Txt(String titulo, JTextArea jta, JLabel count)
	{
		JPanel jp = new JPanel();
		jp.setLayout(null);
		// y += h+10 reads the previous block's h before h is set to 300, so the order inside this
		// expression matters. Starting from 40 and 0, the first block lands at 50.
		jp.setBounds(new Rectangle(15, y += h+10, fmeApp.width-60, h = 300));
		jp.setBorder(fmeComum.blocoBorder);
		JLabel jl = new JLabel();
		// Two lines of room, ending clear of the counter.
		jl.setBounds(new Rectangle(12, 5, jp.getWidth()-250, 36));
		// The html wrapper lets Swing wrap a long heading across the label's width instead of
		// cutting it to one line.
		jl.setText("<html>"+titulo+"</html>");
		jl.setFont(fmeComum.letra_bold);
		JScrollPane js = new JScrollPane();
		js.setBounds(new Rectangle(15, 45, jp.getWidth()-30, 240));
		js.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		js.setViewportView(jta);
		// The counter sits in the 20 px just above the scroll pane (y 25 to 45), right-aligned to
		// end 15 px inside the block.
		count.setBounds(new Rectangle(jp.getWidth()-200-15, js.getY()-20, 200, 20));
		count.setFont(fmeComum.letra_pequena);
		count.setForeground(Color.GRAY);
		count.setHorizontalAlignment(SwingConstants.RIGHT);
		jp.add(jl, null);
		jp.add(count, null);
		jp.add(js, null);
		return jp;
	}

	private JTextArea getJTextArea_Txt(final String campo)
	{
		JTextArea jta = new JTextArea();
		jta.setFont(fmeComum.letra);
		jta.setLineWrap(true);
		jta.setWrapStyleWord(true);
		jta.setMargin(new Insets(5, 5, 5, 5));
		jta.addKeyListener(new KeyListener()
		{
			public void keyTyped(KeyEvent e) {}
			// On release the key's text is in the area, so the counter sees it.
			public void keyReleased(KeyEvent e) { registo().on_update(campo); }
			public void keyPressed(KeyEvent e) {}
		});
		return jta;
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scaled to 105% of a block's width, which is fmeApp.width-60 for all three.
		print_handler.scaleToWidth((int) (1.05*jPanel_Txt_1.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// The record is emptied and then after_open runs on it, in that order.
		CBData.CritSelA.Clear();
		CBData.CritSelA.after_open();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// The single-argument validar takes no suffix, so the messages are grouped under the page
		// caption alone.
		grp.add_grp(CBData.CritSelA.validar(null));
		return grp;
	}
}
