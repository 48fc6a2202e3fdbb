/*
 * Singleton ad listener that reports a fixed event for each callback, but only for non-null ads
 * that IconAdManager.isRedPacket accepts: 1904 on click, 1905 on show and 1906 on close; all other
 * ads are ignored.
 */
package unnamed;

public class AdEventReporter implements AdEventListener {

    private static volatile AdEventReporter instance;
    private AdEventReporter() {
    }

    public static AdEventReporter getInstance() {
        // The volatile field lets this unlocked check see a fully built instance, and the second
        // check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            // 获取当前锁对象
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter();
                }
            }
        }
        return instance;
    }


    @Override
    public void onClick(AdItem ad) {
        // add the reporter statistics
        if (ad != null && IconAdManager.isRedPacket(ad)) {
            EventReporter.reportEvent(1904, 17, 70, null);
        }
    }

    @Override
    public void onClose(AdItem ad) {
        if (ad != null && IconAdManager.isRedPacket(ad)) {
            EventReporter.reportEvent(1906, 17, 70, null);
        }
    }

    @Override
    public void onShow(AdItem ad) {
        // add the reporter statistics
        if (ad != null && IconAdManager.isRedPacket(ad)) {
            EventReporter.reportEvent(1905, 17, 70, null);
        }
    }
}
