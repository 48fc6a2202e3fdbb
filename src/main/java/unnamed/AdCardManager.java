/*
 * Base class for storing ad cards of one ad type in the shared card table. Every query here goes
 * through the subclass's applyAdTypeFilter, so each manager sees and changes only the rows that
 * pass its filter. insertCards writes cards as given, so an inserted card is visible to this
 * manager only if it passes that filter. A server batch enters through updateCards and
 * replaceCards. getCardsToDownload then lists active cards that have no local image, and
 * updateImageCachePath records the cached file so the card moves into getCardsToShow. expireCards
 * sets ExpireTime to 0, and deleteOutdatedCards later removes such rows together with their image
 * files.
 */
package unnamed;

import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.ad.data.AdvertisementCardDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class supposed to make AdCard data transfer between User and DB.
 */
public abstract class AdCardManager {

    /**
     * All ids go into a single Aid pair, so every card of this type with any of these Aids is
     * expired. A null or empty list adds no condition, which means every card of this type would
     * be expired.
     */
    public void expireCardsByIds(List<Object> ids) {
        List<PropertyPair> pairs = new ArrayList<PropertyPair>();
        pairs.add(new PropertyPair(AdvertisementCardDao.Properties.Aid,ids));
        expireCards(pairs);
    }

    /**
     * cards must not be null. replaceCards removes the stored cards that have one of the Aids or
     * one of the non-empty ImageUrls. With an empty cards list, both lists are empty, so every
     * stored card of this type is deleted and nothing is inserted.
     */
    public void updateCards(List<AdItem> cards) {
        List<PropertyPair> propertyPairs = new ArrayList<PropertyPair>();

        List<Object> ids = new ArrayList<Object>();
        List<Object> imageUrls = new ArrayList<Object>();
        for(AdItem card:cards) {
            ids.add(card.getAid());
            // Leaving out empty values keeps cards with a blank ImageUrls column from being
            // matched and deleted through that column.
            if (!TextUtils.isEmpty(card.getImageUrls())) {
                imageUrls.add(card.getImageUrls());
            }
        }

        propertyPairs.add(new PropertyPair(AdvertisementCardDao.Properties.Aid, ids));
        propertyPairs.add(new PropertyPair(AdvertisementCardDao.Properties.ImageUrls, imageUrls));

        replaceCards(cards, propertyPairs);
    }

    /**
     * Subclasses add their type restriction to the builder and return it. For example,
     * FloatingAdManager limits AdType to 17.
     */
    protected abstract QueryBuilder applyAdTypeFilter(QueryBuilder queryBuilder);

    /**
     * replace old cards by new cards
     */
    protected void replaceCards(List<AdItem> cards, List<PropertyPair> propertyPairs) {

        // Old rows are looked up and deleted before the new cards are inserted. If the new cards
        // were inserted first, they share the Aids being matched and would be deleted along with
        // the old ones.
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            QueryBuilder builder = applyAdTypeFilter(adCardDao.queryBuilder());
            builder = applyConditions(builder, propertyPairs);
            List<AdItem> oldCards = builder.list();
            if (oldCards != null && oldCards.size() > 0) {
                LogHelper.logError("AdvertisementLog", "******** delete old data begin ******* ");
                for (AdItem item : oldCards) {
                    // The image files are removed while their paths can still be read from the
                    // rows that are about to be deleted.
                    deleteLocalImageFile(item.getLocalImagePath());
                }
                LogHelper.logError("AdvertisementLog", "delete old card : " + oldCards);
                adCardDao.deleteInTx(oldCards);
                LogHelper.logError("AdvertisementLog", "******** delete old data end ******* ");
            }

            // A null or empty cards list leaves only the deletion step.
            if (cards != null && cards.size() > 0) {
                insertCards(cards);
            }
        }
    }

    protected QueryBuilder applyConditions(QueryBuilder queryBuilder, List<PropertyPair> properties) {
        // A card matches when any pair's column holds one of its values. Pairs with null or empty
        // values are skipped; with none left the match is every card of this ad type.
        WhereCondition match = null;
        if (properties != null && properties.size() > 0) {
            for (PropertyPair pair : properties) {
                if (pair.values != null && pair.values.size() > 0) {
                    WhereCondition in = pair.property.in(pair.values);
                    // Example: pairs (Aid, [1, 2]) and (ImageUrls, ["u"]) give the type filter AND
                    // (Aid IN (1, 2) OR ImageUrls IN ("u")), because where calls on the builder
                    // are combined with AND.
                    match = match == null ? in : queryBuilder.or(match, in);
                }
            }
        }
        if (match != null) {
            queryBuilder.where(match);
        }
        return queryBuilder;
    }

    public void insertCards(List<AdItem> cards) {

        if (cards == null || cards.size() == 0) {
            return;
        }

        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            try {
                // All cards are written in one transaction with no type filter. An SQLException is
                // printed and swallowed, so callers are not told the insert failed.
                adCardDao.insertInTx(cards);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * delete the cached image file at the given path, if it exists
     */
    private void deleteLocalImageFile(String path) {
        // An empty path is ignored, and a failed delete is not reported.
        if (!TextUtils.isEmpty(path)) {
            File imageFile = new File(path);
            if (imageFile != null && imageFile.exists()) {
                LogHelper.logError("AdvertisementLog", "delete local image file at " + path);
                imageFile.delete();
            }
        }
    }

    /**
     * store the local cache path on the cards using the image url
     */
    public void updateImageCachePath(String imageUrl, String localCachePath) {
        if (!TextUtils.isEmpty(localCachePath) && !TextUtils.isEmpty(imageUrl)) {
            File localCacheFile = new File(localCachePath);
            // The path is recorded only when the file exists. A card whose image was not stored
            // keeps a null path and stays in getCardsToDownload. Every card of this type with this
            // image URL gets the same path.
            if (localCacheFile.exists()) {
                AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
                if (adCardDao != null) {
                    Log.d("AdvertisementLog", "Update Image Cache Info , cache file path : " + localCachePath + "for url : " + imageUrl);
                    QueryBuilder builder = applyAdTypeFilter(adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.ImageUrl.eq(imageUrl)));
                    List<AdItem> cardsNeedToUpdate = builder.list();
                    if (cardsNeedToUpdate != null && cardsNeedToUpdate.size() > 0) {
                        for (AdItem card : cardsNeedToUpdate) {
                            card.setLocalImagePath(localCachePath);
                        }
                        adCardDao.updateInTx(cardsNeedToUpdate);
                    }
                }
            }
        }

    }

    /**
     * delete outdated cards.
     */
    public void deleteOutdatedCards() {
        Log.d("AdvertisementLog", "Delete OutDated Ad data");
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            // The current time is converted with DateUtil.toDbTime before being compared with
            // ExpireTime. le includes cards that expire exactly now.
            long now = DateUtil.toDbTime(System.currentTimeMillis());
            QueryBuilder builder = applyAdTypeFilter(adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.ExpireTime.le(now)));
            List<AdItem> cardToBeDeleted = builder.list();
            if (cardToBeDeleted != null && cardToBeDeleted.size() > 0) {
                LogHelper.logError("AdvertisementLog", "******** delete expired data begin ******* ");
                for (AdItem item : cardToBeDeleted) {
                    deleteLocalImageFile(item.getLocalImagePath());
                }
                LogHelper.logError("AdvertisementLog", "delete expired card : " + cardToBeDeleted);
                adCardDao.deleteInTx(cardToBeDeleted);
                LogHelper.logError("AdvertisementLog", "******** delete expired data end ******* ");
            }
        }
    }

    /**
     * query cards in that date.
     */
    public List<AdItem> getCardsToShow() {
        Log.d("AdvertisementLog", "retrieve ad card chould show");
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            long now = DateUtil.toDbTime(System.currentTimeMillis());
            // Both ends of the window are strict: a card with StartTime equal to now is not shown
            // yet, and one with ExpireTime equal to now is no longer shown. Only cards with a
            // cached image qualify, and null, not an empty list, is returned when none match.
            QueryBuilder builder = applyAdTypeFilter(adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.StartTime.lt(now)).where(AdvertisementCardDao.Properties.ExpireTime.gt(now)));
            builder = builder.where(AdvertisementCardDao.Properties.LocalImagePath.isNotNull());
            List<AdItem> showCards = builder.list();
            if (showCards != null && showCards.size() > 0) {
                for (AdItem card : showCards) {
                    card.viewTrackingUrls = AdItem.parseTrackingUrls(card.getRawViewTrackingUrls());
                    card.clickTrackingUrls = AdItem.parseTrackingUrls(card.getRawClickTrackingUrls());
                    Log.d("AdvertisementLog", "Find ad card " + card);
                }
                return showCards;
            }
        }
        return null;
    }

    /**
     * return the cards need to download.
     */
    public List<AdItem> getCardsToDownload() {
        Log.d("AdvertisementLog", "retrieve ad card need download");
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            long now = DateUtil.toDbTime(System.currentTimeMillis());
            QueryBuilder builder = applyAdTypeFilter(adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.StartTime.lt(now)).where(AdvertisementCardDao.Properties.ExpireTime.gt(now)));
            // This uses the same active window as getCardsToShow but requires a null path, so
            // while a card is active it appears in exactly one of the two lists. Null is returned
            // when nothing needs downloading.
            builder = builder.where(AdvertisementCardDao.Properties.LocalImagePath.isNull());
            List<AdItem> showCards = builder.list();
            if (showCards != null && showCards.size() > 0) {
                Log.d("AdvertisementLog", "Find ad card " + showCards);
                for (AdItem card : showCards) {
                    card.viewTrackingUrls = AdItem.parseTrackingUrls(card.getRawViewTrackingUrls());
                    card.clickTrackingUrls = AdItem.parseTrackingUrls(card.getRawClickTrackingUrls());
                }
                return showCards;
            }
        }

        return null;
    }

    /**
     * mark the specified cards to be expired.
     *
     * @param propertyPairs the column and values need to apply to the cards we want to expire.
     */
    public void expireCards(List<PropertyPair> propertyPairs) {
        Log.d("AdvertisementLog", "make specified cards expired");
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
        if (adCardDao != null) {
            QueryBuilder builder = applyAdTypeFilter(adCardDao.queryBuilder());
            builder = applyConditions(builder, propertyPairs);
            List<AdItem> showCards = builder.list();
            if (showCards != null && showCards.size() > 0) {
                Log.d("AdvertisementLog", "Find ad card " + showCards);
                for (AdItem card : showCards) {
                    // An ExpireTime of 0 removes these cards from the show and download lists and
                    // from getLocalImagePath. The rows and image files remain until
                    // deleteOutdatedCards runs.
                    card.setExpireTime(0L);
                }

                adCardDao.updateInTx(showCards);
            }
        }
    }

    /**
     * clear cache image file, and clear the path field of the cards using it.
     */
    public void clearImageCachePath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // The file is deleted first and the result is not checked. The path is then cleared on
            // every card of this type that stored exactly this path, which puts those cards back
            // into getCardsToDownload while they are active.
            new File(imagePath).delete();
            AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();
            if (adCardDao != null) {
                QueryBuilder builder = applyAdTypeFilter(adCardDao.queryBuilder());
                builder = builder.where(AdvertisementCardDao.Properties.LocalImagePath.eq(imagePath));
                List<AdItem> cardsToClear = builder.list();
                if (cardsToClear != null && cardsToClear.size() > 0) {
                    for (AdItem card : cardsToClear) {
                        card.setLocalImagePath(null);
                    }
                    adCardDao.updateInTx(cardsToClear);
                }
            }
        }
    }

    /**
     * get cached image file path for url.
     */
    public String getLocalImagePath(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();

        if (adCardDao != null) {
            LogHelper.logError("AdvertisementLog", "Try to find local cache file for image URL : " + url);
            long now = DateUtil.toDbTime(System.currentTimeMillis());
            // Only unexpired cards of this type with this URL are considered. The first card's
            // path is returned only if that file still exists on disk; otherwise the method
            // returns null, even when later matching cards hold a path.
            QueryBuilder queryBuilder = applyAdTypeFilter(adCardDao.queryBuilder().where(AdvertisementCardDao.Properties.ImageUrl.eq(url)).where(AdvertisementCardDao.Properties.ExpireTime.gt(now)));
            List<AdItem> cards = queryBuilder.list();
            if (cards != null && cards.size() > 0) {
                String filePath = cards.get(0).getLocalImagePath();

                if (!TextUtils.isEmpty(filePath)) {
                    File localImageFile = new File(filePath);
                    if (localImageFile != null && localImageFile.exists()) {
                        LogHelper.logError("AdvertisementLog", "Find local file path for " + url + " at " + filePath);
                        return filePath;
                    }
                }
            }
        }
        return null;
    }

    public List<AdItem> getAllCards() {
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();

        if (adCardDao == null) {
            // An empty list, rather than null, is returned when the DAO is unavailable.
            return new ArrayList<AdItem>();
        } else {
            return applyAdTypeFilter(adCardDao.queryBuilder()).list();
        }
    }

    public void deleteAllCards() {
        AdvertisementCardDao adCardDao = AdDaoProvider.getAdvertisementCardDao();

        if (adCardDao != null) {
            // Unlike AdCardDbOps.deleteAllAdCards, this is limited to this type and deletes each
            // card's cached image file before removing the rows.
            QueryBuilder queryBuilder = applyAdTypeFilter(adCardDao.queryBuilder());
            List<AdItem> allCards = queryBuilder.list();
            if (allCards != null && allCards.size() > 0) {
                for (AdItem card : allCards) {
                    String imagePath = card.getLocalImagePath();
                    if (!TextUtils.isEmpty(imagePath)) {
                        new File(imagePath).delete();
                    }
                }

                adCardDao.deleteInTx(allCards);
            }
        }
    }
}
