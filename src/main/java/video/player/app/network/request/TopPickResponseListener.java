package video.player.app.network.request;

import android.content.Context;

import com.android.volley.Response;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.TopPickHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.CategoryItem;

/**
 * Reads the top-pick answer {"data":{"toppick":[item...],"topicEvent":[{title,image,condition}...]}}
 * into the two lists, keeps it in "mycache" under "toppick" for the home screen's cached path,
 * and hands the lists to the handler. A topic event's title, image and condition go where an
 * item's name, cover and description are, as the cached path reads them.
 */
public class TopPickResponseListener implements Response.Listener<String> {
    public final Anandavigrahaya_HomeActivity_AA activity;
    public final ArrayList<CategoryItem> topPicks;
    public final ArrayList<CategoryItem> topicEvents;
    public final TopPickHandler handler;

    public TopPickResponseListener(Anandavigrahaya_HomeActivity_AA activity, ArrayList<CategoryItem> topPicks,
                                   ArrayList<CategoryItem> topicEvents, TopPickHandler handler) {
        this.activity = activity;
        this.topPicks = topPicks;
        this.topicEvents = topicEvents;
        this.handler = handler;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            JSONArray picks = data.getJSONArray("toppick");
            JSONArray events = data.getJSONArray("topicEvent");
            for (int i = 0; i < picks.length(); i++) {
                topPicks.add(CategoryItem.fromJson(picks.getJSONObject(i)));
            }
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                topicEvents.add(new CategoryItem(event.getString("title"), "", event.getString("image"), "",
                        event.getString("condition"), "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
            }
        } catch (JSONException e) {
            handler.onError(e.getMessage());
            return;
        }
        activity.getSharedPreferences("mycache", Context.MODE_PRIVATE).edit().putString("toppick", response).apply();
        handler.onLoaded(topPicks, topicEvents);
    }
}
