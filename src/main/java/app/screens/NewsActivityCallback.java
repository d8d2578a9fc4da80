/*
 * Passes the video link found by the stream page's script back to the detail screen. onVideo hops
 * onto the activity's handler and hands the link to playVideo. Along the way it shares three
 * things with the page-loading client: the callbackReceived flag, the timeout runnable and the
 * static pendingLoads counter.
 */
package app.screens;

import android.webkit.JavascriptInterface;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;

import app.helper.Callbacks;

public class NewsActivityCallback implements Callbacks.Listener {
    public final Anandavigrahaya_DetailNewsActivity_AA activity;

    public NewsActivityCallback(Anandavigrahaya_DetailNewsActivity_AA activity) {
        this.activity = activity;
    }

    /**
     * The stream page's script calls this (as Android.onVideo(url)) with the video link it found.
     * It runs on a WebView thread, so the link is played on the main thread; only the first
     * answer of a page counts, and none after the page's timeout.
     */
    @JavascriptInterface
    public void onVideo(final String url) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is also set by the timeout runnable armed in onPageFinished, and
                // whichever runs first wins. A link that arrives after the timeout, or a second
                // link from the same page, is dropped here.
                if (!activity.callbackReceived) {
                    activity.callbackReceived = true;
                    // Cancels the pending 30-second timeout so it cannot fire after a link has
                    // been played.
                    activity.handler.removeCallbacks(activity.timeoutRunnable);
                    // Counts this load as finished; onReceivedError decrements the same counter
                    // when a load fails instead.
                    Anandavigrahaya_DetailNewsActivity_AA.pendingLoads.decrementAndGet();
                    activity.videoUrl = url;
                    activity.playVideo(url, "0", "", "720", 5);
                }
            }
        });
    }
}
