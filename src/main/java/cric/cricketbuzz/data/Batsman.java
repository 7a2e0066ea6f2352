package cric.cricketbuzz.data;

/**
 * One batting row of an innings; the batsman is named by player id.
 */
public class Batsman {

	private String id;
	/**
	 * Every figure stays text as read from the feed, so parse it before doing any arithmetic.
	 */
	private String runs;
	private String balls;
	private String fours;
	private String sixes;
	private String outDesc;

	public String getId() {
		return id;
	}

	public String getRuns() {
		return runs;
	}

	public String getBalls() {
		return balls;
	}

	public String getFours() {
		return fours;
	}

	public String getSixes() {
		return sixes;
	}

	public String getOutDesc() {
		return outDesc;
	}
}
