package app.video.player.server;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves a video file on the device at /video.mp4, with byte ranges so a receiver can seek.
 */
public class VideoServer extends NanoHTTPD {
    public final File file;

    /**
     * path is a full path, or the bare name of a download in the public Downloads folder, where
     * the app saves its downloads.
     */
    public VideoServer(int port, String path) {
        super(port);
        File given = new File(path);
        file = given.isAbsolute() ? given
                : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path);
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!"/video.mp4".equals(session.getUri()) || !file.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        long length = file.length();
        String range = session.getHeaders().get("range");
        Response response;
        try {
            InputStream in = new FileInputStream(file);
            if (range != null && range.startsWith("bytes=")) {
                // "bytes=start-end", "bytes=start-" or "bytes=-suffixLength"
                String[] bounds = range.substring(6).split(",")[0].trim().split("-", 2);
                long start;
                long end = length - 1;
                if (bounds[0].isEmpty()) {
                    start = Math.max(0, length - Long.parseLong(bounds[1]));
                } else {
                    start = Long.parseLong(bounds[0]);
                    if (bounds.length > 1 && !bounds[1].isEmpty()) {
                        end = Math.min(end, Long.parseLong(bounds[1]));
                    }
                }
                if (start > end) {
                    in.close();
                    response = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                    response.addHeader("Content-Range", "bytes */" + length);
                    return response;
                }
                in.skip(start);
                response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, "video/mp4", in, end - start + 1);
                response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
            } else {
                response = newFixedLengthResponse(Response.Status.OK, "video/mp4", in, length);
            }
        } catch (IOException | NumberFormatException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
        response.addHeader("Accept-Ranges", "bytes");
        response.addHeader("Access-Control-Allow-Origin", "*");
        return response;
    }
}
