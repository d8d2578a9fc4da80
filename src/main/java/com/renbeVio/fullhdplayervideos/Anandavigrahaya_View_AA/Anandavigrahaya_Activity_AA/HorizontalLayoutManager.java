package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager built from orientation and reverseLayout. The loader and context arguments
 * are not stored.
 */
public class HorizontalLayoutManager extends LinearLayoutManager {

    public HorizontalLayoutManager(final DelayedSecondRowLoader loader, final Context context, final int orientation, final boolean reverseLayout) {
        super(orientation, reverseLayout);
    }


}
