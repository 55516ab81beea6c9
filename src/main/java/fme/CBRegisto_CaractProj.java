/*
 * Holds the diagnostico, memo_desc and dif_lisboa text areas of the CaractProj page. Each has a
 * remaining-character counter and its own validation method. dif_lisboa has the smaller cap
 * limite2 and is required only when CBData.nuts_ii_lisboa converts to a number above zero. The
 * other two are always required. Either constructor sets tag before touching the page, then runs
 * initialize to add the three fields.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_CaractProj extends CBRegisto {
    public String getPagina() { return "CaractProj"; };
    Frame_CaractProj PAG;
    int limite = 10000;
    int limite2 = 5000;
    CBRegisto_CaractProj() {
        tag="CaractProj";
        PAG=(Frame_CaractProj)fmeApp.Paginas.getPage("CaractProj");
        // With no page registered the record keeps its tag but gets no fields.
        if (PAG == null) return;
        initialize();
    }
    CBRegisto_CaractProj(Frame_CaractProj p) {
        tag="CaractProj";
        PAG=p;
        initialize();
    }
    void initialize() {
        started = true;
        Campos.add(new CHCampo_TextArea("diagnostico",PAG.getJTextArea_Diagnostico(),this));
        Campos.add(new CHCampo_TextArea("memo_desc",PAG.getJTextArea_MemDesc(),this));
        Campos.add(new CHCampo_TextArea("dif_lisboa",PAG.getJTextArea_DifLisboa(),this));
    }
    void after_open() {
        // Refreshes all three counters once data has been loaded.
        on_update("diagnostico");
        on_update("memo_desc");
        on_update("dif_lisboa");
    }
    void on_update(String tag) {
        CHCampo chc = getByName(tag);
        if (chc instanceof CHCampo_TextArea) {
            JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
            int n = jta.getText().length();
            // Each label shows what is left of its own cap. For example, a 500-character
            // diagnostico shows 9500/10000 and a 1000-character dif_lisboa shows 4000/5000.
            if (tag.equals("diagnostico")) PAG.jLabel_Diagnostico_Count.setText((limite-n)+"/"+limite);
            if (tag.equals("memo_desc")) PAG.jLabel_MemDesc_Count.setText((limite-n)+"/"+limite);
            if (tag.equals("dif_lisboa")) PAG.jLabel_DifLisboa_Count.setText((limite2-n)+"/"+limite2);
        }
    }
    String on_xml(String tag) { return ""; };

    CHValid_Grp validar_1(CHValid_Grp err_list) {
        String erro;
        if (err_list == null) err_list = new CHValid_Grp(this, "Diagnóstico");
        extract();
        erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
        // The empty and over-limit checks exclude each other, so each validar_ method adds at most
        // one message.
        if (getByName("diagnostico").isEmpty()) err_list.add_msg(new CHValid_Msg("diagnostico","%o"));
        if (!getByName("diagnostico").isEmpty() && getByName("diagnostico").v.length() > limite) err_list.add_msg(new CHValid_Msg("diagnostico",erro));
        return err_list;
    }

    CHValid_Grp validar_2(CHValid_Grp err_list) {
        String erro;
        if (err_list == null) err_list = new CHValid_Grp(this, "Memória Descritiva");
        extract();
        erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
        if (getByName("memo_desc").isEmpty()) err_list.add_msg(new CHValid_Msg("memo_desc","%o"));
        if (!getByName("memo_desc").isEmpty() && getByName("memo_desc").v.length() > limite) err_list.add_msg(new CHValid_Msg("memo_desc",erro));
        return err_list;
    }

    CHValid_Grp validar_3(CHValid_Grp err_list) {
        String erro;
        if (err_list == null) err_list = new CHValid_Grp(this, "Justificação dos efeitos de difusão dos investimentos...");
        extract();
        erro = "Texto demasiado extenso. Por favor, abrevie até "+limite2+" caracteres.";
        // An empty dif_lisboa is accepted unless CBData.nuts_ii_lisboa, converted by
        // _lib.to_double, is above zero. The length check applies either way.
        if (getByName("dif_lisboa").isEmpty() && _lib.to_double(CBData.nuts_ii_lisboa)>0) err_list.add_msg(new CHValid_Msg("dif_lisboa","%o"));
        if (!getByName("dif_lisboa").isEmpty() && getByName("dif_lisboa").v.length() > limite2) err_list.add_msg(new CHValid_Msg("dif_lisboa",erro));
        return err_list;
    }
}
