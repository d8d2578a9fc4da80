/*
 * Opens the category screen on click with the string extras keyword "4", title "Last Update" and
 * index "9". HomeRecentUpdateListener uses the same title with keyword "3", so here only the
 * keyword tells the two apart.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_CategoryActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;

/** Click listener that opens the category screen titled "Last Update"
 * with keyword "4". */
public class HomeLastUpdateListener implements View.OnClickListener {

    public final Anandavigrahaya_HomeActivity_AA activity;

    public HomeLastUpdateListener(Anandavigrahaya_HomeActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity serves both as the Intent's context and as the launcher; every extra is a
        // String, so a reader must use string getters.
        Intent intent = new Intent(activity, Anandavigrahaya_CategoryActivity_AA.class);
        intent.putExtra("keyword", "4");
        intent.putExtra("title", "Last Update");
        intent.putExtra("index", "9");
        activity.startActivity(intent);
    }
}
