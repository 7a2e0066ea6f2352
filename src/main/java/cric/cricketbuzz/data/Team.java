package cric.cricketbuzz.data;

import java.util.ArrayList;

/**
 * A side of a match. The squad holds the ids of its players as text, so they compare equal to
 * Player ids.
 */
public class Team {

	private String id;
	private String sName;
	private String fName;
	/**
	 * This may be null when the feed omits it. Its entries match Player ids by equals.
	 */
	private ArrayList<String> squad;

	public String getId() {
		return id;
	}

	public String getsName() {
		return sName;
	}

	public String getfName() {
		return fName;
	}

	public ArrayList<String> getSquad() {
		return squad;
	}
}
