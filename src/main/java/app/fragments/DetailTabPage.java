/*
 * A tab fragment that shows its loading view until an adapter is set, then hides it. The adapter
 * may arrive before or after the view exists, and whichever of onCreateView and setAdapter comes
 * second attaches it through showAdapter. For index 2, newInstance clears the static isLoaded and
 * setAdapter sets it. onCreateView also publishes that tab's loading view through the static
 * loadingView, so code outside the fragment can reach it.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.R;

import app.events.EdgeTouchListener;

/**
 * One tab of the detail screen: a list with a loading view shown until the screen gives the
 * list its adapter. Tab 2 (similar titles, two posters a row) keeps its state in the statics
 * the tab listener reads.
 */
public class DetailTabPage extends Fragment {

    /** Whether tab 2's list has arrived. */
    public static boolean isLoaded;
    /** Tab 2's loading view. */
    public static View loadingView;

    public RecyclerView.Adapter adapter;
    public RecyclerView list;
    public View loading;

    /**
     * Stores the index in the arguments so it is kept when the fragment is recreated. Creating tab
     * 2 resets isLoaded, because a fresh page has no list yet.
     */
    public static DetailTabPage newInstance(int index) {
        DetailTabPage page = new DetailTabPage();
        Bundle args = new Bundle();
        args.putInt("index", index);
        page.setArguments(args);
        if (index == 2) {
            isLoaded = false;
        }
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.anandavigrahaya_fragment_detail_tab, container, false);
        list = view.findViewById(R.id.tab_list);
        loading = view.findViewById(R.id.tab_loading);
        if (getArguments().getInt("index") == 2) {
            list.setLayoutManager(new GridLayoutManager(getContext(), 2));
            loadingView = loading;
        } else {
            list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
        list.setOnTouchListener(new EdgeTouchListener(list));
        // Attaches an adapter that was set before the view existed. With no adapter yet, the
        // loading view stays visible.
        showAdapter();
        return view;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if (getArguments().getInt("index") == 2) {
            isLoaded = true;
        }
        // Before onCreateView the list is null, so the adapter is only stored here and
        // onCreateView attaches it later.
        if (list != null) {
            showAdapter();
        }
    }

    private void showAdapter() {
        list.setAdapter(adapter);
        // A null adapter, for example after setAdapter(null), makes the loading view visible
        // again.
        loading.setVisibility(adapter == null ? View.VISIBLE : View.GONE);
    }
}
