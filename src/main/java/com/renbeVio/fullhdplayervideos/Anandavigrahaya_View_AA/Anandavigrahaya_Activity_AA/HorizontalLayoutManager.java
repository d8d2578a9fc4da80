package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager built from context, orientation and reverseLayout. The loader argument is
 * not stored.
 */
public class HorizontalLayoutManager extends LinearLayoutManager {

    public HorizontalLayoutManager(final DelayedSecondRowLoader loader, final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


}
