package cric.cricketbuzz.data.news;

/**
 * The large image of a story.
 */
public class ximg {

	/**
	 * This url is passed to the detail screen as the detail_img extra.
	 */
	private String url;

	public String getUrl() {
		return url;
	}
}
