package app.video.player.model;

/**
 * An entry of the player's file and download lists, which the player creates but does not fill.
 */
public class ContentItem {
}
