/*
 * Main-thread step that stores an item in the fallback slot and notifies the listener, but only
 * while no primary or secondary ad exists and its id differs from the stored fallback.
 */
package unnamed;

final class FallbackAdTask implements Runnable {
    final AdItem ad;

    FallbackAdTask(AdItem ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (IconAdManager.instance.primaryAd == null && IconAdManager.instance.secondaryAd == null) {
            if (IconAdManager.instance.fallbackAd == null || ad.getId() != IconAdManager.instance.fallbackAd.getId()) {
                IconAdManager.instance.fallbackAd = ad;
                if (IconAdManager.instance.listener != null) {
                    IconAdManager.instance.listener.onAdChanged(ad);
                }
            }
        }

    }
}
