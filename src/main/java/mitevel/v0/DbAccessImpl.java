package mitevel.v0;

import dec.DECDbAccessRoot;
import dec.LogTrace;

import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;

/**
 * Clasa responsabila cu gestionarea conexiunii la baza de date
 * si cu accesul direct prin apeluri de proceduri pachet.
 *
 */
public class DbAccessImpl extends DECDbAccessRoot {
	
	/**
	 * Statement prin care se finalizeaza declaratia
	 */
	private CallableStatement cstmtEndDeclaratie;
	
	/**
	 * Statement pentru inserarea in baza de date a obiectului R404
	 */
	private CallableStatement cstmtR404;
	
	private Connection _connection2;

	private CallableStatement cstmtR404Con2;
	private CallableStatement cstmtJurisCon2;
	private CallableStatement cstmtEntitCon2;
	private CallableStatement cstmtDelCon2;
	
	/**
	 * Se conecteaza la baza de date, creeaza statement-urile
	 * @param connection conexiunea la baza de date
	 * @return String cu eventualele mesaje de eroare
	 */
	@Override
	public String connectDB(Connection connection) {
		String ret = null; 
		try {
			// Statements below are prepared on the inherited _connection, so the base call must
			// run first.
			ret = super.connectDB(connection);
			// One return slot plus two arguments gives three parameters, matching indices 1 to 3
			// used in endDeclaratie.
			cstmtEndDeclaratie =  _connection.prepareCall("{? = call r404_loader.end_declaratie(?, ?)}");
			// One return slot plus 31 arguments gives 32 parameters, matching indices 1 to 32 set
			// or registered in insertR404.
			cstmtR404 = _connection.prepareCall("{? = call r404_loader.insert_R404(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
		} catch (Throwable ex) {
			// Any failure, including one after the base call succeeded, replaces the base result
			// with the exception text.
			ret = ex.toString();
		}
		return ret;
	}

	/**
	 * Se conecteaza la baza de date secundara, creeaza statement-urile
	 * @param id id-ul declaratiei
	 * @param sterge daca e diferit de 0 se sterg datele asociate lui id din baza secundara
	 */
	public void connectDB2(long id, long sterge) {

		// Statements are prepared only once per connection; a repeat call only performs the
		// optional delete.
		if (_connection2 != null) {
			// conexiunea secundara exista deja
			if (sterge != 0) delCon2(id);
			return;
		}

		try {
			// conexiunea secundara se obtine prin reflectie
			Class con = Class.forName("validator.DECConnection");
			Method mth = con.getMethod("getConnection", String.class);
			// The static getConnection is invoked with a null target and the connection name
			// "conR404".
			_connection2 = (Connection)mth.invoke(null, "conR404");
			if (_connection2 == null) {
				mth = con.getMethod("getEroareConectare");
				String err = (String)mth.invoke(null);
				// A null, blank or one-character message is replaced by a generic text; the result
				// is recorded with severity 4.
				establishResults(err == null || err.trim().length() <= 1 ? "eroare conexiune secundara" : err 
						, 4, "conectare la BD secundara");
				// _connection2 stays null here, so a later call retries the connection.
				return;
			} else {
				
				// Same 32-parameter layout as the main insert_R404 statement.
				cstmtR404Con2 = _connection2.prepareCall("{? = call r404_loader.insert_R404(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
				// One return slot plus 13 arguments gives 14 parameters.
				cstmtJurisCon2 = _connection2.prepareCall("{? = call r404_loader.insert_juris(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
				// One return slot plus 18 arguments gives 19 parameters, matching indices 1 to 19
				// in insertEntitCon2.
				cstmtEntitCon2 = _connection2.prepareCall("{? = call r404_loader.insert_entit(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
				// One return slot plus two arguments gives three parameters.
				cstmtDelCon2 = _connection2.prepareCall("{? = call r404_loader.delete_all(?, ?)}");

				// The delete runs only after cstmtDelCon2 has been prepared.
				if (sterge != 0) delCon2(id);
			}
		} catch (Throwable ex) {
			// If preparing fails after _connection2 was assigned, it is cleared so a later call
			// prepares the statements again instead of taking the early return.
			_connection2 = null;
			establishResults(ex.toString(), 4, "conectare la BD secundara");
		}
	}

	/**
	 * Commits or rolls back the secondary connection, then reports err to end_declaratie and
	 * returns its message.
	 */
	public String endDeclaratie(int err) {
		String str = null;
		// connection2
		int typeErr = 0;
		try {
			// typeErr is still 0 here, so only the sign of err decides: zero or above commits.
			if (err >= 0 && typeErr <= 1) _connection2.commit();
			else _connection2.rollback();
		} catch (Throwable ex) {
			typeErr = 4;
			// Forcing err to -3 makes end_declaratie receive a failure when the secondary
			// connection failed.
			err = -3;
			str = "connection2: " + ex.toString();
		}
		try {
			cstmtEndDeclaratie.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtEndDeclaratie.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtEndDeclaratie.setInt(3, err);
			cstmtEndDeclaratie.execute();
			try {
				// On success the procedure message replaces any secondary-connection message.
				str = cstmtEndDeclaratie.getString(1);
				typeErr = cstmtEndDeclaratie.getInt(2);
			} catch (Throwable ex) {
				err = -3; typeErr = 4;
				str = ex.toString();
			}
		} catch (Throwable ex) {
			err = -3; typeErr = 4;
			str = ex.toString();
		}
		// Only typeErr above 1 is logged.
		if (typeErr > 1) LogTrace.log("eroare endDeclaratie: " + str, 2);
		return str;
	}
	

	/**
	 * Insereaza un obiect R404 in baza de date principala. 
	 * @param obj R404 obiectul care se insereaza
	 * @return String cu eventualele mesaje de eroare
 	 */
	public String insertR404(R404 obj) {
		String type = "R404";
		try {
			cstmtR404.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtR404.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtR404.registerOutParameter(28, java.sql.Types.BIGINT);
			cstmtR404.registerOutParameter(29, java.sql.Types.VARCHAR);
			cstmtR404.registerOutParameter(30, java.sql.Types.VARCHAR);
			cstmtR404.registerOutParameter(31, java.sql.Types.VARCHAR);
			cstmtR404.registerOutParameter(32, java.sql.Types.VARCHAR);

			// Indices 3 to 27 carry the 25 declaration fields; 28 to 32 are outputs.
			cstmtR404.setString(3, obj._an);
			cstmtR404.setString(4, obj._luna);
			cstmtR404.setString(5, obj._denC);
			cstmtR404.setString(6, obj._cui);
			cstmtR404.setString(7, obj._RegComC);
			cstmtR404.setString(8, obj._adresaC);
			cstmtR404.setString(9, obj._codpC);
			cstmtR404.setString(10, obj._telC);
			cstmtR404.setString(11, obj._emailC);
			cstmtR404.setString(12, obj._denR);
			cstmtR404.setString(13, obj._cifR);
			cstmtR404.setString(14, obj._RegComR);
			cstmtR404.setString(15, obj._adresaR);
			cstmtR404.setString(16, obj._codpR);
			cstmtR404.setString(17, obj._telR);
			cstmtR404.setString(18, obj._emailR);
			cstmtR404.setString(19, obj._CalitC);
			cstmtR404.setString(20, obj._denG);
			cstmtR404.setString(21, obj._denM);
			cstmtR404.setString(22, obj._cifM);
			cstmtR404.setString(23, obj._jurM);
			cstmtR404.setString(24, obj._alteInf1);
			cstmtR404.setString(25, obj._Moneda);
			cstmtR404.setString(26, obj._alteInf2);
			cstmtR404.setString(27, obj._denS);
			cstmtR404.execute();
			// The generated id and registration values are written back into obj so insertR404Con2
			// can send them.
			obj._id = cstmtR404.getLong(28);
			obj._numarInregistrare = cstmtR404.getString(29);
			obj._dataInregistrare = cstmtR404.getString(30);
			obj._dataIncarcare= cstmtR404.getString(31);
			obj._tipIncarcare = cstmtR404.getString(32);
			// The result comes from the status values the procedure placed in parameters 1 and 2.
			return establishResults(cstmtR404, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}

	/**
	 * Insereaza un obiect R404 in baza de date secundara. 
	 * @param obj R404 obiectul care se insereaza
	 * @return String cu eventualele mesaje de eroare
 	 */
	public String insertR404Con2(R404 obj) {
		String type = "R404 Con2";
		try {
			cstmtR404Con2.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtR404Con2.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtR404Con2.setString(3, obj._an);
			cstmtR404Con2.setString(4, obj._luna);
			cstmtR404Con2.setString(5, obj._denC);
			cstmtR404Con2.setString(6, obj._cui);
			cstmtR404Con2.setString(7, obj._RegComC);
			cstmtR404Con2.setString(8, obj._adresaC);
			cstmtR404Con2.setString(9, obj._codpC);
			cstmtR404Con2.setString(10, obj._telC);
			cstmtR404Con2.setString(11, obj._emailC);
			cstmtR404Con2.setString(12, obj._denR);
			cstmtR404Con2.setString(13, obj._cifR);
			cstmtR404Con2.setString(14, obj._RegComR);
			cstmtR404Con2.setString(15, obj._adresaR);
			cstmtR404Con2.setString(16, obj._codpR);
			cstmtR404Con2.setString(17, obj._telR);
			cstmtR404Con2.setString(18, obj._emailR);
			cstmtR404Con2.setString(19, obj._CalitC);
			cstmtR404Con2.setString(20, obj._denG);
			cstmtR404Con2.setString(21, obj._denM);
			cstmtR404Con2.setString(22, obj._cifM);
			cstmtR404Con2.setString(23, obj._jurM);
			cstmtR404Con2.setString(24, obj._alteInf1);
			cstmtR404Con2.setString(25, obj._Moneda);
			cstmtR404Con2.setString(26, obj._alteInf2);
			cstmtR404Con2.setString(27, obj._denS);

			// Parameters 28 to 32 are inputs here, copied from what insertR404 returned, so this
			// must be called after insertR404.
			cstmtR404Con2.setLong(28, obj._id);
			cstmtR404Con2.setString(29, obj._numarInregistrare);
			cstmtR404Con2.setString(30, obj._dataInregistrare);
			cstmtR404Con2.setString(31, obj._dataIncarcare);
			cstmtR404Con2.setString(32, obj._tipIncarcare);

			cstmtR404Con2.execute();
			return establishResults(cstmtR404Con2, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}


	/**
	 * Insereaza un obiect Juris in baza de date. 
	 * @param obj Juris obiectul care se insereaza
	 * @return String cu eventualele mesaje de eroare
 	 */
	public String insertJurisCon2(Juris obj) {
	String type = "juris Con2";
		try {
			cstmtJurisCon2.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtJurisCon2.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtJurisCon2.registerOutParameter(14, java.sql.Types.INTEGER);
			cstmtJurisCon2.setString(3, obj._jur1);
			cstmtJurisCon2.setString(4, obj._Val1_1);
			cstmtJurisCon2.setString(5, obj._Val1_2);
			cstmtJurisCon2.setString(6, obj._Val1_3);
			cstmtJurisCon2.setString(7, obj._Val2);
			cstmtJurisCon2.setString(8, obj._Val3);
			cstmtJurisCon2.setString(9, obj._Val4);
			cstmtJurisCon2.setString(10, obj._Val5);
			cstmtJurisCon2.setString(11, obj._Val6);
			cstmtJurisCon2.setString(12, obj._Val7);
			cstmtJurisCon2.setString(13, obj._Val8);
			cstmtJurisCon2.execute();
			return establishResults(cstmtJurisCon2, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}


	/**
	 * Insereaza un obiect Entit in baza de date. 
	 * @param obj Entit obiectul care se insereaza
	 * @return String cu eventualele mesaje de eroare
 	 */
	public String insertEntitCon2(Entit obj) {
	String type = "entit Con2";
		try {
			cstmtEntitCon2.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtEntitCon2.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtEntitCon2.setString(3, obj._denE);
			cstmtEntitCon2.setString(4, obj._cifE);
			cstmtEntitCon2.setString(5, obj._jurE);
			cstmtEntitCon2.setString(6, obj._bifa1);
			cstmtEntitCon2.setString(7, obj._bifa2);
			cstmtEntitCon2.setString(8, obj._bifa3);
			cstmtEntitCon2.setString(9, obj._bifa4);
			cstmtEntitCon2.setString(10, obj._bifa5);
			cstmtEntitCon2.setString(11, obj._bifa6);
			cstmtEntitCon2.setString(12, obj._bifa7);
			cstmtEntitCon2.setString(13, obj._bifa8);
			cstmtEntitCon2.setString(14, obj._bifa9);
			cstmtEntitCon2.setString(15, obj._bifa10);
			cstmtEntitCon2.setString(16, obj._bifa11);
			cstmtEntitCon2.setString(17, obj._bifa12);
			cstmtEntitCon2.setString(18, obj._bifa13);
			cstmtEntitCon2.setString(19, obj._naturaE);
			cstmtEntitCon2.execute();
			return establishResults(cstmtEntitCon2, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}

	/**
	 * Sterge toate liniile asociate lui ID din baza de date secundara
	 * @param id long id-ul pentru care se sterg informatiile 
	 * - R404 / juris / entit
	 * @return String cu eventualele mesaje de eroare
 	 */
	public String delCon2(long id) {
		// Called from connectDB2 when sterge is not 0.
		String type = "del_Con2";
		try {
			cstmtDelCon2.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtDelCon2.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtDelCon2.setLong(2, id);
			cstmtDelCon2.setLong(3, 0);
			cstmtDelCon2.execute();
			return establishResults(cstmtDelCon2, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}

}
