/*
 * Builds the Online subtitle tab. It inflates the shared subtitle list layout and publishes the
 * list, spinner and empty view in static fields, so the asynchronous answer listeners can reach
 * them. It then clears the player's stored online adapter, shows the spinner and sends a POST
 * through the app's Volley queue with the player's imdbId. The answer and any error go to
 * SubtitleLookupListener and VideoErrorListener, not back to this class.
 */
package app.video.player.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import ads.kundaline.AdConfig2;
import app.network.NetworkClient;
import app.screens.SubtitleLookupListener;
import app.screens.SubtitleXmlRequest;
import app.screens.VideoErrorListener;

/**
 * The player's Online tab: the subtitle service's subtitles for the playing title. Creating it
 * logs in to the service; the answer chain (SubtitleLookupListener, then the search) fills the
 * player's onlineAdapter and shows it here, or shows the empty text.
 */
public class OnlineFragment extends Fragment {
    /**
     * These fields are static so the request listeners can fill the list after onCreateView
     * returns; they always point at the latest inflated view.
     */
    public static RecyclerView recyclerView;
    public static View progressBar;
    public static View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.anandavigrahaya_fragment_subtitle, container, false);
        recyclerView = view.findViewById(R.id.subtitle_list);
        progressBar = view.findViewById(R.id.subtitle_progress);
        emptyView = view.findViewById(R.id.subtitle_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The last title's results are dropped; this title's arrive with the search
        Anandavigrahaya_VideoPlayerActivity_AA.onlineAdapter = null;
        // The spinner stays up until a listener answers, and the empty text stays hidden
        // meanwhile.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // The cast requires the tab to be hosted by the video player activity.
        Anandavigrahaya_VideoPlayerActivity_AA activity = (Anandavigrahaya_VideoPlayerActivity_AA) getActivity();
        // A null id is sent as an empty string, so the listener is never handed null.
        String imdbId = Anandavigrahaya_VideoPlayerActivity_AA.imdbId == null ? "" : Anandavigrahaya_VideoPlayerActivity_AA.imdbId;
        NetworkClient.requestQueue(activity).add(new SubtitleXmlRequest(activity, Request.Method.POST, AdConfig2.subtitleApiUrl,
                new SubtitleLookupListener(activity, imdbId), new VideoErrorListener(activity)));
        return view;
    }
}
