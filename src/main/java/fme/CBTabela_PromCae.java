/*
 * Keeps the beneficiary's economic-activity codes on the "IdProm_1" page, each with a percentage
 * share. Picking a code in the combo fills in its designation through on_update. clearRow goes
 * through the same path, so blanking a row also blanks the designation. validar checks for
 * repeated codes, an incomplete row and shares that don't total 100.
 */
package fme;


class CBTabela_PromCae extends CBTabela {

    @Override
    public String getPagina() {
        return "IdProm_1";
    }
    Frame_IdProm_1 P01;

    int tab_index = 0;

    CBTabela_PromCae() {
        P01 = (Frame_IdProm_1)fmeApp.Paginas.getPage("IdProm_1");
        // Without the page no columns or handler are built, so the table stays unstarted.
        if (null == P01)
            return;

        initialize();
    }

    /**
     * Used when the frame is already known; the index is only stored.
     */
    CBTabela_PromCae(Frame_IdProm_1 p, int idx) {
        P01 = p;
        tab_index = idx;
        initialize();
    }

    void initialize() {

        tag = "PromCae";
        started = true;
        force_xml = true;

        cols = new CHTabColModel[3];
        cols[0] = new CHTabColModel("cae", "CAE", true, true, true, null);
        cols[1] = new CHTabColModel("cae_d", "Designação", false, false, true, null);
        cols[2] = new CHTabColModel("perc", "%", true, true, true, CFLib.VLD_PERC_0);

        init_dados(1);
        init_handler(P01.getJTable_CAE());
        P01.getJTable_CAE().addKeyListener(new TableKeyListener(this));

        handler.width = P01.getJScrollPane_CAE().getWidth() - 2;
        handler.set_col_comboD(0, 0.15, null, CTabelas.Cae, 0, 450);
        handler.set_col(1, 0.7, null);
        handler.set_col_text(2, 0.15, "R");
    }

    @Override
    void on_update(String tag, int row, String v) {

        if (tag.equals("cae")) {
            String design = "";
            if (v.length() > 0) {
                // An empty code skips the lookup and clears the designation.
                design = CTabelas.Cae.lookup(0, v, 1);
            }
            setColValue("cae_d", row, design);
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list, String cp) {

        String titulo = "Atividade Econ\u00f3mica do Benefici\u00e1rio";
        if (cp.length() > 0) {
            titulo += cp;
        }

        if (null == err_list) {
            err_list = new CHValid_Grp(this, titulo);
        }

        if (!isUnique("cae")) {
            err_list.add_msg(new CHValid_Msg("unique", "Não podem existir CAE's repetidas"));
        }

        // Only a single incomplete cell is returned here, so at most one such message is added.
        TabError e = isIncomplet("R-R");
        if (null != e) {
            err_list.add_msg(new CHValid_Msg("incomplet", e.msg("Linha %L incompleta: %T - %o", ""), e.row, e.col));
        }

        // The sum is rounded before the comparison, so shares of 60 and 40 pass, while 60 and 30
        // give 90 and fail.
        if (_lib.round(getSum("perc")) != 100) {
            err_list.add_msg(new CHValid_Msg("100%", "Deve indicar a CAE correspondente a 100% da atividade"));
        }

        return err_list;
    }

    @Override
    String on_xml(String tag, int row, String v) {
        String s = "";

        if (tag.equals("cae")) {
            s += _lib.xml_encode("cae_d", getColValue("cae_d", row));
        }

        return s;
    }

    @Override
    void clearRow(int i) {
        for (int j = 0; j < cols.length; j++) {
            dados.elementAt(i)[j] = "";
            if (null == dados.elementAt(i)[j]) {
                dados.elementAt(i)[j] = "";
            }
            // Calling on_update with "" for the cae column also empties cae_d, which keeps the
            // designation in step with the cleared code.
            on_update(cols[j].col_tag, i, "");
        }
    }
}
