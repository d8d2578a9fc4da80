package app.adapter;

import com.renbeVio.fullhdplayervideos.R;

import d.j.b.Callback;
import d.j.b.Picasso;
import d.j.b.Request;
import d.j.b.RequestCreator;

/**
 * Fallback for DownloadAdapter thumbnails. When the first load fails, the same URL is requested
 * once more.
 */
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
        // This retry does not add the OFFLINE policy that the first attempt used.
        RequestCreator requestCreator = Picasso.get()
                .load(imageUrl);
        requestCreator.b(R.drawable.anandavigrahaya_default_movie);
        requestCreator.c = true;
        Request.Builder data = requestCreator.b;
        data.e = true;
        // 17 is Gravity.CENTER
        data.f = 17;
        // The inner callback does nothing, so a second failure ends the attempts; there is no
        // retry loop.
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
