/*
 * Turns off automatic column resizing, so columns keep their set widths and the table scrolls
 * sideways.
 */
package fme;

/**
 * A JTable_Tip for tables wider than their page: the columns keep their widths and the table
 * scrolls sideways.
 */
class JTableX extends JTable_Tip {

	private static final long serialVersionUID = 1L;

	JTableX(int h, int w) {
		super(h, w);
		setAutoResizeMode(AUTO_RESIZE_OFF);
	}
}
