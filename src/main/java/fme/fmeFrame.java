/*
 * Builds the main window around a list of page captions and a desktop that holds one page at a
 * time. Menu items and toolbar buttons both call executar with an action name and a context; the
 * context stays in fmeApp.contexto while the action runs and decides whether validation covers one
 * page or all. Files are read and written as XML through CBData, and clearing sets CBData.clear_pg
 * around the page's clear_page. Validation results are flattened into text and tag pairs, so a
 * click on a message brings its page forward.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.swing.DefaultDesktopManager;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * The main window: the index of pages, the page chosen from it in a scrollable desktop, and the
 * menu and toolbar of the actions (open, save, validate, print, clear page).
 */
class fmeFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Selection maps index i to Paginas.tags element i, so the captions must line up with the
	 * tags.
	 */
	JList jList_Indice = new JList(fmeApp.Paginas.captions);
	JDesktopPane jDesktop = new JDesktopPane();
	JScrollPane jScrollPane_Pagina = new JScrollPane(jDesktop);
	/**
	 * Tag of the page in view; while it is null, print and clear do nothing.
	 */
	String pagina = null;

	fmeFrame() {
		super(fmeComum.title);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(fmeApp.width + 280, 800);

		JMenuBar menu = new JMenuBar();
		JMenu ficheiro = new JMenu("Ficheiro");
		ficheiro.add(item("Abrir...", "abrir", "menu"));
		ficheiro.add(item("Gravar...", "gravar", "menu"));
		ficheiro.addSeparator();
		ficheiro.add(item("Sair", "sair", "menu"));
		JMenu pag = new JMenu("Formulário");
		pag.add(item("Validar formulário", "validar", "menu"));
		pag.add(item("Imprimir página (todos os separadores)", "imprimir", "menu"));
		pag.add(item("Limpar página (todos os separadores)", "limpar", "menu"));
		menu.add(ficheiro);
		menu.add(pag);
		setJMenuBar(menu);

		JToolBar tb = new JToolBar();
		tb.setFloatable(false);
		tb.add(botao("Abrir", "abrir"));
		tb.add(botao("Gravar", "gravar"));
		tb.add(botao("Validar página", "validar"));
		tb.add(botao("Imprimir", "imprimir"));
		tb.add(botao("Limpar", "limpar"));

		jList_Indice.setFont(fmeComum.letra);
		jList_Indice.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int i = jList_Indice.getSelectedIndex();
				// mostrar sets the selection again only when the index differs, so the listener
				// and mostrar do not call each other without end.
				if (i >= 0) mostrar((String) fmeApp.Paginas.tags.elementAt(i));
			}
		});
		// Only the page in the desktop is activated: activating a page held in another page's tab
		// would take the active frame from the outer one and close a combo's list on a click.
		jDesktop.setDesktopManager(new DefaultDesktopManager() {
			public void activateFrame(JInternalFrame f) {
				if (f.getParent() == jDesktop) super.activateFrame(f);
			}
		});
		jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(20);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(jList_Indice), jScrollPane_Pagina);
		split.setDividerLocation(260);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tb, BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
		// Selecting the first entry fires the listener, which shows the first page at start.
		if (fmeApp.Paginas.tags.size() > 0) jList_Indice.setSelectedIndex(0);
	}

	private JMenuItem item(String text, final String accao, final String contexto) {
		JMenuItem m = new JMenuItem(text);
		m.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { executar(accao, contexto); }
		});
		return m;
	}

	private JButton botao(String text, final String accao) {
		JButton b = new JButton(text);
		b.setFont(fmeComum.letra);
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { executar(accao, "toolbar"); }
		});
		return b;
	}

	/** Brings the page with this tag forward. */
	void mostrar(String tag) {
		JInternalFrame p = (JInternalFrame) fmeApp.Paginas.getPage(tag);
		if (p == null) return;
		pagina = tag;
		// The desktop holds only the chosen page; the previous page is removed, not closed.
		jDesktop.removeAll();
		((BasicInternalFrameUI) p.getUI()).setNorthPane(null);
		Dimension d = p.getSize();
		// Pages narrower than fmeApp.width less 35 are widened to it, and the desktop's preferred
		// size follows so the scroll pane covers the whole page.
		d.width = Math.max(d.width, fmeApp.width - 35);
		p.setBounds(0, 0, d.width, d.height);
		jDesktop.add(p);
		p.setVisible(true);
		// the page shown is the active one, so the first click on it reaches its controls
		try { p.setSelected(true); } catch (PropertyVetoException e) {}
		jDesktop.setPreferredSize(d);
		jDesktop.revalidate();
		jDesktop.repaint();
		int i = fmeApp.Paginas.tags.indexOf(tag);
		if (jList_Indice.getSelectedIndex() != i) jList_Indice.setSelectedIndex(i);
	}

	void executar(String accao, String contexto) {
		fmeApp.contexto = contexto;
		try {
			// Actions are matched one after another; file and validation actions need no page,
			// while print and clear need the page in view and are skipped when there is none.
			if (accao.equals("sair")) System.exit(0);
			if (accao.equals("abrir")) abrir();
			if (accao.equals("gravar")) gravar();
			if (accao.equals("validar")) validar();
			Pagina_Base p = fmeApp.Paginas.getPage(pagina);
			if (p == null) return;
			if (accao.equals("imprimir")) p.print_page();
			if (accao.equals("limpar")) limpar(p);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.toString(), "Erro", JOptionPane.ERROR_MESSAGE);
		} finally {
			fmeApp.contexto = "toolbar";
		}
	}

	void abrir() throws Exception {
		JFileChooser fc = new JFileChooser();
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		abrir(fc.getSelectedFile());
	}

	static void abrir(File f) throws Exception {
		// The stream is closed whether reading succeeds or fails; errors reach executar's dialog.
		InputStream in = new FileInputStream(f);
		try {
			CBData.xmlRead(in);
		} finally {
			in.close();
		}
	}

	void gravar() throws Exception {
		JFileChooser fc = new JFileChooser();
		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
		gravar(fc.getSelectedFile());
	}

	static void gravar(File f) throws Exception {
		// Written as UTF-8 whatever the platform default is.
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		try {
			w.write(CBData.xmlPrint());
		} finally {
			w.close();
		}
	}

	static void limpar(Pagina_Base p) {
		// clear_pg is true only while clear_page runs, and is reset even if it throws.
		CBData.clear_pg = true;
		try {
			p.clear_page();
		} finally {
			CBData.clear_pg = false;
		}
	}

	/** Validates the page in view (toolbar) or every page (menu) and lists the messages. */
	void validar() {
		final Vector linhas = validar(fmeApp.contexto.equals("menu") ? null : pagina);
		if (linhas.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Não foram detetados erros.", "Validação", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		Vector textos = new Vector();
		// The list shows only the text; the kept pair at the same index gives the page tag for a
		// click.
		for (int i = 0; i < linhas.size(); i++) textos.add(((String[]) linhas.elementAt(i))[0]);
		final JList lista = new JList(textos);
		lista.setFont(fmeComum.letra);
		lista.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int i = lista.getSelectedIndex();
				if (i >= 0) mostrar(((String[]) linhas.elementAt(i))[1]);
			}
		});
		// Modeless, so the user can move between pages while the list stays open.
		JDialog d = new JDialog(this, "Validação", false);
		d.getContentPane().add(new JScrollPane(lista));
		d.setSize(700, 400);
		d.setLocationRelativeTo(this);
		d.setVisible(true);
	}

	/** The messages of one page (or of every page when tag is null), each {line, page tag}. */
	static Vector validar(String tag) {
		Vector linhas = new Vector();
		for (int i = 0; i < fmeApp.Paginas.tags.size(); i++) {
			String t = (String) fmeApp.Paginas.tags.elementAt(i);
			// Pages are visited in index order, so the messages follow the order of the pages.
			if (tag == null || tag.equals(t)) listar(fmeApp.Paginas.getPage(t).validar_pg(), t, "", linhas);
		}
		return linhas;
	}

	private static void listar(CHValid_Grp g, String tag, String margem, Vector linhas) {
		if (g == null || g.isEmpty()) return;
		// A group that names a registered page sends its lines, and those of its nested groups, to
		// that page rather than to the one validated.
		if (fmeApp.Paginas.getPage(g.pagina) != null) tag = g.pagina;
		linhas.add(new String[] { margem + g.titulo, tag });
		for (int i = 0; i < g.msgs.size(); i++)
			linhas.add(new String[] { margem + (g.msgs.elementAt(i).type == 'W' ? "    - Aviso: " : "    - ") + g.msgs.elementAt(i).text, tag });
		for (int i = 0; i < g.grps.size(); i++)
			listar(g.grps.elementAt(i), tag, margem + "    ", linhas);
	}
}
