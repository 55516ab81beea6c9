/*
 * Builds a fixed-layout internal frame and acts as a page of the application through Pagina_Base.
 * It has two bordered blocks: the activity grid with its add, insert and delete buttons, and a
 * wrapping text area. Components are created lazily by getters: each block's builder calls its
 * scroll pane's getter, and the scroll pane's getter calls the table's. Button clicks go to
 * CBData.ActLista, and each successful row change refreshes CTabelas.Actividades. Printing goes
 * through the CHPrint kept in print_handler, whose print the PrinterJob reaches through this
 * frame's print.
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
 * Page "ActLista": the activities of the operation (CBData.ActLista, whose rows own the tabs of
 * ActPrecedentes_N and ActResultados_N) and the text on how they fit together
 * (CBData.Caracteriza).
 */
public class Frame_ActLista extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by print_page before the print job runs; print relies on it, so print cannot come first.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_ActLista = null;
	private JLabel jLabel_ActLista = null;
	private JScrollPane jScrollPane_ActLista = null;
	private JTable_Tip jTable_ActLista = null;
	private JButton jButton_ActListaAdd = null;
	private JButton jButton_ActListaIns = null;
	private JButton jButton_ActListaDel = null;
	private JPanel jPanel_Caracteriza = null;
	private JLabel jLabel_Caracteriza = null;
	private JScrollPane jScrollPane_Caracteriza = null;
	private JTextArea jTextArea_Caracteriza = null;
	public JLabel jLabel_Caracteriza_Count = null;

	/**
	 * The page's tag from set_params, and the key for its caption in fmeApp.Paginas.
	 */
	String tag = "";

	public Frame_ActLista()
	{
		super();
		initialize();
	}

	/**
	 * Returns a fixed size rather than the current one. CHPrint.start uses getSize to lay out a
	 * page that was never shown, so such a page prints at 660 x 690 whatever size initialize gave
	 * it.
	 */
	public Dimension getSize()
	{
		return new Dimension(660, 690);
	}

	void up_component(Component c, int _y)
	{
		// getBounds returns a copy, so the changed rectangle has to be set back.
		Rectangle r = c.getBounds();
		r.y -= _y;
		c.setBounds(r);
	}

	public void tirar_titulo()
	{
		// Hides the title and logo labels and moves both blocks up 40 pixels to close the gap;
		// each call moves them again.
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		up_component(jPanel_ActLista, 40);
		up_component(jPanel_Caracteriza, 40);
	}

	public void set_params(String _tag, HashMap params)
	{
		// Only the tag is kept; this page does not read params.
		tag = _tag;
	}

	private void initialize()
	{
		// The frame is taller than getSize reports. Components are placed by absolute bounds,
		// since the content pane has no layout manager.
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
		// Built once; later calls return the same pane.
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DA OPERAÇÃO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_ActLista(), null);
			jContentPane.add(getJPanel_Caracteriza(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_ActLista()
	{
		if (jPanel_ActLista == null)
		{
			jLabel_ActLista = new JLabel();
			jLabel_ActLista.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_ActLista.setText("Identificação das Atividades da Operação");
			jLabel_ActLista.setFont(fmeComum.letra_bold);
			jButton_ActListaAdd = new JButton(fmeComum.novaLinha);
			jButton_ActListaAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActListaAdd.addMouseListener(new Frame_ActLista_jButton_ActListaAdd_mouseAdapter(this));
			jButton_ActListaAdd.setToolTipText("Nova Linha");
			// The three buttons sit 40 pixels apart. The last one, at fmeApp.width-105 and 30
			// wide, ends at fmeApp.width-75, the right edge of the scroll pane at x 15 with width
			// fmeApp.width-90.
			jButton_ActListaAdd.setBounds(new Rectangle(fmeApp.width-90-15-80, 10, 30, 22));
			jButton_ActListaIns = new JButton(fmeComum.inserirLinha);
			jButton_ActListaIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActListaIns.addMouseListener(new Frame_ActLista_jButton_ActListaIns_mouseAdapter(this));
			jButton_ActListaIns.setToolTipText("Inserir Linha");
			jButton_ActListaIns.setBounds(new Rectangle(fmeApp.width-90-15-40, 10, 30, 22));
			jButton_ActListaDel = new JButton(fmeComum.apagarLinha);
			jButton_ActListaDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActListaDel.addMouseListener(new Frame_ActLista_jButton_ActListaDel_mouseAdapter(this));
			jButton_ActListaDel.setToolTipText("Apagar Linha");
			jButton_ActListaDel.setBounds(new Rectangle(fmeApp.width-90-15-0, 10, 30, 22));
			jPanel_ActLista = new JPanel();
			jPanel_ActLista.setLayout(null);
			jPanel_ActLista.setName("ActLista_Quadro");
			// The block is fmeApp.width-60 wide, 30 pixels wider than its scroll pane, leaving 15
			// pixels on each side.
			jPanel_ActLista.setBounds(new Rectangle(15, 50, fmeApp.width-60, 310));
			jPanel_ActLista.setBorder(fmeComum.blocoBorder);
			jPanel_ActLista.add(jLabel_ActLista, null);
			jPanel_ActLista.add(jButton_ActListaAdd, null);
			jPanel_ActLista.add(jButton_ActListaIns, null);
			jPanel_ActLista.add(jButton_ActListaDel, null);
			jPanel_ActLista.add(getJScrollPane_ActLista(), null);
		}
		return jPanel_ActLista;
	}

	public JScrollPane getJScrollPane_ActLista()
	{
		if (jScrollPane_ActLista == null)
		{
			// Bounds before the view: the table is built with this pane's width.
			jScrollPane_ActLista = new JScrollPane();
			jScrollPane_ActLista.setName("ActLista_ScrollPane");
			jScrollPane_ActLista.setBounds(new Rectangle(15, 35, fmeApp.width-90, 260));
			jScrollPane_ActLista.setViewportView(getJTable_ActLista());
			// The vertical bar is always shown, so the viewport width does not change as rows are
			// added.
			jScrollPane_ActLista.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_ActLista;
	}

	public JTable getJTable_ActLista()
	{
		if (jTable_ActLista == null)
		{
			// Reads the scroll pane's width, so this getter must first run from
			// getJScrollPane_ActLista, after the pane exists and has its bounds.
			jTable_ActLista = new JTable_Tip(40, jScrollPane_ActLista.getWidth()) {
				private static final long serialVersionUID = 1L;

				// Choosing a row brings the activity's tabs forward, as in Frame_Cursos.
				public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
				{
					// The selection is updated first, so getSelectedRow is the new row. The model
					// test skips the call until CHTabela.init has installed its model.
					super.changeSelection(rowIndex, columnIndex, toggle, extend);
					if (getModel() instanceof CHTabela)
						((CHTabela) getModel()).d.on_row(getSelectedRow());
				}
			};
			jTable_ActLista.setName("ActLista_Tabela");
		}
		return jTable_ActLista;
	}

	private JPanel getJPanel_Caracteriza()
	{
		if (jPanel_Caracteriza == null)
		{
			jLabel_Caracteriza = new JLabel();
			jLabel_Caracteriza.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_Caracteriza.setText("Articulação entre as Atividades da Operação");
			jLabel_Caracteriza.setFont(fmeComum.letra_bold);
			jPanel_Caracteriza = new JPanel();
			jPanel_Caracteriza.setLayout(null);
			// Bounds are set before the count label is built, because the label's place is
			// computed from this panel's width.
			jPanel_Caracteriza.setBounds(new Rectangle(15, 370, fmeApp.width-60, 310));
			jPanel_Caracteriza.setBorder(fmeComum.blocoBorder);
			jPanel_Caracteriza.setName("caracteriza_texto");
			jLabel_Caracteriza_Count = new JLabel("");
			// Example: with the panel fmeApp.width-60 wide, the label starts at fmeApp.width-275
			// and ends at fmeApp.width-75, the scroll pane's right edge. y is 35 - 15 = 20, just
			// above the pane.
			jLabel_Caracteriza_Count.setBounds(new Rectangle(jPanel_Caracteriza.getWidth()-200-15, getJScrollPane_Caracteriza().getY()-15, 200, 20));
			jLabel_Caracteriza_Count.setFont(fmeComum.letra_pequena);
			jLabel_Caracteriza_Count.setForeground(Color.GRAY);
			jLabel_Caracteriza_Count.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_Caracteriza.add(jLabel_Caracteriza, null);
			jPanel_Caracteriza.add(jLabel_Caracteriza_Count, null);
			jPanel_Caracteriza.add(getJScrollPane_Caracteriza(), null);
		}
		return jPanel_Caracteriza;
	}

	private JScrollPane getJScrollPane_Caracteriza()
	{
		if (jScrollPane_Caracteriza == null)
		{
			jScrollPane_Caracteriza = new JScrollPane();
			jScrollPane_Caracteriza.setBounds(new Rectangle(15, 35, fmeApp.width-90, 260));
			jScrollPane_Caracteriza.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Caracteriza.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Caracteriza.setViewportView(getJTextArea_Caracteriza());
		}
		return jScrollPane_Caracteriza;
	}

	public JTextArea getJTextArea_Caracteriza()
	{
		if (jTextArea_Caracteriza == null)
		{
			jTextArea_Caracteriza = new JTextArea();
			jTextArea_Caracteriza.setFont(fmeComum.letra);
			jTextArea_Caracteriza.setLineWrap(true);
			jTextArea_Caracteriza.setWrapStyleWord(true);
			jTextArea_Caracteriza.setMargin(new java.awt.Insets(5, 5, 5, 5));
			jTextArea_Caracteriza.addKeyListener(new java.awt.event.KeyListener()
			{
				public void keyTyped(KeyEvent e) {}
				// Uses key release rather than key press, so the text area already holds the key's
				// effect when on_update reads it. Every key, arrows included, triggers it.
				public void keyReleased(KeyEvent e) { CBData.Caracteriza.on_update("texto"); }
				public void keyPressed(KeyEvent e) {}
			});
		}
		return jTextArea_Caracteriza;
	}

	void jButton_ActListaAdd_mouseClicked(MouseEvent e)
	{
		// The activity lookup is rebuilt only when the row operation reports success.
		if (CBData.ActLista.on_add_row()) CTabelas.Actividades.refresh();
	}
	// Inserting or deleting renumbers the activities, which QInv refers to by number.
	void jButton_ActListaIns_mouseClicked(MouseEvent e)
	{
		// del_ins_ok is asked first and short-circuits, so a refusal leaves the rows untouched.
		if (CBData.ActLista.del_ins_ok("Inserir") && CBData.ActLista.on_ins_row()) CTabelas.Actividades.refresh();
	}
	void jButton_ActListaDel_mouseClicked(MouseEvent e)
	{
		if (CBData.ActLista.del_ins_ok("Apagar") && CBData.ActLista.on_del_row()) CTabelas.Actividades.refresh();
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		// A new handler is made for each print, so start measures the page as it is now.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Widened by how far the table runs past its scroll pane.
		print_handler.dx_expand = jTable_ActLista.getWidth() - jScrollPane_ActLista.getWidth();
		// Example: a 900-pixel table in a 600-pixel pane gives dx_expand 300. With a 640-pixel
		// block, w is 940 and the scaled width 987, leaving 5% spare.
		int w = jPanel_ActLista.getWidth() + print_handler.dx_expand;
		// Set after start, which resets largura to the pane width.
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Called by the PrinterJob once per sheet until it returns NO_SUCH_PAGE.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// Clear keeps one row with its tabs, which are emptied; their titles and the activity
		// lookups follow it.
		CBData.ActLista.Clear();
		fmeApp.Paginas.getPage("ActPrecedentes_N").clear_page();
		fmeApp.Paginas.getPage("ActResultados_N").clear_page();
		CBData.ActLista.upd_tab_labels();
		CTabelas.Actividades.refresh();
		CBData.Caracteriza.Clear();
		// on_update is called as a keystroke would call it, so whatever depends on the text is
		// refreshed for the empty text.
		CBData.Caracteriza.on_update("texto");
	}

	public CHValid_Grp validar_pg()
	{
		// The group carries the page's caption. The record and table groups are added in page
		// order and dropped when they hold no message.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.ActLista.validar(null));
		grp.add_grp(CBData.Caracteriza.validar(null));
		return grp;
	}
}
