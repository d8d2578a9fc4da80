/*
 * Handles a tap on a navigation menu entry by switching on the entry's id and starting the
 * matching screen from the adapter's context. Each launching case from 0 to 6 first compares the
 * adapter's selectedIndex with the index that case targets and does nothing on a match, so tapping
 * the current screen's entry has no effect. Most of these cases pass the index in an "index"
 * extra. Cases 0 to 6 finish the current screen after starting the new one when the current screen
 * is the history activity.
 */
package app.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DownloadActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_GenresActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HistoryActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SearchActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SettingActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import app.model.MenuEntry;

public class MenuClickListener implements View.OnClickListener {

    public final MenuAdapter adapter;
    public final MenuEntry item;

    public MenuClickListener(MenuAdapter adapter, MenuEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // Simple class name of the hosting screen, compared below with the history activity's
        // name; the cast to Activity in those branches relies on that match, which means the
        // context is that activity.
        String currentScreen = adapter.context.getClass().getSimpleName();

        switch (item.id) {
            case "0":
                // Entry id 0 targets index 1 (the search screen) and id 1 below targets index 0
                // (the home screen); each skip test uses the index the case sends, not the entry
                // id.
                if (adapter.selectedIndex != 1) {
                    Intent intent = new Intent(adapter.context, Anandavigrahaya_SearchActivity_AA.class);
                    intent.putExtra("index", "1");
                    // REORDER_TO_FRONT brings an existing instance of the screen to the top of the
                    // task instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    adapter.context.startActivity(intent);
                    // The history screen is finished rather than left behind, so going back from
                    // the new screen skips it.
                    if (currentScreen.equals(Anandavigrahaya_HistoryActivity_AA.class.getSimpleName())) {
                        ((Activity) adapter.context).finish();
                    }
                }
                break;
            case "1":
                if (adapter.selectedIndex != 0) {
                    Intent intent = new Intent(adapter.context, Anandavigrahaya_HomeActivity_AA.class);
                    intent.putExtra("index", "0");
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    adapter.context.startActivity(intent);
                    if (currentScreen.equals(Anandavigrahaya_HistoryActivity_AA.class.getSimpleName())) {
                        ((Activity) adapter.context).finish();
                    }
                }
                break;
            case "2":
                if (adapter.selectedIndex != 2) {
                    Intent intent = new Intent(adapter.context, Anandavigrahaya_GenresActivity_AA.class);
                    intent.putExtra("index", "2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    adapter.context.startActivity(intent);
                    if (currentScreen.equals(Anandavigrahaya_HistoryActivity_AA.class.getSimpleName())) {
                        ((Activity) adapter.context).finish();
                    }
                }
                break;
            case "3":
                if (adapter.selectedIndex != 3) {
                    Intent intent = new Intent(adapter.context, Anandavigrahaya_DownloadActivity_AA.class);
                    intent.putExtra("index", "3");
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    adapter.context.startActivity(intent);
                    if (currentScreen.equals(Anandavigrahaya_HistoryActivity_AA.class.getSimpleName())) {
                        ((Activity) adapter.context).finish();
                    }
                }
                break;
            case "4":
                // Bookmarks and history (case 5) share one activity, told apart by the "title"
                // extra, and launch without the reorder flag; because the current history screen
                // is finished after the start, switching between the two replaces the screen
                // instead of stacking it.
                if (adapter.selectedIndex != 4) {
                    Intent intent = new Intent(adapter.context, Anandavigrahaya_HistoryActivity_AA.class);
                    intent.putExtra("title", "Bookmarks");
                    intent.putExtra("index", "4");
                    adapter.context.startActivity(intent);
                    if (currentScreen.equals(Anandavigrahaya_HistoryActivity_AA.class.getSimpleName())) {
                        ((Activity) adapter.context).finish();
                    }
                }
                break;
            case "5":
                if (adapter.selectedIndex != 5) {
                    Intent intent = new Intent(adapter.context, Anandavigrahaya_HistoryActivity_AA.class);
                    intent.putExtra("title", "History");
                    intent.putExtra("index", "5");
                    adapter.context.startActivity(intent);
                    if (currentScreen.equals(Anandavigrahaya_HistoryActivity_AA.class.getSimpleName())) {
                        ((Activity) adapter.context).finish();
                    }
                }
                break;

            case "6":
                // Settings sends no index extra and is the only case that starts with a custom
                // fade-in and fade-out transition passed through ActivityOptions.
                if (adapter.selectedIndex != 6) {
                    Intent intent = new Intent(adapter.context, Anandavigrahaya_SettingActivity_AA.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    adapter.context.startActivity(intent, ActivityOptions.makeCustomAnimation(adapter.context,
                            R.anim.anandavigrahaya_fadein, R.anim.anandavigrahaya_fadeout).toBundle());
                    if (currentScreen.equals(Anandavigrahaya_HistoryActivity_AA.class.getSimpleName())) {
                        ((Activity) adapter.context).finish();
                    }
                }
                break;

            case "7":
                adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("")));
                break;
            // Unknown ids fall through without any action.
            default:
                break;
        }

    }
}
