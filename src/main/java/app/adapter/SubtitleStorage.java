/*
 * Holds one shared static path, which each new online pick overwrites.
 */
package app.adapter;

/**
 * Where a subtitle fetched from a URL is also kept: the name of a file in the app's private
 * files, set before the fetch starts.
 */
public class SubtitleStorage {
    public static String subtitlePath;
}
