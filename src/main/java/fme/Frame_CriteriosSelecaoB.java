/*
 * Criterion A's layout is reused with B's title and headings. Typing, clearing and validation go
 * to CBData.CritSelB through overrides of registo, clear_page and validar_pg; printing is
 * inherited unchanged.
 */
package fme;

/**
 * Page "CriteriosSelecaoB": the three texts of criterion B (CBRegisto_CritSelB), laid out as in
 * Frame_CriteriosSelecaoA.
 */
public class Frame_CriteriosSelecaoB extends Frame_CriteriosSelecaoA
{
	private static final long serialVersionUID = 1L;

	public Frame_CriteriosSelecaoB()
	{
		super("CRITÉRIOS DE SELEÇÃO :: B. Impacto da Operação", new String[] {
			"B1. Contributo da operação para os Indicadores de Resultado do PO...",
			"B2. Contributo para a integração de serviços públicos e para as estratégias e objetivos...",
			"B3. Contributo para a melhoria da prestação do serviço aos cidadãos e às empresas" });
	}

	@Override
	CBRegisto registo() { return CBData.CritSelB; }

	@Override
	public void clear_page()
	{
		CBData.CritSelB.Clear();
		CBData.CritSelB.after_open();
	}

	@Override
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.CritSelB.validar(null));
		return grp;
	}
}
