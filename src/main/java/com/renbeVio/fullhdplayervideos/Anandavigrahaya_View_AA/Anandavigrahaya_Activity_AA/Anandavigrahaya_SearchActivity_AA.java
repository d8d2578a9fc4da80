/*
 * Searches the catalogue for the search box's text and shows results in a grid: five columns on
 * TV, two on phones. The button and the keyboard's action key both lead to loadSearch, which puts
 * a fresh adapter over searchResults and asks ApiService for page 1 through Retrofit.
 * SearchResponseCallback receives the reply. SearchScrollListener and SearchRefreshListener handle
 * later pages and refreshes, sharing query, currentPage and isLoading through the public fields.
 * The network check sits in the button, so no search starts while offline.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.InterstitialAd;
import com.renbeVio.fullhdplayervideos.R;

import java.util.ArrayList;

import ads.kundaline.AdConfig2;
import app.screens.BannerChainListener;
import app.adapter.PosterAdapter;
import app.adapter.RowAdapter;
import app.api.ApiService;
import app.events.IndexCallback;
import app.events.NetworkHelper;
import app.model.CategoryItem;
import app.network.RequestParams;
import app.screens.SearchInterstitialAdListener;
import app.screens.SearchRefreshListener;
import app.screens.SearchResponseCallback;
import app.screens.SearchScrollListener;
import app.network.NetworkClient;

/**
 * Search: the text of the search box is searched for, page by page as the grid is scrolled to its
 * end (SearchScrollListener), again on pull-to-refresh (SearchRefreshListener). A tap opens the
 * title's detail screen.
 */
public class Anandavigrahaya_SearchActivity_AA extends AppCompatActivity {

    public RelativeLayout adContainer;
    public RelativeLayout progressOverlay;

    public EditText searchBox;
    public RecyclerView resultList;
    public TextView statusText;
    public View noConnectionView;
    public SwipeRefreshLayout swipeRefreshLayout;
    // The results shown: the TV's poster grid or the phone's
    public PosterAdapter tvAdapter;
    public RowAdapter mobileAdapter;
    public ArrayList<CategoryItem> searchResults = new ArrayList<>();
    /**
     * The text being searched; empty until the first search.
     */
    public String query = "";
    public int currentPage = 1;
    public boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anandavigrahaya_activity_search);
        // Looked up before setupAds, which may show it.
        progressOverlay = findViewById(R.id.progress_overlay);
        setupAds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.menu_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchBox = findViewById(R.id.search_box);
        resultList = findViewById(R.id.gridview_movie);
        statusText = findViewById(R.id.emptyy);
        noConnectionView = findViewById(R.id.rltNoConnect);
        swipeRefreshLayout = findViewById(R.id.refreshmain);

        // The column count follows HomeActivity's static isTv flag, read once here.
        resultList.setLayoutManager(new GridLayoutManager(this, Anandavigrahaya_HomeActivity_AA.isTv ? 5 : 2));
        // Scroll paging and pull-to-refresh live in these listeners, which read and write this
        // activity's public fields.
        resultList.addOnScrollListener(new SearchScrollListener(this));
        swipeRefreshLayout.setOnRefreshListener(new SearchRefreshListener(this));

        final Button searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search starts again from page 1 with an empty list.
                if (NetworkHelper.isNetworkAvailable(Anandavigrahaya_SearchActivity_AA.this)) {
                    noConnectionView.setVisibility(View.GONE);
                    // A new list rather than clear(): the adapters made in loadSearch take this
                    // new list, and the old adapter keeps the old one.
                    searchResults = new ArrayList<>();
                    currentPage = 1;
                    // Trimmed, so "  cats " searches "cats"; an empty box still sends a search
                    // with empty text.
                    loadSearch(searchBox.getText().toString().trim());
                } else {
                    noConnectionView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The keyboard's search key does what the button does.
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Any editor action, whatever its actionId, runs the search; performClick returns
                // true because a click listener is set, which marks the event as handled.
                return searchButton.performClick();
            }
        });
    }

    /**
     * Shows searchResults in a new grid adapter and requests the first page of query into it.
     * Callers start searchResults anew and set currentPage to 1 first.
     */
    public void loadSearch(String query) {
        // Stored so the paging and refresh listeners ask for later pages of the same text.
        this.query = query;
        statusText.setText(R.string.loading);
        statusText.setVisibility(View.VISIBLE);
        // No paging until the first page is in.
        isLoading = true;

        // Reads searchResults at tap time, so the index points into the list as it is then.
        IndexCallback openDetail = new IndexCallback() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(Anandavigrahaya_SearchActivity_AA.this, Anandavigrahaya_DetailNewsActivity_AA.class);
                Bundle bundle = new Bundle();
                bundle.putString("alias", searchResults.get(index).alias);
                bundle.putString("title", searchResults.get(index).title);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        // A fresh adapter for each search, bound to the current searchResults list.
        if (Anandavigrahaya_HomeActivity_AA.isTv) {
            tvAdapter = new PosterAdapter(this, searchResults);
            tvAdapter.onItemClickListener = openDetail;
            resultList.setAdapter(tvAdapter);
        } else {
            mobileAdapter = new RowAdapter(R.layout.anandavigrahaya_row_third, this, searchResults, 2);
            mobileAdapter.onItemClickListener = openDetail;
            resultList.setAdapter(mobileAdapter);
        }

        // RequestParams is static and shared; both keys are set just before getParams so this
        // search's text and page 1 are what go out.
        RequestParams.put("Search", query);
        RequestParams.put("PageNo", "1");
        // Runs asynchronously; the reply goes to SearchResponseCallback, which gets this activity
        // and so reaches the adapters and fields above.
        NetworkClient.retrofit().create(ApiService.class).search(RequestParams.getParams()).enqueue(new SearchResponseCallback(this));
    }

    /**
     * Facebook banner in layout_ad, AdMob when it fails, Vungle when AdMob fails too. Past the
     * threshold an interstitial loads, with the progress overlay up until continueAfterAd.
     */
    public void setupAds() {
        adContainer = findViewById(R.id.layout_ad);
        new BannerChainListener(this, adContainer);

        // Strictly greater than: with a threshold of 3, the shared counter must be 4 or more when
        // this screen opens.
        if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold) {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new SearchInterstitialAdListener(this, interstitialAd)).build());
            progressOverlay.setVisibility(View.VISIBLE);
        }
        // Counted on every opening, whether or not an interstitial was loaded.
        AdConfig2.interstitialCounter++;
    }

    /**
     * Hides the overlay shown while the interstitial loads.
     */
    public void continueAfterAd() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen, returning to whichever screen opened it.
        finish();
        return true;
    }
}
