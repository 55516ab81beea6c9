/*
 * Lays a Swing page out for paper and paints it onto as many sheets as its height needs. The
 * page's own print method, called by the PrinterJob that print_page starts, hands each sheet back
 * to print here. Callers must call start before scaleToWidth, because start resets largura to the
 * pane width. They must also set the header and footer strings before print_page. While each sheet
 * is painted, expand widens scroll panes holding over-wide tables, and print then shrinks them
 * back by the same dx, so the screen layout is restored.
 */
package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Prints a page: its content pane scaled to the sheet width (scaleToWidth), below a header and
 * above the footers, over as many sheets as its height needs.
 */
class CHPrint {

	static final int FOOTER = 30; // height of the footer band, in points

	JInternalFrame frame;
	Printable page;
	JComponent content;
	int largura, altura; // the printed extent of the content pane, in screen pixels
	/**
	 * Left and right inset, and the top band that holds the header, in points, inside the
	 * printable area.
	 */
	int margem_x = 20, margem_y = 50;
	/** How much wider than its scroll pane a table is; the table's scroll panes grow by it. */
	int dx_expand = 0;
	String header = "", footer_medida = "", footer_pag = "", footer_promotor = "";

	<T extends JInternalFrame & Pagina_Base> CHPrint(T pagina) {
		frame = pagina;
		page = pagina;
	}

	/** Measures the page: its width and the bottom of its lowest visible component. */
	void start() {
		content = (JComponent) frame.getContentPane();
		if (content.getWidth() == 0) { // a page never shown: size and lay it out as the desktop does
			frame.setSize(frame.getSize());
			frame.doLayout();
			frame.getRootPane().doLayout();
		}
		// altura is the bottom of the lowest visible child, not the pane height, so empty space
		// below the last block is not printed. With no visible child it stays 0 and one sheet is
		// still printed.
		largura = content.getWidth();
		altura = 0;
		for (Component c : content.getComponents())
			if (c.isVisible()) altura = Math.max(altura, c.getY() + c.getHeight());
	}

	/** The width (screen pixels) that fills the printable width of a sheet. */
	void scaleToWidth(int w) {
		largura = w;
	}

	/** Asks for the printer and prints the page. */
	void print_page() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setJobName(header);
		job.setPrintable(page);
		if (!job.printDialog()) return;
		try {
			job.print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(null, "Erro na impressão: " + e.getMessage(), fmeComum.title, JOptionPane.ERROR_MESSAGE);
		}
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Example: imageable width 500, margem_x 20 and largura 920 give s = 460 / 920 = 0.5. The
		// max keeps a zero width from dividing by zero.
		double s = (pf.getImageableWidth() - 2 * margem_x) / Math.max(largura, 1);
		// With an imageable height of 700, margem_y 50 and s 0.5, fatia = 620 / 0.5 = 1240 content
		// pixels per sheet.
		int fatia = (int) ((pf.getImageableHeight() - margem_y - FOOTER) / s); // content height per sheet
		// Ceiling division: altura 2000 and fatia 1240 give 2 sheets, and altura 0 still gives
		// one.
		int n = Math.max(1, (altura + fatia - 1) / fatia);
		if (pageIndex >= n) return Printable.NO_SUCH_PAGE;
		// A copy, so the translate, scale and clip below do not reach the caller's Graphics; it is
		// disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		int x0 = (int) pf.getImageableX(), y0 = (int) pf.getImageableY();
		int w = (int) pf.getImageableWidth(), h = (int) pf.getImageableHeight();
		g2.setFont(new Font("SansSerif", Font.BOLD, 10));
		g2.drawString(header, x0 + margem_x, y0 + 20);
		g2.setFont(new Font("SansSerif", Font.PLAIN, 7));
		g2.drawLine(x0 + margem_x, y0 + h - FOOTER + 5, x0 + w - margem_x, y0 + h - FOOTER + 5);
		g2.drawString(footer_medida, x0 + margem_x, y0 + h - 14);
		g2.drawString(footer_promotor, x0 + margem_x, y0 + h - 4);
		String pag = footer_pag + "  " + (pageIndex + 1) + "/" + n;
		g2.drawString(pag, x0 + w - margem_x - g2.getFontMetrics().stringWidth(pag), y0 + h - 14);
		// From here on, coordinates are content pixels, with the origin at the top-left of the
		// content area and scaled so that largura fills the width between the margins.
		g2.translate(x0 + margem_x, y0 + margem_y);
		g2.scale(s, s);
		// The clip is set before the shift so it stays on the sheet's window. After the translate,
		// sheet k shows content rows k*fatia up to (k+1)*fatia.
		g2.clipRect(0, 0, largura, fatia);
		g2.translate(0, -pageIndex * fatia);
		// The widening is done for the paint only and undone right after, on every sheet, so each
		// call starts from the screen layout.
		HashSet<Component> largos = expand(content, new HashSet<Component>(), dx_expand);
		content.print(g2);
		for (Component c : largos) grow(c, -dx_expand);
		g2.dispose();
		return Printable.PAGE_EXISTS;
	}

	/** Widens by dx every scroll pane whose table is wider than its view, with its containers. */
	private HashSet<Component> expand(Container c, HashSet<Component> set, int dx) {
		// A zero or negative dx (a table no wider than its pane) leaves every component as it is.
		if (dx <= 0) return set;
		for (Component x : c.getComponents()) {
			if (x instanceof JScrollPane && ((JScrollPane) x).getViewport().getView() instanceof JTable
					&& ((JScrollPane) x).getViewport().getView().getWidth() > ((JScrollPane) x).getViewport().getWidth()) {
				// Every ancestor up to the content pane grows too, so the wider scroll pane is not
				// clipped by its panel. The set makes a container shared by two tables grow once,
				// and a matching scroll pane is not searched further.
				for (Component p = x; p != content; p = p.getParent())
					if (set.add(p)) grow(p, dx);
			} else if (x instanceof Container) {
				expand((Container) x, set, dx);
			}
		}
		return set;
	}

	private void grow(Component c, int dx) {
		// doLayout after the size change lets a container place its children in the new width.
		c.setSize(c.getWidth() + dx, c.getHeight());
		c.doLayout();
	}
}
