package cric.cricketbuzz.data.news;

/**
 * The detail feed of one story; the story text holds HTML.
 */
public class Detail_News {

	private String hline;
	/**
	 * The story holds HTML markup, so render it as HTML rather than plain text.
	 */
	private String story;

	public String getHline() {
		return hline;
	}

	public String getStory() {
		return story;
	}
}
