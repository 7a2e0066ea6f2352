package cric.cricketbuzz.data;

import java.util.List;

/**
 * The scorecard feed of one match. The feed keys its innings "1" to "4"; the loaders rename them
 * to first..fourth before Gson maps them here, and an innings not played stays null.
 */
public class ScoreCard {

	private Team team1;
	private Team team2;
	private List<Player> players;
	/**
	 * These names must stay first to fourth to match the renamed keys. Check each for null,
	 * because an innings not played is absent.
	 */
	private Innings first;
	private Innings second;
	private Innings third;
	private Innings fourth;

	public Team getTeam1() {
		return team1;
	}

	public Team getTeam2() {
		return team2;
	}

	public List<Player> getPlayers() {
		return players;
	}

	public Innings getFirst() {
		return first;
	}

	public Innings getSecond() {
		return second;
	}

	public Innings getThird() {
		return third;
	}

	public Innings getFourth() {
		return fourth;
	}
}
