package app.video.player.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_VideoListActivity_LL;
import com.renbeVio.fullhdplayervideos.R;

import java.util.List;

import app.video.player.ui.model.FolderItem;

/**
 * One row per folder with its name and file count. A tap opens the folder's video list, whose
 * result (request 1002) makes the folder screen reload.
 */
public class FolderListAdapter extends ArrayAdapter<FolderItem> {
    public final Activity activity;
    public final int layoutRes;
    public final String mediaType;

    public FolderListAdapter(Activity activity, int layoutRes, List<FolderItem> items, String mediaType) {
        super(activity, layoutRes, items);
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.mediaType = mediaType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(layoutRes, parent, false);
        final FolderItem item = getItem(position);
        ((TextView) row.findViewById(R.id.folder_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.folder_count)).setText(String.valueOf(item.count));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Lambaushthaya_VideoListActivity_LL.class);
                intent.putExtra("folderPath", item.path);
                intent.putExtra("folderName", item.name);
                intent.putExtra("MEDIA_TYPE", mediaType);
                intent.putExtra("position", position);
                activity.startActivityForResult(intent, 1002);
            }
        });
        return row;
    }
}
