// Inlocuitor (stand-in) pentru registrul de conexiuni al serverului de incarcare validator.DECConnection:
// conexiunea cu numele N se deschide la adresa JDBC data de proprietatea N.url.
package validator;

import java.sql.Connection;
import java.sql.DriverManager;

public class DECConnection {
	private static String _eroareConectare;

	public static Connection getConnection(String name) {
		try {
			Connection connection = DriverManager.getConnection(System.getProperty(name + ".url"));
			connection.setAutoCommit(false);
			return connection;
		} catch (Exception ex) {
			_eroareConectare = ex.toString();
			return null;
		}
	}

	public static String getEroareConectare() {
		return _eroareConectare;
	}
}
