package video.player.app.listener;

import java.util.ArrayList;

import app.model.CategoryItem;

/**
 * Receives one list of titles from the backend, or the reason it could not be had.
 */
public interface NewsListListener {
    void onLoaded(ArrayList<CategoryItem> items);

    void onError(String message);
}
