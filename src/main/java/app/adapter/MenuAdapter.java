/*
 * Binds the navigation menu rows, each with an icon and a title. The row whose position equals
 * selectedIndex gets the notification colour on its text and icon tint and is asked for focus,
 * while every other row is reset to white text with no tint. Clicks go to a MenuClickListener that
 * carries the row's entry and reads selectedIndex and context back from this adapter to decide
 * where to navigate.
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

import com.renbeVio.fullhdplayervideos.R;

import app.model.MenuEntry;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position of the current screen's entry; it drives the highlight here and lets
     * MenuClickListener skip a launch when it matches.
     */
    public int selectedIndex;
    public int layoutId;
    public List<MenuEntry> items;
    public Context context;

    public MenuAdapter(int layoutId, Context context, List<MenuEntry> items, int selected) {
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
        this.selectedIndex = selected;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        MenuEntry item = items.get(position);
        // On the last row, pressing down moves focus to the view with id recycleMenuProl.
        if (viewHolder.getAdapterPosition() == getItemCount() - 1) {
            viewHolder.itemView.setNextFocusDownId(R.id.recycleMenuProl);
        }
        if (selectedIndex == position) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.notification_icon));
            viewHolder.icon.setImageTintList(context.getResources().getColorStateList(R.color.notification_icon));
            viewHolder.itemView.requestFocus();
            if (selectedIndex == 3 || selectedIndex == 4 || selectedIndex == 5) {
                viewHolder.itemView.requestFocus();
            }
        } else {
            // Rows are recycled, so this branch must undo the colour and tint that a previously
            // selected holder may still carry.
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.icon.setImageTintList(null);
        }
        viewHolder.icon.setImageResource(item.icon);
        viewHolder.title.setText(item.title);

        viewHolder.itemView.setOnClickListener(new MenuClickListener(this, item));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public MenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.titleMenuPl);
            icon = itemView.findViewById(R.id.iconMenuPf);
        }
    }
}
