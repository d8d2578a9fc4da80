package subtitle.model;

/**
 * The language a subtitle is shown under; the first two letters of its title label the player's
 * subtitle button.
 */
public class SubtitleTrack {
    public final String title;

    public SubtitleTrack(String title) {
        this.title = title;
    }
}
