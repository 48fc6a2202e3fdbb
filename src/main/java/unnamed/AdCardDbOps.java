/*
 * Static helpers that read and write two greenDAO tables obtained from AdDaoProvider:
 * advertisement cards looked up by download id, Aid or download status, and records that pair a
 * resource URL with a downloaded file path. Each method fetches its DAO on every call. When the
 * provider returns null, the method writes nothing and returns false, null, -1 or an empty list.
 * Card queries rebuild the parsed viewTrackingUrls and clickTrackingUrls lists from the raw stored
 * strings before the cards are returned.
 */
package unnamed;

import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCardDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Low level DB op for ad card,responsible to update ad card data from DB to ad card.
 */
public class AdCardDbOps {

    /**
     * Evaluated once, when the class is loaded, for the "AdvertisementLog" tag at VERBOSE, so
     * later changes to that tag's log level do not change this value.
     */
    public static boolean logEnabled = LogHelper.isLoggable("AdvertisementLog", Log.VERBOSE);

    /**
     * The passed card is changed in place and must not be null. The shown flag is stored as 1 or
     * 0, and save inserts the row or updates it if it already has a key. The method returns false
     * only when the DAO is unavailable.
     */
    public static boolean updateCardState(AdItem card, String state, long downloadId, boolean shown) {
        boolean operateSuc = false;
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            card.setDownloadId(downloadId);
            card.setShown(shown ? 1 : 0);
            card.setDownloadStatus(state);
            adCardDao.save(card);
            operateSuc = true;
        }
        return operateSuc;
    }


    /**
     * query the card with the given download id
     */
    public static AdItem queryAdCardById(long cardId) {
        AdItem card = null;
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            // When several cards share the download id, only the first row the query returns is
            // used.
            QueryBuilder builder = adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.DownloadId.eq(cardId));
            List<AdItem> cards = builder.list();
            if (cards != null && cards.size() > 0) {
                card = cards.get(0);
                card.viewTrackingUrls = AdItem.parseTrackingUrls(card.getRawViewTrackingUrls());
                card.clickTrackingUrls = AdItem.parseTrackingUrls(card.getRawClickTrackingUrls());
            }
        }
        return card;
    }

    public static ArrayList<AdItem> queryDownloadSuccessCards() {
        ArrayList<AdItem> cards = new ArrayList<AdItem>();
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            // The status must equal, character for character, the state string that
            // updateCardState stored for the card.
            QueryBuilder builder = adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.DownloadStatus.eq("app_download_success"));
            List<AdItem> resultcards = builder.list();
            if (resultcards != null) {
                for (AdItem card : resultcards) {
                    card.viewTrackingUrls = AdItem.parseTrackingUrls(card.getRawViewTrackingUrls());
                    card.clickTrackingUrls = AdItem.parseTrackingUrls(card.getRawClickTrackingUrls());
                }
            }

            // The query's own list replaces the empty one. The caller gets an empty list only when
            // the DAO is unavailable.
            cards = (ArrayList<AdItem>) resultcards;
        }

        return cards;
    }

    /**
     * The card is only null-checked. Every stored row with this download id gets the given counts,
     * which replace the old values rather than adding to them. The method returns true when at
     * least one row was updated.
     */
    public static boolean updateCardDownloadInfo(AdItem card, long downloadId, int clickCount, int showCount) {
        boolean operateSuc = false;
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null && card != null) {
            QueryBuilder builder = adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.DownloadId.eq(downloadId));
            List<AdItem> cards = builder.list();
            if (cards != null && cards.size() > 0) {
                for (AdItem resultCard : cards) {
                    resultCard.setClickCount(clickCount);
                    resultCard.setShowCount(showCount);
                    adCardDao.update(resultCard);
                }
                operateSuc = true;
            }
        }
        return operateSuc;
    }

    /**
     * delete all ad cards, the id is not used
     */
    public static void deleteAllAdCards(long id) {

        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            try {
                // This removes every card row of every ad type, unlike
                // AdCardManager.deleteAllCards, which filters by type and also removes the cached
                // image files.
                adCardDao.deleteAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * query download id
     */
    public static long getDownloadId(AdItem card) {
        // -1 is returned when the card is null, the DAO is unavailable or no stored row has the
        // card's Aid.
        long downloadId = -1L;

        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null && card != null) {
            // The match is on Aid, so the result comes from the first stored row with that Aid
            // rather than from the passed object's own download id field.
            QueryBuilder builder = adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.Aid.eq(card.getAid()));
            List<AdItem> cardsWithDownloadId = builder.list();
            if (cardsWithDownloadId != null && cardsWithDownloadId.size() > 0) {
                downloadId = cardsWithDownloadId.get(0).getDownloadId();
            }
            LogHelper.logError("AdvertisementLog", "Download id is : " + String.valueOf(downloadId) + " for AdvertisementCard : " + card);
        }

        return downloadId;
    }

    public static boolean deleteAdCardById(long id) {
        boolean isSuc = false;
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            // All rows with this download id are deleted in one transaction. The method returns
            // true even when no row matched.
            adCardDao.deleteInTx(adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.DownloadId.eq(id)).list());
            isSuc = true;
        }
        return isSuc;
    }

    public static boolean saveDownloadFile(String resourceUrl, String filePath) {
        boolean isSuc = false;

        AdDownloadFileDao dao = AdDaoProvider.getAdDownloadFileDao();
        // An empty URL or path returns false without writing anything.
        if (dao != null && !TextUtils.isEmpty(resourceUrl) && !TextUtils.isEmpty(filePath)) {
            AdRecord record = new AdRecord();
            record.setDetail(filePath);
            record.setLabel(resourceUrl);
            isSuc = true;
            try {
                dao.insert(record);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return isSuc;
    }

    /**
     * The result is never null. It is empty when the DAO is unavailable, the URL is empty or no
     * record matches, and otherwise holds one path per matching record.
     */
    public static List<String> getDownloadFilePaths(String resourceUrl) {
        List<String> filePaths = new ArrayList<String>();

        AdDownloadFileDao dao = AdDaoProvider.getAdDownloadFileDao();
        if (dao != null && !TextUtils.isEmpty(resourceUrl)) {
            List<AdRecord> records = dao.queryBuilder().where(AdDownloadFileDao.Properties.ResourceUrl.eq(resourceUrl)).list();
            if (records != null && records.size() > 0) {
                for (AdRecord record:records) {
                    filePaths.add(record.getDetail());
                }
            }
        }
        return filePaths;
    }


    public static boolean deleteDownloadFile(String resourceUrl, String filePath) {
        boolean isSuc = false;
        AdDownloadFileDao dao = AdDaoProvider.getAdDownloadFileDao();
        if (dao != null && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(resourceUrl)) {
            // The two where calls are combined with AND, so only records matching both the URL and
            // the path are removed. The method returns true even when nothing matched.
            dao.deleteInTx(dao.queryBuilder().where(AdDownloadFileDao.Properties.ResourceUrl.eq(resourceUrl)).where(AdDownloadFileDao.Properties.FilePath.eq(filePath)).list());
            isSuc = true;
        }
        return isSuc;
    }
}
