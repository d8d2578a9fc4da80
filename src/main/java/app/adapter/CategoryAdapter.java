/*
 * Shows a list of CategoryItem entries as poster cells, each with a title and a Picasso-loaded
 * thumbnail, sized from AppUtils widths and padded by device class. The constructor and
 * onCreateViewHolder cast the context to Activity, so the adapter needs an Activity context.
 * Binding copies the adapter's IndexCallback into the holder, whose click handler reports the
 * adapter position to it. Binding also attaches a CategoryFocusListener, which picks D-pad
 * neighbours from the category string.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.R;

import app.events.AppUtils;
import app.events.IndexCallback;
import app.model.CategoryItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public List<CategoryItem> items;
    public Context context;
    /**
     * Key that CategoryFocusListener compares against "getPopular", "getTrending" and
     * "getLastUpdate" to choose focus targets; any other value leaves focus navigation unchanged.
     */
    public String category;
    public int layoutRes;
    /**
     * Set by the caller; each bind copies it into the holder, so a later change reaches a holder
     * only once that holder is rebound.
     */
    public IndexCallback listener;


    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout layout;
        public TextView title;
        public Button bookmarkButton;
        public IndexCallback listener;



        public CategoryViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_title_item3);
            layout=itemView.findViewById(R.id.frame_item3);
            title = itemView.findViewById(R.id.tv_title_item3);
            bookmarkButton = itemView.findViewById(R.id.btn_bookmark_item);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's listener stays null until onBindViewHolder copies it in, so
                    // clicks before that are ignored.
                    if (listener != null)
                        listener.onItemClick(getAdapterPosition());

                }
            });

        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions run from 0 to size minus one, so the modulo leaves each position as its own
        // type, e.g. position 3 of 10 is type 3; RecyclerView then reuses a holder only for the
        // same position.
        return (position % items.size());
    }

    public CategoryAdapter(int layoutRes, Context context, List<CategoryItem> items, String category) {
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
        this.category=category;
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutRes, parent, false);
            // The height is 1.5 times the width after it is truncated to int, e.g. a 200 px
            // category width gives a 200 x 300 cell.
            view.getLayoutParams().width = (int) AppUtils.getCategoryWidth(context);
            view.getLayoutParams().height = (int) ((int) AppUtils.getCategoryWidth(context) * 1.5);

        CategoryAdapter.CategoryViewHolder holder = new CategoryAdapter.CategoryViewHolder(view);
        // Tablets get 8 dp of padding and other devices 3 dp, on the left, top and bottom; the
        // right side stays 0.
        float padding = AppUtils.isTablet((Activity) context) ? 8.0F : 3.0F;
        view.setPadding((int)AppUtils.dpToPx(context, padding),(int)AppUtils. dpToPx(context, padding),0,(int) AppUtils.dpToPx(context, padding));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryAdapter.CategoryViewHolder cell = (CategoryAdapter.CategoryViewHolder) holder;
        final CategoryItem item = items.get(position);
        cell.title.setText(item.title);
        // An empty URL skips the request and shows the bundled default poster at once.
        if (item.imageUrl.isEmpty()) {
            cell.thumbnail.setImageResource(R.drawable.anandavigrahaya_default_movie);
        } else {
            RequestCreator requestCreator = Picasso.get()
                    .load(item.imageUrl);
            // The default poster serves both as the placeholder while loading and as the fallback
            // on error; fit() scales the image to the thumbnail's measured size.
            requestCreator.error(R.drawable.anandavigrahaya_default_movie);
            requestCreator.placeholder(R.drawable.anandavigrahaya_default_movie);
            requestCreator.fit();
            requestCreator.into(cell.thumbnail, null);
        }
        if(item.imageUrl!=null)
        {
            // Copied on every bind because holders are recycled and must report to the adapter's
            // current listener.
            cell.listener = this.listener;
            cell.itemView.setOnFocusChangeListener(new CategoryFocusListener(this,cell));
        }

    }
}
