/*
 * Ends a Trakt sync on the history screen when Volley reports an error. It dismisses the screen's
 * progress dialog if one exists and shows a short toast with the error's message.
 */
package app.screens;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HistoryActivity_AA;

/**
 * Trakt could not be reached or refused the token: the sync ends with its message.
 */
public class LastActivitiesErrorListener implements Response.ErrorListener {
    public final Anandavigrahaya_HistoryActivity_AA activity;

    public LastActivitiesErrorListener(Anandavigrahaya_HistoryActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog may not exist, hence the null check. getMessage can return null, and the
        // toast then reads "Trakt sync failed: null".
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        Toast.makeText(activity, "Trakt sync failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
