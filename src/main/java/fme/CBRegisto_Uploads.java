/*
 * Backs the "Uploads" page with an acknowledgement checkbox, an observations text area and seven
 * numbered document slots. Each slot has four fields, aplicavel_NN, upload_NN, file_NN and
 * file_srv_NN, bound to the page's widgets. initialize builds the field list once page P is known.
 * on_update keeps icons, dependent fields and the character counter in step with values, and
 * after_open, update_aplicaveis and limpar_registo replay it after bulk changes. validar requires
 * an upload for every slot marked applicable and caps the observations length, and xmlPrintEnd
 * appends one Reg element per slot after the parent's output.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Uploads extends CBRegisto {

    /**
     * Page whose widgets every field binds to. It stays null when the no-arg constructor finds no
     * "Uploads" page; initialize is then skipped and the field list stays empty.
     */
    Frame_Uploads P = null;

    public String getPagina() {
        return "Uploads";
    }
    // Maximum length of the observations text
    int limite = 32000;

    /**
     * Looks the page up by name and returns before initialize if it is absent, because initialize
     * dereferences P for every widget.
     */
    CBRegisto_Uploads() {
        super();
        P = (Frame_Uploads) fmeApp.Paginas.getPage("Uploads");
        if (P == null) {
            return;
        }
        initialize();
    }

    CBRegisto_Uploads(Frame_Uploads p) {
        super();
        P = p;
        initialize();
    }

    /**
     * The order of the Campos.add calls is the order xmlPrintEnd walks. Within each slot the
     * aplicavel field comes first, then upload, file and file_srv. Each option field also gets the
     * slot's matching _Clear checkbox as its dummy.
     */
    void initialize() {
        tag = "Uploads";
        Campos.add(new CHCampo_Opt("visto", "S", this, P.getJCheckBox_Visto()));
        // One shared array for every option field, so "S" is the only value any checkbox field
        // takes; validar and on_update compare against "S" too.
        String[] opt_v = {"S"};
        CHCampo_Opt opt_g;
        opt_g = new CHCampo_Opt("aplicavel_01", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Aplicavel_1);
        opt_g.dummy = P.jCheckBox_Aplicavel_1_Clear;
        Campos.add(opt_g);
        opt_g = new CHCampo_Opt("upload_01", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Upload_1);
        opt_g.dummy = P.jCheckBox_Upload_1_Clear;
        Campos.add(opt_g);
        Campos.add(new CHCampo_Text("file_01", P.jTextField_FileUpld_1, null, this));
        Campos.add(new CHCampo_Text("file_srv_01", P.jTextField_FileSrvUpld_1, null, this));
        opt_g = new CHCampo_Opt("aplicavel_02", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Aplicavel_2);
        opt_g.dummy = P.jCheckBox_Aplicavel_2_Clear;
        Campos.add(opt_g);
        opt_g = new CHCampo_Opt("upload_02", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Upload_2);
        opt_g.dummy = P.jCheckBox_Upload_2_Clear;
        Campos.add(opt_g);
        Campos.add(new CHCampo_Text("file_02", P.jTextField_FileUpld_2, null, this));
        Campos.add(new CHCampo_Text("file_srv_02", P.jTextField_FileSrvUpld_2, null, this));
        opt_g = new CHCampo_Opt("aplicavel_03", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Aplicavel_3);
        opt_g.dummy = P.jCheckBox_Aplicavel_3_Clear;
        Campos.add(opt_g);
        opt_g = new CHCampo_Opt("upload_03", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Upload_3);
        opt_g.dummy = P.jCheckBox_Upload_3_Clear;
        Campos.add(opt_g);
        Campos.add(new CHCampo_Text("file_03", P.jTextField_FileUpld_3, null, this));
        Campos.add(new CHCampo_Text("file_srv_03", P.jTextField_FileSrvUpld_3, null, this));
        opt_g = new CHCampo_Opt("aplicavel_04", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Aplicavel_4);
        opt_g.dummy = P.jCheckBox_Aplicavel_4_Clear;
        Campos.add(opt_g);
        opt_g = new CHCampo_Opt("upload_04", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Upload_4);
        opt_g.dummy = P.jCheckBox_Upload_4_Clear;
        Campos.add(opt_g);
        Campos.add(new CHCampo_Text("file_04", P.jTextField_FileUpld_4, null, this));
        Campos.add(new CHCampo_Text("file_srv_04", P.jTextField_FileSrvUpld_4, null, this));
        opt_g = new CHCampo_Opt("aplicavel_05", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Aplicavel_5);
        opt_g.dummy = P.jCheckBox_Aplicavel_5_Clear;
        Campos.add(opt_g);
        opt_g = new CHCampo_Opt("upload_05", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Upload_5);
        opt_g.dummy = P.jCheckBox_Upload_5_Clear;
        Campos.add(opt_g);
        Campos.add(new CHCampo_Text("file_05", P.jTextField_FileUpld_5, null, this));
        Campos.add(new CHCampo_Text("file_srv_05", P.jTextField_FileSrvUpld_5, null, this));
        opt_g = new CHCampo_Opt("aplicavel_06", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Aplicavel_6);
        opt_g.dummy = P.jCheckBox_Aplicavel_6_Clear;
        Campos.add(opt_g);
        opt_g = new CHCampo_Opt("upload_06", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Upload_6);
        opt_g.dummy = P.jCheckBox_Upload_6_Clear;
        Campos.add(opt_g);
        Campos.add(new CHCampo_Text("file_06", P.jTextField_FileUpld_6, null, this));
        Campos.add(new CHCampo_Text("file_srv_06", P.jTextField_FileSrvUpld_6, null, this));
        opt_g = new CHCampo_Opt("aplicavel_07", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Aplicavel_7);
        opt_g.dummy = P.jCheckBox_Aplicavel_7_Clear;
        Campos.add(opt_g);
        opt_g = new CHCampo_Opt("upload_07", opt_v, this);
        opt_g.addComponent(P.jCheckBox_Upload_7);
        opt_g.dummy = P.jCheckBox_Upload_7_Clear;
        Campos.add(opt_g);
        Campos.add(new CHCampo_Text("file_07", P.jTextField_FileUpld_7, null, this));
        Campos.add(new CHCampo_Text("file_srv_07", P.jTextField_FileSrvUpld_7, null, this));
        Campos.add(new CHCampo_TextArea("observacoes", P.getJTextArea_Obs(), this));
        // Set only after every field has been added, so started is never true while the field list
        // is still partly built.
        started = true;
        return;
    }

    /**
     * Marks slots 1, 2, 3 and 6 as applicable and leaves 4, 5 and 7 unchanged. The upload_ tag is
     * passed to on_update so the icon is redrawn with the new aplicavel value.
     */
    void update_aplicaveis() {
        getByName("aplicavel_01").setStringValue("S");
        on_update("upload_01");
        getByName("aplicavel_02").setStringValue("S");
        on_update("upload_02");
        getByName("aplicavel_03").setStringValue("S");
        on_update("upload_03");
        getByName("aplicavel_06").setStringValue("S");
        on_update("upload_06");
    }

    /**
     * extract runs before any check, so the tests below read the values it leaves in the fields.
     * Messages are appended to the caller's group, or to a new one when it is null.
     */
    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Documentos a apresentar");
        }
        extract();
        if (getByName("visto").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("visto", "Tomei conhecimento e declaro... - %o"));
        }
        String n_aux;
        // n and i start together and rise together, so the message number always equals the slot
        // number.
        int n = 1;
        for (int i = n; i <= 7; i++) {
            n_aux = "0" + i;
            // Pads to two digits: i = 3 gives "03", and substring(0) keeps it whole. Only the last
            // two characters are kept, so i = 10 would give "10".
            n_aux = n_aux.substring(n_aux.length() - 2);
            // If APLICAVEL then HAVE TO HAVE uploaded_FILE
            if (getByName("aplicavel_" + n_aux).v.equals("S")
                    && !getByName("upload_" + n_aux).v.equals("S")) {
                // For example, slot 4 with aplicavel "S" and upload "" yields "Documento 4 -
                // Upload Obrigatório".
                err_list.add_msg(new CHValid_Msg("upload_" + n_aux, "Documento " + n + " - Upload Obrigatório"));
            }
            n++;
        }
        // Validate Length        
        String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";
        // Only lengths strictly above limite fail: 32000 characters pass, 32001 add the message.
        if (!getByName("observacoes").isEmpty()) {
            if (getByName("observacoes").v.length() > limite) {
                err_list.add_msg(new CHValid_Msg("observacoes", erro));
            }
        }

        // Return
        return err_list;
    }

    /**
     * Redraws all seven slot icons and the observations counter for a freshly opened record. No
     * aplicavel tag is passed, so nothing is cleared on open.
     */
    void after_open() {
        on_update("upload_01");
        on_update("upload_02");
        on_update("upload_03");
        on_update("upload_04");
        on_update("upload_05");
        on_update("upload_06");
        on_update("upload_07");
        on_update("observacoes");
        return;
    }

    /**
     * Three independent branches chosen by tag. An upload tag redraws that slot's icon from its
     * aplicavel and upload values. An aplicavel tag whose field is empty wipes the same slot's
     * server file, file and upload fields. The observations tag refreshes the remaining-characters
     * label.
     */
    void on_update(String tag) {
        if (tag.startsWith("upload_")) {
            String suffix = tag.substring(("upload_").length());
            P.update_icon(tag, getByName("aplicavel_" + suffix).v, getByName(tag).v);
        }
        if (tag.startsWith("aplicavel_") && getByName(tag).isEmpty()) {
            String suffix = tag.substring(("aplicavel_").length());
            getByName("file_srv_" + suffix).clear();
            getByName("file_" + suffix).clear();
            getByName("upload_" + suffix).clear();
        }
        if (tag.equals("observacoes")) {
            CHCampo chc = getByName(tag);
            if (chc instanceof CHCampo_TextArea) {
                // Counts the widget's current text rather than the field value, so the label
                // tracks typing. For example, 100 characters show "31900/32000", and 32010 show
                // "-10/32000".
                JTextArea jta = ((CHCampo_TextArea) chc).jcomp;
                int n = jta.getText().length();
                P.jLabel_Count_Obs.setText((limite - n) + "/" + limite);
            }
        }
        return;
    }

    /**
     * Blanks the upload, file and file_srv fields of all seven slots and redraws each icon. The
     * aplicavel flags, visto and observacoes keep their values.
     */
    void limpar_registo() {
        // 1
        getByName("upload_01").setStringValue("");
        getByName("file_01").setStringValue("");
        getByName("file_srv_01").setStringValue("");
        on_update("upload_01");
        // 2
        getByName("upload_02").setStringValue("");
        getByName("file_02").setStringValue("");
        getByName("file_srv_02").setStringValue("");
        on_update("upload_02");
        // 3
        getByName("upload_03").setStringValue("");
        getByName("file_03").setStringValue("");
        getByName("file_srv_03").setStringValue("");
        on_update("upload_03");
        // 4
        getByName("upload_04").setStringValue("");
        getByName("file_04").setStringValue("");
        getByName("file_srv_04").setStringValue("");
        on_update("upload_04");
        // 5
        getByName("upload_05").setStringValue("");
        getByName("file_05").setStringValue("");
        getByName("file_srv_05").setStringValue("");
        on_update("upload_05");
        // 6
        getByName("upload_06").setStringValue("");
        getByName("file_06").setStringValue("");
        getByName("file_srv_06").setStringValue("");
        on_update("upload_06");
        // 7
        getByName("upload_07").setStringValue("");
        getByName("file_07").setStringValue("");
        getByName("file_srv_07").setStringValue("");
        on_update("upload_07");
        return;
    }

    /**
     * For each aplicavel_ field, suffix is "_NN" including the underscore. The inner loop gathers
     * every field ending in that suffix, in Campos order. Each field's last "_NN" is cut off to
     * form its element name: file_srv_03 becomes "file_srv", because lastIndexOf finds the final
     * underscore. visto and observacoes never end in "_NN", so they are not listed.
     */
    public String xmlPrintEnd() {
        String xml = super.xmlPrintEnd() + "\n";
        xml += "<ListaUploads>\n";
        for (int i = 0; i < Campos.size(); i++) {
            String tag = Campos.elementAt(i).tag;
            if (tag.startsWith("aplicavel_")) {
                String suffix = tag.substring(tag.lastIndexOf("_"), tag.length());
                xml += "<Reg>\n";
                // Drops the leading underscore, so "_03" becomes id "03".
                xml += "<id>" + suffix.substring(1, suffix.length()) + "</id>\n";
                for (int j = 0; j < Campos.size(); j++) {
                    String tag2 = Campos.elementAt(j).tag;
                    if (tag2.endsWith(suffix)) {
                        String tag3 = tag2.substring(0, tag2.lastIndexOf("_"));
                        xml += _lib.xml_encode(tag3, getByName(tag2).v);
                    }
                }
                xml += "</Reg>\n";
            }
        }
        xml += "</ListaUploads>\n";

        return xml;
    }
}
