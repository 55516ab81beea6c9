/*
 * Runs all startup on the event thread and waits for it to end; any failure is rethrown from main.
 * Pages are created by reflection from a class name in this package, and each gets its tag and
 * parameters before it is registered under its tag and caption.
 */
package fme;

import java.util.HashMap;

import javax.swing.SwingUtilities;

/**
 * Starts the program: reads the configuration, mounts the lookup tables, creates every page the
 * configuration lists, then CBData's records and tables, and opens the main window.
 */
public class fmeApp {

	static int width = 900;
	static CPaginas Paginas = new CPaginas();
	static String contexto = "toolbar";
	static fmeFrame frame;

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					start();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	static void start() throws Exception {
		CParseConfig.load();
		// The configured tables must be mounted before CTabelas builds its filtered views.
		for (int i = 0; i < CParseConfig.tabelas.size(); i++) {
			String t[] = (String[]) CParseConfig.tabelas.elementAt(i);
			CTabelas.mount_cfg_table(t[0], t[1]);
		}
		new CTabelas();
		for (int i = 0; i < CParseConfig.paginas.size(); i++) {
			Object p[] = (Object[]) CParseConfig.paginas.elementAt(i);
			// p holds tag, caption, class name and parameter map; the class needs a no-argument
			// constructor.
			Pagina_Base page = (Pagina_Base) Class.forName("fme." + p[2]).getDeclaredConstructor().newInstance();
			page.set_params((String) p[0], (HashMap) p[3]);
			Paginas.add((String) p[0], (String) p[1], page);
		}
		CBData.start();
		frame = new fmeFrame();
		frame.setVisible(true);
	}
}
