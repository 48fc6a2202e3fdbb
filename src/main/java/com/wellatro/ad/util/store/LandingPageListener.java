package com.wellatro.ad.util.store;

import unnamed.AdItem;

/**
 * The listener of one landing URL. Ads that share the URL share it, and it follows the latest of
 * them.
 */
public class LandingPageListener {
    private AdItem ad;

    public LandingPageListener(AdItem ad) {
        this.ad = ad;
    }

    public void updateAdItem(AdItem ad) {
        this.ad = ad;
    }
}
