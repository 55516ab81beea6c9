/*
 * Ties the generic uploads page to the CBData.Uploads2 record: registo gives the base page its
 * record, clearing empties and reprepares that record, and validation wraps its messages under the
 * page caption.
 */
package fme;

/**
 * Page "Uploads2": the documents page of Frame_Uploads, for CBRegisto_Uploads2.
 */
public class Frame_Uploads2 extends Frame_Uploads
{
	private static final long serialVersionUID = 1L;

	public Frame_Uploads2()
	{
		super();
	}

	@Override
	CBRegisto registo() { return CBData.Uploads2; }

	@Override
	public void clear_page()
	{
		CBData.Uploads2.Clear();
		CBData.Uploads2.update_aplicaveis();
		CBData.Uploads2.after_open();
	}

	@Override
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.Uploads2.validar(null));
		return grp;
	}
}
