/*
 * Parses config.xml with SAX into three static collections that the rest of the program reads.
 * params is the open pagina's map: it is set when a pagina starts and cleared when it ends. Each
 * param element uses it to decide whether it belongs to a page or to the global settings.
 */
package fme;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the configuration that ships with the program (config.xml beside this class): the settings
 * into hconfig, the configured lookup tables into tabelas ({id, file}) and the pages, in the order
 * of the index, into paginas ({tag, caption, class, params}).
 */
class CParseConfig extends DefaultHandler {

	/**
	 * These are static and never cleared, so a second load appends to what the first one read.
	 */
	static Hashtable hconfig = new Hashtable();
	static Vector tabelas = new Vector();
	static Vector paginas = new Vector();

	private HashMap params = null;

	static void load() throws Exception {
		InputStream in = CParseConfig.class.getResourceAsStream("config.xml");
		SAXParserFactory.newInstance().newSAXParser().parse(in, new CParseConfig());
	}

	public void startElement(String uri, String localName, String qName, Attributes a) {
		// A param inside a pagina goes into that page's map, and any other param into hconfig. A
		// later param with the same name replaces the earlier one.
		if (qName.equals("param") && params != null)
			params.put(a.getValue("name"), a.getValue("value"));
		else if (qName.equals("param"))
			hconfig.put(a.getValue("name"), a.getValue("value"));
		if (qName.equals("tabela"))
			tabelas.add(new String[] { a.getValue("id"), a.getValue("file") });
		if (qName.equals("pagina")) {
			params = new HashMap();
			paginas.add(new Object[] { a.getValue("tag"), a.getValue("caption"), a.getValue("class"), params });
		}
	}

	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("pagina"))
			params = null;
	}
}
