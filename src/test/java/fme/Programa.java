/*
 * Starts the real program once for all the test classes and keeps it running under a Swing timer
 * that answers any dialog it opens. Each dialog is answered on a later tick than the one that
 * first sees it. Message dialogs get their first option (or OK) and their text stored. A dialog
 * with a Cancel button has that button clicked. escrever and edt give tests a way to act on the
 * event thread, where Swing components have to be touched.
 */
package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The program started once for every test, as its users start it (fmeApp.main), with the dialogs
 * it asks answered by their first option (the print dialog cancelled) and their messages kept in
 * mensagens.
 */
class Programa {

	/**
	 * Texts of every answered option pane, in the order they were answered.
	 */
	static Vector<String> mensagens = new Vector<String>();
	// A pane resets its value when its shown event arrives, so a dialog is answered from the tick after it shows.
	private static Set<Window> vistos = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());

	static synchronized void iniciar() throws Exception {
		// The frame exists once main has run, so a second call from another test class does
		// nothing.
		if (fmeApp.frame != null) return;
		fmeApp.main(new String[0]);
		new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// add returns false only for a dialog already seen on an earlier tick, so the
				// answer comes one tick or more after the dialog shows.
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && !vistos.add(w)) responder(((JDialog) w).getContentPane());
			}
		}).start();
	}

	private static void responder(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JOptionPane) {
				JOptionPane p = (JOptionPane) k;
				mensagens.add(String.valueOf(p.getMessage()));
				// A pane with its own option list gets the first entry. A pane without one gets
				// OK.
				p.setValue(p.getOptions() != null ? p.getOptions()[0] : Integer.valueOf(JOptionPane.OK_OPTION));
			} else if (k instanceof JButton && "Cancel".equals(((JButton) k).getText())) {
				((JButton) k).doClick(); // the print dialog, where a printer is installed
			} else if (k instanceof Container) responder((Container) k);
		}
	}

	/** Types v into a cell of t's grid, as its editor (a text field or a combo) takes it; false when the cell does not open. */
	static boolean escrever(final CBTabela t, final String col, final int row, final String v) throws Exception {
		final boolean[] ok = new boolean[1];
		edt(new Runnable() {
			public void run() {
				JTable j = t.handler.j;
				// The table is addressed by model column, but editCellAt takes a view index, so
				// the column is converted. If the cell is not editable, ok stays false and nothing
				// is typed.
				if (!(ok[0] = j.editCellAt(row, j.convertColumnIndexToView(t.getColIndex(col))))) return;
				Component e = j.getEditorComponent();
				if (e instanceof JComboBox) ((JComboBox) e).setSelectedItem(v);
				else ((JTextField) e).setText(v);
				if (j.isEditing()) j.getCellEditor().stopCellEditing(); // a combo stops on its choice
			}
		});
		return ok[0];
	}

	/** Runs r on the event thread and waits for it. */
	static void edt(Runnable r) throws Exception {
		// This blocks until r has run. Swing rejects this call when it is made from the event
		// thread itself.
		SwingUtilities.invokeAndWait(r);
	}
}
