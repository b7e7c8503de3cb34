/*
 * Integration tests that validate and load variants of the example over a live main connection.
 * They then read back through JDBC the main r404 row and the secondary counts of r404, juris and
 * entit rows for one cui. Each test uses its own cui, so their rows do not mix.
 */
package mitevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.junit.Test;

/**
 * Incarcarea in bazele date de proprietatile r404.url (principala) si conR404.url (secundara).
 */
public class LoadTest {
	static final String MAIN = System.getProperty("r404.url"), SECONDARY = System.getProperty("conR404.url");

	static List<String> load(String file) throws Exception {
		try (Connection main = DriverManager.getConnection(MAIN)) {
			return new Validator().validate(file, main);
		}
	}

	static String query(String url, String sql, String param) throws Exception {
		try (Connection connection = DriverManager.getConnection(url);
				PreparedStatement stmt = connection.prepareStatement(sql)) {
			stmt.setString(1, param);
			ResultSet rs = stmt.executeQuery();
			// Returns the first column of the first row, or null when no row matches.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	static String main(String cui) throws Exception {
		return query(MAIN, "select id || ' ' || numar_inregistrare || ' ' || rezultat from r404_loader.r404 where cui = ?", cui);
	}

	static String secondary(String cui) throws Exception {
		// count(e.id_r404) skips the null rows that the left join gives for a juris without entit,
		// so the example reads "1 2 3": one r404, two juris, three entit.
		return query(SECONDARY, "select count(distinct r.id) || ' ' || count(distinct j.id) || ' ' || count(e.id_r404)"
				+ " from r404_loader.r404 r left join r404_loader.juris j on j.id_r404 = r.id"
				+ " left join r404_loader.entit e on e.id_juris = j.id where r.cui = ?", cui);
	}

	@Test
	public void exampleLandsInBothOnceWhenLoadedTwice() throws Exception {
		String first = null;
		for (int i = 0; i < 2; i++) {
			assertEquals(List.of(), load(ValidatorTest.EXEMPLU));
			String main = main("1234567");
			// The backreference requires the registration number to be R404- followed by the same
			// id, and the result field must be 0.
			assertTrue(main, main.matches("(\\d+) R404-\\1 0"));
			if (first == null) first = main;
			// Both passes must read the same main row and the same secondary counts, so loading
			// the file a second time duplicates nothing.
			assertEquals(first, main);
			assertEquals("1 2 3", secondary("1234567"));
		}
	}

	@Test
	public void errorsRollBackTheSecondary() throws Exception {
		List<String> errors = load(ValidatorTest.variant("cui=\"1234567\"", "cui=\"7654321\"", "bifa3=\"1\"", "bifa3=\"0\""));
		// Setting bifa3 to 0 triggers R61, and the second error must end in (-1). The main row's
		// result is then -1, while the secondary keeps nothing for this cui.
		assertTrue(errors.toString(), errors.get(0).startsWith("R61:") && errors.get(1).endsWith("(-1)"));
		assertTrue(main("7654321").endsWith(" -1"));
		assertEquals("0 0 0", secondary("7654321"));
	}

	@Test
	public void unreachableSecondaryIsReported() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		// Port 1 on localhost makes the secondary connection fail. stderr is captured because that
		// failure is logged there, and both stderr and the property are restored in finally.
		System.setProperty("conR404.url", "jdbc:postgresql://localhost:1/r404_sec");
		try {
			List<String> errors = load(ValidatorTest.variant("cui=\"1234567\"", "cui=\"7654322\""));
			assertTrue(errors.toString(), errors.get(errors.size() - 1).endsWith("(-3)"));
		} finally {
			System.setErr(err);
			System.setProperty("conR404.url", SECONDARY);
		}
		assertTrue(log.toString(), log.toString().contains("conectare la BD secundara: org.postgresql.util.PSQLException"));
		assertTrue(main("7654322").endsWith(" -3"));
	}
}
