/*
 * Plain holder of an episode's name, alias, season and episode number, all kept as strings, the
 * same form the episode table stores them in.
 */
package app.model;

/**
 * One episode of a show's season, as the detail screen keeps it in the episode table.
 */
public class EpisodeItem {
    public String name;
    public String alias;
    public String season;
    public String episode;

    public EpisodeItem(String name, String alias, String season, String episode) {
        this.name = name;
        this.alias = alias;
        this.season = season;
        this.episode = episode;
    }
}
