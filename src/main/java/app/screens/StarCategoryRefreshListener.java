/*
 * Handles pull-to-refresh on the star category screen. Online, it hides the no-connection layout
 * and shows the loading text. After one second it replaces the item list, sets page to 1 and calls
 * loadResults with the current keyword. Offline, it shows the no-connection layout and stops the
 * swipeRefresh spinner, keeping the current items.
 */
package app.screens;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.events.NetworkHelper;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_StarCategoryActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import java.util.ArrayList;

public class StarCategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final Anandavigrahaya_StarCategoryActivity_AA activity;

    public StarCategoryRefreshListener(Anandavigrahaya_StarCategoryActivity_AA activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        if (NetworkHelper.isNetworkAvailable(activity))
        {
            activity.noConnectLayout.setVisibility(View.GONE);
            activity.emptyView.setText(R.string.loading);
            activity.emptyView.setVisibility(View.VISIBLE);

            // The delayed reset runs on the looper of the thread that called onRefresh, the UI
            // thread for this callback.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // Only items and page are reset here; any other paging state on the activity
                    // keeps its value.
                    activity.items = new ArrayList<>();
                    activity.page = 1;
                    activity.loadResults(activity.keyword);
                }
            }, 1000);
        }
        else
        {
            activity.noConnectLayout.setVisibility(View.VISIBLE);
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
