package cric.cricketbuzz.data;

/**
 * One bowling row of an innings; the bowler is named by player id.
 */
public class Bowler {

	private String id;
	/**
	 * All figures stay text as read, so parse them before comparing or summing.
	 */
	private String overs;
	private String maidens;
	private String runs;
	private String wickets;

	public String getId() {
		return id;
	}

	public String getOvers() {
		return overs;
	}

	public String getMaidens() {
		return maidens;
	}

	public String getRuns() {
		return runs;
	}

	public String getWickets() {
		return wickets;
	}
}
