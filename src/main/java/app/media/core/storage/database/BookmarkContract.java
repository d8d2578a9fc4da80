/*
 * Holds one content Uri per provider path, each in its own nested class, so callers address a
 * table as SomeEntry.CONTENT_URI. Each Uri is parsed once, when its nested class is first loaded.
 * Every Uri is the same authority plus a single path segment, and MovieDbHelper creates the table
 * behind each one. The bookmark_film and history_film tables have no entry here.
 */
package app.media.core.storage.database;

import android.net.Uri;

/**
 * The uris of the provider's paths under the authority com.renbeVio.fullhdplayervideos, one nested
 * class a path. A path does not always name its table: casts is the table cast, crews crew and
 * tv_similar similar_tv.
 */
public class BookmarkContract {

    /**
     * Path movies; besides _id, its table keeps only the key column id.
     */
    public static class MoviesEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/movies");
    }

    /**
     * Path videos; its table is keyed by movie_id.
     */
    public static class VideosEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/videos");
    }

    public static class ReviewsEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/reviews");
    }

    public static class GenresEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/genres");
    }

    /**
     * Path favourites_movies; its table is keyed by id, like favourites_tv.
     */
    public static class FavouriteMoviesEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/favourites_movies");
    }

    public static class TvEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv");
    }

    /**
     * Path similar_movies; its table is keyed by id_old, as is the table behind the tv_similar
     * path.
     */
    public static class SimilarMoviesEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/similar_movies");
    }

    /**
     * Path casts; its table is keyed by movie_id, as is the table behind crews.
     */
    public static class CastEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/casts");
    }

    public static class PeopleEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/people");
    }

    public static class CrewEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/crews");
    }

    /**
     * Path movie_details. Unlike the key-only tables, its table also holds alias, title and
     * poster, plus the history and favoured integer flags, which both default to 0.
     */
    public static class MovieDetailsEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/movie_details");
    }

    public static class FavouriteTvEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/favourites_tv");
    }

    /**
     * Path tv_details; its table is keyed by id, while the other tv_ tables that describe a show
     * are keyed by tv_id.
     */
    public static class TvDetailsEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_details");
    }

    public static class TvCreatorEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_creator");
    }

    public static class TvEpisodeRuntimeEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_episode_runtime");
    }

    public static class TvGenresEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_genres");
    }

    public static class TvNetworksEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_networks");
    }

    /**
     * Path tv_seasons; its table is keyed by tv_id, whereas tv_season_details is keyed by
     * season_id.
     */
    public static class TvSeasonsEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_seasons");
    }

    public static class TvVideosEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_videos");
    }

    public static class TvCastEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_cast");
    }

    public static class SimilarTvEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_similar");
    }

    /**
     * Path tv_episode_crew; its table is keyed by episode_id, as is tv_episode_guest_star.
     */
    public static class TvEpisodeCrewEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_episode_crew");
    }

    public static class TvEpisodeGuestStarEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_episode_guest_star");
    }

    /**
     * Path tv_episode; its table is keyed by id.
     */
    public static class TvEpisodeEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_episode");
    }

    public static class TvSeasonDetailsEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/tv_season_details");
    }

    /**
     * Path servers; its rows hold movie_id, name and url.
     */
    public static class ServersEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/servers");
    }

    /**
     * Path episode, distinct from tv_episode. Its table holds movie_id, season, episode, name and
     * alias, all as text, the same values EpisodeItem carries.
     */
    public static class EpisodeEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/episode");
    }

    /**
     * Path download; its rows carry id_download, title, file_path, size, status and thumb, plus
     * episode_alias and serial_id to link them to a title.
     */
    public static class DownloadEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/download");
    }

    /**
     * Path stream; its rows hold alias, cast, url, name, an integer level and quality.
     */
    public static class StreamEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/stream");
    }

    /**
     * Path subtitleoffline; besides _id, its table keeps only alias.
     */
    public static class SubtitleOfflineEntry {
        public static final Uri CONTENT_URI = Uri.parse("content://com.renbeVio.fullhdplayervideos/subtitleoffline");
    }
}
