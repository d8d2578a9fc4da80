/*
 * Starts downloading a video file and records it in the downloads table. The file name is movieId
 * plus episode plus .mp4, and that name is passed to the downloader's async task. One row is then
 * inserted whose id_download is the same movieId+episode string and whose status is 0.
 */
package app.screens;

import android.content.ContentValues;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import app.media.core.storage.database.BookmarkContract;
import app.download.VideoDownloader;

public class SaveDownloadTask implements Runnable {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;
    public final String downloadUrl;

    public SaveDownloadTask(Anandavigrahaya_VideoPlayerActivity_AA activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        try {
            VideoDownloader downloadTask = new VideoDownloader(this.downloadUrl, this.activity);
            // For example, movieId "12" and episode "3" give the file 123.mp4 and the id_download
            // "123".
            String fileName = this.activity.movieId + this.activity.episode + ".mp4";
            // execute only queues the download, so the row below is written as soon as it is
            // queued, not when the file is complete.
            downloadTask.new DownloadAsyncTask(null).execute(fileName, null);
            ContentValues downloadValues = new ContentValues();
            downloadValues.put("id_download", this.activity.movieId + this.activity.episode);
            downloadValues.put("title", Anandavigrahaya_VideoPlayerActivity_AA.videoTitle);
            downloadValues.put("thumb", Anandavigrahaya_VideoPlayerActivity_AA.coverUrl);
            downloadValues.put("file_path", fileName);
            downloadValues.put("serial_id", this.activity.movieId);
            downloadValues.put("episode_alias", Anandavigrahaya_VideoPlayerActivity_AA.movieAlias);
            downloadValues.put("status", 0);
            downloadValues.put("imdb", Anandavigrahaya_VideoPlayerActivity_AA.imdbId);
            Anandavigrahaya_VideoPlayerActivity_AA.activity.getContentResolver().bulkInsert(BookmarkContract.DownloadEntry.CONTENT_URI, new ContentValues[]{downloadValues});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
