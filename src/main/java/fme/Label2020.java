/*
 * A centred label placed 140 pixels in from the right edge of the page width, in the shared font
 * and border.
 */
package fme;

/**
 * The programme label in the top right corner of each page, beside its LabelTitulo.
 */
@SuppressWarnings("serial")
class Label2020 extends javax.swing.JLabel {
	Label2020() {
		super("PORTUGAL 2020", javax.swing.SwingConstants.CENTER);
		setBounds(new java.awt.Rectangle(fmeApp.width - 140, 10, 95, 30));
		setFont(fmeComum.letra);
		setBorder(fmeComum.blocoBorder);
	}
}
