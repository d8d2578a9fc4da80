package app.video.player.server;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves the current subtitle as WebVTT at /subtitle.vtt, for a Cast receiver or a browser on the
 * same Wi-Fi.
 */
public class SubtitleServer extends NanoHTTPD {
    public final String subtitle;

    public SubtitleServer(int port, String subtitle) {
        super(port);
        this.subtitle = subtitle;
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!"/subtitle.vtt".equals(session.getUri())) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        Response response = newFixedLengthResponse(Response.Status.OK, "text/vtt; charset=utf-8", subtitle);
        // The receiver's page loads the track from this other origin
        response.addHeader("Access-Control-Allow-Origin", "*");
        return response;
    }
}
