/*
 * Holds the root R404 element. checkTag reads the header attributes through the shared validator,
 * which records errors and keeps the raw text, and then hands the object over for loading. The
 * validator calls it when the root starts, so the header is handed over before any juris or entit
 * child.
 */
package mitevel.v0;

/**
 * Clasa care reprezinta R404 - elementul radacina al declaratiei; atributele sunt validate.
 *
 */
public class R404 extends DataObjectRoot {
	/**
	 * Numarul de taguri, transmis constructorului parinte.
	 */
	public final static int TAG_COUNT = 1;

	//Atribute
	String _an;
	String _luna;
	String _denC;
	String _cui;
	String _RegComC;
	String _adresaC;
	String _codpC;
	String _telC;
	String _emailC;
	String _denR;
	String _cifR;
	String _RegComR;
	String _adresaR;
	String _codpR;
	String _telR;
	String _emailR;
	String _CalitC;
	String _denG;
	String _denM;
	String _cifM;
	String _jurM;
	String _alteInf1;
	String _Moneda;
	String _alteInf2;
	String _denS;

	// Completate la incarcarea in baza de date principala
	long _id;
	String _numarInregistrare;
	String _dataInregistrare;
	String _dataIncarcare;
	String _tipIncarcare;

	public R404(
			ValidatorImpl validator,
			DataObjectRoot parent
	){
		super(validator, parent, TAG_COUNT);
	}

	public void checkTag(int codTag) {
		startValidation(codTag);
		// Only an, luna, denC, cui and Moneda are mandatory; the others may be missing or empty
		// without error. an must be a whole number from 2016 to 2099 and luna from 1 to 12, so
		// luna 13 parses but is still reported as out of range.
		_an = _validator.nextAttributeInInterval(2016L, 2099L, "an", 0, 1, 1);
		_luna = _validator.nextAttributeInInterval(1L, 12L, "luna", 0, 1, 1);
		_denC = _validator.nextAttribute("denC", 200, 4, 1);
		_cui = _validator.nextAttribute("cui", 50, 4, 1);
		_RegComC = _validator.nextAttribute("RegComC", 50, 4, 0);
		_adresaC = _validator.nextAttribute("adresaC", 1000, 4, 0);
		_codpC = _validator.nextAttribute("codpC", 20, 4, 0);
		_telC = _validator.nextAttribute("telC", 50, 4, 0);
		_emailC = _validator.nextAttribute("emailC", 200, 4, 0);
		_denR = _validator.nextAttribute("denR", 200, 4, 0);
		_cifR = _validator.nextAttribute("cifR", 50, 4, 0);
		_RegComR = _validator.nextAttribute("RegComR", 50, 4, 0);
		_adresaR = _validator.nextAttribute("adresaR", 1000, 4, 0);
		_codpR = _validator.nextAttribute("codpR", 20, 4, 0);
		_telR = _validator.nextAttribute("telR", 50, 4, 0);
		_emailR = _validator.nextAttribute("emailR", 200, 4, 0);
		_CalitC = _validator.nextAttribute("CalitC", 200, 4, 0);
		_denG = _validator.nextAttribute("denG", 200, 4, 0);
		_denM = _validator.nextAttribute("denM", 200, 4, 0);
		_cifM = _validator.nextAttribute("cifM", 50, 4, 0);
		// jurM is optional: an empty value passes, but a filled value must be a two-letter ISO
		// country code.
		_jurM = _validator.nextAttributeInList(_params._nomenJurisdictii, "jurM", 2, 4, 0);
		_alteInf1 = _validator.nextAttribute("alteInf1", 1000, 4, 0);
		_Moneda = _validator.nextAttribute("Moneda", 3, 4, 1);
		_alteInf2 = _validator.nextAttribute("alteInf2", 1000, 4, 0);
		_denS = _validator.nextAttribute("denS", 200, 4, 0);
		endValidation(codTag);
	}
}
