/*
 * Picasso callback for DownloadAdapter thumbnails. If the cache-only load fails, it requests the
 * same URL again without the offline policy, fitted and centre-cropped into the holder's image,
 * and shows the default poster if that load fails too. Success needs no action, and the retry's
 * own callback ignores both outcomes.
 */
package app.adapter;

import com.renbeVio.fullhdplayervideos.R;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageLoadCallback implements Callback {
    public final String imageUrl;
    public final DownloadAdapter.DownloadViewHolder holder;

    public ImageLoadCallback(DownloadAdapter downloadAdapter, String imageUrl, DownloadAdapter.DownloadViewHolder holder) {
        this.imageUrl = imageUrl;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        //nothing here
    }

    @Override
    public void onError(Exception e) {
        RequestCreator requestCreator = Picasso.get()
                .load(imageUrl);
        requestCreator.error(R.drawable.anandavigrahaya_default_movie);
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(holder.image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        //nothing here
                    }
                });
    }
}
