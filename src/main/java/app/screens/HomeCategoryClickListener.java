/*
 * Opens the category screen on the popular list when its view is clicked, passing the keyword,
 * title and index as extras.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_CategoryActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;

public class HomeCategoryClickListener implements View.OnClickListener
{
    public final Anandavigrahaya_HomeActivity_AA activity;

    public HomeCategoryClickListener(Anandavigrahaya_HomeActivity_AA activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent dataIntent = new Intent(activity, Anandavigrahaya_CategoryActivity_AA.class);
        // All three extras are strings, the numeric ones included, so they must be read back with
        // getStringExtra.
        dataIntent.putExtra("keyword", "2");
        dataIntent.putExtra("title", "Popular");
        dataIntent.putExtra("index", "9");
        activity.startActivity(dataIntent);
    }
}
