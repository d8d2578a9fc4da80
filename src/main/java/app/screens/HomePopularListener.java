package app.screens;

import android.content.Intent;
import android.view.View;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_CategoryActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;

/** Click listener that opens the category screen titled "Popular"
 * with keyword "2". */
public class HomePopularListener implements View.OnClickListener {

    public final Anandavigrahaya_HomeActivity_AA activity;

    public HomePopularListener(Anandavigrahaya_HomeActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pushes keyword="2" and index="9" for the Popular category.
        Intent intent = new Intent(activity, Anandavigrahaya_CategoryActivity_AA.class);
        intent.putExtra("keyword", "2");
        intent.putExtra("title", "Popular");
        // The extras are all Strings; reading index with getIntExtra would return the default.
        intent.putExtra("index", "9");
        // Started from the home activity's context, so the category screen opens in that
        // activity's task.
        activity.startActivity(intent);
    }
}
