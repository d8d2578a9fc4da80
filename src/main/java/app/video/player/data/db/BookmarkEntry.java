package app.video.player.data.db;

/**
 * One row of bookmark_film or history_film: a movie, or one season of a show. isShow is "0" for a
 * movie and "1" for a show; season is "0" for a movie. createdAt is the time Trakt gives
 * (watched_at or collected_at), or null for a new local row.
 */
public class BookmarkEntry {
    public String alias;
    public String isShow;
    public String traktId;
    public String season;
    public String title;
    public String poster;
    public String createdAt;

    public BookmarkEntry(String alias, String isShow, String traktId, String season, String title, String poster) {
        this(alias, isShow, traktId, season, title, poster, null);
    }

    public BookmarkEntry(String alias, String isShow, String traktId, String season, String title, String poster, String createdAt) {
        this.alias = alias;
        this.isShow = isShow;
        this.traktId = traktId;
        this.season = season;
        this.title = title;
        this.poster = poster;
        this.createdAt = createdAt;
    }
}
