package app.video.player.server;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves the share page to the receiver's browser, whatever path it asks for.
 */
public class ShareServer extends NanoHTTPD {
    public final String page;

    public ShareServer(int port, String page) {
        super(port);
        this.page = page;
    }

    @Override
    public Response serve(IHTTPSession session) {
        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", page);
    }
}
