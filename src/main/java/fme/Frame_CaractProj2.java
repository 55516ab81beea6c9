/*
 * Builds a fixed-layout Swing page of four stacked, bordered blocks and ties their widgets to the
 * CBData blocks Promocao, Igualdade and Avaliacao. Each block and widget is created lazily by its
 * getter the first time it is asked for. getJContentPane calls the panel getters in screen order,
 * and each panel getter advances the shared y and h fields, so that call order decides where every
 * block lands. Clicks on the yes/no and 'other' boxes ask the matching data field to validate
 * itself, and key releases in the text areas report that field as updated. print_page, clear_page
 * and validar_pg pass printing, clearing and validation of the whole page to CHPrint and the data
 * blocks; print only works after print_page has created its handler.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class Frame_CaractProj2 extends JInternalFrame implements Pagina_Base
{

	private static final long serialVersionUID = 1L;

    /**
     * Created afresh by each print_page call and read by print(), so it stays null until the first
     * print_page.
     */
    CHPrint print_handler;
    private JPanel jContentPane = null;

    private JLabel	jLabel_Titulo = null;
    private JLabel	jLabel_PT2020 = null;

    private JPanel	jPanel_Promocao		= null;
    private JLabel	jLabel_Promocao		= null;
    private JCheckBox	jCheckBox_PromocaoSim	= null;
    private JCheckBox	jCheckBox_PromocaoNao	= null;
    /**
     * Initialised at declaration rather than lazily, and never added to a panel; its only role in
     * this class is as the third, off-screen member of the Sim/Não button group. It is public, so
     * code outside the class can reach it.
     */
    public JCheckBox jCheckBox_PromocaoClear = new JCheckBox();
    /**
     * Built by getJButtonGroup_Promocao from the Sim, Não and Clear boxes.
     */
    private MyButtonGroup	jButtonGroup_Promocao	= null;
    private JLabel	jLabel_PromocaoQuais	= null;
    private JCheckBox	jCheckBox_Promocao_01	= null;
    private JCheckBox	jCheckBox_Promocao_02	= null;
    private JCheckBox	jCheckBox_Promocao_03	= null;
    private JCheckBox	jCheckBox_Promocao_04	= null;
    private JCheckBox	jCheckBox_Promocao_05	= null;
    private JCheckBox	jCheckBox_Promocao_99	= null;
    /**
     * Created eagerly and public, like the group's Clear box, but nothing in this class adds these
     * to a panel or a group.
     */
    public JCheckBox	jCheckBox_Promocao_01Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Promocao_02Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Promocao_03Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Promocao_04Clear	= new JCheckBox();
    public JCheckBox	jCheckBox_Promocao_05Clear	= new JCheckBox();
    public JCheckBox	jCheckBox_Promocao_99Clear	= new JCheckBox();
    private JScrollPane	jScrollPane_PromocaoOutras	= null;
    private JTextArea	jTextArea_PromocaoOutras	= null;
    /**
     * Starts empty and sits just above the 'other' text area; nothing in this class changes its
     * text after creation.
     */
    public JLabel	jLabel_PromocaoOutrasCount	= null;

    private JPanel	jPanel_Igualdade		= null;
    private JLabel	jLabel_Igualdade		= null;
    private JCheckBox	jCheckBox_IgualdadeSim	= null;
    private JCheckBox	jCheckBox_IgualdadeNao	= null;
    public JCheckBox jCheckBox_IgualdadeClear = new JCheckBox();
    private MyButtonGroup	jButtonGroup_Igualdade	= null;
    private JLabel	jLabel_IgualdadeQuais	= null;
    private JCheckBox	jCheckBox_Igualdade_01	= null;
    private JCheckBox	jCheckBox_Igualdade_02	= null;
    private JCheckBox	jCheckBox_Igualdade_03	= null;
    private JCheckBox	jCheckBox_Igualdade_04	= null;
    private JCheckBox	jCheckBox_Igualdade_99	= null;
    public JCheckBox jCheckBox_Igualdade_01Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Igualdade_02Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Igualdade_03Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Igualdade_04Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Igualdade_99Clear	= new JCheckBox();
    private JScrollPane	jScrollPane_IgualdadeOutras	= null;
    private JTextArea	jTextArea_IgualdadeOutras	= null;
    public JLabel	jLabel_IgualdadeOutrasCount	= null;

    private JPanel	jPanel_Acompanhamento		= null;
    private JLabel	jLabel_Acompanhamento		= null;
    private JScrollPane	jScrollPane_Acompanhamento	= null;
    private JTextArea	jTextArea_Acompanhamento	= null;
    public JLabel	jLabel_AcompanhamentoCount	= null;

    private JPanel	jPanel_Avaliacao		= null;
    private JLabel	jLabel_Avaliacao		= null;
    private JCheckBox	jCheckBox_Avaliacao_01	= null;
    private JCheckBox	jCheckBox_Avaliacao_02	= null;
    private JCheckBox	jCheckBox_Avaliacao_03	= null;
    private JCheckBox	jCheckBox_Avaliacao_04	= null;
    private JCheckBox	jCheckBox_Avaliacao_99	= null;
    public JCheckBox jCheckBox_Avaliacao_01Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Avaliacao_02Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Avaliacao_03Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Avaliacao_04Clear	= new JCheckBox();
    public JCheckBox jCheckBox_Avaliacao_99Clear	= new JCheckBox();
    private JScrollPane	jScrollPane_AvaliacaoOutras	= null;
    private JTextArea	jTextArea_AvaliacaoOutras	= null;
    public JLabel	jLabel_AvaliacaoOutrasCount	= null;

    /**
     * Page key set by set_params; print_page and validar_pg pass it to fmeApp.Paginas.getCaption.
     * It stays empty until set_params runs.
     */
    String tag = "";
    /**
     * Holds the map passed to set_params by reference, as a raw type, so its entries are untyped.
     */
    HashMap hs;

    public Frame_CaractProj2()
    {
	super();
	// Instance field initialisers, including y and h declared below, run before this line, so
	// layout starts with both at zero.
	initialize();
    }

    // Top and height of the most recently laid out block
    int h = 0;
    int y = 0;

    /**
     * Reports the stacked height rather than the bounds the frame was given. Once all four panels
     * exist, y is 920 and h is 270, which gives 660 by 1200 (920 + 270 + 10).
     */
    @Override
    public Dimension getSize()
    {
	return new Dimension(660, y + h + 10);
    }

    /**
     * Shifts a component up by n pixels and keeps its x, width and height; a negative n moves it
     * down. getBounds hands back a separate Rectangle, so the change only takes effect through
     * setBounds.
     */
    void up_component(Component c, int n)
    {
	Rectangle r = c.getBounds();
	r.y -= n;
	c.setBounds(r);
    }

    /**
     * Stores the page key and the parameter map. Call it before print_page or validar_pg, or they
     * look up the caption with an empty tag.
     */
    public void set_params(String _tag, HashMap params)
    {
	tag = _tag;
	hs = params;
    }

    /**
     * Sets the preferred size, revalidates so the parent lays the frame out again, then repaints
     * to show the change.
     */
    public void redimensionar(Dimension d)
    {
	this.setPreferredSize(d);
	this.revalidate();
	this.repaint();
    }

    private void initialize()
    {
	// Runs before getJContentPane on the next line, while y and h are still zero, so the frame
	// starts at 690 by 10; the stacked height is only reported later through getSize.
	setSize(690, y + h + 10);
	setContentPane(getJContentPane());
	setResizable(false);
	setBorder(null);
	// With a null layout, every child keeps the absolute bounds its getter assigns.
	getContentPane().setLayout(null);
	setDebugGraphicsOptions(0);
	// Removes any cap on the maximum size, so a parent layout may grow the frame freely.
	setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    }

    private JPanel getJContentPane()
    {
	// Built once; later calls return the same pane without moving any block.
	if (jContentPane == null)
	{
	    // The two header labels are added before the blocks; this class does not set their bounds.
	    jLabel_PT2020 = new Label2020();
	    jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DA OPERAÇÃO :: FSE");
	    jContentPane = new JPanel();
	    jContentPane.setLayout(null);
	    jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	    jContentPane.add(jLabel_Titulo, null);
	    jContentPane.add(jLabel_PT2020, null);
	    // Order matters here: each panel getter places its block 10 pixels below the previous
	    // block's y + h. Promocao must come first because it sets y to 50, and the others follow
	    // top to bottom.
	    jContentPane.add(getJPanel_Promocao(), null);
	    jContentPane.add(getJPanel_Igualdade(), null);
	    jContentPane.add(getJPanel_Acompanhamento(), null);
	    jContentPane.add(getJPanel_Avaliacao(), null);
	}
	return jContentPane;
    }

    /**
     * Public getter, also used by print_page. Only the first call builds the block and sets y to
     * 50 and h to 355; later calls return it and leave the layout counters alone.
     */
    public JPanel getJPanel_Promocao()
    {
	if (jPanel_Promocao == null)
	{
	    jLabel_Promocao = new JLabel();
	    jLabel_Promocao.setText("Promoção de Igualdade entre Homens e Mulheres");
	    jLabel_Promocao.setBounds(new Rectangle(12, 10, 301, 18));
	    jLabel_Promocao.setFont(fmeComum.letra_bold);

	    jLabel_PromocaoQuais = new JLabel();
	    jLabel_PromocaoQuais.setBounds(new Rectangle(35, 60, 350, 18));
	    jLabel_PromocaoQuais.setText("Em caso afirmativo, indique qual/quais:");
	    jLabel_PromocaoQuais.setFont(fmeComum.letra);

	    jPanel_Promocao = new JPanel();
	    jPanel_Promocao.setLayout(null);
	    // The assignments inside the call store this block's top and height in the shared y and h,
	    // and the next block builds on them. The width is fmeApp.width minus 60.
	    jPanel_Promocao.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 355));
	    jPanel_Promocao.setBorder(fmeComum.blocoBorder);
	    jPanel_Promocao.add(jLabel_Promocao);
	    jPanel_Promocao.add(jLabel_PromocaoQuais, null);
	    jPanel_Promocao.add(getJCheckBox_PromocaoSim(), null);
	    jPanel_Promocao.add(getJCheckBox_PromocaoNao(), null);
	    // Must follow the Sim and Não getters above, because the group reads those fields directly
	    // and would receive null otherwise.
	    getJButtonGroup_Promocao();
	    jPanel_Promocao.add(getJCheckBox_Promocao_01(), null);
	    jPanel_Promocao.add(getJCheckBox_Promocao_02(), null);
	    jPanel_Promocao.add(getJCheckBox_Promocao_03(), null);
	    jPanel_Promocao.add(getJCheckBox_Promocao_04(), null);
	    jPanel_Promocao.add(getJCheckBox_Promocao_05(), null);
	    jPanel_Promocao.add(getJCheckBox_Promocao_99(), null);
	    jLabel_PromocaoOutrasCount = new JLabel("");
	    // A right-aligned label, 200 wide, ending 30 pixels inside the panel's right edge and
	    // placed 15 pixels above the scroll pane. The scroll pane is at y 244, so the label is at
	    // y 229, and a 740-wide panel puts it at x 510. It reads the panel width, so the setBounds
	    // above must come first, and it builds the scroll pane early.
	    jLabel_PromocaoOutrasCount.setBounds(new Rectangle(jPanel_Promocao.getWidth() - 200 - 30, getJScrollPane_PromocaoOutras().getY()
		    - 15, 200, 20));
	    jLabel_PromocaoOutrasCount.setFont(fmeComum.letra_pequena);
	    jLabel_PromocaoOutrasCount.setForeground(Color.GRAY);
	    jLabel_PromocaoOutrasCount.setHorizontalAlignment(SwingConstants.RIGHT);
	    jPanel_Promocao.add(jLabel_PromocaoOutrasCount, null);
	    jPanel_Promocao.add(getJScrollPane_PromocaoOutras(), null);
	}
	return jPanel_Promocao;
    }

    /**
     * Sim and Não both run the same check on the 'promocao' field, so either click re-validates
     * the yes/no answer.
     */
    public JCheckBox getJCheckBox_PromocaoSim()
    {
	if (jCheckBox_PromocaoSim == null)
	{
	    jCheckBox_PromocaoSim = new JCheckBox();
	    jCheckBox_PromocaoSim.setBounds(new Rectangle(30, 35, 50, 18));
	    jCheckBox_PromocaoSim.setText("Sim");
	    jCheckBox_PromocaoSim.setFont(fmeComum.letra);
	    jCheckBox_PromocaoSim.addActionListener(new java.awt.event.ActionListener()
	    {
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
		    // Any exception from the lookup or from the check is caught and dropped, so the click
		    // handler always completes.
		    try
		    {
			CBData.Promocao.getByName("promocao").vldOnline();
		    }
		    catch (Exception ex)
		    {
		    }
		}
	    });
	}
	return jCheckBox_PromocaoSim;
    }

    public JCheckBox getJCheckBox_PromocaoNao()
    {
	if (jCheckBox_PromocaoNao == null)
	{
	    jCheckBox_PromocaoNao = new JCheckBox();
	    jCheckBox_PromocaoNao.setBounds(new Rectangle(80, 35, 50, 18));
	    jCheckBox_PromocaoNao.setText("Não");
	    jCheckBox_PromocaoNao.setFont(fmeComum.letra);
	    jCheckBox_PromocaoNao.addActionListener(new java.awt.event.ActionListener()
	    {
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
		    try
		    {
			CBData.Promocao.getByName("promocao").vldOnline();
		    }
		    catch (Exception ex)
		    {
		    }
		}
	    });
	}
	return jCheckBox_PromocaoNao;
    }

    /**
     * Groups the three boxes by reading the fields directly instead of calling their getters, so
     * Sim and Não must already exist.
     */
    private MyButtonGroup getJButtonGroup_Promocao()
    {
	if (jButtonGroup_Promocao == null)
	{
	    jButtonGroup_Promocao = new MyButtonGroup();
	    jButtonGroup_Promocao.add(jCheckBox_PromocaoSim);
	    jButtonGroup_Promocao.add(jCheckBox_PromocaoNao);
	    jButtonGroup_Promocao.add(jCheckBox_PromocaoClear);
	}
	return jButtonGroup_Promocao;
    }

    public JCheckBox getJCheckBox_Promocao_01()
    {
	if (jCheckBox_Promocao_01 == null)
	{
	    jCheckBox_Promocao_01 = new JCheckBox();
	    // The detail boxes start disabled and have no listener. Nothing in this class enables
	    // them; only the 'other' box below reacts to clicks.
	    jCheckBox_Promocao_01.setEnabled(false);
	    jCheckBox_Promocao_01.setBounds(new Rectangle(50, 85, 700, 18));
	    jCheckBox_Promocao_01.setText("<html>Na seleção dos destinatários</html>");
	    jCheckBox_Promocao_01.setFont(fmeComum.letra);
	}
	return jCheckBox_Promocao_01;
    }

    public JCheckBox getJCheckBox_Promocao_02()
    {
	if (jCheckBox_Promocao_02 == null)
	{
	    jCheckBox_Promocao_02 = new JCheckBox();
	    jCheckBox_Promocao_02.setEnabled(false);
	    // Twice the usual height, so the long HTML text can wrap onto two lines; the next box
	    // therefore starts at 145 instead of 130.
	    jCheckBox_Promocao_02.setBounds(new Rectangle(50, 105, 700, 36));
	    jCheckBox_Promocao_02.setText("<html>Nos apoios específicos durante e/ou após a operação (por exemplo, em matéria de serviços para acolhimento de crianças, de horários flexíveis e/ou mais compatíveis com as necessidade de conciliação entre a vida pessoal e profissional, entre outros)</html>");
	    jCheckBox_Promocao_02.setFont(fmeComum.letra);
	}
	return jCheckBox_Promocao_02;
    }

    public JCheckBox getJCheckBox_Promocao_03()
    {
	if (jCheckBox_Promocao_03 == null)
	{
	    jCheckBox_Promocao_03 = new JCheckBox();
	    jCheckBox_Promocao_03.setEnabled(false);
	    // After the two-line box the rows resume a 25-pixel step: 145, 170, 195, then 220 for
	    // 'other'.
	    jCheckBox_Promocao_03.setBounds(new Rectangle(50, 145, 700, 18));
	    jCheckBox_Promocao_03.setText("<html>Na disponibilização de informação da operação por sexo</html>");
	    jCheckBox_Promocao_03.setFont(fmeComum.letra);
	}
	return jCheckBox_Promocao_03;
    }

    public JCheckBox getJCheckBox_Promocao_04()
    {
	if (jCheckBox_Promocao_04 == null)
	{
	    jCheckBox_Promocao_04 = new JCheckBox();
	    jCheckBox_Promocao_04.setEnabled(false);
	    jCheckBox_Promocao_04.setBounds(new Rectangle(50, 170, 700, 18));
	    jCheckBox_Promocao_04.setText("<html>Em parcerias com organizações promotoras da igualdade de género</html>");
	    jCheckBox_Promocao_04.setFont(fmeComum.letra);
	}
	return jCheckBox_Promocao_04;
    }

    public JCheckBox getJCheckBox_Promocao_05()
    {
	if (jCheckBox_Promocao_05 == null)
	{
	    jCheckBox_Promocao_05 = new JCheckBox();
	    jCheckBox_Promocao_05.setEnabled(false);
	    jCheckBox_Promocao_05.setBounds(new Rectangle(50, 195, 700, 18));
	    jCheckBox_Promocao_05.setText("<html>Na utilização de linguagem inclusiva, na perspetiva de que o masculino não representa ambos os sexos</html>");
	    jCheckBox_Promocao_05.setFont(fmeComum.letra);
	}
	return jCheckBox_Promocao_05;
    }

    public JCheckBox getJCheckBox_Promocao_99()
    {
	if (jCheckBox_Promocao_99 == null)
	{
	    jCheckBox_Promocao_99 = new JCheckBox();
	    jCheckBox_Promocao_99.setEnabled(false);
	    jCheckBox_Promocao_99.setBounds(new Rectangle(50, 220, 600, 18));
	    jCheckBox_Promocao_99.setText("<html>Outras formas. Quais?</html>");
	    jCheckBox_Promocao_99.setFont(fmeComum.letra);
	    // Ticking or unticking 'other' re-validates the 'promocao_99' field, and exceptions are
	    // swallowed as they are for Sim/Não.
	    jCheckBox_Promocao_99.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    try
		    {
			CBData.Promocao.getByName("promocao_99").vldOnline();
		    }
		    catch (Exception ex)
		    {
		    }
		}
	    });
	}
	return jCheckBox_Promocao_99;
    }

    public JScrollPane getJScrollPane_PromocaoOutras()
    {
	if (jScrollPane_PromocaoOutras == null)
	{
	    jScrollPane_PromocaoOutras = new JScrollPane();
	    // Placed 24 pixels below the 'other' box at y 220. The count label's position is derived
	    // from this y, so moving the pane moves the label as well.
	    jScrollPane_PromocaoOutras.setBounds(new Rectangle(75, 244, 690, 92));
	    jScrollPane_PromocaoOutras.setViewportView(getJTextArea_PromocaoOutras());
	    // The text wraps by word, so the pane never shows a horizontal bar; it always keeps a
	    // vertical one.
	    jScrollPane_PromocaoOutras.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    jScrollPane_PromocaoOutras.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	}
	return jScrollPane_PromocaoOutras;
    }

    public JTextArea getJTextArea_PromocaoOutras()
    {
	if (jTextArea_PromocaoOutras == null)
	{
	    jTextArea_PromocaoOutras = new JTextArea();
	    jTextArea_PromocaoOutras.setLineWrap(true);
	    jTextArea_PromocaoOutras.setWrapStyleWord(true);
	    jTextArea_PromocaoOutras.setMargin(new Insets(5, 5, 5, 5));
	    // Starts disabled, read-only, unfocusable and grey (238, 238, 238), so it takes no input;
	    // nothing in this class turns editing back on.
	    jTextArea_PromocaoOutras.setEnabled(false);
	    jTextArea_PromocaoOutras.setEditable(false);
	    jTextArea_PromocaoOutras.setFocusable(false);
	    jTextArea_PromocaoOutras.setBackground(new Color(238, 238, 238));
	    jTextArea_PromocaoOutras.addKeyListener(new java.awt.event.KeyListener()
	    {
		public void keyTyped(java.awt.event.KeyEvent e)
		{
		}

		public void keyReleased(java.awt.event.KeyEvent e)
		{
		    // Each key release reports 'promocao_outras' as updated. Presses and typed events are
		    // ignored, and by release the keystroke has already changed the text.
		    CBData.Promocao.on_update("promocao_outras");
		}

		public void keyPressed(java.awt.event.KeyEvent e)
		{
		}
	    });
	}
	return jTextArea_PromocaoOutras;
    }

    /**
     * Built once. With Promocao at 50 and 355 high, this block lands at y 415 and leaves h at 320.
     */
    public JPanel getJPanel_Igualdade()
    {
	if (jPanel_Igualdade == null)
	{
	    jLabel_Igualdade = new JLabel();
	    jLabel_Igualdade.setText("Igualdade de Oportunidades e da Não Discriminação");
	    jLabel_Igualdade.setBounds(new Rectangle(12, 10, 301, 18));
	    jLabel_Igualdade.setFont(fmeComum.letra_bold);

	    jLabel_IgualdadeQuais = new JLabel();
	    jLabel_IgualdadeQuais.setBounds(new Rectangle(35, 60, 350, 18));
	    jLabel_IgualdadeQuais.setText("Em caso afirmativo, indique qual/quais:");
	    jLabel_IgualdadeQuais.setFont(fmeComum.letra);

	    jPanel_Igualdade = new JPanel();
	    jPanel_Igualdade.setLayout(null);
	    // Reads the previous block's y and h; if this getter ran before getJPanel_Promocao, the
	    // block would sit at y 10.
	    y += h + 10;
	    jPanel_Igualdade.setBounds(new Rectangle(15, y, fmeApp.width - 60, h = 320));
	    jPanel_Igualdade.setBorder(fmeComum.blocoBorder);
	    jPanel_Igualdade.add(jLabel_Igualdade);
	    jPanel_Igualdade.add(jLabel_IgualdadeQuais, null);
	    jPanel_Igualdade.add(getJCheckBox_IgualdadeSim(), null);
	    jPanel_Igualdade.add(getJCheckBox_IgualdadeNao(), null);
	    getJButtonGroup_Igualdade();
	    jPanel_Igualdade.add(getJCheckBox_Igualdade_01(), null);
	    jPanel_Igualdade.add(getJCheckBox_Igualdade_02(), null);
	    jPanel_Igualdade.add(getJCheckBox_Igualdade_03(), null);
	    jPanel_Igualdade.add(getJCheckBox_Igualdade_04(), null);
	    jPanel_Igualdade.add(getJCheckBox_Igualdade_99(), null);
	    jLabel_IgualdadeOutrasCount = new JLabel("");
	    // Same rule as the Promocao count label: the scroll pane at y 209 puts this label at y
	    // 194.
	    jLabel_IgualdadeOutrasCount.setBounds(new Rectangle(jPanel_Igualdade.getWidth() - 200 - 30, getJScrollPane_IgualdadeOutras()
		    .getY() - 15, 200, 20));
	    jLabel_IgualdadeOutrasCount.setFont(fmeComum.letra_pequena);
	    jLabel_IgualdadeOutrasCount.setForeground(Color.GRAY);
	    jLabel_IgualdadeOutrasCount.setHorizontalAlignment(SwingConstants.RIGHT);
	    jPanel_Igualdade.add(jLabel_IgualdadeOutrasCount, null);
	    jPanel_Igualdade.add(getJScrollPane_IgualdadeOutras(), null);
	}
	return jPanel_Igualdade;
    }

    public JCheckBox getJCheckBox_IgualdadeSim()
    {
	if (jCheckBox_IgualdadeSim == null)
	{
	    jCheckBox_IgualdadeSim = new JCheckBox();
	    jCheckBox_IgualdadeSim.setBounds(new Rectangle(30, 35, 50, 18));
	    jCheckBox_IgualdadeSim.setText("Sim");
	    jCheckBox_IgualdadeSim.setFont(fmeComum.letra);
	    // Sim and Não both re-validate the 'igualdade' field and swallow any exception.
	    jCheckBox_IgualdadeSim.addActionListener(new java.awt.event.ActionListener()
	    {
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
		    try
		    {
			CBData.Igualdade.getByName("igualdade").vldOnline();
		    }
		    catch (Exception ex)
		    {
		    }
		}
	    });
	}
	return jCheckBox_IgualdadeSim;
    }

    public JCheckBox getJCheckBox_IgualdadeNao()
    {
	if (jCheckBox_IgualdadeNao == null)
	{
	    jCheckBox_IgualdadeNao = new JCheckBox();
	    jCheckBox_IgualdadeNao.setBounds(new Rectangle(80, 35, 50, 18));
	    jCheckBox_IgualdadeNao.setText("Não");
	    jCheckBox_IgualdadeNao.setFont(fmeComum.letra);
	    jCheckBox_IgualdadeNao.addActionListener(new java.awt.event.ActionListener()
	    {
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
		    try
		    {
			CBData.Igualdade.getByName("igualdade").vldOnline();
		    }
		    catch (Exception ex)
		    {
		    }
		}
	    });
	}
	return jCheckBox_IgualdadeNao;
    }

    /**
     * Must run after the Igualdade Sim and Não getters, because it adds those fields directly.
     */
    private MyButtonGroup getJButtonGroup_Igualdade()
    {
	if (jButtonGroup_Igualdade == null)
	{
	    jButtonGroup_Igualdade = new MyButtonGroup();
	    jButtonGroup_Igualdade.add(jCheckBox_IgualdadeSim);
	    jButtonGroup_Igualdade.add(jCheckBox_IgualdadeNao);
	    jButtonGroup_Igualdade.add(jCheckBox_IgualdadeClear);
	}
	return jButtonGroup_Igualdade;
    }

    public JCheckBox getJCheckBox_Igualdade_01()
    {
	if (jCheckBox_Igualdade_01 == null)
	{
	    jCheckBox_Igualdade_01 = new JCheckBox();
	    jCheckBox_Igualdade_01.setEnabled(false);
	    jCheckBox_Igualdade_01.setBounds(new Rectangle(50, 85, 700, 18));
	    jCheckBox_Igualdade_01.setText("<html>Nos apoios específicos durante e/ou após a operação</html>");
	    jCheckBox_Igualdade_01.setFont(fmeComum.letra);
	}
	return jCheckBox_Igualdade_01;
    }

    public JCheckBox getJCheckBox_Igualdade_02()
    {
	if (jCheckBox_Igualdade_02 == null)
	{
	    jCheckBox_Igualdade_02 = new JCheckBox();
	    jCheckBox_Igualdade_02.setEnabled(false);
	    jCheckBox_Igualdade_02.setBounds(new Rectangle(50, 110, 700, 18));
	    jCheckBox_Igualdade_02.setText("<html>Na disponibilização de informação específica por tipo de público abrangido</html>");
	    jCheckBox_Igualdade_02.setFont(fmeComum.letra);
	}
	return jCheckBox_Igualdade_02;
    }

    public JCheckBox getJCheckBox_Igualdade_03()
    {
	if (jCheckBox_Igualdade_03 == null)
	{
	    jCheckBox_Igualdade_03 = new JCheckBox();
	    jCheckBox_Igualdade_03.setEnabled(false);
	    jCheckBox_Igualdade_03.setBounds(new Rectangle(50, 135, 700, 18));
	    jCheckBox_Igualdade_03.setText("<html>Em parcerias com organizações promotoras da igualdade de oportunidades</html>");
	    jCheckBox_Igualdade_03.setFont(fmeComum.letra);
	}
	return jCheckBox_Igualdade_03;
    }

    public JCheckBox getJCheckBox_Igualdade_04()
    {
	if (jCheckBox_Igualdade_04 == null)
	{
	    jCheckBox_Igualdade_04 = new JCheckBox();
	    jCheckBox_Igualdade_04.setEnabled(false);
	    jCheckBox_Igualdade_04.setBounds(new Rectangle(50, 160, 700, 18));
	    jCheckBox_Igualdade_04.setText("<html>Nas condições de acessibilidade a participantes \u00a0e/ou dispositivos de comunicação adaptados</html>");
	    jCheckBox_Igualdade_04.setFont(fmeComum.letra);
	}
	return jCheckBox_Igualdade_04;
    }

    public JCheckBox getJCheckBox_Igualdade_99()
    {
	if (jCheckBox_Igualdade_99 == null)
	{
	    jCheckBox_Igualdade_99 = new JCheckBox();
	    jCheckBox_Igualdade_99.setEnabled(false);
	    jCheckBox_Igualdade_99.setBounds(new Rectangle(50, 185, 600, 18));
	    jCheckBox_Igualdade_99.setText("<html>Outras formas. Quais?</html>");
	    jCheckBox_Igualdade_99.setFont(fmeComum.letra);
	    // Each click on 'other' re-validates the 'igualdade_99' field, and errors are ignored.
	    jCheckBox_Igualdade_99.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    try
		    {
			CBData.Igualdade.getByName("igualdade_99").vldOnline();
		    }
		    catch (Exception ex)
		    {
		    }
		}
	    });
	}
	return jCheckBox_Igualdade_99;
    }

    public JScrollPane getJScrollPane_IgualdadeOutras()
    {
	if (jScrollPane_IgualdadeOutras == null)
	{
	    jScrollPane_IgualdadeOutras = new JScrollPane();
	    // Sits 24 pixels below the 'other' box at y 185, matching the spacing used in the Promocao
	    // block.
	    jScrollPane_IgualdadeOutras.setBounds(new Rectangle(75, 209, 690, 92));
	    jScrollPane_IgualdadeOutras.setViewportView(getJTextArea_IgualdadeOutras());
	    jScrollPane_IgualdadeOutras.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    jScrollPane_IgualdadeOutras.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	}
	return jScrollPane_IgualdadeOutras;
    }

    public JTextArea getJTextArea_IgualdadeOutras()
    {
	if (jTextArea_IgualdadeOutras == null)
	{
	    jTextArea_IgualdadeOutras = new JTextArea();
	    jTextArea_IgualdadeOutras.setLineWrap(true);
	    jTextArea_IgualdadeOutras.setWrapStyleWord(true);
	    jTextArea_IgualdadeOutras.setMargin(new Insets(5, 5, 5, 5));
	    jTextArea_IgualdadeOutras.setEnabled(false);
	    jTextArea_IgualdadeOutras.setEditable(false);
	    jTextArea_IgualdadeOutras.setFocusable(false);
	    jTextArea_IgualdadeOutras.setBackground(new Color(238, 238, 238));
	    jTextArea_IgualdadeOutras.addKeyListener(new java.awt.event.KeyListener()
	    {
		public void keyTyped(java.awt.event.KeyEvent e)
		{
		}

		public void keyReleased(java.awt.event.KeyEvent e)
		{
		    // Every key release reports 'igualdade_outras' to the Igualdade data block.
		    CBData.Igualdade.on_update("igualdade_outras");
		}

		public void keyPressed(java.awt.event.KeyEvent e)
		{
		}
	    });
	}
	return jTextArea_IgualdadeOutras;
    }

    /**
     * Free-text block. Once the blocks above are built, y becomes 745 (415 + 320 + 10) and h
     * becomes 165.
     */
    public JPanel getJPanel_Acompanhamento()
    {
	if (jPanel_Acompanhamento == null)
	{
	    jLabel_Acompanhamento = new JLabel();
	    jLabel_Acompanhamento
		    .setText("<html><strong>Acompanhamento da Operação</strong><br>(Descrição das metodologias a utilizar no acompanhamento da operação, com vista a garantir o cumprimento das metas e a concretização dos resultados)</html>");
	    // The HTML label spans a bold title and a second line, so it is 30 high and nearly the
	    // full app width.
	    jLabel_Acompanhamento.setBounds(new Rectangle(12, 10, fmeApp.width - 30, 30));
	    jLabel_Acompanhamento.setFont(fmeComum.letra);
	    jPanel_Acompanhamento = new JPanel();
	    jPanel_Acompanhamento.setLayout(null);
	    y += h + 10;
	    jPanel_Acompanhamento.setBounds(new Rectangle(15, y, fmeApp.width - 60, h = 165));
	    jPanel_Acompanhamento.setBorder(fmeComum.blocoBorder);
	    jPanel_Acompanhamento.add(jLabel_Acompanhamento);
	    jLabel_AcompanhamentoCount = new JLabel("");
	    // Its right edge is 25 pixels inside the panel, 5 further right than the other count
	    // labels. With the scroll pane at y 50, it sits at y 35.
	    jLabel_AcompanhamentoCount.setBounds(new Rectangle(jPanel_Acompanhamento.getWidth() - 200 - 30 + 5,
		    getJScrollPane_Acompanhamento().getY() - 15, 200, 20));
	    jLabel_AcompanhamentoCount.setFont(fmeComum.letra_pequena);
	    jLabel_AcompanhamentoCount.setForeground(Color.GRAY);
	    jLabel_AcompanhamentoCount.setHorizontalAlignment(SwingConstants.RIGHT);
	    jPanel_Acompanhamento.add(jLabel_AcompanhamentoCount, null);
	    jPanel_Acompanhamento.add(getJScrollPane_Acompanhamento(), null);
	}
	return jPanel_Acompanhamento;
    }

    public JScrollPane getJScrollPane_Acompanhamento()
    {
	if (jScrollPane_Acompanhamento == null)
	{
	    jScrollPane_Acompanhamento = new JScrollPane();
	    // The width follows the app width minus 105, unlike the fixed 690 used by the 'other'
	    // areas.
	    jScrollPane_Acompanhamento.setBounds(new Rectangle(25, 50, fmeApp.width - 100 - 5, 92));
	    jScrollPane_Acompanhamento.setViewportView(getJTextArea_Acompanhamento());
	    jScrollPane_Acompanhamento.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    jScrollPane_Acompanhamento.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	}
	return jScrollPane_Acompanhamento;
    }

    public JTextArea getJTextArea_Acompanhamento()
    {
	if (jTextArea_Acompanhamento == null)
	{
	    jTextArea_Acompanhamento = new JTextArea();
	    jTextArea_Acompanhamento.setLineWrap(true);
	    jTextArea_Acompanhamento.setWrapStyleWord(true);
	    jTextArea_Acompanhamento.setMargin(new Insets(5, 5, 5, 5));
	    // Unlike the 'other' areas, this one is enabled and editable from the start.
	    jTextArea_Acompanhamento.addKeyListener(new KeyListener()
	    {
		public void keyTyped(KeyEvent e)
		{
		}

		public void keyReleased(KeyEvent e)
		{
		    // Updates from this area go to the Avaliacao data block under the name
		    // 'acompanhamento'.
		    CBData.Avaliacao.on_update("acompanhamento");
		}

		public void keyPressed(KeyEvent e)
		{
		}
	    });
	}
	return jTextArea_Acompanhamento;
    }

    /**
     * Last block: y becomes 920 and h becomes 270, which fixes getSize at 1200 high. It has no
     * Sim/Não pair, and its boxes start enabled.
     */
    public JPanel getJPanel_Avaliacao()
    {
	if (jPanel_Avaliacao == null)
	{
	    jLabel_Avaliacao = new JLabel();
	    jLabel_Avaliacao.setText("Avaliação da Operação");
	    jLabel_Avaliacao.setBounds(new Rectangle(12, 10, 301, 18));
	    jLabel_Avaliacao.setFont(fmeComum.letra_bold);

	    jPanel_Avaliacao = new JPanel();
	    jPanel_Avaliacao.setLayout(null);
	    y += h + 10;
	    jPanel_Avaliacao.setBounds(new Rectangle(15, y, fmeApp.width - 60, h = 270));
	    jPanel_Avaliacao.setBorder(fmeComum.blocoBorder);
	    jPanel_Avaliacao.add(jLabel_Avaliacao);
	    jPanel_Avaliacao.add(getJCheckBox_Avaliacao_01(), null);
	    jPanel_Avaliacao.add(getJCheckBox_Avaliacao_02(), null);
	    jPanel_Avaliacao.add(getJCheckBox_Avaliacao_03(), null);
	    jPanel_Avaliacao.add(getJCheckBox_Avaliacao_04(), null);
	    jPanel_Avaliacao.add(getJCheckBox_Avaliacao_99(), null);
	    jLabel_AvaliacaoOutrasCount = new JLabel("");
	    jLabel_AvaliacaoOutrasCount.setBounds(new Rectangle(jPanel_Avaliacao.getWidth() - 200 - 30, getJScrollPane_AvaliacaoOutras()
		    .getY() - 15, 200, 20));
	    jLabel_AvaliacaoOutrasCount.setFont(fmeComum.letra_pequena);
	    jLabel_AvaliacaoOutrasCount.setForeground(Color.GRAY);
	    jLabel_AvaliacaoOutrasCount.setHorizontalAlignment(SwingConstants.RIGHT);
	    jPanel_Avaliacao.add(jLabel_AvaliacaoOutrasCount, null);
	    jPanel_Avaliacao.add(getJScrollPane_AvaliacaoOutras(), null);
	}
	return jPanel_Avaliacao;
    }

    public JCheckBox getJCheckBox_Avaliacao_01()
    {
	if (jCheckBox_Avaliacao_01 == null)
	{
	    jCheckBox_Avaliacao_01 = new JCheckBox();
	    // Starts at 35, directly under the title, where the other blocks put their Sim/Não pair;
	    // the rows then step by 25.
	    jCheckBox_Avaliacao_01.setBounds(new Rectangle(50, 35, 700, 18));
	    jCheckBox_Avaliacao_01.setText("<html>Inquéritos após a conclusão do operação</html>");
	    jCheckBox_Avaliacao_01.setFont(fmeComum.letra);
	}
	return jCheckBox_Avaliacao_01;
    }

    public JCheckBox getJCheckBox_Avaliacao_02()
    {
	if (jCheckBox_Avaliacao_02 == null)
	{
	    jCheckBox_Avaliacao_02 = new JCheckBox();
	    jCheckBox_Avaliacao_02.setBounds(new Rectangle(50, 60, 700, 18));
	    jCheckBox_Avaliacao_02.setText("<html>Divulgação de outras ações</html>");
	    jCheckBox_Avaliacao_02.setFont(fmeComum.letra);
	}
	return jCheckBox_Avaliacao_02;
    }

    public JCheckBox getJCheckBox_Avaliacao_03()
    {
	if (jCheckBox_Avaliacao_03 == null)
	{
	    jCheckBox_Avaliacao_03 = new JCheckBox();
	    jCheckBox_Avaliacao_03.setBounds(new Rectangle(50, 85, 700, 18));
	    jCheckBox_Avaliacao_03.setText("<html>Contacto telefónico/email</html>");
	    jCheckBox_Avaliacao_03.setFont(fmeComum.letra);
	}
	return jCheckBox_Avaliacao_03;
    }

    public JCheckBox getJCheckBox_Avaliacao_04()
    {
	if (jCheckBox_Avaliacao_04 == null)
	{
	    jCheckBox_Avaliacao_04 = new JCheckBox();
	    jCheckBox_Avaliacao_04.setBounds(new Rectangle(50, 110, 700, 18));
	    jCheckBox_Avaliacao_04.setText("<html>Realização de seminários/workshops, convidando os ex-participantes</html>");
	    jCheckBox_Avaliacao_04.setFont(fmeComum.letra);
	}
	return jCheckBox_Avaliacao_04;
    }

    public JCheckBox getJCheckBox_Avaliacao_99()
    {
	if (jCheckBox_Avaliacao_99 == null)
	{
	    jCheckBox_Avaliacao_99 = new JCheckBox();
	    jCheckBox_Avaliacao_99.setBounds(new Rectangle(50, 135, 600, 18));
	    jCheckBox_Avaliacao_99.setText("<html>Outras formas. Quais?</html>");
	    jCheckBox_Avaliacao_99.setFont(fmeComum.letra);
	    // Each click re-validates the 'avaliacao_99' field. The matching text area below starts
	    // disabled like the other 'other' areas.
	    jCheckBox_Avaliacao_99.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    try
		    {
			CBData.Avaliacao.getByName("avaliacao_99").vldOnline();
		    }
		    catch (Exception ex)
		    {
		    }
		}
	    });
	}
	return jCheckBox_Avaliacao_99;
    }

    public JScrollPane getJScrollPane_AvaliacaoOutras()
    {
	if (jScrollPane_AvaliacaoOutras == null)
	{
	    jScrollPane_AvaliacaoOutras = new JScrollPane();
	    // At y 159, 24 pixels below the 'other' box, so its count label lands at y 144.
	    jScrollPane_AvaliacaoOutras.setBounds(new Rectangle(75, 159, 690, 92));
	    jScrollPane_AvaliacaoOutras.setViewportView(getJTextArea_AvaliacaoOutras());
	    jScrollPane_AvaliacaoOutras.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    jScrollPane_AvaliacaoOutras.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	}
	return jScrollPane_AvaliacaoOutras;
    }

    public JTextArea getJTextArea_AvaliacaoOutras()
    {
	if (jTextArea_AvaliacaoOutras == null)
	{
	    jTextArea_AvaliacaoOutras = new JTextArea();
	    jTextArea_AvaliacaoOutras.setLineWrap(true);
	    jTextArea_AvaliacaoOutras.setWrapStyleWord(true);
	    jTextArea_AvaliacaoOutras.setMargin(new Insets(5, 5, 5, 5));
	    jTextArea_AvaliacaoOutras.setEnabled(false);
	    jTextArea_AvaliacaoOutras.setEditable(false);
	    jTextArea_AvaliacaoOutras.setFocusable(false);
	    jTextArea_AvaliacaoOutras.setBackground(new Color(238, 238, 238));
	    jTextArea_AvaliacaoOutras.addKeyListener(new java.awt.event.KeyListener()
	    {
		public void keyTyped(java.awt.event.KeyEvent e)
		{
		}

		public void keyReleased(java.awt.event.KeyEvent e)
		{
		    // Reports 'avaliacao_outras' to the Avaliacao block on every key release.
		    CBData.Avaliacao.on_update("avaliacao_outras");
		}

		public void keyPressed(java.awt.event.KeyEvent e)
		{
		}
	    });
	}
	return jTextArea_AvaliacaoOutras;
    }

    /**
     * Creates a new CHPrint for this frame each time, sets its scale, margin, header and footers,
     * then prints. It must run before print(), which reads the handler created here.
     */
    public void print_page()
    {
	// The caption lookup uses an empty tag if set_params never ran.
	String caption = fmeApp.Paginas.getCaption(tag);

	print_handler = new CHPrint(this);
	print_handler.start();

	// Scales to 5% wider than the first block. For example, a 745-wide block gives 782.25, which
	// the int cast truncates to 782.
	print_handler.scaleToWidth((int) (1.05 * getJPanel_Promocao().getWidth()));
        print_handler.margem_y = 50;
	print_handler.header = _lib.get_titulo(caption);
	print_handler.footer_medida = fmeComum.title;
	print_handler.footer_pag = _lib.get_pagina(caption);
	// The footer shows the value of the Promotor block's 'nome' field.
	print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

	print_handler.print_page();
    }

    /**
     * Printing callback that passes every page to the handler from the last print_page; print_page
     * must have run first, because print_handler is null until then.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
	return print_handler.print(g, pf, pageIndex);
    }

    /**
     * Clears the Promocao, Igualdade and Avaliacao data blocks; this method does not touch the
     * widgets directly.
     */
    public void clear_page()
    {
	CBData.Promocao.Clear();
	CBData.Igualdade.Clear();

	CBData.Avaliacao.Clear();
    }

    /**
     * Collects the validation results in one group titled with the page caption, following the
     * order of the blocks on screen.
     */
    public CHValid_Grp validar_pg()
    {
	CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));

	grp.add_grp(CBData.Promocao.validar(null, ""));
	grp.add_grp(CBData.Igualdade.validar(null, ""));
	// Avaliacao is checked in two passes, validar1 then validar2, and each result is added as its
	// own group.
	grp.add_grp(CBData.Avaliacao.validar1(null, ""));
	grp.add_grp(CBData.Avaliacao.validar2(null, ""));
	return grp;
    }

}
