/*
 * Entit holds one validated entity element. checkTag pulls each attribute through the shared
 * validator and keeps its raw string, an ok flag and, for bifa1 to bifa13, the parsed integer,
 * each copied from the validator's shared fields right after its call. aggregation then runs
 * cross-field controls on those stored values, and initialization resets every field so the object
 * is left empty. The stored strings are the values insertEntitCon2 binds to the insert_entit call.
 */
package mitevel.v0;

/**
 * Clasa care reprezinta ENTIT - Atributele sunt validate,
 * iar obiectele sunt agregate pentru a se asigura validitatea
 * de sus in jos.
 *
 */
public class Entit extends DataObjectRoot {
	public final static int TAG_COUNT = 1;
	public final static int ID_INT_ENTIT = 0;
	
	//Atribute
	String _denE;
	boolean _denE_ok;
	String _cifE;
	boolean _cifE_ok;
	String _jurE;
	boolean _jurE_ok;
	String _bifa1;
	/**
	 * Parsed integer of bifa1, taken from _validator._integerValue. The aggregation controls test
	 * this value, not the raw string; it is 0 after initialization.
	 */
	long _bifa1_f;
	boolean _bifa1_ok;
	String _bifa2;
	long _bifa2_f;
	boolean _bifa2_ok;
	String _bifa3;
	long _bifa3_f;
	boolean _bifa3_ok;
	String _bifa4;
	long _bifa4_f;
	boolean _bifa4_ok;
	String _bifa5;
	long _bifa5_f;
	boolean _bifa5_ok;
	String _bifa6;
	long _bifa6_f;
	boolean _bifa6_ok;
	String _bifa7;
	long _bifa7_f;
	boolean _bifa7_ok;
	String _bifa8;
	long _bifa8_f;
	boolean _bifa8_ok;
	String _bifa9;
	long _bifa9_f;
	boolean _bifa9_ok;
	String _bifa10;
	long _bifa10_f;
	boolean _bifa10_ok;
	String _bifa11;
	long _bifa11_f;
	boolean _bifa11_ok;
	String _bifa12;
	long _bifa12_f;
	boolean _bifa12_ok;
	String _bifa13;
	long _bifa13_f;
	boolean _bifa13_ok;
	String _naturaE;
	boolean _naturaE_ok;

	
	public Entit(
			ValidatorImpl validator,
			DataObjectRoot parent
	){
		// TAG_COUNT is passed to the parent constructor as the tag count for this element.
		super(validator, parent, TAG_COUNT);
	}

	public void checkTag(int codTag) {
		startValidation(codTag);
		// The ok flag comes from the validator's shared _attributeOK field, so it is copied here
		// before the next attribute call runs.
		_denE = _validator.nextAttribute("denE", 200, 4, 1);
		_denE_ok = _validator._attributeOK;
		_cifE = _validator.nextAttribute("cifE", 50, 4, 1);
		_cifE_ok = _validator._attributeOK;
		// jurE is checked against the jurisdiction list held in _params._nomenJurisdictii rather
		// than against a length only.
		_jurE = _validator.nextAttributeInList(_params._nomenJurisdictii, "jurE", 2, 4, 0);
		_jurE_ok = _validator._attributeOK;
		// The interval 0L to 1L limits each bifa to 0 or 1. Its integer value is copied into
		// _bifa1_f right after the call.
		_bifa1 = _validator.nextAttributeInInterval(0L, 1L, "bifa1", 0, 1, 1);
		_bifa1_f = _validator._integerValue;
		_bifa1_ok = _validator._attributeOK;
		_bifa2 = _validator.nextAttributeInInterval(0L, 1L, "bifa2", 0, 1, 1);
		_bifa2_f = _validator._integerValue;
		_bifa2_ok = _validator._attributeOK;
		_bifa3 = _validator.nextAttributeInInterval(0L, 1L, "bifa3", 0, 1, 1);
		_bifa3_f = _validator._integerValue;
		_bifa3_ok = _validator._attributeOK;
		_bifa4 = _validator.nextAttributeInInterval(0L, 1L, "bifa4", 0, 1, 1);
		_bifa4_f = _validator._integerValue;
		_bifa4_ok = _validator._attributeOK;
		_bifa5 = _validator.nextAttributeInInterval(0L, 1L, "bifa5", 0, 1, 1);
		_bifa5_f = _validator._integerValue;
		_bifa5_ok = _validator._attributeOK;
		_bifa6 = _validator.nextAttributeInInterval(0L, 1L, "bifa6", 0, 1, 1);
		_bifa6_f = _validator._integerValue;
		_bifa6_ok = _validator._attributeOK;
		_bifa7 = _validator.nextAttributeInInterval(0L, 1L, "bifa7", 0, 1, 1);
		_bifa7_f = _validator._integerValue;
		_bifa7_ok = _validator._attributeOK;
		_bifa8 = _validator.nextAttributeInInterval(0L, 1L, "bifa8", 0, 1, 1);
		_bifa8_f = _validator._integerValue;
		_bifa8_ok = _validator._attributeOK;
		_bifa9 = _validator.nextAttributeInInterval(0L, 1L, "bifa9", 0, 1, 1);
		_bifa9_f = _validator._integerValue;
		_bifa9_ok = _validator._attributeOK;
		_bifa10 = _validator.nextAttributeInInterval(0L, 1L, "bifa10", 0, 1, 1);
		_bifa10_f = _validator._integerValue;
		_bifa10_ok = _validator._attributeOK;
		_bifa11 = _validator.nextAttributeInInterval(0L, 1L, "bifa11", 0, 1, 1);
		_bifa11_f = _validator._integerValue;
		_bifa11_ok = _validator._attributeOK;
		_bifa12 = _validator.nextAttributeInInterval(0L, 1L, "bifa12", 0, 1, 1);
		_bifa12_f = _validator._integerValue;
		_bifa12_ok = _validator._attributeOK;
		_bifa13 = _validator.nextAttributeInInterval(0L, 1L, "bifa13", 0, 1, 1);
		_bifa13_f = _validator._integerValue;
		_bifa13_ok = _validator._attributeOK;
		_naturaE = _validator.nextAttribute("naturaE", 1000, 4, 0);
		_naturaE_ok = _validator._attributeOK;
		// endValidation takes the same codTag that startValidation received.
		endValidation(codTag);
	}

	@Override
	public void aggregation(int codTag) {
		// controlul: daca bifa13 = 1 atunci naturaE trebuie completat
		if ((_naturaE == null || _naturaE.equals("")) &&
				_bifa13_f == 1) {
			// Example: with bifa13 = 1 and naturaE null or "", error R62 is added. With bifa13 =
			// 0, naturaE may stay empty.
			_validator.addError(1, "R62", "",
				_validator.fillParams("daca bifa13 = 1 atunci naturaE trebuie completat"));
		}
		// controlul: cel putin una din bifele entitatii (bifa1 ... bifa13) trebuie sa fie bifata (diferita de 0)
		if (_bifa1_f == 0 && _bifa2_f == 0 && _bifa3_f == 0 && _bifa4_f == 0 && _bifa5_f == 0 && 
		_bifa6_f == 0 && _bifa7_f == 0 && _bifa8_f == 0 && _bifa9_f == 0 && _bifa10_f == 0 && 
		_bifa11_f == 0 && _bifa12_f == 0 && _bifa13_f == 0) {
			// Only when all thirteen parsed values are 0 is R61 raised, with cifE placed in @0@.
			// For example, bifa5 = 1 alone is enough to avoid it.
			_validator.addError(1, "R61", "",
				_validator.fillParams("Elementul entit cu cifE=@0@ are toate bifele bifa1 ... bifa13 nebifate (cu valoarea 0)", _cifE));
		}
	}
	
	@Override
	public void initialization() {
		// Each string goes back to null, each integer to 0 and each flag to false. An element
		// whose bifas are never read would therefore fail the R61 control.
		_denE = null;
		_denE_ok = false;
		_cifE = null;
		_cifE_ok = false;
		_jurE = null;
		_jurE_ok = false;
		_bifa1 = null;
		_bifa1_f = 0;
		_bifa1_ok = false;
		_bifa2 = null;
		_bifa2_f = 0;
		_bifa2_ok = false;
		_bifa3 = null;
		_bifa3_f = 0;
		_bifa3_ok = false;
		_bifa4 = null;
		_bifa4_f = 0;
		_bifa4_ok = false;
		_bifa5 = null;
		_bifa5_f = 0;
		_bifa5_ok = false;
		_bifa6 = null;
		_bifa6_f = 0;
		_bifa6_ok = false;
		_bifa7 = null;
		_bifa7_f = 0;
		_bifa7_ok = false;
		_bifa8 = null;
		_bifa8_f = 0;
		_bifa8_ok = false;
		_bifa9 = null;
		_bifa9_f = 0;
		_bifa9_ok = false;
		_bifa10 = null;
		_bifa10_f = 0;
		_bifa10_ok = false;
		_bifa11 = null;
		_bifa11_f = 0;
		_bifa11_ok = false;
		_bifa12 = null;
		_bifa12_f = 0;
		_bifa12_ok = false;
		_bifa13 = null;
		_bifa13_f = 0;
		_bifa13_ok = false;
		_naturaE = null;
		_naturaE_ok = false;
	}
}
