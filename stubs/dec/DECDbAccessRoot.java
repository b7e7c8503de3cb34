// Inlocuitor (stand-in) pentru baza de acces la date a programului gazda dec.DECDbAccessRoot.
package dec;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

public class DECDbAccessRoot {
	protected Connection _connection;

	/**
	 * Pastreaza conexiunea la baza de date principala.
	 * @return null, nu exista erori
	 */
	public String connectDB(Connection connection) {
		_connection = connection;
		return null;
	}

	/**
	 * Preia mesajul (parametrul 1) si severitatea (parametrul 2) intoarse de procedura.
	 */
	protected String establishResults(CallableStatement cstmt, String type) throws SQLException {
		return establishResults(cstmt.getString(1), cstmt.getInt(2), type);
	}

	/**
	 * @return mesajul, daca severitatea este peste 1 (eroare), altfel null
	 */
	protected String establishResults(String message, int severity, String type) {
		if (severity <= 1) return null;
		LogTrace.log(type + ": " + message, severity);
		return message;
	}
}
