package app.download;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Environment;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.media.core.storage.database.BookmarkContract;

/**
 * Downloads an HLS (m3u8) stream into one file: the playlist first (a master playlist is followed
 * to its first variant), then each of its segments in order, appended to the file.
 */
public class VideoDownloader {
    public final String url;
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public VideoDownloader(String url, Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.url = url;
        this.activity = activity;
    }

    /**
     * The download in the background. params[0] is the file name, params[1] the folder, or null
     * for the public Downloads folder. At the end the download row of the file (its file_path)
     * gets status 1 when the file is complete, or -1 when the download failed.
     */
    public class DownloadAsyncTask extends AsyncTask<String, Void, Boolean> {
        /** Extra request headers, or null. */
        public final Map<String, String> headers;
        public String fileName;

        public DownloadAsyncTask(Map<String, String> headers) {
            this.headers = headers;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            fileName = params[0];
            File folder = params.length > 1 && params[1] != null ? new File(params[1])
                    : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                for (String segment : segments(url)) {
                    try (InputStream in = open(segment)) {
                        copy(in, out);
                    }
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            ContentValues values = new ContentValues();
            values.put("status", done ? 1 : -1);
            activity.getContentResolver().update(BookmarkContract.DownloadEntry.CONTENT_URI, values,
                    "file_path = ?", new String[]{fileName});
        }

        /**
         * The addresses of the media segments of the playlist at playlistUrl.
         */
        public List<String> segments(String playlistUrl) throws IOException {
            ByteArrayOutputStream playlist = new ByteArrayOutputStream();
            try (InputStream in = open(playlistUrl)) {
                copy(in, playlist);
            }
            List<String> segments = new ArrayList<>();
            boolean variantNext = false;
            for (String line : new String(playlist.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    variantNext = true;
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    String address = new URL(new URL(playlistUrl), line).toString();
                    if (variantNext) {
                        return segments(address);
                    }
                    segments.add(address);
                }
            }
            return segments;
        }

        public InputStream open(String address) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            return connection.getInputStream();
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
