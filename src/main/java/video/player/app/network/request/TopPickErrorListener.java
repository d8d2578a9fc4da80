package video.player.app.network.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.TopPickHandler;

/**
 * Hands a failed top-pick request to the home screen's handler.
 */
public class TopPickErrorListener implements Response.ErrorListener {
    public final TopPickHandler handler;

    public TopPickErrorListener(TopPickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.onError(String.valueOf(error));
    }
}
