// Inlocuitor (stand-in) pentru jurnalul programului gazda dec.LogTrace: scrie la iesirea de erori.
package dec;

public class LogTrace {
	public static void log(String text, int level) {
		System.err.println("[" + level + "] " + text);
	}
}
