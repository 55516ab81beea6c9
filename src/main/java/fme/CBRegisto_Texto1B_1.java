package fme;

import javax.swing.JTextArea;

/**
 * Generic record for a single text area whose page is named by its tag. The first constructor
 * looks the page up by tag; the second receives the frame directly along with a tab index.
 * initialize links the frame back to this record and registers the one "texto" field. on_update
 * refreshes the remaining-character label, and validar requires non-empty text within limite.
 */
class CBRegisto_Texto1B_1 extends CBRegisto {

/* (non-Javadoc)
 * @see fme.CBRegisto#getPagina()
 */
	@Override
	public String getPagina() {
		// The tag doubles as the page name, matching the lookup in the first constructor.
		return tag;
	}

	String titulo = "";

	Frame_Texto1B_1 P;

	int tab_index = 0;

	/**
	 * Default only; both constructors overwrite it before anything reads it.
	 */
	int limite = 32000;

	CBRegisto_Texto1B_1(String _tag, String _titulo, int _limite) {
		this.tag = _tag;
		this.limite = _limite;
		P = (Frame_Texto1B_1)fmeApp.Paginas.getPage(tag);
		if (P == null) return;
		titulo = _titulo;
		initialize();
	}

	CBRegisto_Texto1B_1(Frame_Texto1B_1 p, String _tag, String _titulo, int idx, int _limite) {
		this.P = p;
		this.tag = _tag;
		this.tab_index = idx;
		this.limite = _limite;
		if (P == null) return;
		titulo = _titulo;
		initialize();
	}

	void initialize() {
		// Stores this record on the frame, so the frame can refer back to the record that owns its
		// text area.
		P.cbd_texto = this;
		this.started = true;
		this.Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Txt(), this));
	}

	/* (non-Javadoc)
	 * @see fme.CBRegisto#on_update(java.lang.String)
	 */
	@Override
	void on_update(String tag) {
		CHCampo chc = this.getByName("texto");
		if (chc instanceof CHCampo_TextArea) {
			JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			int n = jta.getText().length();
			// Example with limite 2000 and 1500 characters typed: the label reads "500/2000".
			P.jLabel_Count.setText((limite - n)+"/"+limite);
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String tit = titulo;
		if (cp.length() > 0) tit += cp;
		if (err_list == null) {
			err_list = new CHValid_Grp(this, tit);
		}
		this.extract();
		String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		// The empty and too-long checks exclude each other, so at most one message is added.
		if (this.getByName("texto").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("texto", "%o"));
		}
		if (!this.getByName("texto").isEmpty() && this.getByName("texto").v.length() > limite) {
			err_list.add_msg(new CHValid_Msg("texto", erro));
		}
		return err_list;
	}
}
