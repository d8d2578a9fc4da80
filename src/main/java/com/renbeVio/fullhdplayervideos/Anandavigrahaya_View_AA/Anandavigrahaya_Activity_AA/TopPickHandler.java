/*
 * Renders the network top-pick result on the home activity it holds. An empty list keeps the
 * loading text, a non-empty one hides it, and the three section layouts are shown either way. The
 * first row gets a FeaturedMovieAdapter whose taps go to a TopPickItemClickListener, and the
 * second row is handed to a DelayedSecondRowLoader. On error it shows the no-data text and hides
 * the three sections.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renbeVio.fullhdplayervideos.R;

import app.adapter.FeaturedMovieAdapter;
import video.player.app.listener.TopPickListener;
import app.model.CategoryItem;
import app.events.AppUtils;

import java.util.ArrayList;

public class TopPickHandler implements TopPickListener {

    public final Anandavigrahaya_HomeActivity_AA activity;

    public TopPickHandler(Anandavigrahaya_HomeActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<CategoryItem> list, ArrayList<CategoryItem> listEvents) {
        // Same rule as the cached path in the activity's loadTopPicks: an empty result is shown as
        // still loading, not as an error.
        if (list.size() == 0) {
            activity.emptyText.setText(R.string.loading);
            activity.emptyText.setVisibility(View.VISIBLE);
        } else {
            activity.emptyText.setVisibility(View.GONE);
            AppUtils.prepareRecyclerView(activity.topPickRecycler);
            AppUtils.prepareRecyclerView(activity.secondRowView);
        }
        activity.popularLayout.setVisibility(View.VISIBLE);
        activity.trendingLayout.setVisibility(View.VISIBLE);
        activity.lastUpdateLayout.setVisibility(View.VISIBLE);
        activity.topPickAdapter = new FeaturedMovieAdapter(R.layout.anandavigrahaya_row_first, activity, list);

        LinearLayoutManager cardsLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
        };
        cardsLayoutManager.setAutoMeasureEnabled(true);

        activity.topPickRecycler.setHasFixedSize(true);
        activity.topPickRecycler.setAdapter(activity.topPickAdapter);
        activity.topPickRecycler.setLayoutManager(cardsLayoutManager);

        activity.topPickAdapter.notifyDataSetChanged();
        // The click listener holds this handler and the same list, so a tap at index i opens item
        // i of that list.
        activity.topPickAdapter.listener = new TopPickItemClickListener(this, list);

        // The second row is filled one second later
        Handler delayHandler = new Handler();
        // new Handler() binds to the looper of the calling thread, so onLoaded must run on a
        // thread that has one, such as the main thread, and the loader then runs there after 1000
        // ms.
        delayHandler.postDelayed(new DelayedSecondRowLoader(this, listEvents), 1000);
    }

    @Override
    public void onError(String errorMessage) {
        activity.emptyText.setText(R.string.no_data);
        activity.emptyText.setVisibility(View.VISIBLE);
        activity.popularLayout.setVisibility(View.GONE);
        activity.trendingLayout.setVisibility(View.GONE);
        activity.lastUpdateLayout.setVisibility(View.GONE);
    }
}
