/*
 * Chooses and loads the current icon ad. showFirstValidAd expires stored cards for ads that are no
 * longer offered, stores the fresh list, then loads the first ad whose date range covers today.
 * prepareCachedAd loads the first stored card instead. currentAd holds the chosen ad and is reset
 * at the start of each showFirstValidAd call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//此类主要负责广告的展示及广告管理
public class SplashAdManager {
    private static final String logTag = SplashAdManager.class.getSimpleName();

    private static AdItem currentAd;
    private static AdActionHandler cardHelper = null;

    public static boolean showFirstValidAd(List<AdItem> iconAdResponses) {
        currentAd = null;
        // This call also rewrites iconAdResponses in place so it holds only non-stopped ads; the
        // steps below see that filtered list, and it must be non-null for the loop.
        List<Object> offlineIds = collectOfflineIds(iconAdResponses);

        if (offlineIds != null && offlineIds.size() > 0) {
            AdCardRepository.getInstance().expireCardsByIds(offlineIds);
        }

        if (iconAdResponses != null && iconAdResponses.size() > 0) {
            AdCardRepository.getInstance().updateCards(iconAdResponses);
        }

        boolean shown = false;
        // 找到第一个有效广告，加载广告并退出
        for (AdItem adResponse : iconAdResponses) {
            long today = System.currentTimeMillis();
            today = DateUtil.getDayStartMillis(today);
            // here we treat scheduled ads as non-active ones
            if (adResponse.getStartTime() >= today || today >= adResponse.getEndTime()) {
                continue;
            }

            currentAd = adResponse;
            //广告展示
            IconAdManager.getInstance().loadIconAd(currentAd, false);
            break;
        }
        AdCardRepository.getInstance().deleteOutdatedCards();
        if (currentAd != null) shown = true;
        return shown;
    }

    public static void prepareCachedAd() {

        List<AdItem> cacheCards = AdCardRepository.getInstance().getAvailableCards();
        if(cacheCards != null && cacheCards.size() >0){
            currentAd = cacheCards.get(0);
            // The second argument is true here and false for fresh responses; a null or empty
            // cache leaves currentAd unchanged.
            IconAdManager.getInstance().loadIconAd(currentAd, true);
        }

    }
    /**
     * Returns the ids of stored cards that are not among the non-stopped responses; when there are
     * no such responses, every stored card counts as offline. For duplicate ad ids the last entry
     * is kept, and the refilled list follows HashMap order, not response order.
     */
    private static List<Object> collectOfflineIds(List<AdItem> iconAdResponses){
        List<AdItem> allCards = AdCardRepository.getInstance().getAllCards();
        List<Object> offlineAdIds = new ArrayList<>();
        HashMap<Long, AdItem> validAdsMap = new HashMap<>();

        if(iconAdResponses != null && iconAdResponses.size() > 0 ){
            for(AdItem adInfo : iconAdResponses ){
                if(adInfo.stopFlag) {
                    continue;
                }
                validAdsMap.put(adInfo.getAdId(), adInfo);
            }
        }
        if(allCards != null && allCards.size() > 0){
            for(AdItem cardItem : allCards ){
                if(validAdsMap.size() ==0 || !validAdsMap.keySet().contains(cardItem.getAdId())) {
                    offlineAdIds.add(cardItem.getAdId());
                }
            }
        }

        if(iconAdResponses != null) {
            iconAdResponses.clear();
            iconAdResponses.addAll(validAdsMap.values());
        }

        return  offlineAdIds;
    }

}
