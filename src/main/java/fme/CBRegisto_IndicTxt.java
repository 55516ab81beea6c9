/*
 * Holds a yes/no indicator answer and a justification text on the "Indic" page. The tag is set
 * before the page lookup, so it exists even when the page is missing and no fields are added.
 * on_update ignores its argument and always refreshes the remaining-character label. validar_0
 * checks only that the answer is given, while validar checks only the text length, so an empty
 * text passes.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_IndicTxt extends CBRegisto {

	@Override
	public String getPagina() {
		return "Indic";
	}

	Frame_Indic P;

	/**
	 * Cap used by both the counter label and validar; 10000 typed characters show "0/10000".
	 */
	int limite = 10000;

	CBRegisto_IndicTxt() {
		tag = "TxtIndic";
		P = (Frame_Indic)fmeApp.Paginas.getPage("Indic");
		if (P == null) return;
		started = true;
		CHCampo_Opt opt_c = new CHCampo_Opt("indic_result_4", this);
		opt_c.setOptions("S", "N");
		opt_c.addComponent( P.getJCheckBox_IndicResult4_Sim());
		opt_c.addComponent( P.getJCheckBox_IndicResult4_Nao() );
		opt_c.dummy = P.jCheckBox_IndicResult4_Clear;
		this.Campos.add(opt_c);

		this.Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam(), this));
	}

	@Override
	void on_update(String tag) {
		// Runs for any tag, since the counter is the only dependent widget.
		CHCampo chc = this.getByName("texto");
		if (chc instanceof CHCampo_TextArea) {
			JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			int n = jta.getText().length();
			P.jLabel_Fundam_Count.setText((limite - n)+"/"+limite);
		}
	}

	CHValid_Grp validar_0(CHValid_Grp err_list) {
		if (err_list == null) {
			err_list = new CHValid_Grp(this, "Indicadores de Resultado");
		}
		this.extract();
		if (this.getByName("indic_result_4").isEmpty()) {
			// The message reuses the page label's current text as its prefix.
			err_list.add_msg(new CHValid_Msg("indic_result_4", P.jLabel_IndicResult4.getText()+" - %o"));
		}
		return err_list;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) {
			err_list = new CHValid_Grp(this, "Fundamentação dos Indicadores");
		}
		this.extract();
		String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		// Only a length over limite is reported; an empty justification yields no message.
		if (!this.getByName("texto").isEmpty() && this.getByName("texto").v.length() > limite) {
			err_list.add_msg(new CHValid_Msg("texto", erro));
		}
		return err_list;
	}
}
