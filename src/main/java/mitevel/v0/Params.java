package mitevel.v0;

import java.util.Locale;
import java.util.Set;

/**
 * Parametrii comuni validarii: nomenclatoarele folosite la verificarea atributelor.
 *
 */
public class Params {
	/**
	 * Jurisdictiile: codurile de tara din doua litere (ISO 3166).
	 */
	public final Set<String> _nomenJurisdictii = Set.of(Locale.getISOCountries());
}
