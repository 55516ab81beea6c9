/*
 * Checks a yearly instalment count. setText first lets CFType_NumS handle the text, then rejects
 * values of zero or less and accepts values above 14 with only a warning, so "0" returns false and
 * "15" returns true. Dialogs appear only when interact is true, and the return values are the same
 * either way.
 */
package fme;

import java.text.DecimalFormat;

import javax.swing.JOptionPane;

class CFType_PrestAnual extends CFType_NumS {
	
	CFType_PrestAnual() {
		FMT = new DecimalFormat("#");
	}
	
	boolean setText(String _t,boolean interact) { 
		boolean ok=super.setText(_t,interact);
		if (ok==false)
			return false;
		
		int n = v.intValue();
		if (n<=0) {
			if (interact==true)
				JOptionPane.showMessageDialog(null,
			                              "Valor inválido ("+Integer.toString(n)+").\n"+
			                              "Deve indicar um valor superior a zero!",
			                              "Erro",
			                              JOptionPane.ERROR_MESSAGE);
			return false;
		} 
		// Acima de 14 apenas avisa, o valor e aceite
		if (n>14) {
			if (interact==true)
				JOptionPane.showMessageDialog(null,
			                              "Nº de Prestações/Ano superior a 14.",
			                              "Aviso",
			                              JOptionPane.WARNING_MESSAGE);
			return true;
		} 
		return ok;     
    }

	/**
	 * Returns true only when the text parses to zero; text that does not parse gives false.
	 */
	boolean isnull(String _t) {
		Number x = null;
		try {
			x = FMT.parse(_t);
		} catch (Exception e) {
			return false;
		}
		
		if (x.doubleValue()==0) {
			return true;
		}
		return false;
	}

}
