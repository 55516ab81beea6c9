/*
 * Registers the lookup tables in the static Tabelas vector so that other code can look each one up
 * by name. The constructor creates the fixed tables and their filtered views, mount_cfg_table adds
 * tables read from configuration files by id, and getTabByName scans the vector in registration
 * order. All of this state is static, so a second construction appends another set of tables and
 * points the fields at the new ones. clear empties only the company and establishment rows.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

public class CTabelas {

	/**
	 * Order matters to getTabByName, which returns the first table whose name matches.
	 */
	static Vector Tabelas = new Vector();

	static CTabela SimNao;
	static CTabela CatProfissional;

	static CTabela Distritos;
	static CTabela Concelhos;
	static CTabela Freguesias;
	static CTabela NUTS_II;
	
	static CTabela Cae;
	static CTabela SistemaIncentivos; 
	static CTabela Modalidades;
	
	static CTabela POs;
	static CTabela ObjTematico;
	static CTabela PrioridadeInvest;
	static CTabela TipologiaInterv;
	
	static CTabela NatJuridica;
	static CTabela TipoBenef;
	static CTabela Sector;

	static CTabela Vinculo;
	static CTabela AreasFunc;
	static CTabela NiveisQual;
	static CTabela NiveisCursos;
	
	static CTabela Rubricas;
	
	static CTabela TipoDesp;
	static CTabela TipoProj;
	static CTabela TipoProjDom;
	static CTabela TipoProjAssoc;
	static CTabela TipoActiv;
	static CTabelaF1 TipoActivF1;
	
	static CTabela ActivSAMA;
	static CTabela PO_PT2020;
	static CTabela PO_QREN;
	
	static CTabela RegimeExecucao;
	static CTabela Publicitacao;
	static CTabela OrigemFormadores;
	static CTabela EntidadeCertif;
	static CTabela AreasFormacao;
	
	static CTabela RegimeOperacao;
	static CTabela Subprojecto;
	static CTabelaF1 SubprojectoF1;
	
	static CTabela MedidasSimplex;
	// Simplex 2017
	static CTabela MedidasSimplex2017;
	
	static CTabelaF1 ConcelhosF1;
	static CTabelaF2 ConcelhosF2;
	static CTabelaF1 FreguesiasF1;
	
	static CEstabs Estabs;
	static CTabelaF1 EstabsF1;
	static CEmpresas Empresas;
	
	static CRecursoInt RecursoInt;
	static CActividades Actividades;
	static CActPrecedentes ActPrecedentes;
	static CCursos Cursos;
	static CFormadores Formadores;
	static CTabelaF1 FormadoresF1;
	
	static CTabela TipoFormador;
	static CTabela TipoFormando;

	static CNUTS_II_Continente NUTS_II_Continente;
	
	public CTabelas() {

		Tabelas.addElement(NatJuridica = new CTabela("NatJuridica"));
        
        Tabelas.addElement(SimNao = new CTabela("SimNao"));
        Tabelas.addElement(CatProfissional = new CTabela("CatProfissional"));
        
        Tabelas.addElement(Distritos = new CTabela("Distritos"));
        Tabelas.addElement(Concelhos = new CTabela("Concelhos"));
        Tabelas.addElement(Freguesias = new CTabela("Freguesias"));
        Tabelas.addElement(NUTS_II = new CTabela("NUTS_II"));
        
        Tabelas.addElement(Cae = new CTabela("Cae"));

        Tabelas.addElement(POs = new CTabela("PO"));

        Tabelas.addElement(ObjTematico = new CTabela("ObjTematico"));
        Tabelas.addElement(PrioridadeInvest = new CTabela("PrioridadeInvest"));
        Tabelas.addElement(TipologiaInterv = new CTabela("TipologiaInterv"));

        Tabelas.addElement(SistemaIncentivos = new CTabela("SistemaIncentivos")); 

        Tabelas.addElement(Modalidades = new CTabela("Modalidades"));

        // Recursos Humanos
        Tabelas.addElement(Vinculo = new CTabela("Vinculo"));
        Tabelas.addElement(AreasFunc = new CTabela("AreasFunc"));
        Tabelas.addElement(NiveisQual = new CTabela("NiveisQual"));
        Tabelas.addElement(NiveisCursos = new CTabela("NiveisCursos"));
        
        // Prestacoes de servico
        Tabelas.addElement(ActivSAMA = new CTabela("ActivSAMA"));

        Tabelas.addElement(PO_PT2020 = new CTabela("PO_PT2020"));
        Tabelas.addElement(PO_QREN = new CTabela("PO_QREN"));

        // Financas
        Tabelas.addElement(Rubricas = new CTabela("Rubricas"));

        Tabelas.addElement(RegimeExecucao = new CTabela("RegimeExecucao"));
        Tabelas.addElement(Publicitacao = new CTabela("Publicitacao"));
        Tabelas.addElement(OrigemFormadores = new CTabela("OrigemFormadores"));
        Tabelas.addElement(EntidadeCertif = new CTabela("EntidadeCertif"));
        Tabelas.addElement(AreasFormacao = new CTabela("AreasFormacao"));

        // These views read TipoActiv and Subprojecto, which only mount_cfg_table assigns.
        // CTabelaF1 copies the base's name, titles and rows when it is constructed, so those two
        // tables must be mounted before this constructor runs.
        Tabelas.addElement(TipoActivF1 = new CTabelaF1(TipoActiv));
        Tabelas.addElement(SubprojectoF1 = new CTabelaF1(Subprojecto));
    
        Tabelas.addElement(MedidasSimplex = new CTabela("MedidasSimplex"));
        Tabelas.addElement(MedidasSimplex2017 = new CTabela("MedidasSimplex2017"));
		
        // Filtered views start out sharing the base table's rows. Their names are the base name
        // plus "F1" (or "F2" for a CTabelaF2), for example "ConcelhosF1".
        Tabelas.addElement(ConcelhosF1 = new CTabelaF1(Concelhos));
        Tabelas.addElement(ConcelhosF2 = new CTabelaF2(Concelhos));
        Tabelas.addElement(FreguesiasF1 = new CTabelaF1(Freguesias));
        
        // Empresas starts with one blank row and gets its rows from its own refresh from the
        // company list.
        Tabelas.addElement(Empresas = new CEmpresas());
        Tabelas.addElement(Estabs = new CEstabs());
        // EstabsF1 shares Estabs' row vector until a filter is set.
        Tabelas.addElement(EstabsF1 = new CTabelaF1(Estabs));
        
        Tabelas.addElement(RecursoInt = new CRecursoInt());
        
        Tabelas.addElement(Actividades = new CActividades());
        Tabelas.addElement(ActPrecedentes = new CActPrecedentes());
        Tabelas.addElement(Cursos = new CCursos());
        Tabelas.addElement(Formadores = new CFormadores());
        Tabelas.addElement(FormadoresF1 = new CTabelaF1(Formadores));
        Tabelas.addElement(TipoFormador = new CTabela("TipoFormador"));
        Tabelas.addElement(TipoFormando = new CTabela("TipoFormando"));
        

        // Built from NUTS_II but not added to Tabelas, so getTabByName cannot find it.
        NUTS_II_Continente = new CNUTS_II_Continente(NUTS_II);

	}
		
	/**
	 * Ids other than the nine listed here are ignored. Calling again with a known id appends
	 * another table and points the field at the new one, while the old entry stays in Tabelas.
	 */
	static public void mount_cfg_table(String id,String filename) {

		if (id.equals("TipoDesp"))
		   Tabelas.addElement(TipoDesp = new CTabela(id,filename));
		if (id.equals("TipoProj"))
		   Tabelas.addElement(TipoProj = new CTabela(id,filename));
		if (id.equals("TipoProjDom"))
		   Tabelas.addElement(TipoProjDom = new CTabela(id,filename));
		if (id.equals("TipoProjAssoc"))
		   Tabelas.addElement(TipoProjAssoc = new CTabela(id,filename));
		if (id.equals("TipoBenef"))
		   Tabelas.addElement(TipoBenef = new CTabela(id,filename));
		if (id.equals("Sector"))
		   Tabelas.addElement(Sector = new CTabela(id,filename));
		if (id.equals("Subprojecto"))
		   Tabelas.addElement(Subprojecto = new CTabela(id,filename));
		if (id.equals("RegimeOperacao"))
		   Tabelas.addElement(RegimeOperacao = new CTabela(id,filename));
		if (id.equals("TipoActiv"))
		   Tabelas.addElement(TipoActiv = new CTabela(id,filename));

	}

	/**
	 * Also removes the blank starting row of Empresas. EstabsF1 is emptied separately because
	 * after a filter it holds its own vector; before that it shares Estabs' vector, which has
	 * already been emptied.
	 */
	static public void clear() {
		Empresas.data_table.removeAllElements();
		Estabs.data_table.removeAllElements();
		EstabsF1.data_table.removeAllElements();
	}
		
	/**
	 * Matching is exact and case sensitive. An unknown name shows a dialog with the name and
	 * returns null, so callers must check the result.
	 */
	public static CTabela getTabByName(String _name) {
		for (int i=0;i<Tabelas.size();i++) {
			CTabela ctab = (CTabela) Tabelas.elementAt(i);
			if (ctab.name.equals(_name)) {
				return ctab;
			}
		}
		JOptionPane.showMessageDialog(null,"tabela "+_name+" ?");
		return null;
	}
	
}
