package cric.cricketbuzz.data.news;

/**
 * The small image of a story.
 */
public class img {

	/**
	 * The field name url must match the feed key that Gson maps.
	 */
	private String url;

	public String getUrl() {
		return url;
	}
}
