package fme;

/**
 * Caso o registo de custos de pessoal esteja iniciado, é anexado ao xml.
 */
class CBRegisto_QInv_tt extends CBRegisto {

	CBRegisto_QInv_tt() {
		tag = "Inv";
	}

	/* (non-Javadoc)
	 * @see fme.CBRegisto#xmlPrint()
	 */
	@Override
	public String xmlPrint() {
		// The personnel-cost XML is appended only when that record is started, after
		// custos_pessoal_xml has run.
		String xml = CBData.QInv.xmlPrint();
		if (CBData.QInv_CP.started) {
			CBData.QInv_CP.custos_pessoal_xml();
			xml += CBData.QInv_CP.xmlPrint();
		}
		return xml;
	}
}
