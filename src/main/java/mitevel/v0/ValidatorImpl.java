package mitevel.v0;

import dec.DECDbAccessRoot;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Citeste declaratia R404 (elementul R404, cu elemente juris, fiecare cu elemente entit),
 * verifica fiecare element si, daca exista acces la baza de date, o incarca.
 *
 */
public class ValidatorImpl extends DefaultHandler {
	/**
	 * Daca ultimul atribut citit a trecut verificarile.
	 */
	boolean _attributeOK;
	/**
	 * Valoarea numerica a ultimului atribut citit cu nextAttributeInInterval.
	 */
	long _integerValue;

	private final List<String> _errors = new ArrayList<>();
	private final Deque<DataObjectRoot> _objects = new ArrayDeque<>();
	private String _element;
	private Attributes _attributes;
	private DbAccessImpl _db;

	/**
	 * Valideaza fisierul si, daca db nu este null, incarca declaratia.
	 * @return erorile gasite, fiecare cu codul si mesajul ei
	 */
	public List<String> parseDocument(String fileName, DECDbAccessRoot db) {
		_db = (DbAccessImpl) db;
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new File(fileName), this);
		} catch (SAXException | IOException | ParserConfigurationException ex) {
			addError(1, "XML", "", fillParams("Fisierul @0@ nu poate fi citit: @1@", fileName, ex.getMessage()));
		}
		if (_db != null) report(_db.endDeclaratie(_errors.isEmpty() ? 0 : -1));
		return _errors;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		DataObjectRoot parent = _objects.peek(), obj;
		if (qName.equals("R404")) obj = new R404(this, parent);
		else if (qName.equals("juris")) obj = new Juris(this, parent);
		else if (qName.equals("entit")) obj = new Entit(this, parent);
		else return;
		_element = qName;
		_attributes = attributes;
		obj.checkTag(0);
		_objects.push(obj);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("R404") || qName.equals("juris") || qName.equals("entit")) _objects.pop().aggregation(0);
	}

	/**
	 * Incarca obiectul verificat: R404 in baza principala si apoi in cea secundara,
	 * juris si entit in cea secundara.
	 */
	void load(DataObjectRoot obj) {
		if (_db == null) return;
		if (obj instanceof R404) {
			R404 r404 = (R404) obj;
			report(_db.insertR404(r404));
			_db.connectDB2(r404._id, 1);
			report(_db.insertR404Con2(r404));
		} else if (obj instanceof Juris) report(_db.insertJurisCon2((Juris) obj));
		else report(_db.insertEntitCon2((Entit) obj));
	}

	private void report(String message) {
		if (message != null) _errors.add(message);
	}

	/**
	 * Citeste atributul elementului curent: lipsa unui atribut obligatoriu (mandatory 1)
	 * sau depasirea lungimii maxime (daca maxLength este peste 0) sunt erori.
	 */
	public String nextAttribute(String name, int maxLength, int type, int mandatory) {
		String value = _attributes.getValue(name);
		_attributeOK = true;
		if (value == null || value.isEmpty()) {
			if (mandatory == 1) attributeError("Atributul obligatoriu @0@ lipseste din elementul @1@", name, value);
		} else if (maxLength > 0 && value.length() > maxLength) {
			attributeError("Atributul @0@ al elementului @1@ depaseste lungimea maxima " + maxLength, name, value);
		}
		return value;
	}

	/**
	 * Ca nextAttribute; in plus, valoarea completata trebuie sa fie in lista.
	 */
	public String nextAttributeInList(Set<String> list, String name, int maxLength, int type, int mandatory) {
		String value = nextAttribute(name, maxLength, type, mandatory);
		if (_attributeOK && value != null && !value.isEmpty() && !list.contains(value)) {
			attributeError("Atributul @0@ al elementului @1@ are valoarea @2@, care nu este in nomenclator", name, value);
		}
		return value;
	}

	/**
	 * Ca nextAttribute; in plus, valoarea completata trebuie sa fie un numar intreg intre min si max,
	 * pus in _integerValue.
	 */
	public String nextAttributeInInterval(long min, long max, String name, int maxLength, int type, int mandatory) {
		String value = nextAttribute(name, maxLength, type, mandatory);
		_integerValue = 0;
		if (!_attributeOK || value == null || value.isEmpty()) return value;
		try {
			long number = Long.parseLong(value);
			if (number >= min && number <= max) {
				_integerValue = number;
				return value;
			}
		} catch (NumberFormatException ex) {
		}
		attributeError("Atributul @0@ al elementului @1@ are valoarea @2@, care nu este un numar intreg intre "
				+ min + " si " + max, name, value);
		return value;
	}

	private void attributeError(String text, String name, String value) {
		_attributeOK = false;
		addError(1, "ATRIBUT", name, fillParams(text, name, _element, value));
	}

	/**
	 * Adauga o eroare la raport.
	 */
	public void addError(int type, String code, String field, String message) {
		_errors.add(code + ": " + message);
	}

	/**
	 * Pune valorile in locul lui @0@, @1@ ...
	 */
	public String fillParams(String text, String... params) {
		for (int i = 0; i < params.length; i++) text = text.replace("@" + i + "@", String.valueOf(params[i]));
		return text;
	}
}
