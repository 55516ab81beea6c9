/*
 * The callbacks through which one section of a parsed document receives its elements, with nested
 * sections handed to other handlers.
 */
package fme;

/**
 * Takes one section of a saved or imported document: CParse hands it each element that opens
 * (xmlBegin), asks it for the handler of a nested section (getHandler), and gives it the text of
 * each leaf element (xmlValue).
 */
interface XMLDataHandler {

	public void xmlBegin(String path);

	public XMLDataHandler getHandler(String path);

	public void xmlValue(String path, String tag, String value);
}
