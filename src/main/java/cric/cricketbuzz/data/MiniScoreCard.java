package cric.cricketbuzz.data;

import java.util.List;

/**
 * The commentary feed of one match: the match as in the current-matches feed, plus its
 * commentary lines.
 */
public class MiniScoreCard extends CurrentMatches {

	/**
	 * This is null when the feed has no commlines key, so check it before listing.
	 */
	private List<Commline> commlines;

	public List<Commline> getCommlines() {
		return commlines;
	}
}
