/*
 * Singleton that produces the base record for every action: app meta, uid, timestamp and network
 * data from the provider given to setProvider, plus a fixed log version and a raw log id. Without
 * a provider it logs a note and still returns a record that lacks those parts. Raw log ids start
 * from the clock and then count up by one, so the ids within one process keep increasing.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionNetwork;
import com.wellatro.news.report.protoc.UserAction;

public class ReportHelper {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile ReportHelper instance = null;
	private static Long lastRawLogId = 0L;
    private AppInfoProvider provider;
    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    private ReportHelper() {

    }

    public static ReportHelper getInstance() {
        if (instance == null) {
            synchronized (ReportHelper.class) {
                if (instance == null) {
                    instance = new ReportHelper();
                }
            }
        }
        return instance;
    }

    /*
    * @desc: set provider before initialize, if provider is null or network info is null, info will be
    *   not completed
    * */
    public void setProvider(AppInfoProvider p) {
        provider = p;
        if (provider == null)
            FileLogger.logInfo("ReportHelper", "Initialization error. AppInfoProvider can't be null");
    }

    /**
     * getAppInfo and getNetworkInfo are each called twice, once for the null check and once to
     * build.
     */
    public UserAction buildAction() {
        if (provider == null)
            FileLogger.logInfo("ReportHelper", "Initialization error. ReportHelper should call init first");
        UserAction action = new UserAction();

        // app info
        if (provider != null && provider.getAppInfo() != null) {
            AppMetaInfo appMetaInfo = provider.getAppInfo().build();
            if (appMetaInfo != null)
                action.appMeta = appMetaInfo.getAppMeta();
        }

        // uid info
        ActionNetwork network = new ActionNetwork();
        if (provider != null && provider.getNetworkInfo() != null) {
            ReportUid ru = provider.getNetworkInfo().build();
            if (ru != null) {
                action.uid = ru.getUid();
                action.actionTimestampMs = ru.getTime();
                network.type = ru.getNetworkType();
                network.name = ru.getNetworkName();
                network.carrierName = ru.getExtra();
            }
        }

        // additional info
        action.logVersion = 6;
        action.rawLogId = nextRawLogId();
        action.network = network;

        return action;
    }

	static long nextRawLogId() {
        // lock on a fixed object: the boxed id is replaced on every call
        synchronized (ReportHelper.class) {
            // The first call seeds the id from the clock and each later call adds one. For
            // example, a first call at 1000000 ms returns 1000000 and the next call returns
            // 1000001.
            if (lastRawLogId < 1L) {
                lastRawLogId = System.currentTimeMillis();
            } else {
                lastRawLogId++;
            }
            return lastRawLogId;
        }
	}

    public interface AppInfoProvider {
        AppMetaInfo.AppMetaBuilder getAppInfo();

        ReportUid.ReportUidBuilder getNetworkInfo();
    }
}
