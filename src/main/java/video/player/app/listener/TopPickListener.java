package video.player.app.listener;

import java.util.ArrayList;

import app.model.CategoryItem;

/**
 * Receives the home screen's top picks and topic events, or the reason they could not be had.
 */
public interface TopPickListener {
    void onLoaded(ArrayList<CategoryItem> topPicks, ArrayList<CategoryItem> topicEvents);

    void onError(String message);
}
