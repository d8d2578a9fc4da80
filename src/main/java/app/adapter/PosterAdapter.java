/*
 * Configures RowAdapter with the third-row cell layout and a one-line title; binding, loading and
 * clicks all stay RowAdapter's.
 */
package app.adapter;

import android.app.Activity;

import com.renbeVio.fullhdplayervideos.R;

import java.util.ArrayList;

import app.model.CategoryItem;

/**
 * The TV's poster grid: the same cells as the phone's grid, with the name on one line.
 */
public class PosterAdapter extends RowAdapter {

    public PosterAdapter(Activity activity, ArrayList<CategoryItem> items) {
        super(R.layout.anandavigrahaya_row_third, activity, items, 1);
    }
}
