package cric.cricketbuzz.data;

/**
 * Short score of a match: the batting and bowling sides with their scores and overs. An empty
 * string stands for a value the feed does not have yet.
 */
public class Miniscore {

	/**
	 * Ids are text and match Team ids by equals. An empty score or over count means not yet known,
	 * so check for it before parsing a number.
	 */
	private String batteamid;
	private String batteamscore;
	private String overs;
	private String bowlteamid;
	private String bowlteamscore;
	private String bowlteamovers;
	private String prevOvers;
	private String lWkt;

	public String getBatteamid() {
		return batteamid;
	}

	public String getBatteamscore() {
		return batteamscore;
	}

	public String getOvers() {
		return overs;
	}

	public String getBowlteamid() {
		return bowlteamid;
	}

	public String getBowlteamscore() {
		return bowlteamscore;
	}

	public String getBowlteamovers() {
		return bowlteamovers;
	}

	public String getPrevOvers() {
		return prevOvers;
	}

	public String getlWkt() {
		return lWkt;
	}
}
