/*
 * Holds the investment table on the "Tecnicos" page. custos_pessoal_xml rebuilds it from the
 * technical staff table: for each staff row, the hourly cost times its hours in each of five years
 * becomes investment. These amounts are merged into one row per year, entity and establishment.
 * New rows get fixed classification codes, and their municipality and NUTS II are looked up from
 * the establishment. on_xml adds the entity name next to the coprom code on export.
 */
package fme;

class CBTabela_QInv_CP extends CBTabela {

    @Override
    public String getPagina() {
        return "Tecnicos";
    }
    Frame_Tecnicos P;

    CBTabela_QInv_CP() {
        tag = "Inv_CP";
        P = (Frame_Tecnicos)fmeApp.Paginas.getPage("Tecnicos");
        if (null == P)
            return;

        started = true;

        // There are 24 columns. Columns 8, 11, 12, 14, 16, 20 and 22 get no width in the handler
        // setup below; every other column does.
        cols = new CHTabColModel[24];
        cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, CFLib.VLD_INT);
        cols[1] = new CHTabColModel("design", "Designação", true, false, true, null);
        cols[2] = new CHTabColModel("calendario", "Aquisição<br>(aaaa-mm)", true, false, true, CFLib.VLD_ANO_MES);
        cols[3] = new CHTabColModel("unidade", "Unidade", true, false, true, null);
        cols[4] = new CHTabColModel("quantidade", "Quantidade", true, false, true, CFLib.VLD_VALOR);
        cols[5] = new CHTabColModel("custo_unit", "Custo<br>Unit\u00e1rio", true, false, true, CFLib.VLD_VALOR);
        cols[6] = new CHTabColModel("investimento", "Investimento", true, false, true, CFLib.VLD_VALOR);
        cols[7] = new CHTabColModel("elegivel", "Eleg\u00edvel", true, false, true, CFLib.VLD_VALOR_0);
        cols[8] = new CHTabColModel("classe", "Classifica\u00e7\u00e3o das Despesas (id)", true, true, false, null);
        cols[9] = new CHTabColModel("classe_d", "Classifica\u00e7\u00e3o das Despesas", true, false, true, null);
        cols[10] = new CHTabColModel("actividade", "Atividade", true, false, true, null);
        cols[11] = new CHTabColModel("actividade_d", "Atividade", true, true, false, null);
        cols[12] = new CHTabColModel("poc", "POCP (id)", true, true, false, null);
        cols[13] = new CHTabColModel("poc_d", "POCP", true, false, true, null);
        cols[14] = new CHTabColModel("reg_exec", "Regime de<br>Execu\u00e7\u00e3o (id)", true, true, false, null);
        cols[15] = new CHTabColModel("reg_exec_d", "Regime de<br>Execu\u00e7\u00e3o", true, false, true, null);
        cols[16] = new CHTabColModel("publicitacao", "Publicita\u00e7\u00e3o (id)", true, true, false, null);
        cols[17] = new CHTabColModel("publicitacao_d", "Publicita\u00e7\u00e3o", true, false, true, null);
        cols[18] = new CHTabColModel("coprom", "Entidade<br>Benefici\u00e1ria", true, false, true, null);
        cols[19] = new CHTabColModel("estab", "Estab.", true, false, true, null);
        cols[20] = new CHTabColModel("concelho", "Concelho (id)", true, true, false, null);
        cols[21] = new CHTabColModel("concelho_d", "Concelho", true, false, true, null);
        cols[22] = new CHTabColModel("nuts_ii", "NUTS II (id)", true, true, false, null);
        cols[23] = new CHTabColModel("nuts_ii_d", "NUTS II", true, false, true, null);

        init_dados(0);
        init_handler(P.getJTable_QInv());
        P.getJTable_QInv().addKeyListener(new TableKeyListener(this));

        handler.width = P.getJScrollPane_QInv().getWidth();
        handler.set_col_text(0, 0.08, "C");
        handler.set_col_text(1, 0.25, null);
        handler.set_col_text(2, 0.10, null);
        handler.set_col_text(3, 0.10, "C");
        handler.set_col_text(4, 0.10, "R");
        handler.set_col_text(5, 0.10, "R");
        handler.set_col_text(6, 0.15, "R");
        handler.set_col_text(7, 0.15, "R");
        handler.set_col_text(9, 0.25, null);
        handler.set_col_text(10, 0.10, "C");
        handler.set_col_text(13, 0.25, null);
        handler.set_col_text(15, 0.15, null);
        handler.set_col_text(17, 0.10, null);
        handler.set_col_text(18, 0.20, null);
        handler.set_col_text(19, 0.075, "C");
        handler.set_col_text(21, 0.15, null);
        handler.set_col_text(23, 0.15, null);

        started = true;
    }

    void custos_pessoal_xml() {

        // The table is emptied first, so each call rebuilds it from scratch and earlier rows never
        // carry over. With no candidacy year it stays empty.
        init_dados(0);

        int ano_cand = _lib.numUnNull(CBData.Params.getByName("ano_cand").v);
        if (0 == ano_cand)
            return;

        for (int i = 0; i < CBData.Tecnicos.dados.size(); i++) {
            CBTabela_Tecnicos t = CBData.Tecnicos;

            double venc_mes = _lib.to_double(t.getColValue("venc_mes", i));
            double taxa_segs = _lib.to_double(t.getColValue("taxa_segs", i));
            double htrab_sem = _lib.to_double(t.getColValue("htrab_sem", i));

            // taxa_segs is applied as a percentage on top of the monthly wage, so a rate of 23.75
            // turns 1000 into 1237.5.
            double venc_mes_tss = _lib.round(venc_mes * (1.0 + taxa_segs / 100.0));

            double n_h_p1 = _lib.to_double(t.getColValue("n_horas_p1", i));
            double n_h_0 = _lib.to_double(t.getColValue("n_horas_0", i));
            double n_h_1 = _lib.to_double(t.getColValue("n_horas_1", i));
            double n_h_2 = _lib.to_double(t.getColValue("n_horas_2", i));
            double n_h_3 = _lib.to_double(t.getColValue("n_horas_3", i));

            double custo_hora = 0;
            if (htrab_sem > 0) {
                // With 35 weekly hours this gives 1237.5 × 14 / (48 × 35) = 17325 / 1680 ≈ 10.31
                // before _lib.round. Zero or negative weekly hours leave the cost at 0, so rows
                // are still written but with 0 investment.
                custo_hora = _lib.round(venc_mes_tss * 14 / (48 * htrab_sem));
            }

            String entidade = t.getColValue("coprom", i);
            String estab = t.getColValue("estab", i);

            // Covers five years, from the year before the candidacy to three years after; with
            // ano_cand 2020 that is 2019 to 2023. Each year uses its own hours column, and a year
            // with zero hours is skipped without touching the table.
            for (int ii = ano_cand-1; ii <= ano_cand+3; ii++) {

                double inv = 0;

                if (ii == (ano_cand-1)) {
                    if (n_h_p1 == 0) {
                        continue;
                    }
                    inv = n_h_p1 * custo_hora;
                }

                if (ii == ano_cand) {
                    if (n_h_0 == 0) {
                        continue;
                    }
                    inv = n_h_0 * custo_hora;
                }

                if (ii == (ano_cand+1)) {
                    if (n_h_1 == 0) {
                        continue;
                    }
                    inv = n_h_1 * custo_hora;
                }

                if (ii == (ano_cand+2)) {
                    if (n_h_2 == 0) {
                        continue;
                    }
                    inv = n_h_2 * custo_hora;
                }

                if (ii == (ano_cand+3)) {
                    if (n_h_3 == 0) {
                        continue;
                    }
                    inv = n_h_3 * custo_hora;
                }

                // A row matches on the "yyyy-01" calendar, the entity and the establishment, and
                // the first match absorbs this amount. So two technicians of the same entity and
                // establishment in the same year end up in one row. That row's investment and
                // eligible value both hold the running total.
                boolean existe = false;
                for (int qi = 0; qi < dados.size(); qi++) {
                    if (!getColValue("calendario", qi).equals(ii + "-01")) {
                        continue;
                    }
                    if (!getColValue("coprom", qi).equals(entidade)) {
                        continue;
                    }
                    if (!getColValue("estab", qi).equals(estab)) {
                        continue;
                    }
                    inv += _lib.to_double(getColValue("investimento", qi));
                    setColValue("investimento", qi, _lib.to_string(inv));
                    setColValue("elegivel", qi, _lib.to_string(inv));
                    existe = true;
                    break;
                }

                if (!existe) {

                    // The new row is the last one, at index size minus one. It receives fixed
                    // codes and descriptions for classe, poc, reg_exec and publicitacao.
                    add_row();
                    int n = dados.size() - 1;
                    setColValue("design", n, "Pessoal técnico");
                    setColValue("calendario", n, ii + "-01");
                    setColValue("investimento", n, _lib.to_string(inv));
                    setColValue("elegivel", n, _lib.to_string(inv));
                    setColValue("classe", n, "109");
                    setColValue("classe_d", n, "Despesas com pessoal técnico do beneficiário");
                    setColValue("poc", n, "010103");
                    setColValue("poc_d", n, "Pessoal dos quadros-Regime de função pública");
                    setColValue("reg_exec", n, "05");
                    setColValue("reg_exec_d", n, "Ajuste direto");
                    setColValue("publicitacao", n, "99");
                    setColValue("publicitacao_d", n, "Outro");
                    setColValue("coprom", n, entidade);
                    setColValue("estab", n, estab);

                    String concelho = "";
                    String concelho_d = "";
                    String nuts_ii = "";
                    String nuts_ii_d = "";

                    // Without an establishment the location columns are written empty.
                    if (estab.length() > 0) {
                        // Establishments are filtered by column 3. The filter value is "1", or the
                        // row's coprom once the co-promoter list is started. The establishment's
                        // column 2 then gives the municipality code.
                        String empresa = "1";
                        if (CBData.ListaCoProm.started) {
                            empresa = t.getColValue("coprom", i);
                        }
                        CTabelas.EstabsF1.set_filter(3, empresa);
                        concelho = CTabelas.EstabsF1.lookup(0, estab, 2);
                        if (concelho.length() > 0) {
                            concelho_d = CTabelas.Concelhos.lookup(0, concelho, 1);

                            // The municipality's index is shifted by one before column 2 is read.
                            // The first two characters of that value become the NUTS II code
                            // below.
                            int idx = CTabelas.Concelhos.getIndexFromCode(concelho);

                            idx++;
                            nuts_ii = CTabelas.Concelhos.getColFromIndex(idx, 2);
                            // The NUTS II code is the first two characters of the municipality
                            // table's third column, "" when the municipality is not in the table.
                            nuts_ii = nuts_ii.substring(0, Math.min(2, nuts_ii.length()));

                            if (nuts_ii.length() > 0) {
                                nuts_ii_d = CTabelas.NUTS_II.lookup(0, nuts_ii, 1);
                            }
                        }
                    }
                    setColValue("concelho", n, concelho);
                    setColValue("concelho_d", n, concelho_d);
                    setColValue("nuts_ii", n, nuts_ii);
                    setColValue("nuts_ii_d", n, nuts_ii_d);
                }
            }
        }

        // Redraws the Swing table after rows were added or changed.
        handler.j.revalidate();
        handler.j.repaint();
    }

    @Override
    String on_xml(String tag, int row, String v) {

        String s = "";

        // An empty entity code exports an empty coprom_d instead of doing a lookup.
        if (tag.equals("coprom")) {
            if (getColValue("coprom", row).length() == 0) {
                s += _lib.xml_encode("coprom_d", "");
            } else {
                s += _lib.xml_encode("coprom_d", CTabelas.Empresas.lookup(getColValue("coprom", row)));
            }
        }

        return s;
    }
}
