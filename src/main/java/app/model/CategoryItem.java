/*
 * Holds one catalogue item as 20 string fields, built either directly or from a backend JSON
 * object by fromJson. The constructor also fills title, imageUrl and keyword from name, cover and
 * description, so list code can read either set of names. These are copies taken once at
 * construction, so a later reassignment of name, cover or description does not change them.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One title of the catalogue (or a topic event, whose title, image and condition sit where a
 * title's name, cover and description are), with the 20 keys the backend sends.
 */
public class CategoryItem {
    public String name, alias, cover, backdrop, description, director, star, tvshow, rating, tags,
            subtitle, duration, releaseDate, trailer, quality, year, episodesCount, imdb, trakt, season;
    // The same values under the names the lists read: shown title, poster, and the category
    // keyword a topic event opens.
    public String title, imageUrl, keyword;

    public CategoryItem(String name, String alias, String cover, String backdrop, String description,
                        String director, String star, String tvshow, String rating, String tags,
                        String subtitle, String duration, String releaseDate, String trailer,
                        String quality, String year, String episodesCount, String imdb, String trakt,
                        String season) {
        this.name = name;
        this.alias = alias;
        this.cover = cover;
        this.backdrop = backdrop;
        this.description = description;
        this.director = director;
        this.star = star;
        this.tvshow = tvshow;
        this.rating = rating;
        this.tags = tags;
        this.subtitle = subtitle;
        this.duration = duration;
        this.releaseDate = releaseDate;
        this.trailer = trailer;
        this.quality = quality;
        this.year = year;
        this.episodesCount = episodesCount;
        this.imdb = imdb;
        this.trakt = trakt;
        this.season = season;
        this.title = name;
        this.imageUrl = cover;
        this.keyword = description;
    }

    /**
     * Reads one item of the backend's lists; every one of the 20 keys must be present.
     */
    public static CategoryItem fromJson(JSONObject obj) throws JSONException {
        // A missing key makes getString throw JSONException. NetworkClient.loadList then reports
        // the error and skips onLoaded, but the items it read before the bad one stay in the
        // caller's list.
        return new CategoryItem(obj.getString("name"), obj.getString("alias"), obj.getString("cover"),
                obj.getString("backdrop"), obj.getString("description"), obj.getString("director"),
                obj.getString("star"), obj.getString("tvshow"), obj.getString("rating"),
                obj.getString("tags"), obj.getString("subtitle"), obj.getString("duration"),
                obj.getString("releaseDate"), obj.getString("trailer"), obj.getString("quality"),
                obj.getString("year"), obj.getString("episodesCount"), obj.getString("imdb"),
                obj.getString("trakt"), obj.getString("season"));
    }
}
