/*
 * Builds the "Cursos" page as an internal frame laid out with absolute coordinates: a title, a
 * list panel with the course table and add/insert/delete buttons, and a detail panel with the
 * fields of one course. Each component is built on the first call to its getter and cached in a
 * field, and initialize starts that chain through getJContentPane. Table selection, button clicks
 * and key releases in the description area are passed on to the model's handler and to
 * CBData.Cursos and CBData.DadosCurso. Printing is split in two steps: print_page creates and
 * configures the CHPrint handler, and print only delegates to it, so print_page has to run first.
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

/**
 * Página "Cursos" 
 */

public class Frame_Cursos extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;	
    /**
     * Replaced by a new handler on every print_page call; print reads whatever handler the latest
     * call left here.
     */
    CHPrint print_handler;

    private JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Cursos = null;
	private JLabel jLabel_Cursos = null;

	private JScrollPane jScrollPane_Cursos = null;
	private JTable_Tip jTable_Cursos = null;
	private JButton jButton_CursosAdd = null;
	private JButton jButton_CursosIns = null;
	private JButton jButton_CursosDel = null;

	/**
	 * Public, and built by getJPanel_DadosCurso; it holds the detail fields of the selected
	 * course.
	 */
	public JPanel jPanel_DadosCurso = null;

	private JLabel jLabel_DadosCurso = null;
	private JLabel jLabel_Nome = null;
	public JTextField jTextField_N = null;
	public JTextField jTextField_Design = null;
	private JLabel jLabel_Nivel = null;
	private SteppedComboBox jComboBox_Nivel = null;
	private JLabel jLabel_NH1 = null;
	private JLabel jLabel_NHLaboral = null;
	private JLabel jLabel_NHPosLaboral = null;
	private JFormattedTextField jTextField_NHLaboral = null;
	private JFormattedTextField jTextField_NHPosLaboral = null;

	private JLabel jLabel_AreaForm = null;
	private SteppedComboBox jComboBox_AreaForm = null;

	private JLabel jLabel_Coprom = null;
	private SteppedComboBox jComboBox_Coprom = null;

	private JLabel jLabel_NH2 = null;
	private JLabel jLabel_EmSala = null;
	private JFormattedTextField jTextField_EmSala = null;
	private JLabel jLabel_PCT = null;
	private JFormattedTextField jTextField_PCT = null;
	private JLabel jLabel_NH3 = null;
	private JLabel jLabel_TIC = null;
	private JFormattedTextField jTextField_TIC = null;
	private JLabel jLabel_SensAmb = null;
	private JFormattedTextField jTextField_SensAmb = null;
	private JLabel jLabel_TIO = null;
	private JFormattedTextField jTextField_TIO = null;
	private JLabel jLabel_Descricao = null;
	private JScrollPane jScrollPane_Descricao = null;
	private JTextArea jTextArea_Descricao = null;
	/**
	 * Placed right-aligned just above the description box; it starts with empty text.
	 */
	public JLabel  jLabel_Count = null;

	/**
	 * Top and height of the list panel, assigned inline when getJPanel_Cursos sets its bounds (50
	 * and 667), and read by getSize; both stay 0 until that panel is built.
	 */
	int y = 0;
	int h = 0;
	
	/**
	 * Page key set by set_params and used to look up the page caption for printing and validation;
	 * until then it is empty.
	 */
	String tag = "";
	String texto_Descricao;
	
	/**
	 * Construtor
	 */
	public Frame_Cursos() {
		initialize();
	}

	   /**
	    * Reports a height computed from the list panel, not the 1000 given to setSize: with y = 50
	    * and h = 667 this returns 700 x 727.
	    */
	   public Dimension getSize()
	    {
	        return new Dimension( 700, y+h+10 );
	    }
	
	/**
	 * Moves a component up by n pixels and keeps its x, width and height; a negative n moves it
	 * down.
	 */
	void up_component( Component c, int n )
	{
		Rectangle r = c.getBounds();
		r.y = r.y - n;
		c.setBounds( r );
	}
	
	/**
	 * Hides both title labels and lifts the list panel by 40 pixels into the space they used; the
	 * y field is not changed by this.
	 */
	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible( false );
		jLabel_PT2020.setVisible( false );
		
		up_component( jPanel_Cursos, 40 );
	}
	
	/**
	 * Defaults to 4 when set_params gets no "n_anos" entry.
	 */
	int n_anos = 4;
	
	/**
	 * Stores the page key and, if present, the "n_anos" value. The value is cast to String and
	 * parsed, so a non-String value throws ClassCastException and non-numeric text throws
	 * NumberFormatException.
	 */
	public void set_params( String _tag, HashMap params ) {
		
		tag = _tag;
		
		if (params.get( "n_anos" )!=null) 
			n_anos = Integer.parseInt((String)params.get( "n_anos" ));
	}	
	
	/**
	 * Setting the content pane first builds every component through getJContentPane; the null
	 * layout means all children keep the exact bounds their getters give them.
	 */
	private void initialize() 
	{
		setSize(700,1000);
		setContentPane(getJContentPane());
		setResizable( false );
		setBorder( null );
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(0);
      setMaximumSize( new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE ) );
	}

	/*
	 *Métodos auxiliares para o "Cursos"
	 */
	public void setDescricao( String design ) 
	{
		// Only makes sure the list panel and its children exist by calling the lazy getter; the
		// design argument is not read.
		getJPanel_Cursos(); 
	}
	
	private JPanel getJContentPane()
	{
		if (jContentPane == null) 
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo( "DADOS DO PROJETO" );
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setOpaque( false );
			
			jContentPane.setBorder( javax.swing.BorderFactory.createEmptyBorder(0,0,0,0) );
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_Cursos(), null);
			// After this add, the detail panel's bounds (35, 265, height 430) are content-pane
			// coordinates, so its bottom at 695 falls inside the list panel's span of 50 to 717.
			jContentPane.add(getJPanel_DadosCurso(), null);
		}
		
		return jContentPane;
	}

	public JPanel getJPanel_Cursos() 
	{
		if( jPanel_Cursos == null )
		{
			// The three buttons sit right to left, 40 pixels apart: Add at width-185, Insert at
			// width-145, Delete at width-105. Each is 30 wide, so Delete ends at width-75, the
			// same right edge as the table's scroll pane (15 + width-90).
			jButton_CursosAdd = new JButton( fmeComum.novaLinha );
			jButton_CursosAdd.addMouseListener( 
					new Frame_Cursos_jButton_CursosAdd_mouseAdapter( this ) );
			jButton_CursosAdd.setToolTipText( "Nova Linha" );
			jButton_CursosAdd.setBounds( new Rectangle( fmeApp.width -90 -15 -80, 10, 30, 22 ) );

			jButton_CursosIns = new JButton( fmeComum.inserirLinha );
			jButton_CursosIns.addMouseListener( 
					new Frame_Cursos_jButton_CursosIns_mouseAdapter( this ) );
			jButton_CursosIns.setToolTipText( "Inserir Linha" );
			jButton_CursosIns.setBounds( new Rectangle( fmeApp.width -90 -15 -40, 10, 30, 22 ) );

			jButton_CursosDel = new JButton( fmeComum.apagarLinha );
			jButton_CursosDel.addMouseListener( 
					new Frame_Cursos_jButton_CursosDel_mouseAdapter( this ) );
			jButton_CursosDel.setToolTipText( "Apagar Linha" );
			jButton_CursosDel.setBounds( new Rectangle( fmeApp.width -90 -15 -0, 10, 30, 22 ) );

			jLabel_Cursos = new JLabel();
			jLabel_Cursos.setBounds( new Rectangle( 12, 10, 294, 18 ) );
			jLabel_Cursos.setText( "Lista de Cursos de Formação Profissional" );
			jLabel_Cursos.setFont( fmeComum.letra_bold );

			jPanel_Cursos = new JPanel();
			jPanel_Cursos.setLayout( null );
			jPanel_Cursos.setOpaque( false );
			jPanel_Cursos.setName( "Cursos_Quadro" );
			// The inline assignments to y and h feed getSize; changing these bounds changes the
			// page height reported to the caller.
			jPanel_Cursos.setBounds( new Rectangle( 15, y = 50, fmeApp.width - 60, h = 667 ) );
			jPanel_Cursos.setBorder( fmeComum.blocoBorder );

			jPanel_Cursos.add( jLabel_Cursos, null );
			jPanel_Cursos.add( jButton_CursosAdd, null );
			jPanel_Cursos.add( jButton_CursosIns, null );
			jPanel_Cursos.add( jButton_CursosDel, null );

			jPanel_Cursos.add( getJScrollPane_Cursos(), null );
			
			// The detail panel is added here but is moved to the content pane right after this
			// getter returns from getJContentPane.
			jPanel_Cursos.add( getJPanel_DadosCurso(), null );
		}
		
		return jPanel_Cursos;
	}

	/**
	 * Sets the scroll pane's bounds before asking for the table, because getJTable_Cursos reads
	 * the scroll pane's width to size the table.
	 */
	public JScrollPane getJScrollPane_Cursos() 
	{
		if( jScrollPane_Cursos == null )
		{
			jScrollPane_Cursos = new JScrollPane();
			jScrollPane_Cursos.setName( "Cursos_ScrollPane" );
			jScrollPane_Cursos.setBounds( new Rectangle( 15, 35, fmeApp.width - 90, 160 ) );
			jScrollPane_Cursos.setViewportView( getJTable_Cursos() );
			jScrollPane_Cursos.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
			// With the horizontal bar disabled, a table wider than the viewport is clipped rather
			// than scrolled; print_page measures that extra width as dx_expand.
			jScrollPane_Cursos.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
		}
		
		return jScrollPane_Cursos;
	}
	
	/**
	 * This method initializes jTable_Cursos	
	 */    
	public JTable getJTable_Cursos() 
	{
		// Must first be reached through getJScrollPane_Cursos: the constructor call below reads
		// jScrollPane_Cursos, which is still null if this getter runs first.
		if ( jTable_Cursos == null )
		{
			jTable_Cursos = 
				new JTable_Tip( 50, jScrollPane_Cursos.getWidth() ) {
				
					private static final long serialVersionUID = 1L;
	          
					// Lets the table do its normal selection update first, then passes the row
					// that handler.j reports as selected to handler.d.on_row. The cast requires
					// the table's model to be a CHTabela, otherwise a ClassCastException is thrown
					// on every selection change.
					public void changeSelection( int rowIndex, int columnIndex,
							boolean toggle, boolean extend )
					{
						super.changeSelection( rowIndex, columnIndex, toggle, extend );

						CHTabela handler = (CHTabela) getModel();
						handler.d.on_row( handler.j.getSelectedRow() );
					}
				};
			
			jTable_Cursos.setName( "Cursos_Tabela" );
		}
		
		return jTable_Cursos;
	}

	/**
	 * The three button handlers only forward to CBData.Cursos; the table contents are changed
	 * there, not in this frame.
	 */
	void jButton_CursosAdd_mouseClicked( java.awt.event.MouseEvent e )
	{
		CBData.Cursos.on_add_row();
	}

   void jButton_CursosDel_mouseClicked( MouseEvent e )
   {
		CBData.Cursos.on_del_row();
   }

   void jButton_CursosIns_mouseClicked( MouseEvent e )
   {
		CBData.Cursos.on_ins_row();
   }

	/**
	 * Course number and design are always grey and unfocusable whatever edit is. Every other text
	 * field and the description take white and focusable when edit is true, grey and unfocusable
	 * when false. The combo boxes are not touched; their getters already disable them.
	 */
	public void edit_fields( boolean edit )
	{
		Color c = Color.WHITE;
		if( !edit ) c = fmeComum.cinza_disable;

		getJTextField_N().setBackground( fmeComum.cinza_disable );
		getJTextField_N().setFocusable( false );
		
		getJTextField_Design().setBackground( fmeComum.cinza_disable );
		getJTextField_Design().setFocusable( false );
		
		getJTextField_NHLaboral().setBackground( c );
		getJTextField_NHLaboral().setFocusable( edit );
		getJTextField_NHPosLaboral().setBackground( c );
		getJTextField_NHPosLaboral().setFocusable( edit );

		getJTextField_EmSala().setBackground( c );
		getJTextField_EmSala().setFocusable( edit );

		getJTextField_PCT().setBackground( c );
		getJTextField_PCT().setFocusable( edit );

		getJTextField_SensAmb().setBackground( c );
		getJTextField_SensAmb().setFocusable( edit );

		getJTextField_TIC().setBackground( c );
		getJTextField_TIC().setFocusable( edit );

		getJTextField_TIO().setBackground( c );
		getJTextField_TIO().setFocusable( edit );

		getJTextArea_Descricao().setBackground( c );
		getJTextArea_Descricao().setFocusable( edit );
	}
	
	/**
	 * This method initializes jPanel_DadosCurso	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	public JPanel getJPanel_DadosCurso() 
	{
		// Most fields share a right edge at x = 705: design 140+565, area 360+345, entity 180+525
		// and description 45+660.
		if( jPanel_DadosCurso == null )
		{
			jLabel_DadosCurso = new JLabel();
			jLabel_DadosCurso.setText( "<html>&nbsp;&nbsp;<strong>Ficha Técnica do Curso</strong> <i>(selecione uma linha na tabela para ver o detalhe)</i></html>" );
			// The heading spans width-120, 20 pixels narrower than the panel's width-100 so it
			// fits inside the 10-pixel left offset plus a right margin.
			jLabel_DadosCurso.setBounds( new Rectangle( 10, 10, fmeApp.width - 70 -30 -20, 25 ) );
			jLabel_DadosCurso.setBorder( fmeComum.blocoBorder );
			jLabel_DadosCurso.setFont( fmeComum.letra );
			jLabel_DadosCurso.setOpaque( true );
			jLabel_DadosCurso.setBackground( new Color(245,245,245) );

			jLabel_Nome = new JLabel();
			jLabel_Nome.setBounds( new Rectangle( 45, 50, 102, 18 ) );
			jLabel_Nome.setText( "Curso" );
			jLabel_Nome.setFont( fmeComum.letra_bold );

			jLabel_Nivel = new JLabel();
			jLabel_Nivel.setBounds( new Rectangle( 45, 80, 141, 18 ) );
			jLabel_Nivel.setText( "Nível" );
			jLabel_Nivel.setFont( fmeComum.letra_bold );
			
			jLabel_AreaForm = new JLabel();
			jLabel_AreaForm.setBounds( new Rectangle( 125, 80, 217, 18 ) );
			jLabel_AreaForm.setText( "Área de Educação e Formação" );
			jLabel_AreaForm.setFont( fmeComum.letra_bold );
			jLabel_AreaForm.setHorizontalAlignment( JLabel.RIGHT );
			
			jLabel_NH1 = new JLabel();
			jLabel_NH1.setBounds( new Rectangle( 45, 130, 141, 18 ) );
			jLabel_NH1.setText( "Nº Horas (1)" );
			jLabel_NH1.setFont( fmeComum.letra_bold );

			jLabel_NH2 = new JLabel();
			jLabel_NH2.setBounds( new Rectangle( 45, 200, 141, 18 ) );
			jLabel_NH2.setText( "Nº Horas (2)" );
			jLabel_NH2.setFont( fmeComum.letra_bold );

			jLabel_NH3 = new JLabel();
			jLabel_NH3.setBounds( new Rectangle( 540, 125, 141, 18 ) );
			jLabel_NH3.setText( "Nº Horas (3)" );
			jLabel_NH3.setFont( fmeComum.letra_bold );

			jLabel_NHLaboral = new JLabel();
			jLabel_NHLaboral.setBounds( new Rectangle( 140, 110, 55, 18 ) );
			jLabel_NHLaboral.setText( "Laboral" );
			jLabel_NHLaboral.setFont( fmeComum.letra );
			jLabel_NHLaboral.setHorizontalAlignment( JLabel.CENTER );
			
			jLabel_NHPosLaboral = new JLabel();
			jLabel_NHPosLaboral.setBounds( new Rectangle( 205, 110, 65, 18 ) );
			jLabel_NHPosLaboral.setText( "Pós-Laboral" );
			jLabel_NHPosLaboral.setFont( fmeComum.letra );
			jLabel_NHPosLaboral.setHorizontalAlignment( JLabel.CENTER );
			
			jLabel_EmSala = new JLabel();
			jLabel_EmSala.setBounds( new Rectangle( 140, 180, 55, 18 ) );
			jLabel_EmSala.setText( "Em Sala" );
			jLabel_EmSala.setFont( fmeComum.letra );
			jLabel_EmSala.setHorizontalAlignment( JLabel.CENTER );
			
			jLabel_PCT = new JLabel();
			jLabel_PCT.setBounds( new Rectangle( 210, 180, 55, 18 ) );
			jLabel_PCT.setText( "PCT" );
			jLabel_PCT.setFont( fmeComum.letra );
			jLabel_PCT.setHorizontalAlignment( JLabel.CENTER );
			
			jLabel_TIC = new JLabel();
			jLabel_TIC.setBounds( new Rectangle( 330, 150, 220, 18 ) );
			jLabel_TIC.setText( "Tecnologias da Informação e Comunicação" );
			jLabel_TIC.setFont( fmeComum.letra );
			
			jLabel_SensAmb = new JLabel();
			jLabel_SensAmb.setBounds( new Rectangle( 330, 175, 220, 18 ) );
			jLabel_SensAmb.setText( "Sensibilização Ambiental" );
			jLabel_SensAmb.setFont( fmeComum.letra );
			
			jLabel_TIO = new JLabel();
			jLabel_TIO.setBounds( new Rectangle( 330, 200, 220, 18 ) );
			jLabel_TIO.setText( "Igualdade de Oportunidades" );
			jLabel_TIO.setFont( fmeComum.letra );
						
			jLabel_Coprom = new JLabel();
			jLabel_Coprom.setBounds( new Rectangle( 45, 235, 250, 18 ) );
			jLabel_Coprom.setText( "Entidade Beneficiária" );
			jLabel_Coprom.setFont( fmeComum.letra_bold );
			
			jLabel_Descricao = new JLabel();
			jLabel_Descricao.setBounds( new Rectangle( 45, 265, 250, 18 ) );
			jLabel_Descricao.setText( "Descrição do Curso" );
			jLabel_Descricao.setFont( fmeComum.letra_bold );
			
			jPanel_DadosCurso = new JPanel();
			jPanel_DadosCurso.setBorder( fmeComum.blocoBorder );
			jPanel_DadosCurso.setLayout( null );
			jPanel_DadosCurso.setOpaque( true );
			jPanel_DadosCurso.setBackground( Color.white );
			jPanel_DadosCurso.setBounds( new Rectangle( 35, 265, fmeApp.width - 70 -30, 430 ) );


			jPanel_DadosCurso.add( jLabel_DadosCurso, null );
			jPanel_DadosCurso.add( jLabel_Nome, null );
			jPanel_DadosCurso.add( getJTextField_N(), null );
			jPanel_DadosCurso.add( getJTextField_Design(), null );
			jPanel_DadosCurso.add( jLabel_Nivel, null );		
			jPanel_DadosCurso.add( getJComboBox_Nivel(), null );
			jPanel_DadosCurso.add( jLabel_AreaForm, null );		
			jPanel_DadosCurso.add( getJComboBox_AreaForm(), null );
			jPanel_DadosCurso.add( jLabel_NH1, null );
			jPanel_DadosCurso.add( jLabel_NH2, null );
			jPanel_DadosCurso.add( jLabel_NH3, null );
			
			jPanel_DadosCurso.add( jLabel_NHLaboral, null );
			jPanel_DadosCurso.add( getJTextField_NHLaboral(), null );
			jPanel_DadosCurso.add( jLabel_NHPosLaboral, null );
			jPanel_DadosCurso.add( getJTextField_NHPosLaboral(), null );

			jPanel_DadosCurso.add( jLabel_EmSala, null );
			jPanel_DadosCurso.add( getJTextField_EmSala(), null );
			jPanel_DadosCurso.add( jLabel_PCT, null );
			jPanel_DadosCurso.add( getJTextField_PCT(), null );
			
			jPanel_DadosCurso.add( jLabel_TIC, null );
			jPanel_DadosCurso.add( getJTextField_TIC(), null );
			jPanel_DadosCurso.add( jLabel_SensAmb, null );
			jPanel_DadosCurso.add( getJTextField_SensAmb(), null );
			jPanel_DadosCurso.add( jLabel_TIO, null );
			jPanel_DadosCurso.add( getJTextField_TIO(), null );

			jPanel_DadosCurso.add( jLabel_Coprom, null );
			jPanel_DadosCurso.add( getJComboBox_Coprom(), null );

			jPanel_DadosCurso.add( jLabel_Descricao, null );
			jLabel_Count = new JLabel( "" );
			// Right-aligned over the description box: x = 45 + 660 - 200 = 505 and y = 285 - 15 =
			// 270, so its 200-pixel width ends at 705, the box's right edge.
			jLabel_Count.setBounds( new Rectangle( getJScrollPane_Descricao().getWidth() 
					+ getJScrollPane_Descricao().getX() -200, getJScrollPane_Descricao().getY() -15, 200, 20 ) );
			jLabel_Count.setFont( fmeComum.letra_pequena );
			jLabel_Count.setForeground( Color.GRAY );
			jLabel_Count.setHorizontalAlignment( JLabel.RIGHT );
 			jPanel_DadosCurso.add( jLabel_Count, null );
			jPanel_DadosCurso.add( getJScrollPane_Descricao(), null );

			// Runs last so every field exists; the sheet starts read-only until a caller enables
			// editing.
			edit_fields( false );
		}
		return jPanel_DadosCurso;
	}

	public JTextField getJTextField_N() 
	{
		// Shows the course number; edit_fields keeps it grey and unfocusable in both modes.
		if( jTextField_N == null )
		{
			jTextField_N = new JTextField();
			jTextField_N.setBounds( new Rectangle( 90, 50, 40, 18 ) );
			jTextField_N.setHorizontalAlignment( JTextField.CENTER );
		}
		
		return jTextField_N;
	}
	
	public JTextField getJTextField_Design() 
	{
		// Shows the course design next to the number, from x 140 to 705; like the number, it is
		// never made editable by edit_fields.
		if( jTextField_Design == null )
		{
			jTextField_Design = new JTextField();
			jTextField_Design.setBounds( new Rectangle( 140, 50, 565, 18 ) );
		}
		
		return jTextField_Design;
	}
	
	/**
	 * The two hour fields on this row line up under their column labels at x 140 and 210, each 55
	 * wide.
	 */
	public JFormattedTextField getJTextField_NHLaboral() 
	{
		if( jTextField_NHLaboral == null )
		{
			jTextField_NHLaboral = new JFormattedTextField();
			jTextField_NHLaboral.setBounds( new Rectangle( 140, 130, 55, 18 ) );
			jTextField_NHLaboral.setHorizontalAlignment( JTextField.CENTER );
		}
		
		return jTextField_NHLaboral;
	}

	public JFormattedTextField getJTextField_NHPosLaboral() 
	{
		if( jTextField_NHPosLaboral == null )
		{
			jTextField_NHPosLaboral = new JFormattedTextField();
			jTextField_NHPosLaboral.setBounds( new Rectangle( 210, 130, 55, 18 ) );
			jTextField_NHPosLaboral.setHorizontalAlignment( JTextField.CENTER );
		}
		
		return jTextField_NHPosLaboral;
	}
	
	/**
	 * Disabled here and never enabled by edit_fields, so it only displays the level.
	 */
	public SteppedComboBox getJComboBox_Nivel() 
	{
		if( jComboBox_Nivel == null )
		{
			jComboBox_Nivel = new SteppedComboBox();
			jComboBox_Nivel.setBounds( new Rectangle( 90, 80, 40, 18 ) );
			jComboBox_Nivel.setBackground( Color.WHITE );
			
			((JLabel)jComboBox_Nivel.getRenderer()).setHorizontalAlignment( JLabel.CENTER );
			jComboBox_Nivel.setEnabled( false );	//Desactivada
		}
		
		return jComboBox_Nivel;
	}

	public SteppedComboBox getJComboBox_AreaForm() 
	{
		if( jComboBox_AreaForm == null )
		{
			jComboBox_AreaForm = new SteppedComboBox();
			jComboBox_AreaForm.setBounds( new Rectangle( 360, 80, 345, 18 ) );
			jComboBox_AreaForm.setBackground( Color.WHITE );
			// The popup is 450 pixels wide, wider than the 345-pixel box, so long area names show
			// in full when the list opens.
			jComboBox_AreaForm.setPopupWidth( 450 );
			jComboBox_AreaForm.setEnabled( false );	//Desactivada
		}
		
		return jComboBox_AreaForm;
	}

	/**
	 * The "(2)" hour fields sit on the row at y = 200, under the labels at y = 180.
	 */
	public JFormattedTextField getJTextField_EmSala() 
	{
		if( jTextField_EmSala == null )
		{
			jTextField_EmSala = new JFormattedTextField();
			jTextField_EmSala.setBounds( new Rectangle( 140, 200, 55, 18 ) );
			jTextField_EmSala.setHorizontalAlignment( JTextField.CENTER );
		}
		
		return jTextField_EmSala;
	}

	public JFormattedTextField getJTextField_PCT() 
	{
		if( jTextField_PCT == null )
		{
			jTextField_PCT = new JFormattedTextField();
			jTextField_PCT.setBounds( new Rectangle( 210, 200, 55, 18 ) );
			jTextField_PCT.setHorizontalAlignment( JTextField.CENTER );
		}
		
		return jTextField_PCT;
	}

	/**
	 * The three "(3)" hour fields stack in one column at x = 550, at y = 150, 175 and 200, each
	 * beside its label at x = 330.
	 */
	public JFormattedTextField getJTextField_TIC() 
	{
		if( jTextField_TIC == null )
		{
			jTextField_TIC = new JFormattedTextField();
			jTextField_TIC.setBounds( new Rectangle( 550, 150, 55, 18 ) );
			jTextField_TIC.setHorizontalAlignment( JTextField.CENTER );
		}
		
		return jTextField_TIC;
	}

	public JFormattedTextField getJTextField_SensAmb() 
	{
		if( jTextField_SensAmb == null )
		{
			jTextField_SensAmb = new JFormattedTextField();
			jTextField_SensAmb.setBounds( new Rectangle( 550, 175, 55, 18 ) );
			jTextField_SensAmb.setHorizontalAlignment( JTextField.CENTER );
		}
		
		return jTextField_SensAmb;
	}

	public JFormattedTextField getJTextField_TIO() 
	{
		if( jTextField_TIO == null )
		{
			jTextField_TIO = new JFormattedTextField();
			jTextField_TIO.setBounds( new Rectangle( 550, 200, 55, 18 ) );
			jTextField_TIO.setHorizontalAlignment( JTextField.CENTER );
		}
		
		return jTextField_TIO;
	}

	/**
	 * Disabled like the other combo boxes; edit_fields never turns it on.
	 */
	public SteppedComboBox getJComboBox_Coprom() 
	{
		if( jComboBox_Coprom == null )
		{
			jComboBox_Coprom = new SteppedComboBox();
			jComboBox_Coprom.setBounds( new Rectangle( 180, 235, 525, 18 ) );
			jComboBox_Coprom.setBackground( Color.WHITE );
			jComboBox_Coprom.setPopupWidth( 450 );
			
			jComboBox_Coprom.setEnabled( false );	//Desactivada
		}
		
		return jComboBox_Coprom;
	}

	/**
	 * This method initializes jScrollPane_Descricao	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */    
	public JScrollPane getJScrollPane_Descricao() 
	{
		if ( jScrollPane_Descricao == null) 
		{
			jScrollPane_Descricao = new JScrollPane();
			jScrollPane_Descricao.setBounds( new Rectangle( 45, 285, 660, 120 ) );
			jScrollPane_Descricao.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
			jScrollPane_Descricao.setViewportView( getJTextArea_Descricao() );
			// Under the panel's null layout the bounds set above decide the size, so this
			// preferred size does not change where the box appears.
			jScrollPane_Descricao.setPreferredSize( new Dimension( 250, 250 ) );
		}
		
		return jScrollPane_Descricao;
	}

	/**
	 * This method initializes jTextArea_Descricao	
	 * 	
	 * @return javax.swing.JTextArea	
	 */    
	public JTextArea getJTextArea_Descricao() 
	{
		if ( jTextArea_Descricao == null) 
		{
			jTextArea_Descricao = new JTextArea();
			// Word wrapping keeps the text inside the 660-pixel box, so the pane only ever needs a
			// vertical scroll bar.
			jTextArea_Descricao.setLineWrap( true );
			jTextArea_Descricao.setWrapStyleWord( true );
			jTextArea_Descricao.setMargin( new Insets( 5, 5, 5, 5 ) );
			jTextArea_Descricao.addKeyListener( new java.awt.event.KeyListener() {
																														
						 public void keyTyped(KeyEvent arg0) {}
						 // Fires on every key release, including arrows and other keys that do not
						 // change the text, so on_update2 runs once per released key.
						 public void keyReleased(KeyEvent arg0) { CBData.DadosCurso.on_update2(); }
						 public void keyPressed(KeyEvent arg0) {}
				});
		}
		
		return jTextArea_Descricao;
	}


	/*
	 * Metodos da pág.através do "fmeApp"
	 */
     public void print_page()
     {
     	// The caption of this page's tag supplies both the header title and the footer page label.
     	String caption = fmeApp.Paginas.getCaption( tag );
     	
     	print_handler = new CHPrint( this );
     	print_handler.start();
     	// dx_expand is how much wider the table is than its viewport, so the print covers columns
     	// that the screen clips.
     	print_handler.dx_expand = jTable_Cursos.getWidth() - jScrollPane_Cursos.getWidth();

     	int w = jPanel_Cursos.getWidth() + print_handler.dx_expand;
     	// Scales to 5% over the widened panel width: a 640-pixel panel with dx_expand 0 gives 672.
     	print_handler.scaleToWidth( (int) (1.05 * w) );
     	
     	print_handler.margem_x = 10;
     	print_handler.margem_y = 50;
     	print_handler.header = _lib.get_titulo( caption );
     	print_handler.footer_medida = fmeComum.title;
     	print_handler.footer_pag = _lib.get_pagina( caption );
     	print_handler.footer_promotor = CBData.Promotor.getByName( "nome" ).v;
     	
       // Runs only after every margin, header and footer field is set, since start was called
       // before they had their values.
       print_handler.print_page();
     }
     
     public int print( Graphics g, PageFormat pf, int pageIndex )
     {
    	 // Delegates to the handler created by the last print_page call.
    	 return print_handler.print( g, pf, pageIndex );
     }
     
	public void clear_page()
	{
		// The flag is true only while Clear runs, so code reached during the clear can tell it is
		// part of clearing the page.
		CBData.clear_pg = true;
		CBData.Cursos.Clear();
		CBData.clear_pg = false;
	}

	public CHValid_Grp validar_pg()
	{
		// The group is named after the page caption and holds the result of validating the whole
		// course list, since validar is called with null.
		CHValid_Grp grp = 
			new CHValid_Grp( fmeApp.Paginas.getCaption( tag ) );

		grp.add_grp( CBData.Cursos.validar( null ) );

		return grp;
	}
}
