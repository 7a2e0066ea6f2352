package cric.cricketbuzz.data;

/**
 * One fall-of-wicket entry, populated from the match JSON. Every value is a string and can be null
 * when the key is absent.
 */
public class Fow {

	/**
	 * An id string, not a name; callers have to look the batsman up elsewhere.
	 */
	private String outBatsmanId;
	private String run;
	private String wicketnbr;
	private String overnbr;

	/**
	 * 
	 * @return The outBatsmanId
	 */
	public String getOutBatsmanId() {
		return outBatsmanId;
	}

	/**
	 * 
	 * @param outBatsmanId
	 *            The outBatsmanId
	 */
	public void setOutBatsmanId(String outBatsmanId) {
		this.outBatsmanId = outBatsmanId;
	}

	/**
	 * 
	 * @return The run
	 */
	public String getRun() {
		return run;
	}

	/**
	 * 
	 * @param run
	 *            The run
	 */
	public void setRun(String run) {
		this.run = run;
	}

	/**
	 * 
	 * @return The wicketnbr
	 */
	public String getWicketnbr() {
		return wicketnbr;
	}

	/**
	 * 
	 * @param wicketnbr
	 *            The wicketnbr
	 */
	public void setWicketnbr(String wicketnbr) {
		this.wicketnbr = wicketnbr;
	}

	/**
	 * 
	 * @return The overnbr
	 */
	public String getOvernbr() {
		return overnbr;
	}

	/**
	 * 
	 * @param overnbr
	 *            The overnbr
	 */
	public void setOvernbr(String overnbr) {
		this.overnbr = overnbr;
	}

}
