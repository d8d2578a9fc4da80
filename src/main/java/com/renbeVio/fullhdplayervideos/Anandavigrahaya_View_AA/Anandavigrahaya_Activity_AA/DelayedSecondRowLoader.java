/*
 * Fills the home screen's second row from the topic-event list when run; TopPickHandler posts it
 * one second after the top picks are bound. It stores the new MovieCardAdapter in the activity's
 * secondRowAdapter field and attaches a CategoryClickListener built on this loader, so taps read
 * the same list the adapter shows.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.R;

import app.adapter.MovieCardAdapter;
import app.model.CategoryItem;

import java.util.ArrayList;

public class DelayedSecondRowLoader implements Runnable {
    public final ArrayList<CategoryItem> list;
    public final TopPickHandler handler;

    public DelayedSecondRowLoader(TopPickHandler handler, ArrayList<CategoryItem> list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void run() {
        handler.activity.secondRowAdapter = new MovieCardAdapter(R.layout.anandavigrahaya_row_second, handler.activity, list);
        // HorizontalLayoutManager is a plain horizontal LinearLayoutManager; it does not keep the
        // loader it is given.
        HorizontalLayoutManager layoutManager = new HorizontalLayoutManager(DelayedSecondRowLoader.this, handler.activity, RecyclerView.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        handler.activity.secondRowView.setAdapter(handler.activity.secondRowAdapter);
        handler.activity.secondRowView.setLayoutManager(layoutManager);

        handler.activity.secondRowView.setHasFixedSize(true);
        handler.activity.secondRowAdapter.notifyDataSetChanged();
        handler.activity.secondRowAdapter.listener = new CategoryClickListener(DelayedSecondRowLoader.this);
    }
}
