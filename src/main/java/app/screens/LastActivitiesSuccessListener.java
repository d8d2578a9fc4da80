package app.screens;

import android.widget.Toast;

import com.android.volley.Response;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HistoryActivity_AA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trakt answered for the logged-in account: the screen reloads its movie and show lists from
 * Trakt, and reopens itself once both are saved.
 */
public class LastActivitiesSuccessListener implements Response.Listener<String> {
    public final Anandavigrahaya_HistoryActivity_AA activity;

    public LastActivitiesSuccessListener(Anandavigrahaya_HistoryActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            new JSONObject(response);
        } catch (JSONException e) {
            if (activity.progressDialog != null)
                activity.progressDialog.dismiss();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.loadCount = 0;
        activity.refreshMovieList();
        activity.refreshShowList();
    }
}
