package cric.cricketbuzz.data.standing;

import java.util.List;

/**
 * Standings split into named groups. Each group is its own list and may be null when the feed
 * lacks that key, so callers check each one before use.
 */
public class PointTableGroup {

	private List<QualifyingGroup> qualifyingGroup;
	/**
	 * The capitalised field names have to equal the feed keys for reflective mapping; the setters
	 * take lower-case parameters but write to these fields.
	 */
	private List<QualifyingGroup> GroupA;
	private List<QualifyingGroup> GroupB;
	/**
	 * Typed as QualifyingGroup as well, so one row type serves every grouping.
	 */
	private List<QualifyingGroup> Teams;
	private List<QualifyingGroup> GroupC;

	/**
	 * 
	 * @return The qualifyingGroup
	 */
	public List<QualifyingGroup> getQualifyingGroup() {
		return qualifyingGroup;
	}

	/**
	 * 
	 * @param qualifyingGroup
	 *            The QualifyingGroup
	 */
	public void setQualifyingGroup(List<QualifyingGroup> qualifyingGroup) {
		this.qualifyingGroup = qualifyingGroup;
	}

	/**
	 * 
	 * @return The GroupA
	 */
	public List<QualifyingGroup> getGroupA() {
		return GroupA;
	}

	/**
	 * 
	 * @param groupA
	 *            The GroupA
	 */
	public void setGroupA(List<QualifyingGroup> groupA) {
		this.GroupA = groupA;
	}

	/**
	 * 
	 * @return The GroupB
	 */
	public List<QualifyingGroup> getGroupB() {
		return GroupB;
	}

	/**
	 * 
	 * @param groupB
	 *            The GroupB
	 */
	public void setGroupB(List<QualifyingGroup> groupB) {
		this.GroupB = groupB;
	}

	/**
	 * 
	 * @return The Teams
	 */
	public List<QualifyingGroup> getTeams() {
		return Teams;
	}

	/**
	 * 
	 * @param teams
	 *            The Teams
	 */
	public void setTeams(List<QualifyingGroup> teams) {
		this.Teams = teams;
	}

	/**
	 * 
	 * @return The GroupC
	 */
	public List<QualifyingGroup> getGroupC() {
		return GroupC;
	}

	/**
	 * 
	 * @param groupC
	 *            The GroupC
	 */
	public void setGroupC(List<QualifyingGroup> groupC) {
		this.GroupC = groupC;
	}

}
