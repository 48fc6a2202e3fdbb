/*
 * Main-thread step that stores an item in the primary slot and notifies the listener unless the
 * slot already holds an item with the same id.
 */
package unnamed;

final class PrimaryAdTask implements Runnable {
    final AdItem ad;

    PrimaryAdTask(AdItem ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (IconAdManager.instance.primaryAd == null || ad.getId() != IconAdManager.instance.primaryAd.getId()) {
            IconAdManager.instance.primaryAd = ad;
            if (IconAdManager.instance.listener != null) {
                IconAdManager.instance.listener.onAdChanged(ad);
            }
        }
    }
}
