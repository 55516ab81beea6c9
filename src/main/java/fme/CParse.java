/*
 * Drives the reading of a saved document as a SAX handler. For each element it extends the path
 * and decides which XMLDataHandler receives it. It keeps one entry per open element so that
 * endElement can pop the matching one. Text is collected per element and handed over only for
 * leaves.
 */
package fme;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Feeds a document to the records and tables: keeps the element path ("/fme/X/..."), finds the
 * handler of each section and hands it each element that opens and the text of each leaf.
 */
class CParse extends DefaultHandler {

	String path = "";
	/** The handler in effect at each open element (null: the element is skipped). */
	Vector<XMLDataHandler> handlers = new Vector<XMLDataHandler>();
	StringBuilder text = new StringBuilder();
	boolean leaf = false;

	/** Each document read starts with no section handed out. */
	@Override
	public void startDocument() {
		CBData.lidos.clear();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		path += "/" + qName;
		XMLDataHandler h = null;
		// A size of 0 means the root element, which gets no handler. A size of 1 means a top-level
		// section, whose handler is looked up by path in CBData.
		if (handlers.size() == 1) {
			h = CBData.getHandler(path);
		} else if (handlers.size() > 1) {
			XMLDataHandler cur = handlers.lastElement();
			if (cur != null) h = cur.getHandler(path);
			// a nested section that the current handler does not own (e.g. the tables inside "Inv")
			if (h == null) h = CBData.getHandler(path);
			// When neither owns the element, it stays with the current handler, which may be null,
			// so a skipped section skips everything it holds.
			if (h == null) h = cur;
		}
		// Handlers move to their next row on each Reg element.
		if (h != null && qName.equals("Reg")) h.xmlBegin(path);
		handlers.add(h);
		text.setLength(0);
		// leaf stays true only until a child ends, so an element with children never gets
		// xmlValue. Its text is also reset at each child.
		leaf = true;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		XMLDataHandler h = handlers.remove(handlers.size() - 1);
		if (leaf && h != null) h.xmlValue(path, qName, text.toString());
		leaf = false;
		text.setLength(0);
		// Drops the last step of the path, e.g. "/fme/X/Reg" goes back to "/fme/X".
		path = path.substring(0, path.lastIndexOf('/'));
	}
}
