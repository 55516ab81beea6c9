/*
 * The contract that fmeApp builds each configured page against and that fmeFrame calls for
 * printing, clearing and validating.
 */
package fme;

import java.awt.print.Printable;
import java.util.HashMap;

/**
 * What every page implements: its tag and parameters, printing, clearing and validation.
 */
interface Pagina_Base extends Printable {

	public void set_params(String tag, HashMap params);

	public void print_page();

	public void clear_page();

	public CHValid_Grp validar_pg();
}
