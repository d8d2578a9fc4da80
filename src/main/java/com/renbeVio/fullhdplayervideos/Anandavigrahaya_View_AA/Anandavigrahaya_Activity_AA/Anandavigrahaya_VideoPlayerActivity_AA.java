/*
 * Plays a video stream with ExoPlayer and can add an SRT subtitle track by merging a single-sample
 * source read from a private file. Subtitles come from a URL fetched with Volley or from a stored
 * file. They are decoded, parsed, shifted by the delay field and written to subtitle.srt, and then
 * startPlayback rebuilds the player source. Most state sits in static fields so that listener
 * classes and fragments can reach the player, panel and flags, and onCreate must run before any
 * static helper is used. For Google Cast and Wi-Fi sharing it starts small local HTTP servers,
 * addressed by the device's Wi-Fi IP: the video on port 2222, WebVTT subtitles on 1234 and a share
 * page on 4321. The playback position is saved per video alias in SharedPreferences on pause, stop
 * and destroy, and restored on the next launch of the same video.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.OnlineSubtitleAdapter;
import app.adapter.SubtitleAdapter;
import app.adapter.SubtitleStorage;
import app.adapter.TabPagerAdapter;
import ads.kundaline.AdConfig2;
import app.media.core.storage.database.BookmarkContract;
import app.media.core.storage.database.MovieDbHelper;
import app.video.player.model.ContentItem;
import app.video.player.model.SubtitleEntry;
import app.video.player.server.ShareServer;
import app.video.player.server.SubtitleServer;
import app.video.player.server.VideoServer;
import app.video.player.ui.SubtitlePanel;
import app.events.AppUtils;
import app.events.NetworkHelper;
import app.video.player.view.activity.CloseClickListener;
import app.screens.FontChangeListener;
import app.screens.IgnoreErrorListener;
import app.screens.SaveDownloadTask;
import app.video.player.view.activity.ShareDialogListener;
import app.screens.SubtitleBackgroundListener;
import app.video.player.view.activity.SubtitleSizeListener;
import app.screens.SubtitleToggleListener;
import app.video.player.view.activity.SubtitlesClickListener;
import app.video.player.view.activity.TabSelectedListener;
import app.screens.VideoCastSessionListener;
import app.screens.VideoPlayerPlaybackListener;
import app.screens.VideoUrlResponseListener;
import app.video.player.view.activity.WifiStateReceiver;
import app.video.player.view.fragment.OnlineFragment;
import app.video.player.view.fragment.SubtitleManager;

import app.network.NetworkClient;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import com.renbeVio.fullhdplayervideos.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.ybq.android.spinkit.style.Pulse;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Also registered as the player's event listener in onCreate; onPlayerStateChanged and
 * onPlayerError are the callbacks that do work, and the rest are empty.
 */
public class Anandavigrahaya_VideoPlayerActivity_AA extends AppCompatActivity implements Player.EventListener {
    /**
     * Set from the current cast session in loadCastMedia, and used there to load media and to
     * attach the status and progress listeners.
     */
    public static RemoteMediaClient castMediaClient;
    /**
     * Filled by releaseTime. startPlayback seeks to it when subtitles are reloaded, and
     * saveResumePosition persists it when it is above zero.
     */
    public static long playbackPosition;
    /**
     * Window index that pairs with playbackPosition; it is stored as "resumeWindow" and used for
     * the restore seek.
     */
    public static int resumeWindow;
    /**
     * The External tab's URL form. onBackPressed checks its visibility before anything else, so
     * Back closes this form first.
     */
    public static RelativeLayout externalTabLayout;
    /**
     * Opened in onCreate with movieAlias as the file name, so each video keeps its own resume
     * position and subtitle choice.
     */
    public static SharedPreferences prefs;
    public static SimpleExoPlayerView playerView;
    /**
     * Wraps slideView. show() opens the subtitle chooser, and hide() is called after a subtitle is
     * chosen or the style is applied.
     */
    public static SubtitlePanel subtitlePanel;
    public static View slideView;
    public static String AUTO_PLAY_ID = "AUTO_PLAY_ID";
    /**
     * Cast text style. onCreate sets its font scale to 1.7; it is sent with every cast MediaInfo
     * and to the remote client in applySubtitleStyle.
     */
    public static TextTrackStyle subtitleStyle;
    public static String subtitleFileName;
    /**
     * One server object is kept. Each starter stops the previous one before creating a new one on
     * port 1234 with the current WebVTT text.
     */
    public static SubtitleServer subtitleServer;
    public static Button subtitlesButton;
    public static TabPagerAdapter pagerAdapter;
    public static TabLayout tabLayout;
    public static Button addExternalButton;
    public static Button closeExternalButton;
    /**
     * First two characters of the stored subtitle title, shown as the subtitles button text.
     */
    public static String languagePrefix;
    public static EditText subtitleDetailEdit;
    public static VideoServer videoServer;
    /**
     * Set only after saveSubtitleFile has written the file, and cleared in onCreate for each new
     * video.
     */
    public static boolean fileSaved;
    /**
     * The plain video source built in onCreate. startPlayback merges it with the subtitle source
     * on each reload, so it must stay video-only.
     */
    public static MediaSource mediaSource;
    public static CheckBox subtitleCheckBox;
    /**
     * Last shifted SRT text written to subtitle.srt. Null means no subtitle is loaded, and the
     * cast and share paths check this before building WebVTT.
     */
    public static String subtitleText;
    public static MovieDbHelper dataHelper;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Holds the subtitle delay in seconds as decimal text, for example "0.0" or "1.5"; it is read
     * again on every shift.
     */
    public static TextView subtitleDelayText;
    public static String languageType;
    public static List<ContentItem> fileItems;
    /**
     * Parsed cues. loadSubtitleUrl empties the list, and shiftSubtitles fills it only when it is
     * empty, so a later delay change reuses the cues without parsing again.
     */
    public static List<SubtitleEntry> subtitleEntries;
    /**
     * The most recent instance. Static helpers use it as their Context for toasts, files, Wi-Fi
     * info and the Volley queue.
     */
    public static Activity activity;
    public static CastContext castContext;
    public static CastSession castSession;
    public static RecyclerView.LayoutManager layoutManager;
    public static ProgressBar progressBar;
    public static MediaInfo mediaInfo;
    public static OnlineSubtitleAdapter onlineAdapter;
    /**
     * Built once in onCreate after the header JSON is read from the intent; both the video and the
     * subtitle sources use it.
     */
    public static DataSource.Factory dataSourceFactory;
    /**
     * Identifies the current video. It names the preferences file and is compared with stored
     * aliases. Because it is static, the old value is still present at the next onCreate and can
     * be compared there.
     */
    public static String movieAlias;
    // exoplayer instance
    public static SimpleExoPlayer player;
    /**
     * Replaced a second time in onCreate by a dialog that carries the loading message; showMessage
     * and startPlayback dismiss it.
     */
    public static ProgressDialog progressDialog;
    public static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Intent extra keys. onCreate reads the auto-play flag through the literal "AUTO_PLAY_ID",
     * which has the same text as AUTO_PLAY_ID.
     */
    public static String FULLSCREEN_ID = "FULLSCREEN_ID";
    public static String VIDEO_ID = "VideoId";
    public static String VIDEO_TITLE = "VIDEO_TITLE";
    public static String VIDEO_URL_ID = "VIDEO_URL_ID";
    /**
     * Alias read back from "aliasResume"; a stored position is used only when this equals
     * movieAlias.
     */
    public static String resumeAlias = "";
    /**
     * True while a cast session is connected. It makes onPlayerStateChanged pause the local player
     * and makes startPlayback send the media to the receiver.
     */
    public static Boolean castConnected = false;
    public static String delayText = "";
    /**
     * Set when onCreate reloads a stored subtitle, so that the first startPlayback seeks to the
     * stored position instead of the in-memory one, and then clears itself.
     */
    public static Boolean resumePending = false;
    public static String coverUrl = "";
    /**
     * Last cast progress in milliseconds, reported every 100 ms and narrowed to int. It is reset
     * to 0 only when a different movieAlias arrives.
     */
    public static int castPosition = 0;
    public static String videoTitle = "";
    /**
     * When true on a wide screen, the next Back releases the player and leaves at once.
     */
    public static boolean exitPending = false;
    /**
     * Private file name for the shifted SRT text. startPlayback reads the subtitle source from
     * this file.
     */
    public static String subtitleFile = "subtitle.srt";
    /**
     * Text served by the share server on port 4321. It is replaced only when the share request
     * returns a non-empty body.
     */
    public static String responseBody = "This movie can't use this feature";
    public static String imdbId = "";
    public static boolean isMovie = true;
    /**
     * Set once sharing has begun; stopServers does nothing while this is false.
     */
    public static boolean serverStarted = false;
    public static String movieName = "";
    public static String subtitleUrl = "";
    /**
     * A value containing "http" is streamed and cast directly. Any other value is treated as local
     * and is served to receivers through VideoServer.
     */
    public static String streamingUrl = "";
    /**
     * URL handed to cast receivers and to the share request. A value shorter than 10 characters
     * makes both cast and share refuse with a message.
     */
    public static String castStreamUrl = "";
    public static String displayTitle = "";
    /**
     * Null until a subtitle server is started and "" when the start failed. The cast and share
     * paths attach subtitles only when it holds a usable URL.
     */
    public static String subtitleServerUrl = "";

    public View videoLayout;
    public TextView titleView;
    /**
     * Kept alongside downloadItems for other classes that hold this activity.
     */
    public List<ContentItem> contentItems;
    public DefaultTrackSelector trackSelector;
    // video data source
    public Uri streamUri;
    public int screenWidth;
    public ImageButton wifiButton;
    public ShareServer shareServer;
    public ArrayList<ContentItem> downloadItems;
    /**
     * Registered for Wi-Fi state and network state changes in onCreate and unregistered in
     * onDestroy.
     */
    public BroadcastReceiver wifiReceiver;
    public ImageButton downloadButton;
    public ImageButton closeButton;
    public Button minusButton;
    public Button plusButton;
    public ImageButton closeVideoButton;
    public CheckBox backgroundCheckBox;
    public String episode;
    public ViewPager contentPager;
    public MediaRouteButton mediaRouteButton;
    /**
     * Created in onCreate, added in onResume and removed in onPause, so cast session events arrive
     * only while the activity is in the foreground.
     */
    public SessionManagerListener<Session> castListener;
    public Handler handler;
    public String movieId;
    public RadioGroup fontGroup;
    public RadioGroup sizeGroup;
    public RelativeLayout mainLayout;
    /**
     * Alias stored with the last chosen subtitle. The stored subtitle is restored only when it
     * matches movieAlias.
     */
    public String alias = "";
    public Boolean subtitleEnabled = false;
    /**
     * Tab index selected again when the External form is closed or submitted.
     */
    public int tabPosition = 0;
    /**
     * Used as the caption background color in applySubtitleStyle. The text itself stays light
     * grey.
     */
    public int subtitleColor = Color.BLACK;
    /**
     * JSON object of extra HTTP header names and values for the stream. The text "null" or any
     * invalid JSON adds no headers.
     */
    public String headerJson = "null";
    public Boolean castAvailable = false;
    public Boolean hasResume = false;
    /**
     * Used as a raw pixel size by applySubtitleStyle.
     */
    public int subtitleSize = 30;
    public Typeface subtitleTypeface = Typeface.DEFAULT;

    /**
     * Snapshots the player's window and position into static fields. It runs before each
     * re-prepare so playback continues from the same point, and in onPause, onStop and onDestroy
     * before saving.
     */
    public static void releaseTime() {
        resumeWindow = player.getCurrentWindowIndex();
        // The position is kept only when the current window can be seeked. Otherwise it becomes
        // C.TIME_UNSET (Long.MIN_VALUE + 1).
        // saveResumePosition skips every value not above zero, so neither this value nor a clamped
        // 0 is ever persisted.
        playbackPosition = player.isCurrentWindowSeekable()
                ? Math.max(0L, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    /**
     * A string containing "/" is treated as a URL and fetched asynchronously by Volley, and the
     * response goes to VideoUrlResponseListener. Any other string is a private file name that is
     * read, shifted, saved and played at once.
     */
    public static void loadSubtitleUrl(String subUrl) {
        subtitlePanel.hide();
        playerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Emptying the cue list makes shiftSubtitles parse the new text instead of reusing the
        // previous subtitle's cues.
        subtitleEntries = new ArrayList<>();
        subtitleUrl = subUrl;

        // Cleared so the cast and share paths do not serve the previous subtitle before
        // startPlayback or startSubtitleServer sets a new URL.
        subtitleServerUrl = null;

        if (subUrl.contains("/")) {
            // Load the subtitle content from the selected url.
            player.setPlayWhenReady(false);
            progressBar.setVisibility(View.VISIBLE);
            progressDialog.show();
            // Errors are handed to IgnoreErrorListener; this method does nothing else if the
            // request fails.
            NetworkClient.requestQueue(activity).add(new StringRequest(Request.Method.GET, subUrl, new VideoUrlResponseListener(), new IgnoreErrorListener()) {
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // Read as ISO-8859-1 whatever charset the server names: shiftSubtitles takes
                    // the text back to the file's bytes and decodes them as UTF-8.
                    return Response.success(new String(response.data, StandardCharsets.ISO_8859_1),
                            HttpHeaderParser.parseCacheHeaders(response));
                }
            });
        } else {
            // A missing or unreadable file gives "", which yields no cues and an empty subtitle
            // file.
            String shiftedText = shiftSubtitles(readFileText(subUrl));
            saveSubtitleFile(subtitleFile, shiftedText);
            subtitleText = shiftedText;
            startPlayback();
        }

        // Runs on both paths. On the URL path this happens right after the request is queued,
        // before any response.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    // Parses the SRT text once and rebuilds it with the delay from the delay field applied.
    public static String shiftSubtitles(String content) {
        // Pauses playback and shows the loading indicators; startPlayback hides them again once
        // the new source is prepared.
        player.setPlayWhenReady(false);
        progressBar.setVisibility(View.VISIBLE);
        progressDialog.show();
        if (subtitleEntries.size() <= 0) {
            try {
                // The text arrived as ISO-8859-1, one char per byte, so getBytes restores the
                // original bytes and they are decoded again as UTF-8. On failure the text is left
                // as it was.
                content = new String(content.getBytes("iso8859-1"), "UTF-8");
            } catch (Exception ignored) {
            }
            // Group 1 is the cue number, groups 2 and 3 are the start and end times around "-->",
            // and group 4 is the text up to a blank line or the end. CRs are removed first so CRLF
            // files match. For example, "1\n00:00:05,000 --> 00:00:07,000\nHi\n\n" gives one
            // entry.
            Matcher matcher = Pattern.compile("(\\d+)\\n([\\d:,]+)\\s+-{2}\\>\\s+([\\d:,]+)\\n([\\s\\S]*?(?=\\n{2}|$))")
                    .matcher(content.replaceAll("(\r)", ""));
            while (matcher.find()) {
                subtitleEntries.add(new SubtitleEntry(matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4)));
            }
        }
        // The output is rebuilt from the entries on every call, so changing the delay never
        // compounds an earlier shift.
        String result = "";
        for (int i = 0; i < subtitleEntries.size(); i++) {
            try {
                long start = parseTime(subtitleEntries.get(i).startTime);
                long end = parseTime(subtitleEntries.get(i).endTime);
                // The delay field holds seconds and is turned into milliseconds and subtracted, so
                // a positive delay shows cues earlier. For example, "1.5" gives 1500, and a start
                // of 00:00:05,000 becomes 00:00:03,500; a time that would fall before zero becomes
                // 00:00:00,000. If the field or a cue time does not parse, that entry is dropped
                // by the catch. A non-numeric field therefore yields an empty result.
                int delay = (int) Math.round(Double.parseDouble(subtitleDelayText.getText().toString()) * 1000.0);
                // The int delay is only widened to long here; the clamp keeps a shifted time from
                // going below zero.
                String startText = formatTime(Math.max(0L, start - Long.parseLong(String.valueOf(delay))));
                String endText = formatTime(Math.max(0L, end - Long.parseLong(String.valueOf(delay))));
                // Each block ends with a blank line, which is the separator the parsing pattern
                // expects.
                result = result + subtitleEntries.get(i).index + "\n" + startText + " --> " + endText + "\n"
                        + subtitleEntries.get(i).text + "\n\n";
            } catch (Exception ignored) {
            }
        }
        // Records the delay text that was applied.
        delayText = subtitleDelayText.getText().toString();
        return result;
    }

    /**
     * Builds the on-screen caption style: light grey text, the chosen background color, a
     * transparent window, a dark grey outline and the chosen typeface. It also sends subtitleStyle
     * to a connected receiver and hands focus back to the player.
     */
    public void applySubtitleStyle() {
        int textColor = Color.argb(255, 218, 218, 218);
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(textColor, subtitleColor, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.argb(255, 43, 43, 43), subtitleTypeface));
        // COMPLEX_UNIT_PX keeps the value unchanged, so the text size equals subtitleSize in pixels
        // (30 becomes 30 px) on any screen density.
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize);
        // Focus goes to the player so D-pad keys reach its controls.
        playerView.requestFocus();
        // In onCreate castConnected is still false at this point, so the remote style is sent only
        // on later calls.
        if (castConnected) {
            if (castSession != null && castSession.getRemoteMediaClient() != null) {
                castSession.getRemoteMediaClient().setTextTrackStyle(subtitleStyle);
            }
        }
        // Closes the subtitle panel and undoes the focus changes that showSubtitleList makes.
        subtitlePanel.hide();
        playerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        playerView.setFocusable(true);
        playerView.setFocusableInTouchMode(true);
    }

    /**
     * Creates an HTTP factory with the configured user agent, default timeouts and redirects
     * across http and https allowed. It then copies each key of headerJson onto every request. For
     * example, {"X-Token":"abc"} adds the header X-Token: abc.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        HttpDataSource.BaseFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(AdConfig2.userAgent, null,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
        try {
            JSONObject headerData = new JSONObject(headerJson);
            Iterator<String> headerNames = headerData.keys();
            while (headerNames.hasNext()) {
                String headerName = headerNames.next();
                String headerValue = headerData.getString(headerName);
                httpDataSourceFactory.getDefaultRequestProperties().set(headerName, headerValue);
            }
        } catch (Exception ignore) {
        }
        return httpDataSourceFactory;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        dataHelper = new MovieDbHelper(getApplicationContext());
        downloadItems = new ArrayList<>();
        fileItems = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        // Set before any static helper runs, since they all use this field as their Context.
        activity = this;
        castAvailable = AppUtils.isCastAvailable(this);
        // The cast style object is recreated for each launch before any cast load can use it.
        subtitleStyle = new TextTrackStyle();
        subtitleStyle.setFontScale(1.7F);
        // Picks the layout with or without the cast button; if that inflation throws, the layout
        // without cast is used.
        try {
            if (castAvailable) {
                setContentView(R.layout.anandavigrahaya_activity_video);
            } else {
                setContentView(R.layout.anandavigrahaya_activity_video_nocast);
            }
        } catch (Exception e) {
            setContentView(R.layout.anandavigrahaya_activity_video_nocast);
        }
        // onBackPressed uses this width for its 1920 px split between phone-style and TV-style
        // behaviour.
        screenWidth = AppUtils.getScreenWidth(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoLayout = findViewById(R.id.layout_video);
        // Without extras, the static fields such as streamingUrl keep the values from the previous
        // launch.
        if (getIntent().getExtras() != null) {
            String videoUrl = getIntent().getExtras().getString(VIDEO_ID);
            // Another video casts from its start; the same one goes on from the last cast progress.
            if (!TextUtils.equals(movieAlias, getIntent().getExtras().getString("movieAlias"))) castPosition = 0;
            movieAlias = getIntent().getExtras().getString("movieAlias");
            Boolean playAutomatically = getIntent().getExtras().getBoolean("AUTO_PLAY_ID", true);
            Boolean setFullscreen = getIntent().getExtras().getBoolean(FULLSCREEN_ID, false);
            movieName = getIntent().getExtras().getString("movie_name");
            videoTitle = getIntent().getExtras().getString(VIDEO_TITLE);
            movieId = getIntent().getExtras().getString("movie_id");
            coverUrl = getIntent().getExtras().getString("cover");
            episode = getIntent().getExtras().getString("episode");
            streamingUrl = getIntent().getExtras().getString("streaming");
            castStreamUrl = getIntent().getExtras().getString("streaming_cast");
            String localfileFilm = getIntent().getExtras().getString("local");
            isMovie = getIntent().getExtras().getBoolean("isMovie");
            headerJson = getIntent().getExtras().getString("headerStreaming");
            imdbId = getIntent().getExtras().getString("imdbid");
        }
        // Per-video subtitle and cast state is reset because these static fields would otherwise
        // carry over from the last video; a session still connected sets castConnected again below.
        subtitleServerUrl = null;
        subtitleText = null;
        fileSaved = false;
        castConnected = false;
        displayTitle = movieName;
        // An empty string lets the length checks in the share and cast paths run without a null
        // test.
        if (castStreamUrl == null) {
            castStreamUrl = "";
        }

        plusButton = findViewById(R.id.btn_plus);
        minusButton = findViewById(R.id.btn_minius);
        subtitleDelayText = findViewById(R.id.edt_td);
        backgroundCheckBox = findViewById(R.id.ckb_background);
        sizeGroup = findViewById(R.id.rdg_size);
        fontGroup = findViewById(R.id.rdg_font);
        subtitleCheckBox = findViewById(R.id.ckb_subtitle);
        titleView = findViewById(R.id.title_video);
        subtitlesButton = findViewById(R.id.btn_subtitles);
        downloadButton = findViewById(R.id.btn_download);
        wifiButton = findViewById(R.id.btn_wifi);
        closeButton = findViewById(R.id.btn_close);
        progressBar = findViewById(R.id.exo_player_progress_bar);
        slideView = findViewById(R.id.slideView);
        closeVideoButton = findViewById(R.id.btnclose);
        tabLayout = findViewById(R.id.tablayout);
        contentPager = findViewById(R.id.framecontent);
        externalTabLayout = findViewById(R.id.rlv_external_tab);
        closeExternalButton = findViewById(R.id.btn_close_external);
        subtitleDetailEdit = findViewById(R.id.tv_detailsub);
        addExternalButton = findViewById(R.id.btn_add_external);
        mainLayout = findViewById(R.id.rlv_main);
        subtitlePanel = new SubtitlePanel(slideView);
        subtitlePanel.reset();
        // A 100×100 white pulse animation is used as the buffering indicator.
        Pulse spinnerDrawable = new Pulse();
        spinnerDrawable.setBounds(0, 0, 100, 100);
        spinnerDrawable.setColor(this.getResources().getColor(R.color.white));
        progressBar.setIndeterminateDrawable(spinnerDrawable);
        subtitlesButton.setOnClickListener(new SubtitlesClickListener(this));

        int currentWidth = AppUtils.getScreenWidth(this);
        if (currentWidth >= 1920) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                // Leave a 5% margin around the content on TV screens
                try {
                    int currentHeight = AppUtils.getScreenHeight(this);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
                    // Worked example: with a width of 1920 px and a density of 2.0, 1920 * 5 / 100
                    // = 96, and 96 / 2 = 48, so 48 px is passed to setMargins. A height of 1080
                    // gives 54 and then 27.
                    int paddingLeft = currentWidth * 5;
                    paddingLeft = paddingLeft / 100;
                    paddingLeft = (int) (paddingLeft / getResources().getDisplayMetrics().density);
                    int paddingTop = currentHeight * 5;
                    paddingTop = paddingTop / 100;
                    paddingTop = (int) (paddingTop / getResources().getDisplayMetrics().density);
                    int paddingRight = currentWidth * 5;
                    paddingRight = paddingRight / 100;
                    paddingRight = (int) (paddingRight / getResources().getDisplayMetrics().density);
                    int paddingBottom = currentHeight * 5;
                    paddingBottom = paddingBottom / 100;
                    paddingBottom = (int) (paddingBottom / getResources().getDisplayMetrics().density);
                    layoutParams.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    mainLayout.setLayoutParams(layoutParams);
                } catch (Exception ignored) {
                }
            }
        }

        // Passed to the media sources as their event handler, with no event listener attached.
        handler = new Handler();
        // Built after headerJson has been read from the extras, so the stream requests carry those
        // headers.
        dataSourceFactory = buildDataSourceFactory(BANDWIDTH_METER);
        playerView = findViewById(R.id.player_view);
        // Each listener gets this activity so that it can change the subtitle style fields and
        // call applySubtitleStyle.
        sizeGroup.setOnCheckedChangeListener(new SubtitleSizeListener(this));
        backgroundCheckBox.setOnCheckedChangeListener(new SubtitleBackgroundListener(this));
        subtitleCheckBox.setOnCheckedChangeListener(new SubtitleToggleListener(this));
        fontGroup.setOnCheckedChangeListener(new FontChangeListener(this));
        applySubtitleStyle();
        playerView.requestFocus();

        // This dialog replaces the one created at the start of onCreate and carries the loading
        // message.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("It's loading....");
        delayText = subtitleDelayText.getText().toString();

        // Cast setup is inside a try block, so if Cast fails to start, playback stays local and
        // castContext may stay null.
        if (AppUtils.isCastAvailable(activity)) {
            try {
                castListener = new VideoCastSessionListener(this);
                castContext = CastContext.getSharedInstance(this);
                castSession = castContext.getSessionManager().getCurrentCastSession();

                mediaRouteButton = findViewById(R.id.media_route_button);
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);
                // When a session is already connected, the media is sent to it at once from
                // castPosition, which keeps this video's last reported cast progress.
                if (castSession != null && castSession.isConnected()) {
                    castConnected = true;
                    loadCastMedia(castPosition, true);
                }
            } catch (Exception ignored) {
            }
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only remote http streams can be downloaded; local files get the message below.
                if (streamingUrl != null && streamingUrl.length() > 0 && streamingUrl.contains("http")) {
                    Anandavigrahaya_VideoPlayerActivity_AA mainActivity = Anandavigrahaya_VideoPlayerActivity_AA.this;
                    String url = streamingUrl;
                    // For a series, the title becomes "episode ::: show"; it is used as the
                    // download title and the file name.
                    if (!isMovie) {
                        displayTitle = videoTitle + " ::: " + movieName;
                    }
                    try {
                        int status;
                        // status 1 means storage permission is granted and status 0 means it is
                        // not. Request code 3 is used, and since onRequestPermissionsResult is
                        // empty, the user taps again after granting.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            status = 1;
                        } else {
                            // Check Permissions Now
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                ArrayList<String> permissions = new ArrayList<>();
                                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                String[] permissionArr = new String[permissions.size()];
                                permissionArr = permissions.toArray(permissionArr);
                                ActivityCompat.requestPermissions(activity,
                                        permissionArr,
                                        3);
                            }
                            status = 0;
                        }
                        if (status == 0) {
                            showMessage("Please access permission Storage for HD Movies App");
                            ArrayList<String> permissions = new ArrayList<>();
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            String[] permissionArr = new String[permissions.size()];
                            permissionArr = permissions.toArray(permissionArr);
                            ActivityCompat.requestPermissions(activity,
                                    permissionArr,
                                    3);
                        } else {
                            // HLS playlists are handed to SaveDownloadTask on a background thread;
                            // any other URL is queued in the system DownloadManager.
                            if (url.contains("m3u8")) {
                                AsyncTask.execute(new SaveDownloadTask(mainActivity, url));
                                showMessage(displayTitle + " downloading ...");
                            } else {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setDescription("");
                                request.setTitle(displayTitle);
                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                // The file goes into the public Downloads directory, named after
                                // the display title.
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, displayTitle);
                                DownloadManager manager = (DownloadManager) mainActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                                long downloadId = manager.enqueue(request);
                                ContentValues[] values = new ContentValues[1];

                                ContentValues initialValues = new ContentValues();
                                // The download row stores the DownloadManager id as both
                                // id_download and file_path, with status 0.
                                initialValues.put("id_download", downloadId);
                                initialValues.put("title", displayTitle);
                                initialValues.put("thumb", coverUrl);
                                initialValues.put("file_path", downloadId);
                                initialValues.put("serial_id", mainActivity.movieId);
                                initialValues.put("episode_alias", movieAlias);
                                initialValues.put("status", 0);
                                initialValues.put("imdb", imdbId);
                                values[0] = initialValues;
                                // Inserts the single row into the downloads content provider so
                                // other screens can list the download.
                                activity.getContentResolver().bulkInsert(BookmarkContract.DownloadEntry.CONTENT_URI, values);
                                showMessage(displayTitle + " downloading ...");
                            }
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    showMessage("Download only works for watching online");
                }
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the delay by half a second, for example 1.0 to 1.5. The new value is
                // applied only the next time shiftSubtitles runs.
                double currentDelay = Double.parseDouble(subtitleDelayText.getText().toString());
                currentDelay = currentDelay + 0.5;
                subtitleDelayText.setText(String.valueOf(currentDelay));
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the delay by half a second, for example 0.0 to -0.5. A negative delay
                // moves cues later.
                double currentDelay = Double.parseDouble(subtitleDelayText.getText().toString());
                currentDelay = currentDelay - 0.5;
                subtitleDelayText.setText(String.valueOf(currentDelay));
            }
        });

        // finish() leads to onDestroy, which stops the servers and saves the position.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    player.release();
                }
                finish();
            }
        });

        wifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as loadCastMedia: a cast URL shorter than 10 characters means the
                // stream cannot be shared.
                if (castStreamUrl.length() < 10) {
                    showMessage("Sorry, this feature can not be used because the stream is not supported cast for other devices");
                } else {
                    // A local file is first served through VideoServer on port 2222, and
                    // castStreamUrl is replaced with that local address.
                    if (!streamingUrl.contains("http")) {
                        startVideoServer(streamingUrl);
                    }
                    Anandavigrahaya_VideoPlayerActivity_AA mainActivity = Anandavigrahaya_VideoPlayerActivity_AA.this;
                    WifiManager wifiManager = (WifiManager) mainActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    ConnectivityManager connManager = (ConnectivityManager) mainActivity
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
                    // Sharing needs an active, connected Wi-Fi network; mobile data gets the
                    // offline message.
                    if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected() && wifiManager.isWifiEnabled()
                            && activeNetwork.getTypeName().equals("WIFI")) {
                        int status;
                        try {
                            if (subtitleText != null) {
                                // SRT becomes WebVTT by adding the header and swapping the comma
                                // before milliseconds for a dot, for example 00:00:05,000 to
                                // 00:00:05.000.
                                String cast = "WEBVTT\n\n" + subtitleText.replaceAll("(\\d+:\\d+:\\d+)(,)(\\d+)", "$1.$3");
                                if (subtitleServer != null) {
                                    subtitleServer.stop();
                                }
                                subtitleServer = new SubtitleServer(1234, cast);
                                try {
                                    subtitleServer.start();
                                    subtitleServerUrl = getLocalServerUrl() + "1234/subtitle.vtt";
                                } catch (IOException ioException) {
                                    subtitleServerUrl = "";
                                    ioException.printStackTrace();
                                }
                            }

                            // The task's parameters are serial id, video alias, cast URL and
                            // subtitle URL, in that order. Its onPostExecute starts the share
                            // server on port 4321.
                            mainActivity.new ShareWifiTask(mainActivity).execute(mainActivity.movieId, movieAlias, castStreamUrl, subtitleUrl);
                            serverStarted = true;
                            status = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                            status = 0;
                        }
                        // The dialog shows the address of the share server, which receivers open
                        // in a browser.
                        if (status != 0) {
                            if (!isMovie) {
                                displayTitle = videoTitle + " ::: " + movieName;
                            }
                            player.setPlayWhenReady(false);
                            String url = getLocalServerUrl();
                            String message = "Type the following link in receiver's web browser \n" + url + "4321\n * After selecting the subtitle please refresh the web browser";
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                            builder.onPositive(new VideoPlayerPlaybackListener(mainActivity));
                            builder.dismissListener(new ShareDialogListener(mainActivity));
                            builder.title("Wifi Direct Share");
                            builder.content(message);
                            builder.positiveText("OK");
                            builder.show();
                        } else if (stopServers()) {
                            player.setPlayWhenReady(true);
                        }
                    } else {
                        showMessage("You're Offline. Please connect to Wi-Fi");
                    }
                }
            }
        });
        // Parsed from the static streamingUrl, which the extras or a previous launch have set.
        streamUri = Uri.parse(streamingUrl);
        if (streamingUrl.contains("http") && castStreamUrl.length() >= 10) {
            if (isMovie) {
                displayTitle = movieName;
            } else {
                displayTitle = videoTitle + " ::: " + movieName;
            }
        }

        // Each video alias gets its own preferences file, so resume and subtitle keys never
        // collide between videos.
        prefs = getSharedPreferences(movieAlias, MODE_PRIVATE);
        trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(BANDWIDTH_METER));
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        Looper looper = Util.getLooper();
        AnalyticsCollector.Factory analyticsFactory = new AnalyticsCollector.Factory();
        BandwidthMeter bandwidthMeter;
        // One bandwidth meter is created lazily and shared by every instance through
        // NetworkClient; the lock keeps two creators from making separate meters.
        synchronized (NetworkClient.class) {
            if (NetworkClient.bandwidthMeter == null) {
                NetworkClient.bandwidthMeter = new DefaultBandwidthMeter.Builder().build();
            }
            bandwidthMeter = NetworkClient.bandwidthMeter;
        }
        player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, loadControl, null, bandwidthMeter, analyticsFactory, looper);
        playerView.setPlayer(player);
        player.addListener(this);
        // REPEAT_MODE_ONE loops the current video when it ends.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);

        // TextUtils.isEmpty(null) is true, so the type always comes from streamUri's extension:
        // ".mpd" gives DASH, ".m3u8" gives HLS, a Smooth Streaming manifest path gives SS, and
        // anything else gives TYPE_OTHER.
        int type;
        if (TextUtils.isEmpty(null)) {
            type = Util.inferContentType(streamUri);
        } else {
            type = Util.inferContentType(".null");
        }
        BaseMediaSource videoSource;
        switch (type) {
            case C.TYPE_DASH:
                videoSource = new DashMediaSource(streamUri, buildDataSourceFactory(BANDWIDTH_METER), new DefaultDashChunkSource.Factory(dataSourceFactory), handler, null);
                break;
            case C.TYPE_SS:
                videoSource = new SsMediaSource(streamUri, buildDataSourceFactory(BANDWIDTH_METER), new DefaultSsChunkSource.Factory(dataSourceFactory), handler, null);
                break;
            case C.TYPE_HLS:
                videoSource = new HlsMediaSource(streamUri, dataSourceFactory, handler, null);
                break;
            // Progressive files such as MP4 or TS go through the extractor source, with TS
            // extractor flags set for keyframe and access-unit handling.
            case C.TYPE_OTHER:
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                extractorsFactory.setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES);
                extractorsFactory.setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS);
                videoSource = new ExtractorMediaSource(streamUri, dataSourceFactory, extractorsFactory, handler, null);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        mediaSource = videoSource;
        // A stored position is used only when it is non-zero and was saved for this same alias.
        long savedPosition = prefs.getLong("resumePosition", 0L);
        resumeAlias = prefs.getString("aliasResume", "");
        if (savedPosition != 0L && resumeAlias.equals(movieAlias)) {
            player.seekTo(prefs.getInt("resumeWindow", 0), savedPosition);
        }
        // prepare is called with resetPosition false, so the seek made just above is kept.
        player.prepare(mediaSource, false, false);
        player.setPlayWhenReady(true);
        this.titleView.setText(displayTitle);
        Toast.makeText(this, "The video will be started in a second ...", Toast.LENGTH_SHORT).show();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiReceiver = new WifiStateReceiver(this);
        // The receiver gets this activity so that it can react to Wi-Fi changes; onDestroy
        // unregisters it.
        super.registerReceiver(wifiReceiver, filter);
        closeVideoButton.setOnClickListener(new CloseClickListener(this));
        // The External tab's form: Add fetches the typed URL like an online subtitle and keeps a
        // copy for the Offline tab; Close goes back to the subtitle panel, as Back does.
        addExternalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                externalTabLayout.setVisibility(View.GONE);
                // Selecting the remembered tab again takes the panel off the External tab after
                // the form is used.
                tabLayout.getTabAt(tabPosition).select();
                // Sets the name under which the fetched external subtitle is kept for the Offline
                // tab.
                SubtitleStorage.subtitlePath = SubtitleManager.fileNameFor("ext", "0", "External");
                loadSubtitleUrl(subtitleDetailEdit.getText().toString().trim());
            }
        });
        closeExternalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                externalTabLayout.setVisibility(View.GONE);
                slideView.setVisibility(View.VISIBLE);
                tabLayout.getTabAt(tabPosition).select();
            }
        });
        // Pointing focus at the view itself stops D-pad focus from leaving these controls in that
        // direction on TV remotes.
        closeVideoButton.setNextFocusUpId(R.id.btnclose);
        closeVideoButton.setNextFocusLeftId(R.id.btnclose);
        subtitleCheckBox.setNextFocusUpId(R.id.ckb_subtitle);
        backgroundCheckBox.setNextFocusUpId(R.id.ckb_background);
        tabLayout.setNextFocusUpId(R.id.tablayout);
        // Tabs are added as Offline, Online and External in that order. The child indexes 0, 1 and
        // 2 below rely on this order, and TabLayout's first child is its tab strip.
        try {
            OnlineFragment onlineFragment = new OnlineFragment();
            SubtitleManager offlineFragment = new SubtitleManager();
            Fragment externalFragment = new Fragment();
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            pagerAdapter.fragmentList.add(offlineFragment);
            pagerAdapter.titleList.add("Offline");
            pagerAdapter.fragmentList.add(onlineFragment);
            pagerAdapter.titleList.add("Online");
            pagerAdapter.fragmentList.add(externalFragment);
            pagerAdapter.titleList.add("External");
            contentPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(contentPager);
            ViewGroup offlineTabView = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
            ViewGroup onlineTabView = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1);
            ViewGroup externalTabView = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2);
            offlineTabView.setBackground(getDrawable(R.drawable.anandavigrahaya_tab_left_selector));
            onlineTabView.setBackground(getDrawable(R.drawable.anandavigrahaya_tab_center_selector));
            externalTabView.setBackground(getDrawable(R.drawable.anandavigrahaya_tab_right_selector));
            tabLayout.setNextFocusUpId(R.id.tablayout);
            // The listener gets the three tab views so that it can restyle them when the selection
            // changes.
            tabLayout.setOnTabSelectedListener(new TabSelectedListener(this, offlineTabView, onlineTabView, externalTabView));
        } catch (Exception ignored) {
        }
        alias = prefs.getString("alias", "");
        prefsEditor = prefs.edit();
        // The stored subtitle is restored only when it was saved for this alias and its display
        // setting does not contain "none"; otherwise the toggle is off and disabled.
        if (alias == null || !alias.equals(movieAlias) || prefs.getString("displaysub", "").contains("none")) {
            subtitleCheckBox.setEnabled(false);
            subtitleCheckBox.setChecked(false);
        } else {
            subtitleEnabled = true;
            // Makes the first startPlayback use the stored resume position, because
            // loadSubtitleUrl re-prepares the player.
            resumePending = subtitleEnabled;
            subtitleCheckBox.setChecked(true);
            subtitleCheckBox.setEnabled(true);
            subtitleFileName = prefs.getString("filename", "");
            languageType = prefs.getString("languagetype", "");
            String subtitleRating = prefs.getString("languagerating", "");
            OnlineSubtitleAdapter.selectedFileName = subtitleFileName;
            OnlineSubtitleAdapter.selectedRating = subtitleRating;
            SubtitleAdapter.selectedRating = subtitleRating;
            SubtitleAdapter.selectedLanguageType = languageType;
            languagePrefix = prefs.getString("title", null);
            // Takes the first two letters of the stored title, for example "English" becomes "En",
            // as the button label.
            languagePrefix = languagePrefix.substring(0, 2);
            subtitlesButton.setText(languagePrefix);
            // A stored file name is read from local storage; a stored URL (an Online pick) is
            // fetched again, and its copy kept under the same name as when it was picked.
            SubtitleStorage.subtitlePath = SubtitleManager.fileNameFor(languageType, subtitleRating, prefs.getString("title", ""));
            loadSubtitleUrl(subtitleFileName);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_A) {
            return true;
        }
        playerView.showController();
        return super.onKeyDown(keyCode, event);
    }

    public Anandavigrahaya_VideoPlayerActivity_AA() {
    }

    /**
     * Needs subtitleText to be set. It restarts the port 1234 server with the current text as
     * WebVTT and stores its URL, or "" if it fails to start.
     */
    public static void startSubtitleServer() {
        if (subtitleServer != null) {
            subtitleServer.stop();
        }
        String cast = "WEBVTT\n\n" + subtitleText.replaceAll("(\\d+:\\d+:\\d+)(,)(\\d+)", "$1.$3");
        subtitleServer = new SubtitleServer(1234, cast);
        try {
            subtitleServer.start();
            subtitleServerUrl = getLocalServerUrl() + "1234/subtitle.vtt";
        } catch (IOException ioException) {
            subtitleServerUrl = "";
            ioException.printStackTrace();
        }
    }

    /**
     * Serves a local video on port 2222 and points castStreamUrl at it; if the server fails to
     * start, castStreamUrl becomes "", which the cast and share length checks refuse.
     */
    public static void startVideoServer(String url) {
        if (videoServer != null) {
            videoServer.stop();
        }
        videoServer = new VideoServer(2222, url);
        try {
            videoServer.start();
            castStreamUrl = getLocalServerUrl() + "2222/video.mp4";
        } catch (IOException ioException) {
            castStreamUrl = "";
            ioException.printStackTrace();
        }
    }

    /**
     * Static entry point that other classes use to reach the instance method stopServers.
     */
    public static boolean stopSharingFor(Anandavigrahaya_VideoPlayerActivity_AA mainActivity) {
        return mainActivity.stopServers();
    }

    /**
     * Rebuilds the player source as the video plus the subtitle file and prepares it again at a
     * chosen position. If a session is casting, it also restarts the subtitle server and reloads
     * the receiver.
     */
    public static void startPlayback() {
        subtitleCheckBox.setEnabled(true);
        // The position is captured before re-preparing so that the non-resume branch can seek back
        // to it.
        releaseTime();
        Uri mediaSubtitle = Uri.fromFile(activity.getFileStreamPath(subtitleFile));
        // The text format is "application/x-subrip" with the default selection flag, so the track
        // is shown without the user picking it; the duration is left unset.
        SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource(mediaSubtitle, dataSourceFactory,
                Format.createTextSampleFormat(null, "application/x-subrip", C.SELECTION_FLAG_DEFAULT, null), C.TIME_UNSET);
        MergingMediaSource mergedSource = new MergingMediaSource(mediaSource, subtitleSource);
        // After the stored subtitle is restored on launch, the stored resume position is used; in
        // every other case the snapshot taken just above is used.
        if (resumePending) {
            long savedPosition = prefs.getLong("resumePosition", 0L);
            resumeAlias = prefs.getString("aliasResume", "");
            if (savedPosition != 0L && resumeAlias.equals(movieAlias)) {
                player.seekTo(prefs.getInt("resumeWindow", 0), savedPosition);
            }
            resumePending = false;
        } else {
            player.seekTo(resumeWindow, playbackPosition);
        }
        player.prepare(mergedSource, false, false);
        player.setPlayWhenReady(true);
        // Restarts the subtitle server with the new text and reloads the receiver at its last
        // progress, so the remote subtitles match the new choice.
        if (castConnected) {
            String cast = "WEBVTT\n\n" + subtitleText.replaceAll("(\\d+:\\d+:\\d+)(,)(\\d+)", "$1.$3");
            if (subtitleServer != null) {
                subtitleServer.stop();
            }
            subtitleServer = new SubtitleServer(1234, cast);
            try {
                subtitleServer.start();
                subtitleServerUrl = getLocalServerUrl() + "1234/subtitle.vtt";
            } catch (IOException ioException) {
                subtitleServerUrl = "";
                ioException.printStackTrace();
            }
            loadCastMedia(castPosition, true);
        }
        // Hides the indicators that shiftSubtitles showed.
        progressBar.setVisibility(View.INVISIBLE);
        progressDialog.dismiss();
    }

    public static String getLocalServerUrl() {
        int ipAddress = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getIpAddress();
        return "http://" + String.format("%d.%d.%d.%d", ipAddress & 0xff, ipAddress >> 8 & 0xff,
                ipAddress >> 16 & 0xff, ipAddress >> 24 & 0xff) + ":";
    }

    /**
     * Sends the current video to the cast receiver at the given position in milliseconds. It adds
     * a WebVTT subtitle track only when the subtitle server URL is set and the stored display
     * setting contains "yes". Any exception inside is dropped.
     */
    public static void loadCastMedia(int position, boolean autoPlay) {
        try {
            if (!streamingUrl.contains("http")) {
                startVideoServer(streamingUrl);
            }
            // Unsupported streams stop whatever the receiver is playing and show a message
            // instead.
            if (castStreamUrl.length() < 10) {
                if (castSession.getRemoteMediaClient() != null) {
                    castSession.getRemoteMediaClient().stop();
                }
                showMessage("Sorry, this feature can not be used because the stream is not supported cast for other devices");
            } else {
                MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                // Strips the leading "null ::: " that appears when a series title was built
                // without an episode title.
                if (displayTitle.contains("null ::")) {
                    displayTitle = displayTitle.replace("null ::: ", "");
                }
                metadata.putString(MediaMetadata.KEY_TITLE, displayTitle);
                try {
                    metadata.addImage(new WebImage(Uri.parse(coverUrl)));
                } catch (Exception ignored) {
                }
                if (castSession != null) {
                    castMediaClient = castSession.getRemoteMediaClient();
                }
                if (castSession != null) {
                    // The subtitle server is restarted before building the track so that it serves
                    // the current subtitle text.
                    if (subtitleText != null) {
                        startSubtitleServer();
                    }
                    String subtitleDisplay = prefs.getString("displaysub", "");
                    if (subtitleServerUrl != null && subtitleServerUrl.length() > 0 && subtitleDisplay.contains("yes")) {
                        MediaTrack track = new MediaTrack.Builder(1L, MediaTrack.TYPE_TEXT).setName("Subtitle")
                                .setContentId(subtitleServerUrl).setContentType("text/vtt")
                                .setSubtype(MediaTrack.SUBTYPE_SUBTITLES).setLanguage("en-US").build();
                        ArrayList<MediaTrack> tracks = new ArrayList<>();
                        tracks.add(track);
                        mediaInfo = new MediaInfo.Builder(castStreamUrl).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                                .setContentType("video/mp4").setMetadata(metadata).setMediaTracks(tracks)
                                .setStreamDuration(10000L).setTextTrackStyle(subtitleStyle).build();
                        // The long array marks track id 1 as active, so the receiver shows the
                        // subtitle as soon as it loads.
                        castMediaClient.load(mediaInfo, autoPlay, position, new long[]{1L}, null);
                    } else {
                        // Media info without tracks; a load failure here is ignored.
                        mediaInfo = new MediaInfo.Builder(Uri.parse(castStreamUrl).toString())
                                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("video/mp4")
                                .setMetadata(metadata).setStreamDuration(10000L).setTextTrackStyle(subtitleStyle).build();
                        try {
                            castMediaClient.load(mediaInfo, autoPlay, position);
                        } catch (Exception ignored) {
                        }
                    }
                    if (castMediaClient != null) {
                        // Only onStatusUpdated does anything, and it removes the listener after
                        // the first status update.
                        castMediaClient.addListener(new RemoteMediaClient.Listener() {
                            @Override
                            public void onAdBreakStatusUpdated() {
                            }

                            @Override
                            public void onMetadataUpdated() {
                            }

                            @Override
                            public void onPreloadStatusUpdated() {
                            }

                            @Override
                            public void onQueueStatusUpdated() {
                            }

                            @Override
                            public void onSendingRemoteMediaRequest() {
                            }

                            @Override
                            public void onStatusUpdated() {
                                castMediaClient.removeListener(this);
                            }
                        });
                        // Progress updates every 100 ms keep castPosition current, so reloading
                        // after a subtitle change resumes at the receiver's position.
                        castMediaClient.addProgressListener(new RemoteMediaClient.ProgressListener() {
                            @Override
                            public void onProgressUpdated(long progress, long duration) {
                                castPosition = (int) progress;
                            }
                        }, 100L);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Formats milliseconds as an SRT time in UTC, so no time-zone offset is added; for example,
     * 3500 becomes 00:00:03,500. Hours wrap after 24.
     */
    public static String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss,SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    /**
     * Parses an SRT time in UTC into milliseconds; for example, "00:00:05,000" gives 5000. If
     * parsing fails, date stays null and getTime throws, and shiftSubtitles catches that and drops
     * the cue.
     */
    public static long parseTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss,SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date.getTime();
    }

    /**
     * Reads a private file in one read, using available() as the size. ISO-8859-1 maps each byte
     * to one char, which keeps the bytes for shiftSubtitles to decode again as UTF-8. Any failure
     * returns "".
     */
    public static String readFileText(String filename) {
        try {
            FileInputStream fis = activity.openFileInput(filename);
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            return new String(buffer, "iso8859-1");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * onlineAdapter and OnlineFragment.recyclerView must already exist before this is called.
     */
    public static void setupSubtitleList() {
        // The application context is used for the layout manager, and the adapter is whatever
        // onlineAdapter currently holds.
        layoutManager = new LinearLayoutManager(activity.getApplicationContext(), RecyclerView.VERTICAL, false);
        OnlineFragment.recyclerView.setLayoutManager(layoutManager);
        OnlineFragment.recyclerView.setAdapter(onlineAdapter);
    }

    /**
     * Overwrites the private file with the text as UTF-8. fileSaved becomes true only when the
     * write succeeds, and a failure shows a toast.
     */
    public static void saveSubtitleFile(String fileName, String content) {
        try {
            FileOutputStream outputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(content.getBytes("UTF8"));
            outputStream.close();
            fileSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error to saving file!!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(String message) {
        // The loading dialog is dismissed first so the message is not hidden behind it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Acts only once sharing has started and a share server exists. It stops that server and any
     * subtitle server and returns true only in that case.
     */
    public final boolean stopServers() {
        if (serverStarted) {
            if (shareServer != null) {
                shareServer.stop();
                if (subtitleServer != null) {
                    subtitleServer.stop();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Player events that this activity does not react to are left empty.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    /**
     * Local, asset and content URIs are handled by DefaultDataSourceFactory itself; http and https
     * requests go through the header-carrying HTTP factory.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory());
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Toast.makeText(activity, "This stream can't play, please try another stream from quality list", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        try {
            if (externalTabLayout.getVisibility() == View.VISIBLE) {
                externalTabLayout.setVisibility(View.GONE);
                slideView.setVisibility(View.VISIBLE);
                tabLayout.getTabAt(tabPosition).select();
            } else {
                if (slideView.getVisibility() != View.VISIBLE) {
                    if (screenWidth < 1920) {
                        player.release();
                        super.onBackPressed();
                    } else {
                        if (exitPending || closeButton.isFocused()) {
                            if (exitPending || !closeButton.isFocused()) {
                                if (exitPending) {
                                    exitPending = false;
                                    player.release();
                                } else {
                                    return;
                                }
                            } else {
                                // finish() runs, and the super call below then completes the Back
                                // press.
                                finish();
                            }
                            super.onBackPressed();
                        } else {
                            closeButton.requestFocus();
                        }
                    }
                } else {
                    // While the panel is visible on a wide screen, back only moves focus to its
                    // close button and does not leave.
                    if (screenWidth >= 1920) {
                        closeVideoButton.requestFocus();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Servers are stopped and the receiver registered in onCreate is unregistered before the
        // position is saved; the player is released last.
        stopServers();
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        releaseTime();
        saveResumePosition();
        player.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The listener is removed so that cast callbacks stop while paused; onResume adds it back.
        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(castListener);
        }
        // Pausing before the snapshot keeps the saved position from moving on.
        player.setPlayWhenReady(false);
        releaseTime();
        saveResumePosition();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onResume() {
        // Playback resumes locally; onPlayerStateChanged pauses it again when a cast is connected.
        player.setPlayWhenReady(true);
        super.onResume();
        try {
            // If Cast setup failed in onCreate, castContext is null and the catch skips this
            // block.
            if (AppUtils.isCastAvailable(activity)) {
                castContext.getSessionManager().addSessionManagerListener(castListener, Session.class);
                if (castSession != null && castSession.isConnected()) {
                    castConnected = true;
                }
                if (castSession == null) {
                    castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        // Saves again in case onPause's save was skipped or the position changed since then.
        releaseTime();
        saveResumePosition();
        super.onStop();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The spinner is visible only while buffering.
        if (playbackState == Player.STATE_BUFFERING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // While casting, the local player is paused each time it becomes ready, so only the
        // receiver plays.
        if (playbackState == Player.STATE_READY && castConnected) {
            player.setPlayWhenReady(false);
        }
    }

    public void saveResumePosition() {
        // Only positive positions are stored. commit writes synchronously, so the value is on disk
        // before the activity goes away.
        if (playbackPosition > 0L) {
            prefsEditor.putString("aliasResume", movieAlias);
            prefsEditor.putInt("resumeWindow", resumeWindow);
            prefsEditor.putLong("resumePosition", playbackPosition);
            prefsEditor.commit();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // Delegates to the interface's default implementation.
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    /**
     * Opens the subtitle panel and moves focus onto it, making the player unfocusable so D-pad
     * keys stay in the panel until applySubtitleStyle restores focus. OnlineFragment.recyclerView
     * must already exist.
     */
    public final void showSubtitleList() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        subtitlePanel.show();
        closeVideoButton.requestFocus();
        playerView.setFocusable(false);
        playerView.setFocusableInTouchMode(false);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        OnlineFragment.recyclerView.setLayoutManager(layoutManager);
        OnlineFragment.recyclerView.setAdapter(onlineAdapter);
    }

    /**
     * Registers a share with the remote service on a background thread, and onPostExecute then
     * serves the returned text on port 4321.
     */
    public class ShareWifiTask extends AsyncTask<String, Void, String> {
        /**
         * Gives NetworkHelper a Context. It hides the outer static activity inside this class,
         * which is why the timestamp call names the outer field in full.
         */
        public Activity activity;

        @Override
        protected String doInBackground(String... params) {
            String url;
            String agent;
            long time;
            String signature;
            String subtitleDisplay;
            try {
                String baseKey = AdConfig2.baseKey;
                String appName = AdConfig2.appName;
                String secretKey = AdConfig2.secretKey;
                String host = NetworkHelper.getHost(activity);
                if (host == null) {
                    host = AdConfig2.defaultHost;
                }
                // The base URL is built by NetworkHelper from the host and the configured keys,
                // and the app name and "/sharewifi" are appended.
                url = NetworkHelper.buildBaseUrl(host, secretKey, baseKey).trim() + appName + "/sharewifi";
                agent = AdConfig2.agentPrefix + appName + " - " + NetworkHelper.getDeviceName(activity);
                time = NetworkHelper.getCurrentTimestamp(Anandavigrahaya_VideoPlayerActivity_AA.activity);
                // The token is derived from the secret key and the current timestamp, and both are
                // sent in the query.
                signature = NetworkHelper.createToken(secretKey, time);
                subtitleDisplay = prefs.getString("displaysub", "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            HttpURLConnection urlConnection;
            try {
                // The stream URL is URL-encoded here before Uri's own query encoding is applied.
                Uri builtUri = Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("serialAlias", params[0])
                        .appendQueryParameter("movieAlias", params[1])
                        .appendQueryParameter("streamUrl", URLEncoder.encode(params[2], "UTF-8"))
                        .appendQueryParameter("subtitleUrl", subtitleServerUrl)
                        .appendQueryParameter("token", signature)
                        .appendQueryParameter("time", "" + time)
                        .build();

                // The subtitleUrl parameter is left out when subtitles are set to "none" or no
                // usable subtitle server URL exists (null or shorter than 10 characters).
                if (subtitleDisplay.contains("none") || subtitleServerUrl == null || subtitleServerUrl.length() < 10) {
                    builtUri = Uri.parse(url)
                            .buildUpon()
                            .appendQueryParameter("serialAlias", params[0])
                            .appendQueryParameter("movieAlias", params[1])
                            .appendQueryParameter("streamUrl", URLEncoder.encode(params[2], "UTF-8"))
                            .appendQueryParameter("token", signature)
                            .appendQueryParameter("time", "" + time)
                            .build();
                }

                URL serviceUrl = new URL(builtUri.toString());
                urlConnection = (HttpURLConnection) serviceUrl.openConnection();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            StringBuilder builder = new StringBuilder();
            try {
                // The user agent combines the configured prefix, the app name and the device name.
                urlConnection.setRequestProperty("User-Agent", agent);
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream == null) {
                    return null;
                }
                // Each line is appended with "\n", so the stored body always ends with a newline.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                    builder.append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // The connection is closed whether the read succeeds or fails.
                urlConnection.disconnect();
            }
            // An empty body keeps the previous responseBody, which the share server then serves.
            if (builder.length() == 0) {
                return null;
            }
            responseBody = builder.toString();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            shareServer = new ShareServer(4321, responseBody);
            try {
                shareServer.start();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
            // Marks sharing as started, so stopServers and onDestroy will stop this server.
            serverStarted = true;
        }

        /**
         * Keeps the activity that started the share for the NetworkHelper calls.
         */
        public ShareWifiTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
