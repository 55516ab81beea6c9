/*
 * Holds the DescResult text area of the ActResultados page, keeps its remaining-character counter
 * current and checks its length against limite. The no-argument constructor looks the page up in
 * fmeApp.Paginas; if it finds none, it returns before initialize, leaving the record without
 * fields. The other constructor takes the page directly. Both paths that reach initialize register
 * this record on the page as CBData_ActDescResult.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_ActDescResult  extends CBRegisto {
    public String getPagina() { return "ActResultados"; };

    Frame_ActResultados PAG;
    int limite = 10000;
    int index = 0;

    CBRegisto_ActDescResult() {
        PAG=(Frame_ActResultados)fmeApp.Paginas.getPage("ActResultados");
        if (PAG == null) return;
        initialize();
    }

    CBRegisto_ActDescResult(Frame_ActResultados p, int i) {
        index = i;
        PAG=p;
        initialize();
    }
    
    void initialize() {
        PAG.CBData_ActDescResult = this;
        tag="DescResult";
        started = true;
        Campos.add(new CHCampo_TextArea("texto",PAG.getJTextArea_ActDescResult(),this));
    }
    
    void on_update(String tag) {
        CHCampo chc = getByName(tag);
        if (chc instanceof CHCampo_TextArea) {
            JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
            int n = jta.getText().length();
            // Characters left out of limite, e.g. 9000/10000 after 1000 characters.
            PAG.jLabel_ActDescResult_Count.setText((limite-n)+"/"+limite);
        }
    }
    String on_xml(String tag) { return ""; };

    CHValid_Grp validar(CHValid_Grp err_list) { return validar(err_list, ""); }
    CHValid_Grp validar(CHValid_Grp err_list, String nt) {
        String erro;
        if (err_list == null) err_list = new CHValid_Grp(this, "Justificação da calendarização " + nt);
        extract();

        // The length check runs only when the page's CBData_ActResultados record is not empty. An
        // empty text here never adds a message.
        if (!PAG.CBData_ActResultados.isEmpty()) {
            erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
            if (!PAG.CBData_ActDescResult.getByName("texto").isEmpty() && PAG.CBData_ActDescResult.getByName("texto").v.length() > limite) err_list.add_msg(new CHValid_Msg("texto",erro));
        }

        return err_list;
    }
}
