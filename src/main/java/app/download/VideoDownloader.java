/*
 * Copies an HLS stream into one local file. DownloadAsyncTask's background step reads the
 * playlist, resolves each segment line against the playlist's address, and appends every segment's
 * bytes in playlist order to a file in the public Downloads folder. Its main-thread step then
 * writes the result into the download row through the activity's content resolver. The outer class
 * only holds the stream URL and the activity that both steps use.
 */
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
 * Downloads an HLS (m3u8) stream into one file: the playlist first, then each of its segments in
 * order, appended to the file.
 */
public class VideoDownloader {
    public final String url;
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public VideoDownloader(String url, Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.url = url;
        this.activity = activity;
    }

    /**
     * The download in the background into the public Downloads folder; params[0] is the file name
     * (the caller's headers and folder are not used). At the end the download row of the file
     * (its file_path) gets status 1 when the file is complete, or -1 when the download failed.
     */
    public class DownloadAsyncTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Set in doInBackground and read in onPostExecute to find the row to update.
         */
        public String fileName;

        public DownloadAsyncTask(Map<String, String> headers) {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            fileName = params[0];
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                // A failing segment stops the whole loop; the bytes already written stay in the
                // file, and the task reports false.
                for (String segment : segments(url)) {
                    try (InputStream in = open(segment)) {
                        copy(in, out);
                    }
                }
                // A playlist with no segment lines gives an empty file and still counts as done.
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
            // The row is matched on a file_path equal to the bare name passed as params[0].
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
            for (String line : new String(playlist.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    // Relative lines resolve against the playlist URL, so with the playlist at
                    // .../v/index.m3u8 the line seg1.ts becomes .../v/seg1.ts. Absolute lines are
                    // kept as they are.
                    segments.add(new URL(new URL(playlistUrl), line).toString());
                }
            }
            return segments;
        }

        public InputStream open(String address) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Codes of 400 and above become an IOException, which stops the caller's loop.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            return connection.getInputStream();
        }
    }

    /**
     * Copies until end of stream in 8 KB chunks and closes neither stream; the callers' try blocks
     * do that.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
