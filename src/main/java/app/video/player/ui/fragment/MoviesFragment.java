package app.video.player.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.R;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.events.AppUtils;
import app.media.core.storage.database.MovieDbHelper;
import app.video.player.data.db.BookmarkEntry;

/**
 * The movies tab of the history and bookmarks screen: the history_film rows when the argument
 * "title" contains "History", the bookmark_film rows otherwise, newest first. A row without a
 * poster of its own takes the one of the cached poster JSON (prefs "poster", key poster_json).
 */
public class MoviesFragment extends Fragment {
    /** The is_show value of the rows this tab lists: "0" movies. */
    public String isShow = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.anandavigrahaya_fragment_history, container, false);
        String title = getArguments() != null ? getArguments().getString("title", "") : "";
        String table = title.contains("History") ? "history_film" : "bookmark_film";

        JSONObject posterJson = new JSONObject();
        try {
            posterJson = new JSONObject(getContext().getSharedPreferences("poster", Context.MODE_PRIVATE).getString("poster_json", "{}"));
        } catch (JSONException e) {
        }

        ArrayList<BookmarkEntry> entries = new ArrayList<>();
        MovieDbHelper helper = new MovieDbHelper(getContext());
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(table, null, "is_show = ?", new String[]{isShow}, null, null, "create_at DESC");
        while (cursor.moveToNext()) {
            BookmarkEntry entry = new BookmarkEntry(
                    cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                    cursor.getString(cursor.getColumnIndexOrThrow("is_show")),
                    cursor.getString(cursor.getColumnIndexOrThrow("trakt_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("season")),
                    cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("poster")),
                    cursor.getString(cursor.getColumnIndexOrThrow("create_at")));
            if (entry.poster == null || entry.poster.isEmpty()) {
                entry.poster = posterJson.optString(AppUtils.buildPosterKey(entry.isShow, entry.traktId, entry.season));
            }
            entries.add(entry);
        }
        cursor.close();
        helper.close();

        RecyclerView list = view.findViewById(R.id.history_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(new EntryAdapter(entries));
        view.findViewById(R.id.history_empty).setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * One row an entry: its poster and its title.
     */
    public static class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.EntryHolder> {
        public final ArrayList<BookmarkEntry> entries;

        public EntryAdapter(ArrayList<BookmarkEntry> entries) {
            this.entries = entries;
        }

        public static class EntryHolder extends RecyclerView.ViewHolder {
            public final ImageView poster;
            public final TextView title;

            public EntryHolder(View itemView) {
                super(itemView);
                poster = itemView.findViewById(R.id.history_poster);
                title = itemView.findViewById(R.id.history_title);
            }
        }

        @Override
        public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EntryHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.anandavigrahaya_item_history, parent, false));
        }

        @Override
        public void onBindViewHolder(EntryHolder holder, int position) {
            BookmarkEntry entry = entries.get(position);
            holder.title.setText(entry.title);
            if (entry.poster.length() > 5) {
                Picasso.get().load(entry.poster).placeholder(R.drawable.anandavigrahaya_default_movie)
                        .error(R.drawable.anandavigrahaya_default_movie).fit().into(holder.poster);
            } else {
                holder.poster.setImageResource(R.drawable.anandavigrahaya_default_movie);
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
