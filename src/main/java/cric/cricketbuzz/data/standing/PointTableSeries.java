/*
 * Holds a series' points-table rows in one list, set and returned as is by a getter and setter.
 */
package cric.cricketbuzz.data.standing;

import java.util.List;

public class PointTableSeries {

	private List<PointTableSeriesData> pointsTable;

	public List<PointTableSeriesData> getPointsTable() {
		return pointsTable;
	}

	public void setPointsTable(List<PointTableSeriesData> pointsTable) {
		this.pointsTable = pointsTable;
	}

}
