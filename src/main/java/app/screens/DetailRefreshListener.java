package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;
import app.media.core.storage.database.BookmarkContract;

/**
 * Listener for detail screen pull-to-refresh.
 *
 * Deletes the episode rows cached for this title and reloads the screen's data.
 */
public class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Anandavigrahaya_DetailNewsActivity_AA activity;

    public DetailRefreshListener(Anandavigrahaya_DetailNewsActivity_AA activity) {
        this.activity = activity;
    }

    /**
     * Only rows whose movie_id equals the static movieId are deleted; the value is bound as an
     * argument, not spliced into the clause.
     */
    @Override
    public void onRefresh() {
        // Disable parent touch interception if not on TV
        if (!Anandavigrahaya_HomeActivity_AA.isTv) {
            Anandavigrahaya_DetailNewsActivity_AA.touchParent.requestDisallowInterceptTouchEvent(true);
            Anandavigrahaya_DetailNewsActivity_AA.focusTarget.requestFocus();
        }

        // Delete the episode rows cached for this title
        activity.getContentResolver().delete(
            BookmarkContract.EpisodeEntry.CONTENT_URI.buildUpon().build(),
            "movie_id = ? ",
            new String[]{
                Anandavigrahaya_DetailNewsActivity_AA.movieId
            }
        );

        // Reload the screen's data
        activity.loadData(1);
        // The spinner is stopped as soon as loadData(1) returns, through the static
        // swipeRefreshLayout rather than the layout that fired the refresh.
        Anandavigrahaya_DetailNewsActivity_AA.swipeRefreshLayout.setRefreshing(false);
    }
}
