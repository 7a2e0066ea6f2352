package cric.cricketbuzz.data;

/**
 * One line of ball-by-ball commentary.
 */
public class Commline {

	/**
	 * The field name must match the feed key, because Gson maps fields by name.
	 */
	private String comm;

	public String getComm() {
		return comm;
	}
}
