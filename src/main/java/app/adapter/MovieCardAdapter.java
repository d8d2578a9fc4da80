/*
 * Shows CategoryItem entries as image cards sized from AppUtils.getCardWidth, with different
 * proportions and padding on tablets and other devices. Binding loads the thumbnail through
 * Picasso and copies the adapter's IndexCallback into the holder so clicks are reported. Binding
 * also sets D-pad navigation so that down always leads to btnPopularMore, and
 * FeaturedFocusListener sends right from the last card there as well. onCreateViewHolder casts the
 * context to Activity, so it must be an Activity.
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

public class MovieCardAdapter extends RecyclerView.Adapter {

    public List<CategoryItem> items;
    public Context context;
    public int layoutRes;
    /**
     * Copied into each holder on bind; changing it later reaches a holder only after that holder
     * is rebound.
     */
    public IndexCallback listener;

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public Anandavigrahaya_FocusRelativeLayout_AA container;
        public IndexCallback listener;


        public CardViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageCategory);
            container = itemView.findViewById(R.id.lnr_item1);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored until a bind has copied a listener in; the position sent
                    // is the holder's current adapter position.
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

    public MovieCardAdapter(int layoutRes, Context context, List<CategoryItem> items) {
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutRes, parent, false);
        // Tablet cards get 5 dp padding on the left and 15 dp on the top and bottom; other devices
        // get 3 dp on the left and top only.
        if (AppUtils.isTablet((Activity) context)) {
            view.setPadding((int) AppUtils.dpToPx(context, 5), (int) AppUtils.dpToPx(context, 15), 0, (int) AppUtils.dpToPx(context, 15));
            view.getLayoutParams().width = (int) AppUtils.getCardWidth(context);
            // The height is 0.8 times the width after truncation to int, e.g. a 500 px card is 400
            // px high on a tablet.
            view.getLayoutParams().height = (int) ((int) AppUtils.getCardWidth(context) * 0.8);
        } else {
            view.setPadding((int) AppUtils.dpToPx(context, 3), (int) AppUtils.dpToPx(context, 3), (int) AppUtils.dpToPx(context, 0), 0);
            view.getLayoutParams().width = (int) AppUtils.getCardWidth(context);
            // Off tablets the width is divided by 1.875, e.g. a 600 px card is 320 px high.
            view.getLayoutParams().height = (int) ((int) AppUtils.getCardWidth(context) / 1.875);
        }

        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CardViewHolder cell = (CardViewHolder) holder;
        final CategoryItem item = items.get(position);
        // An empty URL shows the default poster without a request; otherwise the default poster
        // serves both as placeholder and as error image.
        if (item.imageUrl.isEmpty()) {
            cell.thumbnail.setImageResource(R.drawable.anandavigrahaya_default_movie);
        } else {
            RequestCreator requestCreator = Picasso.get()
                    .load(item.imageUrl);
            requestCreator.error(R.drawable.anandavigrahaya_default_movie);
            requestCreator.placeholder(R.drawable.anandavigrahaya_default_movie);
            requestCreator.fit();
            requestCreator.into(cell.thumbnail, null);
        }
        cell.listener = this.listener;
        // A new focus listener is attached on each bind and reads the position at focus time, so
        // the last-card check follows the holder's current row.
        cell.itemView.setOnFocusChangeListener(new FeaturedFocusListener(this,cell));
        cell.itemView.setNextFocusDownId(R.id.btnPopularMore);


    }
}
