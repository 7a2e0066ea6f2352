/*
 * Static, process-wide holder that lets screens hand parsed feed data to one another without
 * intent extras: one screen stores an object with a setter, and a later screen reads it with the
 * getter. Each setter stores the reference it is given, so a getter returns that same object.
 * Every field stays null until its setter runs, and it is empty again after the process is
 * recreated. cric_MainActivity, cric_NewsActivity and cric_DetailNewsActivity each check their
 * field for null in onCreate and close themselves if it is.
 */
package cric.t20.worldcup2016.buzz;

import cric.cricketbuzz.data.CurrentMatches;
import cric.cricketbuzz.data.MiniScoreCard;
import cric.cricketbuzz.data.ResultMatches;
import cric.cricketbuzz.data.ScoreCard;
import cric.cricketbuzz.data.fixtures.Schedule;
import cric.cricketbuzz.data.news.Detail_News;
import cric.cricketbuzz.data.news.News;
import cric.cricketbuzz.data.standing.PointTableSeries;
import cric.cricketbuzz.data.standing.QualifyingGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only static members, so all screens in the process share one copy of each field.
 */
public class cric_Data {
    /**
     * A list of string-to-string maps, kept exactly as it was given to setSlide.
     */
    private static ArrayList<HashMap<String, String>> slide;
    private static List<ResultMatches> resultdata;
    /**
     * cric_MainActivity passes this list to the adapter of its live pager, and it closes when the
     * list is null.
     */
    private static List<CurrentMatches> matchesdata;
    private static Schedule sch_calendar;
    private static PointTableSeries point_table;
    /**
     * Maps each string key to a list of QualifyingGroup, and it is kept apart from point_table.
     */
    private static Map<String, List<QualifyingGroup>> point_sublist;
    /**
     * cric_NewsActivity builds its list from getNews().getStories(), so this must be set before
     * that screen starts.
     */
    private static News news;
    /**
     * cric_DetailNewsActivity reads the headline and story from this field, so it must be set
     * before that screen is started.
     */
    private static Detail_News detail_news;
    private static ScoreCard full_score;
    private static MiniScoreCard mini_score;

    public static ArrayList<HashMap<String, String>> getSlide() {
        return slide;
    }

    public static void setSlide(ArrayList<HashMap<String, String>> slide) {

        // The reference is stored as given, so later changes the caller makes to this list show up
        // through getSlide.
        cric_Data.slide = slide;
    }

    public static List<CurrentMatches> getMatchesdata() {
        return matchesdata;
    }

    public static void setMatchesdata( List<CurrentMatches> matchesdata) {
        cric_Data.matchesdata = matchesdata;
    }


    public static MiniScoreCard getMini_score() {
        return mini_score;
    }

    public static void setMini_score(MiniScoreCard mini_score) {
        cric_Data.mini_score = mini_score;
    }

    public static ScoreCard getFull_score() {
        return full_score;
    }

    public static void setFull_score(ScoreCard full_score) {
        cric_Data.full_score = full_score;
    }

    public static Schedule getSch_calendar() {
        return sch_calendar;
    }

    public static void setSch_calendar(Schedule sch_calendar) {
        cric_Data.sch_calendar = sch_calendar;
    }

    public static List<ResultMatches> getResultdata() {
        return resultdata;
    }


    public static void setResultdata(List<ResultMatches> resultdata) {
        cric_Data.resultdata = resultdata;
    }

    public static PointTableSeries getPoint_table() {
        return point_table;
    }

    public static void setPoint_table(PointTableSeries point_table) {
        cric_Data.point_table = point_table;
    }

    public static Map<String, List<QualifyingGroup>> getPoint_sublist() {
        return point_sublist;
    }

    public static void setPoint_sublist(Map<String, List<QualifyingGroup>> point_sublist) {
        cric_Data.point_sublist = point_sublist;
    }

    public static News getNews() {
        return news;
    }

    public static void setNews(News news) {
        cric_Data.news = news;
    }

    public static Detail_News getDetail_news() {
        return detail_news;
    }

    public static void setDetail_news(Detail_News detail_news) {
        cric_Data.detail_news = detail_news;
    }
}
