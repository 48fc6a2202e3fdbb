/*
 * Singleton entry point that wires up reporting. init builds the log sender around the uploader,
 * gives the provider to ReportHelper and configures AnalyticsHelper. getSender throws until init
 * has run. setSendEnabled switches the analytics active flag and the sender's flag together, while
 * setLogEnabled sets the flag that OfflineLogger reads.
 */
package unnamed;

import android.content.Context;

public class SendOfflineLogHelper {
    private static volatile SendOfflineLogHelper instance = null;
    private OfflineLogSender offlineLogSender;

    private SendOfflineLogHelper() {
        /* empty */
    }

    public static SendOfflineLogHelper getInstance() {
        if (instance == null) {
            synchronized (SendOfflineLogHelper.class) {
                if (instance == null) {
                    instance = new SendOfflineLogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Calling init again replaces the sender. The uploader must not be null, because setUploader
     * reads its log directory.
     */
    public void init(final LogUploader logUploader, final ReportHelper.AppInfoProvider appInfoProvider, boolean isUmeng, boolean isManYunEnabled, Context appContext) {
        offlineLogSender = new OfflineLogSender();
        offlineLogSender.setUploader(logUploader);
        ReportHelper.getInstance().setProvider(appInfoProvider);
        AnalyticsHelper.configure(isUmeng, isManYunEnabled, appContext);
    }

    public OfflineLogSender getSender() {
        if (offlineLogSender == null)
            throw new IllegalStateException("SendOfflineLogHelper come across problems during initialization");
        return offlineLogSender;
    }

    public void setSendEnabled(boolean enabled) {
        AnalyticsHelper.setActive(enabled);
        offlineLogSender.setEnabled(enabled);
    }

    /**
     * OfflineLogInitializer writes the same flag, so whichever of the two runs last decides its
     * value.
     */
    public void setLogEnabled(boolean enabled) {
        if (enabled)
            OfflineLogger.enabled = true;
        else
            OfflineLogger.enabled = false;
    }
}
