/*
 * Holds the follow-up text and the evaluation choices on the CaractProj2 page. The choices are
 * five checkboxes, each a field whose only option is S, plus an other-forms text area usable only
 * while the avaliacao_99 box is ticked. on_update keeps that area's enabled state and both
 * character counters in step with the fields, and after_open and Clear reapply this to loaded or
 * reset data. validar1 checks the follow-up text and validar2 the evaluation choices.
 */
package fme;

import java.awt.Color;

import javax.swing.JTextArea;

class CBRegisto_Avaliacao extends CBRegisto {

    public String getPagina() { return "CaractProj2"; };

    Frame_CaractProj2 P;

    /**
     * Caps for the follow-up text (limite1) and the other-forms text (limite2), used by the
     * counters and by validation.
     */
    int limite1=800;
    int limite2=250;

    CBRegisto_Avaliacao() {
        P= (Frame_CaractProj2)fmeApp.Paginas.getPage("CaractProj2");
        if (P == null) return;
        initialize();
    }

    void initialize() {
        tag = "Avaliacao";
        started = true;
        Campos.add(new CHCampo_TextArea("acompanhamento",P.getJTextArea_Acompanhamento(),this));

        String[] opt_v={"S"};
        // Forma de Avaliação
        CHCampo_Opt opt_g_1 = new CHCampo_Opt("avaliacao_01",opt_v,this);
        opt_g_1.addComponent(P.getJCheckBox_Avaliacao_01());
        opt_g_1.dummy = P.jCheckBox_Avaliacao_01Clear;
        Campos.add(opt_g_1);

        CHCampo_Opt opt_g_2 = new CHCampo_Opt("avaliacao_02",opt_v,this);
        opt_g_2.addComponent(P.getJCheckBox_Avaliacao_02());
        opt_g_2.dummy = P.jCheckBox_Avaliacao_02Clear;
        Campos.add(opt_g_2);

        CHCampo_Opt opt_g_3 = new CHCampo_Opt("avaliacao_03",opt_v,this);
        opt_g_3.addComponent(P.getJCheckBox_Avaliacao_03());
        opt_g_3.dummy = P.jCheckBox_Avaliacao_03Clear;
        Campos.add(opt_g_3);

        CHCampo_Opt opt_g_4 = new CHCampo_Opt("avaliacao_04",opt_v,this);
        opt_g_4.addComponent(P.getJCheckBox_Avaliacao_04());
        opt_g_4.dummy = P.jCheckBox_Avaliacao_04Clear;
        Campos.add(opt_g_4);

        CHCampo_Opt opt_g_9 = new CHCampo_Opt("avaliacao_99",opt_v,this);
        opt_g_9.addComponent(P.getJCheckBox_Avaliacao_99());
        opt_g_9.dummy = P.jCheckBox_Avaliacao_99Clear;
        Campos.add(opt_g_9);

        Campos.add(new CHCampo_TextArea("avaliacao_outras",P.getJTextArea_AvaliacaoOutras(),this));
    }

    void on_update(String tag) {
        if (tag.equals("avaliacao_99")) {

            boolean outras=getByName(tag).v.equals("S");
            // Unticking clears the other-forms text before its counter is refreshed, so the label
            // reads 250/250.
            if (!outras) P.getJTextArea_AvaliacaoOutras().setText("");
            on_update("avaliacao_outras");
            // While the box is unticked the area is unfocusable, disabled, read-only and grey;
            // while ticked it is white and editable.
            P.getJTextArea_AvaliacaoOutras().setFocusable(outras);
            P.getJTextArea_AvaliacaoOutras().setEnabled(outras);
            P.getJTextArea_AvaliacaoOutras().setEditable(outras);
            P.getJTextArea_AvaliacaoOutras().setBackground(outras?Color.WHITE:fmeComum.cinza_disable);

        }

        if (tag.equals("acompanhamento")) {
            CHCampo chc = getByName(tag);
            if (chc instanceof CHCampo_TextArea) {
                JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
                int n = jta.getText().length();
                P.jLabel_AcompanhamentoCount.setText((limite1-n)+"/"+limite1);
            }
        }

        if (tag.equals("avaliacao_outras")) {
            CHCampo chc = getByName(tag);
            if (chc instanceof CHCampo_TextArea) {
                JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
                int n = jta.getText().length();
                P.jLabel_AvaliacaoOutrasCount.setText((limite2-n)+"/"+limite2);
            }
        }

    }

    void after_open() {
        // The avaliacao_99 update also refreshes the other-forms counter, so only the follow-up
        // counter needs its own call.
        on_update("avaliacao_99");
        on_update("acompanhamento");
    }

    @Override
    void Clear() {
        // After the base reset, after_open reapplies the enabled state and counters to match the
        // reset fields.
        super.Clear();
        after_open();
    }

    CHValid_Grp validar1(CHValid_Grp err_list, String cp) {
        String erro;
        String titulo="Acompanhamento da Operação";
        // cp is appended to the title only when it is non-empty.
        if (cp.length() > 0) titulo += cp;
        if (err_list == null) err_list = new CHValid_Grp(this, titulo);
        this.extract();
        // Empty text adds the %o message; otherwise the text is checked against limite1 (800).
        if (getByName("acompanhamento").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("acompanhamento","%o"));
        } else {
            erro = "Texto demasiado extenso. Por favor, abrevie até "+limite1+" caracteres.";
            if (!getByName("acompanhamento").isEmpty() && getByName("acompanhamento").v.length() > limite1) err_list.add_msg(new CHValid_Msg("acompanhamento",erro));
        }
        return err_list;
    }

    CHValid_Grp validar2(CHValid_Grp err_list, String cp) {
        String titulo="Avaliação da Operação";
        if (cp.length() > 0) titulo += cp;
        if (err_list == null) err_list = new CHValid_Grp(this, titulo);
        this.extract();
        String erro;
        // At least one of the five boxes must be ticked. With none ticked, a single %o message is
        // added under the avaliacao tag.
        if (getByName("avaliacao_01").isEmpty() && getByName("avaliacao_02").isEmpty() && getByName("avaliacao_03").isEmpty() && getByName("avaliacao_04").isEmpty() && getByName("avaliacao_99").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("avaliacao","%o"));
        }
        // A ticked avaliacao_99 box makes the other-forms text required, with its own message, and
        // caps it at limite2 (250) characters.
        if (getByName("avaliacao_99").v.equals("S")) {
            if (getByName("avaliacao_outras").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("avaliacao","Outras formas. Quais? - %o"));
            } else {
                erro = "Texto demasiado extenso. Por favor, abrevie até "+limite2+" caracteres.";
                if (!getByName("avaliacao_outras").isEmpty() && getByName("avaliacao_outras").v.length() > limite2) err_list.add_msg(new CHValid_Msg("avaliacao_outras","Outras formas. Quais? - "+erro));
            }
        }
        return err_list;
    }

}
