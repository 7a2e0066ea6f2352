package cric.cricketbuzz.data;

/**
 * Run totals for one powerplay span. The capitalised field names are kept as they stand, which
 * matters if a reflective mapper matches JSON keys to field names.
 */
public class PowerPlays {

	private String type;
	/**
	 * Over bounds come through as text, so comparing them as strings gives "10" < "9".
	 */
	private String OverFrom;
	private String OverTo;
	private String Runs;

	/**
	 * 
	 * @return The type
	 */
	public String getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 *            The type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 
	 * @return The OverFrom
	 */
	public String getOverFrom() {
		return OverFrom;
	}

	/**
	 * 
	 * @param OverFrom
	 *            The OverFrom
	 */
	public void setOverFrom(String OverFrom) {
		this.OverFrom = OverFrom;
	}

	/**
	 * 
	 * @return The OverTo
	 */
	public String getOverTo() {
		return OverTo;
	}

	/**
	 * 
	 * @param OverTo
	 *            The OverTo
	 */
	public void setOverTo(String OverTo) {
		this.OverTo = OverTo;
	}

	/**
	 * 
	 * @return The Runs
	 */
	public String getRuns() {
		return Runs;
	}

	/**
	 * 
	 * @param Runs
	 *            The Runs
	 */
	public void setRuns(String Runs) {
		this.Runs = Runs;
	}

}
