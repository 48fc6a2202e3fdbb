/*
 * Builds an ordered table of debug menu entries and hands it to a callback. Each entry maps a
 * shown label either to a METHOD_ action key or to a fully qualified test activity class name. The
 * two static flags are read only while the table is built, so their setters change labels only on
 * the next populateDebugItems call. When the callback is a DebugPresenter, a TestOptionChecker is
 * created partway through and kept for getMenu.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class DebugMenu {

    private static final String  METHOD_NEWUI_NOV = "NEWUITEST_NOV";
    private static final String METHOD_NEWUI_CARDS = "cards";
    private static final String METHOD_NEWUI_ADCARDS = "AdvertisementCards";
    private static final String METHOD_NEWUI_CADS = "cAds";
    private static final String METHOD_LOCAL_DNS = "localdns";
    private static final String METHOD_INTEREST_SELECT = "InterestSelect";
    private static final String METHOD_DOWNLOAD_TINKER = "tinker";
    private static final String METHOD_LOG = "log";
    private static final String METHOD_AD_DELETE_LIST_LENGTH = "adDeleteListLength";
    private static final String METHOD_CRASH_REPORT = "crashReportTest";
    private static final String METHOD_DOWNLOADTEST = "downloadTest";
    private static final String METHOD_WALFLOW_TEST = "Wo Test";
    private static final String METHOD_OPENDOC = "openDoc";

    private static final String METHOD_RICHMAN_SWITCH = "Richman Switch";
    private static final String METHOD_LARGE_SCALE = "largeScale";
    private static final String METHOD_NETWOTK_TYPE = "networkType";
    private static final String METHOD_FETCH_MATCH_FP = "matchFingerPrint";
    private static final String METHOD_TEST_KEEP = "testkeep";
    private static final String METHOD_TEST_SCHEME = "scheme";
    private static final String METHOD_TEST_WM_PUB = "testWmpub";
    private static final String METHOD_TEST_NIGHT_MODE = "testNightMode";
    private static final String METHOD_HYBRID = "hybrid";

    private static final String METHOD_REDDOT_TEST = "redDotTest";
    private static final String METHOD_SWITCHBUTTON_TEST = "switchbuttonTest";

    private static final String METHOD_PLUGIN_TEST = "pluginTest";
    private static final String METHOD_MIUI9_DIALOG = "miui9Dialog";
    private static final String METHOD_MIUI9_GUIDE = "miui9Guide";
    private static final String METHOD_WAKE_THIRD = "WakeThirdService";
    private static final String METHOD_SEND_WIFI_INFO = "sendWifiInfo";

    /**
     * Static, so every DebugMenu instance shares it. LinkedHashMap keeps insertion order, so the
     * callback sees entries in the order they are put. A second put with the same label keeps one
     * entry at its first position, holding the later value.
     */
    private static Map<String, String> debugItems = new LinkedHashMap<>();

    /**
     * Used only to build the network detect label; changing it does not rewrite a table that was
     * already handed out.
     */
    private static boolean networkDetectOn = false;
    private static boolean nightModeOn = false;

    /**
     * Stays null until a call receives a DebugPresenter, and keeps the earlier checker when a
     * later call receives another kind of callback.
     */
    private TestOptionChecker menu;

    public void populateDebugItems(final DebugItemsCallback resultCallback2) {
        // Clearing first makes repeated calls rebuild the table instead of adding to it. A map a
        // caller got earlier is this same object, so it is emptied too.
        debugItems.clear();
        // Label and value are the same string here; an entry like this is placed before each group
        // of items.
        debugItems.put("新闻卡片相关", "新闻卡片相关");
        debugItems.put("News List Cards", METHOD_NEWUI_CARDS);
        debugItems.put("News List AdvertisementCards", METHOD_NEWUI_ADCARDS);
        debugItems.put("Content Ads", METHOD_NEWUI_CADS);
        debugItems.put("Open doc", METHOD_OPENDOC);
        debugItems.put("NEWUITEST_NOV", METHOD_NEWUI_NOV);
        debugItems.put("网络相关", "网络相关");
        debugItems.put("Switch Server", METHOD_LOCAL_DNS);
        debugItems.put("Gateway to the Mistery", METHOD_TEST_SCHEME);
        // The label includes the flag's current value: with networkDetectOn true it reads "Network
        // detect turn on now". The key changes with the flag, while the value stays networkType.
        debugItems.put("Network detect turn " + (networkDetectOn ? "on now" : "off now"), METHOD_NETWOTK_TYPE);
        debugItems.put("DownloadTinkerPatch", METHOD_DOWNLOAD_TINKER);
        // Here the value is a fully qualified activity class name, not a METHOD_ key.
        debugItems.put("Push Test", "com.wellatro.news.test.TestPushActivity");
        debugItems.put("Download Test", METHOD_DOWNLOADTEST);
        debugItems.put("各种信息", "各种信息");
        debugItems.put("Internal Version Info", "com.wellatro.news.test.InternalVersionInfoActivity");
        debugItems.put("Test Screen Resolution", "com.wellatro.news.test.TestScreenActivity");
        debugItems.put("Test Crash Report", METHOD_CRASH_REPORT);
        debugItems.put("Wo Test", METHOD_WALFLOW_TEST);
        debugItems.put("Interest Select", METHOD_INTEREST_SELECT);
        debugItems.put("广告相关", "广告相关");
        debugItems.put("ad delete list length", METHOD_AD_DELETE_LIST_LENGTH);

        debugItems.put("Test Page, keep secret please!", "com.wellatro.news.test.MainTestActivity");

        // Both branches map to the log key; only the label changes, naming the current level.
        if (LogHelper.getLevel() == Log.VERBOSE) {
            debugItems.put("Log Level VERBOSE (switch to DEBUG)", METHOD_LOG);
        } else {
            debugItems.put("Log Level DEBUG (switch to VERBOSE)", METHOD_LOG);
        }

        // Only the debug presenter gets an option checker for the items added so far
        if (resultCallback2 instanceof DebugPresenter) {
            // The cast assumes getActivity returns an Activity. Entries put after this line are
            // not yet in the table when setOptions is called.
            menu = new TestOptionChecker((Activity) ((DebugPresenter) resultCallback2).getActivity());
            menu.setOptions(debugItems);
        }

        debugItems.put("其他", "其他");
        debugItems.put("launch Richman Dialog", METHOD_RICHMAN_SWITCH);
        debugItems.put("Large Scale Testing", METHOD_LARGE_SCALE);
        debugItems.put("Fetch Match FingerPrint", METHOD_FETCH_MATCH_FP);
        debugItems.put("Test keep", METHOD_TEST_KEEP);
        debugItems.put("WmPublishAct", METHOD_TEST_WM_PUB);
        // Works like the network entry: with nightModeOn false the label reads "Auto night mode
        // switch is off".
        debugItems.put("Auto night mode switch is " + (nightModeOn ? "on" : "off"), METHOD_TEST_NIGHT_MODE);
        debugItems.put("Hybrid App settings", METHOD_HYBRID);
        debugItems.put("Translucent System Bar Test",
            "com.wellatro.news.test.TestTranslucentStatusBarActivity");
        debugItems.put("pluginTest", METHOD_PLUGIN_TEST);

        debugItems.put("redDotTest", METHOD_REDDOT_TEST);
        debugItems.put("switchbuttonTest", METHOD_SWITCHBUTTON_TEST);

        debugItems.put("miui9Dialog", METHOD_MIUI9_DIALOG);
        debugItems.put("miui9Guide", METHOD_MIUI9_GUIDE);
        debugItems.put("WakeThirdService", METHOD_WAKE_THIRD);
        debugItems.put("sendWifiInfo", METHOD_SEND_WIFI_INFO);

        // The callback receives the static map itself, with every entry, not a copy.
        resultCallback2.onResult(debugItems);
    }

    /**
     * An instance setter that writes a static field, so it affects every DebugMenu.
     */
    public void setNetworkDetectOn(boolean networkDetectOn) {
        DebugMenu.networkDetectOn = networkDetectOn;
    }

    public void setNightModeOn(boolean nightModeOn) {
        DebugMenu.nightModeOn = nightModeOn;
    }

    public TestOptionChecker getMenu() {
        return menu;
    }
}
