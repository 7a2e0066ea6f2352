/*
 * Builds the tabbed points-table screen from the table held in cric_Data. onCreate first turns the
 * table's series entries into an ordered map of group name to rows, stores that map back in
 * cric_Data, and copies its keys into groupNames. Only then does it hand over to the shared tabbed
 * screen, which asks this class for the page count, tab titles and pages. Tab n and the map's n-th
 * key come from the same ordering, and each page is created with its 1-based position.
 */
package cric.t20.worldcup2016.buzz;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cric.cricketbuzz.data.standing.PointTableGroup;
import cric.cricketbuzz.data.standing.PointTableSeriesData;
import cric.cricketbuzz.data.standing.QualifyingGroup;
import cric.t20.worldcup2016.buzz.fragment.cric_StandingFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The points table in cric_Data, one tab per group that the feed holds.
 */
public class cric_StandingsActivity extends cric_FixturesActivity {

    /**
     * Tab titles in tab order, copied from the group map's keys; stays null when cric_Data holds
     * no table.
     */
    private List<String> groupNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The grouping must happen before super.onCreate, because the page count and titles read
        // groupNames. With no table the step is skipped, and the test for recreated screens
        // expects this screen to finish.
        if (getData() != null) {
            cric_Data.setPoint_sublist(groupsOf(cric_Data.getPoint_table().getPointsTable()));
            groupNames = new ArrayList<>(cric_Data.getPoint_sublist().keySet());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Object getData() {
        return cric_Data.getPoint_table();
    }

    /**
     * Each group list of the table keyed by its name, in tab order; a group the feed lacks is left
     * out.
     */
    static Map<String, List<QualifyingGroup>> groupsOf(List<PointTableSeriesData> table) {
        // LinkedHashMap keeps the order of the putGroup calls below rather than the feed's order:
        // groups given as Teams, GroupC, GroupA, qualifyingGroup come out as qualifyingGroup,
        // GroupA, GroupC, Teams.
        Map<String, List<QualifyingGroup>> groups = new LinkedHashMap<>();
        // When several series entries carry the same group name, a later entry's list replaces the
        // earlier one but keeps its first position in the map. An empty table gives an empty map,
        // and so no tabs.
        for (PointTableSeriesData data : table) {
            PointTableGroup group = data.getGroups();
            putGroup(groups, "qualifyingGroup", group.getQualifyingGroup());
            putGroup(groups, "GroupA", group.getGroupA());
            putGroup(groups, "GroupB", group.getGroupB());
            putGroup(groups, "GroupC", group.getGroupC());
            putGroup(groups, "Teams", group.getTeams());
        }
        return groups;
    }

    private static void putGroup(Map<String, List<QualifyingGroup>> groups, String name, List<QualifyingGroup> rows) {
        // Only null is left out; an empty list still gets a key and a tab.
        if (rows != null) {
            groups.put(name, rows);
        }
    }

    @Override
    protected String getScreenTitle() {
        return "STANDINGS";
    }

    @Override
    protected Fragment createPage(int position) {
        // Pages are numbered from 1, so tab 0 gets page 1.
        return cric_StandingFragment.create(position + 1);
    }

    @Override
    protected int getPageCount() {
        return groupNames.size();
    }

    @Override
    protected CharSequence getTabTitle(int position) {
        return groupNames.get(position);
    }
}
