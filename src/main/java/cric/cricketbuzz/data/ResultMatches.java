package cric.cricketbuzz.data;

import java.util.List;

/**
 * One finished match of the archive feed. The category list is read without a fixed number type,
 * so its values print as 0.0, 1.0 or 2.0.
 */
public class ResultMatches extends CurrentMatches {

	/**
	 * Compare categories as doubles, for example 1.0, not as integers or strings.
	 */
	private List<Double> srs_category;

	public List<Double> getSrs_category() {
		return srs_category;
	}
}
