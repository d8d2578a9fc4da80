/*
 * Turns any navigation in its WebView into playback instead of a page load. Both overloads of
 * shouldOverrideUrlLoading pass the target URL to openUrl, which stores it as the activity's
 * videoUrl and originalUrl and starts the player. The view itself never leaves its current page.
 */
package app.screens;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;

public class NewsUrlOverrideClient extends WebViewClient {
    public final Anandavigrahaya_DetailNewsActivity_AA activity;

    public NewsUrlOverrideClient(Anandavigrahaya_DetailNewsActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        openUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        openUrl(url);
        return true;
    }

    public final boolean openUrl(String url) {
        this.activity.videoUrl = url;
        this.activity.originalUrl = url;
        // Uses the same playback arguments as NewsActivityCallback, so a link from either path
        // plays the same way.
        this.activity.playVideo(url, "0", "", "720", 5);
        return true;
    }
}
