/*
 * Keeps three parallel lists filled by add, so entry i of each belongs to the same page; all
 * lookups go by tag.
 */
package fme;

import java.util.Vector;

/**
 * The registry of pages by tag, in the order of the index, with their captions.
 */
class CPaginas {

	Vector tags = new Vector();
	Vector captions = new Vector();
	Vector pages = new Vector();

	void add(String tag, String caption, Pagina_Base page) {
		tags.add(tag);
		captions.add(caption);
		pages.add(page);
	}

	Pagina_Base getPage(String tag) {
		// indexOf compares with equals, so the first page added under a tag wins. An unknown tag
		// gives null here and "" for the caption.
		int i = tags.indexOf(tag);
		return i < 0 ? null : (Pagina_Base) pages.elementAt(i);
	}

	String getCaption(String tag) {
		int i = tags.indexOf(tag);
		return i < 0 ? "" : (String) captions.elementAt(i);
	}
}
