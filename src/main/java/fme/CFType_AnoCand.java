/*
 * Narrows the year range inherited from CFType_Ano to 2014 through 2023.
 */
package fme;

/** The year of the application: within the programme's period, 2014 to 2023 (the dates DadosProjecto takes). */
class CFType_AnoCand extends CFType_Ano {

	CFType_AnoCand() {
		min = 2014;
		max = 2023;
	}
}
