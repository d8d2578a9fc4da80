/*
 * Shows a list of menu entries, each as an icon and a title inflated from a layout the caller
 * chooses, and reports taps through an optional index callback. Binding attaches a new
 * ItemClickListener to each row, and that listener reads the adapter's listener field at click
 * time, so the callback can be set or replaced after the adapter is built.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.events.IndexCallback;

import com.renbeVio.fullhdplayervideos.R;

import app.model.MenuEntry;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int layoutId;
    public List<MenuEntry> items;
    /**
     * Left null by the constructor; until a caller assigns it, taps on rows are ignored.
     */
    public IndexCallback listener;

    public ItemAdapter(int layoutId, Context context, List<MenuEntry> items) {
        this.layoutId = layoutId;
        this.items = items;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        MenuEntry item = items.get(position);
        viewHolder.icon.setImageResource(item.icon);
        viewHolder.title.setText(item.title);

        // A new listener is made per bind, and it reports the holder's current adapter position at
        // click time rather than the position bound here.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.titleMenuPl);
            icon = itemView.findViewById(R.id.iconMenuPf);
        }
    }
}
