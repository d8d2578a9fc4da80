/*
 * Shows the user's Trakt watch history or bookmarked collection as a Movies tab and a Shows tab.
 * The "title" intent extra picks the mode, and the data lives in local history or bookmark
 * databases kept in step with the Trakt API. onCreate reads the cached Trakt token and poster map,
 * posts locally marked ids to the server for posters, picks the TV or phone layout, then sets up
 * banner ads, tabs and the menu. The refresh action runs syncWithTrakt. refreshMovieList and
 * refreshShowList each download one Trakt list and save it, and the second to finish restarts this
 * screen through loadCount. The eraser action queues batched Trakt removals through
 * removeFromTrakt, which deletes local rows for selectedTab and rebuilds the tabs.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.renbeVio.fullhdplayervideos.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import app.adapter.SideMenuView;
import app.adapter.TabPagerAdapter;
import ads.kundaline.AdConfig2;
import app.video.player.data.db.BookmarkDbHelper;
import app.video.player.data.db.BookmarkEntry;
import app.video.player.data.db.HistoryDbHelper;
import app.video.player.data.db.PosterErrorListener;
import app.video.player.data.db.PosterSuccessListener;
import app.video.player.data.db.PosterSyncRequest;
import app.video.player.data.sync.TraktSyncTask;
import app.screens.InterstitialLoadListener;
import app.screens.LastActivitiesErrorListener;
import app.screens.LastActivitiesRequest;
import app.screens.LastActivitiesSuccessListener;
import app.video.player.ui.fragment.MoviesFragment;
import app.video.player.ui.fragment.ShowsFragment;
import app.events.AppUtils;
import app.network.NetworkClient;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.ybq.android.spinkit.style.Pulse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the navigation listener so that item picks in the phone drawer reach
 * onNavigationItemSelected.
 */
public class Anandavigrahaya_HistoryActivity_AA extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {

    public FrameLayout mainFrame;
    public RelativeLayout contentLayout;
    public GridView movieGrid;
    public Activity activity;
    public TextView emptyText;
    public RelativeLayout facebookAdContainer;
    public AdView facebookAdView;
    public com.google.android.gms.ads.AdView adMobView;
    public RelativeLayout fallbackAdContainer;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter tabAdapter;
    /**
     * selectedTab is the position of the visible tab, 0 for movies and 1 for shows, and it keys
     * local history queries and deletes. loadCount counts finished Trakt list downloads, and the
     * second one restarts the screen.
     */
    public int selectedTab = 0, loadCount = 0;
    public RelativeLayout progressOverlay;
    public Toolbar toolbar;
    public TextView toolbarTitle;

    public ProgressDialog progressDialog;
    public SharedPreferences cachePreferences;
    /**
     * Parsed from the cached poster_json preference in onCreate. It stays an empty object when
     * that text is not valid JSON, so every lookup then throws and leaves the poster path at its
     * default.
     */
    public JSONObject posterJsonObject = new JSONObject();
    /**
     * Raw cached poster text. Poster lookups run only when it is longer than 5 characters, so a
     * missing or tiny cache skips them.
     */
    public String posterJsonString = "";
    /**
     * screenTitle comes from the "title" intent extra and selects History mode wherever the code
     * tests contains("History"). traktToken is read once in onCreate and gates sync and remote
     * deletion.
     */
    public String screenTitle = "", traktToken = "";
    /**
     * Created in onCreate only when the title does not contain "History". The bookmark paths below
     * run only in that mode, so they never meet it unset.
     */
    public BookmarkDbHelper bookmarkDatabase;
    public HistoryDbHelper historyDatabase;
    /**
     * Position of this screen in the side menu: 5 in History mode, 4 otherwise. It marks the
     * current item in the drawer and in the TV menu list.
     */
    public int menuIndex;
    public RecyclerView menuRecycler;


    /**
     * Fills R.id.layout_ad by falling through three networks. A Facebook banner loads first, its
     * onError adds an AdMob banner, and AdMob's failure asks Vungle for a banner. progressOverlay
     * must already be looked up, because the interstitial branch makes it visible.
     */
    public void setupAds() {
        facebookAdContainer = findViewById(R.id.layout_ad);
        facebookAdView = new AdView(getApplicationContext(), AdConfig2.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        facebookAdContainer.addView(facebookAdView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad,AdError adError) {
                // Runs only after the Facebook banner fails. The AdMob view is added to the same
                // container, which still holds the Facebook view.
                fallbackAdContainer = findViewById(R.id.layout_ad);
                adMobView = new com.google.android.gms.ads.AdView(getApplicationContext());
                adMobView.setAdUnitId(AdConfig2.admobBannerId);
                adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                fallbackAdContainer.addView(adMobView);
                AdRequest adMobAdRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                adMobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        RelativeLayout adLayout = findViewById(R.id.layout_ad);
                        PlayAdCallback adCallback = new PlayAdCallback() {
                            @Override
                            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

                            }

                            @Override
                            public void onAdEnd(String id) {
                            }

                            @Override
                            public void onAdStart(String id) {
                            }

                            @Override
                            public void onError(String id, VungleException exception) {

                            }

                            @Override
                            public void onAdRewarded(String id) {
                            }

                            @Override
                            public void onAdLeftApplication(String id) {

                            }

                            @Override
                            public void onAdClick(String id) {
                            }
                        };
                        LoadAdCallback loadCallback = new LoadAdCallback() {
                            @Override
                            public void onAdLoad(String id) {
                                // The Vungle banner is added only if it reports it can play for
                                // this id at BANNER size. Otherwise nothing is shown.
                                if (Banners.canPlayAd(id, AdConfig.AdSize.BANNER)) {
                                    VungleBanner vungleAd = Banners.getBanner(id, AdConfig.AdSize.BANNER, adCallback);
                                    adLayout.addView(vungleAd);

                                }
                            }

                            @Override
                            public void onError(String id, VungleException exception) {

                            }
                        };
                        // Loading is asynchronous, and the banner reaches the layout only through
                        // onAdLoad above.
                        Banners.loadBanner(AdConfig2.vungleBannerId, AdConfig.AdSize.BANNER, loadCallback);

                    }
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                    @Override
                    public void onAdLeftApplication() {

                    }
                    @Override
                    public void onAdClosed() {
                    }
                });
                adMobView.loadAd(adMobAdRequest);
            }
            @Override
            public void onAdLoaded(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

        };
        // Starts the Facebook load. Everything in the listener above runs later, from its
        // callbacks.
        facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(listener).build());

        // The interstitial loads only once the static counter exceeds the threshold. For example,
        // with threshold 2 and a counter starting at 0, calls see 0, 1 and 2 and skip, and the
        // fourth call sees 3 and loads.
        if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold) {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            InterstitialLoadListener loadListener = new InterstitialLoadListener(this, interstitialAd);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(loadListener).build());

            // The overlay covers the screen while the interstitial loads, and hideProgressOverlay
            // makes it invisible again.
            progressOverlay.setVisibility(View.VISIBLE);

        }

        // Counted on every call, whether or not an interstitial was loaded. The field is static,
        // so the count carries over between instances.
        AdConfig2.interstitialCounter++;
    }

    /**
     * Downloads the Trakt movie list, the history in History mode and the collection otherwise,
     * and replaces the Trakt-sourced rows of the matching local table. The token is read fresh
     * from preferences rather than from traktToken. Whichever of this method and refreshShowList
     * finishes second restarts the screen.
     */
    public void refreshMovieList() {
        SharedPreferences prefs = activity.getSharedPreferences("mycache", MODE_PRIVATE);
        String savedTraktToken = prefs.getString("tokenTrakt", "");

        // Asks for one page of at most 500 items, so later pages are not fetched.
        String historyUrl = AdConfig2.traktApiUrl + "/sync/collection/movies?limit=500&page=1";
        if (screenTitle.contains("History")) {
            historyUrl = AdConfig2.traktApiUrl + "/sync/history/movies?limit=500&page=1";
            // Only rows with a nonzero trakt_id are deleted before the new list is saved, so rows
            // with trakt_id 0 survive. Any exception here is ignored and the download still goes
            // ahead.
            try {
                (historyDatabase.database = HistoryDbHelper.dbHelper.getWritableDatabase()).delete("history_film", "trakt_id != 0", null);
            } catch (Exception e) {
            }
        } else {
            try {
                (bookmarkDatabase.database = BookmarkDbHelper.dbHelper.getWritableDatabase()).delete("bookmark_film", "trakt_id != 0", null);
            } catch (Exception e) {
            }
        }

        // Volley delivers these callbacks on the main thread, so the toast and activity restart
        // below can run directly.
        NetworkClient.requestQueue(activity).add(new StringRequest(Request.Method.GET, historyUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<BookmarkEntry> historyEntries = new ArrayList<>();
                ArrayList<BookmarkEntry> bookmarkEntries = new ArrayList<>();

                // Starting value for lastEntry, which the History dedupe compares each new entry's
                // traktId against.
                BookmarkEntry lastEntry = new BookmarkEntry("", "", "", "", "", "");
                JSONArray responseArray;
                // A response that is not a JSON array ends handling here. Nothing is saved and
                // loadCount is not raised, so no restart follows.
                try {
                    responseArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // Walks the array from the last element to the first, so entries are built in
                // reverse response order.
                for (int i = responseArray.length() - 1; i >= 0; i--) {
                    try {
                        JSONObject movieEntry = responseArray.getJSONObject(i);
                        JSONObject movieObject = movieEntry.getJSONObject("movie");

                        // History items carry watched_at and collection items carry collected_at.
                        // The chosen field becomes the entry's date.
                        String createdAt = movieEntry.getString((screenTitle.contains("History")) ? "watched_at" : "collected_at");
                        String title = movieObject.getString("title");
                        int traktId = movieObject.getJSONObject("ids").getInt("trakt");


                        String posterPath = "";
                        try {
                            // Movie poster keys use type "0" and season "0". A key missing from
                            // the map throws, and the path stays empty.
                            if (posterJsonString.length() > 5) {
                                posterPath = posterJsonObject.getString(AppUtils.buildPosterKey("0", String.valueOf(traktId), "0"));
                            }
                        } catch (Exception e) {
                        }


                        // Movie entries pass "0" and season 0 in the slots where show entries
                        // below pass "1" and the season number.
                        BookmarkEntry entry = new BookmarkEntry("", "0", String.valueOf(traktId), String.valueOf(0), title, posterPath, createdAt);


                        if (!screenTitle.contains("History"))
                            bookmarkEntries.add(entry);
                        else {
                            // Only consecutive repeats are dropped. For trakt ids [7, 3, 7, 7],
                            // the reverse walk sees 7, 7, 3, 7 and keeps 7, 3, 7: the second 7
                            // matches the entry before it, while the last 7 follows 3.
                            if (!lastEntry.traktId.equals(entry.traktId)) {
                                historyEntries.add(entry);
                                lastEntry = entry;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // One malformed item abandons the whole response without saving anything,
                        // and loadCount is left unchanged.
                        return;
                    }
                }

                // Saves the new list into the table whose Trakt rows were deleted at the start of
                // this method.
                if (screenTitle.contains("History"))
                    historyDatabase.saveEntries(historyEntries);
                else
                    bookmarkDatabase.saveEntries(bookmarkEntries);
                loadCount++;

                // both the movie and the show list have been stored: reload this screen
                if (loadCount > 1) {
                    Intent intent = new Intent(activity, Anandavigrahaya_HistoryActivity_AA.class);
                    // NEW_TASK lets the start go through the activity field. Finishing this
                    // instance afterwards leaves only the new one, which runs onCreate again with
                    // the same title.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", screenTitle);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    activity.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors only show a toast and loadCount does not move, so a failed download means
                // no restart from this pair.
                Toast.makeText(activity, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Trakt headers are built by hand with the token read at the top of the method,
                // and API version 2 is requested.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + savedTraktToken);
                headers.put("trakt-api-version", "2");
                headers.put("trakt-api-key", "YOUR_TRAKT_API_KEY");
                return headers;
            }
        });
    }

    /**
     * Starts a Trakt sync: it runs TraktSyncTask and, if a token is cached, shows the progress
     * dialog and queues a last_activities request whose results go to the LastActivities
     * listeners. It uses progressDialog, which onCreate creates at the very end.
     */
    public void syncWithTrakt() {
        progressDialog.setMessage("Trakt Syncing...");
        // The task starts before the token check, so it runs even when the login prompt below
        // appears.
        new TraktSyncTask(activity).execute("");

        // An empty cached token means no login. A dialog offers to open settings, and the method
        // returns without any network call.
        if (traktToken.length() < 1) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
                    // OK replaces this screen with the settings screen, while Cancel only
                    // dismisses the dialog.
                    startActivity(new Intent(Anandavigrahaya_HistoryActivity_AA.this, Anandavigrahaya_SettingActivity_AA.class));
                    finish();
                }
            });
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
                    dialog.dismiss();
                }
            });
            builder.title("Login Trakt");
            builder.content("You must login to sync data Trakt.");
            builder.negativeText("Cancel");
            builder.positiveText("OK");
            builder.show();
            return;
        }
        if (progressDialog != null)
            progressDialog.show();
        String apiCall = AdConfig2.traktApiUrl + "/sync/last_activities";
        NetworkClient.requestQueue(activity).add(new LastActivitiesRequest(this, Request.Method.GET, apiCall, new LastActivitiesSuccessListener(this), new LastActivitiesErrorListener(this)));
    }

    /**
     * Posts the given movies and shows to Trakt's /sync/history/remove as {"movies": [...],
     * "shows": [...]}, then deletes local history rows for selectedTab and rebuilds the tabs.
     * finalPush 1 marks the last batch: only then does a success clear local rows, while an error
     * clears them whatever finalPush is.
     */
    public void removeFromTrakt(Context context, JSONArray movieArray, JSONArray showArray, final int finalPush) {
        // A token of 5 characters or fewer counts as not logged in and goes straight to the local
        // delete at the end.
        if (traktToken.length() > 5) {

            if (progressDialog != null) {
                progressDialog.setMessage("History Deleting...");
                progressDialog.show();
            }
            final String finalRequestData;
            JSONObject requestObj = new JSONObject();

            try {
                requestObj.put("movies", movieArray);
            } catch (Exception e) {

                // the movie list could not be added: the request goes out without the shows
                finalRequestData = requestObj.toString();
                RequestQueue requestQueue = NetworkClient.requestQueue(context);

                Request<String> request =
                        new StringRequest(Request.Method.POST, AdConfig2.traktApiUrl + "/sync/history/remove",
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        if (finalPush == 1)
                                            historyDatabase.deleteByTab(String.valueOf(selectedTab));
                                        setupTabs();
                                        progressDialog.dismiss();
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        historyDatabase.deleteByTab(String.valueOf(selectedTab));
                                        setupTabs();
                                        progressDialog.dismiss();
                                    }
                                }) {
                            @Override
                            public byte[] getBody() {
                                return finalRequestData.getBytes();
                            }

                            @Override
                            public String getBodyContentType() {
                                return "application/json; charset=utf-8";
                            }

                            @Override
                            public Map<String, String> getHeaders() {
                                return AppUtils.getTraktHeaders(Anandavigrahaya_HistoryActivity_AA.this);
                            }
                        };

                requestQueue.add(request);
                request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                return;
            }
            try {
                requestObj.put("shows", showArray);
            } catch (Exception e) {
            }
            // Held in a final local so the anonymous request below can return it from getBody.
            finalRequestData = requestObj.toString();
            RequestQueue requestQueue = NetworkClient.requestQueue(context);

            Request<String> request =
                    new StringRequest(Request.Method.POST, AdConfig2.traktApiUrl + "/sync/history/remove",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // selectedTab is read when the response arrives, so it names
                                    // the tab shown at that moment. Batches sent with finalPush 0
                                    // keep local rows and only rebuild the tabs.
                                    if (finalPush == 1)
                                        historyDatabase.deleteByTab(String.valueOf(selectedTab));
                                    setupTabs();
                                    progressDialog.dismiss();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On failure the tab's local rows are deleted regardless of
                                    // finalPush, then the tabs are rebuilt.
                                    historyDatabase.deleteByTab(String.valueOf(selectedTab));
                                    setupTabs();
                                    progressDialog.dismiss();
                                }
                            }) {
                        @Override
                        public byte[] getBody() {
                            // Returns the JSON text captured when the request was built.
                            return finalRequestData.getBytes();
                        }

                        @Override
                        public String getBodyContentType() {
                            return "application/json; charset=utf-8";
                        }

                        @Override
                        public Map<String, String> getHeaders() {
                            // Headers come from AppUtils.getTraktHeaders here, not from the
                            // hand-built map used by the list downloads.
                            return AppUtils.getTraktHeaders(Anandavigrahaya_HistoryActivity_AA.this);
                        }
                    };

            requestQueue.add(request);
            // Allows 50 seconds per attempt, with Volley's default retry count and backoff.
            request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            return;
        }

        // Reached with no usable token: rows are deleted locally and the progress dialog is never
        // shown.
        historyDatabase.deleteByTab(String.valueOf(selectedTab));
        setupTabs();
    }

    /**
     * Builds a new two-page pager, movies first and shows second, gives both fragments one bundle
     * holding the screen title, and attaches it to the tab layout. It runs from onCreate and again
     * after every removal, and each call adds another tab listener that sets the same selectedTab.
     */
    public void setupTabs() {

        Bundle bundle = new Bundle();

        MoviesFragment moviesFragment = new MoviesFragment();
        ShowsFragment showsFragment = new ShowsFragment();

        bundle.putString("title", screenTitle);
        tabAdapter = new TabPagerAdapter(
                getSupportFragmentManager());

        // The pager titles "ONE" and "TWO" are replaced once setupWithViewPager has created the
        // tabs.
        tabAdapter.fragmentList.add(moviesFragment);
        tabAdapter.titleList.add("ONE");
        tabAdapter.fragmentList.add(showsFragment);
        tabAdapter.titleList.add("TWO");
        moviesFragment.setArguments(bundle);
        showsFragment.setArguments(bundle);

        viewPager.setAdapter(tabAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // getTabAt has tabs to return only after setupWithViewPager, so these lines must follow
        // it.
        tabLayout.getTabAt(0).setText("Movies");
        tabLayout.getTabAt(1).setText("Shows");
        tabLayout.getTabAt(0).setCustomView(R.layout.anandavigrahaya_menu_tab_layout);
        tabLayout.getTabAt(1).setCustomView(R.layout.anandavigrahaya_menu_tab_show);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // This position decides which local rows the eraser reads and deletes, and which
                // wording its dialog uses.
                selectedTab = tab.getPosition();


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        };
        tabLayout.addOnTabSelectedListener(tabListener);
    }



    /**
     * Set by the first back press. The next press then closes every activity of this task through
     * finishAffinity.
     */
    public boolean backPressedOnce = false;
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            finishAffinity();
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds the same object as this, so that inner classes and the download methods can reach
        // the activity.
        activity = this;
        cachePreferences = getSharedPreferences("mycache", MODE_PRIVATE);

        traktToken = cachePreferences.getString("tokenTrakt", "");
        posterJsonString = activity.getSharedPreferences("poster", MODE_PRIVATE).getString("poster_json", "");
        // Empty or invalid poster text leaves posterJsonObject as the empty object it started as.
        try {
            posterJsonObject = new JSONObject(posterJsonString);
        } catch (Exception e) {
        }
        // The launching intent must carry extras with a "title" string, because getExtras()
        // returns null when there are none and this line would throw.
        screenTitle = getIntent().getExtras().getString("title");
        historyDatabase = new HistoryDbHelper(this);


        // Joins the ids of movie_details rows marked history or favoured, each followed by a
        // comma. For example, ids 12 and 345 give "12,345,".
        Cursor cursor = HistoryDbHelper.dbHelper.rawQuery("SELECT * FROM movie_details WHERE history = 1 OR favoured = 1 ;");
        String ids = "";
        if (cursor.moveToFirst()) {
            do {
                try {
                    // A row whose id cannot be read is skipped, and the loop goes on.
                    ids = ids + cursor.getString(cursor.getColumnIndexOrThrow("id")) + ",";
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        // The poster request is sent only when the joined id string is longer than 5 characters.
        // "12,345," (7 characters) is sent, but "123," (4 characters) is not. The cursor is handed
        // to the success listener, or else closed here.
        if (ids.length() > 5) {
            String baseUrl = AdConfig2.serverBaseUrl;
            String hostUrl = AppUtils.getHostUrl(this);

            // The URL is the host from AppUtils, then the server base path, then /getTrakt. The
            // success and error listeners both get the history helper.
            PosterSyncRequest posterRequest =
                    new PosterSyncRequest(historyDatabase, Request.Method.POST, hostUrl + baseUrl + "/getTrakt", new PosterSuccessListener(historyDatabase,cursor), new PosterErrorListener(historyDatabase), ids, this);
            NetworkClient.requestQueue(this).add(posterRequest);

        } else {
            cursor.close();
        }

        // History mode is decided by contains, so a title such as "Watch History" loads history
        // data. The menu and padding code tests equals("History") instead and treats that title as
        // bookmarks.
        if (screenTitle.contains("History"))
            menuIndex = 5;
        else {
            menuIndex = 4;
            bookmarkDatabase = new BookmarkDbHelper(this);
        }

        // Both branches look up progressOverlay before calling setupAds, which may make the
        // overlay visible.
        if (Anandavigrahaya_HomeActivity_AA.isTv) {
            setContentView(R.layout.anandavigrahaya_activity_history_tv);
            progressOverlay = findViewById(R.id.progress_overlay);
            setupAds();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mainFrame = findViewById(R.id.frame_main);
            contentLayout = findViewById(R.id.relative_layout);
            emptyText = findViewById(R.id.emptyy);
            menuRecycler = findViewById(R.id.recycleMenuProl);
            movieGrid = findViewById(R.id.gridview_movie);
            viewPager = findViewById(R.id.viewPager);
            tabLayout = findViewById(R.id.tabLayout);


            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            // Margins are 5% of the screen size divided by display density. A 1920 by 1080 screen
            // at density 2 gives 96 / 2 = 48 on the left and right and 54 / 2 = 27 on the top and
            // bottom.
            int contentMargin = Anandavigrahaya_HomeActivity_AA.screenWidth * 5 / 100;
            int contentMarginTop = Anandavigrahaya_HomeActivity_AA.screenHeight * 5 / 100;
            contentParams.setMargins((int) (contentMargin / getResources().getDisplayMetrics().density), (int) (contentMarginTop / getResources().getDisplayMetrics().density), (int) (contentMargin / getResources().getDisplayMetrics().density), (int) (contentMarginTop / getResources().getDisplayMetrics().density));


            contentLayout.setLayoutParams(contentParams);

            screenTitle = getIntent().getExtras().getString("title");


            toolbar = findViewById(R.id.toolbar);


            toolbar.setBackgroundColor(Color.TRANSPARENT);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                if (!Anandavigrahaya_HomeActivity_AA.isTv)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }


            emptyText.setAlpha(1f);
            emptyText.setBackgroundColor(getResources().getColor(R.color.transparent));


            if (screenTitle.equals("History")) {


            } else {

            }


            // On TV, navigation is an in-layout menu list with menuIndex marking the current
            // entry, instead of the phone drawer.
            AppUtils.setupMainFrame(this, mainFrame);
            AppUtils.setupMenuRecycler(Anandavigrahaya_HistoryActivity_AA.this, menuRecycler, menuIndex);
            findViewById(R.id.lnr_menu_tv).setVisibility(View.VISIBLE);
            toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(screenTitle);
            toolbarTitle.setGravity(Gravity.LEFT);



            // Tabs are built only after viewPager and tabLayout have been found, since setupTabs
            // uses both.
            setupTabs();

        } else {
            setContentView(R.layout.anandavigrahaya_activity_history);
            progressOverlay = findViewById(R.id.progress_overlay);
            setupAds();

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            toolbarTitle = findViewById(R.id.toolbar_title);

            screenTitle = getIntent().getExtras().getString("title");
            viewPager = findViewById(R.id.viewPager);
            tabLayout = findViewById(R.id.tabLayout);
            setupTabs();

            // The drawer comes from AppUtils. Its item at menuIndex is checked, and its selections
            // return to onNavigationItemSelected.
            NavigationView drawerView = AppUtils.setupNavigationDrawer(this, screenTitle);
            drawerView.setNavigationItemSelectedListener(this);
            drawerView.getMenu().getItem(menuIndex).setChecked(true);

            if (toolbar != null) {
                setSupportActionBar(toolbar);
                if (!Anandavigrahaya_HomeActivity_AA.isTv)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            SideMenuView sideMenuView = new SideMenuView(this, null, 0);


            // Resolves the theme's action bar height in pixels, leaving 0 if the attribute does
            // not resolve.
            TypedValue tv = new TypedValue();
            int actionBarHeight = 0;
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());


            // Only the exact title "History" gets left padding equal to the action bar height.
            if (screenTitle.equals("History")) {

                toolbarTitle.setPadding(actionBarHeight, 0, 0, 0);
            } else {

                toolbarTitle.setPadding(0, 0, 0, 0);
            }


        }
        // Created after the layouts, before any menu exists, so the sync and removal actions
        // always find it. Pulse supplies the spinner drawable.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        progressDialog.setIndeterminateDrawable(new Pulse());
        // The user can dismiss it with back or an outside touch. Requests already queued still
        // finish and call dismiss.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * History mode inflates the history menu, tints its second icon and wires the eraser, while
     * other modes inflate the backup menu. Both menus must hold refresh_icon, because its action
     * view is wired for every mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (screenTitle.equals("History")) {
            inflater.inflate(R.menu.anandavigrahaya_history_menu, menu);

            Drawable drawable = menu.getItem(1).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.anandavigrahaya_selected_menu), PorterDuff.Mode.SRC_ATOP);
            }


            // The eraser is a custom ImageButton action view, so clicks arrive through its own
            // listener rather than onOptionsItemSelected. Focus swaps in an oval background, and
            // losing focus clears it.
            final ImageButton eraserButton = (ImageButton) menu.findItem(R.id.eraser_icon).getActionView();
            eraserButton.setImageDrawable(getResources().getDrawable(R.drawable.anandavigrahaya_baseline_delete_forever_white_24dp));
            eraserButton.setBackgroundColor(getResources().getColor(R.color.transparent));
            eraserButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focused) {
                    if (focused)
                        eraserButton.setBackground(getResources().getDrawable(R.drawable.anandavigrahaya_shape_oval));
                    else
                        eraserButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            });
            eraserButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressDialog.setMessage("History Deleting...");
                    // The dialog wording follows the tab: 0 asks about movies, and any other
                    // position asks about shows.
                    String dialogMessage = (selectedTab == 0) ? "Do you want to delete all history movies ?" : "Do you want to delete all history shows ?";
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(Anandavigrahaya_HistoryActivity_AA.this);

                    builder.title("History");
                    builder.content(dialogMessage);
                    builder.positiveText("OK");
                    builder.negativeText("Cancel");
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {


                            // Reads the local history rows of the selected tab to turn them into
                            // Trakt removal items.
                            Cursor cursor = historyDatabase.queryByTab(String.valueOf(selectedTab));


                            JSONArray movieArray = new JSONArray();
                            JSONArray showArray = new JSONArray();

                            int movieCount = 0, rowIndex = 0, showCount = 0;
                            if (cursor.moveToFirst()) {
                                do {
                                    try {
                                        // Rows with is_show 1 become show items with the trakt id
                                        // and a one-element seasons list holding the row's season.
                                        // All other rows become movie items with only the id.
                                        if (cursor.getInt(cursor.getColumnIndexOrThrow("is_show")) == 1) {

                                            JSONObject showIds = new JSONObject();
                                            showIds.put("trakt", cursor.getString(cursor.getColumnIndexOrThrow("trakt_id")));
                                            JSONObject showItem = new JSONObject();
                                            showItem.put("ids", showIds);

                                            JSONArray seasonArray = new JSONArray();
                                            JSONObject season = new JSONObject();
                                            season.put("number", cursor.getInt(cursor.getColumnIndexOrThrow("season")));
                                            seasonArray.put(0,season);
                                            showItem.put("seasons", seasonArray);

                                            showArray.put(showCount, showItem);
                                            showCount++;
                                        } else {
                                            JSONObject movieIds = new JSONObject();
                                            movieIds.put("trakt", cursor.getString(cursor.getColumnIndexOrThrow("trakt_id")));
                                            JSONObject movieItem = new JSONObject();
                                            movieItem.put("ids", movieIds);
                                            movieArray.put(movieCount, movieItem);
                                            movieCount++;

                                        }

                                        // send the collected ids every 50 rows and after the last row
                                        if (rowIndex > 0 && rowIndex % 50 == 0 || rowIndex == cursor.getCount() - 1) {
                                            // With 120 rows, sends happen at rowIndex 50, 100 and
                                            // 119. At 50, 120 - 50 = 70 is not under 50, so
                                            // finalPush is 0. At 100 it is 20 and at 119 it is 1,
                                            // so both pass 1.
                                            if (cursor.getCount() - rowIndex < 50)
                                                removeFromTrakt(Anandavigrahaya_HistoryActivity_AA.this, movieArray, showArray, 1);
                                            else
                                                removeFromTrakt(Anandavigrahaya_HistoryActivity_AA.this, movieArray, showArray, 0);

                                        }
                                        rowIndex++;

                                    } catch (Exception e) {
                                    }
                                } while (cursor.moveToNext());
                            }
                            // The cursor is needed only while the arrays are built, so it is
                            // closed once the loop ends.
                            cursor.close();


                        }
                    });
                    builder.show();

                }
            });
        } else {
            inflater.inflate(R.menu.anandavigrahaya_backup_icon, menu);

        }
        // Index 0 is tinted in both menus. mutate keeps the tint from reaching other users of the
        // same drawable.
        Drawable drawable = menu.getItem(0).getIcon();
        if (drawable != null) {
            drawable.mutate();
            drawable.setColorFilter(getResources().getColor(R.color.anandavigrahaya_selected_menu), PorterDuff.Mode.SRC_ATOP);
        }

        // Refresh also uses a custom action view, so its click listener calls syncWithTrakt
        // directly.
        final ImageButton refreshButton = (ImageButton) menu.findItem(R.id.refresh_icon).getActionView();
        refreshButton.setImageDrawable(getResources().getDrawable(R.drawable.anandavigrahaya_baseline_autorenew_white_24dp));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        refreshButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused)
                    refreshButton.setBackground(getResources().getDrawable(R.drawable.anandavigrahaya_shape_oval));
                else
                    refreshButton.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncWithTrakt();
            }
        });

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Selections are handed to AppUtils along with menuIndex, and then the drawer closes. This
        // needs drawer_layout in the current layout.
        AppUtils.handleMenuSelection(item.getItemId(), this, menuIndex);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Show counterpart of refreshMovieList. It downloads the Trakt show history or collection,
     * builds entries tagged "1" with a season number, saves them and raises loadCount. Unlike the
     * movie download, it deletes no rows before saving.
     */
    public void refreshShowList() {
        SharedPreferences prefs = activity.getSharedPreferences("mycache", MODE_PRIVATE);
        String savedTraktToken = prefs.getString("tokenTrakt", "");
        String historyUrl = AdConfig2.traktApiUrl + "/sync/collection/shows?limit=500&page=1";
        if (screenTitle.contains("History")) {
            historyUrl = AdConfig2.traktApiUrl + "/sync/history/shows?limit=500&page=1";
        }
        NetworkClient.requestQueue(activity).add(new StringRequest(Request.Method.GET, historyUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray responseArray = null;
                try {
                    responseArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                BookmarkEntry lastEntry = new BookmarkEntry("", "", "", "", "", "");
                ArrayList<BookmarkEntry> historyEntries = new ArrayList<>();
                ArrayList<BookmarkEntry> bookmarkEntries = new ArrayList<>();

                // Walks the entries from last to first, as the movie download does.
                for (int i = responseArray.length() - 1; i >=0; i--) {
                    int seasonNumber;
                    // In History mode each item first yields one entry for its episode's season,
                    // with the same consecutive-id dedupe as movies. In collection mode the season
                    // starts at 0.
                    if (screenTitle.contains("History")) {

                        JSONObject historyEntry = null;
                        try {
                            historyEntry = responseArray.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JSONObject showObject = null;
                        try {
                            showObject = historyEntry.getJSONObject("show");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String createdAt = null;
                        try {
                            // Each field is read in its own try, so a missing field only logs and
                            // leaves its variable null or 0 for the entry built below.
                            createdAt = historyEntry.getString((screenTitle.contains("History")) ? "watched_at" : "last_collected_at");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String title = null;
                        try {
                            title = showObject.getString("title");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        int traktId = 0;
                        try {
                            traktId = showObject.getJSONObject("ids").getInt("trakt");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        JSONObject episodeObject = null;
                        try {
                            episodeObject = historyEntry.getJSONObject("episode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        seasonNumber = 0;
                        try {
                            seasonNumber = episodeObject.getInt("season");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // For example, a show titled "Example" with an episode in season 2 becomes
                        // "Example - Season 2".
                        title = title + " - Season " + seasonNumber;


                        String posterPath = "";
                        try {
                            if (posterJsonString.length() > 5) {
                                // Show posters are keyed by type "1", the trakt id and the season
                                // number.
                                posterPath = posterJsonObject.getString(AppUtils.buildPosterKey("1", String.valueOf(traktId), String.valueOf(seasonNumber)));
                            }
                        } catch (Exception e) {
                        }


                        BookmarkEntry entry = new BookmarkEntry("", "1", String.valueOf(traktId), String.valueOf(seasonNumber), title, posterPath, createdAt);


                        if (!screenTitle.contains("History"))
                            bookmarkEntries.add(entry);
                        else {
                            // The dedupe compares trakt ids only, so different seasons of one show
                            // that appear back to back collapse to the first one met.
                            if (!lastEntry.traktId.equals(entry.traktId)) {
                                historyEntries.add(entry);
                                lastEntry = entry;
                            }
                        }

                    } else {
                        seasonNumber = 0;
                    }


                    // Every item, in either mode, is read again for a seasons array. A collection
                    // item produces one entry for each season it lists.
                    JSONObject showEntry = null;
                    try {
                        showEntry = responseArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONObject showObject = null;
                    try {
                        showObject = showEntry.getJSONObject("show");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String createdAt;
                    try {
                        // A missing date becomes an empty string here, while in the history block
                        // above it stays null.
                        createdAt = showEntry.getString((screenTitle.contains("History")) ? "watched_at" : "last_collected_at");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        createdAt = "";

                    }

                    String title = null;
                    try {
                        title = showObject.getString("title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    int traktId = 0;
                    try {
                        traktId = showObject.getJSONObject("ids").getInt("trakt");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    JSONArray seasonsArray = null;
                    try {
                        // Without a seasons array, getJSONArray throws, seasonsArray stays null,
                        // and the season loop adds nothing.
                        seasonsArray = showEntry.getJSONArray("seasons");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    for (int seasonIndex = 0; seasonsArray != null && seasonIndex < seasonsArray.length(); seasonIndex++) {
                        try {
                            // A season without a readable number keeps the previous seasonNumber,
                            // which starts at 0 or at the history block's season.
                            seasonNumber = seasonsArray.getJSONObject(seasonIndex).getInt("number");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String seasonTitle = title + " - Season " + seasonNumber;


                        String posterPath = "";
                        try {
                            if (posterJsonString.length() > 5) {
                                posterPath = posterJsonObject.getString(AppUtils.buildPosterKey("1", String.valueOf(traktId), String.valueOf(seasonNumber)));
                            }
                        } catch (Exception e) {
                            // Here a missing poster key sets the path to null rather than the
                            // empty string used elsewhere.
                            posterPath = null;
                        }


                        BookmarkEntry entry = new BookmarkEntry("", "1", String.valueOf(traktId), String.valueOf(seasonNumber), seasonTitle, posterPath, createdAt);


                        // In History mode, season entries bypass the dedupe and go straight into
                        // historyEntries.
                        if (!screenTitle.contains("History"))
                            bookmarkEntries.add(entry);
                        else
                            historyEntries.add(entry);
                    }


                }

                if (screenTitle.contains("History"))
                    historyDatabase.saveEntries(historyEntries);
                else
                    bookmarkDatabase.saveEntries(bookmarkEntries);

                loadCount++;


                // Same restart rule as refreshMovieList: whichever of the two downloads finishes
                // second restarts the screen.
                if (loadCount > 1) {
                    Intent intent = new Intent(activity, Anandavigrahaya_HistoryActivity_AA.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", screenTitle);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    activity.finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(activity, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + savedTraktToken);
                headers.put("trakt-api-version", "2");
                headers.put("trakt-api-key", "YOUR_TRAKT_API_KEY");
                return headers;
            }
        });
    }


    /**
     * Makes the overlay invisible that setupAds shows while an interstitial loads.
     */
    public void hideProgressOverlay() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        // The AdMob view exists only if the Facebook banner failed, hence the null checks here and
        // in onPause and onResume.
        if (adMobView != null)
            adMobView.destroy();
        if (facebookAdView != null)
            facebookAdView.destroy();
        super.onDestroy();
    }

    /**
     * Handles items that use the standard menu path: home closes this screen, refresh starts a
     * sync and search opens the search screen. The superclass still supplies the return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            finish();

        }
        else if (id == R.id.refresh_icon) {

            syncWithTrakt();

        }
        else if (id == R.id.search_icon) {

            startActivity(new Intent(this, Anandavigrahaya_SearchActivity_AA.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pauses the AdMob banner while the screen is in the background, and onResume resumes it.
        if (adMobView != null)
            adMobView.pause();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adMobView != null)
            adMobView.resume();
    }


    @Override
    public void onStop() {
        super.onStop();

    }
}
