/*
 * Opens the detail screen for a tapped top pick: it reads title and alias at the tapped index from
 * the list it was built with and passes them in a Bundle under "alias" and "title", the same keys
 * the home activity's own tap handlers use, starting from the handler's activity.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.Intent;
import android.os.Bundle;

import app.model.CategoryItem;
import app.events.IndexCallback;

import java.util.ArrayList;

public class TopPickItemClickListener implements IndexCallback {
    public final TopPickHandler handler;
    public final ArrayList<CategoryItem> items;

    public TopPickItemClickListener(TopPickHandler handler, ArrayList<CategoryItem> items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void onItemClick(int index) {
        String title = this.items.get(index).title;
        String alias = this.items.get(index).alias;
        Intent intent = new Intent(this.handler.activity, Anandavigrahaya_DetailNewsActivity_AA.class);

        Bundle bundle = new Bundle();
        bundle.putString("alias", alias);
        bundle.putString("title", title);
        intent.putExtras(bundle);

        this.handler.activity.startActivity(intent);
    }
}
