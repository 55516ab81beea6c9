/*
 * Keeps the list of other entities in a co-promotion, one row per entity with order number, NIF
 * and name, and mirrors each row into five parallel vectors (promoter record, contact, CAE table,
 * locations, activity text) whose elements sit at the same index as the row. Adding, inserting and
 * deleting rows also creates or removes the matching tabs in the IdProm_1_N and TxtCaract_N pages
 * and the matching row in CBData.ListaCPFSE, which sits one index higher. A NIF of nine characters
 * triggers an HTTP import whose XML is replayed through CParse. While XML is read, xmlBegin and
 * getHandler send each Reg element to the per-entity objects of the row counted by the static
 * xml_n_copromotores.
 */
package fme;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class CBTabela_ListaCoProm extends CBTabela
{
  @Override
public String getPagina() { return "ListaCoProm"; }

    /**
     * Each of these five vectors holds one element per table row at the same index, so every
     * insert or remove must touch all five together.
     */
    Vector Lista_Promotor  =new Vector();
    Vector Lista_Contacto  =new Vector();
    Vector Lista_PromCae   =new Vector();
    Vector Lista_PromLocal =new Vector();
    Vector Lista_TxtCaract =new Vector();

    Frame_ListaCoProm P;

    /** Creates a new instance of CBTabela_ListaCoProm */
    CBTabela_ListaCoProm(){
        super();
        tag = "ListaCoProm";
        force_xml=true;
        // If the page is not registered, the constructor stops before started is set, so no
        // columns, rows or per-entity objects exist.
        P = (Frame_ListaCoProm)fmeApp.Paginas.getPage("ListaCoProm");
        if (P==null) return;

        started=true;
        cols = new CHTabColModel[3];
        cols[0] = new CHTabColModel("n_ordem",  "Nº",                             true, false, true , null);
        cols[1] = new CHTabColModel("nif",      "NIF",                            true, true,  true , CFLib.VLD_NIF);
        cols[2] = new CHTabColModel("nome",     "Nome ou Designação Social",      true, false, true , null);
        // The table starts with one row, numbered 2 as numerar does, and adicionar_copromotor(0)
        // below builds that row's per-entity objects.
        init_dados(1);
        setColValue("n_ordem",0,"2");
        init_handler(P.getJTable_ListaCoProm());
        P.getJTable_ListaCoProm().addKeyListener(new TableKeyListener(this));

        // Column widths are fractions of the scroll pane width: 0.0475 + 0.15 + 0.77 = 0.9675.
        handler.width = P.getJScrollPane_ListaCoProm().getWidth();
        handler.set_col_text(0, 0.0475,  "C" );
        handler.set_col_text(1, 0.15, null);
        handler.set_col_text(2, 0.77, null);

        adicionar_copromotor(0);
    }

    @Override
    void on_row(int i){
        if (i<0) return;

        ListSelectionModel rsm = P.getJTable_ListaCoProm().getSelectionModel();
        rsm.setSelectionInterval(i,i);

        Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N)fmeApp.Paginas.getPage("IdProm_1_N");
        P1_N.jTabbedPane.setSelectedIndex(i);

        Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N)fmeApp.Paginas.getPage("TxtCaract_N");
        PE_N.jTabbedPane.setSelectedIndex(i);
    }

    @Override
    void numerar(int nCol){
        int n=2;
        for (int i=0;i< dados.size();i++)
            dados.elementAt(i)[nCol] = Integer.toString(n++);
    }

    /**
     * Returns false and shows an error when the selected entity's number, or any higher number, is
     * already used in the coprom column of Tecnicos, ActLista, QInv or ListaAccoes. For example,
     * row 0 holds 2, so a Tecnicos row with coprom 3 blocks it (2 <= 3). With no valid selection,
     * or an empty number, it returns true.
     */
    boolean del_ins_ok(String option){
        handler.stop_editing();
        int n = handler.j.getSelectedRow();
        int m = handler.j.getRowCount();
        boolean emp_ok=false;
        String msg="";

        // A row index of -1 means nothing is selected, and n >= m is out of range; both let the
        // operation go ahead.
        if (n>=m || n==-1) return true;

        String emp = getColValue("n_ordem", n);
        if (emp.length()>0){
            int emp_ = Integer.parseInt(emp);

            for (int i=0;i<CBData.Tecnicos.dados.size();i++){
                if (CBData.Tecnicos.getColValue("coprom", i).length()>0){
                    String empresa_tec = CBData.Tecnicos.getColValue("coprom",i);
                    int emp_qi = Integer.parseInt(empresa_tec);
                    if (emp_<=emp_qi){
                        emp_ok = true;
                        msg = "Já existe Pessoal Técnico definido para a Entidade Nº "+emp+" e/ou superior.\n"+
                        "Impossível "+option+" Linha!";
                        break;
                    }
                }
            }
            if(emp_ok){
                JOptionPane.showMessageDialog(null, msg, option+" Linha", JOptionPane.ERROR_MESSAGE, null);
                return false;
            }

            for (int i=0;i<CBData.ActLista.dados.size();i++){
                if (CBData.ActLista.getColValue("coprom", i).length()>0){
                    String empresa_act = CBData.ActLista.getColValue("coprom",i);
                    int emp_qi = Integer.parseInt(empresa_act);
                    if (emp_<=emp_qi){
                        emp_ok = true;
                        msg = "Já existem Atividades definidas para a Entidade Nº "+emp+" e/ou superior.\n"+
                        "Impossível "+option+" Linha!";
                        break;
                    }
                }
            }
            if(emp_ok){
                JOptionPane.showMessageDialog(null, msg, option+" Linha", JOptionPane.ERROR_MESSAGE, null);
                return false;
            }

            for (int i=0;i<CBData.QInv.dados.size();i++){
                if (CBData.QInv.getColValue("coprom", i).length()>0){
                    String empresa_qi = CBData.QInv.getColValue("coprom",i);
                    int emp_qi = Integer.parseInt(empresa_qi);
                    if (emp_<=emp_qi){
                        emp_ok = true;
                        msg = "Já existem linhas no Quadro de Investimentos com Entidade Nº "+emp+" e/ou superior.\n"+
                        "Impossível "+option+" Linha!";
                        break;
                    }
                }
            }
            if(emp_ok){
                JOptionPane.showMessageDialog(null, msg, option+" Linha", JOptionPane.ERROR_MESSAGE, null);
                return false;
            }

            for (int i=0;i<CBData.ListaAccoes.dados.size();i++){
                if (CBData.ListaAccoes.getColValue("coprom", i).length()>0){
                    String empresa_qi = CBData.ListaAccoes.getColValue("coprom",i);
                    int emp_qi = Integer.parseInt(empresa_qi);
                    if (emp_<=emp_qi){
                        emp_ok = true;
                        msg = "Já existem linhas nas Ações com Entidade Nº "+emp+" e/ou superior.\n"+
                        "Impossível "+option+" Linha!";
                        break;
                    }
                }
            }
            if(emp_ok){
                JOptionPane.showMessageDialog(null, msg, option+" Linha", JOptionPane.ERROR_MESSAGE, null);
                return false;
            }
        }

        return true;
    }

    void update_dados_adc(){
      // Only runs when CBData.T is empty and fmeComum.ON is set, and refetches only rows whose NIF
      // is exactly nine characters long.
      if (CBData.T.equals("") && fmeComum.ON)
        for (int i=0;i<dados.size();i++){
            String nif = getColValue("nif", i);
            if (nif.length() == 9) get_dados_adc(nif, i);
        }
    }

    /**
     * Posts to the import service with this NIF and the table tag, then fills row nRow from the
     * XML it returns. Any exception is printed and dropped, so a failed import leaves the row
     * partly updated without a message.
     */
    void get_dados_adc(String nif, int nRow){ if (CBData.T.equals("") && fmeComum.ON){
      String url = fmeComum.atend_pas+"acesso/formulario/atend-import-adc.php?NIF="+nif+"&QDR2="+tag;
      System.out.println("coprom "+nif);
      Http http = new Http(url);

      Document doc = http.doPostRequestDoc("");
      // xmlBegin adds one to this counter at the response's Reg element, so starting at nRow-1
      // makes the parse below write into row nRow rather than a new row.
      xml_n_copromotores = nRow-1;

      try{
        XPath xp = XPathFactory.newInstance().newXPath();
        String nome = xp.evaluate("//fme/ListaCoProm/Reg/Promotor/nome", doc);
        // Calling on_update for nome copies the name into the promoter record and refreshes the
        // dependent tables at once.
        setColValue("nome", nRow, nome);
        on_update("nome", nRow, nome);

        // Clear the per-entity tables that the imported document will refill
        Field[] gdf = getClass().getDeclaredFields();
        for (int j=0;j<gdf.length;j++){
          Object valor = gdf[j].get(this);
          if (!(valor instanceof Vector)) continue;
          Vector v = (Vector)valor;
          // Reflection finds every Vector field whose element at nRow is a CBTabela. Only tables
          // whose tag appears in the response are reset, so data that the import does not cover is
          // kept.
          if (!(v.get(nRow) instanceof CBTabela)) continue;

          CBTabela cbt = (CBTabela)v.get(nRow);
          String cbPath = "//fme/ListaCoProm/Reg/"+cbt.tag;
          if (xp.evaluate(cbPath, doc, XPathConstants.NODE)==null) continue;
          if (cbt.handler instanceof CHTabQuadro){
            for (int n=0; n<cbt.cols.length; n++ ){
              // For CHTabQuadro tables, only editable columns that the response supplies are
              // blanked; fixed columns keep their values.
              if (!cbt.cols[n].editable) continue;
              if (xp.evaluate(cbPath+"/Reg/"+cbt.cols[n].col_tag, doc, XPathConstants.NODE)!=null){
                for (int i=0;i< cbt.dados.size();i++)
                  cbt.dados.elementAt(i)[n] = "";
              }
            }
          } else
          if (cbt.handler instanceof CHTabela){
            cbt.Clear();
          }
        }

        // The DOM is written back to a string so that it can be parsed again by SAX through
        // CParse, the same path used for reading XML.
        DOMSource source = new DOMSource(doc);
        StringWriter xmlWriter = new StringWriter();
        StreamResult result = new StreamResult(xmlWriter);
        TransformerFactory.newInstance().newTransformer().transform(source, result);

        InputSource input = new InputSource(new StringReader(xmlWriter.toString()));
        SAXParserFactory.newInstance().newSAXParser().parse(input, new CParse());

        // ListaCPFSE only updates its matching entity after the import has filled the row.
        CBData.ListaCPFSE.upd_coprom(nRow);
      }catch (Exception e){
        e.printStackTrace();
      }


    }}

    void after_open(){
        // After a file is loaded, ListaCPFSE is refreshed for every row and the tab titles are
        // rebuilt from the loaded names.
        for (int i=0;i< dados.size();i++) CBData.ListaCPFSE.upd_coprom(i);
        upd_tab_labels();
    }

    @Override
    void on_update(String colname, int nRow, String v){
        // Every change renumbers column 0, so order numbers always follow row positions.
        numerar(0);
        // A NIF typed by the user, and not one loaded from XML, makes the old name, promoter
        // record and CAE table invalid, so they are cleared before any import.
        if (colname.equals("nif") && !CBData.reading_xml && CBData.T.equals("")){
            setColValue("nome", nRow, "");

            ((CBRegisto_Promotor)Lista_Promotor.elementAt(nRow)).Clear2();
            ((CBTabela_PromCae)  Lista_PromCae.elementAt(nRow)) .Clear();

            if (v.length() == 9) get_dados_adc(v, nRow);
            upd_tab_labels();
        }

        if (colname.equals("nome")){
            CBRegisto_Promotor prom = (CBRegisto_Promotor)Lista_Promotor.elementAt(nRow);
            prom.getByName("nome").setStringValue(v);
            upd_tab_labels();
            CTabelas.Empresas.refresh();

            // Each non-empty coprom value in the five dependent tables is set again and its
            // on_update is run with the same entity number, so those tables react to the new name.
            for (int j=0;j<CBData.Tecnicos.dados.size();j++){
                String entidade = CBData.Tecnicos.getColValue("coprom", j);
                if (!entidade.equals("")){
                    CBData.Tecnicos.setColValue("coprom", j, entidade);
                    CBData.Tecnicos.on_update("coprom", j, entidade);
                }
            }
            for (int j=0;j<CBData.ActLista.dados.size();j++){
                String entidade = CBData.ActLista.getColValue("coprom", j);
                if (!entidade.equals("")){
                    CBData.ActLista.setColValue("coprom", j, entidade);
                    CBData.ActLista.on_update("coprom", j, entidade);
                }
            }
            for (int j=0;j<CBData.QInv.dados.size();j++){
                String entidade = CBData.QInv.getColValue("coprom", j);
                if (!entidade.equals("")){
                    CBData.QInv.setColValue("coprom", j, entidade);
                    CBData.QInv.on_update("coprom", j, entidade);
                }
            }
            for (int j=0;j<CBData.Cursos.dados.size();j++){
                String entidade = CBData.Cursos.getColValue("coprom", j);
                if (!entidade.equals("")){
                    CBData.Cursos.setColValue("coprom", j, entidade);
                    CBData.Cursos.on_update("coprom", j, entidade);
                }
            }
            for (int j=0;j<CBData.ListaAccoes.dados.size();j++){
                String entidade = CBData.ListaAccoes.getColValue("coprom", j);
                if (!entidade.equals("")){
                    CBData.ListaAccoes.setColValue("coprom", j, entidade);
                    CBData.ListaAccoes.on_update("coprom", j, entidade);
                }
            }
        }
        // endsWith also matches column names that end in nif, and every such change is copied into
        // the row's promoter record.
        if (colname.endsWith("nif")){
            CBRegisto_Promotor prom = (CBRegisto_Promotor)Lista_Promotor.elementAt(nRow);
            prom.getByName("nif").setStringValue(v);
        }
    }

    @Override
    String on_xml(String tag, int row, String v){
        String s="";
        if (tag.equals("dimensao")){
            s+=_lib.xml_encode("dimensao_d", getColValue("dimensao_d", row)) ;
        }
        return s;
    }

    void upd_tab_labels(){
        for (int i=0;i< dados.size();i++){
            String _nome = getColValue("nome", i);
            String nome = _nome;
            // Names longer than 11 characters are cut to 8 plus "...": "Empresa Exemplo" becomes
            // "Empresa ...", so row 0's title reads "2 - Empresa ...". The tooltip keeps the full
            // name.
            if (nome.length()>11) nome = _nome.substring(0,8)+"...";
            Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N)fmeApp.Paginas.getPage("IdProm_1_N");
            P1_N.jTabbedPane.setTitleAt(i, (i+2)+" - "+nome);
            P1_N.jTabbedPane.setToolTipTextAt(i, (i+2)+" - "+_nome);

            Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N)fmeApp.Paginas.getPage("TxtCaract_N");
            PE_N.jTabbedPane.setTitleAt(i, (i+2)+" - "+nome);
            PE_N.jTabbedPane.setToolTipTextAt(i, (i+2)+" - "+_nome);
        }
        CBData.ListaCPFSE.upd_tab_labels();
    }

    @Override
    boolean on_ins_row(){
        if (!super.on_ins_row(false)) return false;

        int n= handler.j.getSelectedRow();

        CBData.ListaCPFSE.ins_row_at(n+1,false);
        CBData.ListaCPFSE.numerar(0);

        on_row(n);
        numerar(0);
        adicionar_copromotor(n);
        upd_tab_index(n+1);
        upd_tab_labels();
        return true;
    }

    @Override
    public boolean on_add_row(){
        // Appends a row, adds the matching ListaCPFSE row, and builds per-entity objects for the
        // new last index before selecting it.
        if (!super.on_add_row()) return false;

        CBData.ListaCPFSE.add_row();
        CBData.ListaCPFSE.numerar(0);

        numerar(0);
        adicionar_copromotor(dados.size()-1);
        on_row(dados.size()-1);
        return true;
    }


    /**
     * Creates the tab pages and the five per-entity objects for row n and inserts them at index n
     * in each vector; each object gets tab index n+1. The NIF and name fields are made read-only
     * because they only change through this table.
     */
    void adicionar_copromotor(int n){
        Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N)fmeApp.Paginas.getPage("IdProm_1_N");
        Frame_IdProm_1 P1 = P1_N.nova_pagina((n+2)+" - ", n);
        P1.getJTextField_NIF().setEditable(false);
        P1.getJTextField_Nome().setEditable(false);
        CBRegisto_Promotor dados_promotor = new CBRegisto_Promotor(P1, n+1);
        Lista_Promotor.insertElementAt(dados_promotor, n);

        CBRegisto_Contacto contacto = new CBRegisto_Contacto(P1, n+1);
        Lista_Contacto.insertElementAt(contacto, n);

        CBTabela_PromCae prom_cae = new CBTabela_PromCae(P1, n+1);
        Lista_PromCae.insertElementAt(prom_cae, n);

        CBTabela_PromLocal prom_local = new CBTabela_PromLocal(P1, n+1);
        Lista_PromLocal.insertElementAt(prom_local, n);

        Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N)fmeApp.Paginas.getPage("TxtCaract_N");
        Frame_Texto1B_1 PE = PE_N.nova_pagina((n+2)+" - ", n);

        CBRegisto_Texto1B_1 caract = new CBRegisto_Texto1B_1(PE, "TxtCaract", "Caracterização da atividade do beneficiário", n+1, 1000);
        Lista_TxtCaract.insertElementAt(caract, n);

        CBData.ListaCPFSE.adicionar_copromotor2(n);
    }

    @Override
    public boolean on_del_row(){
        int n= handler.j.getSelectedRow();

        if (!super.on_del_row(true)) return false;

        CBData.ListaCPFSE.del_row_at(n+1);
        CBData.ListaCPFSE.numerar(0);

        del_coop(n);

        // del_row_at keeps the table's first row, so only the per-entity lists are topped back
        // up to df_nlines entries.
        if (Lista_Contacto.size()<df_nlines) adicionar_copromotor(dados.size()-1);
        numerar(0);

        upd_tab_index(n);
        upd_tab_labels();
        CTabelas.Empresas.refresh();
        // The training budget totals are summed again without the deleted entity's amounts.
        CBTabela_FSE_CP fse_cp = CBData.ListaCPFSE.Lista_FSE_CP.elementAt(0);
        for (int r=0; r<fse_cp.dados.size(); r++)
            for (int c=0; c<fse_cp.cols.length; c++)
                if (fse_cp.cols[c].col_tag.startsWith("val_")) fse_cp.on_update(fse_cp.cols[c].col_tag, r, fse_cp.dados.elementAt(r)[c]);
        return true;
    }

    @Override
    boolean on_del_row(boolean cascade){
        handler.stop_editing();
        int n = handler.j.getSelectedRow();
        int m = handler.j.getRowCount();

        if (n>=m || n==-1) {
            JOptionPane.showMessageDialog(null, "Não selecionou nenhuma linha na tabela!", "Apagar Linha", JOptionPane.INFORMATION_MESSAGE, null);
            return false;
        }

        final Object[] options = {"   Sim   " , "   Não   "};
        int q = JOptionPane.showOptionDialog(null, "<html>A linha selecionada "+(cascade ? "<strong><u>e toda a informação associada</u></strong> " : "")+"será eliminada. Pretende continuar?</html>", "Apagar Linha", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        if (q!=0) return false;

        del_row_at(n);
        // ListaCPFSE row n+1 belongs to this table's row n.
        CBData.ListaCPFSE.del_row_at(n+1);
        handler.j.revalidate();
        handler.j.repaint();
        return true;
    }

    /**
     * Removes row n's entry from all five vectors and its tab in both tabbed panes, then lets
     * ListaCPFSE drop its own entity n+1.
     */
    void del_coop(int n){
        Lista_Promotor.remove(n);
        Lista_Contacto.remove(n);
        Lista_PromCae .remove(n);
        Lista_PromLocal.remove(n);

        Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N)fmeApp.Paginas.getPage("IdProm_1_N");
        P1_N.jTabbedPane.removeTabAt(n);

        Lista_TxtCaract.remove(n);

        Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N)fmeApp.Paginas.getPage("TxtCaract_N");
        PE_N.jTabbedPane.removeTabAt(n);

        CBData.ListaCPFSE.del_coop2(n+1);
    }

    /**
     * Restores the rule that the element at index i has tab_index i+1 for rows n and beyond, after
     * an insert or delete has shifted them.
     */
    void upd_tab_index(int n){
        for (int i=n;i< dados.size();i++){
            CBRegisto_Promotor prom = (CBRegisto_Promotor)Lista_Promotor.elementAt(i);
            prom.tab_index = i+1;
            CBRegisto_Contacto cont = (CBRegisto_Contacto)Lista_Contacto.elementAt(i);
            cont.tab_index = i+1;
            CBTabela_PromCae cae = (CBTabela_PromCae)Lista_PromCae.elementAt(i);
            cae.tab_index = i+1;
            CBTabela_PromLocal local = (CBTabela_PromLocal)Lista_PromLocal.elementAt(i);
            local.tab_index = i+1;
            CBRegisto_Texto1B_1 caract = (CBRegisto_Texto1B_1)Lista_TxtCaract.elementAt(i);
            caract.tab_index = i+1;
        }
    }

    @Override
    public void Clear(){
        // Resetting the counter makes the next XML read start again at row 0.
        xml_n_copromotores = -1;
        // Rows are removed one at a time from index 1 until only row 0 is left, and ListaCPFSE is
        // trimmed at index 2 to stay one ahead.
        while (dados.size()>1){
            del_coop(1);
            del_row_at(1);
            CBData.ListaCPFSE.del_row_at(2);
        }
        super.Clear();
        CBData.ListaCPFSE.Clear();
        handler.j.revalidate();
        handler.j.repaint();
    }

    /**
     * When ambito is "2", every row is checked for incomplete cells and the NIFs must be unique.
     * With any other ambito, a non-empty table gets an "empty" message, and an empty table gets no
     * message.
     */
    CHValid_Grp validar(CHValid_Grp err_list){
        if (err_list==null) err_list = new CHValid_Grp(this, "Outras Entidades envolvidas na operação em copromoção");

        if (isEmpty() || CBData.Params.getByName("ambito").v.equals("2")){
            if (CBData.Params.getByName("ambito").v.equals("2")){
                for (int i=0;i<dados.size();i++){
                    String mask="RRR";
                    TabError[] e = isIncompletAll(i, mask);
                    for (int ii=0;e!=null && ii<e.length;ii++)
                        err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
                }
                if (!isUnique("nif"))
                    err_list.add_msg(new CHValid_Msg("unique","Não podem existir NIF's repetidos"));
                return err_list;
            }
            return err_list;
        }

        err_list.add_msg(new CHValid_Msg("empty","Neste Caso Não Preenche"));
        return err_list;
    }

    @Override
    String xmlPrintInternal(int row){
        String xml = "";
        xml+="<Promotor>";
        xml += ((CBRegisto_Promotor)Lista_Promotor.elementAt(row)).xmlPrint();
        xml+="</Promotor>\n";

        xml+="<Contacto>";
        xml += ((CBRegisto_Contacto)Lista_Contacto.elementAt(row)).xmlPrint();
        xml+="</Contacto>\n";

        xml+="<PromCae>";
        xml += ((CBTabela_PromCae)Lista_PromCae.elementAt(row)).xmlPrint();
        xml+="</PromCae>";

        xml+="<PromLocal>";
        xml += ((CBTabela_PromLocal)Lista_PromLocal.elementAt(row)).xmlPrint();
        xml+="</PromLocal>";

        xml+="<TxtCaract>";
        xml += ((CBRegisto_Texto1B_1)Lista_TxtCaract.elementAt(row)).xmlPrint();
        xml+="</TxtCaract>";
        return xml;
    }


    /**
     * Static, so its value is shared by every instance; it holds the index of the Reg element that
     * is being read.
     */
    static int xml_n_copromotores=-1;
    @Override
    public void xmlBegin(String path){
        // Each Reg element moves to the next row: the third Reg sets the counter to 2 and, if only
        // two rows exist, on_add_row makes a third.
        if (path.endsWith("/ListaCoProm/Reg")){
            xml_n_copromotores++;

            if (idx_xml < xml_n_copromotores) idx_xml=xml_n_copromotores;
            if (dados.size()<xml_n_copromotores+1)
                on_add_row();
        }
    }
    @Override
    public XMLDataHandler getHandler(String path){
        // Child elements are sent to the objects of the current row; any other path returns null.
        if (path.endsWith("/Promotor" ) ) return (XMLDataHandler)Lista_Promotor.elementAt(xml_n_copromotores);
        if (path.endsWith("/Contacto" ) ) return (XMLDataHandler)Lista_Contacto.elementAt(xml_n_copromotores);
        if (path.endsWith("/PromCae"  ) ) return (XMLDataHandler)Lista_PromCae .elementAt(xml_n_copromotores);
        if (path.endsWith("/PromLocal")  ) return (XMLDataHandler)Lista_PromLocal.elementAt(xml_n_copromotores);
        if (path.endsWith("/TxtCaract")  ) return (XMLDataHandler)Lista_TxtCaract.elementAt(xml_n_copromotores);
        return null;
    }
}
