/*
 * Holds static fields that screens read and write directly, with no accessors or locking, so a
 * reader sees whatever the last writer stored. Several player lists are one ArrayList object under
 * more than one name, so filling or clearing any name changes all of its aliases. Reload flags are
 * strings starting at "0", while recreate and setting flags are boxed Booleans starting at FALSE.
 */
package app.state;

import java.util.ArrayList;

import app.item.PosterItem;
import app.model.ListItem;

/**
 * Process-wide state that screens hand to each other: the lists and positions a player opens
 * with, flags for data to reload or screens to recreate, and the panel's app settings.
 */
public final class AppState {

    /**
     * The private constructor blocks instances, since every member is static.
     */
    private AppState() {
    }

    // Caches cleared on sign-out.
    public static final ArrayList userCache = new ArrayList();
    /**
     * Final fixes only each cache's reference, so clearing a cache means emptying that list in
     * place, not assigning a new one.
     */
    public static final ArrayList loginCache = new ArrayList();
    public static final ArrayList accountCache = new ArrayList();
    public static final ArrayList sessionCache = new ArrayList();

    // Lists and positions handed to the players. Each player's list is one list under the
    // names its starters and readers use: live TV, radio, episodes.
    public static final ArrayList liveList = new ArrayList();
    /**
     * These three names are the same object as liveList, so adding three channels through channels
     * makes liveList.size() 3.
     */
    public static final ArrayList channelList = liveList;
    public static final ArrayList channels = liveList;
    public static final ArrayList playList = liveList;
    /**
     * The stations list is separate from liveList, and playlist below aliases stations, not
     * playList, although the two names differ only in case.
     */
    public static final ArrayList stations = new ArrayList();
    public static final ArrayList playlist = stations;
    /**
     * EPISODE_LIST, episodeList and items below all alias playbackEpisodes.
     */
    public static final ArrayList playbackEpisodes = new ArrayList();
    public static final ArrayList EPISODE_LIST = playbackEpisodes;
    public static final ArrayList episodeList = playbackEpisodes;
    public static final ArrayList items = playbackEpisodes;
    /**
     * These lists are not final, so a screen can replace one outright, and any code still holding
     * the old reference keeps the old list.
     */
    public static ArrayList allStreams = new ArrayList();
    public static ArrayList slides = new ArrayList();
    public static ArrayList<PosterItem> posterList = new ArrayList<>();
    public static ArrayList<ListItem> excludedDns = new ArrayList<>();
    /**
     * The indexes start at 0 and nothing here ties them to a list's size, so a reader must check
     * an index against the list it uses.
     */
    public static int selectedIndex = 0;
    public static int selectedEpisodeIndex = 0;
    public static int position = 0;
    public static int livePosition = 0;
    public static int notificationPosition = 0;
    public static int pageNumber = 0;
    public static int slideIndex = 0;
    public static String lastQuery = "";
    public static String lastFilter = "";
    public static String previewImageUrl = "";
    public static String previewData = "";
    /**
     * The fields isPlaying and playing are separate fields, not aliases, so setting one leaves the
     * other unchanged.
     */
    public static Boolean isPlaying = Boolean.FALSE;
    public static Boolean playing = Boolean.FALSE;

    // Data reload flags ("1" = reload pending).
    public static String liveUpdated = "0";
    public static String movieUpdated = "0";
    public static String seriesUpdated = "0";
    /**
     * The chalkedData flags are separate from the *Updated flags above and are set independently.
     */
    public static String chalkedDataLive = "0";
    public static String chalkedDataMovie = "0";
    public static String chalkedDataSeries = "0";

    // Recreate and refresh flags.
    public static Boolean isRecreate = Boolean.FALSE;
    public static Boolean settingsChanged = Boolean.FALSE;
    public static Boolean recreatePending = Boolean.FALSE;
    public static Boolean recreateDone = Boolean.FALSE;
    public static Boolean refreshFlag = Boolean.FALSE;
    public static Boolean dateRefresh = Boolean.FALSE;
    public static Boolean dateRefreshPending = Boolean.FALSE;

    // App settings from the panel.
    public static Boolean ENABLED = Boolean.FALSE;
    public static Boolean isEnabled = Boolean.FALSE;
    public static Boolean appFlag = Boolean.FALSE;
    public static Boolean flag = Boolean.FALSE;
    public static Boolean upgradeAvailable = Boolean.FALSE;
    public static Boolean forceUpgrade = Boolean.FALSE;
    public static String upgradeMessage = "";
    /**
     * Both numbers stay 0 until panel settings are stored.
     */
    public static int versionCode = 0;
    public static int timeoutMinutes = 0;
    public static Boolean adsEnabled = Boolean.FALSE;
    public static Boolean bannerAdEnabled = Boolean.FALSE;
    public static Boolean interstitialAdEnabled = Boolean.FALSE;
    public static Boolean rewardAdEnabled = Boolean.FALSE;
    public static Boolean nativeAdEnabled = Boolean.FALSE;
    public static Boolean openAdEnabled = Boolean.FALSE;
    /**
     * The six provider switches are independent fields, all FALSE until set.
     */
    public static Boolean defaultProviderEnabled = Boolean.FALSE;
    public static Boolean firstProviderEnabled = Boolean.FALSE;
    public static Boolean secondProviderEnabled = Boolean.FALSE;
    public static Boolean thirdProviderEnabled = Boolean.FALSE;
    public static Boolean fourthProviderEnabled = Boolean.FALSE;
    public static Boolean fifthProviderEnabled = Boolean.FALSE;
    public static Boolean featureA = Boolean.FALSE;
    public static Boolean featureB = Boolean.FALSE;
    public static Boolean featureC = Boolean.FALSE;
    public static Boolean featureD = Boolean.FALSE;
    public static Boolean featureE = Boolean.FALSE;
    public static Boolean featureF = Boolean.FALSE;
    public static Boolean liveAlert = Boolean.FALSE;
    public static Boolean movieAlert = Boolean.FALSE;
    public static Boolean seriesAlert = Boolean.FALSE;
    public static Boolean tvAlert = Boolean.FALSE;
    public static Boolean extraAlert = Boolean.FALSE;
    public static Boolean homeAlert = Boolean.FALSE;

    // Timers that stop playback after a while, per player.
    public static Boolean liveTimerEnabled = Boolean.FALSE;
    public static Boolean movieTimerEnabled = Boolean.FALSE;
    public static Boolean episodesTimerEnabled = Boolean.FALSE;
    public static Boolean localTimerEnabled = Boolean.FALSE;
    public static Boolean singleUrlTimerEnabled = Boolean.FALSE;
}
