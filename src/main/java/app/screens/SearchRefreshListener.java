/*
 * Handles pull-to-refresh on the search screen. It shows the loading text and waits one second.
 * With a network, it restarts the search from page 1 with an empty result list; without one, it
 * shows the no-connection view and stops the spinner.
 */
package app.screens;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.events.NetworkHelper;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SearchActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import java.util.ArrayList;

public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Anandavigrahaya_SearchActivity_AA activity;

    public SearchRefreshListener(Anandavigrahaya_SearchActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.statusText.setText(R.string.loading);
        this.activity.statusText.setVisibility(View.VISIBLE);
        // A Handler built without arguments uses the calling thread's looper, here the main
        // thread, so run can update views directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkHelper.isNetworkAvailable(activity)) {
                    activity.noConnectionView.setVisibility(View.GONE);
                    activity.searchResults = new ArrayList<>();
                    // Page 1 is the starting point from which SearchScrollListener counts further
                    // pages.
                    activity.currentPage = 1;
                    activity.loadSearch(activity.query);
                    return;
                }
                activity.noConnectionView.setVisibility(View.VISIBLE);
                // Only the offline branch stops the spinner here; on the online branch that is
                // left to loadSearch and its reply.
                activity.swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }
}
