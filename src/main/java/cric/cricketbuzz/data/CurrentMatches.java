package cric.cricketbuzz.data;

/**
 * One match of the current-matches feed. Field names mirror the feed keys for Gson; the miniscore
 * is null while a match has not started.
 */
public class CurrentMatches {

	/**
	 * Renaming any field breaks the Gson mapping, which matches field names to feed keys.
	 */
	private String srs;
	private String datapath;
	private Header header;
	/**
	 * Check this for null before reading scores, since a match that has not started has none.
	 */
	private Miniscore miniscore;
	private Team team1;
	private Team team2;

	public String getSrs() {
		return srs;
	}

	/**
	 * Folder of the match's feeds; it ends with its own separator.
	 */
	public String getDatapath() {
		return datapath;
	}

	public Header getHeader() {
		return header;
	}

	public Miniscore getMiniscore() {
		return miniscore;
	}

	public Team getTeam1() {
		return team1;
	}

	public Team getTeam2() {
		return team2;
	}
}
