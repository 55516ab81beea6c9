/*
 * Base for a record of named fields (CHCampo) kept in Campos. getByName finds a field by its tag,
 * extract pulls every field's value from its component, and Clear blanks them all. On saving,
 * xmlPrint writes each field as an element, followed by whatever on_xml adds for it. On reading,
 * xmlValue sets the field with that tag and then fires on_update, the same hook that subclasses
 * override to react to field changes.
 */
package fme;

import java.util.Vector;

/**
 * A record made of fields (CHCampo). It writes its fields as XML elements and, as an
 * XMLDataHandler, takes them back by tag when a document is read.
 */
abstract class CBRegisto implements XMLDataHandler {

	Vector<CHCampo> Campos = new Vector<CHCampo>();
	String tag = "";
	boolean started = false;

	/** The tag of the page that shows this record ("" when it has none). */
	public String getPagina() {
		return "";
	}

	/**
	 * Returns the first field with that tag, or null when none has it.
	 */
	CHCampo getByName(String _tag) {
		for (int i = 0; i < Campos.size(); i++) {
			if (Campos.elementAt(i).tag.equals(_tag)) return Campos.elementAt(i);
		}
		return null;
	}

	/** Takes every field's value from its component. */
	void extract() {
		for (int i = 0; i < Campos.size(); i++) Campos.elementAt(i).extract();
	}

	void Clear() {
		for (int i = 0; i < Campos.size(); i++) Campos.elementAt(i).clear();
	}

	/** Called after the field with this tag changed; records override it. */
	void on_update(String tag) {
	}

	/** Run once a document has been read; records whose page shows derived state override it. */
	void after_open() {
	}

	/** Extra XML written right after the field with this tag. */
	String on_xml(String tag) {
		return "";
	}

	/** The fields as elements, without a wrapping element. */
	public String xmlPrint() {
		String xml = "";
		for (int i = 0; i < Campos.size(); i++) {
			CHCampo c = Campos.elementAt(i);
			// Whatever on_xml adds follows its field directly, so a derived element such as a
			// description sits right after its code.
			xml += _lib.xml_encode(c.tag, c.getStringValue()) + on_xml(c.tag);
		}
		return xml + xmlPrintEnd();
	}

	public String xmlPrintEnd() {
		return "";
	}

	public void xmlBegin(String path) {
	}

	/**
	 * A record hands no nested section to another handler.
	 */
	public XMLDataHandler getHandler(String path) {
		return null;
	}

	public void xmlValue(String path, String tag, String value) {
		CHCampo c = getByName(tag);
		// Elements that match no field are ignored when reading, for example the _d descriptions
		// that subclasses add through on_xml.
		if (c == null) return;
		c.setStringValue(value);
		on_update(tag);
	}
}
