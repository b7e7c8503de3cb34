// Inlocuitor (stand-in) pentru baza validatoarelor din programul gazda dec.ValidatorRoot.
package dec;

import java.sql.Connection;
import java.util.List;

public abstract class ValidatorRoot {
	private String _declarationName;
	private String[] _dateVersionTable;

	protected void initialize(String declarationName, String[] dateVersionTable) {
		_declarationName = declarationName;
		_dateVersionTable = dateVersionTable;
	}

	/**
	 * Valideaza fisierul cu implementarea versiunii din tabela (al treilea camp: 0 pentru v0)
	 * si, daca exista conexiunea principala, incarca declaratia.
	 * @return erorile gasite, goala daca nu exista
	 */
	@SuppressWarnings("unchecked")
	public List<String> validate(String fileName, Connection connection) throws Exception {
		String pkg = getClass().getPackageName() + ".v" + _dateVersionTable[0].split(" ")[2];
		DECDbAccessRoot db = null;
		if (connection != null) {
			db = (DECDbAccessRoot) Class.forName(pkg + ".DbAccessImpl").getConstructor().newInstance();
			String err = db.connectDB(connection);
			if (err != null) return List.of(_declarationName + ": " + err);
		}
		Class<?> impl = Class.forName(pkg + ".ValidatorImpl");
		return (List<String>) impl.getMethod("parseDocument", String.class, DECDbAccessRoot.class)
				.invoke(impl.getConstructor().newInstance(), fileName, db);
	}
}
