/*
 * Pages the search results. When the list cannot scroll further down and no request is running, it
 * marks loading and shows the spinner. It then advances currentPage and sends a search request for
 * that page, whose reply goes to SearchResponseCallback.
 */
package app.screens;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SearchActivity_AA;

import app.api.ApiService;
import app.network.RequestParams;
import app.network.NetworkClient;

public class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final Anandavigrahaya_SearchActivity_AA activity;

    public SearchScrollListener(Anandavigrahaya_SearchActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // bottom reached: load the next page
        if (!recyclerView.canScrollVertically(1) && !this.activity.isLoading) {
            // Set before the request so that more scroll events during the call cannot fetch the
            // same page twice.
            this.activity.isLoading = true;
            this.activity.swipeRefreshLayout.setRefreshing(true);
            int page = ++this.activity.currentPage;
            ApiService apiService = NetworkClient.retrofit().create(ApiService.class);
            // RequestParams is filled through static calls just before getParams, so Search and
            // PageNo go out with this request.
            RequestParams.put("Search", this.activity.query);
            RequestParams.put("PageNo", "" + page);
            apiService.search(RequestParams.getParams()).enqueue(new SearchResponseCallback(this.activity));
        }
    }
}
