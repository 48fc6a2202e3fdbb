/*
 * Turns a list of NewsItem2 into the FeedRowItem rows a feed adapter shows, and counts leading
 * wemedia channel items. buildItems walks the list once, skipping hidden items, maybe inserting a
 * separator row (view type 0, no item), then mapping card type, source type and layout type to a
 * view type, with an author header row (view type 3) before some wemedia cards. The static
 * lastType and lastItem describe the previous row: addItem writes them and needsSeparator reads
 * them, so each buildItems call resets them before its loop.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedItemBuilder {
    /**
     * View type of the last row added, or -1 before any row in the current build.
     */
    static int lastType = -1;
    /**
     * Item of the last row added; null after a separator row, which addItem then treats like a
     * fresh start that shows a header.
     */
    static NewsItem2 lastItem = null;

    public static ArrayList<FeedRowItem> buildItems(List<NewsItem2> datas) {
        lastType = -1;
        lastItem = null;

        ArrayList<FeedRowItem> events = new ArrayList<>();
        if (datas != null) {
            int addLastRead = 0;
            for (int i = 0; i < datas.size(); i++) {
                NewsItem2 newsItem = datas.get(i);
                if (newsItem.hidden) {
                    continue;
                }

                // The separator is decided before the item is matched, so an item whose card type
                // or layout yields no row can still leave a separator; lastType 0 then stops a
                // second one in a row.
                if (needsSeparator(newsItem)) {
                    addItem(events, new FeedRowItem(0, null));
                }

                // Video layouts map 3 to view type 5, 0 to 8, and 1, 5 or 20 to 6; any other
                // layout adds neither header nor row.
                if (newsItem.cardType == 0 && "wemedia".equalsIgnoreCase(newsItem.sourceType)) {
                    WeMediaVideo weMediaVideo = (WeMediaVideo) newsItem;

                    FeedRowItem ev = null;
                    switch (weMediaVideo.layoutType) {
                        case 3:
                            ev = new FeedRowItem(5, weMediaVideo);
                            break;
                        case 0:
                            ev = new FeedRowItem(8, weMediaVideo);
                            break;
                        case 20:
                        case 5:
                        case 1:
                            ev = new FeedRowItem(6,
                                    weMediaVideo);
                            break;
                    }

                    if (ev != null) {
                        addMediaHeader(events, weMediaVideo);
                        addItem(events, ev);
                    }
                } else if (39 == newsItem.cardType && "wemedia".equalsIgnoreCase(newsItem.sourceType)) {
                    addMediaHeader(events, (WeMediaAlbum) newsItem);
                    addItem(events, new FeedRowItem(7,
                            newsItem));
                } else if (42 == newsItem.cardType && "wemedia".equalsIgnoreCase(newsItem.sourceType)) {
                    addMediaHeader(events, (WeMediaGallery) newsItem);
                    addItem(events, new FeedRowItem(9,
                            newsItem));
                } else if (110 == newsItem.cardType) {
                    addItem(events, new FeedRowItem(1,
                            newsItem));
                } else if (22 == newsItem.cardType) {
                    // Only the first last-read marker is shown
                    if (addLastRead == 0) {
                        addItem(events, new FeedRowItem(10, newsItem));
                        addLastRead = 1;
                    }
                } else if (6 == newsItem.cardType && "wemedia".equals(newsItem.sourceType)) {
                    // Unlike the other wemedia checks, this source type match is case-sensitive.
                    addMediaHeader(events, (WeMediaArticle) newsItem);
                    addItem(events, new FeedRowItem(11, newsItem));
                } else if (72 == newsItem.cardType) {
                    addItem(events, new FeedRowItem(12, newsItem));
                } else if (73 == newsItem.cardType && "wemedia".equalsIgnoreCase(newsItem.sourceType)) {
                    WeMediaCard weMediaCard = (WeMediaCard) newsItem;
                    // Only layout 65 yields rows (a header plus view type 13); other layouts are
                    // dropped.
                    switch (weMediaCard.layoutType) {
                        case 65:
                            addMediaHeader(events, weMediaCard);
                            addItem(events, new FeedRowItem(13, newsItem));
                            break;
                        default:
                            break;
                    }
                } else if (119 == newsItem.cardType) {
                    addItem(events, new FeedRowItem(14, newsItem));
                } else if (120 == newsItem.cardType) {
                    addItem(events, new FeedRowItem(15, newsItem));

                }
            }
        }

        return events;
    }

    /**
     * Adds an author header only for WeMediaProvider items whose media info has both a name and an
     * image.
     */
    private static void addMediaHeader(ArrayList<FeedRowItem> items, NewsItem2 newsItem2) {
        if (newsItem2 instanceof WeMediaProvider && hasValidAuthor((WeMediaProvider) newsItem2)) {
            addItem(items, new FeedRowItem(3, newsItem2));
        }
    }

    /**
     * Marks the row to show its header when it is the first row, or follows a separator, an author
     * header, a view type 1 card or a last-read row; otherwise showHeader stays as FeedRowItem set
     * it. Then records this row for the next call and for needsSeparator.
     */
    private static void addItem(ArrayList<FeedRowItem> items, FeedRowItem ev) {
        if (lastType == 3 || items.size() == 0
                || lastType == 0 || lastItem == null) {
            ev.setShowHeader(true);
        } else if (lastType == 1) {
            ev.setShowHeader(true);
        } else if (lastType == 10) {
            ev.setShowHeader(true);
        }

        items.add(ev);
        lastType = ev.viewType;
        lastItem = ev.item;
    }

    /**
     * No separator after a last-read row, before a last-read item, at the start, or right after a
     * separator, header or view type 1 card; otherwise one is added unless both items are section
     * breaks. Example: previous cardType 72, current cardType 110: 72 is never a section break, so
     * a separator goes in.
     */
    private static boolean needsSeparator(NewsItem2 newsItem2) {
        if (lastType == 10
                || newsItem2.cardType == 22) {
            return false;
        }

        if (lastType == -1 || lastType == 0
                || lastType == 3
                || lastType == 1) {
            return false;
        }

        boolean last = isSectionBreak(lastItem);
        boolean current = isSectionBreak(newsItem2);

        if (!last || !current) {
            return true;
        }

        return false;
    }

    /**
     * Items outside the WeMediaProvider card types 0, 39, 42 and 6 break a section only for
     * cardType 110 or 22. For those four types, a missing name or image counts as a break, and
     * otherwise the inverse of the display flag decides.
     */
    private static boolean isSectionBreak(NewsItem2 item) {
        if (!(item instanceof WeMediaProvider)) {
            return 110 == item.cardType || 22 == item.cardType;
        }
        if (item.cardType != 0 && 39 != item.cardType
                && 42 != item.cardType && 6 != item.cardType) {
            return 110 == item.cardType || 22 == item.cardType;
        }

        if (hasValidAuthor((WeMediaProvider) item)) {
            return !((WeMediaProvider) item).isDisplayEnabled();
        } else {
            return true;
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty name or image both fail.
     */
    private static boolean hasValidAuthor(WeMediaProvider item) {
        Channel mediaInfo = item.getWeMediaInfo();
        return mediaInfo != null && !TextUtils.isEmpty(mediaInfo.name) && !TextUtils.isEmpty(mediaInfo.image);
    }

    /**
     * Counts items matching isWemediaChannelItem up to the first cardType 22 item that does not
     * itself match; other items before it are passed over, not counted, and hidden items count
     * too. Example: [match, other, match, cardType 22, match] gives 2.
     */
    public static int countLeadingItems(List<NewsItem2> newsItem2s) {
        int count = 0;

        if (newsItem2s == null || newsItem2s.size() < 1) {
            return 0;
        }

        for (NewsItem2 newsItem2 : newsItem2s) {
            if (isWemediaChannelItem(newsItem2)) {
                count += 1;
            } else if (22 == newsItem2.cardType) {
                break;
            }
        }

        return count;
    }

    /**
     * && binds tighter than ||, so four categories need a wemedia source type, both compared
     * case-insensitively, while recommend_wemediachannellist matches case-sensitively with any
     * source type.
     */
    private static boolean isWemediaChannelItem(NewsItem2 newsItem2) {
        return "news".equalsIgnoreCase(newsItem2.category)
                && "wemedia".equalsIgnoreCase(newsItem2.sourceType)
                || "video_live".equalsIgnoreCase(newsItem2.category)
                && "wemedia".equalsIgnoreCase(newsItem2.sourceType)
                || "picture_gallery".equalsIgnoreCase(newsItem2.category)
                && "wemedia".equalsIgnoreCase(newsItem2.sourceType)
                || "joke".equalsIgnoreCase(newsItem2.category)
                && "wemedia".equalsIgnoreCase(newsItem2.sourceType)
                || "recommend_wemediachannellist".equals(newsItem2.category);
    }
}
