/*
 * Holds the impacto_merito and plano_sustent text areas of the CaractProj1 page. Each has a
 * remaining-character counter and a validation method, and both are required and capped at limite
 * characters. There is no separate initialize step. The constructor looks the page up in
 * fmeApp.Paginas and adds both fields itself. If the page is missing, it returns before marking
 * the record started or adding any field.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_CaractProj1 extends CBRegisto {
    public String getPagina() { return "CaractProj1"; };
    Frame_CaractProj1 PAG;
    int limite = 10000;

    CBRegisto_CaractProj1() {
        tag="CaractProj1";
        PAG=(Frame_CaractProj1)fmeApp.Paginas.getPage("CaractProj1");
        if (PAG == null) return;

        started = true;

        Campos.add(new CHCampo_TextArea("impacto_merito",PAG.getJTextArea_Impacto(),this));
        Campos.add(new CHCampo_TextArea("plano_sustent",PAG.getJTextArea_PlanoSustent(),this));
    }

    void after_open() {
        // Brings both counters in line with the loaded text.
        on_update("impacto_merito");
        on_update("plano_sustent");
    }

    void on_update(String tag) {
        CHCampo chc = getByName(tag);
        if (chc instanceof CHCampo_TextArea) {
            JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
            int n = jta.getText().length();
            // Both fields share limite; for example, 2500 characters in impacto_merito shows
            // 7500/10000.
            if (tag.equals("impacto_merito")) PAG.jLabel_Impacto_Count.setText((limite-n)+"/"+limite);
            if (tag.equals("plano_sustent")) PAG.jLabel_PlanoSustent_Count.setText((limite-n)+"/"+limite);
        }
    }

    String on_xml(String tag) { return ""; }

    CHValid_Grp validar_1(CHValid_Grp err_list) {
        String erro;
        if (err_list == null) err_list = new CHValid_Grp(this, "Impacto e Mérito da Operação");
        extract();
        erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
        // Empty text adds the %o message, and a non-empty text over limite adds the length message
        // instead.
        if (getByName("impacto_merito").isEmpty()) err_list.add_msg(new CHValid_Msg("impacto_merito","%o"));
        if (!getByName("impacto_merito").isEmpty() && getByName("impacto_merito").v.length() > limite) err_list.add_msg(new CHValid_Msg("impacto_merito",erro));
        return err_list;
    }

    CHValid_Grp validar_2(CHValid_Grp err_list) {
        String erro;
        if (err_list == null) err_list = new CHValid_Grp(this, "Plano de Sustentabilidade");
        extract();
        erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
        // Same pair of checks as validar_1, applied to the sustainability plan text.
        if (getByName("plano_sustent").isEmpty()) err_list.add_msg(new CHValid_Msg("plano_sustent","%o"));
        if (!getByName("plano_sustent").isEmpty() && getByName("plano_sustent").v.length() > limite) err_list.add_msg(new CHValid_Msg("plano_sustent",erro));
        return err_list;
    }
}
