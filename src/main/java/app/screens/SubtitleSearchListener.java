package app.screens;

import android.view.View;

import com.android.volley.Response;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import app.adapter.OnlineSubtitleAdapter;
import app.model.SubtitleInfo;
import app.video.player.view.fragment.OnlineFragment;
import subtitle.model.SubtitleTrack;

/**
 * Puts the SearchSubtitles answer into the Online tab: one row per subtitle found (a struct with
 * a SubDownloadLink), or the empty text when there is none.
 */
public class SubtitleSearchListener implements Response.Listener<String> {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public SubtitleSearchListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<SubtitleInfo> subtitles = new ArrayList<>();
        List<SubtitleTrack> tracks = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(response)));
            NodeList structs = document.getElementsByTagName("struct");
            for (int i = 0; i < structs.getLength(); i++) {
                Map<String, String> members = members((Element) structs.item(i));
                if (members.containsKey("SubDownloadLink")) {
                    subtitles.add(new SubtitleInfo(members.get("SubLanguageID"), members.get("SubDownloadLink"),
                            members.get("SubRating"), Anandavigrahaya_VideoPlayerActivity_AA.movieAlias));
                    tracks.add(new SubtitleTrack(members.get("LanguageName")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Anandavigrahaya_VideoPlayerActivity_AA.onlineAdapter = new OnlineSubtitleAdapter(subtitles, tracks);
        Anandavigrahaya_VideoPlayerActivity_AA.setupSubtitleList();
        OnlineFragment.progressBar.setVisibility(View.INVISIBLE);
        OnlineFragment.emptyView.setVisibility(subtitles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A struct's own members, by name, with their values' text.
     */
    public static Map<String, String> members(Element struct) {
        Map<String, String> members = new HashMap<>();
        for (Node member = struct.getFirstChild(); member != null; member = member.getNextSibling()) {
            if (member instanceof Element && ((Element) member).getTagName().equals("member")) {
                NodeList names = ((Element) member).getElementsByTagName("name");
                NodeList values = ((Element) member).getElementsByTagName("value");
                if (names.getLength() > 0 && values.getLength() > 0) {
                    members.put(names.item(0).getTextContent().trim(), values.item(0).getTextContent().trim());
                }
            }
        }
        return members;
    }
}
