/*
 * Reacts to tab picks in the player's subtitle panel. It either switches views held in the player
 * activity's static fields or records the picked index on the activity instance.
 */
package app.video.player.view.activity;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

/**
 * The subtitle panel's tabs. Offline and Online are remembered in tabPosition; External swaps the
 * panel for the URL form, and Back or the form's Close swaps them again.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    /**
     * The tab views are given in tab order; their selector backgrounds mark the selected one.
     */
    public TabSelectedListener(Anandavigrahaya_VideoPlayerActivity_AA activity, ViewGroup offlineTab,
                               ViewGroup onlineTab, ViewGroup externalTab) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only index 2 switches views, and it is never stored, so tabPosition keeps the previous
        // index while the form is open.
        if (tab.getPosition() == 2) {
            Anandavigrahaya_VideoPlayerActivity_AA.externalTabLayout.setVisibility(View.VISIBLE);
            Anandavigrahaya_VideoPlayerActivity_AA.subtitlePanel.hide();
            // Focus goes to the form's edit field, so typing lands there without a tap.
            Anandavigrahaya_VideoPlayerActivity_AA.subtitleDetailEdit.requestFocus();
        } else {
            activity.tabPosition = tab.getPosition();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
