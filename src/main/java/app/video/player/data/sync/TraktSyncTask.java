package app.video.player.data.sync;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Started by the history screen at the start of every Trakt sync (execute("")). The sync itself
 * is the screen's own requests, and nothing reads a result of this task, so it does nothing.
 */
public class TraktSyncTask extends AsyncTask<String, Void, Void> {
    public final Activity activity;

    public TraktSyncTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        return null;
    }
}
