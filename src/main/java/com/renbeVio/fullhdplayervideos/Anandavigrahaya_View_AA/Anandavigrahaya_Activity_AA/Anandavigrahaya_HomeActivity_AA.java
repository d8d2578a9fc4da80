/*
 * Builds the app's home screen: it picks a TV or phone layout, loads a chain of banner ads and
 * sometimes an interstitial, then fills five horizontal rows (top picks, topic events, popular,
 * trending and last update). Each row comes either from JSON cached in the "mycache" preferences
 * or from the network. One stored timestamp decides the source for every row at once: under an
 * hour old, cached JSON is parsed and bound right away; otherwise requests are sent and the
 * timestamp is reset. Row adapters open the detail or category screens on a tap, and the refresh
 * action reruns every load with the cache bypassed. Views, lists and preferences are fields that
 * the loaders and the helper classes in this package read and write, so onCreate must assign them
 * before any load starts.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

import app.network.NetworkClient;

import com.android.volley.Request;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.renbeVio.fullhdplayervideos.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import app.adapter.CategoryAdapter;
import app.adapter.FeaturedMovieAdapter;
import app.adapter.MovieCardAdapter;
import ads.kundaline.AdConfig2;
import video.player.app.listener.NewsListListener;
import video.player.app.listener.TopPickListener;
import app.model.CategoryItem;
import video.player.app.network.request.ApiRequest;
import video.player.app.network.request.TopPickErrorListener;
import video.player.app.network.request.TopPickResponseListener;
import app.screens.HomeAdListener;
import app.screens.HomeCategoryClickListener;
import app.screens.HomeLoaderThread;
import app.screens.HomeLastUpdateListener;
import app.screens.HomePopularListener;
import app.screens.HomeTrendingListener;
import app.events.AppUtils;
import app.events.DownloadCompleteReceiver;
import app.events.IndexCallback;
import app.events.NetworkHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Anandavigrahaya_HomeActivity_AA extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{


    /**
     * appId, isTv, screenWidth, baseUrl and screenHeight are static and rewritten by each
     * onCreate, so other classes read the values of the latest home screen.
     */
    public static String appId;
    public static boolean isTv;
    public static int screenWidth;
    public static String baseUrl;
    public static int screenHeight;
    /**
     * Static handle to the running home screen; each new instance replaces the one before.
     */
    public static Activity instance;
    /**
     * Static, so it is shared across instances; onPause, onStop and onBackPressed unregister
     * whatever this field holds at that moment.
     */
    public static BroadcastReceiver downloadReceiver;
    // The receiver this screen registered, which it unregisters again
    private BroadcastReceiver registeredReceiver;
    public RelativeLayout adContainer;
    public AdView bannerAdView;
    public RelativeLayout fallbackAdContainer;
    public RelativeLayout popularLayout;
    public RelativeLayout trendingLayout;
    public RelativeLayout lastUpdateLayout;
    /**
     * myPrefs holds app settings, while cachePrefs and cacheEditor below hold the row JSON and the
     * load timestamp.
     */
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences myPrefs;
    public SharedPreferences cachePrefs;
    /**
     * One decoration instance shared by all rows; loadSection adds it to its row on every load.
     */
    public AppUtils.SpaceItemDecoration spacingDecoration;
    /**
     * Read once in onCreate to build spacingDecoration, so changing it afterwards does not affect
     * rows already decorated.
     */
    public int itemSpacing = 0;
    public NavigationView navigationView;
    public FeaturedMovieAdapter topPickAdapter;
    public TextView emptyText;
    public NestedScrollView scrollView;
    public TvRecyclerView trendingRecycler;
    public TvRecyclerView secondRowView;
    public TvRecyclerView topPickRecycler;
    public TvRecyclerView thirdRowView;
    public TvRecyclerView lastUpdateRecycler;
    public MovieCardAdapter secondRowAdapter;
    /**
     * Reused by all three lower rows: each loadSection callback replaces it, so after loading it
     * refers to whichever row was bound last.
     */
    public CategoryAdapter thirdRowAdapter;
    public com.google.android.gms.ads.AdView adMobView;
    public RecyclerView menuRecycler;
    /**
     * Holds the HomeLoaderThread started in onCreate when the network is available.
     */
    public Thread refreshThread;
    public Toolbar toolbar;
    public FrameLayout mainFrame;
    public RelativeLayout noConnectLayout;
    /**
     * Shown while an interstitial loads and hidden again by hideProgress.
     */
    public RelativeLayout progressOverlay;
    public TextView toolbarTitle;
    /**
     * Request code sent with the write-storage permission request in onCreate.
     */
    public int permissionRequestCode = 123;
    /**
     * Set by the first back press; nothing in this class clears it, so after the toast has shown,
     * any later back press exits.
     */
    public boolean backPressedOnce = false;
    /**
     * Epoch milliseconds of the last load request, read from the "timeMiliSecond" key in onCreate.
     */
    public long cachedTimestamp;
    /**
     * Milliseconds since the last recorded request; loadSection and loadTopPicks use the cache
     * only when this is at most 3,600,000, one hour.
     */
    public long cacheAge;
    public ImageButton popularMoreButton;
    public ImageButton trendingMoreButton;
    public ImageButton lastUpdateMoreButton;
    public SharedPreferences.Editor cacheEditor;
    /**
     * Row contents; the cached path appends parsed items to these lists, so onCreate and
     * reloadAllSections give them new empty lists before loading rather than adding to old items.
     */
    public ArrayList<CategoryItem> topPickList, topicEventList, popularList, trendingList, lastUpdateList;
    /**
     * Drawer item checked on the phone layout, both in onCreate and in onResume; it is also passed
     * to AppUtils.handleMenuSelection.
     */
    public int selectedNavIndex = 0;
    /**
     * Last clock reading; each network load writes it as the cache timestamp.
     */
    public long currentTime;

    /**
     * Puts a banner into R.id.layout_ad and may start an interstitial. It must run after
     * setContentView and after progressOverlay is assigned, because the interstitial branch makes
     * that overlay visible.
     */
    public void setupAds()
    {
        adContainer = findViewById(R.id.layout_ad);
        // The Facebook banner is added to the container before it loads; when it fails, it stays
        // there and the fallback views are added into the same container alongside it.
        bannerAdView = new AdView(getApplicationContext(), AdConfig2.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAdView);

        // Facebook banner first, AdMob when it fails, Vungle when AdMob fails too
        AdListener bannerListener = new AdListener()
        {

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Looks up the same R.id.layout_ad view as adContainer.
                fallbackAdContainer = findViewById(R.id.layout_ad);
                adMobView = new com.google.android.gms.ads.AdView(getApplicationContext());
                adMobView.setAdUnitId(AdConfig2.admobBannerId);
                // SMART_BANNER lets the AdMob SDK size the banner to the screen width.
                adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                fallbackAdContainer.addView(adMobView);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                adMobView.setAdListener(new com.google.android.gms.ads.AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                    }

                    @Override
                    public void onAdOpened()
                    {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                    }

                    @Override
                    public void onAdFailedToLoad(int error)
                    {
                        // Third tier: a Vungle banner goes into the same container, and its play
                        // callback ignores every event.
                        RelativeLayout vungleView = findViewById(R.id.layout_ad);
                        PlayAdCallback bannerPlayAdCallback = new PlayAdCallback()
                        {
                            @Override
                            public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked)
                            {

                            }

                            @Override
                            public void onAdEnd(String placementReferenceId)
                            {

                            }

                            @Override
                            public void onAdStart(String placementReferenceId)
                            {

                            }

                            @Override
                            public void onAdRewarded(String placementReferenceId)
                            {

                            }

                            @Override
                            public void onAdLeftApplication(String placementReferenceId)
                            {

                            }

                            @Override
                            public void onAdClick(String placementReferenceId)
                            {

                            }

                            @Override
                            public void onError(String placementReferenceId, VungleException exception)
                            {

                            }
                        };
                        LoadAdCallback bannerLoadAdCallback = new LoadAdCallback()
                        {
                            @Override
                            public void onAdLoad(String id)
                            {
                                // The banner is added only when Vungle reports it can play for
                                // this placement and size; otherwise nothing is shown from this
                                // tier.
                                if (Banners.canPlayAd(id, AdConfig.AdSize.BANNER))
                                {
                                    VungleBanner vungleBanner = Banners.getBanner(id, AdConfig.AdSize.BANNER, bannerPlayAdCallback);
                                    vungleView.addView(vungleBanner);
                                }
                            }

                            @Override
                            public void onError(String id, VungleException exception)
                            {
                            }
                        };

                        Banners.loadBanner(AdConfig2.vungleBannerId, AdConfig.AdSize.BANNER, bannerLoadAdCallback);
                    }

                    @Override
                    public void onAdClosed()
                    {
                    }
                });
                // The request starts only after the listener is set, so an immediate failure still
                // reaches onAdFailedToLoad.
                adMobView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
            }

            @Override
            public void onAdClicked(Ad ad)
            {
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
            }
        };

        // Starts the chain; nothing past the Facebook request runs unless its onError fires.
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(bannerListener).build());

        // The interstitial loads only once the shared counter exceeds the threshold. Example with
        // a threshold of 2 and a counter starting at 0: the first three calls (counter 0, 1, 2)
        // load nothing, the fourth (counter 3) loads one, and every later call does too, since
        // nothing here resets the counter.
        if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold)
        {
            InterstitialAd interstitial = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            HomeAdListener interstitialListener = new HomeAdListener(this, interstitial);
            interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
            // The overlay stays visible while the interstitial loads, until hideProgress makes it
            // invisible.
            progressOverlay.setVisibility(View.VISIBLE);
        }
        // Incremented on every call, whether or not an interstitial was loaded; the counter lives
        // on AdConfig2, so it carries over from one home screen to the next.
        AdConfig2.interstitialCounter++;
    }

    /**
     * Refresh path: it clears every row and sends all four loads to the network, ignoring the
     * cache.
     */
    public void reloadAllSections()
    {
        // One millisecond past the 3,600,000 limit, so the cache test in loadSection and
        // loadTopPicks fails and every load goes to the network.
        cacheAge = 3600001;
        emptyText.setText(R.string.loading);
        emptyText.setVisibility(View.VISIBLE);
        topPickList = new ArrayList<>();
        topicEventList = new ArrayList<>();
        popularList = new ArrayList<>();
        trendingList = new ArrayList<>();
        lastUpdateList = new ArrayList<>();
        // Top picks and topic events come from one call; the other three rows each have a
        // collection name that serves as both their cache key and their URL suffix.
        loadTopPicks(1);
        loadSection("getPopular", popularList, thirdRowView);
        loadSection("getTrending", trendingList, trendingRecycler);
        loadSection("getLastUpdate", lastUpdateList, lastUpdateRecycler);
    }

    /**
     * Fills one horizontal row for the named collection, either from fresh cached JSON or by a
     * request to AdConfig2.apiUrl + collection. Parsed items are appended to list, and the row
     * shows at most the first ten through a CategoryAdapter whose taps open the detail screen.
     */
    public void loadSection(final String collection, final ArrayList<CategoryItem> list, final RecyclerView recyclerView)
    {

        // A missing cache entry gives "", whose length of 0 fails the ten-character test below, so
        // the network path is taken.
        String cacheJson = cachePrefs.getString(collection, "");

        // Cached data is used while it is at most an hour old
        if (cacheAge <= 3600000 && cacheJson.length() >= 10)
        {
            // Called directly after parsing, within this same call, not from a network callback.
            final NewsListListener listener = new NewsListListener()
            {
                @Override
                public void onLoaded(final ArrayList<CategoryItem> items)
                {
                    try
                    {
                        // subList(0, 10) throws IndexOutOfBoundsException when there are fewer
                        // than ten items, and the catch then shows the whole list. Example: 7
                        // cached items show all 7, while 25 show the first 10.
                        thirdRowAdapter = new CategoryAdapter(R.layout.anandavigrahaya_row_third, Anandavigrahaya_HomeActivity_AA.this, items.subList(0, 10), collection);
                    }
                    catch (Exception ignored)
                    {
                        thirdRowAdapter = new CategoryAdapter(R.layout.anandavigrahaya_row_third, Anandavigrahaya_HomeActivity_AA.this, items, collection);
                    }

                    recyclerView.setLayoutManager(new LinearLayoutManager(Anandavigrahaya_HomeActivity_AA.this, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setAdapter(thirdRowAdapter);
                    recyclerView.addItemDecoration(spacingDecoration);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    thirdRowAdapter.notifyDataSetChanged();

                    // The tap handler reads from items, the full list; because the adapter shows a
                    // prefix of it, the index of a shown card points at the same item.
                    thirdRowAdapter.listener = new IndexCallback()
                    {
                        @Override
                        public void onItemClick(int index)
                        {
                            String title = items.get(index).title;
                            String alias = items.get(index).alias;

                            Intent intent = new Intent(Anandavigrahaya_HomeActivity_AA.this, Anandavigrahaya_DetailNewsActivity_AA.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("alias", alias);
                            bundle.putString("title", title);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    };

                }

                @Override
                public void onError(String message)
                {

                }
            };

            try
            {
                // Expected shape: an object whose "data" member is an array of movie objects.
                JSONObject cache = new JSONObject(cacheJson);
                JSONArray jsonArray = cache.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    CategoryItem item;

                    // getString throws JSONException when any of these twenty keys is absent; the
                    // catch below then stops the loop, keeping the items already appended and
                    // binding no adapter.
                    item = new CategoryItem(
                            obj.getString("name")
                            , obj.getString("alias")
                            , obj.getString("cover")
                            , obj.getString("backdrop")
                            , obj.getString("description")
                            , obj.getString("director")
                            , obj.getString("star")
                            , obj.getString("tvshow")
                            , obj.getString("rating")
                            , obj.getString("tags")
                            , obj.getString("subtitle")
                            , obj.getString("duration")
                            , obj.getString("releaseDate")
                            , obj.getString("trailer")
                            , obj.getString("quality")
                            , obj.getString("year")
                            , obj.getString("episodesCount")
                            , obj.getString("imdb")
                            , obj.getString("trakt")
                            , obj.getString("season")
                    );
                    list.add(item);
                }

                // list and the listener's items are the same object here, so the row and its tap
                // handler read what was just parsed.
                listener.onLoaded(list);
            }
            catch (JSONException e)
            {
                // A parse failure only logs the trace; the row gets no new content, and no network
                // request is made in its place.
                e.printStackTrace();
            }

        }
        else
        {
            long timestamp = NetworkHelper.getCurrentTimestamp(Anandavigrahaya_HomeActivity_AA.this);
            String token = NetworkHelper.createToken(AdConfig2.secretKey, timestamp);
            final Vector<CategoryItem> responseData = new Vector<>(list.size());

            NewsListListener listener = new NewsListListener()
            {
                @Override
                public void onLoaded(ArrayList<CategoryItem> list)
                {
                    // Math.min caps the shown items at ten without throwing; an empty response
                    // gives an empty row.
                    thirdRowAdapter = new CategoryAdapter(R.layout.anandavigrahaya_row_third, Anandavigrahaya_HomeActivity_AA.this, list.subList(0, Math.min(10, list.size())), collection);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Anandavigrahaya_HomeActivity_AA.this, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setAdapter(thirdRowAdapter);
                    recyclerView.addItemDecoration(spacingDecoration);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    ViewCompat.setNestedScrollingEnabled(recyclerView, false);

                    thirdRowAdapter.notifyDataSetChanged();
                    thirdRowAdapter.listener = new IndexCallback()
                    {
                        @Override
                        public void onItemClick(int index)
                        {
                            String title = list.get(index).title;
                            String alias = list.get(index).alias;

                            Intent intent = new Intent(Anandavigrahaya_HomeActivity_AA.this, Anandavigrahaya_DetailNewsActivity_AA.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("alias", alias);
                            bundle.putString("title", title);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    };
                }

                @Override
                public void onError(String e)
                {

                }
            };

            // The target list and the row-building listener both go to NetworkClient; the row is
            // built only when that listener's onLoaded runs.
            NetworkClient.loadList(this, list, AdConfig2.apiUrl + collection, listener);

            // The stamp is written when the request is sent, not when it succeeds. The next hour
            // of launches then reads the cache whatever the outcome. The stored value is
            // milliseconds since the epoch.
            currentTime = currentTimeMillis();
            // One key serves all rows, so any network load here or in loadTopPicks resets the age
            // for every row.
            cacheEditor.putLong("timeMiliSecond", currentTime);
            cacheEditor.commit();
        }
    }

    /**
     * Loads the top picks and topic events, which share one response. The cached path parses both
     * arrays and renders through a local listener; the network path posts to AdConfig2.apiUrl +
     * "getTopPic" and leaves rendering to a TopPickHandler.
     */
    public void loadTopPicks(final int page)
    {

        // Cache key "toppick"; the freshness rule matches loadSection: at most an hour old and at
        // least ten characters of JSON.
        String cacheJson = cachePrefs.getString("toppick", "");

        if (cacheAge <= 3600000 && cacheJson.length() >= 10)
        {
            final TopPickListener listener = new TopPickListener()
            {
                @Override
                public void onLoaded(final ArrayList<CategoryItem> topPicks, final ArrayList<CategoryItem> topicEvents)
                {
                    // An empty top-pick list keeps the loading text instead of a no-data message,
                    // and the sections below are still shown.
                    if (topPicks.size() == 0)
                    {
                        emptyText.setText(R.string.loading);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        emptyText.setVisibility(View.GONE);
                        AppUtils.prepareRecyclerView(topPickRecycler);
                        AppUtils.prepareRecyclerView(secondRowView);
                    }

                    popularLayout.setVisibility(View.VISIBLE);
                    trendingLayout.setVisibility(View.VISIBLE);
                    lastUpdateLayout.setVisibility(View.VISIBLE);

                    topPickAdapter = new FeaturedMovieAdapter(R.layout.anandavigrahaya_row_first, Anandavigrahaya_HomeActivity_AA.this, topPicks);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(Anandavigrahaya_HomeActivity_AA.this, LinearLayoutManager.HORIZONTAL, false);
                    topPickRecycler.setAdapter(topPickAdapter);
                    topPickRecycler.setLayoutManager(layoutManager);

                    topPickAdapter.notifyDataSetChanged();
                    topPickAdapter.listener = new IndexCallback()
                    {
                        @Override
                        public void onItemClick(int index)
                        {

                            String title = topPicks.get(index).title;
                            String alias = topPicks.get(index).alias;

                            final Intent intent = new Intent(Anandavigrahaya_HomeActivity_AA.this, Anandavigrahaya_DetailNewsActivity_AA.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("alias", alias);
                            bundle.putString("title", title);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    };

                    // Topic events fill the second row at once here, whereas the network path
                    // waits one second through TopPickHandler.
                    secondRowAdapter = new MovieCardAdapter(R.layout.anandavigrahaya_row_second, Anandavigrahaya_HomeActivity_AA.this, topicEvents);
                    LinearLayoutManager topicLayoutManager = new LinearLayoutManager(Anandavigrahaya_HomeActivity_AA.this, LinearLayoutManager.HORIZONTAL, false);

                    secondRowView.setAdapter(secondRowAdapter);
                    secondRowView.setLayoutManager(topicLayoutManager);

                    // setHasFixedSize tells the RecyclerView that adapter changes do not change
                    // its own size, so it skips re-measuring when items change.
                    secondRowView.setHasFixedSize(true);
                    secondRowAdapter.notifyDataSetChanged();
                    secondRowAdapter.listener = new IndexCallback()
                    {
                        @Override
                        public void onItemClick(int index)
                        {
                            // A topic tap opens the category screen by keyword and title; the
                            // "index" extra is the string "9" for this row on both paths.
                            final Intent intent = new Intent(Anandavigrahaya_HomeActivity_AA.this, Anandavigrahaya_CategoryActivity_AA.class);
                            intent.putExtra("keyword", topicEvents.get(index).keyword);
                            intent.putExtra("title", topicEvents.get(index).title);
                            intent.putExtra("index", "9");
                            startActivity(intent);

                        }
                    };
                }

                // Required by the listener interface; the cached path below never calls it,
                // because a parse failure only logs.
                @Override
                public void onError(String message)
                {
                    emptyText.setText(R.string.no_data);
                    emptyText.setVisibility(View.VISIBLE);
                    popularLayout.setVisibility(View.GONE);
                    trendingLayout.setVisibility(View.GONE);
                    lastUpdateLayout.setVisibility(View.GONE);
                }
            };

            try
            {
                // Expected shape: {"data": {"toppick": [...], "topicEvent": [...]}}. Both arrays
                // are required, and a missing one throws into the catch before the listener runs.
                JSONObject cache = new JSONObject(cacheJson);
                JSONObject dataObj = cache.getJSONObject("data");
                JSONArray topPickArray = dataObj.getJSONArray("toppick");

                for (int i = 0; i < topPickArray.length(); i++)
                {
                    JSONObject obj = topPickArray.getJSONObject(i);

                    CategoryItem item;
                    item = new CategoryItem(obj.getString("name")
                            , obj.getString("alias")
                            , obj.getString("cover")
                            , obj.getString("backdrop")
                            , obj.getString("description")
                            , obj.getString("director")
                            , obj.getString("star")
                            , obj.getString("tvshow")
                            , obj.getString("rating")
                            , obj.getString("tags")
                            , obj.getString("subtitle")
                            , obj.getString("duration")
                            , obj.getString("releaseDate")
                            , obj.getString("trailer")
                            , obj.getString("quality")
                            , obj.getString("year")
                            , obj.getString("episodesCount")
                            , obj.getString("imdb")
                            , obj.getString("trakt")
                            , obj.getString("season"));
                    topPickList.add(item);
                }

                JSONArray topicEventArray = dataObj.getJSONArray("topicEvent");

                for (int j = 0; j < topicEventArray.length(); j++)
                {
                    JSONObject eventObj = topicEventArray.getJSONObject(j);

                    CategoryItem topicEvent;

                    // Topic events carry only title, image and condition, stored in the name,
                    // cover and description slots of CategoryItem; every other slot is an empty
                    // string.
                    topicEvent = new CategoryItem(eventObj.getString("title")
                            , ""
                            , eventObj.getString("image")
                            , ""
                            , eventObj.getString("condition")
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , "");
                    topicEventList.add(topicEvent);
                }

                // Runs only when both arrays parsed fully; it passes the activity's own list
                // fields, which the click handlers then read by index.
                listener.onLoaded(topPickList, topicEventList);

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            //Start- Load Top Picks
            final long timeStamp = NetworkHelper.getCurrentTimestamp(Anandavigrahaya_HomeActivity_AA.this);
            final String token = NetworkHelper.createToken(AdConfig2.secretKey, timeStamp);
            String requestUrl = baseUrl + appId + "/toppick?page=" + String.valueOf(page) + "&time=" + timeStamp + "&token=" + token;

            // Network path: a POST to AdConfig2.apiUrl + "getTopPic", queued on NetworkClient's
            // request queue.
            String reqUrl = AdConfig2.apiUrl + "getTopPic";
            // One TopPickHandler is given to both the response listener and the error listener,
            // along with the two lists to fill.
            final TopPickHandler handler = new TopPickHandler(Anandavigrahaya_HomeActivity_AA.this);
            ApiRequest topPickRequest = new ApiRequest(Request.Method.POST, reqUrl, new TopPickResponseListener(Anandavigrahaya_HomeActivity_AA.this, topPickList, topicEventList, handler), new TopPickErrorListener(handler), Anandavigrahaya_HomeActivity_AA.this);
            NetworkClient.requestQueue(Anandavigrahaya_HomeActivity_AA.this).add(topPickRequest);


            // Stamped at send time, like loadSection, so the top picks and the other rows share
            // the same one-hour window.
            currentTime = currentTimeMillis();
            cacheEditor.putLong("timeMiliSecond", currentTime);
            cacheEditor.commit();
            //End- Load Top Picks
        }
    }

    /**
     * Exiting takes two back presses: the first only shows a toast and sets the flag.
     */
    @Override
    public void onBackPressed()
    {
        if (backPressedOnce)
        {
            super.onBackPressed();


            if (downloadReceiver.getDebugUnregister())
            {
                unregisterReceiver(downloadReceiver);
            }

            // finishAffinity also closes the activities below this one in the task that share its
            // affinity.
            finishAffinity();

        }
        else
        {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        }
    }

    /**
     * Order matters: the layout and progressOverlay must exist before setupAds, and every view,
     * list and the cache preferences must be assigned before loadTopPicks and the loader thread
     * read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        instance = Anandavigrahaya_HomeActivity_AA.this;

        appId = AdConfig2.appId;
        baseUrl = AppUtils.getBaseUrl(Anandavigrahaya_HomeActivity_AA.this);
        // Chooses between the TV layout with its focusable side menu and the phone layout with a
        // navigation drawer; the same flag is tested again below and in onResume.
        isTv = AppUtils.isTvDevice(this);
        spacingDecoration = new AppUtils.SpaceItemDecoration(itemSpacing);

        if (isTv)
        {


            setContentView(R.layout.anandavigrahaya_activity_home_tv);
            progressOverlay = findViewById(R.id.progress_overlay);
            setupAds();

            LinearLayout tvMenu = findViewById(R.id.lnr_menu_tv);
            tvMenu.setVisibility(View.VISIBLE);
            // Focus goes to the TV menu, so D-pad navigation with a remote starts there.
            tvMenu.requestFocus();


        }
        else
        {


            setContentView(R.layout.anandavigrahaya_activity_home);
            progressOverlay = findViewById(R.id.progress_overlay);
            setupAds();


        }

        popularMoreButton = findViewById(R.id.btnPopularMore);
        trendingMoreButton = findViewById(R.id.btnTrendingMore);
        lastUpdateMoreButton = findViewById(R.id.btnLastUpdateMore);
        topPickRecycler = findViewById(R.id.rcv_first);
        secondRowView = findViewById(R.id.rcv_second);
        thirdRowView = findViewById(R.id.rcv_third);
        trendingRecycler = findViewById(R.id.rcv_fourth);
        lastUpdateRecycler = findViewById(R.id.rcv_fifth);
        emptyText = findViewById(R.id.emptyy);
        mainFrame = findViewById(R.id.frame_main);
        lastUpdateLayout = findViewById(R.id.rltLastUpdate);
        popularLayout = findViewById(R.id.rltPopular);
        trendingLayout = findViewById(R.id.rltTrending);
        menuRecycler = findViewById(R.id.recycleMenuProl);
        scrollView = findViewById(R.id.scrollview);
        noConnectLayout = findViewById(R.id.rltNoConnect);


        // General settings, kept apart from the "mycache" file that holds row JSON and its
        // timestamp.
        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
        prefsEditor = myPrefs.edit();

        // A default is written only when its key is absent, so values stored later survive new
        // launches; both keys end with AdConfig2.appId.
        if (!myPrefs.contains("script" + AdConfig2.appId))
        {
            prefsEditor.putString("script" + AdConfig2.appId, AdConfig2.defaultScript);
        }
        if (!myPrefs.contains("hosts" + AdConfig2.appId))
        {
            prefsEditor.putString("hosts" + AdConfig2.appId, AdConfig2.defaultHosts);
        }

        // Reset to 0 every time this screen is created, unlike the two defaults above.
        prefsEditor.putInt("showAdsSearch", 0);
        // commit writes synchronously, so the values are stored before the loaders start.
        prefsEditor.commit();

        screenWidth = AppUtils.getScreenWidth(this);

        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        }
        // Sections start hidden; a top-pick load shows them on success and hides them again on
        // error.
        popularLayout.setVisibility(View.GONE);
        trendingLayout.setVisibility(View.GONE);
        lastUpdateLayout.setVisibility(View.GONE);
        topPickList = new ArrayList<>();
        topicEventList = new ArrayList<>();
        popularList = new ArrayList<>();
        trendingList = new ArrayList<>();
        lastUpdateList = new ArrayList<>();

        currentTime = currentTimeMillis();
        cachePrefs = getSharedPreferences("mycache", MODE_PRIVATE);
        cacheEditor = cachePrefs.edit();
        // Defaults to 0 when nothing is saved, so the age is far past the hour and the network is
        // used.
        cachedTimestamp = cachePrefs.getLong("timeMiliSecond", 0);

        // Example: a stamp from 30 minutes ago gives 1,800,000 ms, within the hour, so the rows
        // come from the cache; a stamp from two hours ago gives 7,200,000 and the network is used.
        cacheAge = currentTime - cachedTimestamp;

        // When offline, nothing is requested and the sections stay hidden. The loader thread loads
        // the three sections, Popular first.
        if (NetworkHelper.isNetworkAvailable(Anandavigrahaya_HomeActivity_AA.this))
        {
            loadTopPicks(1);

            refreshThread = new HomeLoaderThread(Anandavigrahaya_HomeActivity_AA.this);
            refreshThread.start();
        }

        // The three "more" buttons get their listeners on both layouts; on the phone layout the
        // section headers get listeners too, further below.
        popularMoreButton.setOnClickListener(new HomePopularListener(this));
        trendingMoreButton.setOnClickListener(new HomeTrendingListener(this));
        lastUpdateMoreButton.setOnClickListener(new HomeLastUpdateListener(this));

        // Nested scrolling is turned off for all five rows, so they do not join the scrolling of
        // the enclosing NestedScrollView.
        topPickRecycler.setNestedScrollingEnabled(false);
        secondRowView.setNestedScrollingEnabled(false);
        thirdRowView.setNestedScrollingEnabled(false);
        trendingRecycler.setNestedScrollingEnabled(false);
        lastUpdateRecycler.setNestedScrollingEnabled(false);

        // TV setup covers the toolbar title, screen margins and a menu list built by AppUtils; the
        // phone branch uses a navigation drawer instead.
        if (isTv)
        {
            RelativeLayout view = findViewById(R.id.relative_layout);
            toolbarTitle = findViewById(R.id.toolbar_title);

            toolbar = findViewById(R.id.toolbar);
            if (toolbar != null)
            {
                setSupportActionBar(toolbar);

                if (!isTv)
                {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            }

            toolbarTitle.setText("Home");
            toolbarTitle.setGravity(Gravity.LEFT);

            screenHeight = AppUtils.getScreenHeight(Anandavigrahaya_HomeActivity_AA.this);

            //Start- Apply a margin of 5% of the screen around the content
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();


            // Each margin is 5% of the screen side in pixels, taken with integer division, then
            // divided by the display density. Example: width 1920 and density 2.0 give 1920 * 5 /
            // 100 = 96, then 96 / 2.0 = 48 px left and right.
            int leftMargin = (int) (((screenWidth * 5) / 100) / getResources().getDisplayMetrics().density);
            int topMargin = (int) (((screenHeight * 5) / 100) / getResources().getDisplayMetrics().density);
            int rightMargin = (int) (((screenWidth * 5) / 100) / getResources().getDisplayMetrics().density);
            int bottomMargin = (int) (((screenHeight * 5) / 100) / getResources().getDisplayMetrics().density);


            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            view.setLayoutParams(layoutParams);
            //End- Apply a margin of 5% of the screen around the content

            AppUtils.setupMenuRecycler(Anandavigrahaya_HomeActivity_AA.this, menuRecycler, 0);

            emptyText.setAlpha(1);
            emptyText.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        else
        {
            // The drawer is built by AppUtils with the home title string; navigationView is
            // assigned only in this branch.
            navigationView = AppUtils.setupNavigationDrawer(Anandavigrahaya_HomeActivity_AA.this, getResources().getString(R.string.get_home));
            navigationView.setNavigationItemSelectedListener(this);
            // Checks the drawer item at selectedNavIndex, which is 0 unless changed.
            navigationView.getMenu().getItem(selectedNavIndex).setChecked(true);

            // The section headers are tappable on the phone layout only; Popular's header uses
            // HomeCategoryClickListener, while its more button uses HomePopularListener.
            popularLayout.setOnClickListener(new HomeCategoryClickListener(Anandavigrahaya_HomeActivity_AA.this));
            lastUpdateLayout.setOnClickListener(new HomeLastUpdateListener(Anandavigrahaya_HomeActivity_AA.this));
            trendingLayout.setOnClickListener(new HomeTrendingListener(Anandavigrahaya_HomeActivity_AA.this));
        }

        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.permissionRequestCode);
        }

        AppUtils.setupMainFrame(Anandavigrahaya_HomeActivity_AA.this, mainFrame);


        // Registered here and unregistered in onDestroy; the other unregister calls are gated on getDebugUnregister().
        downloadReceiver = new DownloadCompleteReceiver(Anandavigrahaya_HomeActivity_AA.this);
        // A later instance's onCreate overwrites the static downloadReceiver, so this private copy
        // keeps onDestroy pointed at the receiver this instance registered.
        registeredReceiver = downloadReceiver;
        // Listens for the system DownloadManager's download-complete broadcast.
        registerReceiver(registeredReceiver, new android.content.IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        // A launch with extras can open a movie directly: once the home screen is set up, the
        // detail screen is started for the given alias and title.
        if (getIntent().getExtras() != null)
        {
            Intent intent = getIntent();
            String type = intent.getExtras().getString("type");

            // The test is contains, not equals, so any type with "newmovie" inside it matches; a
            // missing type gives null and skips the jump.
            if ((type != null) && type.contains("newmovie"))
            {
                String movieId = intent.getExtras().getString("alias");
                String movieTitle = intent.getExtras().getString("title");
                final Intent detailIntent = new Intent(Anandavigrahaya_HomeActivity_AA.this, Anandavigrahaya_DetailNewsActivity_AA.class);
                Bundle bundle = new Bundle();
                bundle.putString("alias", movieId);
                bundle.putString("title", movieTitle);
                detailIntent.putExtras(bundle);
                startActivity(detailIntent);
            }
        }
    }

    /**
     * The refresh item uses an ImageButton action view with its own click listener;
     * onOptionsItemSelected holds the same refresh logic for the menu item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.anandavigrahaya_refresh_icon, menu);

        Drawable drawable = menu.getItem(0).getIcon();
        if (drawable != null)
        {
            // mutate gives this drawable its own state, so the white tint does not carry over to
            // other users of the same icon resource.
            drawable.mutate();
            drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        MenuItem item = menu.findItem(R.id.backup_icon);
        // backup_icon must have an ImageButton as its action view, or this cast fails.
        final ImageButton refreshButton = (ImageButton) item.getActionView();
        refreshButton.setImageDrawable(getResources().getDrawable(R.drawable.anandavigrahaya_baseline_autorenew_white_24dp));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.transparent));

        // An oval background marks the button while it has focus, which is what shows a D-pad user
        // where they are; it is transparent otherwise.
        refreshButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean isFocused)
            {
                if (isFocused)
                {
                    refreshButton.setBackground(getResources().getDrawable(R.drawable.anandavigrahaya_shape_oval));
                }
                else
                {
                    refreshButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });

        // A refresh reloads every row only while the network is available; otherwise it shows the
        // no-connection layout and leaves the rows as they are.
        refreshButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (NetworkHelper.isNetworkAvailable(Anandavigrahaya_HomeActivity_AA.this))
                {
                    noConnectLayout.setVisibility(View.GONE);
                    reloadAllSections();
                }
                else
                {
                    noConnectLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        return true;
    }

    /**
     * Returning true makes NavigationView show the item as selected; AppUtils decides what the
     * item opens, given the current index.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {

        AppUtils.handleMenuSelection(item.getItemId(), Anandavigrahaya_HomeActivity_AA.this, this.selectedNavIndex);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Closes the drawer from its start edge after each selection; this listener is set only on
        // the phone layout.
        drawerLayout.closeDrawer(Gravity.START);

        return true;
    }

    // Milliseconds since the epoch, so a cache age holds across midnight and across days
    public long currentTimeMillis()
    {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * INVISIBLE keeps the overlay's layout space, unlike GONE.
     */
    public void hideProgress()
    {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    /**
     * Ad views are destroyed before super.onDestroy; either may be null when its tier never ran,
     * hence the checks.
     */
    @Override
    public void onDestroy()
    {
        if (adMobView != null)
        {
            adMobView.destroy();
        }

        if (bannerAdView != null)
        {
            bannerAdView.destroy();
        }

        unregisterReceiver(registeredReceiver);
        super.onDestroy();
    }

    /**
     * A new intent for the running screen brings the TV menu back into view and gives it focus.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        if (intent != null)
        {

            intent.getStringExtra("pushtype");

            try
            {
                // lnr_menu_tv may not exist on the phone layout, and the catch absorbs the failure
                // of using a null view.
                LinearLayout tvMenu = findViewById(R.id.lnr_menu_tv);
                tvMenu.setVisibility(View.VISIBLE);
                tvMenu.requestFocus();
            }
            catch (Exception ignored)
            {
            }
        }
    }

    /**
     * Same refresh logic as the action view's click listener, for the backup_icon menu item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.backup_icon)
        {
            if (NetworkHelper.isNetworkAvailable(Anandavigrahaya_HomeActivity_AA.this))
            {
                noConnectLayout.setVisibility(View.GONE);
                reloadAllSections();
            }
            else
            {
                noConnectLayout.setVisibility(View.VISIBLE);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The AdMob view, when present, is paused here and resumed in onResume.
     */
    @Override
    public void onPause()
    {
        if (adMobView != null)
        {
            adMobView.pause();
        }

        super.onPause();
        if (downloadReceiver.getDebugUnregister())
        {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (adMobView != null)
        {
            adMobView.resume();
        }

        // Re-checks the drawer item when the screen comes back, on the phone layout only, because
        // navigationView is never assigned on TV.
        if (!isTv)
        {

            navigationView.getMenu().getItem(selectedNavIndex).setChecked(true);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        if (downloadReceiver.getDebugUnregister())
        {
            unregisterReceiver(downloadReceiver);
        }
    }
}
