/*
 * Opens the category screen on click with the string extras keyword "3", title "Trending" and
 * index "9". HomeTopTrendingListener uses the same title with keyword "4", so here only the
 * keyword tells the two apart.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_CategoryActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;

/** Click listener that opens the category screen titled "Trending"
 * with keyword "3". */
public class HomeTrendingListener implements View.OnClickListener {

    public final Anandavigrahaya_HomeActivity_AA activity;

    public HomeTrendingListener(Anandavigrahaya_HomeActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity serves both as the Intent's context and as the launcher; every extra is a
        // String, so a reader must use string getters.
        Intent intent = new Intent(activity, Anandavigrahaya_CategoryActivity_AA.class);
        intent.putExtra("keyword", "3");
        intent.putExtra("title", "Trending");
        intent.putExtra("index", "9");
        activity.startActivity(intent);
    }
}
