package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.Intent;
import android.os.Bundle;

import app.model.CategoryItem;
import app.events.IndexCallback;

import java.util.ArrayList;

/**
 * Opens the detail screen for the item at the clicked index. The index must be valid for items,
 * which has to be the list the adapter shows.
 */
public class TopPickItemClickListener implements IndexCallback {
    public final TopPickHandler handler;
    public final ArrayList items;

    public TopPickItemClickListener(TopPickHandler handler, ArrayList items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void onItemClick(int index) {
        // The raw list is cast per element, so it must hold only CategoryItem objects.
        String title = ((CategoryItem)this.items.get(index)).title;
        String alias = ((CategoryItem)this.items.get(index)).alias;
        Intent intent = new Intent(this.handler.activity, Anandavigrahaya_DetailNewsActivity_AA.class);

        Bundle bundle = new Bundle();
        bundle.putString("alias", alias);
        bundle.putString("title", title);
        intent.putExtras(bundle);

        this.handler.activity.startActivity(intent);
    }
}
