/*
 * Builds the Offline subtitle tab and its list. loadSubtitles scans the app's private file list,
 * keeps the names that match the playing title's alias and the four-part pattern, and builds a
 * SubtitleAdapter from them. It is static so other classes can refresh the list, and it fills the
 * view only once onCreateView has set the static fields. fileNameFor builds the names that
 * loadSubtitles parses back.
 */
package app.video.player.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SubtitleAdapter;
import app.model.SubtitleInfo;
import subtitle.model.SubtitleTrack;

/**
 * The player's Offline tab: the subtitles kept in the app's private files for the playing title.
 * Each copy is named "<movieAlias>~<language code>~<rating>~<language name>.srt" (fileNameFor).
 */
public class SubtitleManager extends Fragment {
    /**
     * Set by onCreateView and null until the tab is first created, which loadSubtitles checks.
     */
    public static RecyclerView recyclerView;
    public static View emptyView;
    /**
     * Replaced on every loadSubtitles call, even when no view shows it.
     */
    public static SubtitleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.anandavigrahaya_fragment_subtitle, container, false);
        recyclerView = view.findViewById(R.id.subtitle_list);
        emptyView = view.findViewById(R.id.subtitle_empty);
        // Nothing is fetched here, so the shared layout's spinner is hidden at once.
        view.findViewById(R.id.subtitle_progress).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadSubtitles();
        return view;
    }

    /**
     * Lists the playing title's saved subtitles again, into the tab once its view exists.
     */
    public static void loadSubtitles() {
        List<SubtitleInfo> subtitles = new ArrayList<>();
        List<SubtitleTrack> tracks = new ArrayList<>();
        String alias = Anandavigrahaya_VideoPlayerActivity_AA.movieAlias;
        for (String name : Anandavigrahaya_VideoPlayerActivity_AA.activity.fileList()) {
            // The last four characters (the extension) are cut before splitting, and Math.max
            // keeps a name shorter than four characters from a negative index. For example,
            // m1~en~7~English.srt gives m1, en, 7 and English.
            String[] parts = name.substring(0, Math.max(0, name.length() - 4)).split("~");
            // A name with another extension, a fifth '~' part or another title's alias is skipped,
            // and an alias that itself holds '~' never matches.
            if (name.endsWith(".srt") && parts.length == 4 && parts[0].equals(alias)) {
                // The two lists stay index-aligned: entry i of subtitles and entry i of tracks
                // come from the same file.
                subtitles.add(new SubtitleInfo(parts[1], name, parts[2], alias));
                tracks.add(new SubtitleTrack(parts[3]));
            }
        }
        adapter = new SubtitleAdapter(subtitles, tracks);
        // When called before the tab exists, only adapter is kept; onCreateView's own call then
        // fills the view.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            emptyView.setVisibility(subtitles.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The private file name under which a fetched subtitle of the playing title is kept.
     */
    public static String fileNameFor(String languageType, String rating, String title) {
        // A part containing '~' yields more than four parts on split, so loadSubtitles would not
        // list that file.
        return Anandavigrahaya_VideoPlayerActivity_AA.movieAlias + "~" + languageType + "~" + rating + "~" + title + ".srt";
    }
}
