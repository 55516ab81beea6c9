/*
 * The trainees block, the trainers block and the justification block are stacked with the y/h
 * cursor through bloco. Each table gets add, insert and delete buttons through botao. Every edit
 * goes to the three CBData_ records, which must be assigned before any click or keystroke. Each
 * button renumbers its table, and a delete that succeeds also recomputes the dependent total.
 * print_page builds a new CHPrint that print delegates to. A non-empty n_tab tags both the printed
 * header and the validation messages.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * One training action, shown in a tab of Frame_ListaAccoes: its trainees, its trainers and the
 * text. The records of the action join themselves to this page through the CBData_ fields.
 */
public class Frame_DadosAccao extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by print_page; print dereferences it, so it is null until a page has been
	 * printed.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Formandos = null;
	private JScrollPane jScrollPane_Formandos = null;
	private JTable_Tip jTable_Formandos = null;
	private JPanel jPanel_Formadores = null;
	private JScrollPane jScrollPane_Formadores = null;
	private JTable_Tip jTable_Formadores = null;
	private JPanel jPanel_Texto = null;
	private JScrollPane jScrollPane_Texto = null;
	private JTextArea jTextArea_Texto = null;
	public JLabel jLabel_Texto_Count = null;

	public CBTabela_AccaoFormandos CBData_AccaoFormandos = null;
	public CBTabela_AccaoFormadores CBData_AccaoFormadores = null;
	public CBRegisto_AccaoTexto CBData_AccaoTexto = null;

	String tag = "";
	/** Action number; when set it is added to the printed header and to the messages. */
	String n_tab = "";

	// panels stack down from y = 50, 10 px apart
	int y = 40;
	int h = 0;
	/**
	 * Field initializers run before the constructor body, so w, y and h are already set when
	 * initialize lays out the blocks; for example, fmeApp.width 1000 gives w = 910.
	 */
	int w = fmeApp.width - 90;

	public Frame_DadosAccao() {
		super();
		initialize();
	}

	@Override
	public Dimension getSize() {
		// The blocks land at 50, 260 and 470, each 200 high, giving 470 + 200 + 10 = 680.
		// initialize sizes the frame directly to a height of 1000 and does not call this.
		return new Dimension(fmeApp.width - 35, y + h + 10);
	}

	void up_component(Component c, int dy) {
		// Shifts c up by dy pixels and keeps its x, width and height.
		Rectangle r = c.getBounds();
		r.y -= dy;
		c.setBounds(r);
	}

	/** For use inside a tab: hides the heading and lifts the panels into its place. */
	public void tirar_titulo() {
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		// 35 px moves the blocks from 50, 260 and 470 to 15, 225 and 435.
		up_component(jPanel_Formandos, 35);
		up_component(jPanel_Formadores, 35);
		up_component(jPanel_Texto, 35);
	}

	public void set_params(String _tag, HashMap params) {
		tag = _tag;
	}

	private void initialize() {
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
			// the order of these calls sets the order of the panels
			jContentPane.add(getJPanel_Formandos(), null);
			jContentPane.add(getJPanel_Formadores(), null);
			jContentPane.add(getJPanel_Texto(), null);
		}
		return jContentPane;
	}

	/** A block with a bold title at the top left. */
	private JPanel bloco(String titulo, int altura) {
		JLabel l = new JLabel(titulo);
		// w-160 ends the title before the first row button, which starts at w-125.
		l.setBounds(new Rectangle(12, 10, w - 160, 18));
		l.setFont(fmeComum.letra_bold);
		JPanel p = new JPanel();
		p.setLayout(null);
		// The previous h is added before h takes the new height, so each block starts 10 px below
		// the one before it.
		p.setBounds(new Rectangle(15, y += h + 10, w, h = altura));
		p.setBorder(fmeComum.blocoBorder);
		p.add(l, null);
		return p;
	}

	/** A row button; the three of a block end at the right edge of its scroll pane. */
	private JButton botao(javax.swing.Icon icon, String tip, int n, java.awt.event.MouseListener ml) {
		JButton b = new JButton(icon);
		b.setBorder(BorderFactory.createEtchedBorder());
		b.setToolTipText(tip);
		// n = 0, 1 and 2 give x = w-125, w-85 and w-45. The last button ends at w-15, where the
		// scroll pane (x 15, width w-30) also ends.
		b.setBounds(new Rectangle(w - 15 - 30 - 40 * (2 - n), 10, 30, 22));
		b.addMouseListener(ml);
		return b;
	}

	private JPanel getJPanel_Formandos() {
		if (jPanel_Formandos == null) {
			jPanel_Formandos = bloco("Formandos", 200);
			jPanel_Formandos.add(botao(fmeComum.novaLinha, "Nova Linha", 0,
					new Frame_DadosAccao_jButton_FormandosAdd_mouseAdapter(this)), null);
			jPanel_Formandos.add(botao(fmeComum.inserirLinha, "Inserir Linha", 1,
					new Frame_DadosAccao_jButton_FormandosIns_mouseAdapter(this)), null);
			jPanel_Formandos.add(botao(fmeComum.apagarLinha, "Apagar Linha", 2,
					new Frame_DadosAccao_jButton_FormandosDel_mouseAdapter(this)), null);
			jPanel_Formandos.add(getJScrollPane_Formandos(), null);
		}
		return jPanel_Formandos;
	}

	public JScrollPane getJScrollPane_Formandos() {
		if (jScrollPane_Formandos == null) {
			jScrollPane_Formandos = new JScrollPane();
			// bounds before the view: the table is sized from this width
			jScrollPane_Formandos.setBounds(new Rectangle(15, 40, w - 30, 145));
			jScrollPane_Formandos.setViewportView(getJTable_Formandos());
			jScrollPane_Formandos.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Formandos.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Formandos;
	}

	public JTable getJTable_Formandos() {
		if (jTable_Formandos == null) {
			// Reads the scroll pane's width, so the first call must come from
			// getJScrollPane_Formandos after setBounds.
			jTable_Formandos = new JTable_Tip(40, jScrollPane_Formandos.getWidth());
			jTable_Formandos.setName("Formandos");
		}
		return jTable_Formandos;
	}

	private JPanel getJPanel_Formadores() {
		if (jPanel_Formadores == null) {
			jPanel_Formadores = bloco("Formadores", 200);
			jPanel_Formadores.add(botao(fmeComum.novaLinha, "Nova Linha", 0,
					new Frame_DadosAccao_jButton_FormadoresAdd_mouseAdapter(this)), null);
			jPanel_Formadores.add(botao(fmeComum.inserirLinha, "Inserir Linha", 1,
					new Frame_DadosAccao_jButton_FormadoresIns_mouseAdapter(this)), null);
			jPanel_Formadores.add(botao(fmeComum.apagarLinha, "Apagar Linha", 2,
					new Frame_DadosAccao_jButton_FormadoresDel_mouseAdapter(this)), null);
			jPanel_Formadores.add(getJScrollPane_Formadores(), null);
		}
		return jPanel_Formadores;
	}

	public JScrollPane getJScrollPane_Formadores() {
		if (jScrollPane_Formadores == null) {
			jScrollPane_Formadores = new JScrollPane();
			jScrollPane_Formadores.setBounds(new Rectangle(15, 40, w - 30, 145));
			// As for the trainees, the bounds are set before the view so that getJTable_Formadores
			// reads a width of w-30.
			jScrollPane_Formadores.setViewportView(getJTable_Formadores());
			jScrollPane_Formadores.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Formadores.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Formadores;
	}

	/** Its name, "Formadores_<n>", is set by CBTabela_AccaoFormadores. */
	public JTable getJTable_Formadores() {
		if (jTable_Formadores == null)
			jTable_Formadores = new JTable_Tip(40, jScrollPane_Formadores.getWidth());
		return jTable_Formadores;
	}

	private JPanel getJPanel_Texto() {
		if (jPanel_Texto == null) {
			jPanel_Texto = bloco("Fundamentação da adequação do plano de formação aos objetivos", 200);
			jPanel_Texto.setName("accao_texto");
			jLabel_Texto_Count = new JLabel("");
			// With w 910 the counter spans x 695 to 895 at y 20, in the band just above the scroll
			// pane's top at 35.
			jLabel_Texto_Count.setBounds(new Rectangle(w - 200 - 15, getJScrollPane_Texto().getY() - 15, 200, 20));
			jLabel_Texto_Count.setFont(fmeComum.letra_pequena);
			jLabel_Texto_Count.setForeground(Color.GRAY);
			jLabel_Texto_Count.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_Texto.add(jLabel_Texto_Count, null);
			jPanel_Texto.add(getJScrollPane_Texto(), null);
		}
		return jPanel_Texto;
	}

	private JScrollPane getJScrollPane_Texto() {
		if (jScrollPane_Texto == null) {
			jScrollPane_Texto = new JScrollPane();
			jScrollPane_Texto.setBounds(new Rectangle(15, 35, w - 30, 150));
			jScrollPane_Texto.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Texto.setViewportView(getJTextArea_Texto());
		}
		return jScrollPane_Texto;
	}

	public JTextArea getJTextArea_Texto() {
		if (jTextArea_Texto == null) {
			jTextArea_Texto = new JTextArea();
			jTextArea_Texto.setFont(fmeComum.letra);
			jTextArea_Texto.setLineWrap(true);
			jTextArea_Texto.setWrapStyleWord(true);
			jTextArea_Texto.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Texto.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Runs after the keystroke has been applied, so the record reads the current
					// text; it fails while CBData_AccaoTexto is null.
					CBData_AccaoTexto.on_update("texto");
				}
			});
		}
		return jTextArea_Texto;
	}

	void jButton_FormandosAdd_mouseClicked(MouseEvent e) {
		// Unlike the delete handlers, numerar here runs whatever on_add_row returns.
		CBData_AccaoFormandos.on_add_row();
		CBData_AccaoFormandos.numerar(0);
	}

	void jButton_FormandosIns_mouseClicked(MouseEvent e) {
		CBData_AccaoFormandos.on_ins_row();
		CBData_AccaoFormandos.numerar(0);
	}

	void jButton_FormandosDel_mouseClicked(MouseEvent e) {
		// the action's number of trainees follows the rows left
		if (CBData_AccaoFormandos.on_del_row())
			CBData_AccaoFormandos.calc_n_formandos();
		// Renumbering runs even when the delete is refused.
		CBData_AccaoFormandos.numerar(0);
	}

	void jButton_FormadoresAdd_mouseClicked(MouseEvent e) {
		CBData_AccaoFormadores.on_add_row();
		CBData_AccaoFormadores.numerar(0);
	}

	void jButton_FormadoresIns_mouseClicked(MouseEvent e) {
		CBData_AccaoFormadores.on_ins_row();
		CBData_AccaoFormadores.numerar(0);
	}

	void jButton_FormadoresDel_mouseClicked(MouseEvent e) {
		// the action's R2 costs follow the rows left
		if (CBData_AccaoFormadores.on_del_row())
			CBData_AccaoFormadores.calc_custos();
		CBData_AccaoFormadores.numerar(0);
	}

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int) (1.05 * jPanel_Formandos.getWidth()));
		print_handler.margem_y = 50;
		// Example: n_tab "3" gives the caption's title followed by " - Ação nº 3"; with an empty
		// n_tab the title alone is used.
		print_handler.header = _lib.get_titulo(caption) + (n_tab.length() > 0 ? " - Ação nº " + n_tab : "");
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		CBData_AccaoFormandos.Clear();
		// Each Clear is followed by the same recalculation a successful delete triggers, so totals
		// that come from the emptied tables are refreshed as well.
		CBData_AccaoFormandos.calc_n_formandos();
		CBData_AccaoFormadores.Clear();
		CBData_AccaoFormadores.calc_custos();
		CBData_AccaoTexto.Clear();
		// on_update("texto") runs the keystroke path on the empty text so its dependents see the
		// cleared value.
		CBData_AccaoTexto.on_update("texto");
	}

	public CHValid_Grp validar_pg() {
		// The same suffix names the group and is passed to every check, so each message carries
		// the action number.
		String nt = n_tab.length() > 0 ? " - Ação nº " + n_tab : "";
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag) + nt);
		grp.add_grp(CBData_AccaoFormandos.validar(null, nt));
		grp.add_grp(CBData_AccaoFormadores.validar(null, nt));
		grp.add_grp(CBData_AccaoTexto.validar(null, nt));
		return grp;
	}
}
