/*
 * Holds an activity on the ActPrecedentes page: its name, start and end dates, a duration in
 * months derived from the dates, and objectives and description text areas with character
 * counters. on_update reacts per field tag, recomputing duracao when either date changes and
 * refreshing the matching counter when a text area changes. after_open refreshes both counters for
 * loaded data. validar checks the description and validar_1 the objectives, each required and
 * capped at limite characters.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_ActDescricao extends CBRegisto {
    public String getPagina() { return "ActPrecedentes"; };
    Frame_ActPrecedentes PAG;
    int index = 0;
    int limite = 10000;

    CBRegisto_ActDescricao() {
        PAG=(Frame_ActPrecedentes)fmeApp.Paginas.getPage("ActPrecedentes");
        // With no page found, initialize is skipped and the record gets no fields.
        if (PAG == null) return;
        initialize();
    }

    CBRegisto_ActDescricao(Frame_ActPrecedentes p, int i) {
        PAG=p;
        index=i;
        initialize();
    }

    void initialize() {
        PAG.CBData_ActDescricao = this;
        tag = "ActDescricao";
        started = true;
        Campos.add(new CHCampo_Text("activ_d",PAG.getJTextField_Actividade(),null,this));
        Campos.add(new CHCampo_Text("data_ini",PAG.getJTextField_DataIni(),CFLib.VLD_DATA,this));
        Campos.add(new CHCampo_Text("data_fim",PAG.getJTextField_DataFim(),CFLib.VLD_DATA,this));
        Campos.add(new CHCampo_Text("duracao",PAG.getJTextField_Duracao(),CFLib.VLD_VALOR,this));
        Campos.add(new CHCampo_TextArea("objectivos",PAG.getJTextArea_ActObjectivos(),this));
        Campos.add(new CHCampo_TextArea("descricao",PAG.getJTextArea_ActDescricao(),this));

    }
    
    void after_open() {
        on_update("descricao");
        on_update("objectivos");
    }
    
    void on_update(String tag) {

        if (tag.equals("data_ini")||tag.equals("data_fim")) {
            String dt_inicio = getByName("data_ini").v;
            String dt_fim = getByName("data_fim").v;
            double n_meses;
            // Duration is cleared when either date is blank or the end sorts before the start. The
            // comparison is on the strings, so it relies on the same year-month-day layout that
            // the substrings below read.
            if (dt_inicio.length() == 0 || dt_fim.length() == 0 || dt_fim.compareTo(dt_inicio) < 0) {
                getByName("duracao").setStringValue("");
            } else {
                int ano_i, ano_f, mes_i, mes_f, dia_i, dia_f;
                // Parts are read at fixed positions: year from 0 to 4, month from 5 to 7, day from
                // 8 to 10.
                ano_i = Integer.parseInt(dt_inicio.substring(0,4));
                ano_f = Integer.parseInt(dt_fim.substring(0,4));
                mes_i = Integer.parseInt(dt_inicio.substring(5,7));
                mes_f = Integer.parseInt(dt_fim.substring(5,7));
                dia_i = Integer.parseInt(dt_inicio.substring(8,10));
                dia_f = Integer.parseInt(dt_fim.substring(8,10));
                // Counts whole months strictly between the two months, then adds the share of the
                // start month from dia_i to its end and the share of the end month up to dia_f.
                // Example: 2020-01-16 to 2020-03-10 gives 1 + 16/31 + 10/31, about 1.84.
                n_meses = (ano_f-ano_i)*12+(mes_f-mes_i-1);
                double mes = mes_i;
                double d = 0;
                if (mes == 1 || mes == 3 || mes == 5 || mes == 7 || mes == 8 || mes == 10 || mes == 12) {d = 31;}
                if (mes == 4 || mes == 6 || mes == 9 || mes == 11) {d = 30;}
                // February gets 29 days when the year is divisible by 4, otherwise 28.
                if (mes == 2 && ano_i%4 == 0) {d = 29;}
                if (mes == 2 && ano_i%4 != 0) {d = 28;}
                n_meses += (d-dia_i+1)/d;
                
                mes = mes_f;
                if (mes == 1 || mes == 3 || mes == 5 || mes == 7 || mes == 8 || mes == 10 || mes == 12) {d = 31;}
                if (mes == 4 || mes == 6 || mes == 9 || mes == 11) {d = 30;}
                if (mes == 2 && ano_f%4 == 0) {d = 29;}
                if (mes == 2 && ano_f%4 != 0) {d = 28;}
                // Within a single month the -1 above offsets the two shares. For example,
                // 2020-01-10 to 2020-01-20 gives -1 + 22/31 + 20/31, about 0.35.
                n_meses += dia_f/d;
                getByName("duracao").setStringValue(Double.toString(n_meses));
            }
        }

        // Both text areas share limite, and each tag updates only its own label.
        if (tag.equals("descricao")||tag.equals("objectivos")) {
            CHCampo chc = getByName(tag);
            if (chc instanceof CHCampo_TextArea) {
                JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
                int n = jta.getText().length();
                if (tag.equals("descricao")) {
                    PAG.jLabel_ActDescricao_Count.setText((limite-n)+"/"+limite);
                }
                if (tag.equals("objectivos")) {
                    PAG.jLabel_ActObjectivos_Count.setText((limite-n)+"/"+limite);
                }
            }
        }
    }

    String on_xml(String tag) {
        return "";
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        // The one-argument form appends " de I&DT" to the group title.
        return validar(err_list," de I&DT");
    }
    CHValid_Grp validar(CHValid_Grp err_list, String nt) {
        String erro;
        if (err_list == null) err_list = new CHValid_Grp(this, "Descrição da Atividade"+nt);
        extract();
        erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
        // Empty text adds the %o message, and a non-empty text over limite adds the length
        // message, so descricao gets at most one message.
        if (getByName("descricao").isEmpty()) err_list.add_msg(new CHValid_Msg("descricao","%o"));
        if (!getByName("descricao").isEmpty() && getByName("descricao").v.length() > limite) err_list.add_msg(new CHValid_Msg("descricao",erro));
        return err_list;
    }

    CHValid_Grp validar_1(CHValid_Grp err_list, String nt) {
        String erro;
        if (err_list == null) err_list = new CHValid_Grp(this, "Identificação dos objetivos da Atividade"+nt);
        extract();
        erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
        // Same pair of checks as validar, applied to the objectives text.
        if (getByName("objectivos").isEmpty()) err_list.add_msg(new CHValid_Msg("objectivos","%o"));
        if (!getByName("objectivos").isEmpty() && getByName("objectivos").v.length() > limite) err_list.add_msg(new CHValid_Msg("objectivos",erro));
        return err_list;
    }
}
