/*
 * A results table with add, insert and delete buttons sits above a wrapped text area with a
 * character counter. Every edit is handed to the two CBData_ records, which must be assigned
 * before any click or keystroke reaches the page. The row buttons renumber the table after a
 * change that succeeds. Each key release in the text area calls on_update("texto") on the text
 * record. tirar_titulo hides the heading and lifts both blocks for use inside a tab. print_page
 * builds a new CHPrint each time and print delegates to it, so print_page must run first.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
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
 * The page inside each ActResultados_N tab: the activity's results table and the text that
 * justifies their calendar. CBTabela_ActResultados and CBRegisto_ActDescResult assign the two
 * CBData_ fields when they are built.
 */
public class Frame_ActResultados extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by print_page; it is null until then, and print dereferences it.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_ActResultados = null;
	private JLabel jLabel_ActResultados = null;
	private JScrollPane jScrollPane_ActResultados = null;
	private JTable_Tip jTable_ActResultados = null;
	private JButton jButton_ActResultadosAdd = null;
	private JButton jButton_ActResultadosIns = null;
	private JButton jButton_ActResultadosDel = null;
	private JPanel jPanel_ActDescResult = null;
	private JLabel jLabel_ActDescResult = null;
	private JScrollPane jScrollPane_ActDescResult = null;
	private JTextArea jTextArea_ActDescResult = null;
	/**
	 * A small grey right-aligned label placed at the top right of the text block; this class only
	 * positions it, and it starts empty.
	 */
	public JLabel jLabel_ActDescResult_Count = null;

	/**
	 * Null until assigned from outside; the table buttons, clear_page and validar_pg all
	 * dereference it.
	 */
	public CBTabela_ActResultados CBData_ActResultados = null;
	/**
	 * Null until assigned; the key listener, clear_page and validar_pg dereference it.
	 */
	public CBRegisto_ActDescResult CBData_ActDescResult = null;

	String tag = "";

	public Frame_ActResultados()
	{
		super();
		initialize();
	}

	public Dimension getSize()
	{
		// Fixed at 660 x 520 whatever fmeApp.width is. initialize sizes the frame to 670 x 1000
		// directly and does not call this.
		return new Dimension(660, 520);
	}

	void up_component(Component c, int _y)
	{
		// Shifts c up by _y pixels and keeps its x, width and height; a negative _y moves it down.
		Rectangle r = c.getBounds();
		r.y -= _y;
		c.setBounds(r);
	}

	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		// 40 px is the band the hidden title used. The results block moves from y 50 to 10 and the
		// text block from 300 to 260.
		up_component(jPanel_ActResultados, 40);
		up_component(jPanel_ActDescResult, 40);
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	private void initialize()
	{
		this.setSize(670, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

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
			jContentPane.add(getJPanel_ActResultados(), null);
			jContentPane.add(getJPanel_ActDescResult(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_ActResultados()
	{
		if (jPanel_ActResultados == null)
		{
			jLabel_ActResultados = new JLabel();
			jLabel_ActResultados.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_ActResultados.setText("Resultados da Atividade e respetiva calendarização");
			jLabel_ActResultados.setFont(fmeComum.letra_bold);
			jButton_ActResultadosAdd = new JButton(fmeComum.novaLinha);
			jButton_ActResultadosAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActResultadosAdd.addMouseListener(new Frame_ActResultados_jButton_ActResultadosAdd_mouseAdapter(this));
			jButton_ActResultadosAdd.setToolTipText("Nova Linha");
			// The three buttons sit 40 px apart and end at the scroll pane's right edge. With
			// fmeApp.width 1000 they start at x 815, 855 and 895, and the last one ends at 925,
			// which is 15 + 910.
			jButton_ActResultadosAdd.setBounds(new Rectangle(fmeApp.width-90-15-80, 11, 30, 22));
			jButton_ActResultadosIns = new JButton(fmeComum.inserirLinha);
			jButton_ActResultadosIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActResultadosIns.addMouseListener(new Frame_ActResultados_jButton_ActResultadosIns_mouseAdapter(this));
			jButton_ActResultadosIns.setToolTipText("Inserir Linha");
			jButton_ActResultadosIns.setBounds(new Rectangle(fmeApp.width-90-15-40, 11, 30, 22));
			jButton_ActResultadosDel = new JButton(fmeComum.apagarLinha);
			jButton_ActResultadosDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActResultadosDel.addMouseListener(new Frame_ActResultados_jButton_ActResultadosDel_mouseAdapter(this));
			jButton_ActResultadosDel.setToolTipText("Apagar Linha");
			jButton_ActResultadosDel.setBounds(new Rectangle(fmeApp.width-90-15-0, 11, 30, 22));
			jPanel_ActResultados = new JPanel();
			jPanel_ActResultados.setLayout(null);
			jPanel_ActResultados.setBounds(new Rectangle(15, 50, fmeApp.width-60, 240));
			jPanel_ActResultados.setBorder(fmeComum.blocoBorder);
			jPanel_ActResultados.add(jLabel_ActResultados, null);
			jPanel_ActResultados.add(jButton_ActResultadosAdd, null);
			jPanel_ActResultados.add(jButton_ActResultadosIns, null);
			jPanel_ActResultados.add(jButton_ActResultadosDel, null);
			jPanel_ActResultados.add(getJScrollPane_ActResultados(), null);
		}
		return jPanel_ActResultados;
	}

	public JScrollPane getJScrollPane_ActResultados()
	{
		if (jScrollPane_ActResultados == null)
		{
			// Bounds before the view: the table is built with this pane's width.
			jScrollPane_ActResultados = new JScrollPane();
			jScrollPane_ActResultados.setBounds(new Rectangle(15, 36, fmeApp.width-90, 189));
			jScrollPane_ActResultados.setViewportView(getJTable_ActResultados());
			jScrollPane_ActResultados.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ActResultados.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_ActResultados;
	}

	public JTable getJTable_ActResultados()
	{
		if (jTable_ActResultados == null)
		{
			// The first call must come from getJScrollPane_ActResultados after the pane's bounds
			// are set, because the table's width is read from that field.
			jTable_ActResultados = new JTable_Tip(40, jScrollPane_ActResultados.getWidth());
			jTable_ActResultados.setName("ActResultados_Tabela");
		}
		return jTable_ActResultados;
	}

	private JPanel getJPanel_ActDescResult()
	{
		if (jPanel_ActDescResult == null)
		{
			jLabel_ActDescResult = new JLabel();
			jLabel_ActDescResult.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_ActDescResult.setText("Justificação da calendarização");
			jLabel_ActDescResult.setFont(fmeComum.letra_bold);
			jPanel_ActDescResult = new JPanel();
			jPanel_ActDescResult.setLayout(null);
			// y 300 puts this block 10 px below the results block, which runs from 50 to 290.
			jPanel_ActDescResult.setBounds(new Rectangle(15, 300, fmeApp.width-60, 200));
			jPanel_ActDescResult.setBorder(fmeComum.blocoBorder);
			jPanel_ActDescResult.setName("act_descresult_texto");
			jLabel_ActDescResult_Count = new JLabel("");
			// Calling getJScrollPane_ActDescResult here creates the pane early, and the later add
			// receives the same instance. With fmeApp.width 1000 the panel is 940 wide, so the
			// label spans x 725 to 925 at y 20, just above the pane's top at 35.
			jLabel_ActDescResult_Count.setBounds(new Rectangle(jPanel_ActDescResult.getWidth()-200-15, getJScrollPane_ActDescResult().getY()-15, 200, 20));
			jLabel_ActDescResult_Count.setFont(fmeComum.letra_pequena);
			jLabel_ActDescResult_Count.setForeground(Color.GRAY);
			jLabel_ActDescResult_Count.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_ActDescResult.add(jLabel_ActDescResult, null);
			jPanel_ActDescResult.add(jLabel_ActDescResult_Count, null);
			jPanel_ActDescResult.add(getJScrollPane_ActDescResult(), null);
		}
		return jPanel_ActDescResult;
	}

	private JScrollPane getJScrollPane_ActDescResult()
	{
		if (jScrollPane_ActDescResult == null)
		{
			jScrollPane_ActDescResult = new JScrollPane();
			jScrollPane_ActDescResult.setBounds(new Rectangle(15, 35, fmeApp.width-90, 150));
			jScrollPane_ActDescResult.setPreferredSize(new Dimension(250, 250));
			jScrollPane_ActDescResult.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ActDescResult.setViewportView(getJTextArea_ActDescResult());
		}
		return jScrollPane_ActDescResult;
	}

	public JTextArea getJTextArea_ActDescResult()
	{
		if (jTextArea_ActDescResult == null)
		{
			jTextArea_ActDescResult = new JTextArea();
			jTextArea_ActDescResult.setFont(fmeComum.letra);
			jTextArea_ActDescResult.setLineWrap(true);
			jTextArea_ActDescResult.setWrapStyleWord(true);
			jTextArea_ActDescResult.setMargin(new java.awt.Insets(5, 5, 5, 5));
			jTextArea_ActDescResult.addKeyListener(new java.awt.event.KeyListener()
			{
				public void keyTyped(KeyEvent e) {}
				// Runs after the keystroke has changed the text, so the record reads the current
				// content. It fails if CBData_ActDescResult is still null.
				public void keyReleased(KeyEvent e) { CBData_ActDescResult.on_update("texto"); }
				public void keyPressed(KeyEvent e) {}
			});
		}
		return jTextArea_ActDescResult;
	}

	// The row numbers carry the activity's number, so they are rewritten after each change.
	void jButton_ActResultadosAdd_mouseClicked(MouseEvent e)
	{
		// The boolean from on_add_row gates numerar, so an add that is refused leaves the
		// numbering as it was.
		if (CBData_ActResultados.on_add_row()) CBData_ActResultados.numerar(0);
	}
	void jButton_ActResultadosIns_mouseClicked(MouseEvent e)
	{
		if (CBData_ActResultados.on_ins_row()) CBData_ActResultados.numerar(0);
	}
	void jButton_ActResultadosDel_mouseClicked(MouseEvent e)
	{
		// As with add and insert, the table is renumbered only when the delete is reported as
		// done.
		if (CBData_ActResultados.on_del_row()) CBData_ActResultados.numerar(0);
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scaled to 105% of the results block; with a 940 px panel, (int)(1.05 * 940) = 987.
		print_handler.scaleToWidth((int)(1.05 * jPanel_ActResultados.getWidth()));
		print_handler.margem_y = 50;
		// The page caption gives both the header title and the page footer; the promoter footer
		// reads the current "nome" of CBData.Promotor at print time.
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
		// Both records are emptied first. on_update("texto") then runs the same path as a
		// keystroke, so whatever depends on the text sees it empty.
		CBData_ActResultados.Clear();
		CBData_ActDescResult.Clear();
		CBData_ActDescResult.on_update("texto");
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// The empty suffix means the messages carry no activity number, unlike the calls in
		// Frame_ActPrecedentes_N.
		grp.add_grp(CBData_ActResultados.validar(null, ""));
		grp.add_grp(CBData_ActDescResult.validar(null, ""));
		return grp;
	}
}
