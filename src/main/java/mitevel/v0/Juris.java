/*
 * Holds one juris element of the declaration. checkTag reads its attributes in a fixed order
 * through the shared validator, which records any error and keeps the raw text in the fields, and
 * then hands the object to the validator for loading. The validator calls checkTag when the
 * element starts, before any of its entit children are read.
 */
package mitevel.v0;

/**
 * Clasa care reprezinta JURIS - o jurisdictie si valorile ei; atributele sunt validate.
 *
 */
public class Juris extends DataObjectRoot {
	/**
	 * Numarul de taguri, transmis constructorului parinte.
	 */
	public final static int TAG_COUNT = 1;

	//Atribute
	String _jur1;
	String _Val1_1;
	String _Val1_2;
	String _Val1_3;
	String _Val2;
	String _Val3;
	String _Val4;
	String _Val5;
	String _Val6;
	String _Val7;
	String _Val8;

	public Juris(
			ValidatorImpl validator,
			DataObjectRoot parent
	){
		super(validator, parent, TAG_COUNT);
	}

	public void checkTag(int codTag) {
		startValidation(codTag);
		// jur1 is mandatory, at most 2 characters and must be an ISO country code. "ROU" fails the
		// length check and is never looked up in the list, so it gives one error; "XX" passes the
		// length check and fails the list.
		_jur1 = _validator.nextAttributeInList(_params._nomenJurisdictii, "jur1", 2, 4, 1);
		// Each Val is mandatory, has no length limit (maxLength 0) and must be a whole number of
		// at most 15 digits, of either sign. "x" or 1000000000000000 gives one error each.
		_Val1_1 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val1_1", 0, 1, 1);
		_Val1_2 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val1_2", 0, 1, 1);
		_Val1_3 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val1_3", 0, 1, 1);
		_Val2 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val2", 0, 1, 1);
		_Val3 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val3", 0, 1, 1);
		_Val4 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val4", 0, 1, 1);
		_Val5 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val5", 0, 1, 1);
		_Val6 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val6", 0, 1, 1);
		_Val7 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val7", 0, 1, 1);
		_Val8 = _validator.nextAttributeInInterval(-999999999999999L, 999999999999999L, "Val8", 0, 1, 1);
		endValidation(codTag);
	}
}
