package cric.cricketbuzz.data.standing;

/**
 * One team's row of a points table group, every value as text from the feed.
 */
public class QualifyingGroup {

	private String team;
	private String matches;
	private String won;
	private String lost;
	private String noResult;
	private String points;
	/**
	 * Every value here stays text, so parse before sorting: as text, "10" sorts before "9".
	 */
	private String nrr;

	public String getTeam() {
		return team;
	}

	public String getMatches() {
		return matches;
	}

	public String getWon() {
		return won;
	}

	public String getLost() {
		return lost;
	}

	public String getNoResult() {
		return noResult;
	}

	public String getPoints() {
		return points;
	}

	public String getNrr() {
		return nrr;
	}
}
