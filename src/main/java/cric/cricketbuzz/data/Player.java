package cric.cricketbuzz.data;

/**
 * A player of either side, found by id from the squads, batting, bowling and fall of wickets.
 */
public class Player {

	/**
	 * The id is text, so it matches squad entries by equals.
	 */
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
