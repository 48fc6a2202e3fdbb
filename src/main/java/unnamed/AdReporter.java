package unnamed;

import java.util.List;

/** Reports of ads shown in lists, pages and players, through AdActionHelper's report requests. */
public class AdReporter {

    public static void reportAdCard(AdItem ad) {
        AdActionHelper.reportShow(ad);
    }

    public static void reportPtrAdShown(AdItem ad) {
        AdActionHelper.reportShow(ad);
    }

    public static void reportShow(AdItem ad, boolean withMonitors, String eventId) {
        AdActionHelper.reportShow(ad);
    }

    public static void reportClick(AdItem ad) {
        AdActionHelper.reportClick(ad, true, null);
    }

    public static void reportClose(AdItem ad) {
        AdActionHelper.report(ad, "close", false);
    }

    public static void reportEvent(AdItem ad, String event, boolean withMonitors) {
        AdActionHelper.reportEvent(ad, event, withMonitors);
    }

    /** Why a splash check showed no ad ("timeout", "no_ad", ...), for the session type. */
    public static void reportFailure(List<String> reasons, String sessionType) {
        if (reasons != null && !reasons.isEmpty()) {
            Logger.logInfo("AdvertisementLog", "Splash session " + sessionType + " failed : " + reasons);
        }
    }
}
