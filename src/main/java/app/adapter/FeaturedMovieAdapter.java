/*
 * Shows CategoryItem entries as image-only featured banners, with the width from
 * AppUtils.getFeaturedWidth and a height ratio and padding that depend on whether AppUtils reports
 * a tablet. The context is cast to Activity when views are created, so it must be an Activity.
 * Each bind loads the thumbnail with Picasso and attaches a new FeaturedMovieFocusListener and
 * FeaturedMovieClickListener, both built from this adapter and the holder.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_Common_AA.Anandavigrahaya_FocusRelativeLayout_AA;
import com.renbeVio.fullhdplayervideos.R;

import app.events.AppUtils;
import app.events.IndexCallback;
import app.model.CategoryItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class FeaturedMovieAdapter extends RecyclerView.Adapter {

    public List<CategoryItem> items;
    public Context context;
    public int layoutRes;
    public IndexCallback listener;

    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public Anandavigrahaya_FocusRelativeLayout_AA container;

        public MovieViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_title_item2);
            container = itemView.findViewById(R.id.lnr_item1);

        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public FeaturedMovieAdapter(int layoutRes, Context context, List<CategoryItem> items) {
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutRes, parent, false);
            // The size is written into the inflated view's layout params before the holder is
            // created, so every banner gets the same dimensions.
            view.getLayoutParams().width = (int) AppUtils.getFeaturedWidth(context);
            if (AppUtils.isTablet((Activity) context)) {
                // A tablet banner's height is 0.75 times the width after truncation to int, e.g.
                // 400 px wide gives 300 px high, with 5 dp padding on the left and 15 dp on the
                // top and bottom.
                view.getLayoutParams().height = (int) ((int) AppUtils.getFeaturedWidth(context) * 0.75);
                view.setPadding((int) AppUtils.dpToPx(context, 5), (int) AppUtils.dpToPx(context, 15), 0, (int) AppUtils.dpToPx(context, 15));
            } else {
                view.setPadding((int) AppUtils.dpToPx(context, 3), (int) AppUtils.dpToPx(context, 3), 0, (int) AppUtils.dpToPx(context, 3));
                // Other devices divide the width by 1.875, e.g. 600 px wide gives 320 px high,
                // with 3 dp padding on the left, top and bottom.
                view.getLayoutParams().height = (int) ((int) AppUtils.getFeaturedWidth(context) / 1.875);
            }

        return new FeaturedMovieAdapter.MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FeaturedMovieAdapter.MovieViewHolder cell = (FeaturedMovieAdapter.MovieViewHolder) holder;
        final CategoryItem item = items.get(position);
        // An empty URL shows the default poster at once; for real URLs the loading rectangle
        // appears while loading and stays if the load fails.
        if (item.imageUrl.isEmpty()) {
            cell.thumbnail.setImageResource(R.drawable.anandavigrahaya_default_movie);
        } else {
            RequestCreator requestCreator = Picasso.get()
                    .load(item.imageUrl);
            requestCreator.fit();
            requestCreator.placeholder(R.drawable.anandavigrahaya_loadingrectangle);
            requestCreator.error(R.drawable.anandavigrahaya_loadingrectangle);
            requestCreator.into(cell.thumbnail, null);
        }
        // New listener objects are made on each bind, which replaces those left over from the row
        // the recycled holder showed before.
        cell.itemView.setOnFocusChangeListener(new FeaturedMovieFocusListener(this, cell));
        cell.itemView.setClickable(true);
        cell.itemView.setOnClickListener(new FeaturedMovieClickListener(this, cell));
    }
}
