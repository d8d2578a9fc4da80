/*
 * Volley listener that stores a response body in the private "poster" preferences under
 * "poster_json", so it can be read back later without another request.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

public final class PosterPreferenceSaver
implements Response.Listener<String> {
    public final Context context;

    public PosterPreferenceSaver(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        // Bodies of 10 characters or fewer are ignored, and the stored value stays as it was.
        if (response.length() > 10) {
            SharedPreferences.Editor editor = this.context.getSharedPreferences("poster", Context.MODE_PRIVATE).edit();
            editor.putString("poster_json", response);
            editor.apply();
        }
    }
}
