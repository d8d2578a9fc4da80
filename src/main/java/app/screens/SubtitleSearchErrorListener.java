package app.screens;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import app.video.player.view.fragment.OnlineFragment;

/**
 * A failed search leaves the Online tab with its empty text.
 */
public class SubtitleSearchErrorListener implements Response.ErrorListener {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public SubtitleSearchErrorListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        OnlineFragment.emptyView.setVisibility(View.VISIBLE);
        OnlineFragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
