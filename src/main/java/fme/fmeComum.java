/*
 * Static values shared by the pages: fonts, the border and the grey of disabled fields, the
 * row-button icons loaded from resources, and two settings read from system properties.
 */
package fme;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * The shared look (fonts, border, colours, row-button icons) and the settings of the program.
 */
class fmeComum {

	static String title = "Portugal 2020 - Formulário de Candidatura";

	static Font letra = new Font("Dialog", Font.PLAIN, 11);
	static Font letra_bold = new Font("Dialog", Font.BOLD, 11);
	static Font letra_pequena = new Font("Dialog", Font.PLAIN, 9);
	static Font letra_titulo = new Font("Dialog", Font.BOLD, 14);

	static Border blocoBorder = BorderFactory.createLineBorder(new Color(153, 153, 153));
	static Color cinza_disable = new Color(230, 230, 230);

	static ImageIcon novaLinha = icone("linha_vazia.gif");
	static ImageIcon inserirLinha = icone("linha_vazia.gif");
	static ImageIcon apagarLinha = icone("linha_vazia.gif");
	static ImageIcon subirLinha = icone("linha_vazia.gif");
	static ImageIcon copiarLinha = icone("linha_vazia.gif");

	// Company-data import service: used only with -Dfme.on=true, at -Dfme.atend_pas (default: this machine).
	static boolean ON = Boolean.parseBoolean(System.getProperty("fme.on", "false"));
	static String atend_pas = System.getProperty("fme.atend_pas", "http://localhost:8085/");

	static ImageIcon icone(String nome) {
		// getResource resolves nome against the fme package, so the icon files must sit beside
		// this class.
		return new ImageIcon(fmeComum.class.getResource(nome));
	}
}
