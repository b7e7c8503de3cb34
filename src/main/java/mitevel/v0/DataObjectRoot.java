package mitevel.v0;

/**
 * Baza obiectelor de date: fiecare element al declaratiei isi verifica atributele
 * in checkTag si regulile intre atribute in aggregation.
 *
 */
public abstract class DataObjectRoot {
	protected static final Params _params = new Params();
	protected ValidatorImpl _validator;

	public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent, int tagCount) {
		_validator = validator;
	}

	/**
	 * Verifica atributele elementului curent.
	 */
	public abstract void checkTag(int codTag);

	/**
	 * Controalele intre atribute, la sfarsitul elementului.
	 */
	public void aggregation(int codTag) {
	}

	/**
	 * Goleste atributele inaintea unei noi verificari.
	 */
	public void initialization() {
	}

	public void startValidation(int codTag) {
		initialization();
	}

	/**
	 * Obiectul verificat se incarca in baza de date.
	 */
	public void endValidation(int codTag) {
		_validator.load(this);
	}
}
