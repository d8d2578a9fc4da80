/*
 * Handles pull-to-refresh on the category screen. With a network connection, it hides the
 * no-connection layout and shows the loading text. One second later, on the calling thread, it
 * replaces the item list, resets paging and reloads with the current keyword. Without a
 * connection, it shows the no-connection layout and stops the spinner, leaving the items on
 * screen.
 */
package app.screens;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.events.NetworkHelper;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_CategoryActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import java.util.ArrayList;

public class CategoryRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {

    public final Anandavigrahaya_CategoryActivity_AA activity;

    public CategoryRefreshListener(Anandavigrahaya_CategoryActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkHelper.isNetworkAvailable(this.activity)) {
            this.activity.noConnectLayout.setVisibility(View.GONE);
            this.activity.emptyView.setText(R.string.loading);
            this.activity.emptyView.setVisibility(View.VISIBLE);
            // The Handler binds to the looper of the thread calling onRefresh, which is the UI
            // thread for SwipeRefreshLayout callbacks.
            new Handler().postDelayed(new Runnable(){

                @Override
                public void run() {
                    // A new list replaces the old one instead of clearing it in place.
                    CategoryRefreshListener.this.activity.items = new ArrayList<>();
                    // Page 1, offset 0 and loading false are reset together;
                    // CategoryResponseHandler later compares offset with the list size to decide
                    // whether to clear loading.
                    activity.page = 1;
                    activity.offset = 0;
                    activity.loading = false;
                    activity.loadItems(activity.keyword);
                }
            }, 1000L);
        } else {
            this.activity.noConnectLayout.setVisibility(View.VISIBLE);
            this.activity.refreshLayout.setRefreshing(false);
        }
    }

}
