/*
 * Title label at (15,10), 30 pixels high, with upper-case text after three spaces, title font and
 * block border.
 */
package fme;

@SuppressWarnings("serial")
class LabelTitulo extends javax.swing.JLabel implements Cloneable{
	LabelTitulo(String titulo){
		super();
		setBounds(new java.awt.Rectangle(15,10,fmeApp.width-160,30));
		setText("   " + titulo.toUpperCase());
		setFont(fmeComum.letra_titulo);
		setBorder(fmeComum.blocoBorder);
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
