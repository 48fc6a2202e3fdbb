package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 浮屏广告： 控制广告的展示
 */
@NBSInstrumented
public class FloatingAdDisplayManager {
    private static final String logTag = FloatingAdDisplayManager.class.getSimpleName();

    /**
     * Ads that may be shown, in order. reloadAdList refills it from the cache,
     * FloatingAdDownloadCallback appends an ad once its image is on disk, and prepareShowableAd
     * removes entries it cannot show.
     */
    static List<AdItem> floatingAdList = new ArrayList<>();
    private static AdActionHandler cardHelper = null;

    /**
     * One handler is shared by all floating ads. The first call creates it and later calls rebind
     * it to the given ad, so a handler held from an earlier call now points at the latest ad.
     */
    static AdActionHandler getCardHelper(AdItem cardItem){
        if (cardHelper == null) {
            cardHelper = AdActionHandler.of(cardItem);
        } else {
            cardHelper.update(cardItem);
        }

        return cardHelper;
    }
    /**
     * These are the views added by showFloatingAd. They are static so hideFloatingAd can remove
     * them. Only the most recent set is tracked, so a second show overwrites the references to the
     * first.
     */
    private static ImageView closeButton = null;
    private static TextView tagView = null;
    private static View maskView = null;
    private static ImageView adImageView = null;
    private static View decorView = null;

    // 获取到的广告中，如果广告无效/下线，则修改缓存中的状态为过期，用于清理
    public static void syncOfflineAds(List<AdItem> floatingAdCards){
        List<Object> offlineAdIds = collectOfflineIds(floatingAdCards);

        if(offlineAdIds != null && offlineAdIds.size() > 0){
            LogHelper.logError("FloatingAdLog", " mark " + offlineAdIds + "offline");
            FloatingAdManager.getInstance().expireCardsByIds(offlineAdIds);
        }

        if(floatingAdCards != null && floatingAdCards.size() > 0) {
            FloatingAdManager.getInstance().updateCards(floatingAdCards);
        }

        reloadAdList();
    }

    /**
     * 找到并记录已下线的广告，
     * 清除广告列表里下线的广告
     */
    private static List<Object> collectOfflineIds(List<AdItem> floatingAdCards){
        List<AdItem> cachedCards = FloatingAdManager.getInstance().getAllCards();
        List<Object> offlineAdIds = new ArrayList<>();
        HashMap<Long,AdItem> validAdsMap = new HashMap<>();


        if(floatingAdCards != null && floatingAdCards.size()> 0){
            for(AdItem adInfo : floatingAdCards){
                if(adInfo.stopFlag){
                    continue;
                }
                validAdsMap.put( adInfo.getAdId(), adInfo);
            }
        }

        if(cachedCards != null && cachedCards.size() > 0){
            for(AdItem adCard : cachedCards){
                if(validAdsMap.size() ==0 || !validAdsMap.keySet().contains(adCard.getAdId())){
                    offlineAdIds.add(adCard.getAdId());
                }
            }
        }

        if(floatingAdCards != null) {
            floatingAdCards.clear();
            floatingAdCards.addAll(validAdsMap.values());
        }

        return offlineAdIds;
    }

    /**
     * 选一支可以展示的浮屏广告
     */
    public static AdItem prepareShowableAd(){
        LogHelper.logError("FloatingAdLog", "prepareFloatingAdCouldShow");
        AdItem card = null;

        if(floatingAdList.size() < 1) {
            scheduleDownloads(FloatingAdManager.getInstance().getCardsToDownload());
            return card;
        }

        List<AdItem> downloadList = new ArrayList<>();
        for (Iterator<AdItem> iter = floatingAdList.iterator(); iter.hasNext(); ){
            AdItem adCard = iter.next();

            String imgPath = adCard.getLocalImagePath();
            // The ad is added first and removed only when its file exists, so downloadList ends up
            // holding exactly the ads with a missing image.
            downloadList.add(adCard);

            if (!TextUtils.isEmpty(imgPath)) {
                File file = new File(imgPath);
                if (file.exists()) {
                    downloadList.remove(adCard);

                    if(!AdImpressionGate.getInstance().isFloatingAdShownToday(adCard)){
                        // Only the missing images found before the returned ad are queued. Later
                        // entries wait for another call.
                        scheduleDownloads(downloadList);
                        return adCard;
                    }
                }
            }

            iter.remove();
        }

        scheduleDownloads(downloadList);
        return card;
    }

    /**
     * clearCache runs on every call, even for an empty list. Ads with an empty url or path are
     * skipped.
     */
    private static void scheduleDownloads(List<AdItem> downloadList) {
        LogHelper.logError("FloatingAdLog", "scheduleDownloadTask : " + downloadList);
        clearCache();
        if(downloadList == null || downloadList.size() <= 0){
            return;
        }

        for(int i = 0; i < downloadList.size(); i++){
            AdItem adCard = downloadList.get(i);
            String imgUrl = adCard.getImageUrl();
            String imgPath = buildImagePath(imgUrl);

            if(!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(imgPath)) {
                AdResourceDownloadManager.getInstance().enqueueSmall(imgUrl, imgPath, new FloatingAdDownloadCallback(adCard));
            }
        }
    }

    public static void reloadAdList() {
        floatingAdList.clear();
        List<AdItem> validAds = FloatingAdManager.getInstance().getCardsToShow();
        if(validAds != null){
            floatingAdList.addAll(validAds);
        }
    }

    /**
     * Width is the shorter screen side minus the left margin on both sides. Height is computed as
     * width / 9 * 11 with integer division first: 1000 gives 111 * 11 = 1221.
     */
    private static int[] calculateImageSize(){
        Resources resources = AdvertisementManager.getInstance().getApplication().getResources();
        int[] imgSize = new int[2];
        float portion = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - resources.getDimension(R.dimen.ad_floating_left_margin)*2.0F;
        imgSize[0] = (int)portion;
        imgSize[1] = imgSize[0]/9 * 11; // 宽高比例 9:11

        LogHelper.logError("FloatingAdLog", "calculateImageSize : " + imgSize[0] + ", " + imgSize[1]);
        return imgSize;
    }

    /**
     * The file name comes from the url, under the cache dir's floating_ad folder. The folder is
     * not created here.
     */
    private static String buildImagePath(String imgUrl){
        String imgName = FileUtil.getFileName(imgUrl, 0);
        String cacheDir = FileUtil.getCacheDir() + "/floating_ad";

        return cacheDir + "/" + imgName;
    }

    /**
     展示浮屏广告
     * @return AdCard 可以展示广告的话返回广告，否则返回null
     */
    public static AdItem showFloatingAd(Activity activity) {
        LogHelper.logError("FloatingAdLog", "showFloatingAd");

        if(activity == null || activity.isFinishing()){
            return null;
        }

        AdItem shownAd = prepareShowableAd();
        if(shownAd == null) return null;
        LogHelper.logError("FloatingAdLog", "show Ad Card " + shownAd);

        // Decoding the image rejects files that exist on disk but are truncated or corrupt. Their
        // cached path is cleared before returning.
        if(!isValidImage(shownAd.getLocalImagePath())) {
            LogHelper.logInfo("FloatingAdLog", "invalid image path ");
            FloatingAdManager.getInstance().clearImageCachePath(shownAd.getLocalImagePath());
            return null;
        }

        try{
            decorView = activity.getWindow().getDecorView();
            if(decorView instanceof FrameLayout){
                Resources resources = AdvertisementManager.getInstance().getApplication().getResources();
                // The full-window mask is added first so the image, close button and tag draw
                // above it.
                maskView = new View(activity);
                FrameLayout.LayoutParams maskLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                maskView.setBackgroundColor(resources.getColor(R.color.ad_floating_ad_mask));
                maskView.setLayoutParams(maskLayoutParams);
                ((FrameLayout)decorView).addView(maskView);
                maskView.setOnClickListener(new MaskClickListener());

                int topMargin = (int) resources.getDimension(R.dimen.ad_floating_top_margin);

                adImageView = new ImageView(activity);
                int[] imgSize = calculateImageSize();
                FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(imgSize[0], imgSize[1]);
                imgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                imgLayoutParams.setMargins(0, topMargin, 0, 0);
                adImageView.setLayoutParams(imgLayoutParams);

                adImageView.setImageURI(Uri.fromFile(new File(shownAd.getLocalImagePath())));
                adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ((FrameLayout)decorView).addView(adImageView);

                closeButton = new ImageView(activity);
                FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                closeLayoutParams.gravity = Gravity.TOP |Gravity.RIGHT;
                closeButton.setImageDrawable(resources.getDrawable(R.drawable.ad_floating_close));
                // In portrait the image spans the width minus both margins, so this places the
                // button 15 px inside the image's top-right corner.
                closeLayoutParams.setMargins(0, topMargin + 15, (int) AdvertisementManager.getInstance().getApplication().getResources().getDimension(R.dimen.ad_floating_left_margin) + 15, 0);
                closeButton.setLayoutParams(closeLayoutParams);
                ((FrameLayout)decorView).addView(closeButton);

                tagView = new TextView(activity);
                FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (13 * ScreenUtils.getDensity()));
                textLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                int margin16Dp = (int) (4 * ScreenUtils.getDensity());
                int lmargin = (int)tagView.getResources().getDimension(R.dimen.ad_floating_left_margin);
                // The tag is aligned with the image's left edge, 24 px below its bottom edge. It
                // is 13 dp tall with 4 dp side padding.
                textLayoutParams.setMargins( lmargin, topMargin + imgSize[1] + 24, 0, 0);

                GradientDrawable gradientDrawable = (GradientDrawable)resources.getDrawable(R.drawable.ad_dynamic_tag);
                gradientDrawable.setStroke(1,resources.getColor(R.color.ad_tag_text));
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    tagView.setBackgroundDrawable(gradientDrawable);
                } else {
                    tagView.setBackground(gradientDrawable);
                }
                tagView.setLayoutParams(textLayoutParams);
                tagView.setPadding(margin16Dp, 0, margin16Dp, 0);
                tagView.setText("广告");
                tagView.setTextSize(9);
                tagView.setTextColor(resources.getColor(R.color.ad_tag_text));
                tagView.setGravity(Gravity.CENTER);

                ((FrameLayout)decorView).addView(tagView);
                // Listeners are attached and the show is reported only after all four views are in
                // place.
                closeButton.setOnClickListener(new CloseClickListener());
                adImageView.setOnClickListener(new AdClickListener(shownAd, activity));

                AdActionHelper.reportShow(shownAd);
                return shownAd;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Removes the views from the last decor view and resets the shown state in AdImpressionGate.
     */
    public static void hideFloatingAd() {
        if(decorView instanceof FrameLayout){
            ((FrameLayout)decorView).removeView(maskView);
            ((FrameLayout)decorView).removeView(adImageView);
            ((FrameLayout)decorView).removeView(closeButton);
            ((FrameLayout)decorView).removeView(tagView);
        }
        AdImpressionGate.getInstance().resetFloatingShown();
    }

    public static void clearCache() {
        FloatingAdManager.getInstance().deleteOutdatedCards();
    }

    /**
     * adItem must be non-null. Records the channel and ad exposure times, the floating shown
     * state, and the forward tip.
     */
    public static void recordFloatingAdShown(AdItem adItem, String lastChannel, String lastShowTimeString ){
        FloatingAdManager.getInstance().updateChannelExposeTime(lastChannel, lastShowTimeString);
        FloatingAdManager.getInstance().updateAdExposeTime(adItem.getAdId(),adItem.getTrackId());

        AdImpressionGate.getInstance().recordFloatingShown();
        PopupTips.getInstance().markForwardTipShown();
    }

    /**
     * Returns true only for a non-empty path that decodes to a bitmap. A decoding exception counts
     * as invalid.
     */
    private static boolean isValidImage(String localImgPath) {
        boolean result = false;

        if(!TextUtils.isEmpty(localImgPath)) {
            try{
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(localImgPath);
                if(bitmap != null){
                    LogHelper.logInfo("FloatingAdLog", "Image can be decoded to bitmap ");
                    result = true;
                }
            }catch(Exception e){
                LogHelper.logInfo("FloatingAdLog", "Helper ensure valid image meet exception : " + e.getMessage());
            }
        }

        if(!result) {
            LogHelper.logInfo("FloatingAdLog", "Image CANNOT be decoded to bitmap !!!!");
        }

        return result;
    }
}
