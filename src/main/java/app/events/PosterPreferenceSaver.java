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
    public void onResponse(String string2) {
        if (string2.length() > 10) {
            SharedPreferences.Editor editor = this.context.getSharedPreferences("poster", 0).edit();
            editor.putString("poster_json", string2);
            editor.apply();
        }
    }
}
