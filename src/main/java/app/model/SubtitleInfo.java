/*
 * Immutable holder of one subtitle's language code, the file to load, its rating and the alias of
 * its title. All four fields are final and set only by the constructor.
 */
package app.model;

/**
 * One subtitle of a list: its language code ("eng"), the file to load (a URL, or the name of a
 * copy in the app's private files), its rating and the alias of the title it belongs to.
 */
public class SubtitleInfo {
    public final String languageType;
    public final String fileName;
    public final String languageRating;
    public final String alias;

    public SubtitleInfo(String languageType, String fileName, String languageRating, String alias) {
        this.languageType = languageType;
        this.fileName = fileName;
        this.languageRating = languageRating;
        this.alias = alias;
    }
}
