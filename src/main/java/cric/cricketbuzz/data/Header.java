package cric.cricketbuzz.data;

/**
 * State, description, status and start of one match, as text from the feed.
 */
public class Header {

	/**
	 * Fields keep the feed's key spelling for Gson. Compare mchState with equals, because it is a
	 * string read from JSON.
	 */
	private String mchState;
	private String mchDesc;
	private String mnum;
	private String status;
	private String startdt;
	private String stTme;

	/**
	 * "inprogress" while the match is live.
	 */
	public String getMchState() {
		return mchState;
	}

	public String getMchDesc() {
		return mchDesc;
	}

	public String getMnum() {
		return mnum;
	}

	public String getStatus() {
		return status;
	}

	public String getStartdt() {
		return startdt;
	}

	public String getStTme() {
		return stTme;
	}
}
