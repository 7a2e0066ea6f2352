package cric.cricketbuzz.data.standing;

/**
 * One entry of the points table feed, holding its groups.
 */
public class PointTableSeriesData {

	/**
	 * This is a single object, not a list, and it is null when the entry has no groups.
	 */
	private PointTableGroup groups;

	public PointTableGroup getGroups() {
		return groups;
	}
}
