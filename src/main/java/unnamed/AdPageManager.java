/*
 * Keeps one process-wide registry of ad items keyed by ad id, and copies download status and
 * progress from event bus events onto those items. The manager is subscribed to the default
 * EventBus only while at least one ad is registered: addAd registers it, and removeAd unregisters
 * it once the registry is empty. It also caches one landing-page listener per landing URL and
 * hands the newest ad to a reused listener.
 */
package unnamed;

import android.util.LongSparseArray;

import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.util.store.LandingPageListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdPageManager {

    /**
     * Volatile so that the double-checked lock in getInstance never gives another thread a partly
     * built instance.
     */
    private static volatile AdPageManager instance = null;

    /**
     * Ads are keyed by ad id, so adding a second ad with the same id replaces the first.
     */
    private LongSparseArray<AdItem> ads = new LongSparseArray<AdItem>();

    /**
     * One listener per landing page URL, so ads that share a URL also share a listener.
     */
    private HashMap<String, LandingPageListener> landingListeners = new HashMap<String, LandingPageListener>();

    private AdPageManager() {

    }

    public static AdPageManager getInstance() {
        if (instance == null) {
            synchronized (AdPageManager.class) {
                if (instance == null)
                    instance = new AdPageManager();
            }
        }
        return instance;
    }

    /**
     * The subscription is sticky, so the latest sticky event posted before addAd arrives as soon
     * as the manager registers. It runs on the main thread, where the ad items are updated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent e) {
        if (e != null && e instanceof AdEvent) {
            AdEvent event = (AdEvent) e;
            // Events without the updated flag are ignored, and so are events for ids that are not
            // in the registry.
            if (event.updated) {
                AdItem ad = ads.get(event.adId);
                if (ad != null) {
                    ad.setDownloadStatus(event.status);
                    ad.setProgress(event.progress);
                }
            }
        }
    }

    public void addAd(AdItem ad) {
        if (ad != null) {
            ads.append(ad.getAdId(), ad);
            if (ads.size() > 0)
                registerEventBus();
        }
    }

    public void removeAd(AdItem ad) {
        ads.remove(ad.getAdId());
        if (ads.size() == 0) {
            unregisterEventBus();
        }
    }

    public AdItem getAd(long id) {
        return ads.get(id);
    }

    private void registerEventBus() {
        EventBus event = EventBus.getDefault();
        if (!event.isRegistered(this))
            event.register(this);
    }

    private void unregisterEventBus() {
        EventBus event = EventBus.getDefault();
        if (event.isRegistered(this))
            event.unregister(this);
    }

    /**
     * A cached listener is given the new ad before it is returned, so it always refers to the
     * latest ad for that URL.
     */
    public LandingPageListener getLandingListener(AdItem ad) {
        String url = ad.getLandingPageUrl();
        LandingPageListener listener;
        if (landingListeners.containsKey(url)) {
            listener = landingListeners.get(url);
            listener.updateAdItem(ad);
        } else {
            listener = new LandingPageListener(ad);
            landingListeners.put(url, listener);
        }
        return listener;
    }

}
