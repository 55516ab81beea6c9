/*
 * Builds one per-entity budget page: header labels that can be hidden, and a bordered panel with
 * two read-only text fields above a table. Frame_FSELista creates one per tab through nova_pagina,
 * which also calls tirar_titulo, and builds a throwaway instance to size its tabbed pane from
 * getSize. The panel getter fixes y = 50 and h = 410, so getSize reports height 470 wherever the
 * panel ends up. Printing uses a CHPrint created by each print_page call, with n_tab appended to
 * the header. Clearing and validation add nothing at this level.
 */
package fme;

import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class Frame_FSE_CP
    extends JInternalFrame implements Pagina_Base
{

   private static final long serialVersionUID = 1L;
   CHPrint print_handler;

   /**
    * Returns width fmeApp.width - 35 and height 50 + 410 + 10 = 470 once the panel is built; moves
    * made by up_component do not change it.
    */
   public java.awt.Dimension getSize() {
      return new java.awt.Dimension(fmeApp.width - 35, y + h + 10);
   }

   void up_component(java.awt.Component c, int dy) {
      java.awt.Rectangle r = c.getBounds();
      r.y -= dy;
      c.setBounds(r);
   }

   /**
    * Hides both header labels and lifts the panel 35 px, from y = 50 to 15, closing the gap they
    * leave. Only the bounds change, so getSize still reports 470.
    */
   public void tirar_titulo() {
      jLabel_Titulo.setVisible(false);
      jLabel_PT2020.setVisible(false);
      up_component(jPanel_FSE_CP, 35);
   }

   public void set_params(String _tag, HashMap _pars) {
      tag = _tag;
   }

   private JPanel jContentPane = null;

   private JLabel jLabel_Titulo = null;
   private JLabel jLabel_PT2020 = null;
   private JPanel jPanel_FSE_CP = null;
   private JLabel jLabel_FSE_CP = null;
   /**
    * Public and display-only; this class never sets the text of either field.
    */
   public JTextField jTextField_FSE_CPNIF = null;
   public JTextField jTextField_FSE_CPDesign = null;
   private JScrollPane jScrollPane_FSE_CP = null;
   private JTable_Tip jTable_FSE_CP = null;
   String tag = "";
   /**
    * Optional label for the print header; it is empty by default, so the header is then the
    * caption title alone.
    */
   String n_tab = "";

   int h = 0;
   int y = 0;

   public Frame_FSE_CP() {
      super();
      initialize();
   }

   /**
    * This method initializes this
    *
    * @return void
    */
   private void initialize() {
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
         jContentPane.add(getJPanel_FSE_CP(), null);
      }
      return jContentPane;
   }

   /**
    * This method initializes jPanel_FSE_CP
    *
    * @return javax.swing.JPanel
    */

   private JPanel getJPanel_FSE_CP() {
      if (jPanel_FSE_CP == null) {
         jLabel_FSE_CP = new JLabel();
         jLabel_FSE_CP.setBounds(new java.awt.Rectangle(12, 10, 393, 18));
         jLabel_FSE_CP.setText("Or\u00E7amento do Projeto de Forma\u00E7\u00E3o por Entidade Respons\u00E1vel");
         jLabel_FSE_CP.setFont(fmeComum.letra_bold);
         jPanel_FSE_CP = new JPanel();
         jPanel_FSE_CP.setLayout(null);
         // Sets the cursor directly instead of advancing it, giving y = 50 and h = 410. The panel
         // is fmeApp.width - 90 wide, 30 px narrower than Frame_FSELista's blocks, so it fits
         // inside a tab.
         jPanel_FSE_CP.setBounds(new java.awt.Rectangle(15, y = 50, fmeApp.width - 60 -30, h = 410));
         jPanel_FSE_CP.setBorder(fmeComum.blocoBorder);
         jPanel_FSE_CP.add(jLabel_FSE_CP, null);
         jPanel_FSE_CP.add(getJTextField_FSE_CPNIF(), null);
         jPanel_FSE_CP.add(getJTextField_FSE_CPDesign(), null);
         jPanel_FSE_CP.add(getJScrollPane_FSE_CP(), null);
      }
      return jPanel_FSE_CP;
   }

   public JTextField getJTextField_FSE_CPNIF() {
      if (jTextField_FSE_CPNIF == null) {
         jTextField_FSE_CPNIF = new JTextField();
         jTextField_FSE_CPNIF.setBounds(new java.awt.Rectangle(15, 35, 80, 18));
         jTextField_FSE_CPNIF.setEditable(false);
         jTextField_FSE_CPNIF.setFocusable(false);
         jTextField_FSE_CPNIF.setHorizontalAlignment(JTextField.CENTER);
      }
      return jTextField_FSE_CPNIF;
   }

   public JTextField getJTextField_FSE_CPDesign() {
      if (jTextField_FSE_CPDesign == null) {
         jTextField_FSE_CPDesign = new JTextField();
         // Starts 5 px to the right of the 80 px NIF field, which spans 15 to 95, and ends at
         // fmeApp.width - 105, 15 px inside the panel. With fmeApp.width = 1000 it spans 100 to
         // 895 in a 910 px panel.
         jTextField_FSE_CPDesign.setBounds(new java.awt.Rectangle(100, 35, fmeApp.width - 90
             - 100 - 15, 18));
         jTextField_FSE_CPDesign.setEditable(false);
         jTextField_FSE_CPDesign.setFocusable(false);
      }
      return jTextField_FSE_CPDesign;
   }


   public JScrollPane getJScrollPane_FSE_CP() {
      if (jScrollPane_FSE_CP == null) {
         jScrollPane_FSE_CP = new JScrollPane();
         // Uses the same 15 px margins as the text fields, placed below them at y = 60; these
         // bounds must be set before the table getter reads the pane's width.
         jScrollPane_FSE_CP.setBounds(new java.awt.Rectangle(15, 60, fmeApp.width - 90
              - 30, 330));
         jScrollPane_FSE_CP.setViewportView(getJTable_FSE_CP());
         jScrollPane_FSE_CP.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.
             HORIZONTAL_SCROLLBAR_ALWAYS);
         jScrollPane_FSE_CP.setVerticalScrollBarPolicy(javax.swing.JScrollPane.
             VERTICAL_SCROLLBAR_NEVER);
      }
      return jScrollPane_FSE_CP;
   }

   public JTable getJTable_FSE_CP() {
      if (jTable_FSE_CP == null) {
         // jScrollPane_FSE_CP must already exist and be sized, which getJScrollPane_FSE_CP ensures
         // before it calls here.
         jTable_FSE_CP = new JTable_Tip(40, jScrollPane_FSE_CP.getWidth());
         jTable_FSE_CP.setFont(fmeComum.letra);
         jTable_FSE_CP.setRowHeight(18);
         jTable_FSE_CP.setName("Milestones");
         jTable_FSE_CP.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         jTable_FSE_CP.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      }
      return jTable_FSE_CP;
   }


   public void print_page() {
      String caption = fmeApp.Paginas.getCaption(tag);

      print_handler = new CHPrint(this);
      print_handler.start();

      // Scales to 5% wider than the panel; with fmeApp.width = 1000 the panel is 910 wide, giving
      // 955.
      print_handler.scaleToWidth( (int) (1.05 * jPanel_FSE_CP.getWidth()));
      print_handler.margem_y = 50;
      // With n_tab empty the header is the title alone; otherwise " - " and n_tab follow the
      // title.
      print_handler.header = _lib.get_titulo(caption) + (n_tab.length() > 0 ? " - " + n_tab :
                                                        "");
      print_handler.footer_medida = fmeComum.title;
      print_handler.footer_pag = _lib.get_pagina(caption);
      print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

      print_handler.print_page();
   }

   /**
    * Relies on print_page having created print_handler first.
    */
   public int print(java.awt.Graphics g, java.awt.print.PageFormat pf, int pageIndex) {
      return print_handler.print(g, pf, pageIndex);
   }

   /**
    * Holds no data of its own to clear; Frame_FSELista.clear_page clears each entry in
    * CBData.ListaCPFSE directly.
    */
   public void clear_page() {
   }

   /**
    * Returns a group holding only the page caption; the per-entity checks are added by
    * Frame_FSELista.validar_pg.
    */
   public CHValid_Grp validar_pg() {
      CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));

      return grp;
   }


}
