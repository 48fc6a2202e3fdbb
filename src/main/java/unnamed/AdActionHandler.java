package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * What a tap on an ad does: its deep link when an app takes it, a call for call ads, the app
 * download for app ads, else its landing page in the ad web view.
 */
public class AdActionHandler {
    private AdItem ad;

    private AdActionHandler(AdItem ad) {
        this.ad = ad;
    }

    public static AdActionHandler create(AdItem ad) {
        return new AdActionHandler(ad);
    }

    public static AdActionHandler forAd(AdItem ad) {
        return create(ad);
    }

    public static AdActionHandler of(AdItem ad) {
        return create(ad);
    }

    public void setAdItem(AdItem ad) {
        this.ad = ad;
    }

    public void update(AdItem ad) {
        setAdItem(ad);
    }

    public void release() {
        ad = null;
    }

    /** Opens the ad's deep link; false when it has none or no app on the device takes it. */
    public boolean tryOpenDeepLink(Context context) {
        if (ad == null || context == null || TextUtils.isEmpty(ad.getDeepLinkUrl())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDeepLinkUrl()));
        ComponentName target = intent.resolveActivity(context.getPackageManager());
        if (target == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public void open(Context context) {
        if (ad == null || context == null || tryOpenDeepLink(context)) {
            return;
        }
        if (ad.actionType == 2 || ad.actionType == 3) {
            dial(context);
        } else if (!TextUtils.isEmpty(ad.downloadUrl)) {
            AdActionHelper.startApkDownload(context, ad, ad.getName(), AdActionHelper.buildFileName(ad.downloadUrl), true, 0);
        } else {
            openLandingPage(context);
        }
    }

    public void execute(Context context) {
        open(context);
    }

    public void handle(Context context) {
        open(context);
    }

    /** False when there is no ad to open. */
    public boolean handleClick(Context context) {
        if (ad == null || context == null) {
            return false;
        }
        open(context);
        return true;
    }

    public void start(Context context) {
        open(context);
    }

    public void openLink(Context context) {
        openLandingPage(context);
    }

    public void openLandingPage(Context context) {
        if (ad == null || TextUtils.isEmpty(ad.getLandingPageUrl())) {
            return;
        }
        RouteNavigator.getInstance().build(ad.getWebViewType() == 1 ? "/m/exwebview" : "/m/adwebview")
                .withParam("ad_card", ad)
                .withParam("url", AdReportHelper.buildClickUrl(ad.getLandingPageUrl(), String.valueOf(ad.getAdId())))
                .withParam("cid", System.currentTimeMillis())
                .start(context);
    }

    /** A sign-up ad's form goes to its landing page, which takes the name and phone as parameters. */
    public void submitForm(String name, String phone, Context context) {
        if (ad == null || context == null || TextUtils.isEmpty(ad.getLandingPageUrl())) {
            return;
        }
        String url = Uri.parse(ad.getLandingPageUrl()).buildUpon()
                .appendQueryParameter("name", name).appendQueryParameter("phone", phone).build().toString();
        RouteNavigator.getInstance().build("/m/adwebview").withParam("ad_card", ad).withParam("url", url).start(context);
    }

    public void dial(Context context) {
        String number = ad == null ? null : ad.calltelUrl;
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(number.startsWith("tel:") ? number : "tel:" + number));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
