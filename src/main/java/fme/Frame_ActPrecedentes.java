/*
 * Builds a fixed-layout Swing internal frame for one activity. It has a block with the activity's
 * designation, start and end dates and duration, two wrapping text areas for objectives and
 * description, and a table of preceding activities with row buttons. Every component is created
 * lazily by its getter on first call, and getJContentPane, run from the constructor, brings the
 * whole tree into being. The public fields CBData_ActDescricao and CBData_ActPrecedentes are never
 * assigned in this class. The listeners, button handlers, clear_page and validar_pg all
 * dereference them, so they must be set before the user acts. Printing is two-step: print_page
 * creates and configures a CHPrint, then print forwards each page request to it.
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
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Each public getter hands out one component, and the remaining methods forward user actions,
 * printing, clearing and validation to the data objects held in the fields below.
 */
public class Frame_ActPrecedentes extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set only by print_page; print reads it without a check, so a call to print before print_page
	 * throws a NullPointerException.
	 */
	CHPrint print_handler;
	
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_ActDatasEtc = null;
	private JLabel jLabel_ActDatasEtc = null;
	private JLabel jLabel_Actividade = null;
	private JTextField jTextField_Actividade = null;
	private JLabel jLabel_DataIni = null;
	private JFormattedTextField jTextField_DataIni = null;
	private JLabel jLabel_DataFim = null;
	private JFormattedTextField jTextField_DataFim = null;
	private JLabel jLabel_Duracao = null;
	private JTextField jTextField_Duracao = null;
	private JPanel jPanel_ActPrecedentes = null;
	private JLabel jLabel_ActPrecedentes = null;
	private JScrollPane jScrollPane_ActPrecedentes = null;
	private JTable_Tip jTable_ActPrecedentes = null;
	private JButton jButton_ActPrecedentesCopy = null;
	private JButton jButton_ActPrecedentesUp = null;
	private JButton jButton_ActPrecedentesAdd = null;
	private JButton jButton_ActPrecedentesIns = null;
	private JButton jButton_ActPrecedentesDel = null;
	private JPanel jPanel_ActObjectivos = null;
	private JLabel jLabel_ActObjectivos = null;
	private JScrollPane jScrollPane_ActObjectivos = null;
	private JTextArea  jTextArea_ActObjectivos = null;
	/**
	 * Public and created with empty text; nothing in this class writes to it, so whatever it shows
	 * is set by code holding a reference to the frame.
	 */
	public  JLabel jLabel_ActObjectivos_Count = null;
	private JPanel jPanel_ActDescricao = null;
	private JLabel jLabel_ActDescricao = null;
	private JScrollPane jScrollPane_ActDescricao = null;
	private JTextArea  jTextArea_ActDescricao = null;
	public  JLabel jLabel_ActDescricao_Count = null;

	/**
	 * The first object supplies the date, objective and description fields; the second backs the
	 * preceding-activities table and its row operations.
	 */
	public CBRegisto_ActDescricao CBData_ActDescricao = null;
    public CBTabela_ActPrecedentes CBData_ActPrecedentes = null;

    /**
     * Page key stored by set_params; print_page and validar_pg resolve the page caption from it,
     * so it stays empty until set_params is called.
     */
    String tag = "";
	
    public Frame_ActPrecedentes()
	{
		super();
		initialize();
    }
	
	/**
	 * Reports a fixed 660x825 regardless of the real bounds, which initialize sets to 670x1000;
	 * 825 covers the lowest block, which ends at 575 + 240 = 815.
	 */
	public Dimension getSize() {
		return new Dimension(660, 825);
    }

	/**
	 * Shifts a component up by _y pixels while keeping its x, width and height; a negative _y
	 * moves it down instead.
	 */
	void up_component(Component c,int _y)
	{
		Rectangle r = c.getBounds();
		r.y -= _y;
		c.setBounds(r);
    }
	
    /**
     * Hides both header labels and reclaims their space by moving the four blocks up 40 px, e.g.
     * the dates block from y 50 to 10 and the table block from 575 to 535. The move is relative to
     * the current position, so each further call lifts the blocks another 40 px.
     */
    public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		up_component(jPanel_ActDatasEtc, 40);
		up_component(jPanel_ActPrecedentes, 40);
		up_component(jPanel_ActObjectivos, 40);
		up_component(jPanel_ActDescricao, 40);
	}
	
	/**
	 * Only the tag is kept; the params map is not read.
	 */
	public void set_params(String _tag,HashMap params)
	{
		tag = _tag;
	}
	
	/**
	 * The content pane is built and installed first, and then given a null layout, so every child
	 * keeps exactly the bounds its getter assigns.
	 */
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
		// The first call builds everything, because each panel getter in turn builds its own
		// labels, fields and scroll panes; later calls return the same pane.
		if (jContentPane == null)
		{
			  jLabel_PT2020 = new Label2020();
			  jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DA OPERAÇÃO");
	          jContentPane = new JPanel();
	          jContentPane.setLayout(null);
	          jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	          jContentPane.add(jLabel_Titulo, null);
	          jContentPane.add(jLabel_PT2020, null);
	          jContentPane.add(getJPanel_ActDatasEtc(), null);
	          jContentPane.add(getJPanel_ActObjectivos(), null);
	          jContentPane.add(getJPanel_ActDescricao(), null);
	          jContentPane.add(getJPanel_ActPrecedentes(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_ActDatasEtc()
	{
		if (jPanel_ActDatasEtc == null)
		{
			  jLabel_ActDatasEtc = new JLabel();
			  jLabel_ActDatasEtc.setBounds(new Rectangle(12, 10, 616, 18));
			  jLabel_ActDatasEtc.setText("Caracterização da Atividade");
			  jLabel_ActDatasEtc.setFont(fmeComum.letra_bold);

			  jLabel_Actividade = new JLabel();
			  jLabel_Actividade.setBounds(new Rectangle(22, 36, 76, 18));
			  jLabel_Actividade.setText("Designação");
			  jLabel_Actividade.setFont(fmeComum.letra);
			  jLabel_DataIni = new JLabel();
			  jLabel_DataIni.setBounds(new Rectangle(22, 62, 76, 18));
			  jLabel_DataIni.setText("Data de Início");
			  jLabel_DataIni.setFont(fmeComum.letra);
	          jLabel_DataFim = new JLabel();
	          jLabel_DataFim.setBounds(new Rectangle(474, 62, 66, 18));
	          jLabel_DataFim.setText("Data de Fim");
	          jLabel_DataFim.setFont(fmeComum.letra);
	          jLabel_Duracao = new JLabel();
	          jLabel_Duracao.setBounds(new Rectangle(255, 61, 90, 18));
	          jLabel_Duracao.setText("Duração (meses)");
	          jLabel_Duracao.setFont(fmeComum.letra);
	          jPanel_ActDatasEtc = new JPanel();
	          jPanel_ActDatasEtc.setLayout(null);
	          // The block width follows fmeApp.width minus 60, while the labels and fields inside
	          // keep fixed pixel positions and widths.
	          jPanel_ActDatasEtc.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 95));
	          jPanel_ActDatasEtc.setBorder(fmeComum.blocoBorder);
	          jPanel_ActDatasEtc.add(jLabel_ActDatasEtc, null);
	          jPanel_ActDatasEtc.add(jLabel_Actividade, null);
	          jPanel_ActDatasEtc.add(getJTextField_Actividade(), null);
	          jPanel_ActDatasEtc.add(jLabel_DataIni, null);
	          jPanel_ActDatasEtc.add(getJTextField_DataIni(), null);
	          jPanel_ActDatasEtc.add(jLabel_DataFim, null);
	          jPanel_ActDatasEtc.add(getJTextField_DataFim(), null);
	          jPanel_ActDatasEtc.add(jLabel_Duracao, null);
	          jPanel_ActDatasEtc.add(getJTextField_Duracao(), null);
		}
		return jPanel_ActDatasEtc;
	}
	public JTextField getJTextField_Actividade()
	{
		if(jTextField_Actividade == null)
		{
			jTextField_Actividade = new JTextField();
			jTextField_Actividade.setBounds(new Rectangle(102, 36, 522, 18));
		}
		return jTextField_Actividade;
	}
	public JFormattedTextField getJTextField_DataIni()
	{
		if(jTextField_DataIni == null)
		{
			jTextField_DataIni = new JFormattedTextField();
			jTextField_DataIni.setBounds(new Rectangle(102, 62, 80, 18));
			// Neither editable nor focusable, so the user cannot type a start date here; the value
			// can only arrive programmatically.
			jTextField_DataIni.setEditable(false);
			jTextField_DataIni.setFocusable(false);
			// When an action event reaches the field, it re-runs online validation of the data_ini
			// entry. Any exception, such as the NullPointerException raised while
			// CBData_ActDescricao is still null, is caught and discarded.
			jTextField_DataIni.addActionListener(new java.awt.event.ActionListener()
			{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				try
				{
					CBData_ActDescricao.getByName("data_ini").vldOnline();
				}catch(Exception ee){};
			}});
		}
		return jTextField_DataIni;
	}
	public JFormattedTextField getJTextField_DataFim()
	{
		if(jTextField_DataFim == null)
		{
			jTextField_DataFim = new JFormattedTextField();
			jTextField_DataFim.setBounds(new Rectangle(544, 62, 80, 18));
			// Locked like the start date, and its action listener does the same for the data_fim
			// entry.
			jTextField_DataFim.setEditable(false);
			jTextField_DataFim.setFocusable(false);
			jTextField_DataFim.addActionListener(new java.awt.event.ActionListener()
			{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				try
				{
					CBData_ActDescricao.getByName("data_fim").vldOnline();
				}catch(Exception ee){};
			}});
		}
		return jTextField_DataFim;
	}
	public JTextField getJTextField_Duracao()
	{
		if(jTextField_Duracao == null)
		{
			jTextField_Duracao = new JTextField();
			jTextField_Duracao.setBounds(new Rectangle(345, 61, 47, 18));
			// Read-only but, unlike the two date fields, it stays focusable, so its text can still
			// be selected.
			jTextField_Duracao.setEditable(false);
		}
		return jTextField_Duracao;
	}
	
	private JPanel getJPanel_ActObjectivos()
	{
		if (jPanel_ActObjectivos == null)
		{
			  jLabel_ActObjectivos = new JLabel();
			  jLabel_ActObjectivos.setBounds(new Rectangle(12, 10, 616, 18));
			  jLabel_ActObjectivos.setText("Identificação dos objetivos da Atividade");
			  jLabel_ActObjectivos.setFont(fmeComum.letra_bold);
	          jPanel_ActObjectivos = new JPanel();
	          jPanel_ActObjectivos.setLayout(null);
	          jPanel_ActObjectivos.setBounds(new Rectangle(15, 155, fmeApp.width - 60, 200));
	          jPanel_ActObjectivos.setBorder(fmeComum.blocoBorder);
	          
	            jPanel_ActObjectivos.setName("act_objectivos_texto");

	            jLabel_ActObjectivos_Count = new JLabel("");
				// Right-aligns a 200 px label 15 px inside the block's right edge, above the
				// scroll pane. The scroll pane sits at y 35, so the label is placed at y 20.
				// Calling getJScrollPane_ActObjectivos here creates the scroll pane early, and the
				// later add reuses that same instance.
				jLabel_ActObjectivos_Count.setBounds(new Rectangle(jPanel_ActObjectivos.getWidth() - 200 - 15,getJScrollPane_ActObjectivos().getY()-15, 200, 20));
				jLabel_ActObjectivos_Count.setFont(fmeComum.letra_pequena);
				jLabel_ActObjectivos_Count.setForeground(Color.GRAY);
				jLabel_ActObjectivos_Count.setHorizontalAlignment(SwingConstants.RIGHT);
				
				jPanel_ActObjectivos.add(jLabel_ActObjectivos, null);
		          jPanel_ActObjectivos.add(jLabel_ActObjectivos_Count, null);
	          jPanel_ActObjectivos.add(getJScrollPane_ActObjectivos(), null);
		}
		return jPanel_ActObjectivos;
	}
	private JScrollPane getJScrollPane_ActObjectivos()
	{
        if (jScrollPane_ActObjectivos == null)
        {
        	jScrollPane_ActObjectivos = new JScrollPane();
            // Width fmeApp.width minus 90 at x 15, inside a block of width fmeApp.width minus 60,
            // leaves a 15 px margin on each side. The preferred size has no effect under the
            // parent's null layout.
            jScrollPane_ActObjectivos.setBounds(new Rectangle(15, 35, fmeApp.width-90 , 150));
            jScrollPane_ActObjectivos.setPreferredSize(new Dimension(250, 250));
            jScrollPane_ActObjectivos.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ActObjectivos.setViewportView(getJTextArea_ActObjectivos());
        }
        return jScrollPane_ActObjectivos;
	}
	public JTextArea getJTextArea_ActObjectivos()
	{
		if(jTextArea_ActObjectivos == null)
		{
			jTextArea_ActObjectivos = new JTextArea();
			jTextArea_ActObjectivos.setFont(fmeComum.letra);
			jTextArea_ActObjectivos.setLineWrap(true);
			jTextArea_ActObjectivos.setWrapStyleWord(true);
			jTextArea_ActObjectivos.setMargin(new java.awt.Insets(5,5,5,5));
			   // On every key release, the description record is fetched from
			   // CBData.ActLista.Lista_Descricao at position CBData_ActDescricao.index - 1, and
			   // its objectivos field is updated. This treats index as 1-based: index 1 maps to
			   // element 0. An index of 0 or a missing CBData_ActDescricao makes the lookup throw.
			   jTextArea_ActObjectivos.addKeyListener(new java.awt.event.KeyListener()
			   {
			   		public void keyTyped(java.awt.event.KeyEvent arg0){}
			   		public void keyReleased(KeyEvent arg0) {
						((CBRegisto_ActDescricao)CBData.ActLista.Lista_Descricao.elementAt(CBData_ActDescricao.index-1)).on_update("objectivos");
					}
					public void keyPressed(java.awt.event.KeyEvent arg0){}
			   });
		}
		return jTextArea_ActObjectivos;
	}
	
	private JPanel getJPanel_ActDescricao()
	{
		if (jPanel_ActDescricao == null)
		{
			  jLabel_ActDescricao = new JLabel();
			  jLabel_ActDescricao.setBounds(new Rectangle(12, 10, 616, 18));
			  jLabel_ActDescricao.setText("Descrição da Atividade");
			  jLabel_ActDescricao.setFont(fmeComum.letra_bold);
	          jPanel_ActDescricao = new JPanel();
	          jPanel_ActDescricao.setLayout(null);
	          jPanel_ActDescricao.setBounds(new Rectangle(15, 365, fmeApp.width-60, 200));
	          jPanel_ActDescricao.setBorder(fmeComum.blocoBorder);
	          
	            jPanel_ActDescricao.setName("act_descricao_texto");

				jLabel_ActDescricao_Count = new JLabel("");
				jLabel_ActDescricao_Count.setBounds(new Rectangle(jPanel_ActDescricao.getWidth() - 200 - 15,getJScrollPane_ActDescricao().getY()-15, 200, 20));
				jLabel_ActDescricao_Count.setFont(fmeComum.letra_pequena);
				jLabel_ActDescricao_Count.setForeground(Color.GRAY);
				jLabel_ActDescricao_Count.setHorizontalAlignment(SwingConstants.RIGHT);
				
				jPanel_ActDescricao.add(jLabel_ActDescricao, null);
		          jPanel_ActDescricao.add(jLabel_ActDescricao_Count, null);
		          jPanel_ActDescricao.add(getJScrollPane_ActDescricao(), null);
		}
		return jPanel_ActDescricao;
	}
	private JScrollPane getJScrollPane_ActDescricao()
	{
        if (jScrollPane_ActDescricao == null)
        {
        	jScrollPane_ActDescricao = new JScrollPane();
            jScrollPane_ActDescricao.setBounds(new Rectangle(15, 35, fmeApp.width-90 , 150));
            jScrollPane_ActDescricao.setPreferredSize(new Dimension(250, 250));
            jScrollPane_ActDescricao.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ActDescricao.setViewportView(getJTextArea_ActDescricao());
        }
        return jScrollPane_ActDescricao;
	}
	public JTextArea getJTextArea_ActDescricao()
	{
		if(jTextArea_ActDescricao == null)
		{
			jTextArea_ActDescricao = new JTextArea();
			jTextArea_ActDescricao.setFont(fmeComum.letra);
			jTextArea_ActDescricao.setLineWrap(true);
			jTextArea_ActDescricao.setWrapStyleWord(true);
			jTextArea_ActDescricao.setMargin(new java.awt.Insets(5,5,5,5));
			   // Same update path as the objectives area, but it refreshes the descricao field of
			   // the record at index - 1.
			   jTextArea_ActDescricao.addKeyListener(new java.awt.event.KeyListener()
			   {
			   		public void keyTyped(java.awt.event.KeyEvent arg0){}
					public void keyReleased(java.awt.event.KeyEvent arg0){
						((CBRegisto_ActDescricao)CBData.ActLista.Lista_Descricao.elementAt(CBData_ActDescricao.index-1)).on_update("descricao");
					}
					public void keyPressed(java.awt.event.KeyEvent arg0){}
			   });
		}
		return jTextArea_ActDescricao;
	}
	
	/**
	 * Creates five row buttons, each wired through its mouse adapter to the matching handler
	 * method of this frame, and places the title, the buttons it adds and the table's scroll pane
	 * in the bottom block.
	 */
	private JPanel getJPanel_ActPrecedentes()
	{
		if (jPanel_ActPrecedentes == null)
		{
			  jLabel_ActPrecedentes = new JLabel();
			  jLabel_ActPrecedentes.setBounds(new Rectangle(12, 10, 377, 18));
			  jLabel_ActPrecedentes.setText("Atividades Precedentes");
			  jLabel_ActPrecedentes.setFont(fmeComum.letra_bold);
			  jButton_ActPrecedentesCopy = new JButton(fmeComum.copiarLinha);
			  jButton_ActPrecedentesCopy.setBorder(BorderFactory.createEtchedBorder());
			  jButton_ActPrecedentesCopy.addMouseListener(new fme.Frame_ActPrecedentes_jButton_ActPrecedentesCopy_mouseAdapter(this));
			  jButton_ActPrecedentesCopy.setToolTipText("Copiar Linha");
			  jButton_ActPrecedentesCopy.setBounds(new Rectangle(437, 11, 30, 22));
			  jButton_ActPrecedentesUp = new JButton(fmeComum.subirLinha);
			  jButton_ActPrecedentesUp.setBorder(BorderFactory.createEtchedBorder());
			  jButton_ActPrecedentesUp.addMouseListener(new fme.Frame_ActPrecedentes_jButton_ActPrecedentesUp_mouseAdapter(this));
			  jButton_ActPrecedentesUp.setToolTipText("Trocar Linhas");
			  jButton_ActPrecedentesUp.setBounds(new Rectangle(477, 11, 30, 22));
			  jButton_ActPrecedentesAdd = new JButton(fmeComum.novaLinha);
			  jButton_ActPrecedentesAdd.setBorder(BorderFactory.createEtchedBorder());
			  jButton_ActPrecedentesAdd.addMouseListener(new fme.Frame_ActPrecedentes_jButton_ActPrecedentesAdd_mouseAdapter(this));
			  jButton_ActPrecedentesAdd.setToolTipText("Nova Linha");
			  jButton_ActPrecedentesAdd.setBounds(new Rectangle(517, 11, 30, 22));
			  jButton_ActPrecedentesIns = new JButton(fmeComum.inserirLinha);
			  jButton_ActPrecedentesIns.setBorder(BorderFactory.createEtchedBorder());
			  jButton_ActPrecedentesIns.addMouseListener(new fme.Frame_ActPrecedentes_jButton_ActPrecedentesIns_mouseAdapter(this));
			  jButton_ActPrecedentesIns.setToolTipText("Inserir Linha");
			  jButton_ActPrecedentesIns.setBounds(new Rectangle(557, 11, 30, 22));
			  jButton_ActPrecedentesDel = new JButton(fmeComum.apagarLinha);
			  jButton_ActPrecedentesDel.setBorder(BorderFactory.createEtchedBorder());
			  jButton_ActPrecedentesDel.addMouseListener(new fme.Frame_ActPrecedentes_jButton_ActPrecedentesDel_mouseAdapter(this));
			  jButton_ActPrecedentesDel.setToolTipText("Apagar Linha");
			  jButton_ActPrecedentesDel.setBounds(new Rectangle(597, 11, 30, 22));
	          jPanel_ActPrecedentes = new JPanel();
	          jPanel_ActPrecedentes.setLayout(null);
	          // Bottom block at y 575 with height 240, ending at 815, just inside the 825 px
	          // height that getSize reports.
	          jPanel_ActPrecedentes.setBounds(new Rectangle(15, 575, fmeApp.width - 60, 240));
	          jPanel_ActPrecedentes.setBorder(fmeComum.blocoBorder);
	          
	          jPanel_ActPrecedentes.add(jLabel_ActPrecedentes, null);
	          jPanel_ActPrecedentes.add(jButton_ActPrecedentesAdd, null);
	          jPanel_ActPrecedentes.add(jButton_ActPrecedentesIns, null);
	          jPanel_ActPrecedentes.add(jButton_ActPrecedentesDel, null);
	          jPanel_ActPrecedentes.add(getJScrollPane_ActPrecedentes(), null);
		}
		return jPanel_ActPrecedentes;
	}
	public JScrollPane getJScrollPane_ActPrecedentes()
	{
        if (jScrollPane_ActPrecedentes == null)
        {
        	jScrollPane_ActPrecedentes = new JScrollPane();
            // The bounds must be set before the table is created, because getJTable_ActPrecedentes
            // reads this scroll pane's width (606) when it builds the table.
            jScrollPane_ActPrecedentes.setBounds(new Rectangle(16, 36, 606, 189));
			jScrollPane_ActPrecedentes.setViewportView(getJTable_ActPrecedentes());
            jScrollPane_ActPrecedentes.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            jScrollPane_ActPrecedentes.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        }
        return jScrollPane_ActPrecedentes;
	}
    public JTable getJTable_ActPrecedentes()
    {
		  if(jTable_ActPrecedentes == null)
		  {
			  // Passes 40 and the enclosing scroll pane's width to the table. If this getter is
			  // called before getJScrollPane_ActPrecedentes has created the scroll pane, the width
			  // read throws a NullPointerException.
			  jTable_ActPrecedentes = new JTable_Tip(40, jScrollPane_ActPrecedentes.getWidth());
			 jTable_ActPrecedentes.setName("Tarefas");
		  }
	      return jTable_ActPrecedentes;
    }
	
	/**
	 * Each handler forwards its click to the matching row operation of CBData_ActPrecedentes,
	 * which must already be assigned.
	 */
	void jButton_ActPrecedentesCopy_mouseClicked(MouseEvent e)
	{
		CBData_ActPrecedentes.on_copy_row();
	}
	void jButton_ActPrecedentesUp_mouseClicked(MouseEvent e)
	{
		CBData_ActPrecedentes.on_up_row();
	}
	void jButton_ActPrecedentesAdd_mouseClicked(MouseEvent e)
	{
		CBData_ActPrecedentes.on_add_row();
	}
	void jButton_ActPrecedentesDel_mouseClicked(MouseEvent e)
	{
		CBData_ActPrecedentes.on_del_row();
	}
	void jButton_ActPrecedentesIns_mouseClicked(MouseEvent e)
	{
		CBData_ActPrecedentes.on_ins_row();
	}
	
	/**
	 * Resolves the page caption from the tag and starts a fresh CHPrint for this frame. It sets
	 * the scale, top margin, header and footers, then starts printing.
	 */
	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales to 5% wider than the description block, so a 600 px block gives a target width of
		// 630.
		print_handler.scaleToWidth((int)(1.05 * jPanel_ActDescricao.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the v value of the promoter's nome field from CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Delegates each page to the handler built by the last print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Resets the description data and runs its after_open step before clearing the
	 * preceding-activities table.
	 */
	public void clear_page()
	{
		CBData_ActDescricao.Clear();
		CBData_ActDescricao.after_open();
		CBData_ActPrecedentes.Clear();
	}

	/**
	 * Groups both validations under the page caption. The description results are added before the
	 * table results, and each validar call receives null.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData_ActDescricao.validar(null));
		grp.add_grp(CBData_ActPrecedentes.validar(null));
		return grp;
	}

}
