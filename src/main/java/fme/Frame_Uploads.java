/*
 * Builds the documents page from three stacked bordered panels: a grid of seven document rows, an
 * observations text area with a count label, and a declaration check box. A y/h cursor places each
 * panel 10 px below the one before, and getSize derives the frame height from where the last panel
 * ends. update_icon chooses each row's status icon from its applicable and uploaded marks, and
 * ticking the applicable box redraws it here. Observation key releases go through registo(), while
 * clear, validate and print act on CBData.Uploads and on a CHPrint built by print_page.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Page "Uploads" (CBRegisto_Uploads): for each of the seven documents its "applicable" and
 * "uploaded" marks, the local and server file names and a status icon; then the observations and
 * the declaration. Frame_Uploads2 shows the same page for CBRegisto_Uploads2.
 */
public class Frame_Uploads extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created by each print_page call and used by print afterwards.
	 */
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Docs = null;
	private JPanel jPanel_Obs = null;
	private JScrollPane jScrollPane_Obs = null;
	private JTextArea jTextArea_Obs = null;
	public JLabel jLabel_Count_Obs = null;
	private JPanel jPanel_Visto = null;
	private JCheckBox jCheckBox_Visto = null;

	// The _Clear boxes are never shown: the record selects one to untick its document's box.
	public JCheckBox jCheckBox_Aplicavel_1 = new JCheckBox(), jCheckBox_Aplicavel_1_Clear = new JCheckBox();
	/**
	 * These boxes and fields are created with the instance, before the constructor calls
	 * initialize, because add_linha only positions and wires the objects it is given.
	 */
	public JCheckBox jCheckBox_Upload_1 = new JCheckBox(), jCheckBox_Upload_1_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_1 = new JTextField(), jTextField_FileSrvUpld_1 = new JTextField();
	public JCheckBox jCheckBox_Aplicavel_2 = new JCheckBox(), jCheckBox_Aplicavel_2_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_2 = new JCheckBox(), jCheckBox_Upload_2_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_2 = new JTextField(), jTextField_FileSrvUpld_2 = new JTextField();
	public JCheckBox jCheckBox_Aplicavel_3 = new JCheckBox(), jCheckBox_Aplicavel_3_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_3 = new JCheckBox(), jCheckBox_Upload_3_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_3 = new JTextField(), jTextField_FileSrvUpld_3 = new JTextField();
	public JCheckBox jCheckBox_Aplicavel_4 = new JCheckBox(), jCheckBox_Aplicavel_4_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_4 = new JCheckBox(), jCheckBox_Upload_4_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_4 = new JTextField(), jTextField_FileSrvUpld_4 = new JTextField();
	public JCheckBox jCheckBox_Aplicavel_5 = new JCheckBox(), jCheckBox_Aplicavel_5_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_5 = new JCheckBox(), jCheckBox_Upload_5_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_5 = new JTextField(), jTextField_FileSrvUpld_5 = new JTextField();
	public JCheckBox jCheckBox_Aplicavel_6 = new JCheckBox(), jCheckBox_Aplicavel_6_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_6 = new JCheckBox(), jCheckBox_Upload_6_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_6 = new JTextField(), jTextField_FileSrvUpld_6 = new JTextField();
	public JCheckBox jCheckBox_Aplicavel_7 = new JCheckBox(), jCheckBox_Aplicavel_7_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_7 = new JCheckBox(), jCheckBox_Upload_7_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_7 = new JTextField(), jTextField_FileSrvUpld_7 = new JTextField();
	/** Status icon of document n at index n. */
	private JLabel[] jLabel_Estado = new JLabel[8];

	// One blank placeholder image per state of a document.
	static final ImageIcon icon_nao_aplicavel = new ImageIcon(Frame_Uploads.class.getResource("upload_nao_aplicavel.png"));
	static final ImageIcon icon_em_falta = new ImageIcon(Frame_Uploads.class.getResource("upload_em_falta.png"));
	static final ImageIcon icon_efetuado = new ImageIcon(Frame_Uploads.class.getResource("upload_efetuado.png"));

	/**
	 * Page key stored by set_params and used to look up captions.
	 */
	String tag = "";
	// Layout cursor: top and height of the last block placed.
	int y = 0, h = 0;

	public Frame_Uploads()
	{
		super();
		initialize();
	}

	/** The record the observations text reports to. */
	CBRegisto registo() { return CBData.Uploads; }

	@Override
	public Dimension getSize()
	{
		// Once all three panels are placed (documents at y 50 h 266, observations at y 326 h 250,
		// declaration at y 586 h 60), this gives 586 + 60 + 10 = 656 px.
		return new Dimension(fmeApp.width-35, y+h+10);
	}

	public void set_params(String _tag, HashMap params)
	{
		// params is ignored.
		tag = _tag;
	}

	private void initialize()
	{
		// The content pane must come first, because building it advances y and h; sizing before it
		// would read y = h = 0 and make the frame 10 px high.
		this.setContentPane(getJContentPane());
		this.setSize(getSize());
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
			jLabel_Titulo = new LabelTitulo("DOCUMENTOS A APRESENTAR");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// Order matters: each block is placed 10 px below the previous one.
			jContentPane.add(getJPanel_Docs(), null);
			jContentPane.add(getJPanel_Obs(), null);
			jContentPane.add(getJPanel_Visto(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Docs()
	{
		if (jPanel_Docs == null)
		{
			jPanel_Docs = new JPanel();
			jPanel_Docs.setLayout(null);
			// The height 266 is 60 for the heading and column titles, plus 28 for each of the
			// seven rows, plus 10 below the last one; y and h are assigned here because this is
			// the first block.
			jPanel_Docs.setBounds(new Rectangle(15, y = 50, fmeApp.width-60, h = 60+7*28+10));
			jPanel_Docs.setBorder(fmeComum.blocoBorder);
			// add_label and add_linha both add to jPanel_Docs, so it must be assigned before these
			// calls.
			add_label("Documentos a apresentar", 12, 10, 400, fmeComum.letra_bold, SwingConstants.LEFT);
			// Column titles are centred over their controls: Aplicável spans 130 to 190 around the
			// box at 150 to 170, Upload spans 200 to 260 around 220 to 240, and Estado spans 720
			// to 770 around the icon at 735 to 755.
			add_label("Aplicável", 130, 35, 60, fmeComum.letra, SwingConstants.CENTER);
			add_label("Upload", 200, 35, 60, fmeComum.letra, SwingConstants.CENTER);
			add_label("Ficheiro", 270, 35, 220, fmeComum.letra, SwingConstants.LEFT);
			add_label("Ficheiro no servidor", 500, 35, 220, fmeComum.letra, SwingConstants.LEFT);
			add_label("Estado", 720, 35, 50, fmeComum.letra, SwingConstants.CENTER);
			// n runs from 1 to 7 and also serves as the index into jLabel_Estado, whose slot 0
			// stays empty.
			add_linha(1, jCheckBox_Aplicavel_1, jCheckBox_Upload_1, jTextField_FileUpld_1, jTextField_FileSrvUpld_1);
			add_linha(2, jCheckBox_Aplicavel_2, jCheckBox_Upload_2, jTextField_FileUpld_2, jTextField_FileSrvUpld_2);
			add_linha(3, jCheckBox_Aplicavel_3, jCheckBox_Upload_3, jTextField_FileUpld_3, jTextField_FileSrvUpld_3);
			add_linha(4, jCheckBox_Aplicavel_4, jCheckBox_Upload_4, jTextField_FileUpld_4, jTextField_FileSrvUpld_4);
			add_linha(5, jCheckBox_Aplicavel_5, jCheckBox_Upload_5, jTextField_FileUpld_5, jTextField_FileSrvUpld_5);
			add_linha(6, jCheckBox_Aplicavel_6, jCheckBox_Upload_6, jTextField_FileUpld_6, jTextField_FileSrvUpld_6);
			add_linha(7, jCheckBox_Aplicavel_7, jCheckBox_Upload_7, jTextField_FileUpld_7, jTextField_FileSrvUpld_7);
		}
		return jPanel_Docs;
	}

	private void add_label(String txt, int x, int yl, int w, java.awt.Font f, int align)
	{
		// Every label made here is 18 high and added to jPanel_Docs, whatever its text.
		JLabel jl = new JLabel(txt);
		jl.setBounds(new Rectangle(x, yl, w, 18));
		jl.setFont(f);
		jl.setHorizontalAlignment(align);
		jPanel_Docs.add(jl, null);
	}

	/** Row of document n, 28 px apart from row 60. */
	private void add_linha(final int n, final JCheckBox apl, final JCheckBox upl, JTextField file, JTextField srv)
	{
		// Example: document 3 sits at y 116 and document 7 at y 228; the 20-high text fields and
		// the icon start 1 px higher so they centre on the 18-high row.
		int yl = 60+(n-1)*28;
		add_label("Documento "+n, 15, yl, 115, fmeComum.letra, SwingConstants.LEFT);
		apl.setBounds(new Rectangle(150, yl, 20, 18));
		upl.setBounds(new Rectangle(220, yl, 20, 18));
		file.setBounds(new Rectangle(270, yl-1, 220, 20));
		file.setFont(fmeComum.letra);
		// The server's name of the file is kept as saved; nobody types it.
		srv.setBounds(new Rectangle(500, yl-1, 220, 20));
		srv.setFont(fmeComum.letra);
		srv.setEditable(false);
		jLabel_Estado[n] = new JLabel();
		jLabel_Estado[n].setBounds(new Rectangle(735, yl-1, 20, 20));
		// Every row starts with the not-applicable icon; the tag is built as "upload_0" plus n,
		// which update_icon parses back to n, for example "upload_03" to 3.
		update_icon("upload_0"+n, "", "");
		// The record redraws the icon when the upload mark changes; a change of applicability is
		// redrawn here from the two boxes.
		apl.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// setSelected called from code fires no ActionEvent, so only user toggles of the
				// applicable box reach this redraw; the upload box is read as it stands at that
				// moment.
				update_icon("upload_0"+n, apl.isSelected() ? "S" : "", upl.isSelected() ? "S" : "");
			}
		});
		jPanel_Docs.add(apl, null);
		jPanel_Docs.add(upl, null);
		jPanel_Docs.add(file, null);
		jPanel_Docs.add(srv, null);
		jPanel_Docs.add(jLabel_Estado[n], null);
	}

	/**
	 * Sets the status icon of the document of tag "upload_NN" from its two marks: not applicable,
	 * applicable and not yet uploaded, or applicable and uploaded.
	 */
	public void update_icon(String tag, String aplicavel, String upload)
	{
		// The digits after the last underscore pick the label, so "upload_05" gives 5; they must
		// form a number from 1 to 7, the only slots that are filled.
		JLabel jl = jLabel_Estado[Integer.parseInt(tag.substring(tag.lastIndexOf('_')+1))];
		// Any value other than exactly "S", null included, counts as not applicable, and the
		// upload mark is then not looked at. Example: ("upload_02", "S", "") gives the
		// missing-upload icon.
		if (!"S".equals(aplicavel))
		{
			jl.setIcon(icon_nao_aplicavel);
			jl.setToolTipText("Documento não aplicável");
		}
		else if ("S".equals(upload))
		{
			jl.setIcon(icon_efetuado);
			jl.setToolTipText("Upload efetuado");
		}
		else
		{
			jl.setIcon(icon_em_falta);
			jl.setToolTipText("Upload em falta");
		}
	}

	private JPanel getJPanel_Obs()
	{
		if (jPanel_Obs == null)
		{
			JLabel jl = new JLabel("Observações");
			jl.setBounds(new Rectangle(12, 10, 400, 18));
			jl.setFont(fmeComum.letra_bold);
			jPanel_Obs = new JPanel();
			jPanel_Obs.setLayout(null);
			// Reads the y and h left by the documents panel: y becomes 50 + 266 + 10 = 326, then h
			// becomes 250.
			jPanel_Obs.setBounds(new Rectangle(15, y += h+10, fmeApp.width-60, h = 250));
			jPanel_Obs.setBorder(fmeComum.blocoBorder);
			jLabel_Count_Obs = new JLabel("");
			// Calling getJScrollPane_Obs here builds the scroll pane and the text area early, and
			// the later add reuses that same instance. The label sits at y 35 - 15 = 20, and its
			// right edge lines up with the scroll pane's at panel width - 15.
			jLabel_Count_Obs.setBounds(new Rectangle(jPanel_Obs.getWidth()-200-15, getJScrollPane_Obs().getY()-15, 200, 20));
			jLabel_Count_Obs.setFont(fmeComum.letra_pequena);
			jLabel_Count_Obs.setForeground(Color.GRAY);
			jLabel_Count_Obs.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_Obs.add(jl, null);
			jPanel_Obs.add(jLabel_Count_Obs, null);
			jPanel_Obs.add(getJScrollPane_Obs(), null);
		}
		return jPanel_Obs;
	}

	private JScrollPane getJScrollPane_Obs()
	{
		if (jScrollPane_Obs == null)
		{
			jScrollPane_Obs = new JScrollPane();
			// The pane is 200 high from y 35, so it ends 15 px above the bottom of the 250-high
			// panel.
			jScrollPane_Obs.setBounds(new Rectangle(15, 35, fmeApp.width-90, 200));
			jScrollPane_Obs.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Obs.setViewportView(getJTextArea_Obs());
		}
		return jScrollPane_Obs;
	}

	public JTextArea getJTextArea_Obs()
	{
		if (jTextArea_Obs == null)
		{
			jTextArea_Obs = new JTextArea();
			jTextArea_Obs.setFont(fmeComum.letra);
			jTextArea_Obs.setLineWrap(true);
			jTextArea_Obs.setWrapStyleWord(true);
			jTextArea_Obs.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Obs.addKeyListener(new KeyListener()
			{
				public void keyTyped(KeyEvent e) {}
				// Only key release reports; typed and pressed events are ignored. Because the
				// update goes through registo(), a subclass that overrides it sends the update to
				// its own record.
				public void keyReleased(KeyEvent e) { registo().on_update("observacoes"); }
				public void keyPressed(KeyEvent e) {}
			});
		}
		return jTextArea_Obs;
	}

	private JPanel getJPanel_Visto()
	{
		if (jPanel_Visto == null)
		{
			jPanel_Visto = new JPanel();
			jPanel_Visto.setLayout(null);
			// y becomes 326 + 250 + 10 = 586 and h becomes 60; this is the last block, so getSize
			// ends 10 px below it.
			jPanel_Visto.setBounds(new Rectangle(15, y += h+10, fmeApp.width-60, h = 60));
			jPanel_Visto.setBorder(fmeComum.blocoBorder);
			jPanel_Visto.add(getJCheckBox_Visto(), null);
		}
		return jPanel_Visto;
	}

	public JCheckBox getJCheckBox_Visto()
	{
		if (jCheckBox_Visto == null)
		{
			jCheckBox_Visto = new JCheckBox();
			// The html text lets the label wrap onto a second line within its 36-px height inside
			// the 60-px panel.
			jCheckBox_Visto.setBounds(new Rectangle(12, 12, fmeApp.width-90, 36));
			jCheckBox_Visto.setText("<html>Tomei conhecimento e declaro que os documentos assinalados como aplicáveis acompanham a candidatura.</html>");
			jCheckBox_Visto.setFont(fmeComum.letra);
		}
		return jCheckBox_Visto;
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// All three panels share the width fmeApp.width - 60, so scaling to the documents panel
		// fits the whole page; with width 1000 that is 1.05 × 940 = 987.
		print_handler.scaleToWidth((int) (1.05*jPanel_Docs.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Valid only after print_page has created print_handler.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// After clearing, the documents that always apply are marked again and the icons and the
		// counter are redrawn.
		CBData.Uploads.Clear();
		CBData.Uploads.update_aplicaveis();
		CBData.Uploads.after_open();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// Validates CBData.Uploads directly rather than through registo(), with a null argument,
		// under the page caption.
		grp.add_grp(CBData.Uploads.validar(null));
		return grp;
	}
}
