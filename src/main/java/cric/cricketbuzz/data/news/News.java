package cric.cricketbuzz.data.news;

import java.util.List;

/**
 * The news index feed.
 */
public class News {

	/**
	 * The field name must stay stories for Gson to map the feed key.
	 */
	private List<stories> stories;

	public List<stories> getStories() {
		return stories;
	}
}
