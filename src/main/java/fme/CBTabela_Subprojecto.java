/*
 * Keeps the operation's subprojects on the "Proj_1" page, chosen by description from a combo whose
 * entries depend on the operation regime. A "principal" tick column is added when CBData.principal
 * is "S". on_update keeps the id and description columns in step and leaves at most one row
 * ticked. _filter_populate_subprojs refills the combo for a given row. validar checks the rows
 * only when the regime calls for subprojects.
 */
package fme;

class CBTabela_Subprojecto  extends CBTabela {

    @Override
    public String getPagina() {
        return "Proj_1";
    }
    Frame_Proj_1 P;
    public SteppedComboBox cboSubproj = null;

    /**
     * Read once when the instance is created. It decides whether the principal column is visible,
     * editable and given a width.
     */
    boolean principal = CBData.principal.equals("S");

    CBTabela_Subprojecto() {
        P = (Frame_Proj_1)fmeApp.Paginas.getPage("Proj_1");
        if (null == P)
            return;
        started = true;
        tag = "Subprojecto";
        force_xml = true;
        cols = new CHTabColModel[3];
        cols[0] = new CHTabColModel("subprojecto", "Subprojeto (id)", true, false, false, null);
        cols[1] = new CHTabColModel("subprojecto_d", "Subprojeto", false, true, true, null);
        cols[2] = new CHTabColModel("principal", "Principal", principal, false, principal, null);
        cols[2].is_check = true;

        init_dados(5);
        init_handler(P.getJTable_Subprojecto());
        P.getJTable_Subprojecto().addKeyListener(new TableKeyListener(this));

        handler.width = P.getJScrollPane_Subprojecto().getWidth() - 2;
        // When principal is on, the description column takes 0.95 and the check column 0.05.
        // Otherwise the description alone takes 1.0.
        cboSubproj = handler.set_col_comboF(1, principal ? 0.95 : 1.0, null, null, 1, 650);

        if (principal) {
            handler.set_col_check(2, 0.05);
        }
    }

    /**
     * In principal mode the tick is editable only on rows that already hold a subproject id. Every
     * other cell follows its column's editable flag.
     */
    boolean isCellEditable(int i, int j) {
        if (principal && !getColValue("subprojecto", i).equals("") && cols[j].col_tag.equals("principal")) {
            return true;
        }
        return cols[j].editable;
    }

    @Override
    void on_update(String colname, int nRow, String v) {
        if (colname.equals("subprojecto_d")) {
            String subprojecto = "";
            if (v.length() > 0) {
                // Looks up the id (column 0) from the description (column 1). A missing match
                // comes back null and is turned into "", which in principal mode also removes the
                // row's tick.
                subprojecto = CTabelas.Subprojecto.lookup(1, v, 0);
            }
            if (null == subprojecto) {
                subprojecto = "";
            }
            setColValue("subprojecto", nRow, subprojecto);
            if (subprojecto.equals("") && principal) {
                setColValue("principal", nRow, "");
            }
        }

        if (colname.equals("subprojecto")) {
            String subprojecto_d = "";
            if (v.length() > 0) {
                subprojecto_d = CTabelas.Subprojecto.lookup(0, v, 1);
            }
            if (null == subprojecto_d) {
                subprojecto_d = "";
            }
            setColValue("subprojecto_d", nRow, subprojecto_d);
        }

        // Ticking a row clears "principal" on every other row, so only one row stays ticked.
        // Unticking changes nothing else.
        if (colname.equals("principal") && v.equals("S")) {
            for (int i = 0; i < dados.size(); i++) {
                if (i == nRow) {
                    continue;
                }
                setColValue(colname, i, "");
            }
            handler.j.repaint();
            return;
        }
    }

    void _filter_populate_subprojs(SteppedComboBox cbo_subproj, int row) {

        String regime = CBData.DadosProjecto.getByName("regime_op").v;
        String subprojecto = getColValue("subprojecto", row);

        if (null == cboSubproj)
            return;

        // With no regime the combo holds only a blank entry. Otherwise it lists the subprojects
        // whose column 2 equals the regime.
        if (regime.length() == 0) {
            cbo_subproj.removeAllItems();
            cbo_subproj.addItem("");
        } else {
            CTabelas.SubprojectoF1.set_filter(2, regime);
            CTabelas.SubprojectoF1._populateComboBox(cbo_subproj, 1);
        }

        // The row's current subproject is reselected at its table index plus one.
        if (subprojecto.length() > 0) {
            int n = CTabelas.SubprojectoF1.getIndexFromCode(subprojecto);
            if (n >= 0) {
                cbo_subproj.setSelectedIndex(n + 1);
            }
        }
    }

    @Override
    String on_xml(String tag, int row, String v) {
        String s = "";

        if (tag.equals("subprojecto")) {
            s += _lib.xml_encode("subprojecto_d", getColValue("subprojecto_d", row));
        }

        return s;
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (null == err_list) {
            err_list = new CHValid_Grp(this, "Subprojeto");
        }

        String regime = CBData.DadosProjecto.getByName("regime_op").v;
        // With no regime, or a regime whose column 2 in RegimeOperacao is "-", the method returns
        // null instead of a group, so no subproject checks apply.
        if (regime.equals("")) {
            return null;
        }

        String tipo_act = CTabelas.RegimeOperacao.lookup(0, regime, 2);
        if (tipo_act.equals("-")) {
            return null;
        }

        if (isEmpty()) {
            err_list.add_msg(new CHValid_Msg("q_invest", "Subprojeto(s) - %o"));
        }

        String sector = CBData.Promotor.getByName("sector").v;
        // In principal mode at least one row must carry the "S" tick.
        if (principal) {
            boolean tem_principal = false;
            for (int i = 0; i < dados.size(); i++) {
                if (getColValue("principal", i).equals("S")) {
                    tem_principal = true;
                    break;
                }
            }
            if (!tem_principal) {
                err_list.add_msg(new CHValid_Msg("tipol_assoc", "Subprojeto - deve selecionar o principal"));
            }
        }

        if (!isUnique("subprojecto")) {
            err_list.add_msg(new CHValid_Msg("tipol_assoc", "Subprojeto - Não podem existir subprojetos repetidos"));
        }

        return err_list;
    }
}
