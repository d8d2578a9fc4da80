/*
 * Pages the titles of one star from the server into a grid: five columns on TV, two on phones.
 * onCreate reads the extra and wires a scroll listener that bumps page and calls requestPage. It
 * starts loadResults only when a network connection is available. loadResults puts a fresh adapter
 * over items and asks for page 1; each page's reply is appended to that same list and handed to
 * StarCategoryResultListener. The refresh goes to StarCategoryRefreshListener; both listeners get
 * the activity and so reach its public fields.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.InterstitialAd;
import com.renbeVio.fullhdplayervideos.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ads.kundaline.AdConfig2;
import app.screens.BannerChainListener;
import app.adapter.PosterAdapter;
import app.adapter.RowAdapter;
import app.events.IndexCallback;
import app.events.NetworkHelper;
import app.model.CategoryItem;
import app.screens.StarCategoryAdListener;
import app.screens.StarCategoryRefreshListener;
import app.screens.StarCategoryResultListener;
import app.network.NetworkClient;

/**
 * The titles of one star, given by the extra "keyword" (the star's name), page by page as the
 * grid is scrolled to its end, again on pull-to-refresh. A tap opens the title's detail screen.
 */
public class Anandavigrahaya_StarCategoryActivity_AA extends AppCompatActivity {

    public RelativeLayout adContainer;
    public RelativeLayout progressOverlay;

    public RecyclerView resultList;
    public TextView emptyView;
    public View noConnectLayout;
    public SwipeRefreshLayout swipeRefresh;
    // The titles shown: the TV's poster grid or the phone's
    public PosterAdapter listAdapter;
    public RowAdapter gridAdapter;
    public ArrayList<CategoryItem> items = new ArrayList<>();
    /**
     * The star's name; requestPage's getParams reads it when each request is sent, as its "Star"
     * parameter.
     */
    public String keyword;
    /**
     * The number of the page last requested by scrolling; 1 for the first page.
     */
    public int page = 1;
    // The list size after the last page that added titles
    public int itemOffset = 0;
    public boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category screen's phone layout: toolbar, ad, grid under pull-to-refresh.
        setContentView(R.layout.anandavigrahaya_activity_category);
        // Looked up before setupAds, which may show it.
        progressOverlay = findViewById(R.id.progress_overlay);
        setupAds();

        // Null when the extra is missing.
        keyword = getIntent().getStringExtra("keyword");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(keyword);

        resultList = findViewById(R.id.gridview_movie);
        emptyView = findViewById(R.id.emptyy);
        noConnectLayout = findViewById(R.id.rltNoConnect);
        swipeRefresh = findViewById(R.id.refreshmain);

        resultList.setLayoutManager(new GridLayoutManager(this, Anandavigrahaya_HomeActivity_AA.isTv ? 5 : 2));
        // Runs on every scroll-state change, not only when scrolling stops, so the isLoading flag
        // is what keeps requests from doubling.
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // At the end of the grid the next page is asked for, one request at a time.
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    isLoading = true;
                    // Incremented before the request, so page holds the number of the page in
                    // flight.
                    page++;
                    // The refresh spinner doubles as the paging indicator.
                    swipeRefresh.setRefreshing(true);
                    requestPage(page);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new StarCategoryRefreshListener(this));

        // Offline, only the no-connection view is shown and nothing is requested here.
        if (NetworkHelper.isNetworkAvailable(this)) {
            loadResults(keyword);
        } else {
            noConnectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows items in a new grid adapter and requests the first page of the star's titles into it.
     * The refresh starts items anew and sets page to 1 first.
     */
    public void loadResults(String keyword) {
        this.keyword = keyword;
        emptyView.setText(R.string.loading);
        emptyView.setVisibility(View.VISIBLE);

        // Reads items at tap time, so the index points into the list as it is then.
        IndexCallback openDetail = new IndexCallback() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(Anandavigrahaya_StarCategoryActivity_AA.this, Anandavigrahaya_DetailNewsActivity_AA.class);
                Bundle bundle = new Bundle();
                bundle.putString("alias", items.get(index).alias);
                bundle.putString("title", items.get(index).title);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        // A fresh adapter on each load, bound to the current items list.
        if (Anandavigrahaya_HomeActivity_AA.isTv) {
            listAdapter = new PosterAdapter(this, items);
            listAdapter.onItemClickListener = openDetail;
            resultList.setAdapter(listAdapter);
        } else {
            gridAdapter = new RowAdapter(R.layout.anandavigrahaya_row_third, this, items, 2);
            gridAdapter.onItemClickListener = openDetail;
            resultList.setAdapter(gridAdapter);
        }
        // Asks for page 1 directly; page itself is left for the caller to set.
        requestPage(1);
    }

    /**
     * POST getStar (Star, PageNo) → {"data":[item...]}: the page's titles are added to items, which
     * then goes to StarCategoryResultListener.
     */
    public void requestPage(final int pageNo) {
        // One result listener per request, used by both its success and its failure paths.
        final StarCategoryResultListener listener = new StarCategoryResultListener(this);
        // A Volley form POST whose fields come from the getParams override below.
        NetworkClient.requestQueue(this).add(new StringRequest(Request.Method.POST, AdConfig2.apiUrl + "getStar", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        // Appended, so items keeps the earlier pages; a refresh relies on its
                        // caller to start the list anew.
                        items.add(CategoryItem.fromJson(data.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    // Entries parsed before the failure stay in items; the listener gets only the
                    // message.
                    listener.onError(e.getMessage());
                    return;
                }
                // Checks the whole list, so an empty later page does not show no-data while
                // earlier titles are on screen.
                if (items.isEmpty()) {
                    emptyView.setText(R.string.no_data);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // The listener gets the whole accumulated list, not only this page.
                listener.onLoaded(items);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf gives "null" for a null error, so the listener always gets a
                // string.
                listener.onError(String.valueOf(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Star", keyword);
                // pageNo is captured per request, so each request sends its own page even if page
                // has since moved on.
                params.put("PageNo", String.valueOf(pageNo));
                return params;
            }
        });
    }

    /**
     * Facebook banner in layout_ad, AdMob when it fails, Vungle when AdMob fails too. Past the
     * threshold an interstitial loads, with the progress overlay up until hideProgress.
     */
    public void setupAds() {
        adContainer = findViewById(R.id.layout_ad);
        new BannerChainListener(this, adContainer);

        // Strictly greater than: with a threshold of 3, the shared counter must be 4 or more when
        // this screen opens.
        if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold) {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new StarCategoryAdListener(this, interstitialAd)).build());
            progressOverlay.setVisibility(View.VISIBLE);
        }
        // Counted on every opening, whether or not an interstitial was loaded.
        AdConfig2.interstitialCounter++;
    }

    /**
     * Hides the overlay shown while the interstitial loads.
     */
    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen, returning to whichever screen opened it.
        finish();
        return true;
    }
}
