/*
 * Lists download records from a Cursor, reading the name from column 2, a status string from
 * column 5 and an image URL from column 6, with play, delete and retry buttons on each row. The
 * cursor is held in a static field, so every DownloadAdapter and every holder's retry handler
 * share whichever cursor was passed in last. Actions from the buttons and the long-press menu
 * reach a DownloadActionListener as a position and a code: 0 for play, 1 for retry, 2 for delete.
 * Thumbnails load from Picasso's caches only, and ImageLoadCallback retries over the network on
 * failure.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import app.events.RoundedCornersTransformation;
import app.listener.DownloadActionListener;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class DownloadAdapter extends RecyclerView.Adapter {

    /**
     * Shared by all instances; getItemCount treats null as empty, and binding and retry move this
     * cursor to a row, so it is only touched while rows exist.
     */
    public static Cursor cursor;

    public DownloadActionListener listener;

    public static class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
        public final TextView episodeName;
        public final TextView subtitle;
        public final TextView statusText;
        public final ImageView image;
        public final Button playButton;
        public final Button deleteButton;
        public final Button retryButton;
        /**
         * Copied from the adapter on each bind; until then the buttons and menu report nothing.
         */
        public DownloadActionListener listener;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            episodeName = itemView.findViewById(R.id.episode_name_download);
            subtitle = itemView.findViewById(R.id.tvCity);
            statusText = itemView.findViewById(R.id.tvCondition);
            image = itemView.findViewById(R.id.list_image);
            playButton = itemView.findViewById(R.id.download_play);
            deleteButton = itemView.findViewById(R.id.download_del);
            retryButton = itemView.findViewById(R.id.download_retry);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // A long press opens the play/delete menu below.
            itemView.setOnCreateContextMenuListener(this);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemSelected(getAdapterPosition(), 0);
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemSelected(getAdapterPosition(), 2);
                }
            });
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves the shared cursor on this row before the listener runs, so a listener
                    // reading the cursor sees the download that was chosen.
                    cursor.moveToPosition(getAdapterPosition());
                    if (listener != null)
                        listener.onItemSelected(getAdapterPosition(), 1);
                }
            });

        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The item IDs 1001 to 1003 are the values that onMenuItemClick maps to action codes.
            menu.add(0, 1001, 0, "Play").setOnMenuItemClickListener(this);
            menu.add(0, 1002, 0, "Delete").setOnMenuItemClickListener(this);
            menu.add(0, 1003, 0, "Delete with file").setOnMenuItemClickListener(this);
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Play as the play button does; both deletes as the delete button does, which removes
            // the row and its file.
            if (listener != null)
                listener.onItemSelected(getAdapterPosition(), item.getItemId() == 1001 ? 0 : 2);
            return true;
        }
    }

    @Override
    public int getItemCount() {
        // A null cursor means no rows, so no binding runs.
        if (cursor != null)
            return cursor.getCount();
        else
            return 0;
    }

    public DownloadAdapter(Cursor cursor, Context context) {
        // Writes the static field, which also swaps the cursor under every existing adapter.
        DownloadAdapter.cursor = cursor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.anandavigrahaya_list_download, parent, false);
        // TV builds draw a bottom border under each row.
        if (Anandavigrahaya_HomeActivity_AA.isTv) {
            view.setBackground(context.getResources().getDrawable(R.drawable.anandavigrahaya_border_bottom));
        }
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int status;
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        // Each bind repositions the shared cursor, so afterwards its current row is the last one
        // bound.
        cursor.moveToPosition(position);
        String name = cursor.getString(2);
        // The status is matched by substring with "-1" tested first, so a value containing "-1"
        // counts as failed even if it also contains "0": "-1" gives Failed, "0" gives Downloading,
        // "1" gives Complete.
        if (cursor.getString(5).contains("-1")) {
            status = -1;
        } else if (cursor.getString(5).contains("0")) {
            status = -2;
        } else {
            status = 0;
        }

        // Only completed rows show the play button; retry stays hidden in every state, and the
        // delete button is never changed here.
        switch (status) {
            case -1:
                viewHolder.playButton.setVisibility(View.GONE);
                viewHolder.retryButton.setVisibility(View.GONE);
                viewHolder.statusText.setText("Failed");
                break;
            case -2:
                viewHolder.playButton.setVisibility(View.GONE);
                viewHolder.retryButton.setVisibility(View.GONE);
                viewHolder.statusText.setText("Downloading");
                break;
            case 0:
                viewHolder.playButton.setVisibility(View.VISIBLE);
                viewHolder.retryButton.setVisibility(View.GONE);
                viewHolder.statusText.setText("Complete");
                break;
        }

        String imageUrl = cursor.getString(6);
        if (imageUrl.isEmpty()) {
            viewHolder.image.setImageResource(R.drawable.anandavigrahaya_default_movie);
        } else {
            RequestCreator requestCreator = Picasso.get()
                    .load(imageUrl);
            // OFFLINE serves the image only from Picasso's caches; a miss fails into
            // ImageLoadCallback, which loads it again without that policy.
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            // add the rounded-corner transformation to the request
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(10, 10);
            requestCreator.transform(transformation);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.placeholder(R.drawable.anandavigrahaya_default_movie);
            requestCreator.into(viewHolder.image, new ImageLoadCallback(this,imageUrl,viewHolder));
        }
        viewHolder.image.setAdjustViewBounds(true);
        name = name.trim();
        // A name such as "Show:::Episode 3" is split so that "Show" appears in episodeName and
        // "Episode 3" in subtitle; a name without the separator hides episodeName.
        if (name.contains(":::")) {
            String[] showParts = name.split(":::");
            name = showParts[1];
            String showName = showParts[0];
            viewHolder.episodeName.setVisibility(View.VISIBLE);
            viewHolder.episodeName.setText(showName);
        } else {
            viewHolder.episodeName.setVisibility(View.GONE);
        }
        viewHolder.subtitle.setText(name.trim());

        // Refreshed on each bind so that recycled holders report to the adapter's current
        // listener.
        viewHolder.listener = this.listener;

    }


}
