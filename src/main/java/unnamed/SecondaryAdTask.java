/*
 * Main-thread step that fills the secondary slot.
 */
package unnamed;

import android.text.TextUtils;

final class SecondaryAdTask implements Runnable {
    final AdItem ad;

    SecondaryAdTask(AdItem ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // A stop-flagged item empties every slot and is still passed to the listener, which
        // AdOverlayController handles as a hide.
        if (IconAdManager.isStopFlagged(ad)) {
            IconAdManager.clear();
            if (IconAdManager.instance.listener != null) {
                IconAdManager.instance.listener.onAdChanged(ad);
            }
        } else {
            // A secondary item never displaces a primary one; unlike the other tasks, it also
            // replaces a stored item with the same id when the image URL differs.
            if (IconAdManager.instance.primaryAd != null) return;
            if (IconAdManager.instance.secondaryAd == null || ad.getId() != IconAdManager.instance.secondaryAd.getId() || !TextUtils.equals(ad.getImageUrl(), IconAdManager.instance.secondaryAd.getImageUrl())) {
                IconAdManager.instance.secondaryAd = ad;
                if (IconAdManager.instance.listener != null) {
                    IconAdManager.instance.listener.onAdChanged(ad);
                }
            }
        }
    }
}
