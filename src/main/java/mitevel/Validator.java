package mitevel;

import dec.ValidatorRoot;

/**
 * 
 * Clasa responsabila de validarea la nivelul sintactic al datelor
 * introduse in declaratie.
 *
 */
public class Validator extends ValidatorRoot {
	
	public static final String DECLARATION_name = "r404";
	/**
	 * The single version entry is passed unchanged to the inherited initialization.
	 */
	private static String[] _dateVersionTable = {"2016-01 J1.0.7 0 0 2019-11-02"};
	/**
	 * Creeaza validatorul pentru declaratia R404.
	 */
	public Validator() {	
		initialize(DECLARATION_name, _dateVersionTable);
	}
}
