/*
 * Lists advertisement cards of template 28 or 38 from the greenDAO card table whose run spans the
 * start of today, through a lazily created singleton. getAvailableCards builds the query by
 * passing the DAO's builder through applyAdTypeFilter and then adding two time conditions. It then
 * fills each card's tag and channel id arrays from their stored strings before returning.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCardDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class AdCardRepository extends AdCardManager {

    private AdCardRepository() {
    }

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and only once by class initialisation.
     */
    public static AdCardRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected QueryBuilder applyAdTypeFilter(QueryBuilder queryBuilder) {
        // Either template matches; the empty WhereCondition array adds no further alternatives to
        // the OR.
        return queryBuilder.whereOr(
                AdvertisementCardDao.Properties.template.eq(28),
                AdvertisementCardDao.Properties.template.eq(38), new WhereCondition[0]);
    }

    public List<AdItem> getAvailableCards() {
        // Stays null when no card DAO is available, so callers get null rather than an empty list
        // in that case.
        List<AdItem> list = null;
        AdvertisementCardDao cardDao = AdDaoProvider.getAdvertisementCardDao();
        if (cardDao != null) {
            LogHelper.logError("IconAdLog", "Get available Ad Card");
            // Both bounds are strict and use the start of today. A card starting exactly at
            // midnight today is excluded, and one ending exactly then is excluded too.
            long startOfDay = DateUtil.getDayStart(System.currentTimeMillis());
            QueryBuilder queryBuilder = applyAdTypeFilter(
                    cardDao.queryBuilder())
                    .where(AdvertisementCardDao.Properties.StartTime.lt(startOfDay))
                    .where(AdvertisementCardDao.Properties.endTime.gt(startOfDay));
            list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                // The array fields are rebuilt on every query from the string values read back
                // with each card.
                for (AdItem adItem : list) {
                    adItem.tagIds = AdItem.splitToArray(adItem.getTagIds());
                    adItem.channelIds = AdItem.splitToArray(adItem.getChannelId());
                }
            }
        }
        return list;
    }

    static class InstanceHolder {
        public static AdCardRepository INSTANCE = new AdCardRepository();
    }
}
