/*
 * Holds every record and table of the application as static singletons, which start creates in a
 * fixed order and lists in Dados. That order drives saving, clearing and reading. xmlPrint walks
 * Dados to write the file. xmlRead first clears everything, then parses with CParse, which asks
 * getHandler for the section of each path, and then calls after_open on every started entry and
 * refreshes the company and activity lookups. reading_xml and clear_pg are raised only while a
 * parse or a page clear is running.
 */
package fme;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

/**
 * The records and tables of the application. start() creates them once the pages exist; Dados
 * holds the top-level ones in the order of the saved file.
 */
class CBData {

	static CBRegisto_Params Params;

	static CBRegisto_Promotor Promotor;
	static CBRegisto_Contacto Contacto;
	static CBTabela_PromCae PromCae;
	static CBTabela_PromLocal PromLocal;
	static CBTabela_ListaCoProm ListaCoProm;
	static CBRegisto_Coop Coop;

	static CBRegisto_DadosProjecto DadosProjecto;
	static CBRegisto_Responsavel Responsavel;
	static CBTabela_Subprojecto Subprojecto;
	static CBTabela_MedidasSimplex MedidasSimplex;
	static CBTabela_MedidasSimplex2017 MedidasSimplex2017;
	static CBTabela_OperacoesSAMA OperacoesSAMA;
	static CBTabela_OperacoesQREN OperacoesQREN;

	static CBRegisto_CaractProj CaractProj;
	static CBRegisto_CaractProj1 CaractProj1;
	static CBRegisto_Avaliacao Avaliacao;
	static CBRegisto_Igualdade Igualdade;
	static CBRegisto_Promocao Promocao;
	static CBRegisto_DomPT2020 DomPT2020;

	static CBTabela_ActLista ActLista;
	static CBRegisto_Caracteriza Caracteriza;

	static CBTabela_Tecnicos Tecnicos;
	static CBTabela_QInv QInv;
	static CBTabela_QInv_CP QInv_CP;
	static CBRegisto_QInv_tt QInv_tt;
	static CBTabela_ListaCPFSE ListaCPFSE;
	static CBTabela_FSE FSE;
	static CBTabela_Finan Finan;
	static CBRegisto_FinanTxt FinanTxt;

	static CBTabela_Cursos Cursos;
	static CBRegisto_DadosCurso DadosCurso;
	static CBTabela_ListaAccoes ListaAccoes;
	static CBTabela_FormadoresInt FormadoresInt;
	static CBTabela_FormadoresExt FormadoresExt;
	static CBTabela_FormandosInt FormandosInt;
	static CBTabela_FormandosExt FormandosExt;

	static CBTabela_IndicRealiz IndicRealiz;
	static CBTabela_IndicResult IndicResult;
	static CBTabela_PopAlvo PopAlvo;
	static CBRegisto_IndicTxt IndicTxt;

	static CBRegisto_CritSelA CritSelA;
	static CBRegisto_CritSelB CritSelB;
	static CBRegisto_Uploads Uploads;
	static CBRegisto_Uploads2 Uploads2;

	/**
	 * The order here is the order in which xmlPrint writes sections and getHandler matches tags.
	 * QInv, QInv_CP and DadosCurso are not in it.
	 */
	static Vector Dados = new Vector();

	// Settings from the configuration
	static String regime_op = "";
	static String principal = "";
	static String T = "";

	// Figures that QInv computes
	static String investimento = "";
	static String elegivel = "";
	static String perc_internac = "";
	static String nuts_ii_norte = "";
	static String nuts_ii_centro = "";
	static String nuts_ii_lisboa = "";
	static String nuts_ii_alentejo = "";
	static String nuts_ii_algarve = "";

	/**
	 * True only while xmlRead's parse runs; the finally block resets it even when the parse
	 * throws.
	 */
	static boolean reading_xml = false;
	/**
	 * True only while Clear runs each page's clear_page; the finally block resets it even on an
	 * exception.
	 */
	static boolean clear_pg = false;

	/** The sections already handed to CParse in the file being read (Uploads and Uploads2 share a tag). */
	static Vector lidos = new Vector();

	/**
	 * Depends on CParseConfig.hconfig being loaded, because both these settings and the fields of
	 * Params are read from it through cfg.
	 */
	static void start() {
		regime_op = cfg("regime_op");
		principal = cfg("principal");
		T = cfg("T");

		Dados.add(Params = new CBRegisto_Params());
		Dados.add(Promotor = new CBRegisto_Promotor());
		Dados.add(Contacto = new CBRegisto_Contacto());
		Dados.add(PromCae = new CBTabela_PromCae());
		Dados.add(PromLocal = new CBTabela_PromLocal());
		// ListaCPFSE is made first, as ListaCoProm's rows add its entries, but read after it.
		ListaCPFSE = new CBTabela_ListaCPFSE();
		Dados.add(ListaCoProm = new CBTabela_ListaCoProm());
		Dados.add(ListaCPFSE);
		Dados.add(Coop = new CBRegisto_Coop());
		Dados.add(DadosProjecto = new CBRegisto_DadosProjecto());
		Dados.add(Responsavel = new CBRegisto_Responsavel());
		Dados.add(Subprojecto = new CBTabela_Subprojecto());
		Dados.add(MedidasSimplex = new CBTabela_MedidasSimplex());
		Dados.add(MedidasSimplex2017 = new CBTabela_MedidasSimplex2017());
		Dados.add(OperacoesSAMA = new CBTabela_OperacoesSAMA());
		Dados.add(OperacoesQREN = new CBTabela_OperacoesQREN());
		Dados.add(CaractProj = new CBRegisto_CaractProj());
		Dados.add(CaractProj1 = new CBRegisto_CaractProj1());
		Dados.add(Avaliacao = new CBRegisto_Avaliacao());
		Dados.add(Igualdade = new CBRegisto_Igualdade());
		Dados.add(Promocao = new CBRegisto_Promocao());
		Dados.add(DomPT2020 = new CBRegisto_DomPT2020());
		Dados.add(ActLista = new CBTabela_ActLista());
		Dados.add(Caracteriza = new CBRegisto_Caracteriza());
		Dados.add(Tecnicos = new CBTabela_Tecnicos());
		// QInv and QInv_CP are built here but kept out of Dados, so getHandler and Clear reach
		// them by name.
		QInv = new CBTabela_QInv();
		QInv_CP = new CBTabela_QInv_CP();
		Dados.add(QInv_tt = new CBRegisto_QInv_tt());
		// QInv_tt copies QInv's started flag once, at construction.
		QInv_tt.started = QInv.started;
		Dados.add(FSE = new CBTabela_FSE());
		Dados.add(Finan = new CBTabela_Finan());
		Dados.add(FinanTxt = new CBRegisto_FinanTxt());
		Dados.add(Cursos = new CBTabela_Cursos());
		// DadosCurso is made but not added to Dados, so none of the loops over Dados reach it.
		DadosCurso = new CBRegisto_DadosCurso();
		Dados.add(ListaAccoes = new CBTabela_ListaAccoes());
		Dados.add(FormadoresInt = new CBTabela_FormadoresInt());
		Dados.add(FormadoresExt = new CBTabela_FormadoresExt());
		Dados.add(FormandosInt = new CBTabela_FormandosInt());
		Dados.add(FormandosExt = new CBTabela_FormandosExt());
		Dados.add(IndicRealiz = new CBTabela_IndicRealiz());
		Dados.add(IndicResult = new CBTabela_IndicResult());
		Dados.add(PopAlvo = new CBTabela_PopAlvo());
		Dados.add(IndicTxt = new CBRegisto_IndicTxt());
		Dados.add(CritSelA = new CBRegisto_CritSelA());
		Dados.add(CritSelB = new CBRegisto_CritSelB());
		Dados.add(Uploads = new CBRegisto_Uploads());
		Dados.add(Uploads2 = new CBRegisto_Uploads2());
		// A new application starts cleared: the tables with fixed rows get their rows here.
		Clear();
		// Runs after Clear, so the applicable documents are worked out on the cleared data, and
		// only for started upload records.
		if (Uploads.started) Uploads.update_aplicaveis();
		if (Uploads2.started) Uploads2.update_aplicaveis();
	}

	/**
	 * Returns the configuration value for key, or "" when the key is absent, so callers never
	 * receive null.
	 */
	static String cfg(String key) {
		Object v = CParseConfig.hconfig.get(key);
		return v == null ? "" : v.toString();
	}

	/**
	 * The top-level section whose path is "/fme/<tag>" (the investment tables sit inside "Inv"),
	 * each handed out once per file read.
	 */
	static XMLDataHandler getHandler(String path) {
		// The investment tables are matched by their full path under Inv. Unlike Dados entries
		// they are not recorded in lidos, so they can be handed out on every call.
		if (path.equals("/fme/Inv/" + QInv.tag)) return QInv;
		if (path.equals("/fme/Inv/" + QInv_CP.tag)) return QInv_CP;
		for (int i = 0; i < Dados.size(); i++) {
			Object d = Dados.elementAt(i);
			// Every Dados entry must be a CBRegisto or a CBTabela, or this cast fails.
			String tag = d instanceof CBRegisto ? ((CBRegisto) d).tag : ((CBTabela) d).tag;
			// lidos lets entries that share a tag each take one section, in file order. The first
			// matching section goes to the earlier entry in Dados, and the next one goes to the
			// following entry.
			if (path.equals("/fme/" + tag) && !lidos.contains(d)) {
				lidos.add(d);
				return (XMLDataHandler) d;
			}
		}
		// Null for a path that no entry claims, including a further section whose tag is already
		// used up.
		return null;
	}

	/** The whole application as the saved file: root fme, one section per started record and table. */
	static String xmlPrint() {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n";
		for (int i = 0; i < Dados.size(); i++) {
			Object d = Dados.elementAt(i);
			if (d instanceof CBRegisto && ((CBRegisto) d).started) {
				CBRegisto r = (CBRegisto) d;
				// Records get their wrapping element here, while tables write their own wrapper in
				// CBTabela.xmlPrint. Entries that have not started write nothing.
				xml += "<" + r.tag + ">\n" + r.xmlPrint() + "</" + r.tag + ">\n";
			}
			if (d instanceof CBTabela && ((CBTabela) d).started)
				xml += ((CBTabela) d).xmlPrint();
		}
		return xml + "</fme>\n";
	}

	/** Clears the whole application: every page with all its tabs, then every record and table. */
	static void Clear() {
		// contexto is switched to "menu" for the page clears. The finally block restores it even
		// if a clear_page throws.
		String contexto = fmeApp.contexto;
		fmeApp.contexto = "menu";
		clear_pg = true;
		try {
			for (int i = 0; i < fmeApp.Paginas.pages.size(); i++)
				((Pagina_Base) fmeApp.Paginas.pages.elementAt(i)).clear_page();
		} finally {
			clear_pg = false;
			fmeApp.contexto = contexto;
		}
		// The lookups are cleared after the pages and before the records and tables.
		CTabelas.clear();
		// the investment tables sit inside "Inv", not in Dados
		if (QInv.started) QInv.Clear();
		if (QInv_CP.started) QInv_CP.Clear();
		for (int i = 0; i < Dados.size(); i++) {
			Object d = Dados.elementAt(i);
			if (d instanceof CBRegisto && ((CBRegisto) d).started) ((CBRegisto) d).Clear();
			if (d instanceof CBTabela && ((CBTabela) d).started) ((CBTabela) d).Clear();
		}
		// the training budget's calculated column follows the actions, now cleared
		ListaCPFSE.calc_fse();
	}

	/** Opens a saved file: clears the application, reads every section back, then runs after_open. */
	static void xmlRead(InputStream in) throws Exception {
		// Clearing first means that a section missing from the file leaves its record or table
		// blank, rather than holding the previous application's values.
		Clear();
		reading_xml = true;
		try {
			// CParse receives the SAX events and, through getHandler, passes each element on to
			// the matching record or table.
			SAXParserFactory.newInstance().newSAXParser().parse(in, new CParse());
		} finally {
			reading_xml = false;
		}
		// after_open runs only once the whole document has been parsed, so each entry can rely on
		// the others already holding their read values.
		for (int i = 0; i < Dados.size(); i++) {
			Object d = Dados.elementAt(i);
			if (d instanceof CBRegisto && ((CBRegisto) d).started) ((CBRegisto) d).after_open();
			if (d instanceof CBTabela && ((CBTabela) d).started) ((CBTabela) d).after_open();
		}
		// The company and activity lookups are rebuilt last, when every table already holds its
		// read rows.
		CTabelas.Empresas.refresh();
		CTabelas.Actividades.refresh();
		// the courses' lookup and the combos that offer them
		if (Cursos.started) Cursos.after_update();
	}
}
