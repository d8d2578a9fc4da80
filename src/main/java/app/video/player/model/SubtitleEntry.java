package app.video.player.model;

/**
 * One SRT cue: its number, start and end time ("00:00:01,000") and text.
 */
public class SubtitleEntry {
    public final String index;
    public final String startTime;
    public final String endTime;
    public final String text;

    public SubtitleEntry(String index, String startTime, String endTime, String text) {
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }
}
