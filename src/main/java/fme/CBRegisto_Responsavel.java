/*
 * Collects name, role, phone and e-mail of the person responsible from the "Proj_1" page. The
 * constructor adds the four fields only when that page exists, and only then sets started.
 * on_update is empty, so no field change affects another. validar calls extract and reports each
 * of the four fields that is empty; none of them has a length or format check here.
 */
package fme;

class CBRegisto_Responsavel extends CBRegisto {

	/* (non-Javadoc)
	 * @see fme.CBRegisto#getPagina()
	 */
	@Override
	public String getPagina() {
		return "Proj_1";
	}

	Frame_Proj_1 P07;

	CBRegisto_Responsavel() {
		tag = "Responsavel";
		P07 = (Frame_Proj_1)fmeApp.Paginas.getPage("Proj_1");
		if (P07 == null) return;
		started = true;
		this.Campos.add(new CHCampo_Text("nome", P07.getJTextField_Nome(), null));
		this.Campos.add(new CHCampo_Text("funcao", P07.getJTextField_Funcao(), null));
		// Unlike the first two fields, phone and e-mail also receive this record as their last
		// argument.
		this.Campos.add(new CHCampo_Text("telemovel", P07.getJTextField_Telemovel(), null, this));
		this.Campos.add(new CHCampo_Text("email", P07.getJTextField_Email(), CFLib.VLD_EMAIL, this));
	}

	/* (non-Javadoc)
	 * @see fme.CBRegisto#on_update(java.lang.String)
	 */
	@Override
	void on_update(String tag) {
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) {
			err_list = new CHValid_Grp(this, "Responsável pela Operação");
		}
		// Copies widget contents into the fields before the emptiness checks read them.
		this.extract();
		if (this.getByName("nome").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("nome", "Nome - %o"));
		}
		if (this.getByName("funcao").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("funcao", "Função na entidade - %o"));
		}
		if (this.getByName("telemovel").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("telemovel", "Telefone - %o"));
		}
		if (this.getByName("email").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("email", "E-mail - %o"));
		}
		return err_list;
	}
}
