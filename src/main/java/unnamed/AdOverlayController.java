/*
 * Shows a single floating buoy ad in a host activity's FrameLayout and swaps or removes it as
 * IconAdManager reports changes. After register() sets this object as the manager's listener,
 * onAdChanged routes each reported item to hide, show or replace. showAd builds a BuoyView,
 * anchors it bottom-right and records the display, while hideAd removes it; currentAd, floatView
 * and the container are the state these methods keep in step. Buoy clicks and closes come back
 * through BuoyListener and go on to reporting and the downloader listener, and AdUrlBuilder adds
 * session, device and location parameters plus a signature to a red packet's link.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

public abstract class AdOverlayController implements BuoyView.BuoyListener, IconAdManager.Listener {

    /**
     * Looked up on each showAd until found, then reused; stays null if the host context is not an
     * Activity or the view with that id is not a FrameLayout.
     */
    private FrameLayout container;

    /**
     * Set only after its view has been added to the container and cleared by hideAd; showAd
     * returns early while it is set.
     */
    private BuoyView floatView;

    /**
     * The ad on screen: canShowAd skips an item with the same id, and onAdChanged uses it to
     * choose between show and replace.
     */
    private AdItem currentAd = null;

    private RedPacketView redPacketView = null;

    /**
     * Checked by both canShowAd and showAd; while true no new buoy is shown, but one already on
     * screen stays until hidden.
     */
    public static volatile boolean adSuppressed = false;

    @Override
    public void onAdChanged(AdItem ad) {
        if (IconAdManager.isStopFlagged(ad)) {
            hideAd(ad, true);
            IconAdManager.clear();
        } else if (isPlaceholder(ad)) {
            hideAd(ad, true);
        } else if (canShowAd(ad)) {
            if (currentAd == null) {
                showAd(ad, true);
                return;
            }
            replaceAd(currentAd, ad);
        }
    }

    private boolean canShowAd(AdItem ad) {
        // All four must hold: a non-null item whose id differs from currentAd, a red packet only
        // when a last key is available, no suppression, and AdImpressionGate allowing the buoy.
        return (ad != null && (currentAd == null || ad.getId() != currentAd.getId())) &&
                ((!(IconAdManager.isRedPacket(ad))) || (!TextUtils.isEmpty(CommonBusinessModule.getInstance().getLastKey())))
                && !adSuppressed && AdImpressionGate.getInstance().canShowBuoy(ad);
    }

    /**
     * Showing what the manager already holds right after attaching lets a buoy appear for an ad
     * that arrived before this controller registered.
     */
    public void register() {
        IconAdManager.getInstance().setListener(this);
        showCurrentAd(true);
    }

    /**
     * After detaching, the buoy is removed without animation.
     */
    public void unregister() {
        IconAdManager.getInstance().clearListener(this);
        showCurrentAd(false);
    }

    /**
     * Picks the ad in the manager's priority order (primary, secondary, fallback); does nothing
     * when all three slots are empty.
     */
    private void showCurrentAd(boolean isShow) {
        AdItem ad = IconAdManager.getInstance().getCurrentAd();
        if (ad != null) {
            if (isShow) {
                showAd(ad, true);
            } else {
                hideAd(ad, false);
            }
        }
    }

    /**
     * 显示广告
     *
     * @param ad          广告
     * @param isAnimation 是否需要动画
     */
    private synchronized void showAd(AdItem ad, boolean isAnimation) {
        // Every guard returns silently, so callers cannot tell whether a buoy appeared; currentAd
        // is set only once the view has been added.
        if (!AdImpressionGate.getInstance().canShowBuoy(ad)) return;
        // The host's groupId must equal "g181", ignoring case, or nothing is shown.
        if (!"g181".equalsIgnoreCase(CommonBusinessModule.getInstance().groupId)) return;
        if (adSuppressed) return;
        // One buoy at a time: a call while one is attached is ignored, which is why replaceAd
        // hides first.
        if (floatView != null) return;
        Context context = getHostContext();
        if (context == null) return;

        if (container == null) {
            try {
                // A context that is not an Activity, or a view that is not a FrameLayout, throws
                // ClassCastException here and leaves container null.
                Activity activity = (Activity) context;
                container = (FrameLayout) activity.findViewById(getContainerId());
            } catch (Exception e) {
                container = null;
            }
        }
        if (container == null) return;

        if (floatView == null) {
            floatView = new BuoyView(context, ad, this);
        }
        // BuoyView may fail to build its view; the instance is dropped so a later call can try
        // again.
        if (floatView.getView() == null) {
            floatView = null;
            return;
        }

        DisplayMetrics displayMetrics = AdvertisementManager.getInstance().getApplication().getResources().getDisplayMetrics();
        // Sizes are in scaled-density units: at scaledDensity 2.0 the buoy is 146 by 194 pixels
        // with a 28-pixel right margin, flush with the bottom.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (73 * displayMetrics.scaledDensity), (int) (97 * displayMetrics.scaledDensity));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.rightMargin = (int) (14 * displayMetrics.scaledDensity);
        layoutParams.bottomMargin = 0;

        // Items of type 38 and calls with isAnimation false are added at once; the rest grow from
        // 10% to full size about their centre over 300 ms.
        if (ad.getType() == 38 || !isAnimation) {
            container.addView(floatView.getView(), layoutParams);
        } else {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.1F, 1.0F, 0.1F, 1.0F,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setDuration(300);
            floatView.getView().setAnimation(animationSet);
            container.addView(floatView.getView(), layoutParams);
        }

        // The gate hears of every display, but the show event is reported once per loadIconAd
        // call: loadIconAd sets autoShowEnabled true and it is cleared here after the first
        // report.
        AdImpressionGate.getInstance().setBuoyShown();
        if (IconAdManager.autoShowEnabled) {
            onAdShown(ad);
            IconAdManager.autoShowEnabled = false;
        }
        currentAd = ad;
    }

    /**
     * 隐藏广告
     *
     * @param ad          广告
     * @param isAnimation 是否需要动画
     */
    private void hideAd(AdItem ad, boolean isAnimation) {
        // currentAd is cleared before the guards, so the ad is forgotten even when no view is
        // attached; the ad argument is not read.
        currentAd = null;
        if (floatView == null) return;
        if (container == null) return;
        if (floatView.getView() == null) return;
        // The animated path starts a 300 ms shrink toward the centre, then hides and removes the
        // view in the same call.
        if (isAnimation) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0F, 1.0F, 0F,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setDuration(300);
            floatView.getView().startAnimation(animationSet);
            floatView.getView().setVisibility(View.GONE);
            container.removeView(floatView.getView());
        } else {
            floatView.getView().setVisibility(View.GONE);
            container.removeView(floatView.getView());
        }
        // Clearing floatView is what lets the next showAd build a new BuoyView.
        floatView = null;
    }

    /**
     * 替换广告
     */
    private void replaceAd(AdItem oldAd, AdItem newAd) {
        // Hides first because showAd does nothing while floatView is set; currentAd is assigned
        // afterwards even if showAd returned early, so canShowAd then treats that id as already
        // shown.
        hideAd(currentAd, true);
        showAd(newAd, true);
        currentAd = newAd;
    }

    // 8080808080L marks the placeholder item that only asks to hide the buoy
    private boolean isPlaceholder(AdItem ad) {
        return ad.getId() == 8080808080L;
    }

    @Override
    public void onBuoyClick(AdItem ad) {
        // Red packets open their signed URL through the "/m/adwebview" route with a bottom
        // toolbar, and nothing opens if the URL is empty or no container exists. Other items reuse
        // one RedPacketView, updated with the new item, and are passed to the downloader
        // listener's onClick.
        if (ad == null) {
            return;
        }
        if (IconAdManager.isRedPacket(ad)) {
            String url = AdUrlBuilder.buildUrl(ad);
            if (!TextUtils.isEmpty(url) && container != null) {
                Context context = container.getContext();
                RouteNavigator.getInstance().open("/m/adwebview").
                        putExtra("url", url).
                        putExtra("webview_toolbar_type", "bottom").start(context);
            }
        } else {
            if (redPacketView == null) {
                redPacketView = new RedPacketView(ad);
            } else {
                redPacketView.setAd(ad);
            }
            if (container != null) {
                Context cxt = container.getContext();
                redPacketView.show(cxt);
            }
            AdEventListener downloader = AdvertisementManager.getInstance().getDownloader();
            if (downloader != null) {
                downloader.onClick(ad);
            }
        }
    }

    @Override
    public void onBuoyClose(AdItem ad) {
        hideAd(ad, true);
        IconAdManager.clear();
        AdImpressionGate.getInstance().recordBuoyClosed(ad);
        if (IconAdManager.isRedPacket(ad)) {
            if (CommonBusinessModule.getInstance().isDebug()) {
                ToastUtil.show("发送红包的关闭事件", true);
            }
        } else {
            if (CommonBusinessModule.getInstance().isDebug()) {
                ToastUtil.show("发送广告的关闭事件", true);
            }
            AdActionHelper.report(ad, "close", true);
        }
        AdEventListener downloader = AdvertisementManager.getInstance().getDownloader();
        if (downloader != null) {
            downloader.onClose(ad);
        }
    }

    /**
     * Red packets skip AdActionHelper.report and only get a debug toast, while both kinds reach
     * the downloader listener's onShow.
     */
    public void onAdShown(AdItem ad) {
        if (IconAdManager.isRedPacket(ad)) {
            if (CommonBusinessModule.getInstance().isDebug()) {
                ToastUtil.show("发送红包的展示事件", true);
            }
        } else {
            if (CommonBusinessModule.getInstance().isDebug()) {
                ToastUtil.show("发送广告的展示事件", true);
            }
            AdActionHelper.report(ad);
        }
        AdEventListener downloader = AdvertisementManager.getInstance().getDownloader();
        if (downloader != null) {
            downloader.onShow(ad);
        }
    }

    /**
     * Id of the FrameLayout in the host Activity that receives the buoy; read on each showAd until
     * the container is found.
     */
    public abstract int getContainerId();

    /**
     * Must be an Activity for a buoy to appear; null makes showAd do nothing.
     */
    public abstract Context getHostContext();

    /**
     * Builds the red packet's link from the item's URL plus token, device, channel, location and
     * time query parameters and a signature.
     */
    static class AdUrlBuilder {

        public static String buildUrl(AdItem ad) {
            // Returns null when the item or its URL is missing.
            if (ad == null || TextUtils.isEmpty(ad.getUrl())) {
                return null;
            }
            Uri.Builder builder = Uri.parse(ad.getUrl()).buildUpon();
            if (builder == null) {
                return null;
            }
            String token = GlobalDataCache.getInstance().getAccount().token;
            String androidId = DeviceIdentity.getAndroidId();
            String imei = DeviceIdentity.getImei();
            String mac = DeviceIdentity.getMacAddress();
            String distribution = AppVersionInfo.getChannelName();
            String lbs = String.valueOf(LocationInfo.getLatitude()) + "," + String.valueOf(LocationInfo.getLongitude());
            String ts = String.valueOf(DateUtil.toTimestamp(System.currentTimeMillis()));
            String did = CommonBusinessModule.getInstance().getLastKey();
            // The signature input joins the non-empty values with no separators in this order:
            // android id, did, distribution, imei, lbs, mac, platform, ts, token; reordering
            // changes every signature.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(androidId))
                sb.append(androidId);
            if (!TextUtils.isEmpty(did))
                sb.append(did);
            if (!TextUtils.isEmpty(distribution))
                sb.append(distribution);
            if (!TextUtils.isEmpty(imei))
                sb.append(imei);
            if (!TextUtils.isEmpty(lbs))
                sb.append(lbs);
            if (!TextUtils.isEmpty(mac))
                sb.append(mac);
            //平台名字
            String platform = "1";
            sb.append(platform);
            sb.append(ts);
            if (!TextUtils.isEmpty(token))
                sb.append(token);

            // Query parameters follow a different order from the signature input; platform and ts
            // are appended unconditionally.
            if (!TextUtils.isEmpty(token))
                builder.appendQueryParameter("utk", token);
            builder.appendQueryParameter("platform", platform);
            if (!TextUtils.isEmpty(androidId))
                builder.appendQueryParameter("android_id", androidId);
            if (!TextUtils.isEmpty(imei))
                builder.appendQueryParameter("imei", imei);
            if (!TextUtils.isEmpty(mac))
                builder.appendQueryParameter("mac_id", mac);
            if (!TextUtils.isEmpty("distribution"))
                builder.appendQueryParameter("distribution", distribution);
            if (!TextUtils.isEmpty(lbs))
                builder.appendQueryParameter("lbs", lbs);
            builder.appendQueryParameter("ts", ts);
            if (!TextUtils.isEmpty(did))
                builder.appendQueryParameter("did", did);


            // Md5Hasher's hex digest of the joined string, as bytes in the platform default
            // charset, becomes the signature parameter.
            Md5Hasher md5Hasher = new Md5Hasher();
            final byte[] bytes = sb.toString().getBytes();
            md5Hasher.update(bytes, bytes.length);
            String signature = md5Hasher.hexDigest();
            builder.appendQueryParameter("signature", signature);
            builder.build().toString();
            return builder.build().toString();
        }
    }

}
