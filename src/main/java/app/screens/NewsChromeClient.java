/*
 * Chrome client for the detail screen's WebView whose only job is to suppress JavaScript alert
 * dialogs raised by the loaded page.
 */
package app.screens;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;

public class NewsChromeClient extends WebChromeClient {
    public final Anandavigrahaya_DetailNewsActivity_AA activity;

    public NewsChromeClient(Anandavigrahaya_DetailNewsActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Cancelling the result and returning true tells the WebView the alert was handled, so no
        // dialog appears and the page script carries on as if it had been dismissed.
        result.cancel();
        return true;
    }
}
