/*
 * Binds a yes/no choice, five single-value checkboxes and a free-text area on the "CaractProj2"
 * page into one record, and keeps their enabled states and values consistent. on_update cascades
 * from the yes/no choice to the "99" checkbox and from there to the text area and its counter
 * label. after_open and Clear replay that cascade so the widgets match freshly loaded or reset
 * values. validar calls extract before reading any value and then queues its messages in a
 * CHValid_Grp.
 */
package fme;

import java.awt.Color;

import javax.swing.JTextArea;

class CBRegisto_Igualdade extends CBRegisto {

	/* (non-Javadoc)
	 * @see fme.CBRegisto#getPagina()
	 */
	@Override
	public String getPagina() {
		return "CaractProj2";
	}

	/**
	 * Character cap shared by the counter label in on_update and the length check in validar.
	 */
	int limite = 400;

	/**
	 * Resolved during field initialisation, which runs before the constructor body; when the page
	 * is absent the constructor returns without setting started or adding any field.
	 */
	Frame_CaractProj2 P = (Frame_CaractProj2)fmeApp.Paginas.getPage("CaractProj2");

	CBRegisto_Igualdade() {
		if (P == null) return;
		initialize();
	}

	void initialize() {

		this.tag = "Igualdade";
		this.started = true;

		// Main yes/no field: "S" and "N" map to the two checkboxes in that order.
		CHCampo_Opt opt_c = new CHCampo_Opt("igualdade", this);
		opt_c.setOptions("S", "N");
		opt_c.addComponent( P.getJCheckBox_IgualdadeSim());
		opt_c.addComponent( P.getJCheckBox_IgualdadeNao() );
		opt_c.dummy = P.jCheckBox_IgualdadeClear;
		this.Campos.add(opt_c);

		// One-element option array shared by the five checkbox fields, so each holds either "S" or
		// empty; validar treats empty as unticked.
		String[] opt_v =  { "S" };
		CHCampo_Opt opt_g_1 = new CHCampo_Opt("igualdade_01", opt_v, this);
		opt_g_1.addComponent( P.getJCheckBox_Igualdade_01());
		opt_g_1.dummy = P.jCheckBox_Igualdade_01Clear;
		this.Campos.add(opt_g_1);

		CHCampo_Opt opt_g_2 = new CHCampo_Opt("igualdade_02", opt_v, this);
		opt_g_2.addComponent( P.getJCheckBox_Igualdade_02());
		opt_g_2.dummy = P.jCheckBox_Igualdade_02Clear;
		this.Campos.add(opt_g_2);

		CHCampo_Opt opt_g_3 = new CHCampo_Opt("igualdade_03", opt_v, this);
		opt_g_3.addComponent( P.getJCheckBox_Igualdade_03());
		opt_g_3.dummy = P.jCheckBox_Igualdade_03Clear;
		this.Campos.add(opt_g_3);

		CHCampo_Opt opt_g_4 = new CHCampo_Opt("igualdade_04", opt_v, this);
		opt_g_4.addComponent( P.getJCheckBox_Igualdade_04());
		opt_g_4.dummy = P.jCheckBox_Igualdade_04Clear;
		this.Campos.add(opt_g_4);

		CHCampo_Opt opt_g_9 = new CHCampo_Opt("igualdade_99", opt_v, this);
		opt_g_9.addComponent( P.getJCheckBox_Igualdade_99());
		opt_g_9.dummy = P.jCheckBox_Igualdade_99Clear;
		this.Campos.add(opt_g_9);

		this.Campos.add(new CHCampo_TextArea("igualdade_outras", P.getJTextArea_IgualdadeOutras(), this));
	}

	/* (non-Javadoc)
	 * @see fme.CBRegisto#on_update(java.lang.String)
	 */
	@Override
	void on_update(String tag) {
		// Example: choosing "N" disables all five checkboxes, blanks their values and then re-runs
		// the "99" branch, which clears and greys out the text area and resets the counter to
		// "400/400".
		if (tag.equals("igualdade") ) {
			boolean igualdade = this.getByName(tag).v.equals("S");
			P.getJCheckBox_Igualdade_01().setEnabled(igualdade);
			P.getJCheckBox_Igualdade_02().setEnabled(igualdade);
			P.getJCheckBox_Igualdade_03().setEnabled(igualdade);
			P.getJCheckBox_Igualdade_04().setEnabled(igualdade);
			P.getJCheckBox_Igualdade_99().setEnabled(igualdade);
			if (!igualdade) {
				this.getByName("igualdade_01").setStringValue("");
				this.getByName("igualdade_02").setStringValue("");
				this.getByName("igualdade_03").setStringValue("");
				this.getByName("igualdade_04").setStringValue("");
				this.getByName("igualdade_99").setStringValue("");
				// The blanked "99" value would not otherwise reach the text area, so its branch is
				// invoked directly.
				this.on_update("igualdade_99");
			}
		}
		if (tag.equals("igualdade_99") ) {
			boolean outras = this.getByName(tag).v.equals("S");
			// The text is cleared before the counter is refreshed so the label reflects the empty
			// area.
			if (!outras) P.getJTextArea_IgualdadeOutras().setText("");
			this.on_update("igualdade_outras");
			P.getJTextArea_IgualdadeOutras().setFocusable(outras);
			P.getJTextArea_IgualdadeOutras().setEnabled(outras);
			P.getJTextArea_IgualdadeOutras().setEditable(outras);
			P.getJTextArea_IgualdadeOutras().setBackground(outras?Color.WHITE: fmeComum.cinza_disable);
		}
		if (tag.equals("igualdade_outras") ) {
			CHCampo chc = this.getByName(tag);
			if (chc instanceof CHCampo_TextArea) {
				JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
				int n = jta.getText().length();
				// Shows remaining over limit, e.g. 150 typed characters give "250/400"; text
				// longer than 400 produces a negative remainder.
				P.jLabel_IgualdadeOutrasCount.setText((limite - n)+"/"+limite);
			}
		}
	}

	/**
	 * Order matters: the yes/no branch may blank "99" first, and the second call then sets the
	 * text area from the resulting "99" value.
	 */
	void after_open() {
		this.on_update("igualdade");
		this.on_update("igualdade_99");
	}

	@Override
	void Clear() {
		// Values are reset first so the cascade in after_open runs on the cleared state.
		super.Clear();
		after_open();
	}

	/**
	 * Reuses err_list when given, otherwise creates one titled with cp appended; an unanswered
	 * yes/no yields one message, and only a "S" answer checks the sub-options and the text.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String titulo = "Igualdade de Oportunidades e da Não Discriminação";
		if (cp.length() > 0) titulo += cp;
		if (err_list == null) {
			err_list = new CHValid_Grp(this, titulo);
		}
		this.extract();
		if (this.getByName("igualdade").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("igualdade", "%o"));
		} else if (this.getByName("igualdade").v.equals("S")) {
			if (
					this.getByName("igualdade_01").isEmpty()
					&& this.getByName("igualdade_02").isEmpty()
					&& this.getByName("igualdade_03").isEmpty()
					&& this.getByName("igualdade_04").isEmpty()
					&& this.getByName("igualdade_99").isEmpty()
				) {
				// Raised when "S" was chosen but none of the five checkboxes is ticked.
				err_list.add_msg(new CHValid_Msg("igualdade", "Em caso afirmativo, indique qual/quais - %o"));
			}
			if (this.getByName("igualdade_99").v.equals("S")) {
				if (this.getByName("igualdade_outras").isEmpty()) {
					err_list.add_msg(new CHValid_Msg("igualdade", "Outras formas. Quais? - %o"));
				} else {
					// Reached only when the text is non-empty, so the length check applies to
					// actual text longer than limite.
					String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
					if (!this.getByName("igualdade_outras").isEmpty() && this.getByName("igualdade_outras").v.length() > limite) {
						err_list.add_msg(new CHValid_Msg("igualdade_outras", "Outras formas. Quais? - "+erro));
					}
				}
			}
		}
		return err_list;
	}
}
