/*
 * Builds a Swing internal frame page that shows a total budget table, a hidden beneficiaries table
 * and a tabbed pane holding one Frame_FSE_CP page per tab. getJContentPane calls the lazy getters
 * once, and each block's vertical position comes from the shared y/h cursor. Those getters must
 * therefore run in the order listed there. Tabs are added later through nova_pagina. Totals are
 * recomputed by CBData.ListaCPFSE.calc_fse, which the Calcular button, clear_page and validar_pg
 * all call. Printing goes through a CHPrint handler that each print_page call creates.
 */
package fme;

import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class Frame_FSELista
    extends JInternalFrame implements Pagina_Base
{

   private static final long serialVersionUID = 1L;

   @Override
   public java.awt.Dimension getSize() {
      // Reports the height from the layout cursor, not the 1000 px set in initialize. After
      // construction y is 440 and h is the tab page height of 470, so the height is 440 + 470 + 10
      // = 920.
      return new java.awt.Dimension(fmeApp.width - 35, y + h + 10);
   }

   /**
    * Shifts a component up by dy pixels, or down if dy is negative, keeping its x and size. It
    * leaves y and h alone, so getSize does not reflect the move.
    */
   void up_component(java.awt.Component c, int dy) {
      java.awt.Rectangle r = c.getBounds();
      r.y -= dy;
      c.setBounds(r);
   }

   /**
    * Only the tag is kept; it later resolves the page caption for printing and validation, and the
    * map is not read.
    */
   public void set_params(String _tag, HashMap _pars) {
      tag = _tag;
   }

   CHPrint print_handler;

   /**
    * Must run before print, which delegates to the handler created here; each call replaces the
    * previous handler.
    */
   public void print_page() {
      String caption = fmeApp.Paginas.getCaption(tag);

      print_handler = new CHPrint(this);
      print_handler.start();

      // Scales to 5% wider than the budget panel; for example, a 940 px panel gives 987.
      print_handler.scaleToWidth( (int) (1.05 * jPanel_FSE_Total.getWidth()));
      print_handler.margem_y = 50;
      print_handler.header = _lib.get_titulo(caption);
      print_handler.footer_medida = fmeComum.title;
      print_handler.footer_pag = _lib.get_pagina(caption);
      print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

      print_handler.print_page();
   }

   public int print(java.awt.Graphics g, java.awt.print.PageFormat pf, int pageIndex) {
      return print_handler.print(g, pf, pageIndex);
   }

   /**
    * Holds an entity code, a class and five inv and five eleg amounts; the amounts start at 0.0
    * because the constructor sets only the two strings.
    */
   class CTipoDespCoProm {
      String coprom;
      String classe;
      double inv_0;
      double inv_1;
      double inv_2;
      double inv_3;
      double inv_4;
      double eleg_0;
      double eleg_1;
      double eleg_2;
      double eleg_3;
      double eleg_4;

      public CTipoDespCoProm(String _coprom, String _classe) {
         coprom = _coprom;
         classe = _classe;
      }
   }

   private JPanel jContentPane = null;

   private JLabel jLabel_Titulo = null;
   private JLabel jLabel_PT2020 = null;
   private JPanel jPanel_CoProm = null;
   private JLabel jLabel_CoProm = null;
   private JScrollPane jScrollPane_CoProm = null;
   private JTable jTable_CoProm = null;
   private JButton jButton_Refresh = null;
   private JPanel jPanel_FSE_Total = null;
   private JLabel jLabel_FSE_Total = null;
   private JScrollPane jScrollPane_FSE_Total = null;
   private JTable jTable_FSE_Total = null;
   String tag = "";

   /**
    * Layout cursor shared by the block getters: y is the top of the last placed block and h its
    * height. Each getter advances y by h + 10 and then sets h to its own height.
    */
   int h = 0;
   int y = 40;
   public JTabbedPane jTabbedPane = null;

   public Frame_FSELista() {
      super();
      initialize();
   }

   /**
    * This method initializes this
    *
    * @return void
    */
   private void initialize() {
      // The 1000 px height is only initial; getSize reports the height derived from the layout.
      this.setSize(fmeApp.width - 35, 1000);
      this.setContentPane(getJContentPane());
      this.setResizable(false);
      this.setBorder(null);
      this.getContentPane().setLayout(null);
      this.setDebugGraphicsOptions(0);
      this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

   }

   /**
    * This method initializes jContentPane
    *
    * @return javax.swing.JPanel
    */
   private JPanel getJContentPane() {
      if (jContentPane == null) {
         jLabel_PT2020 = new Label2020();
         jLabel_Titulo = new LabelTitulo("CARACTERIZA\u00C7\u00C3O DO PROJETO");
         jContentPane = new JPanel();
         jContentPane.setLayout(null);
         jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
         jContentPane.add(jLabel_Titulo, null);
         jContentPane.add(jLabel_PT2020, null);
         // Order matters: each of these getters reads and updates y and h, so reordering the calls
         // moves the blocks.
         jContentPane.add(getJPanel_CoProm(), null);
         jContentPane.add(getJPanel_FSE_Total(), null);
         jContentPane.add(getJTabbedPane(), null);
      }
      return jContentPane;
   }

   /**
    * This method initializes jPanel_CoProm
    *
    * @return javax.swing.JPanel
    */

   private JPanel getJPanel_CoProm() {
      if (jPanel_CoProm == null) {
         jLabel_CoProm = new JLabel();
         jLabel_CoProm.setBounds(new java.awt.Rectangle(12, 10, 415, 18));
         jLabel_CoProm.setText("Entidades Benefici\u00E1rias");
         jLabel_CoProm.setFont(fmeComum.letra_bold);
         jPanel_CoProm = new JPanel();
         jPanel_CoProm.setLayout(null);
         // Starting from y = 40 and h = 0, this places the panel at y = 50 with height 290.
         jPanel_CoProm.setBounds(new java.awt.Rectangle(15, y += h + 10, fmeApp.width - 60, h = 290));
         jPanel_CoProm.setBorder(fmeComum.blocoBorder);
         jPanel_CoProm.add(jLabel_CoProm, null);
         jPanel_CoProm.add(getJScrollPane_CoProm(), null);
         // Because of the h reset below, the budget panel lands at the same y = 50, since 50 + -10
         // + 10 = 50.
         jPanel_CoProm.setVisible(false);
         // hidden panel: cancel its height and spacing in the layout
         h = -10;
      }
      return jPanel_CoProm;
   }

   /**
    * This method initializes jScrollPane_CoProm
    *
    * @return javax.swing.JScrollPane
    */
   public JScrollPane getJScrollPane_CoProm() {
      if (jScrollPane_CoProm == null) {
         jScrollPane_CoProm = new JScrollPane();
         // Sits 30 px in from the panel's left and ends at fmeApp.width - 90, which is 30 px short
         // of the panel's right edge, because the panel is fmeApp.width - 60 wide.
         jScrollPane_CoProm.setBounds(new java.awt.Rectangle(30, 35, fmeApp.width - 90
             - 30, 240));
         // The bounds above must already be set, because getJTable_CoProm reads this pane's width
         // when it builds the table.
         jScrollPane_CoProm.setViewportView(getJTable_CoProm());
         jScrollPane_CoProm.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.
             HORIZONTAL_SCROLLBAR_NEVER);
         jScrollPane_CoProm.setVerticalScrollBarPolicy(javax.swing.JScrollPane.
             VERTICAL_SCROLLBAR_ALWAYS);
      }
      return jScrollPane_CoProm;
   }

   /**
    * This method initializes jTable_CoProm
    *
    * @return javax.swing.JTable
    */
   public JTable getJTable_CoProm() {
      if (jTable_CoProm == null) {
         // Reads the scroll pane's width, so jScrollPane_CoProm must already exist and be sized;
         // getJScrollPane_CoProm ensures this before calling here.
         jTable_CoProm = new JTable_Tip(40, jScrollPane_CoProm.getWidth());
         jTable_CoProm.setRowHeight(18);
         jTable_CoProm.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         jTable_CoProm.setSelectionMode(javax.swing.ListSelectionModel.
                                        SINGLE_SELECTION);
      }
      return jTable_CoProm;
   }

   /**
    * This method initializes jPanel_FSE_Total
    *
    * @return javax.swing.JPanel
    */
   private JPanel getJPanel_FSE_Total() {
      if (jPanel_FSE_Total == null) {
         jLabel_FSE_Total = new JLabel();
         jLabel_FSE_Total.setBounds(new java.awt.Rectangle(12, 10, 415, 18));
         jLabel_FSE_Total.setText("Or\u00E7amento do Projeto de Forma\u00E7\u00E3o");
         jLabel_FSE_Total.setFont(fmeComum.letra_bold);
         jButton_Refresh = new JButton("Calcular");
         // Right-aligned inside the panel: with fmeApp.width = 1000 the panel is 940 wide, and the
         // 65 px button spans 845 to 910, leaving 30 px on the right.
         jButton_Refresh.setBounds(new java.awt.Rectangle(fmeApp.width - 60
             - 65 - 30, 10, 65, 22));
         jButton_Refresh.addMouseListener(new
             Frame_FSELista_jButton_Refresh_mouseAdapter(this));
         jButton_Refresh.setToolTipText("Calcular o Valor (Calculado)");
         jPanel_FSE_Total = new JPanel();
         jPanel_FSE_Total.setLayout(null);
         // Follows the hidden panel, so y stays at 50 and h becomes 380.
         jPanel_FSE_Total.setBounds(new java.awt.Rectangle(15, y += h + 10, fmeApp.width - 60, h = 380));
         jPanel_FSE_Total.setBorder(fmeComum.blocoBorder);
         jPanel_FSE_Total.add(jLabel_FSE_Total, null);
         jPanel_FSE_Total.add(jButton_Refresh, null);
         jPanel_FSE_Total.add(getJScrollPane_FSE_Total(), null);
      }
      return jPanel_FSE_Total;
   }

   /**
    * This method initializes jScrollPane_FSE_Total
    *
    * @return javax.swing.JScrollPane
    */
   public JScrollPane getJScrollPane_FSE_Total() {
      if (jScrollPane_FSE_Total == null) {
         jScrollPane_FSE_Total = new JScrollPane();
         jScrollPane_FSE_Total.setBounds(new java.awt.Rectangle(30, 35, fmeApp.width - 90
              - 30, 330));
         // Sized above before the table getter reads its width, as in the beneficiaries pane.
         jScrollPane_FSE_Total.setViewportView(getJTable_FSE_Total());
         jScrollPane_FSE_Total.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.
             HORIZONTAL_SCROLLBAR_ALWAYS);
         jScrollPane_FSE_Total.setVerticalScrollBarPolicy(javax.swing.JScrollPane.
             VERTICAL_SCROLLBAR_NEVER);
      }
      return jScrollPane_FSE_Total;
   }

   /**
    * This method initializes jTable_FSE_Total
    *
    * @return javax.swing.JTable
    */
   public JTable getJTable_FSE_Total() {
      if (jTable_FSE_Total == null) {
         jTable_FSE_Total = new JTable_Tip(40, jScrollPane_FSE_Total.getWidth());
         jTable_FSE_Total.setRowHeight(18);
         jTable_FSE_Total.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         jTable_FSE_Total.setSelectionMode(javax.swing.ListSelectionModel.
                                           SINGLE_SELECTION);
      }
      return jTable_FSE_Total;
   }

   /**
    * Called by the mouse adapter on each click; it recomputes the totals in the shared data
    * without touching this frame's components.
    */
   void jButton_Refresh_mouseClicked(MouseEvent e) {
      CBData.ListaCPFSE.calc_fse();
   }

   /**
    * This method initializes jTabbedPane
    *
    * @return javax.swing.JTabbedPane
    */
   public JTabbedPane getJTabbedPane() {
      if (jTabbedPane == null) {
         jTabbedPane = new JTabbedPane();
         // A throwaway page, built only so its height (470 with its fixed layout) can size the
         // tabbed pane to fit one page.
         Frame_FSE_CP pg = new Frame_FSE_CP();
         java.awt.Dimension d = pg.getSize();
         // After the budget panel, y becomes 50 + 380 + 10 = 440 and h becomes the page height.
         jTabbedPane.setBounds(new java.awt.Rectangle(15, y += h + 10, fmeApp.width - 60, h = d.height));
         jTabbedPane.setBorder(javax.swing.BorderFactory.createEmptyBorder());
         jTabbedPane.setFont(fmeComum.letra);
         jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
      }
      return jTabbedPane;
   }

   /**
    * Inserts a tab at index pos holding a new Frame_FSE_CP without its title bar or header labels,
    * and returns the page for the caller to fill. It needs jTabbedPane, which the constructor
    * builds, and pos must be between 0 and the current tab count, otherwise JTabbedPane.insertTab
    * throws IndexOutOfBoundsException.
    */
   public Frame_FSE_CP nova_pagina(String titulo, int pos) {
      Frame_FSE_CP pg = new Frame_FSE_CP();
      java.awt.Dimension d = pg.getSize();
      pg.setPreferredSize(d);
      // The 1400 px height exceeds the page's 470 px. The next statement removes the internal
      // frame's title bar by casting its UI, which requires that UI to be a BasicInternalFrameUI.
      pg.setBounds(new java.awt.Rectangle(0, 0, d.width, 1400));
      ( (javax.swing.plaf.basic.BasicInternalFrameUI)pg.getUI()).
          setNorthPane(null);
      pg.setVisible(true);
      pg.tirar_titulo();
      JPanel jp = new JPanel();
      jp.setLayout(null);
      jp.setBounds(new java.awt.Rectangle(0, 0, 680, 1400));
      jp.add(pg, null);
      // Names the wrapper panel after the index it was inserted at.
      jp.setName("PANEL_" + pos);
      jp.setBorder(javax.swing.BorderFactory.createEmptyBorder());
      jTabbedPane.insertTab(titulo, null, jp, null, pos);
      jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
      return pg;
   }

   public void clear_page() {
      // In the toolbar context the stored data is kept and only the totals are recomputed.
      if ( !fmeApp.contexto.equals("toolbar")) {
         CBData.FSE.Clear();
         // Loops up to dados.size() but indexes Lista_FSE_CP, so Lista_FSE_CP must hold at least
         // that many entries.
         for (int i = 0; i < CBData.ListaCPFSE.dados.size(); i++) {
            CBData.ListaCPFSE.Lista_FSE_CP.elementAt(i).Clear();
         }
      }
      CBData.ListaCPFSE.calc_fse();
   }

   public CHValid_Grp validar_pg() {
      CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
      // Recomputes first so each entry is validated against current totals.
      CBData.ListaCPFSE.calc_fse();
      String cp;
      for (int i = 0; i < CBData.ListaCPFSE.dados.size(); i++) {
         // 1-based label: index 0 yields entry number 1. The null first argument is passed
         // unchanged to each entry's validar.
         cp = " n\u00BA " + (i + 1);
         grp.add_grp(CBData.ListaCPFSE.Lista_FSE_CP.elementAt(i).validar(null,cp));
      }
      return grp;
   }

}
