/*
 * Builds the fixed two-row target-population table on the "Indic" page. In each row the number,
 * description and unit are preset, and only the pre- and post-operation counts are entered. The
 * constructor sets up the columns, then the rows, then the Swing table, in that order. validar
 * reports every incomplete cell of each row, and on_xml adds the description and unit beside each
 * row's number on export.
 */
package fme;

class CBTabela_PopAlvo extends CBTabela {

    @Override
    public String getPagina() {
        return "Indic";
    }
    Frame_Indic P;

    CBTabela_PopAlvo() {
        tag = "PopAlvo";
        P = (Frame_Indic)fmeApp.Paginas.getPage("Indic");
        // Without the Indic page the table stays unstarted and no columns or rows are built.
        if (null == P)
            return;
        started = true;

        cols = new CHTabColModel[5];
        cols[0] = new CHTabColModel("populacao", "Nº", true, false, true, null);
        cols[1] = new CHTabColModel("populacao_d", "População", false, false, true, null);
        cols[2] = new CHTabColModel("unidade", "Unidade", false, false, true, null);
        cols[3] = new CHTabColModel("pre_op", "Pré-Operação", true, true, true, CFLib.VLD_NUM_0);
        cols[4] = new CHTabColModel("pos_op", "Pós-Operação", true, true, true, CFLib.VLD_NUM_0);

        init_dados(2);
        init_handler(P.getJTable_PopAlvo());
        P.getJTable_PopAlvo().addKeyListener(new TableKeyListener(this));

        handler.width = P.getJScrollPane_PopAlvo().getWidth() - 2;
        handler.set_col_text(0, 0.04, "C");
        handler.set_col_text(1, 0.552, null);
        handler.set_col_text(2, 0.11, "C");
        handler.set_col_text(3, 0.15, "R");
        handler.set_col_text(4, 0.15, "R");
        keyCol = 0;

        // Row numbers start at 1, so rows 0 and 1 show "1" and "2". The labels below write rows 0
        // and 1, so both must exist after init_dados(2).
        for (int i = 0; i < dados.size(); i++) {
            dados.elementAt(i)[0] = Integer.toString(i+1);
        }
        dados.elementAt(0)[1] = "População servida pela(s) entidade(s) - no concelho, na NUTS II ou no país";
        dados.elementAt(1)[1] = "População servida pela operação";

        dados.elementAt(0)[2] = "Nº";
        dados.elementAt(1)[2] = "Nº";

    }

    CHValid_Grp validar(CHValid_Grp err_list) {

        if (null == err_list) {
            err_list = new CHValid_Grp(this, "População alvo diretamente beneficiada pela operação");
        }

        for (int j = 0; j < dados.size(); j++) {
            // The mask has one character per column, five here for the five columns.
            // isIncompletAll returns every incomplete cell of row j, and each one becomes its own
            // message.
            StringBuilder mask = new StringBuilder("RRRRR");
            TabError[] e = isIncompletAll(j, mask.toString());
            for (int ii = 0; null != e && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
            }
        }

        return err_list;
    }

    @Override
    String on_xml(String tag, int row, String v) {
        String s = "";

        if (tag.equals("populacao")) {
            s += _lib.xml_encode("populacao_d", getColValue("populacao_d", row));
            s += _lib.xml_encode("unidade", getColValue("unidade", row));
        }

        return s;
    }
}
