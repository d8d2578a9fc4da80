/*
 * Handles the result of a star-category page load. On success it refreshes whichever adapter
 * matches the device type, stops the refresh spinner and records the new list size. On error it
 * steps the page number back and clears the loading flag so the page can be requested again.
 */
package app.screens;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_StarCategoryActivity_AA;
import video.player.app.listener.NewsListListener;
import app.model.CategoryItem;

import java.util.ArrayList;

/** Callback invoked when a page of star-category results is returned. */
public class StarCategoryResultListener implements NewsListListener {

    public final Anandavigrahaya_StarCategoryActivity_AA activity;

    public StarCategoryResultListener(Anandavigrahaya_StarCategoryActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<CategoryItem> list) {
        (Anandavigrahaya_HomeActivity_AA.isTv
                ? activity.listAdapter : activity.gridAdapter).notifyDataSetChanged();
        activity.swipeRefresh.setRefreshing(false);
        // isLoading is cleared only when the size changed. Example: offset 20 and a list of 40 set
        // the offset to 40 and clear the flag, while a list that stays at 20 leaves both
        // unchanged.
        if (activity.itemOffset != list.size()) {
            activity.itemOffset = list.size();
            activity.isLoading = false;
        }
    }

    // The page is asked for again at the next scroll to the end.
    @Override
    public void onError(String message) {
        // Example: a failed request for page 3 sets page back to 2.
        activity.page--;
        activity.isLoading = false;
        activity.swipeRefresh.setRefreshing(false);
    }
}
