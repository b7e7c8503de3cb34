/*
 * Tests of validation alone. Each check writes a copy of the example with some text replaced,
 * validates it with a null connection, and compares the returned error strings.
 */
package mitevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

public class ValidatorTest {
	static final String EXEMPLU = "exemplu/r404.xml";

	/**
	 * Copia exemplului cu inlocuirile date, perechi (text, inlocuire).
	 */
	static String variant(String... replace) throws Exception {
		String xml = Files.readString(Path.of(EXEMPLU));
		// Replacements are literal, hit every occurrence and are applied in pair order. An odd
		// number of arguments throws at replace[i + 1].
		for (int i = 0; i < replace.length; i += 2) xml = xml.replace(replace[i], replace[i + 1]);
		Path file = Files.createTempFile("r404", ".xml");
		Files.writeString(file, xml);
		return file.toString();
	}

	static List<String> errors(String... replace) throws Exception {
		return new Validator().validate(variant(replace), null);
	}

	@Test
	public void exampleHasNoErrors() throws Exception {
		assertEquals(List.of(), new Validator().validate(EXEMPLU, null));
	}

	@Test
	public void entitRules() throws Exception {
		assertEquals(List.of("R61: Elementul entit cu cifE=1234567 are toate bifele bifa1 ... bifa13 nebifate (cu valoarea 0)"),
				errors("bifa3=\"1\"", "bifa3=\"0\""));
		assertEquals(List.of("R62: daca bifa13 = 1 atunci naturaE trebuie completat"),
				errors("naturaE=\"servicii de consultanta\"", "naturaE=\"\""));
	}

	@Test
	public void attributeErrors() throws Exception {
		// Seven changes. The denE pair removes that attribute together with its trailing space,
		// cifE becomes 51 characters against a limit of 50, and XX passes the length check but is
		// not an ISO code.
		List<String> errors = errors("luna=\"12\"", "luna=\"13\"", "Val7=\"12\"", "Val7=\"x\"",
				"denE=\"Exemplu Grup SRL\" ", "", "cifE=\"1234567\"", "cifE=\"" + "1".repeat(51) + "\"",
				"jurE=\"RO\"", "jurE=\"XX\"", "bifa10=\"1\"", "bifa10=\"2\"", "bifa13=\"1\"", "bifa13=\"a\"");
		String all = String.join("\n", errors);
		// Nine errors are expected: one for each change plus two R61 errors, for the entities with
		// cifE DE123456789 and DE987654321.
		assertEquals(all, 9, errors.size());
		for (String error : new String[] {"luna al elementului R404 are valoarea 13, care nu este un numar intreg intre 1 si 12",
				"Val7 al elementului juris are valoarea x", "obligatoriu denE lipseste din elementul entit",
				"cifE al elementului entit depaseste lungimea maxima 50", "valoarea XX, care nu este in nomenclator",
				"bifa10 al elementului entit are valoarea 2", "bifa13 al elementului entit are valoarea a",
				"R61: Elementul entit cu cifE=DE123456789", "R61: Elementul entit cu cifE=DE987654321"}) {
			assertTrue(all, all.contains(error));
		}
	}

	@Test
	public void malformedFileIsReported() throws Exception {
		// Dropping the closing root tag makes the parse fail, which gives exactly one XML error
		// and no attribute errors.
		List<String> errors = errors("</R404>", "");
		assertEquals(1, errors.size());
		assertTrue(errors.get(0), errors.get(0).startsWith("XML: Fisierul "));
	}
}
