/*
 * Builds VideoItem objects from feed cards, which must be VideoCard2 instances, by copying card
 * fields onto a new VideoInfoImpl and picking an AdRecordType from the card's scroll flag or its
 * cardType. createDefaultCard and createLargeOrFlowCard choose the type and pass through
 * createCard to createCardWithOptions. createCardWithOptions can swap the cover address for a
 * proxy cache path. createCards maps a whole list through createDefaultCard.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CardFactory {

    public static VideoItem createDefaultCard(NewsItem2 card) {
        VideoItem.AdRecordType type;
        // The card must be a VideoCard2, because this cast runs before createCardWithOptions
        // checks the type.
        if (((VideoCard2) card).isScroll()) {
            type = VideoItem.AdRecordType.ARTICLE_SCROLL;
        } else {
            type = VideoItem.AdRecordType.ARTICLE_STICK;
        }
        return createCard(card, type);
    }

    public static VideoItem createLargeOrFlowCard(NewsItem2 card) {
        final VideoItem.AdRecordType type;
        // Only cardType 21 maps to LARGE; any other value maps to FLOW.
        if (((VideoCard2) card).cardType == 21) {
            type = VideoItem.AdRecordType.LARGE;
        } else {
            type = VideoItem.AdRecordType.FLOW;
        }
        return createCard(card, type);
    }

    // 创建卡片对象
    public static VideoItem createCard(NewsItem2 card, VideoItem.AdRecordType type) {
        return createCardWithOptions(card, type, false);
    }

    // 使用指定参数创建卡片对象
    public static VideoItem createCardWithOptions(NewsItem2 card, VideoItem.AdRecordType type, boolean isCached) {
        if (!(card instanceof VideoCard2)) {
            throw new IllegalArgumentException();
        }
        VideoInfoImpl item = new VideoInfoImpl();
        item.setTitle(((VideoCard2) card).ownerId);
        item.setUrl(((VideoCard2) card).id);
        // A null or empty id is replaced by an empty string before the optional cache lookup, and
        // the result is used only as the cover.
        String url = TextUtils.isEmpty(((VideoCard2) card).id) ? "" : ((VideoCard2) card).id;
        if (isCached) {
            url = ProxyCacheDownloadManager.getInstance().getCachePath(url);
        }
        item.setLive(false);
        item.setStream(card);
        item.setImage(((VideoCard2) card).id);
        item.setDuration((long) ((VideoCard2) card).duration);
        item.setCategory(card.category);
        item.setType(type);
        item.setSummary(((VideoCard2) card).source);
        item.setSubItems(card.children);
        item.setStreams(card.streams);
        item.setTag(card.tag);
        item.setStream(card);
        item.setCover(url);
        item.setCached(isCached);
        item.setAdSpec(card.config);
        // Scrolling cards and cards from the one fixed source compared here take playUrl as
        // author; all others take id.
        if (((VideoCard2) card).isScroll() || "miaopai".equals(((VideoCard2) card).source)) {
            item.setAuthor(((VideoCard2) card).playUrl);
        } else {
            item.setAuthor(((VideoCard2) card).id);
        }
        item.setIgnored(false);
        return item;
    }

    /**
     * 批量创建card
     */
    public static List<VideoItem> createCards(List<NewsItem2> cards) {
        List<VideoItem> items = new ArrayList<>();
        // A null list yields an empty list rather than null.
        if (cards != null) {
            for (NewsItem2 card : cards) {
                items.add(createDefaultCard(card));
            }
        }
        return items;
    }
}
