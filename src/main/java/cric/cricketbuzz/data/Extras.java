package cric.cricketbuzz.data;

/**
 * Holds the extras of one innings as strings, filled from parsed JSON. Counts stay text, so
 * callers parse them before any arithmetic, and a field the feed omits is left null.
 */
public class Extras {

	/**
	 * Kept separate from the byes, leg byes, wides, no balls and penalty fields; nothing here adds
	 * them up or checks that they match.
	 */
	private String total;
	private String byes;
	private String legByes;
	private String wideBalls;
	private String noBalls;
	private String penalty;

	/**
	 * 
	 * @return The total
	 */
	public String getTotal() {
		return total;
	}

	/**
	 * 
	 * @param total
	 *            The total
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * 
	 * @return The byes
	 */
	public String getByes() {
		return byes;
	}

	/**
	 * 
	 * @param byes
	 *            The byes
	 */
	public void setByes(String byes) {
		this.byes = byes;
	}

	/**
	 * 
	 * @return The legByes
	 */
	public String getLegByes() {
		return legByes;
	}

	/**
	 * 
	 * @param legByes
	 *            The legByes
	 */
	public void setLegByes(String legByes) {
		this.legByes = legByes;
	}

	/**
	 * 
	 * @return The wideBalls
	 */
	public String getWideBalls() {
		return wideBalls;
	}

	/**
	 * 
	 * @param wideBalls
	 *            The wideBalls
	 */
	public void setWideBalls(String wideBalls) {
		this.wideBalls = wideBalls;
	}

	/**
	 * 
	 * @return The noBalls
	 */
	public String getNoBalls() {
		return noBalls;
	}

	/**
	 * 
	 * @param noBalls
	 *            The noBalls
	 */
	public void setNoBalls(String noBalls) {
		this.noBalls = noBalls;
	}

	/**
	 * 
	 * @return The penalty
	 */
	public String getPenalty() {
		return penalty;
	}

	/**
	 * 
	 * @param penalty
	 *            The penalty
	 */
	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}

}
