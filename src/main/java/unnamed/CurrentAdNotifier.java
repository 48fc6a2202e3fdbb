/*
 * Runnable that notifyCurrent posts to the main thread; it hands IconAdManager's listener either a
 * new placeholder item or the highest-priority stored ad, primary before secondary before
 * fallback.
 */
package unnamed;

class CurrentAdNotifier implements Runnable {
    final IconAdManager owner;
    final boolean placeholder;

    CurrentAdNotifier(IconAdManager owner, boolean placeholder) {
        this.owner = owner;
        this.placeholder = placeholder;
    }

    @Override
    public void run() {
        // Reads the static instance, not the owner field; with no listener nothing happens, and
        // with all slots empty no call is made.
        if (IconAdManager.instance.listener != null) {
            if (placeholder) {
                AdItem ad = new AdItem();
                ad.setId(8080808080L);
                IconAdManager.instance.listener.onAdChanged(ad);
            } else {
                if (IconAdManager.instance.primaryAd != null) {
                    IconAdManager.instance.listener.onAdChanged(IconAdManager.instance.primaryAd);
                } else if (IconAdManager.instance.secondaryAd != null) {
                    IconAdManager.instance.listener.onAdChanged(IconAdManager.instance.secondaryAd);
                } else if (IconAdManager.instance.fallbackAd != null) {
                    IconAdManager.instance.listener.onAdChanged(IconAdManager.instance.fallbackAd);
                }
            }
        }
    }
}
