/*
 * Builds a page that holds, inside one bordered panel, a heading, a block for explanation lines, a
 * character-count label and a word-wrapping text area, all for the record in cbd_texto. Key
 * releases in the text area report field "texto" to that record. Clearing and validating also act
 * on that record, and each does nothing when no record is attached. set_params moves the count
 * label and the text area down and stretches the panel and the frame by the explanation's height.
 * tirar_titulo hides the heading and lifts the panel, and print_page configures a CHPrint that
 * print then serves.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * One characterisation text (CBRegisto_Texto1B_1): a page of its own, or the page inside each
 * TxtCaract_N tab. set_params takes from the page's parameters L_SUBDESIGN, the number of lines of
 * the explanation below the heading, 18 px each, by which the page grows as in Frame_Texto1B_1_N.
 */
public class Frame_Texto1B_1 extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	/**
	 * Set by print_page and read by print.
	 */
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Txt = null;
	private JLabel jLabel_Design = null;
	private JLabel jLabel_SubDesign = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;
	public JLabel jLabel_Count = null;
	/** The record shown here; it registers itself when created. */
	public CBRegisto_Texto1B_1 cbd_texto = null;
	String tag = "";
	/**
	 * Line count taken from L_SUBDESIGN; it is 0 until set_params reads it, which keeps the page
	 * at its base size.
	 */
	private int n_linhas = 0;

	public Frame_Texto1B_1() {
		super();
		initialize();
	}

	@Override
	public Dimension getSize() {
		// Example: 3 lines give 730 + 54 = 784 px; with none the page is 730 high, 10 px below the
		// 670-high panel at y 50.
		return new Dimension(fmeApp.width - 35, 730 + n_linhas * 18);
	}

	/**
	 * Moves c up by n px and keeps its size; a negative n moves it down.
	 */
	void up_component(Component c, int n) {
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	public void tirar_titulo() {
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		// The panel moves from y 50 to y 20; getSize is unchanged, so the frame keeps its height.
		up_component(jPanel_Txt, 30);
	}

	public void set_params(String _tag, HashMap params) {
		tag = _tag;
		if (params == null) return;
		if (params.get("L_SUBDESIGN") != null) {
			// The value must be a String holding a decimal integer; anything else throws while
			// casting or parsing, before any component has moved.
			n_linhas = Integer.parseInt((String) params.get("L_SUBDESIGN"));
			// Example for 2 lines: dy is 36, so the explanation label is 36 high from y 30, the
			// count label goes to y 56, the text area to 71, the panel becomes 706 high and the
			// frame 766. The 620-high scroll pane still ends 15 px above the panel's bottom.
			int dy = n_linhas * 18;
			// absolute places, so calling this again gives the same layout
			jLabel_SubDesign.setSize(jLabel_SubDesign.getWidth(), dy);
			jLabel_Count.setLocation(jLabel_Count.getX(), 20 + dy);
			jScrollPane_Txt.setLocation(15, 35 + dy);
			jPanel_Txt.setSize(jPanel_Txt.getWidth(), 670 + dy);
			// Both size and preferred size take the new getSize, so layouts that read either one
			// see the grown frame.
			this.setSize(getSize());
			this.setPreferredSize(getSize());
		}
	}

	private void initialize() {
		// n_linhas is still 0 here, so the frame starts 730 high and set_params grows it later.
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
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO BENEFICIÁRIO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_Txt(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Txt() {
		if (jPanel_Txt == null) {
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			jPanel_Txt.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 670));
			jPanel_Txt.setBorder(fmeComum.blocoBorder);
			jLabel_Design = new JLabel("Caracterização da atividade do beneficiário");
			jLabel_Design.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
			jLabel_Design.setFont(fmeComum.letra_bold);
			jLabel_SubDesign = new JLabel();
			jLabel_SubDesign.setBounds(new Rectangle(12, 30, fmeApp.width - 90, 0));
			jLabel_SubDesign.setFont(fmeComum.letra);
			jLabel_SubDesign.setVerticalAlignment(JLabel.TOP);
			jLabel_Count = new JLabel("");
			// The right edge lands at panel width - 15, the same x as the scroll pane's right
			// edge, so the right-aligned count lines up with the text area.
			jLabel_Count.setBounds(new Rectangle(jPanel_Txt.getWidth() - 200 - 15, 20, 200, 20));
			jLabel_Count.setFont(fmeComum.letra_pequena);
			jLabel_Count.setForeground(Color.GRAY);
			jLabel_Count.setHorizontalAlignment(JLabel.RIGHT);
			jPanel_Txt.add(jLabel_Design, null);
			jPanel_Txt.add(jLabel_SubDesign, null);
			jPanel_Txt.add(jLabel_Count, null);
			jPanel_Txt.add(getJScrollPane_Txt(), null);
		}
		return jPanel_Txt;
	}

	private JScrollPane getJScrollPane_Txt() {
		if (jScrollPane_Txt == null) {
			jScrollPane_Txt = new JScrollPane();
			jScrollPane_Txt.setBounds(new Rectangle(15, 35, fmeApp.width - 90, 620));
			jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setViewportView(getJTextArea_Txt());
		}
		return jScrollPane_Txt;
	}

	public JTextArea getJTextArea_Txt() {
		if (jTextArea_Txt == null) {
			jTextArea_Txt = new JTextArea();
			jTextArea_Txt.setFont(fmeComum.letra);
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
			jTextArea_Txt.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Txt.addKeyListener(new KeyAdapter() {
				// Fires after every key release, navigation keys included, and is skipped while no
				// record is attached.
				public void keyReleased(KeyEvent e) {
					if (cbd_texto != null) cbd_texto.on_update("texto");
				}
			});
		}
		return jTextArea_Txt;
	}

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Example with fmeApp.width 1000: the panel is 940 wide, so the page is scaled to 987.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Txt.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		// With no record attached there is nothing to clear; on_update then receives the same
		// field key that the key listener uses.
		if (cbd_texto == null) return;
		cbd_texto.Clear();
		cbd_texto.on_update("texto");
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// Without a record the group comes back empty.
		if (cbd_texto != null) grp.add_grp(cbd_texto.validar(null, ""));
		return grp;
	}
}
