/*
 * Reuses SubtitleAdapter's rows but marks a row by its file URL instead of by language and rating.
 * On a click it first records where the fetched copy is to be kept, then runs the shared click
 * handling.
 */
package app.adapter;

import java.util.List;

import app.model.SubtitleInfo;
import app.video.player.view.fragment.SubtitleManager;
import subtitle.model.SubtitleTrack;

/**
 * The subtitle service's results for the playing title (the player's Online tab). A row's file is
 * its download URL; a click fetches it and keeps a copy that the Offline tab then lists.
 */
public class OnlineSubtitleAdapter extends SubtitleAdapter {
    /** The file (URL) of the subtitle in use; its row is marked. */
    public static String selectedFileName;

    public OnlineSubtitleAdapter(List<SubtitleInfo> subtitles, List<SubtitleTrack> tracks) {
        super(subtitles, tracks);
    }

    @Override
    public boolean isSelected(int position) {
        return subtitles.get(position).fileName.equals(selectedFileName);
    }

    @Override
    public void onRowClick(int position) {
        SubtitleInfo subtitle = subtitles.get(position);
        // Set before super.onRowClick, since the path has to be in place before the fetch starts.
        SubtitleStorage.subtitlePath = SubtitleManager.fileNameFor(subtitle.languageType, subtitle.languageRating,
                tracks.get(position).title);
        super.onRowClick(position);
    }
}
