/*
 * Holds the app's settings as public static fields that other classes read directly, with no
 * getters. None of them is final, so code can change a value at run time and later readers see the
 * new one. The ad ids are grouped by network in the order they are tried. The counter pair drives
 * interstitial timing. The backend block feeds the helpers that build request URLs and signatures.
 */
package ads.kundaline;

/**
 * The app's settings: ad placement ids, the shared interstitial counter and the links that the
 * screens open. The ids are placeholders to replace with the app's own.
 */
public class AdConfig2 {

    // Facebook Audience Network placements
    public static String facebookBannerId = "YOUR_FACEBOOK_BANNER_ID";
    public static String facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    /**
     * The native placement is the only native id; neither of the other two networks has one.
     */
    public static String nativePlacementId = "YOUR_FACEBOOK_NATIVE_ID";

    // AdMob ad units, tried when Facebook fails
    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

    // Vungle, tried when AdMob fails too
    public static String vungleAppId = "YOUR_VUNGLE_APP_ID";
    public static String vungleBannerId = "YOUR_VUNGLE_BANNER_ID";
    public static String vungleInterstitialId = "YOUR_VUNGLE_INTERSTITIAL_ID";

    /**
     * Screens opened since the last AdMob interstitial. Screens raise it, and an interstitial is
     * loaded once it is above interstitialThreshold.
     */
    public static int interstitialCounter = 0;
    public static int interstitialThreshold = 3;

    // Opened by the splash screen's link
    public static String linkUrl = "https://YOUR_LINK_URL/";

    // The servers the movies half talks to; a run may point them at another host.
    // The backend: its host, the path of its API on that host, and the two joined.
    public static String defaultHost = "https://YOUR_API_HOST";
    public static String serverBaseUrl = "/api";
    /**
     * This is its own literal, not built from defaultHost and serverBaseUrl, so changing either of
     * those leaves apiUrl as it was. Keep it equal to defaultHost + serverBaseUrl + "/", which is
     * the form NetworkHelper.buildBaseUrl gives.
     */
    public static String apiUrl = "https://YOUR_API_HOST/api/";
    public static String traktApiUrl = "https://api.trakt.tv";
    public static String subtitleApiUrl = "https://api.opensubtitles.org/xml-rpc";

    // The backend's keys: the answers' cipher key, the request signing key and the base key
    public static String decryptKey = "YOUR_DECRYPT_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static String baseKey = "YOUR_BASE_KEY";
    // Key under which the last request time is kept
    public static String timestampKey = "timestamp";

    // The app as the backend knows it: its id (prefs keys), its name (URL path and user agent)
    public static String appId = "YOUR_APP_ID";
    public static String appName = "YOUR_APP_NAME";
    /**
     * It ends in a space, so text appended after it stays a separate word.
     */
    public static String agentPrefix = "Android ";
    // User agent of the streaming player
    public static String userAgent = "FullHDPlayer";
    // Script the web view runs on a stream page until the backend sends another
    public static String defaultScript = "";
    // Hosts (a JSON array) of the stream pages the script runs on until the backend sends others
    public static String defaultHosts = "[\"YOUR_STREAM_HOST\"]";
}
