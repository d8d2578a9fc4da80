/*
 * Lists the rows of a cursor as stream entries. Column 4 supplies the name, column 2 a flag shown
 * as a check mark, and column 5 a quality level mapped to an icon. Two positions are kept:
 * selectedPosition is the highlighted row, and focusedPosition is updated by FocusChangeListener
 * whenever a row gains focus, so that rebinding asks that row for focus again. Taps go through a
 * callback that each bind copies onto its holder.
 */
package app.adapter;

import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.events.IndexCallback;

import com.renbeVio.fullhdplayervideos.R;

import com.squareup.picasso.Picasso;

public class StreamCursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each bind repositions this cursor before reading, so after a bind its position is the last
     * bound row.
     */
    public final Cursor cursor;

    public IndexCallback listener;
    public int selectedPosition;
    public int focusedPosition;

    public StreamCursorAdapter(Cursor cursor) {
        this.cursor = cursor;
        // -1 matches no row, so nothing is highlighted until it is set; focus starts on the first
        // row.
        selectedPosition = -1;
        focusedPosition = 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anandavigrahaya_list_streaming, parent, false);

        return new StreamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        StreamViewHolder streamHolder = (StreamViewHolder) holder;
        cursor.moveToPosition(position);
        String streamName = cursor.getString(4);
        String castInfo = "";
        // Any column-2 value containing "true" shows the check mark; otherwise the field stays
        // blank.
        if (cursor.getString(2).contains("true")) {
            castInfo = "✓";
        }
        int qualityLevel = cursor.getInt(5);
        // Levels 1 to 5 pick the matching speed icon; any other value keeps the level-1 icon.
        int qualityIcon = R.drawable.anandavigrahaya_ic_speed_01;
        switch (qualityLevel) {
            case 1:
                qualityIcon = R.drawable.anandavigrahaya_ic_speed_01;
                break;
            case 2:
                qualityIcon = R.drawable.anandavigrahaya_ic_speed_02;
                break;
            case 3:
                qualityIcon = R.drawable.anandavigrahaya_ic_speed_03;
                break;
            case 4:
                qualityIcon = R.drawable.anandavigrahaya_ic_speed_04;
                break;
            case 5:
                qualityIcon = R.drawable.anandavigrahaya_ic_speed_05;
                break;
        }

        Picasso.get().load(qualityIcon).into(streamHolder.thumbnail, null);
        streamHolder.name.setText("◦ " + streamName);
        streamHolder.quality.setText("");
        streamHolder.castInfo.setText(castInfo);

        streamHolder.quality.setBackgroundColor(Color.TRANSPARENT);
        streamHolder.castInfo.setBackgroundColor(Color.TRANSPARENT);

        // The selected row keeps its highlight; every other row is white.
        int textColor = position == selectedPosition ? Color.parseColor("#9b5806") : Color.WHITE;
        streamHolder.name.setTextColor(textColor);
        streamHolder.castInfo.setTextColor(textColor);

        streamHolder.row.setOnFocusChangeListener(new FocusChangeListener(this, streamHolder));
        // Restores focus to the row FocusChangeListener last recorded when that row is rebound.
        if(position ==focusedPosition){
            streamHolder.row.requestFocus();
        }
        streamHolder.listener = listener;

    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
        }
        return count;
    }

    public class StreamViewHolder extends RecyclerView.ViewHolder {

        public final View row;

        public final TextView name;
        public final TextView quality;
        public final TextView castInfo;
        public final ImageView thumbnail;
        /**
         * Set from the adapter on each bind; while it is null, taps do nothing, not even the
         * colour change.
         */
        public IndexCallback listener;

        public StreamViewHolder(View itemView) {
            super(itemView);
            row = itemView;
            name = itemView.findViewById(R.id.stream_name);
            quality = itemView.findViewById(R.id.stream_quality);
            castInfo = itemView.findViewById(R.id.stream_cast_info);
            thumbnail = itemView.findViewById(R.id.imgStream);

            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row is coloured at once, before any rebind; the callback runs
                    // before notifyItemChanged, so whatever selectedPosition holds after it
                    // returns decides which row is refreshed.
                    if (listener != null) {
                        name.setTextColor(Color.parseColor("#9b5806"));
                        castInfo.setTextColor(Color.parseColor("#9b5806"));
                        listener.onItemClick(getAdapterPosition());
                        notifyItemChanged(selectedPosition);
                    }
                }
            });

        }
    }
}
