package cric.cricketbuzz.data;

import java.util.List;

/**
 * One innings of a scorecard: its batting, bowling, extras, fall of wickets and powerplays.
 */
public class Innings {

	/**
	 * Any of these may be null when the feed omits its key, so check before iterating.
	 */
	private List<Batsman> batsmen;
	private List<Bowler> bowlers;
	private Extras extras;
	private List<Fow> fow;
	private List<PowerPlays> powerPlays;

	public List<Batsman> getBatsmen() {
		return batsmen;
	}

	public List<Bowler> getBowlers() {
		return bowlers;
	}

	public Extras getExtras() {
		return extras;
	}

	public List<Fow> getFow() {
		return fow;
	}

	public List<PowerPlays> getPowerPlays() {
		return powerPlays;
	}
}
