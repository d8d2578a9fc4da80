/*
 * Fetches the catalogue's genre list from the server and shows it as a tappable list; each tap
 * opens the category screen with that genre's id, name and the fixed index "9". onCreate builds
 * the adapter over the shared genres list before loading, so loadGenres only appends entries and
 * notifies. The status view shows loading until the reply comes, then hides, or shows no-data when
 * parsing fails, the list is empty or the request fails. setupAds runs before the rest of the
 * layout is wired and shares AdConfig2's counter with the other screens.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import ads.kundaline.AdConfig2;
import app.screens.BannerChainListener;
import app.adapter.ItemAdapter;
import app.events.IndexCallback;
import app.model.MenuEntry;
import app.screens.GenresAdListener;
import app.network.NetworkClient;

/**
 * The catalogue's genres. A tap opens the category screen of that genre.
 */
public class Anandavigrahaya_GenresActivity_AA extends AppCompatActivity {

    public RelativeLayout adContainer;
    public RelativeLayout progressOverlay;

    public TextView emptyView;
    public RecyclerView genreList;
    // One entry a genre: its id, its name and the genres icon
    public ArrayList<MenuEntry> genres = new ArrayList<>();
    public ItemAdapter genreAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anandavigrahaya_activity_genres);
        // Looked up before setupAds, which may show it.
        progressOverlay = findViewById(R.id.progress_overlay);
        setupAds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.menu_genres);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyView = findViewById(R.id.emptyy);
        genreList = findViewById(R.id.genre_list);
        genreList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the genres list itself, so appends in loadGenres show after
        // notifyDataSetChanged without a new adapter.
        genreAdapter = new ItemAdapter(R.layout.anandavigrahaya_item_menu, this, genres);
        genreAdapter.listener = new IndexCallback() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(Anandavigrahaya_GenresActivity_AA.this, Anandavigrahaya_CategoryActivity_AA.class);
                // The genre's id, not its name, goes as "keyword"; the name goes separately as
                // "title".
                intent.putExtra("keyword", genres.get(index).id);
                intent.putExtra("title", genres.get(index).title);
                // Passed as the string "9", so the receiver must read it with getStringExtra;
                // getIntExtra would return its default.
                intent.putExtra("index", "9");
                startActivity(intent);
            }
        };
        genreList.setAdapter(genreAdapter);
        loadGenres();
    }

    /**
     * POST getGenres → {"data":[{"id","name","count","image"}...]} into the list.
     */
    public void loadGenres() {
        emptyView.setText(R.string.loading);
        emptyView.setVisibility(View.VISIBLE);
        // A POST with no body parameters; Volley delivers both listeners on the main thread, so
        // they update views directly.
        NetworkClient.requestQueue(this).add(new StringRequest(Request.Method.POST, AdConfig2.apiUrl + "getGenres", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Each entry needs "id" and "name"; a missing one makes getString throw, which
                    // ends the parse at that entry.
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject genre = data.getJSONObject(i);
                        // Every genre gets the same menu icon; the reply's count and image are not
                        // read.
                        genres.add(new MenuEntry(genre.getString("id"), genre.getString("name"), R.drawable.anandavigrahaya_ic_menu_genres));
                    }
                } catch (JSONException e) {
                    emptyView.setText(R.string.no_data);
                    return;
                }
                genreAdapter.notifyDataSetChanged();
                // An empty "data" array is a valid reply, shown as no-data rather than as a blank
                // list.
                if (genres.isEmpty()) {
                    emptyView.setText(R.string.no_data);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves the status view visible, now reading no-data.
                emptyView.setText(R.string.no_data);
            }
        }));
    }

    /**
     * Facebook banner in layout_ad, AdMob when it fails, Vungle when AdMob fails too. Past the
     * threshold an interstitial loads, with the progress overlay up until hideProgress.
     */
    public void setupAds() {
        adContainer = findViewById(R.id.layout_ad);
        // Made only for what its constructor starts in adContainer; no reference to it is kept.
        new BannerChainListener(this, adContainer);

        // Strictly greater than: with a threshold of 3, the shared counter must be 4 or more when
        // this screen opens.
        if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold) {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new GenresAdListener(this, interstitialAd)).build());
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
