/*
 * Opens the category screen for a tapped second-row item. It reads keyword and title at the tapped
 * index from its DelayedSecondRowLoader's list, sets "index" to "9", and starts the activity held
 * by that loader's TopPickHandler.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.Intent;

import app.events.IndexCallback;

public class CategoryClickListener implements IndexCallback {
    public final DelayedSecondRowLoader loader;

    public CategoryClickListener(final DelayedSecondRowLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(final int index) {
        final Intent intent = new Intent(this.loader.handler.activity, Anandavigrahaya_CategoryActivity_AA.class);
        intent.putExtra("keyword", this.loader.list.get(index).keyword);
        intent.putExtra("title", this.loader.list.get(index).title);
        intent.putExtra("index", "9");
        this.loader.handler.activity.startActivity(intent);
    }
}
