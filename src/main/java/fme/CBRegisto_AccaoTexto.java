/*
 * Binds the single texto text area of the DadosAccao page to a record field. It shows a
 * remaining-character counter while the user edits. It also validates the text as required and at
 * most limite characters. The constructor stores the page and index, then initialize registers
 * this record on the page as CBData_AccaoTexto and adds the field.
 */
package fme;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

class CBRegisto_AccaoTexto extends CBRegisto {
    public String getPagina() { return "DadosAccao"; };

    Frame_DadosAccao PAG;
    JComboBox cbo_formadores;
    int index = 0;
    /**
     * Character cap shared by the counter in on_update and by validar.
     */
    int limite = 5000;
    CBRegisto_AccaoTexto(Frame_DadosAccao p, int idx) {
        index=idx;
        PAG=p;
        initialize();
    }

    void initialize() {
        started = true;
        PAG.CBData_AccaoTexto = this;
        Campos.add(new CHCampo_TextArea("texto",PAG.getJTextArea_Texto(),this));
    }

    void on_update(String tag) {
        CHCampo chc = getByName(tag);
        if (chc instanceof CHCampo_TextArea) {
            JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
            int n = jta.getText().length();
            // Shows the characters left out of limite. For example, 200 typed characters give
            // 4800/5000 and 5100 give -100/5000.
            PAG.jLabel_Texto_Count.setText((limite-n)+"/"+limite);
        }
    }
    String on_xml(String tag) { return ""; }

    CHValid_Grp validar(CHValid_Grp err_list, String nt) {
        String erro;
        if (err_list == null) err_list = new CHValid_Grp(this, "Fudamentação da adequação do plano de formação aos objetivos ..." + nt);
        extract();
        erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
        // Empty text adds the %o message, and a non-empty text over limite adds the length message
        // instead, so texto gets at most one message.
        if (getByName("texto").isEmpty()) err_list.add_msg(new CHValid_Msg("texto","%o"));
        if (!getByName("texto").isEmpty() && getByName("texto").v.length() > limite) err_list.add_msg(new CHValid_Msg("texto",erro));
        return err_list;
    }

}
