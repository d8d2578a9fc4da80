/*
 * Shows one category of video items in a grid, with a TV layout or a phone layout chosen by
 * Anandavigrahaya_HomeActivity_AA.isTv. onCreate reads keyword, title and type from the intent and
 * calls setupAds. It then runs loadItems for page 1 and setupScrollListener, which calls
 * loadCategory for the next page whenever the grid reaches its bottom. loadItems posts the keyword
 * as CatID through Retrofit, decodes and decrypts the reply, fills the shared items list and
 * builds the adapter whose clicks open Anandavigrahaya_DetailNewsActivity_AA. The loading flag and
 * page counter are shared between the scroll listener and the response handling, and a banner is
 * tried from com.facebook.ads, then AdMob, then Vungle.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.NetworkClient;
import app.crypto.TextDecryptor;

import com.renbeVio.fullhdplayervideos.R;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import app.adapter.PosterAdapter;
import app.adapter.RowAdapter;
import app.api.ApiService;
import ads.kundaline.AdConfig2;
import app.events.AppUtils;
import app.events.IndexCallback;
import app.events.NetworkHelper;
import app.model.CategoryItem;
import app.network.RequestParams;
import app.screens.CategoryAdListener;
import app.screens.CategoryRefreshListener;
import app.screens.CategoryResponseHandler;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Anandavigrahaya_CategoryActivity_AA extends AppCompatActivity {
  /**
   * Set from the "type" extra in onCreate.
   */
  public String type = "";

  public String title;

  /**
   * Number of the last requested page. It starts at 1, and loadItems always sends PageNo "1". Each
   * bottom-of-list scroll increments it before loadCategory sends it as PageNo.
   */
  public int page = 1;

  /**
   * While true, no further page is requested. The scroll listener sets it before each request, and
   * loadItems sets it when a reply is empty or unsuccessful, so paging stops.
   */
  public boolean loading = false;

  public int offset = 0;

  /**
   * Category ID from the "keyword" extra, sent as CatID by both loadItems and loadCategory.
   */
  public String keyword;

  public Toolbar toolbar;

  public RecyclerView recyclerView;

  public PosterAdapter listAdapter;

  public RowAdapter gridAdapter;

  public TextView emptyView;

  /**
   * Shared list behind both adapters. Replies append to it, so the index passed to a click
   * callback is a position in this list.
   */
  public ArrayList<CategoryItem> items;

  public GridLayoutManager gridLayoutManager;

  public SwipeRefreshLayout refreshLayout;

  /**
   * Column count of the phone grid: display width divided by half the shorter display side,
   * rounded.
   */
  public int spanCount;

  /**
   * Shorter display side in pixels once loadItems has built the phone grid; 120 is only its value
   * before that.
   */
  public int screenSize = 120;

  public TextView toolbarTitle;

  public RelativeLayout noConnectLayout;

  public RecyclerView menuRecycler;

  /**
   * Banner container found in setupAds. adContainerFallback below is looked up from the same
   * layout_ad view, so every banner network adds into one container.
   */
  public RelativeLayout adContainer;

  public RelativeLayout adContainerFallback;

  public com.google.android.gms.ads.AdView adMobBannerView;

  public com.facebook.ads.AdView facebookBannerView;

  public FrameLayout mainFrame;

  public RecyclerView movieList;

  public RelativeLayout contentLayout;

  public TextView titleView;

  /**
   * Overlay shown while an interstitial loads. setupAds makes it visible and hideProgress hides
   * it, so it must be found before setupAds runs.
   */
  public RelativeLayout progressOverlay;

  /**
   * Requests one further page for catID. It stores the current time from NetworkHelper under
   * AdConfig2.timestampKey, puts CatID and PageNo on RequestParams, then builds the call from
   * RequestParams.getParams(), so the puts must come first. The reply goes asynchronously to a
   * CategoryResponseHandler given this activity. For example, after page 1 the third bottom scroll
   * sends PageNo "4".
   */
  public static void loadCategory(final Anandavigrahaya_CategoryActivity_AA activity, final String catID, final int page) {
    long now = NetworkHelper.getCurrentTimestamp(activity);
    NetworkHelper.saveTimestamp(AdConfig2.timestampKey, now);
    if (!catID.contains("Popular") && !catID.contains("Trending")) {
      catID.contains("LastUpdate");
    }
    ApiService service = NetworkClient.retrofit().create(ApiService.class);
    RequestParams.put("CatID", catID);
    RequestParams.put("PageNo", page + "");
    Call<ResponseBody> call = service.fetchCategory(RequestParams.getParams());
    call.enqueue(new CategoryResponseHandler(activity));
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Loads a banner into layout_ad. When AdConfig2.interstitialCounter exceeds
   * interstitialThreshold, it also loads an interstitial whose listener is a CategoryAdListener
   * given this activity and the ad. The counter grows by one on every call: with a threshold of 3,
   * a counter at 4 triggers the load and is then raised to 5.
   */
  public void setupAds() {
    adContainer = findViewById(R.id.layout_ad);
    facebookBannerView =
            new com.facebook.ads.AdView(getApplicationContext(), AdConfig2.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
    // The banner view is attached before loadAd, so the ad appears in place once it loads.
    adContainer.addView(facebookBannerView);
    com.facebook.ads.AdListener adListener =
        new com.facebook.ads.AdListener() {
          @Override
          public void onAdLoaded(com.facebook.ads.Ad ad) {
          }

          @Override
          public void onAdClicked(com.facebook.ads.Ad ad) {
          }

          @Override
          public void onLoggingImpression(com.facebook.ads.Ad ad) {
          }

          // The AdMob SMART_BANNER is created and added to the same layout_ad container only when
          // the com.facebook.ads banner reports an error.
          @Override
          public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            adContainerFallback = findViewById(R.id.layout_ad);
            adMobBannerView = new com.google.android.gms.ads.AdView(getApplicationContext());
            adMobBannerView.setAdUnitId(AdConfig2.admobBannerId);
            adMobBannerView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adContainerFallback.addView(adMobBannerView);
            // The request carries one registered test device ID. It is loaded only after the
            // listener below is set.
            final com.google.android.gms.ads.AdRequest adRequest =
                new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            adMobBannerView.setAdListener(
                new com.google.android.gms.ads.AdListener() {
                  @Override
                  public void onAdLoaded() {
                  }

                  // Third step of the chain: when AdMob fails, a Vungle banner is requested with
                  // AdConfig2.vungleBannerId.
                  @Override
                  public void onAdFailedToLoad(int error) {
                    RelativeLayout container = findViewById(R.id.layout_ad);
                    // Banners.getBanner needs play callbacks, but every method here is empty.
                    PlayAdCallback playAdCallback =
                        new PlayAdCallback() {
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
                    LoadAdCallback loadAdCallback =
                        new LoadAdCallback() {
                          @Override
                          public void onAdLoad(String id) {
                            // The banner is added only if Banners.canPlayAd reports it ready for
                            // the BANNER size; otherwise this network shows nothing.
                            if (Banners.canPlayAd(id, AdConfig.AdSize.BANNER)) {
                              VungleBanner vungleBanner =
                                  Banners.getBanner(
                                      id, AdConfig.AdSize.BANNER, playAdCallback);
                              // Add the VungleBanner object to your container layout
                              container.addView(vungleBanner);
                            }
                          }

                          @Override
                          public void onError(String id, VungleException e) {
                          }
                        };
                    Banners.loadBanner(
                        AdConfig2.vungleBannerId,
                        AdConfig.AdSize.BANNER,
                        loadAdCallback);
                  }

                  @Override
                  public void onAdOpened() {
                    super.onAdOpened();
                  }

                  @Override
                  public void onAdClosed() {
                  }

                  @Override
                  public void onAdLeftApplication() {
                  }
                });
            // Loading starts last, so the listener is already in place when a result arrives.
            adMobBannerView.loadAd(adRequest);
          }
        };
    // The com.facebook.ads load carries the listener whose onError starts the fallback chain.
    facebookBannerView.loadAd(facebookBannerView.buildLoadAdConfig().withAdListener(adListener).build());
    if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold) {
      com.facebook.ads.InterstitialAd interstitialAd =
          new com.facebook.ads.InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
      com.facebook.ads.InterstitialAdListener interstitialAdListener =
          new CategoryAdListener(this, interstitialAd);
      interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
      // The overlay stays visible until hideProgress is called.
      progressOverlay.setVisibility(View.VISIBLE);
    }
    AdConfig2.interstitialCounter++;
  }

  /**
   * Both branches read the same extras, so the intent must carry keyword, title, type and a
   * numeric "index" string; a missing extras bundle or an unparsable index throws here. Views used
   * later are looked up before loadItems and setupScrollListener run, since both touch them.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The TV layout uses margins, a menu recycler and a focusable poster grid; the phone layout
    // uses a toolbar and a grid whose column count depends on the display.
    if (Anandavigrahaya_HomeActivity_AA.isTv) {
      setContentView(R.layout.anandavigrahaya_activity_category_tv);
      progressOverlay = findViewById(R.id.progress_overlay);
      setupAds();
      mainFrame = findViewById(R.id.frame_main);
      contentLayout = findViewById(R.id.relative_layout);
      titleView = findViewById(R.id.title_category);
      noConnectLayout = findViewById(R.id.rltNoConnect);
      // Each margin is 5 percent of the matching screen side divided by density. A 1920 wide
      // screen gives 96, which at density 2 becomes 48 px on the left and right.
      FrameLayout.LayoutParams layoutParams =
          (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
      layoutParams.setMargins(
          (int) (Anandavigrahaya_HomeActivity_AA.screenWidth * 5 / 100 /
              getResources().getDisplayMetrics().density),
          (int) (Anandavigrahaya_HomeActivity_AA.screenHeight * 5 / 100 /
              getResources().getDisplayMetrics().density),
          (int) (Anandavigrahaya_HomeActivity_AA.screenWidth * 5 / 100 /
              getResources().getDisplayMetrics().density),
          (int) (Anandavigrahaya_HomeActivity_AA.screenHeight * 5 / 100 /
              getResources().getDisplayMetrics().density));
      contentLayout.setLayoutParams(layoutParams);
      menuRecycler = findViewById(R.id.recycleMenuProl);
      items = new ArrayList<CategoryItem>();
      emptyView = findViewById(R.id.emptyy);
      movieList = findViewById(R.id.gridview_movie);
      refreshLayout = findViewById(R.id.refreshmain);
      keyword = getIntent().getExtras().getString("keyword");
      title = getIntent().getExtras().getString("title");
      type = getIntent().getExtras().getString("type");
      Integer.parseInt(getIntent().getExtras().getString("index"));
      emptyView = findViewById(R.id.emptyy);
      titleView.setText(title);
      emptyView.setAlpha(1f);
      emptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
      // page is still 1 on a fresh create, so the first load runs here. This branch makes no
      // network check, unlike the phone branch.
      if (page == 1) {
        loadItems(keyword);
      }
      setupScrollListener();
      AppUtils.setupMenuRecycler(this, menuRecycler, 10);
    } else {
      setContentView(R.layout.anandavigrahaya_activity_category);
      progressOverlay = findViewById(R.id.progress_overlay);
      setupAds();
      mainFrame = findViewById(R.id.frame_main);
      noConnectLayout = findViewById(R.id.rltNoConnect);
      emptyView = findViewById(R.id.emptyy);
      recyclerView = findViewById(R.id.gridview_movie);
      refreshLayout = findViewById(R.id.refreshmain);
      toolbar = findViewById(R.id.toolbar);
      toolbarTitle = findViewById(R.id.toolbar_title);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      keyword = getIntent().getExtras().getString("keyword");
      title = getIntent().getExtras().getString("title");
      type = getIntent().getExtras().getString("type");
      Integer.parseInt(getIntent().getExtras().getString("index"));
      // These locals shadow the fields of the same names and refer to the same views found above.
      TextView toolbarTitle = findViewById(R.id.toolbar_title);
      Toolbar toolbar = findViewById(R.id.toolbar);
      if (toolbar != null) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      // title must be non-null here, since toUpperCase is called on it.
      toolbarTitle.setText(title.toUpperCase());
      toolbar.setNavigationIcon(R.drawable.anandavigrahaya_baseline_keyboard_arrow_left_white_36dp);

      items = new ArrayList<CategoryItem>();

      if (page == 1) {
        // Without a network, the no-connection layout is shown and no request is made; the scroll
        // listener is still attached below.
        if (NetworkHelper.isNetworkAvailable(Anandavigrahaya_CategoryActivity_AA.this)) {
          noConnectLayout.setVisibility(View.GONE);
          loadItems(keyword);
        } else {
          noConnectLayout.setVisibility(View.VISIBLE);
        }
      }
      setupScrollListener();

      // Pull-to-refresh is handed to a CategoryRefreshListener given this activity.
      refreshLayout.setOnRefreshListener(
          new CategoryRefreshListener(this));

      TypedValue typedValue = new TypedValue();
      if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
        TypedValue.complexToDimensionPixelSize(
            typedValue.data, getResources().getDisplayMetrics());
      }
    }

    // Both branches have assigned mainFrame by this point.
    AppUtils.setupMainFrame(this, mainFrame);
  }

  /**
   * Attaches a listener to movieList on TV or to recyclerView on phones, so it must run after
   * onCreate has found that view. When the scroll state changes, the list cannot scroll further
   * down and loading is false, it sets loading, advances page, shows the refresh spinner and calls
   * loadCategory. Another bottom event while loading is true does nothing.
   */
  public void setupScrollListener() {
    if (Anandavigrahaya_HomeActivity_AA.isTv) {
      movieList.addOnScrollListener(
          new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
              if (!recyclerView.canScrollVertically(1)) {
                if (!loading) {
                  loading = true;
                  page++;
                  refreshLayout.setRefreshing(true);
                  loadCategory(Anandavigrahaya_CategoryActivity_AA.this, keyword, page);
                }
              }
            }
          });
    } else {
      recyclerView.addOnScrollListener(
          new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
              if (!recyclerView.canScrollVertically(1)) {
                if (!loading) {
                  loading = true;
                  page++;
                  refreshLayout.setRefreshing(true);
                  loadCategory(Anandavigrahaya_CategoryActivity_AA.this, keyword, page);
                }
              }
            }
          });
    }
  }

  /**
   * Fetches page 1 of catID and builds the grid from it. The empty view is shown first and stays
   * visible until a non-empty reply hides it. Parameters are put on RequestParams before getParams
   * is read, and the callback appends parsed items to the existing list instead of replacing it.
   */
  public final void loadItems(final String catID) {
    emptyView.setVisibility(View.VISIBLE);
    long now = NetworkHelper.getCurrentTimestamp(Anandavigrahaya_CategoryActivity_AA.this);
    NetworkHelper.saveTimestamp(AdConfig2.timestampKey, now);
    if (!catID.contains("Popular") && !catID.contains("Trending") && !catID.contains("LastUpdate")) {
      String currentType = type;
    }
    ApiService service = NetworkClient.retrofit().create(ApiService.class);

    RequestParams.put("CatID", catID);
    RequestParams.put("PageNo", "1");
    Call<ResponseBody> call =
        service.fetchCategory(RequestParams.getParams());
    call.enqueue(
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(
              Call<ResponseBody> call, Response<ResponseBody> response) {
            // Only a successful HTTP status leads to parsing. Any other status sets loading, so no
            // further pages are requested.
            if (response.isSuccessful()) {
              String jsonStringEncoded = "";
              try {
                // Reading the body can throw IOException, whose handler below only stops the
                // spinner.
                jsonStringEncoded = response.body().string();
                // The body is Base64 text. Its decoded bytes are read as UTF-8, and that string is
                // passed with AdConfig2.decryptKey to TextDecryptor.decrypt. What it returns must be a JSON
                // object holding a "data" array, or the JSONException handler below ends the load.
                byte[] data = Base64.decode(jsonStringEncoded, Base64.DEFAULT);

                try {
                  // Java always supports UTF-8, so this handler is not expected to run.
                  jsonStringEncoded = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
                }

                String json = TextDecryptor.decrypt(jsonStringEncoded, AdConfig2.decryptKey);
                JSONObject jsonObj = new JSONObject(json);
                JSONArray jsonArray = jsonObj.getJSONArray("data");
                new StringBuilder().append(jsonArray.length()).append("");
                // Every listed key must be present in every element. A single missing key throws
                // JSONException, which skips the adapter setup for this reply, though items parsed
                // before it stay in the list.
                for (int i = 0; i < jsonArray.length(); i++) {
                  JSONObject jsonObject = jsonArray.getJSONObject(i);
                  String name = jsonObject.getString("name");
                  String alias = jsonObject.getString("alias");
                  String cover = jsonObject.getString("cover");
                  String backdrop = jsonObject.getString("backdrop");
                  String description = jsonObject.getString("description");
                  String director = jsonObject.getString("director");
                  String star = jsonObject.getString("star");
                  String tvshow = jsonObject.getString("tvshow");
                  String rating = jsonObject.getString("rating");
                  String tags = jsonObject.getString("tags");
                  String subtitle = jsonObject.getString("subtitle");
                  String duration = jsonObject.getString("duration");
                  String releaseDate = jsonObject.getString("releaseDate");
                  String trailer = jsonObject.getString("trailer");
                  String quality = jsonObject.getString("quality");
                  String year = jsonObject.getString("year");
                  String episodesCount = jsonObject.getString("episodesCount");
                  String imdb = jsonObject.getString("imdb");
                  String trakt = jsonObject.getString("trakt");
                  String season = jsonObject.getString("season");
                  // The fields go to the constructor in the order they were read.
                  CategoryItem item =
                      new CategoryItem(name, alias, cover, backdrop, description,
                          director, star, tvshow, rating, tags,
                          subtitle, duration, releaseDate, trailer, quality,
                          year, episodesCount, imdb, trakt, season);
                  items.add(item);
                }
                // With no items, setting loading keeps the scroll listener from asking for more
                // pages; the empty grid then shows the no-data text.
                if (items.size() == 0) {
                  loading = true;
                }

                if (items.size() == 0) {
                  emptyView.setText(R.string.no_data);
                  emptyView.setVisibility(View.VISIBLE);
                } else {
                  emptyView.setVisibility(View.GONE);
                  // On TV, the title view is made visible only when items exist.
                  if (Anandavigrahaya_HomeActivity_AA.isTv) {
                    titleView.setVisibility(View.VISIBLE);
                  }
                }

                if (Anandavigrahaya_HomeActivity_AA.isTv) {

                  // The TV grid has five fixed columns, with spacing from
                  // recyclerView_item_space1.
                  LinearLayout tvMenu = findViewById(R.id.lnr_menu_tv);
                  tvMenu.setVisibility(View.VISIBLE);
                  movieList.setLayoutManager(new GridLayoutManager(Anandavigrahaya_CategoryActivity_AA.this, 5));
                  movieList.addItemDecoration(
                      new AppUtils.SpaceItemDecoration(
                          getResources()
                              .getDimensionPixelSize(R.dimen.recyclerView_item_space1)));
                  movieList.setItemAnimator(new DefaultItemAnimator());

                  // show items on grid
                  listAdapter = new PosterAdapter(Anandavigrahaya_CategoryActivity_AA.this, items);
                  movieList.setAdapter(listAdapter);
                  listAdapter.notifyDataSetChanged();

                  // A TV click builds an intent with the item's alias and title. Before starting
                  // it, the click passes the item's alias, cover, backdrop, date, name, director,
                  // trailer, description and quality to AppUtils.saveDetailData, along with a
                  // one-slot ContentValues array.
                  listAdapter.onItemClickListener =
                      new IndexCallback() {
                        @Override
                        public void onItemClick(int index) {
                          String itemName = items.get(index).name;
                          String itemAlias = items.get(index).alias;
                          Intent intent = new Intent(Anandavigrahaya_CategoryActivity_AA.this, Anandavigrahaya_DetailNewsActivity_AA.class);
                          Bundle bundle = new Bundle();
                          bundle.putString("alias", itemAlias);
                          bundle.putString("title", itemName);
                          intent.putExtras(bundle);

                          String alias = items.get(index).alias;
                          String cover = items.get(index).cover;
                          String backdrop = items.get(index).backdrop;
                          String releaseDate = items.get(index).releaseDate;
                          String name = items.get(index).name;
                          String director = items.get(index).director;
                          String youtube = items.get(index).trailer;
                          String description = items.get(index).description;
                          String quality = items.get(index).quality;
                          ContentValues[] values = new ContentValues[1];

                          AppUtils.saveDetailData(
                              alias,
                              cover,
                              backdrop,
                              releaseDate,
                              name,
                              director,
                              youtube,
                              description,
                              quality,
                              values);
                          startActivity(intent);
                        }
                      };

                  // focus gridview
                  movieList.requestFocus();
                } else {

                  DisplayMetrics metrics = new DisplayMetrics();
                  getWindowManager().getDefaultDisplay().getMetrics(metrics);
                  int height = metrics.heightPixels; // get the height
                  int width = metrics.widthPixels;

                  screenSize = height; // if height is smaller take this as actual screen size
                  if (height > width) {
                    screenSize = width;
                  }

                  // screenSize / 2 is integer division. Portrait 1080 x 1920 gives screenSize
                  // 1080, half 540, and 1080 / 540 = 2 columns. Landscape 1920 x 1080 gives 1920 /
                  // 540 = 3.56, rounded to 4 columns.
                  spanCount = (int) Math.round((double) width / (screenSize / 2));
                  gridAdapter = new RowAdapter(R.layout.anandavigrahaya_row_third, Anandavigrahaya_CategoryActivity_AA.this, items, 2);
                  gridLayoutManager = new GridLayoutManager(Anandavigrahaya_CategoryActivity_AA.this, spanCount) {


                  };

                  // Recomputes the span on every global layout with the same formula, so a
                  // rotation or resize updates the column count.
                  recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                      DisplayMetrics metrics = new DisplayMetrics();
                      getWindowManager().getDefaultDisplay().getMetrics(metrics);
                      int height = metrics.heightPixels; // get the height
                      int width = metrics.widthPixels;

                      screenSize = height;
                      if (height > width) {
                        screenSize = width;
                      }
                      spanCount = (int) Math.round((double) width / (screenSize / 2));
                      gridLayoutManager.setSpanCount(spanCount);
                    }
                  });

                  // initialize adapter
                  recyclerView.setLayoutManager(gridLayoutManager);
                  recyclerView.setAdapter(gridAdapter);
                  gridAdapter.notifyDataSetChanged();

                  gridAdapter.onItemClickListener =
                      new IndexCallback() {
                        @Override
                        public void onItemClick(int index) {
                          // The size check keeps a click from reading an empty list.
                          if (items.size() > 0) {
                            String itemName = items.get(index).name;
                            String itemAlias = items.get(index).alias;
                            Intent intent = new Intent(Anandavigrahaya_CategoryActivity_AA.this,Anandavigrahaya_DetailNewsActivity_AA.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("alias", itemAlias);
                            bundle.putString("title", itemName);
                            intent.putExtras(bundle);
                            startActivity(intent);
                          }
                        }
                      };
                }
                // The spinner is stopped on each handled outcome: success, JSON error, I/O error
                // and unsuccessful status.
                refreshLayout.setRefreshing(false);
              } catch (JSONException e) {
                e.printStackTrace();
                refreshLayout.setRefreshing(false);
              } catch (IOException e) {
                e.printStackTrace();
                refreshLayout.setRefreshing(false);
              }
            } else {
              loading = true;
              refreshLayout.setRefreshing(false);
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            // On a network failure, the empty view, already visible since the start of loadItems,
            // shows the no-data text. loading is left as it was.
            emptyView.setText(R.string.no_data);
            refreshLayout.setRefreshing(false);
          }
        });
  }

  /**
   * Hides the overlay shown by setupAds. INVISIBLE keeps its space in the layout, unlike GONE.
   */
  public void hideProgress() {
    progressOverlay.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Returns true without adding any items, so this method contributes no menu entries.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  /**
   * Each banner is destroyed if it was created. The AdMob one exists only after the
   * com.facebook.ads banner failed.
   */
  @Override
  public void onDestroy() {
    if (adMobBannerView != null) {
      adMobBannerView.destroy();
    }
    if (facebookBannerView != null) {
      facebookBannerView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home finishes this screen, and search_icon opens Anandavigrahaya_SearchActivity_AA. Both
    // then reach the superclass call, whose result is returned.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.search_icon:
        Intent intent = new Intent(Anandavigrahaya_CategoryActivity_AA.this, Anandavigrahaya_SearchActivity_AA.class);
        startActivity(intent);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    // Only the AdMob banner is paused and resumed with the activity. The null check covers the
    // case where the fallback never ran.
    if (adMobBannerView != null) {
      adMobBannerView.pause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The banner resumes after super.onResume, the reverse of the pause, which runs before
    // super.onPause.
    if (adMobBannerView != null) {
      adMobBannerView.resume();
    }
  }
}
