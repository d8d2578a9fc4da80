/*
 * Handles a tap on a row of the downloads list. It reads the row from the adapter's shared cursor
 * and acts on the status passed in: status 1 shows a toast, status 2 asks for confirmation and
 * then deletes the file, and any other value opens the video player on the saved file. Title, file
 * path, download id and display title are written into fields of the download activity, so the
 * activity's own code, such as deleteFile, works on the same row. A title containing ":::" is
 * split into an episode part and a show part.
 */
package app.screens;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import app.adapter.DownloadAdapter;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DownloadActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;
import com.afollestad.materialdialogs.MaterialDialog;
import app.listener.DownloadActionListener;

import java.io.File;

public class DownloadItemListener implements DownloadActionListener {
    /**
     * Receives the selected row's values and supplies the context for the toast, the dialog and
     * the player intent.
     */
    public final Anandavigrahaya_DownloadActivity_AA downloadActivity;
    public final DownloadAdapter adapter;

    public DownloadItemListener(Anandavigrahaya_DownloadActivity_AA downloadActivity, DownloadAdapter adapter) {
        this.downloadActivity = downloadActivity;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position, int status) {
        // This cursor is a static field shared with DownloadAdapter; position is expected to be a
        // row index within it.
        Cursor cursor = DownloadAdapter.cursor;

        cursor.moveToPosition(position);

        // Columns are read by fixed index, so these numbers must match the column order of the
        // query behind the cursor.
        downloadActivity.movieTitleColumn = cursor.getString(10);
        downloadActivity.filePathColumn = cursor.getString(3);
        String movieId = cursor.getString(9);
        downloadActivity.downloadIdColumn = cursor.getString(1);
        downloadActivity.titleColumn = cursor.getString(2);
        String movieImdbId = cursor.getString(11);
        String movieAlias = cursor.getString(7);
        String movieCover = cursor.getString(6);

        if (status == 1) {
            Toast.makeText(downloadActivity.activity, "Please try again late.This movie is updating ..", Toast.LENGTH_SHORT).show();
        } else if (status == 2) {
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(downloadActivity.activity);
            dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(com.afollestad.materialdialogs.MaterialDialog shownDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                    // filePathColumn is read when YES is pressed, not when the dialog is built, so
                    // the deletion uses whatever path the activity holds at that moment. NO has no
                    // callback and leaves the file in place.
                    downloadActivity.deleteFile(downloadActivity.filePathColumn);
                }
            });
            dialog.title("Confirm");
            dialog.content("Remove from list?");
            dialog.positiveText("YES");
            dialog.negativeText("NO");
            dialog.show();
        } else {
            // A bare name is a file the app saved in the public Downloads folder.
            File movieFile = new File(downloadActivity.filePathColumn);
            // An absolute path is used as it is; a relative one such as "clip.mp4" becomes
            // "<public Downloads dir>/clip.mp4".
            String movieFilePath = (movieFile.isAbsolute() ? movieFile
                    : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), downloadActivity.filePathColumn)).getPath();
            String title = downloadActivity.titleColumn;
            Intent videoIntent = new Intent(downloadActivity.activity, Anandavigrahaya_VideoPlayerActivity_AA.class);
            Bundle bundle = new Bundle();
            // A title such as "Ep 1:::Show" gives episode "Ep 1" and show "Show" and marks the
            // item as not a movie; any text after a second ":::" is ignored.
            if (title.contains(":::")) {
                String[] titleParts = title.split(":::");
                String episodeTitle = titleParts[0];
                String showName = titleParts[1];
                bundle.putString(Anandavigrahaya_VideoPlayerActivity_AA.VIDEO_TITLE, episodeTitle);
                bundle.putString("movie_name", showName);
                bundle.putBoolean("isMovie", false);
            } else {
                bundle.putString("movie_name", title);
                bundle.putBoolean("isMovie", true);
            }
            // The same local path is passed as both the playback source and the cast source.
            bundle.putString("streaming", movieFilePath);
            bundle.putString("streaming_cast", movieFilePath);
            bundle.putString("movie_id", movieId);
            // Stored as a String extra with the text "true", not as a boolean.
            bundle.putString("local", "true");
            bundle.putString("imdbid", movieImdbId);
            bundle.putString("cover", movieCover);
            bundle.putString("movieAlias", movieAlias);
            videoIntent.putExtras(bundle);
            // Started from the download activity, so the player opens on top of the downloads
            // screen.
            downloadActivity.startActivity(videoIntent);
        }
    }
}
