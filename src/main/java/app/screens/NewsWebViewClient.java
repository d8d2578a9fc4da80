/*
 * Keeps the stream WebView on the hosts listed in the activity's allowedHosts array and injects
 * the activity's script once a page from one of them finishes loading. Navigation to any other
 * host is refused. Sub-requests to other hosts get an empty text response unless their URL
 * contains .js. onPageFinished arms a 30-second timeout that shares the callbackReceived flag with
 * NewsActivityCallback. A load error decrements the static pendingLoads counter, just as a
 * received link does.
 */
package app.screens;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;

import java.io.ByteArrayInputStream;
import java.net.URL;

public class NewsWebViewClient extends WebViewClient {
    public final Anandavigrahaya_DetailNewsActivity_AA activity;

    public NewsWebViewClient(Anandavigrahaya_DetailNewsActivity_AA activity) {
        this.activity = activity;
    }

    public final boolean isAllowedHost(String url) {
        boolean allowed = false;
        try {
            if (url.startsWith("blob")) {
                return true;
            }
            String host = new URL(url).getHost();
            for (int i = 0; i < this.activity.allowedHosts.length(); i++) {
                if (this.activity.allowedHosts.getString(i).compareTo(host) == 0) {
                    allowed = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allowed;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning true cancels the navigation, so the view only ever loads allowed hosts.
        return !isAllowedHost(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !isAllowedHost(url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // requests that are not allowed get an empty response
        ByteArrayInputStream in = new ByteArrayInputStream("".getBytes());
        try {
            if (url.startsWith("blob")) {
                return new WebResourceResponse("text/plain", "utf-8", in);
            }
            // Uses the same exact host match as isAllowedHost; on a match, the default from super
            // lets the WebView fetch the resource normally.
            String host = new URL(url).getHost();
            for (int i = 0; i < this.activity.allowedHosts.length(); i++) {
                if (this.activity.allowedHosts.getString(i).compareTo(host) == 0) {
                    return super.shouldInterceptRequest(view, url);
                }
            }
            // Any URL containing .js anywhere, including in a query string, is let through from
            // any host, so the page's scripts can still load.
            if (url.contains(".js")) {
                return super.shouldInterceptRequest(view, url);
            }
            return new WebResourceResponse("text/plain", "utf-8", in);
        } catch (Exception e) {
            e.printStackTrace();
            // A URL that fails to parse gets the same empty response, so it is blocked rather than
            // loaded.
            return new WebResourceResponse("text/plain", "utf-8", in);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        long currentTimeMillis = System.currentTimeMillis();
        new StringBuilder().append(url).append(" -- ").append(String.valueOf(currentTimeMillis));
        // injectionDisabled switches off both the timeout and the script injection.
        if (!this.activity.injectionDisabled) {
            try {
                String host = new URL(url).getHost();
                for (int i = 0; i < this.activity.allowedHosts.length(); i++) {
                    if (this.activity.allowedHosts.getString(i).compareTo(host) == 0) {
                        // The timeout is armed only while no link has arrived. If it fires first,
                        // it just sets callbackReceived, so a later onVideo call is ignored.
                        if (!this.activity.callbackReceived) {
                            this.activity.timeoutRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (!activity.callbackReceived) {
                                        activity.callbackReceived = true;
                                        new StringBuilder().append("Is not callback. Version webview ").append(activity.webViewVersion);
                                    }
                                }
                            };
                            // Waits 30000 ms on the activity's handler; onVideo removes this
                            // runnable when a link arrives in time.
                            this.activity.handler.postDelayed(this.activity.timeoutRunnable, 30000L);
                        }
                        String scripts = "var subweb=0;";
                        // subweb is 1 when the page's host matched the entry at index 1 of
                        // allowedHosts, and 0 for any other index.
                        if (i == 1) {
                            scripts = "var subweb=1;";
                        }
                        // The injected text joins, with semicolons, the subweb and indexEpisode
                        // declarations, the activity's script and extraScript. It runs once for
                        // every allowedHosts entry equal to the page's host.
                        view.evaluateJavascript(scripts + "var indexEpisode=" + this.activity.episodeIndex + ";" + this.activity.script + ";" + this.activity.extraScript, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Counts the failed load down before the default handling runs.
        Anandavigrahaya_DetailNewsActivity_AA.pendingLoads.decrementAndGet();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
