/*
 * Opens the player activity for the tapped row of the list activity's video cursor. It passes the
 * file path, display name, a formatted duration and the activity's folder position as extras, and
 * waits for a result under request code 100.
 */
package ads.lambaushthaya;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_VideoListActivity_LL;
import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_VideoViewActivity_LL;

public class VideoListItemClickListener implements AdapterView.OnItemClickListener {
    public final Lambaushthaya_VideoListActivity_LL activity;

    public VideoListItemClickListener(Lambaushthaya_VideoListActivity_LL activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.gc();
        // The DATA column index is resolved on each click, and this throws if the cursor has no
        // such column.
        activity.dataColumnIndex = activity.videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        // Moving the shared cursor makes every read below come from the tapped row.
        activity.videoCursor.moveToPosition(position);
        activity.selectedItem = activity.currentItem;
        activity.videoPath = activity.videoCursor.getString(activity.dataColumnIndex);
        activity.durationColumnIndex = activity.videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        int duration = activity.videoCursor.getInt(activity.durationColumnIndex);
        // Duration in milliseconds, shown as hh:mm:ss or mm:ss.
        int seconds = duration / 1000;
        // Take 3,725,000 ms: 3725 s gives hrs 1, then mins (3725-3600)/60 = 2, then secs
        // 3725-3600-120 = 5, which prints as 01:02:05.
        int hrs = (seconds / 3600);
        int mins = (seconds - hrs * 3600) / 60;
        int secs = seconds - (hrs * 3600) - mins * 60;
        String totalDuration = String.format("%02d:%02d:%02d", hrs, mins, secs);
        // Under an hour the hours are dropped, so 125,000 ms gives 2 min 5 s and prints as 02:05.
        if (hrs <= 0) totalDuration = String.format("%02d:%02d", mins, secs);
        Intent intent = new Intent(activity, Lambaushthaya_VideoViewActivity_LL.class);
        intent.putExtra("videofilename", activity.videoPath);
        // Here getColumnIndex is used, unlike the OrThrow lookups above.
        intent.putExtra("VideoDisplayName", activity.videoCursor.getString(activity.videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
        intent.putExtra("durations", totalDuration);
        intent.putExtra("pos2", activity.folderPosition);
        // Request code 100 is what lets the list activity recognise the player's result when it
        // returns.
        activity.startActivityForResult(intent, 100);
    }
}
