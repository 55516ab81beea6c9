/*
 * Binds a yes/no choice, six single-value checkboxes ("01" to "05" and "99") and a free-text area
 * on the "CaractProj2" page into one record. on_update cascades from the yes/no choice to the "99"
 * checkbox, then to the text area and its counter label. after_open and Clear replay that cascade
 * so the widgets match freshly loaded or reset values. validar calls extract before reading values
 * and queues its messages in a CHValid_Grp, creating one when none is passed in.
 */
package fme;

import java.awt.Color;

import javax.swing.JTextArea;

class CBRegisto_Promocao extends CBRegisto {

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
	 * Resolved during field initialisation, before the constructor body runs; when the page is
	 * absent the constructor returns without setting started or adding any field.
	 */
	Frame_CaractProj2 P = (Frame_CaractProj2)fmeApp.Paginas.getPage("CaractProj2");

	CBRegisto_Promocao() {
		if (P == null) return;
		initialize();
	}

	void initialize() {
		this.tag = "Promocao";
		this.started = true;

		// Main yes/no field: "S" and "N" map to the two checkboxes in that order.
		CHCampo_Opt opt_c = new CHCampo_Opt("promocao", this);
		opt_c.setOptions("S", "N");
		opt_c.addComponent( P.getJCheckBox_PromocaoSim());
		opt_c.addComponent( P.getJCheckBox_PromocaoNao() );
		opt_c.dummy = P.jCheckBox_PromocaoClear;
		this.Campos.add(opt_c);

		// One-element option array shared by all six checkbox fields, so each holds either "S" or
		// empty; validar treats empty as unticked.
		String[] opt_v =  { "S" };
		CHCampo_Opt opt_g_1 = new CHCampo_Opt("promocao_01", opt_v, this);
		opt_g_1.addComponent( P.getJCheckBox_Promocao_01());
		opt_g_1.dummy = P.jCheckBox_Promocao_01Clear;
		this.Campos.add(opt_g_1);

		CHCampo_Opt opt_g_2 = new CHCampo_Opt("promocao_02", opt_v, this);
		opt_g_2.addComponent( P.getJCheckBox_Promocao_02());
		opt_g_2.dummy = P.jCheckBox_Promocao_02Clear;
		this.Campos.add(opt_g_2);

		CHCampo_Opt opt_g_3 = new CHCampo_Opt("promocao_03", opt_v, this);
		opt_g_3.addComponent( P.getJCheckBox_Promocao_03());
		opt_g_3.dummy = P.jCheckBox_Promocao_03Clear;
		this.Campos.add(opt_g_3);

		CHCampo_Opt opt_g_4 = new CHCampo_Opt("promocao_04", opt_v, this);
		opt_g_4.addComponent( P.getJCheckBox_Promocao_04());
		opt_g_4.dummy = P.jCheckBox_Promocao_04Clear;
		this.Campos.add(opt_g_4);

		CHCampo_Opt opt_g_5 = new CHCampo_Opt("promocao_05", opt_v, this);
		opt_g_5.addComponent( P.getJCheckBox_Promocao_05());
		opt_g_5.dummy = P.jCheckBox_Promocao_05Clear;
		this.Campos.add(opt_g_5);

		CHCampo_Opt opt_g_9 = new CHCampo_Opt("promocao_99", opt_v, this);
		opt_g_9.addComponent( P.getJCheckBox_Promocao_99());
		opt_g_9.dummy = P.jCheckBox_Promocao_99Clear;
		this.Campos.add(opt_g_9);

		this.Campos.add(new CHCampo_TextArea("promocao_outras", P.getJTextArea_PromocaoOutras(), this));
	}

	@Override
	void on_update(String tag) {
		// Example: choosing "N" disables all six checkboxes, blanks their values and then re-runs
		// the "99" branch, which clears and greys out the text area and resets the counter to
		// "400/400".
		if (tag.equals("promocao") ) {
			boolean promocao = this.getByName(tag).v.equals("S");
			P.getJCheckBox_Promocao_01().setEnabled(promocao);
			P.getJCheckBox_Promocao_02().setEnabled(promocao);
			P.getJCheckBox_Promocao_03().setEnabled(promocao);
			P.getJCheckBox_Promocao_04().setEnabled(promocao);
			P.getJCheckBox_Promocao_05().setEnabled(promocao);
			P.getJCheckBox_Promocao_99().setEnabled(promocao);
			if (!promocao) {
				this.getByName("promocao_01").setStringValue("");
				this.getByName("promocao_02").setStringValue("");
				this.getByName("promocao_03").setStringValue("");
				this.getByName("promocao_04").setStringValue("");
				this.getByName("promocao_05").setStringValue("");
				this.getByName("promocao_99").setStringValue("");
				// The blanked "99" value would not otherwise reach the text area, so its branch is
				// invoked directly.
				this.on_update("promocao_99");
			}
		}
		if (tag.equals("promocao_99") ) {
			boolean outras = this.getByName(tag).v.equals("S");
			// The text is cleared before the counter refresh so the label shows the full 400
			// remaining.
			if (!outras) P.getJTextArea_PromocaoOutras().setText("");
			this.on_update("promocao_outras");
			P.getJTextArea_PromocaoOutras().setFocusable(outras);
			P.getJTextArea_PromocaoOutras().setEnabled(outras);
			P.getJTextArea_PromocaoOutras().setEditable(outras);
			P.getJTextArea_PromocaoOutras().setBackground(outras?Color.WHITE: fmeComum.cinza_disable);
		}
		if (tag.equals("promocao_outras") ) {
			CHCampo chc = this.getByName(tag);
			if (chc instanceof CHCampo_TextArea) {
				JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
				int n = jta.getText().length();
				// Remaining-character label, e.g. 120 typed characters give "280/400"; text over
				// 400 gives a negative remainder.
				P.jLabel_PromocaoOutrasCount.setText((limite - n)+"/"+limite);
			}
		}
	}

	/**
	 * Order matters: the yes/no branch may blank "99" first, and the second call then sets the
	 * text area from the resulting "99" value.
	 */
	void after_open() {
		this.on_update("promocao");
		this.on_update("promocao_99");
	}

	@Override
	void Clear() {
		// Values are reset first so the cascade in after_open runs on the cleared state.
		super.Clear();
		after_open();
	}

	/**
	 * A non-empty cp is appended to the group title; an unanswered yes/no yields one message, and
	 * only a "S" answer leads to the sub-option and text checks.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String titulo = "Promoção de Igualdade entre Homens e Mulheres";
		if (cp.length() > 0) titulo += cp;
		if (err_list == null) {
			err_list = new CHValid_Grp(this, titulo);
		}
		this.extract();
		if (this.getByName("promocao").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("promocao", "%o"));
		} else if (this.getByName("promocao").v.equals("S")) {
			if (
					this.getByName("promocao_01").isEmpty()
					&& this.getByName("promocao_02").isEmpty()
					&& this.getByName("promocao_03").isEmpty()
					&& this.getByName("promocao_04").isEmpty()
					&& this.getByName("promocao_05").isEmpty()
					&& this.getByName("promocao_99").isEmpty()
				) {
				// Raised when "S" was chosen but none of the six checkboxes is ticked.
				err_list.add_msg(new CHValid_Msg("promocao", "Em caso afirmativo, indique qual/quais - %o"));
			}
			if (this.getByName("promocao_99").v.equals("S")) {
				if (this.getByName("promocao_outras").isEmpty()) {
					err_list.add_msg(new CHValid_Msg("promocao", "Outras formas. Quais? - %o"));
				} else {
					// Reached only when the text is non-empty, so only text longer than limite is
					// reported here.
					String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
					if (!this.getByName("promocao_outras").isEmpty() && this.getByName("promocao_outras").v.length() > limite) {
						err_list.add_msg(new CHValid_Msg("promocao_outras", "Outras formas. Quais? - "+erro));
					}
				}
			}
		}
		return err_list;
	}
}
