/*
 * Builds a fixed-layout Swing internal frame with six bordered blocks, stacked top to bottom:
 * project description with the two Simplex questions and their tables, responsible person,
 * investment and dates, a training yes/no question, and two row tables of other operations. Each
 * getter creates its widget once, on first call, and returns the same instance afterwards. The
 * block getters share the fields y and h as a running layout cursor, so the order in which
 * getJContentPane calls them fixes each block's vertical position. set_params can hide the
 * training block and pull the blocks below it up. Clicks, selections and page actions (clear,
 * validate, print) are forwarded to the CBData data objects or to a CHPrint handler.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Internal frame that also takes the page role defined by Pagina_Base, which supplies the
 * clear_page and validar_pg entry points overridden below.
 */
public class Frame_Proj_1  extends JInternalFrame implements Pagina_Base{

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JLabel jLabel_Acronimo = null;
	private JTextField jTextField_Acronimo = null;
	private JLabel jLabel_RegimeOperacao = null;
	private SteppedComboBox jComboBox_RegimeOperacao = null;
	
	private JLabel jLabel_Subprojecto = null;
	private JScrollPane jScrollPane_Subprojecto = null;
	private JTable_Tip jTable_Subprojecto = null;
	
	private JLabel jLabel_Simplex = null;
	private JCheckBox jCheckBox_SimplexSim = null;
	private JCheckBox jCheckBox_SimplexNao = null;
	/**
	 * Third, hidden member of the Simplex 2016 button group. It is never added to a panel in this
	 * class. Selecting it deselects Sim and Não, because a ButtonGroup lets only one of its
	 * buttons be selected, so it serves as a public way to show neither answer.
	 */
	public JCheckBox jCheckBox_SimplexClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Simplex = null;
	private JLabel jLabel_MedidasSimplex = null;
	private JScrollPane jScrollPane_MedidasSimplex = null;
	private JTable_Tip jTable_MedidasSimplex = null;
	private JButton jButton_MedidasSimplexAdd = null;
	private JButton jButton_MedidasSimplexIns = null;
	private JButton jButton_MedidasSimplexDel = null;
	
	private JLabel jLabel_Simplex2017 = null;
	private JCheckBox jCheckBox_Simplex2017Sim = null;
	private JCheckBox jCheckBox_Simplex2017Nao = null;
	/**
	 * Hidden third member of the Simplex 2017 group, used the same way as jCheckBox_SimplexClear
	 * to clear both visible answers.
	 */
	public JCheckBox jCheckBox_Simplex2017Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Simplex2017 = null;
	private JLabel jLabel_MedidasSimplex2017 = null;
	private JScrollPane jScrollPane_MedidasSimplex2017 = null;
	private JTable_Tip jTable_MedidasSimplex2017 = null;
	private JButton jButton_MedidasSimplex2017Add = null;
	private JButton jButton_MedidasSimplex2017Ins = null;
	private JButton jButton_MedidasSimplex2017Del = null;
	
	private JPanel jPanel_Responsavel = null;
	private JLabel jLabel_Responsavel = null;
	
	private JLabel jLabel_Nome = null;
	private JTextField jTextField_Nome = null;
	private JLabel jLabel_Funcao = null;
	private JTextField jTextField_Funcao = null;
	private JLabel jLabel_Telemovel = null;
	private JTextField jTextField_Telemovel = null;
	private JLabel jLabel_Email = null;
	private JTextField jTextField_Email = null;
	
	private JPanel jPanel_Projecto = null;
	private JLabel jLabel_Projecto = null;
	private JLabel jLabel_Designacao = null;
	private JTextField jTextField_Designacao = null;
	private JTable_Tip jTable_Tipologia = null;
	
	private JPanel jPanel_Calendar = null;
	private JLabel jLabel_Calendar = null;
	
	private JLabel jLabel_Inicio = null;
	private JLabel jLabel_Fim = null;
	private JLabel jLabel_Meses = null;
	private JFormattedTextField jTextField_Inicio = null;
	private JFormattedTextField jTextField_Fim = null;
	private JFormattedTextField jTextField_Meses = null;

	private JPanel jPanel_Formacao = null;
	private JLabel jLabel_Formacao = null;
	private JLabel jLabel_Formacao1 = null;
	private JCheckBox jCheckBox_Sim = null;
	private JCheckBox jCheckBox_Nao = null;
	/**
	 * Hidden third member of the training group. Selecting it leaves both Sim and Não unselected.
	 */
	public JCheckBox jCheckBox_FormacaoClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Formacao = null;
	
	private JPanel jPanel_OperacoesSAMA = null;
	private JLabel jLabel_OperacoesSAMA = null;
	private JScrollPane jScrollPane_OperacoesSAMA = null;
	private JTable_Tip jTable_OperacoesSAMA = null;
	private JButton jButton_OperacoesSAMAAdd = null;
	private JButton jButton_OperacoesSAMAIns = null;
	private JButton jButton_OperacoesSAMADel = null;
	
	private JPanel jPanel_OperacoesQREN = null;
	private JLabel jLabel_OperacoesQREN = null;
	private JScrollPane jScrollPane_OperacoesQREN = null;
	private JTable_Tip jTable_OperacoesQREN = null;
	private JButton jButton_OperacoesQRENAdd = null;
	private JButton jButton_OperacoesQRENIns = null;
	private JButton jButton_OperacoesQRENDel = null;

	/**
	 * Page key passed to set_params. print_page and validar_pg use it to look up this page's
	 * caption in fmeApp.Paginas.
	 */
	String tag = "";
	private JLabel jLabel_InvTotal = null;
	private JFormattedTextField jTextField_InvTotal = null;
	private JLabel jLabel_InvGeral = null;
	private JFormattedTextField jTextField_InvPessoal = null;
	private JLabel jLabel_InvFSE = null;
	private JFormattedTextField jTextField_InvFSE = null;
	private JLabel jLabel_InvPessoal = null;
	private JFormattedTextField jTextField_InvGeral = null;

	/**
	 * Parameter map stored by set_params. validar_pg reads its "Formacao" entry again, so
	 * set_params must run before validation.
	 */
	HashMap hs;
	/**
	 * Created anew by each print_page call and then used by print, which therefore depends on
	 * print_page having run first.
	 */
	CHPrint print_handler;

	public Frame_Proj_1() {		
		initialize();		
	}
	
	/**
	 * Layout cursor shared by the block getters. y is the top of the last block placed and h is
	 * its height. Each later block sits at y += h + 10, so the blocks are separated by 10-pixel
	 * gaps.
	 */
	int h = 0;
	int y = 0;
	/**
	 * Reports a fixed width of 660 and a height that ends 10 pixels below the last block. With
	 * every block shown, y ends at 1104 and h at 185, giving 660 x 1299. When set_params hides the
	 * training block, h drops to 110 and the height becomes 1224.
	 */
	public Dimension getSize()
	{
		return new Dimension(660,y+h+10);
	}

	/**
	 * Moves a component up by n pixels and keeps its x position, width and height. A negative n
	 * would move it down.
	 */
	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}
	/**
	 * Stores the page key and parameters. When "Formacao" maps to the string "0", it hides the
	 * training block and closes its gap. A missing entry, or any other value, leaves the layout
	 * unchanged.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
		hs = params;
		
		if (params.get("Formacao")!=null)
			if (params.get("Formacao").equals("0"))
			{
				// Hiding the block alone would leave an empty band. The steps that follow move
				// both operations blocks up by the block's height plus the 10-pixel gap, which is
				// 65 + 10 = 75.
				getJPanel_Formacao().setVisible(false);
				up_component(getJPanel_OperacoesSAMA(), getJPanel_Formacao().getHeight()+10);
				up_component(getJPanel_OperacoesQREN(), getJPanel_Formacao().getHeight()+10);
				// Reducing h by 75 shrinks y + h by the same amount, so getSize reports a height
				// 75 pixels shorter. Nothing records that the shift has already been applied, so
				// each call with "0" moves the blocks up by another 75.
				h-= getJPanel_Formacao().getHeight()+10;
				// The frame's own bounds are shortened by the same 75 pixels so they match the new
				// getSize height.
				Rectangle r = getBounds();
				r.height -= getJPanel_Formacao().getHeight()+10;
				setBounds(r);
			}
	}
	/**
	 * Sets the preferred size to d, then revalidates and repaints so an enclosing container lays
	 * the frame out again at that size.
	 */
	public void redimensionar(Dimension d)
	{
			setPreferredSize(d);
			revalidate();
			repaint();
			
	}
	/**
	 * Sets up the frame itself. The content pane getter builds every block and advances y and h as
	 * a side effect.
	 */
	private void initialize()
	{
		// y and h are still 0 when this runs, so the frame starts 690 wide and 10 high. The
		// laid-out height only shows up later, through getSize.
		setSize(690, y+h+10);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		// A null layout means every child keeps the exact bounds its getter gives it. Positions
		// never adapt to the frame's size.
		getContentPane().setLayout (null);
		setDebugGraphicsOptions(0);

		// Removes any upper limit on the frame's size.
		setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}
	/**
	 * Builds the content pane once. The title labels are created here, and then every block getter
	 * is called.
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
			
			// The order of these calls sets the vertical order. getJPanel_Projecto starts the
			// cursor at y = 50, and each later getter places its block 10 pixels below the one
			// before. Swapping two calls swaps their positions.
			jContentPane.add(getJPanel_Projecto(), null);
			jContentPane.add(getJPanel_Responsavel(), null);
			jContentPane.add(getJPanel_Calendar(), null);
			jContentPane.add(getJPanel_Formacao(), null);
			jContentPane.add(getJPanel_OperacoesSAMA(), null);
			jContentPane.add(getJPanel_OperacoesQREN(), null);
			
		}
		return jContentPane;
	}
	/**
	 * Builds the description block: designation, acronym, regime combo, subproject table, and two
	 * repeated groups. Each group has a yes/no question, a measures table and add, insert and
	 * delete row buttons. The 2017 group sits 140 pixels below the 2016 group, at rows 374 and 399
	 * instead of 234 and 259.
	 */
	public JPanel getJPanel_Projecto()
	{
		if (jPanel_Projecto == null)
		{
			jLabel_Simplex = new JLabel();
			jLabel_Simplex.setBounds(new Rectangle(21, 234, 250, 18));
			jLabel_Simplex.setText("O projeto está inserido nas medidas Simplex 2016?");
			jLabel_Simplex.setFont(fmeComum.letra);
			
			jLabel_MedidasSimplex = new JLabel();
			jLabel_MedidasSimplex.setBounds(new Rectangle(21, 259, 370, 18));
			jLabel_MedidasSimplex.setText("Em caso afirmativo, indique a(s) medida(s) Simplex 2016 em que se insere:");
			jLabel_MedidasSimplex.setFont(fmeComum.letra);
			
			jButton_MedidasSimplexAdd = new JButton(fmeComum.novaLinha);
			// The three row buttons are each 30 wide and placed at fmeApp.width minus 185, 145 and
			// 105. That leaves them 40 pixels apart, with the delete button rightmost. The same
			// offsets are used in every block that has row buttons.
			jButton_MedidasSimplexAdd.setBounds(new Rectangle(fmeApp.width-90-15-80, 234, 30, 22));
			jButton_MedidasSimplexAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_MedidasSimplexAdd.setToolTipText("Nova Linha");
			jButton_MedidasSimplexAdd.addMouseListener(new Frame_Proj_1_jButton_MedidasSimplexAdd_mouseAdapter(this));
			
			jButton_MedidasSimplexIns = new JButton(fmeComum.inserirLinha);
			jButton_MedidasSimplexIns.setBounds(new Rectangle(fmeApp.width-90-15-40, 234, 30, 22));
			jButton_MedidasSimplexIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_MedidasSimplexIns.setToolTipText("Inserir Linha");
			jButton_MedidasSimplexIns.addMouseListener(new Frame_Proj_1_jButton_MedidasSimplexIns_mouseAdapter(this));
			
			jButton_MedidasSimplexDel = new JButton(fmeComum.apagarLinha);
			jButton_MedidasSimplexDel.setBounds(new Rectangle(fmeApp.width-90-15-0, 234, 30, 22));
			jButton_MedidasSimplexDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_MedidasSimplexDel.setToolTipText("Apagar Linha");
			jButton_MedidasSimplexDel.addMouseListener(new Frame_Proj_1_jButton_MedidasSimplexDel_mouseAdapter(this));
			
			
			jLabel_Simplex2017 = new JLabel();
			jLabel_Simplex2017.setBounds(new Rectangle(21, 374, 250, 18));
			jLabel_Simplex2017.setText("O projeto está inserido nas medidas Simplex 2017?");
			jLabel_Simplex2017.setFont(fmeComum.letra);
			
			jLabel_MedidasSimplex2017 = new JLabel();
			jLabel_MedidasSimplex2017.setBounds(new Rectangle(21, 399, 370, 18));
			jLabel_MedidasSimplex2017.setText("Em caso afirmativo, indique a(s) medida(s) Simplex 2017 em que se insere:");
			jLabel_MedidasSimplex2017.setFont(fmeComum.letra);
			
			jButton_MedidasSimplex2017Add = new JButton(fmeComum.novaLinha);
			jButton_MedidasSimplex2017Add.setBounds(new Rectangle(fmeApp.width-90-15-80, 374, 30, 22));
			jButton_MedidasSimplex2017Add.setBorder(BorderFactory.createEtchedBorder());
			jButton_MedidasSimplex2017Add.setToolTipText("Nova Linha");
			jButton_MedidasSimplex2017Add.addMouseListener(new Frame_Proj_1_jButton_MedidasSimplex2017Add_mouseAdapter(this));
			
			jButton_MedidasSimplex2017Ins = new JButton(fmeComum.inserirLinha);
			jButton_MedidasSimplex2017Ins.setBounds(new Rectangle(fmeApp.width-90-15-40, 374, 30, 22));
			jButton_MedidasSimplex2017Ins.setBorder(BorderFactory.createEtchedBorder());
			jButton_MedidasSimplex2017Ins.setToolTipText("Inserir Linha");
			jButton_MedidasSimplex2017Ins.addMouseListener(new Frame_Proj_1_jButton_MedidasSimplex2017Ins_mouseAdapter(this));
			
			jButton_MedidasSimplex2017Del = new JButton(fmeComum.apagarLinha);
			jButton_MedidasSimplex2017Del.setBounds(new Rectangle(fmeApp.width-90-15-0, 374, 30, 22));
			jButton_MedidasSimplex2017Del.setBorder(BorderFactory.createEtchedBorder());
			jButton_MedidasSimplex2017Del.setToolTipText("Apagar Linha");
			jButton_MedidasSimplex2017Del.addMouseListener(new Frame_Proj_1_jButton_MedidasSimplex2017Del_mouseAdapter(this));
			
			
			jLabel_Subprojecto = new JLabel();
			jLabel_Subprojecto.setBounds(new Rectangle(21, 119, 126, 18));
			jLabel_Subprojecto.setText("Subprojeto(s)");
			jLabel_Subprojecto.setFont(fmeComum.letra);
			
			jLabel_RegimeOperacao = new JLabel();
			jLabel_RegimeOperacao.setBounds(new Rectangle(21, 92, 126, 18));
			jLabel_RegimeOperacao.setText("Regime/Operação");
			jLabel_RegimeOperacao.setFont(fmeComum.letra);
			
			jLabel_Acronimo = new JLabel();
			jLabel_Acronimo.setBounds(new Rectangle(21, 38, 126, 18));
			jLabel_Acronimo.setText("Acrónimo");
			jLabel_Acronimo.setFont(fmeComum.letra);
			
			jLabel_Designacao = new JLabel();
			jLabel_Designacao.setBounds(new Rectangle(21, 65, 126, 18));
			jLabel_Designacao.setText("Designação");
			jLabel_Designacao.setFont(fmeComum.letra);
			
			
			jLabel_Projecto = new JLabel();
			jLabel_Projecto.setText("Descrição e Regime/Operação");
			jLabel_Projecto.setBounds(new Rectangle(12, 10, 301, 18));
			jLabel_Projecto.setFont(fmeComum.letra_bold);
			
			jPanel_Projecto = new JPanel();
			jPanel_Projecto.setLayout(null);
			// The assignments inside this call start the layout cursor. This block sits at y = 50
			// and is 504 high, so the next block starts at 50 + 504 + 10 = 564.
			jPanel_Projecto.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=504));
			jPanel_Projecto.setBorder(fmeComum.blocoBorder);
			jPanel_Projecto.add(jLabel_Projecto);
			
			jPanel_Projecto.add(jLabel_Designacao);
			jPanel_Projecto.add(getJTextField_Designacao());
			jPanel_Projecto.add(jLabel_Acronimo, null);
			jPanel_Projecto.add(jLabel_RegimeOperacao, null);
			jPanel_Projecto.add(jLabel_Subprojecto, null);
			jPanel_Projecto.add(getJTextField_Acronimo(), null);
			jPanel_Projecto.add(getJComboBox_RegimeOperacao(), null);
			jPanel_Projecto.add(getJScrollPane_Subprojecto(), null);
			
			jPanel_Projecto.add(jLabel_Simplex, null);
			jPanel_Projecto.add(getJCheckBox_SimplexSim(), null);
			jPanel_Projecto.add(getJCheckBox_SimplexNao(), null);
			// The group is built from the check-box fields directly. It must run after
			// getJCheckBox_SimplexSim and getJCheckBox_SimplexNao have created them, as the two
			// add calls above ensure.
			getJButtonGroup_Simplex();
			jPanel_Projecto.add(jLabel_MedidasSimplex, null);
			jPanel_Projecto.add(jButton_MedidasSimplexAdd, null);
			jPanel_Projecto.add(jButton_MedidasSimplexDel, null);
			jPanel_Projecto.add(jButton_MedidasSimplexIns, null);
			jPanel_Projecto.add(getJScrollPane_MedidasSimplex(), null);
			
			jPanel_Projecto.add(jLabel_Simplex2017, null);
			jPanel_Projecto.add(getJCheckBox_Simplex2017Sim(), null);
			jPanel_Projecto.add(getJCheckBox_Simplex2017Nao(), null);
			// Same ordering rule as the 2016 group: the 2017 check boxes are created by the add
			// calls just above, before they are grouped.
			getJButtonGroup_Simplex2017();
			jPanel_Projecto.add(jLabel_MedidasSimplex2017, null);
			jPanel_Projecto.add(jButton_MedidasSimplex2017Add, null);
			jPanel_Projecto.add(jButton_MedidasSimplex2017Del, null);
			jPanel_Projecto.add(jButton_MedidasSimplex2017Ins, null);
			jPanel_Projecto.add(getJScrollPane_MedidasSimplex2017(), null);

			
		}
		return jPanel_Projecto;
	}
	
	/**
	 * Lazily builds a single-selection table with 18-pixel rows and no column auto-resize. No
	 * panel in this class adds it.
	 */
	public JTable_Tip getJTable_Tipologia()
	{
		if (jTable_Tipologia == null)
		{
			jTable_Tipologia = new JTable_Tip(0);
			jTable_Tipologia.setRowHeight(18);
			jTable_Tipologia.setFont(fmeComum.letra);
			jTable_Tipologia.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Tipologia.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Tipologia;
	}

	/**
	 * With both scroll bar policies set to NEVER, only what fits in the 657 x 92 viewport is
	 * shown, and there is no scroll bar to reach rows beyond it.
	 */
	public JScrollPane getJScrollPane_Subprojecto()
	{
		if (jScrollPane_Subprojecto == null)
		{
			jScrollPane_Subprojecto = new JScrollPane();
			jScrollPane_Subprojecto.setBounds(new Rectangle(120, 119, 657, 92));
			jScrollPane_Subprojecto.setViewportView(getJTable_Subprojecto());
			jScrollPane_Subprojecto.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Subprojecto.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		}
		return jScrollPane_Subprojecto;
	}

	/**
	 * Subproject table. The component name "Subproj_Tabela" is set on it, and only one row can be
	 * selected at a time.
	 */
	public JTable getJTable_Subprojecto()
	{
		if (jTable_Subprojecto == null)
		{
			jTable_Subprojecto = new JTable_Tip(-1);
			jTable_Subprojecto.setFont(fmeComum.letra);
			jTable_Subprojecto.setRowHeight(18);
			jTable_Subprojecto.setName("Subproj_Tabela");
			jTable_Subprojecto.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Subprojecto.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Subprojecto;
	}
	/**
	 * Sim answer for Simplex 2016. Any action on it asks the "simplex" field of
	 * CBData.DadosProjecto to validate online.
	 */
	public JCheckBox getJCheckBox_SimplexSim()
	{
		if (jCheckBox_SimplexSim == null)
		{
			jCheckBox_SimplexSim = new JCheckBox();
			jCheckBox_SimplexSim.setBounds(new Rectangle(280, 234, 50, 18));
			jCheckBox_SimplexSim.setText("Sim");
			jCheckBox_SimplexSim.setFont(fmeComum.letra);
			jCheckBox_SimplexSim.addActionListener(new java.awt.event.ActionListener()
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// An exception from the lookup or from validation is swallowed, so the click
					// never fails visibly.
					try {
						CBData.DadosProjecto.getByName("simplex").vldOnline();
					} catch (Exception e1) {}
				}});
		}
		return jCheckBox_SimplexSim;
	}
	/**
	 * Não answer for Simplex 2016. It triggers the same online validation of "simplex" as the Sim
	 * box.
	 */
	public JCheckBox getJCheckBox_SimplexNao()
	{
		if (jCheckBox_SimplexNao == null)
		{
			jCheckBox_SimplexNao = new JCheckBox();
			jCheckBox_SimplexNao.setBounds(new Rectangle(330, 234, 50, 18));
			jCheckBox_SimplexNao.setText("Não");
			jCheckBox_SimplexNao.setFont(fmeComum.letra);
			jCheckBox_SimplexNao.addActionListener(new java.awt.event.ActionListener()
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					try {
						CBData.DadosProjecto.getByName("simplex").vldOnline();
					} catch (Exception e1) {}
				}});
			
		}
		return jCheckBox_SimplexNao;
	}

	/**
	 * Groups Sim, Não and the hidden clear box, so at most one of the three is selected at any
	 * time.
	 */
	private ButtonGroup getJButtonGroup_Simplex() 
	{
		if (jButtonGroup_Simplex == null)
		{
			jButtonGroup_Simplex = new ButtonGroup();
			jButtonGroup_Simplex.add(jCheckBox_SimplexSim);
			jButtonGroup_Simplex.add(jCheckBox_SimplexNao);
			jButtonGroup_Simplex.add(jCheckBox_SimplexClear);
		}
		return jButtonGroup_Simplex;
	}
	/**
	 * Measures table area for 2016, at 387 x 92. The vertical scroll bar is always shown and the
	 * horizontal one never is, so columns must fit the width.
	 */
	public JScrollPane getJScrollPane_MedidasSimplex()
	{
		if (jScrollPane_MedidasSimplex == null)
		{
			jScrollPane_MedidasSimplex = new JScrollPane();
			jScrollPane_MedidasSimplex.setBounds(new Rectangle(390, 259, 387, 92));
			jScrollPane_MedidasSimplex.setViewportView(getJTable_MedidasSimplex());
			jScrollPane_MedidasSimplex.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_MedidasSimplex.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_MedidasSimplex;
	}

	/**
	 * Single-selection measures table for 2016, named "MedidasSimplex_Tabela", with 18-pixel rows.
	 */
	public JTable getJTable_MedidasSimplex()
	{
		if (jTable_MedidasSimplex == null)
		{
			jTable_MedidasSimplex = new JTable_Tip(-1);
			jTable_MedidasSimplex.setFont(fmeComum.letra);
			jTable_MedidasSimplex.setRowHeight(18);
			jTable_MedidasSimplex.setName("MedidasSimplex_Tabela");
			jTable_MedidasSimplex.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_MedidasSimplex.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_MedidasSimplex;
	}
	
	
	/**
	 * Sim answer for Simplex 2017. It validates the "simplex2017" field online and ignores any
	 * exception.
	 */
	public JCheckBox getJCheckBox_Simplex2017Sim()
	{
		if (jCheckBox_Simplex2017Sim == null)
		{
			jCheckBox_Simplex2017Sim = new JCheckBox();
			jCheckBox_Simplex2017Sim.setBounds(new Rectangle(280, 374, 50, 18));
			jCheckBox_Simplex2017Sim.setText("Sim");
			jCheckBox_Simplex2017Sim.setFont(fmeComum.letra);
			jCheckBox_Simplex2017Sim.addActionListener(new java.awt.event.ActionListener()
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					try {
						CBData.DadosProjecto.getByName("simplex2017").vldOnline();
					} catch (Exception e1) {}
				}});
		}
		return jCheckBox_Simplex2017Sim;
	}
	/**
	 * Não answer for Simplex 2017. It triggers the same "simplex2017" online validation.
	 */
	public JCheckBox getJCheckBox_Simplex2017Nao()
	{
		if (jCheckBox_Simplex2017Nao == null)
		{
			jCheckBox_Simplex2017Nao = new JCheckBox();
			jCheckBox_Simplex2017Nao.setBounds(new Rectangle(330, 374, 50, 18));
			jCheckBox_Simplex2017Nao.setText("Não");
			jCheckBox_Simplex2017Nao.setFont(fmeComum.letra);
			jCheckBox_Simplex2017Nao.addActionListener(new java.awt.event.ActionListener()
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					try {
						CBData.DadosProjecto.getByName("simplex2017").vldOnline();
					} catch (Exception e1) {}
				}});
		}
		return jCheckBox_Simplex2017Nao;
	}

	/**
	 * Groups the 2017 Sim, Não and clear boxes, so at most one of them is selected.
	 */
	private ButtonGroup getJButtonGroup_Simplex2017() 
	{
		if (jButtonGroup_Simplex2017 == null)
		{
			jButtonGroup_Simplex2017 = new ButtonGroup();
			jButtonGroup_Simplex2017.add(jCheckBox_Simplex2017Sim);
			jButtonGroup_Simplex2017.add(jCheckBox_Simplex2017Nao);
			jButtonGroup_Simplex2017.add(jCheckBox_Simplex2017Clear);
		}
		return jButtonGroup_Simplex2017;
	}
	/**
	 * Measures table area for 2017. It has the same size and scroll policy as the 2016 one, placed
	 * 140 pixels lower.
	 */
	public JScrollPane getJScrollPane_MedidasSimplex2017()
	{
		if (jScrollPane_MedidasSimplex2017 == null)
		{
			jScrollPane_MedidasSimplex2017 = new JScrollPane();
			jScrollPane_MedidasSimplex2017.setBounds(new Rectangle(390, 399, 387, 92));
			jScrollPane_MedidasSimplex2017.setViewportView(getJTable_MedidasSimplex2017());
			jScrollPane_MedidasSimplex2017.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_MedidasSimplex2017.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_MedidasSimplex2017;
	}

	/**
	 * Single-selection measures table for 2017, named "MedidasSimplex2017_Tabela".
	 */
	public JTable getJTable_MedidasSimplex2017()
	{
		if (jTable_MedidasSimplex2017 == null)
		{
			jTable_MedidasSimplex2017 = new JTable_Tip(-1);
			jTable_MedidasSimplex2017.setFont(fmeComum.letra);
			jTable_MedidasSimplex2017.setRowHeight(18);
			jTable_MedidasSimplex2017.setName("MedidasSimplex2017_Tabela");
			jTable_MedidasSimplex2017.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_MedidasSimplex2017.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
		}
		return jTable_MedidasSimplex2017;
	}
	
	/**
	 * Designation field, on the same row (y 65) as its label inside the description block.
	 */
	public JTextField getJTextField_Designacao()
	{
		if (jTextField_Designacao == null)
		{
			jTextField_Designacao = new JTextField();
			jTextField_Designacao.setBounds(new Rectangle(120, 65, 656, 18));
		}
		return jTextField_Designacao;
	}

	/**
	 * Builds the responsible-person block: name and role on the left, phone and e-mail on the
	 * right. Each label sits on the same row as its field.
	 */
	private JPanel getJPanel_Responsavel()
	{
		if (jPanel_Responsavel == null)
		{
			jLabel_Nome = new JLabel();
			jLabel_Nome.setBounds(new Rectangle(29, 38, 98, 18));
			jLabel_Nome.setText("Nome");
			jLabel_Nome.setFont(fmeComum.letra);
			
			jLabel_Funcao = new JLabel();
			jLabel_Funcao.setBounds(new Rectangle(28, 65, 98, 18));
			jLabel_Funcao.setText("Função na entidade");
			jLabel_Funcao.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Funcao.setFont(fmeComum.letra);
			
			jLabel_Telemovel = new JLabel();
			jLabel_Telemovel.setBounds(new Rectangle(393, 38, 59, 18));
			jLabel_Telemovel.setText("Telefone");
			jLabel_Telemovel.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_Telemovel.setFont(fmeComum.letra);
			
			jLabel_Email = new JLabel();
			jLabel_Email.setBounds(new Rectangle(393, 65, 59, 18));
			jLabel_Email.setText("E-Mail");
			jLabel_Email.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_Email.setFont(fmeComum.letra);
			
			jLabel_Responsavel = new JLabel();
			jLabel_Responsavel.setText("Responsável pela Operação");
			jLabel_Responsavel.setBounds(new Rectangle(12, 10, 301, 18));
			jLabel_Responsavel.setFont(fmeComum.letra_bold);
			
			jPanel_Responsavel = new JPanel();
			jPanel_Responsavel.setLayout(null);
			// Second block. y becomes 50 + 504 + 10 = 564 and h becomes 100, so the next block
			// starts at 674.
			jPanel_Responsavel.setBounds(new Rectangle(15, y += h + 10, fmeApp.width-60, h=100));
			jPanel_Responsavel.setBorder(fmeComum.blocoBorder);
			
			jPanel_Responsavel.add(jLabel_Responsavel);
			jPanel_Responsavel.add(jLabel_Nome);
			jPanel_Responsavel.add(getJTextField_Nome());
			
			jPanel_Responsavel.add(jLabel_Funcao);
			jPanel_Responsavel.add(getJTextField_Funcao());
			
			jPanel_Responsavel.add(jLabel_Telemovel);
			jPanel_Responsavel.add(getJTextField_Telemovel());
			
			jPanel_Responsavel.add(jLabel_Email);
			jPanel_Responsavel.add(getJTextField_Email());
			
			
		}
		return jPanel_Responsavel;
	}

	public JTextField getJTextField_Nome()
	{
		if (jTextField_Nome == null)
		{
			jTextField_Nome = new JTextField();
			jTextField_Nome.setBounds(new Rectangle(128, 38, 235, 18));
		}
		return jTextField_Nome;
	}

	public JTextField getJTextField_Funcao()
	{
		if (jTextField_Funcao == null)
		{
			jTextField_Funcao = new JTextField();
			jTextField_Funcao.setBounds(new Rectangle(128, 65, 235, 18));
		}
		return jTextField_Funcao;
	}

	public JTextField getJTextField_Telemovel()
	{
		if (jTextField_Telemovel == null)
		{
			jTextField_Telemovel = new JTextField();
			jTextField_Telemovel.setBounds(new Rectangle(460, 38, 165, 18));
		}
		return jTextField_Telemovel;
	}

	public JTextField getJTextField_Email()
	{
		if (jTextField_Email == null)
		{
			jTextField_Email = new JTextField();
			jTextField_Email.setBounds(new Rectangle(460, 65, 165, 18));
		}
		return jTextField_Email;
	}

	/**
	 * Builds the investment and dates block. Four read-only amount fields on the left are paired
	 * by row with their labels (37, 63, 89, 114). The start date, month count and end date are on
	 * the right, at rows 37, 63 and 89.
	 */
	public JPanel getJPanel_Calendar()
	{
		if (jPanel_Calendar == null)
		{
			
			jLabel_InvPessoal = new JLabel();
			jLabel_InvPessoal.setBounds(new Rectangle(30, 63, 129, 19));
			jLabel_InvPessoal.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_InvPessoal.setText("Custos com Pessoal");
			jLabel_InvPessoal.setFont(fmeComum.letra);
			
			jLabel_InvGeral = new JLabel();
			jLabel_InvGeral.setBounds(new Rectangle(30, 37, 136, 21));
			jLabel_InvGeral.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_InvGeral.setText("Investimento");
			jLabel_InvGeral.setFont(fmeComum.letra);
			
			jLabel_InvFSE = new JLabel();
			jLabel_InvFSE.setBounds(new Rectangle(30, 89, 136, 21));
			jLabel_InvFSE.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_InvFSE.setText("Custos com Formação");
			jLabel_InvFSE.setFont(fmeComum.letra);
			
			jLabel_InvTotal = new JLabel();
			jLabel_InvTotal.setBounds(new Rectangle(30, 114, 101, 22));
			jLabel_InvTotal.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_InvTotal.setText("Investimento Total");
			jLabel_InvTotal.setFont(fmeComum.letra);
			
			jLabel_Meses = new JLabel();
			jLabel_Meses.setBounds(new Rectangle(400, 63, 66, 18));
			jLabel_Meses.setText("Nº meses");
			jLabel_Meses.setFont(fmeComum.letra);
			jLabel_Meses.setHorizontalAlignment(SwingConstants.LEFT);
			
			jLabel_Inicio = new JLabel();
			jLabel_Inicio.setBounds(new Rectangle(400, 37, 74, 18));
			jLabel_Inicio.setText("Data de Início");
			jLabel_Inicio.setFont(fmeComum.letra);
			jLabel_Inicio.setHorizontalAlignment(SwingConstants.LEFT);
			
			jLabel_Fim = new JLabel();
			jLabel_Fim.setBounds(new Rectangle(400, 89, 65, 18));
			jLabel_Fim.setText("Data de Fim");
			jLabel_Fim.setFont(fmeComum.letra);
			jLabel_Fim.setHorizontalAlignment(SwingConstants.LEFT);
			
			jLabel_Calendar = new JLabel();
			jLabel_Calendar.setText("Investimento e Calendarização");
			jLabel_Calendar.setBounds(new Rectangle(12, 10, 238, 18));
			jLabel_Calendar.setFont(fmeComum.letra_bold);
			
			// Third block, at y = 564 + 100 + 10 = 674 with h = 150, so the next block starts at
			// 834.
			jPanel_Calendar = new JPanel();
			jPanel_Calendar.setLayout(null);
			jPanel_Calendar.setBounds(new Rectangle(15, y += h + 10, fmeApp.width-60, h=150));
			jPanel_Calendar.setBorder(fmeComum.blocoBorder);
			
			jPanel_Calendar.add(jLabel_Calendar);
			
			jPanel_Calendar.add(jLabel_Inicio);
			jPanel_Calendar.add(jLabel_Fim);
			
			jPanel_Calendar.add(getJTextField_Inicio());
			jPanel_Calendar.add(getJTextField_Fim());
			
			jPanel_Calendar.add(getJTextField_Meses(), null);
			jPanel_Calendar.add(jLabel_Meses, null);
			
			
			jPanel_Calendar.add(jLabel_InvTotal, null);
			jPanel_Calendar.add(getJTextField_InvTotal(), null);
			jPanel_Calendar.add(jLabel_InvGeral, null);
			jPanel_Calendar.add(getJTextField_InvPessoal(), null);
			jPanel_Calendar.add(jLabel_InvFSE, null);
			jPanel_Calendar.add(getJTextField_InvFSE(), null);
			jPanel_Calendar.add(jLabel_InvPessoal, null);
			jPanel_Calendar.add(getJTextField_InvGeral(), null);
		}
		return jPanel_Calendar;
	}

	
	/**
	 * Start-date field. Its action event, fired when Enter is pressed in it, validates the
	 * "dt_inicio" field online, and any exception is swallowed.
	 */
	public JFormattedTextField getJTextField_Inicio()
	{
		if (jTextField_Inicio == null)
		{
			jTextField_Inicio = new JFormattedTextField();
			jTextField_Inicio.setBounds(new Rectangle(482, 37, 81, 18));
			jTextField_Inicio.addActionListener(new java.awt.event.ActionListener()
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					try {
						CBData.DadosProjecto.getByName("dt_inicio").vldOnline();
					} catch (Exception e1) {}
				}});
		}	
		return jTextField_Inicio;
	}

	/**
	 * End-date field. Unlike the start date, it has no action listener here.
	 */
	public JFormattedTextField getJTextField_Fim()
	{
		if (jTextField_Fim == null)
		{
			jTextField_Fim = new JFormattedTextField();
			jTextField_Fim.setBounds(new Rectangle(482, 89, 81, 18));

		}	
		return jTextField_Fim;
	}
	
	/**
	 * Builds the training block: one question and a Sim/Não pair. set_params hides this block when
	 * "Formacao" is "0".
	 */
	public JPanel getJPanel_Formacao()
	{
		if (jPanel_Formacao == null)
		{
			jLabel_Formacao1 = new JLabel();
			jLabel_Formacao1.setBounds(new Rectangle(29, 33, 362, 18));
			jLabel_Formacao1.setText("Pretende apresentar um Programa de Formação associado ao projeto?");
			jLabel_Formacao1.setFont(fmeComum.letra);
			
			jLabel_Formacao = new JLabel();
			jLabel_Formacao.setText("Formação");
			jLabel_Formacao.setBounds(new Rectangle(12, 10, 301, 18));
			jLabel_Formacao.setFont(fmeComum.letra_bold);
			
			jPanel_Formacao = new JPanel();
			jPanel_Formacao.setLayout(null);
			// Fourth block, at y = 674 + 150 + 10 = 834 with h = 65. Its height plus the gap (75)
			// is what set_params subtracts when it hides the block.
			jPanel_Formacao.setBounds(new Rectangle(15, y += h + 10, fmeApp.width-60, h=65));
			jPanel_Formacao.setBorder(fmeComum.blocoBorder);
			
			jPanel_Formacao.add(jLabel_Formacao);
			jPanel_Formacao.add(jLabel_Formacao1);
			
			jPanel_Formacao.add(getJCheckBox_Sim(), null);
			jPanel_Formacao.add(getJCheckBox_Nao(), null);
			getJButtonGroup_Formacao();
		}
		return jPanel_Formacao;
	}
	/**
	 * Sim answer for training. No listener is attached here; its state is read elsewhere.
	 */
	public JCheckBox getJCheckBox_Sim()
	{
		if (jCheckBox_Sim == null)
		{
			jCheckBox_Sim = new JCheckBox();
			jCheckBox_Sim.setBounds(new Rectangle(392, 33, 46, 18));
			jCheckBox_Sim.setText("Sim");
			jCheckBox_Sim.setFont(fmeComum.letra);
		}
		return jCheckBox_Sim;
	}
	public JCheckBox getJCheckBox_Nao()
	{
		if (jCheckBox_Nao == null)
		{
			jCheckBox_Nao = new JCheckBox();
			jCheckBox_Nao.setBounds(new Rectangle(443, 33, 64, 18));
			jCheckBox_Nao.setText("Não");
			jCheckBox_Nao.setFont(fmeComum.letra);
		}
		return jCheckBox_Nao;
	}

	/**
	 * Groups the two training answers with the hidden clear box, so at most one of the three is
	 * selected.
	 */
	private ButtonGroup getJButtonGroup_Formacao() 
	{
		if (jButtonGroup_Formacao == null)
		{
			jButtonGroup_Formacao = new ButtonGroup();
			jButtonGroup_Formacao.add(jCheckBox_Sim);
			jButtonGroup_Formacao.add(jCheckBox_Nao);
			jButtonGroup_Formacao.add(jCheckBox_FormacaoClear);
		}
		return jButtonGroup_Formacao;
	}
	/**
	 * Builds the SAMA operations block: a bold title, the three row buttons on the same row, and
	 * the table area below them.
	 */
	private JPanel getJPanel_OperacoesSAMA()
	{
		if (jPanel_OperacoesSAMA == null)
		{
			jButton_OperacoesSAMAAdd = new JButton(fmeComum.novaLinha);
			jButton_OperacoesSAMAAdd.setBounds(new Rectangle(fmeApp.width-90-15-80, 10, 30, 22));
			jButton_OperacoesSAMAAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_OperacoesSAMAAdd.setToolTipText("Nova Linha"); //$NON-NLS-1$
			jButton_OperacoesSAMAAdd.addMouseListener(new Frame_Proj_1_jButton_OperacoesSAMAAdd_mouseAdapter(this));
			
			jButton_OperacoesSAMAIns = new JButton(fmeComum.inserirLinha);
			jButton_OperacoesSAMAIns.setBounds(new Rectangle(fmeApp.width-90-15-40, 10, 30, 22));
			jButton_OperacoesSAMAIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_OperacoesSAMAIns.setToolTipText("Inserir Linha");
			jButton_OperacoesSAMAIns.addMouseListener(new Frame_Proj_1_jButton_OperacoesSAMAIns_mouseAdapter(this));
			
			jButton_OperacoesSAMADel = new JButton(fmeComum.apagarLinha);
			jButton_OperacoesSAMADel.setBounds(new Rectangle(fmeApp.width-90-15-0, 10, 30, 22));
			jButton_OperacoesSAMADel.setBorder(BorderFactory.createEtchedBorder());
			jButton_OperacoesSAMADel.setToolTipText("Apagar Linha");
			jButton_OperacoesSAMADel.addMouseListener(new Frame_Proj_1_jButton_OperacoesSAMADel_mouseAdapter(this));
			
			jLabel_OperacoesSAMA = new JLabel();
			jLabel_OperacoesSAMA.setBounds(new Rectangle(11, 9, fmeApp.width-9, 16));
			jLabel_OperacoesSAMA.setText("Outras Operações no âmbito do SAMA2020");
			jLabel_OperacoesSAMA.setFont(fmeComum.letra_bold);
			
			
			jPanel_OperacoesSAMA = new JPanel();
			jPanel_OperacoesSAMA.setLayout(null);
			// Fifth block, at y = 834 + 65 + 10 = 909 with h = 185. set_params moves it up to 834
			// when the training block is hidden.
			jPanel_OperacoesSAMA.setBounds(new Rectangle(15, y += h + 10, fmeApp.width-60, h=185));
			jPanel_OperacoesSAMA.setBorder(fmeComum.blocoBorder);
			
			jPanel_OperacoesSAMA.add(jLabel_OperacoesSAMA, null);
			jPanel_OperacoesSAMA.add(jButton_OperacoesSAMAAdd, null);
			jPanel_OperacoesSAMA.add(jButton_OperacoesSAMADel, null);
			jPanel_OperacoesSAMA.add(jButton_OperacoesSAMAIns, null);
			jPanel_OperacoesSAMA.add(getJScrollPane_OperacoesSAMA(), null);
		}
		return jPanel_OperacoesSAMA;
	}

	/**
	 * The bounds must be set before getJTable_OperacoesSAMA runs inside setViewportView. That
	 * getter reads this scroll pane's width, so the field must already be assigned and sized.
	 */
	public JScrollPane getJScrollPane_OperacoesSAMA()
	{
		if (jScrollPane_OperacoesSAMA == null)
		{
			jScrollPane_OperacoesSAMA = new JScrollPane();
			jScrollPane_OperacoesSAMA.setBounds(new Rectangle(14, 36, fmeApp.width-90, 136));
			jScrollPane_OperacoesSAMA.setViewportView(getJTable_OperacoesSAMA());
			jScrollPane_OperacoesSAMA.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_OperacoesSAMA;
	}

	/**
	 * Passes the scroll pane's current width to the table. This only works when called through
	 * getJScrollPane_OperacoesSAMA. A first call from anywhere else finds the scroll pane field
	 * still null.
	 */
	public JTable getJTable_OperacoesSAMA()
	{
		if (jTable_OperacoesSAMA == null)
		{
			jTable_OperacoesSAMA = new JTable_Tip(40, jScrollPane_OperacoesSAMA.getWidth());
			jTable_OperacoesSAMA.setName("OperacoesSAMA"); //$NON-NLS-1$
		}
		return jTable_OperacoesSAMA;
	}

	/**
	 * Builds the QREN operations block with the same layout as the SAMA block.
	 */
	private JPanel getJPanel_OperacoesQREN()
	{
		if (jPanel_OperacoesQREN == null)
		{
			jButton_OperacoesQRENAdd = new JButton(fmeComum.novaLinha);
			jButton_OperacoesQRENAdd.setBounds(new Rectangle(fmeApp.width-90-15-80, 10, 30, 22));
			jButton_OperacoesQRENAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_OperacoesQRENAdd.setToolTipText("Nova Linha"); //$NON-NLS-1$
			jButton_OperacoesQRENAdd.addMouseListener(new Frame_Proj_1_jButton_OperacoesQRENAdd_mouseAdapter(this));
			
			jButton_OperacoesQRENIns = new JButton(fmeComum.inserirLinha);
			jButton_OperacoesQRENIns.setBounds(new Rectangle(fmeApp.width-90-15-40, 10, 30, 22));
			jButton_OperacoesQRENIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_OperacoesQRENIns.setToolTipText("Inserir Linha");
			jButton_OperacoesQRENIns.addMouseListener(new Frame_Proj_1_jButton_OperacoesQRENIns_mouseAdapter(this));
			
			jButton_OperacoesQRENDel = new JButton(fmeComum.apagarLinha);
			jButton_OperacoesQRENDel.setBounds(new Rectangle(fmeApp.width-90-15-0, 10, 30, 22));
			jButton_OperacoesQRENDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_OperacoesQRENDel.setToolTipText("Apagar Linha");
			jButton_OperacoesQRENDel.addMouseListener(new Frame_Proj_1_jButton_OperacoesQRENDel_mouseAdapter(this));
			
			jLabel_OperacoesQREN = new JLabel();
			jLabel_OperacoesQREN.setBounds(new Rectangle(11, 9, fmeApp.width-9, 16));
			jLabel_OperacoesQREN.setText("Outras Operações no âmbito do QREN");
			jLabel_OperacoesQREN.setFont(fmeComum.letra_bold);
			
			
			jPanel_OperacoesQREN = new JPanel();
			jPanel_OperacoesQREN.setLayout(null);
			// Last block, at y = 909 + 185 + 10 = 1104 with h = 185. These are the final cursor
			// values that getSize uses.
			jPanel_OperacoesQREN.setBounds(new Rectangle(15, y += h + 10, fmeApp.width-60, h=185));
			jPanel_OperacoesQREN.setBorder(fmeComum.blocoBorder);
			
			jPanel_OperacoesQREN.add(jLabel_OperacoesQREN, null);
			jPanel_OperacoesQREN.add(jButton_OperacoesQRENAdd, null);
			jPanel_OperacoesQREN.add(jButton_OperacoesQRENDel, null);
			jPanel_OperacoesQREN.add(jButton_OperacoesQRENIns, null);
			jPanel_OperacoesQREN.add(getJScrollPane_OperacoesQREN(), null);
		}
		return jPanel_OperacoesQREN;
	}

	/**
	 * As with SAMA, the bounds are set before the table getter reads this pane's width.
	 */
	public JScrollPane getJScrollPane_OperacoesQREN()
	{
		if (jScrollPane_OperacoesQREN == null)
		{
			jScrollPane_OperacoesQREN = new JScrollPane();
			jScrollPane_OperacoesQREN.setBounds(new Rectangle(14, 36, fmeApp.width-90, 136));
			jScrollPane_OperacoesQREN.setViewportView(getJTable_OperacoesQREN());
			jScrollPane_OperacoesQREN.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_OperacoesQREN;
	}

	/**
	 * Table for QREN operations. Like the SAMA table, it depends on being created from its scroll
	 * pane's getter.
	 */
	public JTable getJTable_OperacoesQREN()
	{
		if (jTable_OperacoesQREN == null)
		{
			jTable_OperacoesQREN = new JTable_Tip(40, jScrollPane_OperacoesQREN.getWidth());
			jTable_OperacoesQREN.setName("OperacoesQREN"); //$NON-NLS-1$
		}
		return jTable_OperacoesQREN;
	}

	/**
	 * Prepares a CHPrint handler for this frame, sets its scale, margin, header and footers, and
	 * then starts printing. print later forwards each page request to this handler.
	 */
	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();
		
		// This first scale is based on the SAMA panel width alone. The call below sets it again,
		// with the table overflow added.
		print_handler.scaleToWidth((int) (1.05 * jPanel_OperacoesSAMA.getWidth()));
		print_handler.margem_y = 50;
		
		// dx_expand is how much wider the SAMA table is than its scroll pane. For example, a
		// 900-wide table in an 800-wide pane gives 100, so an 850-wide panel prints as 950 and is
		// scaled to (int)(950 * 1.05) = 997.
		print_handler.dx_expand = jTable_OperacoesSAMA.getWidth() - jScrollPane_OperacoesSAMA.getWidth();
		int w = jPanel_OperacoesSAMA.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(w*1.05));

				
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the "nome" value of CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		
		print_handler.print_page();
	}

	/**
	 * Delegates to the handler created by print_page, so print_page must have been called first.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);

	}
	/**
	 * Empties every data object behind this page, including both Simplex measure lists and both
	 * operations lists.
	 */
	@Override
	public void clear_page()
	{
		CBData.Responsavel.Clear();	
		CBData.DadosProjecto.Clear();	
		CBData.Subprojecto.Clear();	
		CBData.MedidasSimplex.Clear();	
		
		CBData.MedidasSimplex2017.Clear();	

		CBData.OperacoesSAMA.Clear();	
		CBData.OperacoesQREN.Clear();	
	}

	/**
	 * Collects the validation groups under this page's caption. The order is: description part 1,
	 * responsible person, description part 2, training (optional), SAMA, QREN.
	 */
	@Override
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		
		grp.add_grp(CBData.DadosProjecto.validar_1(null));	
		grp.add_grp(CBData.Responsavel.validar(null));	
		grp.add_grp(CBData.DadosProjecto.validar_2(null));	
		// Part 3 is checked only when the training block is shown, matching set_params, which
		// hides the block for "0". A missing "Formacao" entry counts as shown. hs must not be null
		// here.
		if (hs.get("Formacao")==null || !hs.get("Formacao").equals("0"))	
			grp.add_grp(CBData.DadosProjecto.validar_3(null));
		
		grp.add_grp(CBData.OperacoesSAMA.validar(null));	
		grp.add_grp(CBData.OperacoesQREN.validar(null));	

		return grp;
	}
	
	/**
	 * Month-count field. It is read-only, so its value is only ever set by code.
	 */
	public JFormattedTextField getJTextField_Meses()
	{
		if (jTextField_Meses == null)
		{
			jTextField_Meses = new JFormattedTextField();
			jTextField_Meses.setBounds(new Rectangle(482, 63, 48, 18));
			jTextField_Meses.setEditable(false);
		}
		return jTextField_Meses;
	}

	/**
	 * Acronym field, 150 wide on the first row of the description block.
	 */
	public JTextField getJTextField_Acronimo()
	{
		if (jTextField_Acronimo == null)
		{
			jTextField_Acronimo = new JTextField();
			jTextField_Acronimo.setBounds(new Rectangle(120, 38, 150, 18));
		}
		return jTextField_Acronimo;
	}

	/**
	 * Regime combo. Its popup width is set to 650 through SteppedComboBox. Changing the selection
	 * may clear data that depends on the regime.
	 */
	public JComboBox getJComboBox_RegimeOperacao()
	{
		if (jComboBox_RegimeOperacao == null)
		{
			jComboBox_RegimeOperacao = new SteppedComboBox();
			jComboBox_RegimeOperacao.setBounds(new Rectangle(120, 92, 656, 18));
			jComboBox_RegimeOperacao.setPopupWidth(650);
			jComboBox_RegimeOperacao.setBackground(java.awt.Color.WHITE);
			jComboBox_RegimeOperacao.addActionListener(new java.awt.event.ActionListener()
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					try
					{
						// The old value is read before extract() and the new value after it.
						// Comparing the two tells whether the selection really changed.
						String reg_old = CBData.DadosProjecto.getByName("regime_op").v;
						CBData.DadosProjecto.getByName("regime_op").extract();
						String reg_new = CBData.DadosProjecto.getByName("regime_op").v;
									
						// The prompt appears only when there was a previous non-empty value and it
						// differs from the new one. The first selection on an empty form, or
						// reselecting the same item, passes silently.
						if (!reg_old.equals(reg_new) && !reg_old.equals(""))
						{
							// "Não" (options[1]) is the default button, so pressing Enter keeps
							// the old regime.
							Object[] options = {"   Sim   ", "   Não   "}; //$NON-NLS-1$ //$NON-NLS-2$
							int q = JOptionPane.showOptionDialog(
									CBData.DadosProjecto.P07.getJPanel_Projecto(),
									"<html>Alterou o Regime/Operação.<br>Esta alteração poderá ter implicações noutros quadros, poderá perder informação já preenchida.<br>Pretende continuar?</html>", //$NON-NLS-1$
									"Regime/Operação", //$NON-NLS-1$
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE,
									null,
									options,
									options[1]);
							// Only "Sim" returns 0. Closing the dialog returns
							// JOptionPane.CLOSED_OPTION (-1), which takes the restore branch just
							// as "Não" does.
							if (q == 0)
							{
								// Accepting the change clears the subprojects and blanks
								// "tipo_activ_d" in every ActLista row.
								CBData.Subprojecto.Clear();
								
								for (int i = 0; i < CBData.ActLista.dados.size(); i++)
								{
									CBData.ActLista.setColValue("tipo_activ_d", i, ""); //$NON-NLS-1$ //$NON-NLS-2$
									// on_update follows each setColValue so that each row's
									// blanked value also goes through the row's update handling.
									CBData.ActLista.on_update("tipo_activ_d", i, ""); //$NON-NLS-1$ //$NON-NLS-2$
								}
							}
							else 
								// user declined: restore the previous regime
								CBData.DadosProjecto.getByName("regime_op").setStringValue(reg_old);
						}
					}
					catch(Exception e1){}
				}});

		}
		return jComboBox_RegimeOperacao;
	}

	/**
	 * Row handlers for the 2016 measures list. The Add, Ins and Del button adapters route to them,
	 * and each one delegates to CBData.MedidasSimplex.
	 */
	void jButton_MedidasSimplexAdd_mouseClicked(MouseEvent e)
	{
		CBData.MedidasSimplex.on_add_row();
	}
	void jButton_MedidasSimplexDel_mouseClicked(MouseEvent e)
	{
		CBData.MedidasSimplex.on_del_row();
	}
	void jButton_MedidasSimplexIns_mouseClicked(MouseEvent e)
	{
		CBData.MedidasSimplex.on_ins_row();
	}
	
	/**
	 * Row handlers for the 2017 measures list, delegating to CBData.MedidasSimplex2017.
	 */
	void jButton_MedidasSimplex2017Add_mouseClicked(MouseEvent e)
	{
		CBData.MedidasSimplex2017.on_add_row();
	}
	void jButton_MedidasSimplex2017Del_mouseClicked(MouseEvent e)
	{
		CBData.MedidasSimplex2017.on_del_row();
	}
	void jButton_MedidasSimplex2017Ins_mouseClicked(MouseEvent e)
	{
		CBData.MedidasSimplex2017.on_ins_row();
	}

	/**
	 * Row handlers for SAMA operations, delegating add, delete and insert to CBData.OperacoesSAMA.
	 */
	void jButton_OperacoesSAMAAdd_mouseClicked(MouseEvent e)
	{
		CBData.OperacoesSAMA.on_add_row();
	}
	void jButton_OperacoesSAMADel_mouseClicked(MouseEvent e)
	{
		CBData.OperacoesSAMA.on_del_row();
	}
	void jButton_OperacoesSAMAIns_mouseClicked(MouseEvent e)
	{
		CBData.OperacoesSAMA.on_ins_row();
	}

	/**
	 * Row handlers for QREN operations, delegating to CBData.OperacoesQREN.
	 */
	void jButton_OperacoesQRENAdd_mouseClicked(MouseEvent e)
	{
		CBData.OperacoesQREN.on_add_row();
	}
	void jButton_OperacoesQRENDel_mouseClicked(MouseEvent e)
	{
		CBData.OperacoesQREN.on_del_row();
	}
	void jButton_OperacoesQRENIns_mouseClicked(MouseEvent e)
	{
		CBData.OperacoesQREN.on_ins_row();
	}

	/**
	 * Amount field on the "Investimento" row (y 37), right-aligned.
	 */
	public JFormattedTextField getJTextField_InvGeral()
	{
		if (jTextField_InvGeral == null)
		{
			jTextField_InvGeral = new JFormattedTextField();
			jTextField_InvGeral.setBounds(new Rectangle(176, 37, 100, 18));
			// Not editable but left enabled, so the value shows in normal colours while the user
			// cannot type into it. The other three amount fields do the same.
			jTextField_InvGeral.setEditable(false);
			jTextField_InvGeral.setEnabled(true);
			jTextField_InvGeral.setHorizontalAlignment(SwingConstants.RIGHT);
			
		}
		return jTextField_InvGeral;
	}

	/**
	 * Amount field on the "Custos com Pessoal" row (y 63). It has the same read-only,
	 * right-aligned setup.
	 */
	public JFormattedTextField getJTextField_InvPessoal()
	{
		if (jTextField_InvPessoal == null)
		{
			jTextField_InvPessoal = new JFormattedTextField();
			jTextField_InvPessoal.setBounds(new Rectangle(176, 63, 100, 18));
			jTextField_InvPessoal.setEditable(false);
			jTextField_InvPessoal.setEnabled(true);
			jTextField_InvPessoal.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_InvPessoal;
	}

	/**
	 * Amount field on the "Custos com Formação" row (y 89).
	 */
	public JFormattedTextField getJTextField_InvFSE()
	{
		if (jTextField_InvFSE == null)
		{
			jTextField_InvFSE = new JFormattedTextField();
			jTextField_InvFSE.setBounds(new Rectangle(176, 89, 100, 18));
			jTextField_InvFSE.setEditable(false);
			jTextField_InvFSE.setEnabled(true);
			jTextField_InvFSE.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_InvFSE;
	}

	/**
	 * Amount field on the "Investimento Total" row (y 114), the lowest of the four.
	 */
	public JFormattedTextField getJTextField_InvTotal()
	{
		if (jTextField_InvTotal == null)
		{
			jTextField_InvTotal = new JFormattedTextField();
			jTextField_InvTotal.setBounds(new Rectangle(176, 114, 100, 18));
			jTextField_InvTotal.setEditable(false);
			jTextField_InvTotal.setEnabled(true);
			jTextField_InvTotal.setHorizontalAlignment(SwingConstants.RIGHT);

		}
		return jTextField_InvTotal;
	}
	
}
