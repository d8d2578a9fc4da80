/*
 * Reads a session token from an XML-RPC style reply and uses it to start a subtitle search. The
 * token is the text of the first string element inside the first member element. If the IMDb id is
 * longer than three characters, a SubtitleSearchRequest is queued with the token and the id's
 * number; otherwise the Online tab's progress bar is hidden and its empty view shown.
 */
package app.screens;

import ads.kundaline.AdConfig2;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import app.network.NetworkClient;
import app.video.player.view.fragment.OnlineFragment;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SubtitleLookupListener implements Response.Listener<String> {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;
    public final String imdbId;

    public SubtitleLookupListener(Anandavigrahaya_VideoPlayerActivity_AA activity, String imdbId) {
        this.activity = activity;
        this.imdbId = imdbId;
    }

    @Override
    public void onResponse(String response) {
        String token;
        Document document;
        DocumentBuilder builder = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // keep entity content out of the parsed response
            factory.setExpandEntityReferences(false);
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        // The reply is already a String, so it is parsed from a character stream; with a character
        // stream, the encoding set here is only a hint.
        InputSource source = new InputSource();
        source.setCharacterStream(new StringReader(response));
        source.setEncoding("UTF-8");
        document = null;
        try {
            document = builder.parse(source);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A reply that is not XML leaves the Online tab with its empty text, as a failed request does.
        if (document == null) {
            OnlineFragment.progressBar.setVisibility(View.INVISIBLE);
            OnlineFragment.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Only the first member's first string element is read, so the field order of the reply
        // decides which value becomes the token.
        NodeList members = document.getElementsByTagName("member");
        Element firstMember = (Element) members.item(0);
        Node tokenNode = firstMember.getElementsByTagName("string").item(0);
        token = "";
        // Takes the first text child. If the element is empty or has no text node, token stays
        // empty and is still sent with the search.
        if (tokenNode != null && tokenNode.hasChildNodes()) {
            for (Node child = tokenNode.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.TEXT_NODE) {
                    token = child.getNodeValue();
                    break;
                }
            }
        }
        // Removing every "tt" keeps the digits as text, leading zeros included; for example,
        // tt0123456 becomes 0123456.
        if (this.imdbId.length() > 3) {
            String imdbNumber = this.imdbId.replace("tt", "");
            try {
                // Results go to SubtitleSearchListener and request errors to
                // SubtitleSearchErrorListener. An exception thrown while queuing is dropped
                // without a trace.
                NetworkClient.requestQueue(this.activity).add(new SubtitleSearchRequest(this.activity, Request.Method.POST, AdConfig2.subtitleApiUrl,
                        new SubtitleSearchListener(this.activity), new SubtitleSearchErrorListener(this.activity), token,
                        imdbNumber));
            } catch (Exception e) {}
        } else {
            OnlineFragment.progressBar.setVisibility(View.INVISIBLE);
            OnlineFragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
