/*
 * Keeps its state in public fields and statics that the listener classes are handed or can reach,
 * so a detail screen opened on top overwrites the statics and onResume rebinds them. onCreate
 * wires the views, tabs and WebView before the first loadData. showDetail must write the stream
 * and episode rows before the lists query them back. A pick copies its stream row into fields
 * because the interstitial answers later, and openStream reads those fields back to play directly
 * or through the WebView.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.renbeVio.fullhdplayervideos.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ads.kundaline.AdConfig2;
import app.adapter.EpisodeAdapter;
import app.adapter.SimilarMoviesAdapter;
import app.adapter.StreamCursorAdapter;
import app.adapter.TabPagerAdapter;
import app.events.IndexCallback;
import app.fragments.DetailTabPage;
import app.media.core.storage.database.BookmarkContract;
import app.model.EpisodeItem;
import app.screens.BookmarkToggleListener;
import app.screens.DetailPageChangeListener;
import app.screens.DetailRefreshListener;
import app.screens.DetailTabSelectedListener;
import app.screens.InterstitialAdHandler;
import app.screens.NewsActivityCallback;
import app.screens.NewsChromeClient;
import app.screens.NewsUrlOverrideClient;
import app.screens.NewsWebViewClient;
import app.video.player.data.db.BookmarkDbHelper;
import app.video.player.data.db.BookmarkEntry;
import app.network.NetworkClient;

/**
 * A title's detail, started with the extras alias and title. loadData asks the backend's
 * getDetail for the title and shows its poster, backdrop and facts, its stars (a tap lists the
 * star's titles), the bookmark button and three tabs: the streams (kept in the provider's stream
 * table), the episodes of a show's season (kept in the episode table) and similar titles (a tap
 * opens that title). Picking a stream or an episode goes through the interstitial and then opens
 * the player; a stream that is a web page is first read in a hidden WebView for its video link.
 */
public class Anandavigrahaya_DetailNewsActivity_AA extends AppCompatActivity {

    /** Parent of the pager; told not to take the lists' and pages' gestures for the refresh. */
    public static ViewParent touchParent;
    /** Takes the focus back after a page change or a refresh. */
    public static View focusTarget;
    /** Alias of the title shown; its episode rows are kept under it. */
    public static String movieId;
    /**
     * Static; onResume points it back at this screen's view after another detail screen has
     * replaced it.
     */
    public static SwipeRefreshLayout swipeRefreshLayout;
    /** Stream pages opened in the WebView and not answered yet. */
    public static final AtomicInteger pendingLoads = new AtomicInteger();
    /** Wait between a dismissed interstitial and the stream (ms). */
    public static long adDismissDelay = 500L;

    /**
     * Taken from the extras and sent to getDetail; movieId may differ from it once the answer's
     * alias arrives.
     */
    public String alias;
    public String title;
    /**
     * Set by showDetail from the bookmark table; the button stays disabled until then.
     */
    public boolean isBookmarked;
    public BookmarkEntry bookmarkEntry;
    public BookmarkDbHelper bookmarkDb;
    public ImageButton bookmarkButton;

    // Stream pages: the backend's script (myPrefs "script"+appId) runs on the pages of
    // allowedHosts (myPrefs "hosts"+appId, a JSON array) and leaves the link in videoUrl;
    // extraScript hands it to NewsActivityCallback.
    public WebView webView;
    /**
     * An empty array when the stored text is not valid JSON.
     */
    public JSONArray allowedHosts;
    public String script;
    public String extraScript = "if (typeof videoUrl !== 'undefined') { Android.onVideo(videoUrl); }";
    /**
     * True when the stored script is empty.
     */
    public boolean injectionDisabled;
    /**
     * Cleared before each page load in openStream.
     */
    public boolean callbackReceived;
    public Runnable timeoutRunnable;
    /**
     * The WebView's default user agent string, read once in onCreate.
     */
    public String webViewVersion;
    /**
     * A main-thread handler; onDestroy drops every callback queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The list position of the picked episode; stream picks leave it unchanged.
     */
    public int episodeIndex;
    public String videoUrl;
    public String originalUrl;

    public ImageView posterView;
    public ImageView backdropView;
    public TextView titleView;
    public TextView yearView;
    public TextView qualityView;
    public TextView ratingView;
    public TextView directorView;
    public TextView descriptionView;
    public LinearLayout starsLayout;
    public DetailTabPage streamPage;
    public DetailTabPage episodePage;
    public DetailTabPage similarPage;
    /**
     * Owned here: showStreams closes the previous cursor before querying again, and onDestroy
     * closes the last one.
     */
    public Cursor streamCursor;
    /**
     * The answer's item object; it is null until the first answer, which onResume checks.
     */
    public JSONObject item;

    // The stream picked, kept while the interstitial runs, and what the player is told of it
    public String streamUrl;
    public String streamCast;
    public String streamQuality;
    public int streamLevel;
    public String videoTitle;
    /**
     * Sent to the player as movieAlias: the title's alias for a stream pick, the episode's alias
     * for an episode pick.
     */
    public String playAlias;
    /**
     * "0" for the title's own streams.
     */
    public String episodeNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anandavigrahaya_activity_detail_news);
        alias = getIntent().getStringExtra("alias");
        title = getIntent().getStringExtra("title");
        // Set before the answer so the listeners have an alias; showDetail replaces it with the
        // answer's.
        movieId = alias;
        bookmarkDb = new BookmarkDbHelper(this);

        posterView = findViewById(R.id.detail_poster);
        backdropView = findViewById(R.id.detail_backdrop);
        titleView = findViewById(R.id.detail_title);
        yearView = findViewById(R.id.detail_year);
        qualityView = findViewById(R.id.detail_quality);
        ratingView = findViewById(R.id.detail_rating);
        directorView = findViewById(R.id.detail_director);
        descriptionView = findViewById(R.id.detail_description);
        starsLayout = findViewById(R.id.detail_stars);
        titleView.setText(title);
        bookmarkButton = findViewById(R.id.detail_bookmark);
        // Disabled until showDetail knows whether the title is bookmarked.
        bookmarkButton.setEnabled(false);
        bookmarkButton.setOnClickListener(new BookmarkToggleListener(this));
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new DetailRefreshListener(this));

        ViewPager viewPager = findViewById(R.id.detail_pager);
        TabLayout tabLayout = findViewById(R.id.detail_tabs);
        touchParent = viewPager.getParent();
        focusTarget = tabLayout;
        // Indexes 0, 1 and 2 match the order in which the pages and tab titles are added below.
        streamPage = DetailTabPage.newInstance(0);
        episodePage = DetailTabPage.newInstance(1);
        similarPage = DetailTabPage.newInstance(2);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragmentList.add(streamPage);
        pagerAdapter.titleList.add(getString(R.string.detail_servers));
        pagerAdapter.fragmentList.add(episodePage);
        pagerAdapter.titleList.add(getString(R.string.detail_episodes));
        pagerAdapter.fragmentList.add(similarPage);
        pagerAdapter.titleList.add(getString(R.string.detail_similar));
        // A limit of 2 keeps all three pages alive once created, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        tabLayout.addOnTabSelectedListener(new DetailTabSelectedListener(this));

        SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // Both keys are suffixed with appId, and a missing key falls back to AdConfig2's defaults.
        script = myPrefs.getString("script" + AdConfig2.appId, AdConfig2.defaultScript);
        injectionDisabled = script.length() == 0;
        try {
            allowedHosts = new JSONArray(myPrefs.getString("hosts" + AdConfig2.appId, AdConfig2.defaultHosts));
        } catch (JSONException e) {
            // Bad stored JSON falls back to an empty list instead of failing onCreate.
            allowedHosts = new JSONArray();
        }
        webView = findViewById(R.id.detail_web);
        // Scripts must run for the page script and the Android bridge to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webViewVersion = webView.getSettings().getUserAgentString();
        webView.setWebChromeClient(new NewsChromeClient(this));
        // Exposes NewsActivityCallback to page scripts as the object Android, which extraScript
        // calls through onVideo.
        webView.addJavascriptInterface(new NewsActivityCallback(this), "Android");

        // 0 lets Volley answer from its cache on the first open.
        loadData(0);
    }

    /**
     * Asks the backend for the title (POST getDetail, Alias) and shows the answer. reload is 1
     * after a pull-to-refresh: the backend is asked again rather than Volley's cache.
     */
    public void loadData(int reload) {
        // The refresh spinner is shown on the first load too, not only after a pull, and both
        // answer paths hide it.
        swipeRefreshLayout.setRefreshing(true);
        StringRequest request = new StringRequest(Request.Method.POST, AdConfig2.apiUrl + "getDetail",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        swipeRefreshLayout.setRefreshing(false);
                        try {
                            // A missing key anywhere in showDetail raises JSONException and shows
                            // the same toast as a network error. Fields set before the failing key
                            // stay shown.
                            showDetail(new JSONObject(response).getJSONObject("data"));
                        } catch (JSONException e) {
                            Toast.makeText(Anandavigrahaya_DetailNewsActivity_AA.this, R.string.no_data, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(Anandavigrahaya_DetailNewsActivity_AA.this, R.string.no_data, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Alias", alias);
                return params;
            }
        };
        // With reload 0, Volley may serve and store a cached answer; any other value goes to the
        // network and stores nothing.
        request.setShouldCache(reload == 0);
        NetworkClient.requestQueue(this).add(request);
    }

    public void showDetail(JSONObject data) throws JSONException {
        item = data.getJSONObject("item");
        // The answer's alias replaces the extra's, and streams, episodes and onResume use it from
        // here on.
        movieId = item.getString("alias");
        titleView.setText(item.getString("name"));
        yearView.setText(item.getString("year"));
        qualityView.setText(item.getString("quality"));
        ratingView.setText(item.getString("rating"));
        directorView.setText(getString(R.string.detail_director, item.getString("director")));
        descriptionView.setText(item.getString("description"));
        loadImage(item.getString("cover"), posterView);
        loadImage(item.getString("backdrop"), backdropView);
        showStars(data.getJSONArray("stars"));

        bookmarkEntry = entryOf(item);
        // A title counts as bookmarked if its alias is saved, or if a row shares its trakt key
        // with a trakt_id other than '0'.
        Cursor bookmarks = BookmarkDbHelper.dbHelper.getReadableDatabase().query("bookmark_film", null,
                "alias = ? OR (trakt_key = ? AND trakt_id != '0')",
                new String[]{bookmarkEntry.alias, bookmarkDb.traktKeyFor(bookmarkEntry)}, null, null, null);
        isBookmarked = bookmarks.getCount() > 0;
        bookmarks.close();
        bookmarkButton.setImageResource(isBookmarked ? R.drawable.anandavigrahaya_ic_bookmark_white_24dp
                : R.drawable.anandavigrahaya_ic_bookmark_border_white_24dp);
        bookmarkButton.setEnabled(true);

        // Every stream row is written before showStreams and the episode picks read them back. A
        // show with 2 episodes gives three saveStreams calls: movieId, then each episode's alias.
        JSONArray episodes = data.getJSONArray("episodes");
        saveStreams(movieId, data.getJSONArray("streams"));
        for (int i = 0; i < episodes.length(); i++) {
            saveStreams(episodes.getJSONObject(i).getString("alias"), episodes.getJSONObject(i).getJSONArray("streams"));
        }
        showStreams();
        showEpisodes(episodes);
        showSimilar(data.getJSONArray("similar"));
    }

    public void loadImage(String url, ImageView view) {
        // A URL of five characters or fewer is skipped, so the view keeps whatever it showed.
        if (url.length() > 5) {
            Picasso.get().load(url).placeholder(R.drawable.anandavigrahaya_default_movie)
                    .error(R.drawable.anandavigrahaya_default_movie).into(view);
        }
    }

    /**
     * Static so showDetail and showSimilar build bookmark entries the same way; any missing key
     * throws JSONException.
     */
    public static BookmarkEntry entryOf(JSONObject title) throws JSONException {
        return new BookmarkEntry(title.getString("alias"), title.getString("tvshow"), title.getString("trakt"),
                title.getString("season"), title.getString("name"), title.getString("cover"));
    }

    public void showStars(JSONArray stars) throws JSONException {
        // Cleared first so a refresh does not append a second set of stars.
        starsLayout.removeAllViews();
        for (int i = 0; i < stars.length(); i++) {
            // Final so each click listener captures its own star's name.
            final String star = stars.getString(i);
            TextView starView = (TextView) getLayoutInflater().inflate(R.layout.anandavigrahaya_item_detail_star, starsLayout, false);
            starView.setText(star);
            starView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Anandavigrahaya_DetailNewsActivity_AA.this, Anandavigrahaya_StarCategoryActivity_AA.class);
                    intent.putExtra("keyword", star);
                    startActivity(intent);
                }
            });
            starsLayout.addView(starView);
        }
    }

    /**
     * Replaces the stream rows of streamAlias (a title or an episode) with the answer's.
     */
    public void saveStreams(String streamAlias, JSONArray streams) throws JSONException {
        ContentResolver resolver = getContentResolver();
        // Delete then insert, so a refresh replaces the rows instead of duplicating them; an empty
        // array leaves none.
        resolver.delete(BookmarkContract.StreamEntry.CONTENT_URI, "alias = ?", new String[]{streamAlias});
        ContentValues[] rows = new ContentValues[streams.length()];
        for (int i = 0; i < streams.length(); i++) {
            JSONObject stream = streams.getJSONObject(i);
            rows[i] = new ContentValues();
            rows[i].put("alias", streamAlias);
            rows[i].put("cast", stream.getString("cast"));
            rows[i].put("url", stream.getString("url"));
            rows[i].put("name", stream.getString("name"));
            // getInt throws JSONException when level is not numeric.
            rows[i].put("level", stream.getInt("level"));
            rows[i].put("quality", stream.getString("quality"));
        }
        resolver.bulkInsert(BookmarkContract.StreamEntry.CONTENT_URI, rows);
    }

    public void showStreams() throws JSONException {
        if (streamCursor != null) {
            streamCursor.close();
        }
        // Ordered by _id, so the rows keep the answer's order.
        streamCursor = getContentResolver().query(BookmarkContract.StreamEntry.CONTENT_URI, null,
                "alias = ?", new String[]{movieId}, "_id");
        final StreamCursorAdapter adapter = new StreamCursorAdapter(streamCursor);
        // Read once here, so a pick plays under the name shown when the list was built.
        final String name = item.getString("name");
        adapter.listener = new IndexCallback() {
            @Override
            public void onItemClick(int position) {
                adapter.selectedPosition = position;
                // Moves the shared cursor so chooseStream reads this row's columns.
                adapter.cursor.moveToPosition(position);
                videoTitle = name;
                playAlias = movieId;
                episodeNumber = "0";
                chooseStream(adapter.cursor);
            }
        };
        streamPage.setAdapter(adapter);
    }

    /**
     * Keeps the season's episodes in the episode table and lists them from it; a pick plays the
     * episode's first stream.
     */
    public void showEpisodes(JSONArray episodes) throws JSONException {
        ContentResolver resolver = getContentResolver();
        // The old rows of this title are deleted first, as in saveStreams, so a refresh does not
        // duplicate them.
        resolver.delete(BookmarkContract.EpisodeEntry.CONTENT_URI, "movie_id = ?", new String[]{movieId});
        ContentValues[] rows = new ContentValues[episodes.length()];
        for (int i = 0; i < episodes.length(); i++) {
            JSONObject episode = episodes.getJSONObject(i);
            rows[i] = new ContentValues();
            rows[i].put("movie_id", movieId);
            rows[i].put("season", episode.getString("season"));
            rows[i].put("episode", episode.getString("episode"));
            rows[i].put("name", episode.getString("name"));
            rows[i].put("alias", episode.getString("alias"));
        }
        resolver.bulkInsert(BookmarkContract.EpisodeEntry.CONTENT_URI, rows);

        final ArrayList<EpisodeItem> list = new ArrayList<>();
        Cursor cursor = resolver.query(BookmarkContract.EpisodeEntry.CONTENT_URI, null, "movie_id = ?", new String[]{movieId}, "_id");
        while (cursor.moveToNext()) {
            // Columns are read by index, so the episode table's column order must stay as it is;
            // reordering it would shift these values.
            list.add(new EpisodeItem(cursor.getString(4), cursor.getString(5), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        EpisodeAdapter adapter = new EpisodeAdapter(list);
        adapter.listener = new IndexCallback() {
            @Override
            public void onItemClick(int position) {
                EpisodeItem episode = list.get(position);
                // Only the episode's first stream row is used; an episode with no rows does
                // nothing on a tap.
                Cursor streams = getContentResolver().query(BookmarkContract.StreamEntry.CONTENT_URI, null,
                        "alias = ?", new String[]{episode.alias}, "_id");
                if (streams.moveToFirst()) {
                    videoTitle = episode.name;
                    playAlias = episode.alias;
                    episodeNumber = episode.episode;
                    // episodeIndex is set only here.
                    episodeIndex = position;
                    chooseStream(streams);
                }
                streams.close();
            }
        };
        episodePage.setAdapter(adapter);
    }

    public void showSimilar(JSONArray similar) throws JSONException {
        final ArrayList<BookmarkEntry> titles = new ArrayList<>();
        for (int i = 0; i < similar.length(); i++) {
            titles.add(entryOf(similar.getJSONObject(i)));
        }
        SimilarMoviesAdapter adapter = new SimilarMoviesAdapter(titles, this);
        adapter.listener = new IndexCallback() {
            @Override
            public void onItemClick(int position) {
                // Opens another instance of this screen on top; onResume later restores the
                // statics that the new instance overwrites.
                Intent intent = new Intent(Anandavigrahaya_DetailNewsActivity_AA.this, Anandavigrahaya_DetailNewsActivity_AA.class);
                Bundle bundle = new Bundle();
                bundle.putString("alias", titles.get(position).alias);
                bundle.putString("title", titles.get(position).title);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        similarPage.setAdapter(adapter);
    }

    /**
     * Keeps the stream row the cursor is on, then shows the interstitial once the shared counter
     * passes the threshold; the stream opens when the ad is done or failed.
     */
    public void chooseStream(Cursor row) {
        // Indexes 2, 3, 5 and 6 line up with cast, url, level and quality as saveStreams writes
        // them, counting _id as 0. The values are copied out because an episode pick closes its
        // cursor right after this call.
        streamCast = row.getString(2);
        streamUrl = row.getString(3);
        streamLevel = row.getInt(5);
        streamQuality = row.getString(6);
        // The test is strictly greater: with threshold 3, a counter of 3 skips the ad and a
        // counter of 4 loads one.
        if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold) {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdHandler(this, interstitialAd)).build());
        } else {
            continueWithoutAd(this);
        }
        // Counted on every pick, ad or not, and never reset here.
        AdConfig2.interstitialCounter++;
    }

    public static void continueAfterAd(Anandavigrahaya_DetailNewsActivity_AA activity) {
        activity.openStream();
    }

    public static void continueWithoutAd(Anandavigrahaya_DetailNewsActivity_AA activity) {
        activity.openStream();
    }

    /**
     * A media file plays at once. Any other stream is a web page: on allowedHosts the script finds
     * the video link in it (NewsWebViewClient); any other page's first navigation is taken as the
     * link (NewsUrlOverrideClient).
     */
    public void openStream() {
        // A plain substring test: any URL containing .mp4 or .m3u8 anywhere, the query included,
        // plays directly with no headers.
        if (streamUrl.contains(".mp4") || streamUrl.contains(".m3u8")) {
            playVideo(streamUrl, streamCast, "", streamQuality, streamLevel);
            return;
        }
        NewsWebViewClient pageClient = new NewsWebViewClient(this);
        // The client is chosen for each load, since one WebView serves every pick.
        WebViewClient client = pageClient.isAllowedHost(streamUrl) ? pageClient : new NewsUrlOverrideClient(this);
        webView.setWebViewClient(client);
        callbackReceived = false;
        // Static, so the count is shared by every detail screen.
        pendingLoads.incrementAndGet();
        webView.loadUrl(streamUrl);
    }

    /**
     * Opens the player on url. cast "true" lets the player cast it; headers is a JSON object of
     * request headers ("" for none). quality and level describe the stream as listed; the player
     * finds its own.
     */
    public void playVideo(String url, String cast, String headers, String quality, int level) {
        Intent intent = new Intent(this, Anandavigrahaya_VideoPlayerActivity_AA.class);
        try {
            // If item lacks any of these keys, the rest of the block is skipped and the player
            // starts without those extras.
            intent.putExtra("movie_name", item.getString("name"));
            intent.putExtra("cover", item.getString("cover"));
            intent.putExtra("imdbid", item.getString("imdb"));
            // A tvshow value of "0" marks a film.
            intent.putExtra("isMovie", item.getString("tvshow").equals("0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("streaming", url);
        // contains rather than equals, so any cast text that includes true counts.
        intent.putExtra("streaming_cast", cast.contains("true") ? url : "");
        intent.putExtra(Anandavigrahaya_VideoPlayerActivity_AA.VIDEO_TITLE, videoTitle);
        intent.putExtra("movie_id", movieId);
        intent.putExtra("movieAlias", playAlias);
        intent.putExtra("episode", episodeNumber);
        intent.putExtra("headerStreaming", headers);
        startActivity(intent);
    }

    /**
     * Back in front, over a detail screen opened since: the statics are this title's again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Before the first answer item is null, so the extra's alias is used instead.
        movieId = item == null ? alias : item.optString("alias");
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        touchParent = findViewById(R.id.detail_pager).getParent();
        focusTarget = findViewById(R.id.detail_tabs);
    }

    @Override
    public void onDestroy() {
        // Drops every queued callback so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (streamCursor != null) {
            streamCursor.close();
        }
        super.onDestroy();
    }
}
