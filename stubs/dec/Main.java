// Inlocuitor (stand-in) pentru pornirea din programul gazda: valideaza un fisier R404 si,
// daca proprietatea r404.url da baza principala, il incarca.
package dec;

import java.sql.DriverManager;
import java.util.List;

public class Main {
	public static void main(String[] args) throws Exception {
		String url = System.getProperty("r404.url");
		List<String> errors = new mitevel.Validator().validate(args[0],
				url == null ? null : DriverManager.getConnection(url));
		errors.forEach(System.out::println);
		System.out.println(errors.isEmpty() ? "Nu au fost gasite erori." : "Erori gasite: " + errors.size());
		System.exit(errors.isEmpty() ? 0 : 1);
	}
}
