package app.screens;

import android.view.View;

import app.fragments.DetailTabPage;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;
import com.google.android.material.tabs.TabLayout;

/**
 * Listener for detail screen tab selection.
 */
public class DetailTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final Anandavigrahaya_DetailNewsActivity_AA activity;

    public DetailTabSelectedListener(Anandavigrahaya_DetailNewsActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // No-op
    }

    /**
     * The loading view is only made visible here, never hidden; DetailTabPage.loadingView must be
     * non-null whenever tab 2 is chosen before its page has loaded.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab at index 2: show its loading view if the page is not loaded yet
        if (tab.getPosition() == 2 && !DetailTabPage.isLoaded) {
            DetailTabPage.loadingView.setVisibility(View.VISIBLE);
        }
        // Disable parent touch interception
        Anandavigrahaya_DetailNewsActivity_AA.touchParent.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // No-op
    }
}
