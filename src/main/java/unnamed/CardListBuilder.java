/*
 * Turns a feed of NewsItem2 objects into a flat list of CardItem rows for display. Each row's
 * CardType is chosen from the item's numeric cardType and displayType, and headers, section
 * dividers and footers are added around the rows. buildCards walks the input once and uses header
 * and theme-section helpers; every addition goes through appendCard, which decides whether a row
 * hides its divider. Two static fields carry the previous item's type and the last appended card's
 * type across iterations and helpers, and buildCards resets them first. normalizeCards drops
 * invalid cards and expands carousel and audio-list cards, and indexOfItemId locates an item by
 * id.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the two tracker fields below are shared by every call. buildCards
 * resets them at its start and then depends on them being updated in order as cards are appended.
 */
public final class CardListBuilder {
    /**
     * Numeric cardType of the last input item the loop in buildCards finished with. -1 means none
     * yet, which turns off the type-change divider check for the first item. Items skipped with
     * continue never update it.
     */
    private static int lastItemType = -1;
    /**
     * CardType of the last card added through appendCard. The divider and hide-divider rules
     * compare against it, and code that adds a SECTION_DIVIDER sets it before appending.
     */
    private static CardItem.CardType lastCardType = CardItem.CardType.CARD_UNKNOWN;

    // Item types that may follow another item of a different type without a section divider
    private static final SparseBooleanArray dividerTypes = new SparseBooleanArray(25);

    static {
        // A divider between two items of different cardType is left out only when both the
        // previous and the current type are keys here. For example, 0 followed by 5 gets no
        // divider, while 0 followed by 11 gets one. append is fastest for increasing keys but
        // falls back to a normal put for a smaller key, so the unsorted order still builds a
        // correct table. The capacity of 25 is only a sizing hint for the 33 keys.
        dividerTypes.append(0, true);
        dividerTypes.append(5, true);
        dividerTypes.append(20, true);
        dividerTypes.append(6, true);
        dividerTypes.append(22, true);
        dividerTypes.append(30, true);
        dividerTypes.append(39, true);
        dividerTypes.append(40, true);
        dividerTypes.append(27, true);
        dividerTypes.append(38, true);
        dividerTypes.append(42, true);
        dividerTypes.append(44, true);
        dividerTypes.append(48, true);
        dividerTypes.append(46, true);
        dividerTypes.append(52, true);
        dividerTypes.append(35, true);
        dividerTypes.append(26, true);
        dividerTypes.append(50, true);
        dividerTypes.append(60, true);
        dividerTypes.append(63, true);
        dividerTypes.append(65, true);
        dividerTypes.append(66, true);
        dividerTypes.append(69, true);
        dividerTypes.append(80, true);
        dividerTypes.append(70, true);
        dividerTypes.append(71, true);
        dividerTypes.append(59, true);
        dividerTypes.append(74, true);
        dividerTypes.append(90, true);
        dividerTypes.append(113, true);
        dividerTypes.append(126, true);
        dividerTypes.append(41, true);
        dividerTypes.append(122, true);
    }

    /**
     * Single entry point for adding a row. A null list or null card is ignored, which lets callers
     * pass a ci left null by an unmatched case. After the add, lastCardType holds the new card's
     * type, so every helper and branch sees the same notion of the previous row.
     */
    private static void appendCard(List<CardItem> list, CardItem item) {
        if (null != list && null != item) {
            // The new card is marked to hide its divider when the list is empty, or when the
            // previous card is a header, a section divider, a top channel list or the gold card.
            // This keeps two separators from stacking.
            if (lastCardType == CardItem.CardType.COMMON_HEADER ||
                    lastCardType == CardItem.CardType.OLYMPIC_NEWSLIST_HEADER ||
                    lastCardType == CardItem.CardType.SECTION_DIVIDER ||
                    lastCardType == CardItem.CardType.RECOMMEND_CHANNEL_LIST_TOP ||
                    lastCardType == CardItem.CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE ||
                    lastCardType == CardItem.CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP ||
                    lastCardType == CardItem.CardType.OLYMPIC_GOLD_CARD ||
                    lastCardType == CardItem.CardType.ONLY_TITLE_HEADER ||
                    lastCardType == CardItem.CardType.AD_THEME_HEADER ||
                    lastCardType == CardItem.CardType.THEME_CHANNEL_HEADER ||
                    list.isEmpty()) {
                // Callers that add a SECTION_DIVIDER set lastCardType first, so the divider card
                // itself also takes this branch.
                item.setHideDivider(true);
            }

            list.add(item);
            lastCardType = item.type;
        }
    }

    /**
     * A key that is not in the table returns the default false.
     */
    private static boolean isDividerType(int type) {
        return dividerTypes.get(type, false);
    }

    /**
     * Builds the rows for one feed page. A null list yields an empty list and no footer.
     * needFooter asks for a LOADING_FOOTER at the end, but it is added only under the size rule
     * below. Some input items are changed in place: child display types and channel fields of news
     * lists, QA topic types, and the flagged marker of channel lists.
     */
    public static ArrayList<CardItem> buildCards(List<? extends NewsItem2> list, boolean needFooter) {
        // Capacity is twice the item count with a floor of 10, since one item can yield a divider,
        // a header and its own card. For example, 3 items give 6, raised to 10, and 20 items give
        // 40.
        int initialCapacity = (null == list ? 10 : (list.size() << 1));
        initialCapacity = initialCapacity < 10 ? 10 : initialCapacity;
        ArrayList<CardItem> cis = new ArrayList<>(initialCapacity);
        if (null == list) {
            return cis;
        }
        // Reset the shared trackers so state left by an earlier build cannot put a divider before
        // the first card.
        lastItemType = -1;
        lastCardType = CardItem.CardType.CARD_UNKNOWN;
        CardItem ci;
        // Each flag lets its card kind appear at most once per build. After the first external
        // search, stock index, local card or last-refresh marker, later ones are skipped.
        // needRecChannelDivider limits type 26 navigation blocks in the same way.
        boolean needRecChannelDivider = true, needExternalSearch = true, needStockIndex =
                true, needLocal58 = true, needLastRefreshPos = true;
        boolean canShowDeletedAd;
        // Any exception while mapping, such as a failed cast, ends the loop. Cards already added
        // are kept, and the footer step after the catch still runs.
        try {
            for (NewsItem2 item : list) {
                // Hidden items are skipped before any state changes, so they neither produce
                // dividers nor count as the previous item.
                if (item.hidden) {
                    continue;
                }
                // Ads are checked by ad id with AdImpressionGate; every other item is checked
                // with GlobalDataCache.
                if (item instanceof AdItem) {
                    canShowDeletedAd = AdImpressionGate.getInstance().canShowDeletedAd(((AdItem) item).getAdId());
                } else
                    canShowDeletedAd = GlobalDataCache.getInstance().isNotDeleted(item);
                // Items rejected by either check are dropped the same way as hidden ones.
                if (!canShowDeletedAd) {
                    continue;
                }
                // Cleared each pass so that a case creating no card leaves null, which appendCard
                // ignores.
                ci = null;
                // A type-change divider is considered only after a first item. It is also skipped
                // right after a divider, the last-refresh marker, a top channel list or the
                // GO_CHINA card, since those rows already separate content.
                if (-1 != lastItemType
                        && item.cardType != lastItemType
                        && lastCardType != CardItem.CardType.SECTION_DIVIDER
                        && lastCardType != CardItem.CardType.LAST_REFRESH_POS
                        && lastCardType != CardItem.CardType.RECOMMEND_CHANNEL_LIST_TOP
                        && lastCardType != CardItem.CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE
                        && lastCardType != CardItem.CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP
                        && lastCardType != CardItem.CardType.GO_CHINA_CARD) {
                    // Start from the table, then widen each side for the specific display forms
                    // below.
                    boolean lastItemTypeDivider = isDividerType(lastItemType);
                    boolean itemTypeDivider = isDividerType(item.cardType);
                    // Card type 10 with dtype 15 counts as divider-friendly. The cast requires
                    // every card-type-10 item to be an ActionCard.
                    if (item.cardType == 10 && ((ActionCard) item).dtype == 15) {
                        itemTypeDivider = true;
                    }
                    // A previous type-10 item also counts when it was shown as
                    // FUNCTION_SMALL_IMAGE, which is the layout the dtype 15 case produces.
                    if (lastItemType == 10 && lastCardType == CardItem.CardType.FUNCTION_SMALL_IMAGE) {
                        lastItemTypeDivider = true;
                    }
                    // A previous type-115 item that was rendered with one of the plain news
                    // layouts counts like a news item.
                    if (lastItemType == 115 && (lastCardType == CardItem.CardType.NEWS_ONE_IMAGE
                            || lastCardType == CardItem.CardType.NEWS_NO_IMAGE || lastCardType == CardItem.CardType.NEWS_MULTI_IMAGE)) {
                        lastItemTypeDivider = true;
                    }
                    // The current type-115 item counts when its displayType is 74, 75 or 76, the
                    // values later mapped to the plain news layouts.
                    if (item.cardType == 115) {
                        WendaCard wenda = (WendaCard) item;
                        if (wenda.displayType == 74 ||
                                wenda.displayType == 75 ||
                                wenda.displayType == 76) {
                            itemTypeDivider = true;
                        }
                    }
                    // The divider is added unless both sides are divider-friendly. For example,
                    // previous type 0 and current type 30 are both in the table, so no divider is
                    // added; previous type 0 and current type 11 get one.
                    if (!lastItemTypeDivider || !itemTypeDivider) {
                        ci = new CardItem(CardItem.CardType.SECTION_DIVIDER, null);
                        // Set before appending, so appendCard marks this divider hidden and the
                        // next card sees a divider as the previous row.
                        lastCardType = CardItem.CardType.SECTION_DIVIDER;
                        appendCard(cis, ci);
                    }
                }

                if (item.cardType == lastItemType)//特殊卡片，连续两个则加分割线
                {
                    // Runs only for repeats of the same type, so it can never add a second divider
                    // after the block above, which needs differing types. Repeated type-10 items
                    // get a divider only when the current one is not dtype 15.
                    if (item.cardType == 25
                            || item.cardType == 1
                            || item.cardType == 2
                            || (item.cardType == 10 && ((ActionCard) item).dtype != 15)
                            || item.cardType == 64
                            || item.cardType == 73
                            || item.cardType == 119
                            || item.cardType == 75
                            || isWendaCard(item)
                            || isTopicBannerCard(item)) {
                        ci = new CardItem(CardItem.CardType.SECTION_DIVIDER, null);
                        lastCardType = CardItem.CardType.SECTION_DIVIDER;
                        appendCard(cis, ci);
                    }
                }

                // Negative display types drop the item entirely. Because of continue, such an item
                // also does not become the previous item.
                if (item.cardType == 0) {
                    NewsItem newsItem = ((NewsItem) item);
                    if (newsItem.displayType < 0) {
                        continue;
                    }
                    boolean isSmallFont = newsItem.smallFont;
                    // Display types without a case fall to default and produce no card.
                    switch (newsItem.displayType) {
                        case 0:
                            if (isSmallFont) {
                                ci = new CardItem(CardItem.CardType.NEWS_SMALL_FONT, item);
                            } else {
                                ci = new CardItem(CardItem.CardType.NEWS_NO_IMAGE, item);
                            }
                            break;
                        case 1:
                        case 5:
                        case 20:
                            // Display types 1, 5 and 20 share the single-image layout.
                            ci = new CardItem(CardItem.CardType.NEWS_ONE_IMAGE, item);
                            break;
                        case 3:
                            ci = new CardItem(CardItem.CardType.NEWS_MULTI_IMAGE, item);
                            break;
                        case 2:
                        case 4:
                            ci = new CardItem(CardItem.CardType.NEWS_BIG_IMAGE, item);
                            break;
                        case 6:
                            // The item is wrapped in a new BeautyCard, and the wrapper rather than
                            // the item becomes the card's data.
                            BeautyCard beautyCard = new BeautyCard();
                            beautyCard.setData(item, true);
                            ci = new CardItem(CardItem.CardType.PICTURE, beautyCard);
                            break;
                        case 7:
                            ci = new CardItem(CardItem.CardType.VIDEO_TOPIC, item);
                            break;
                        case 41:
                            ci = new CardItem(CardItem.CardType.NEWS_1_LEFT_BIG_IMAGE, item);
                            break;
                        case 48:
                            ci = new CardItem(CardItem.CardType.NEWS_2_EQUAL_SIZE_IMAGE, item);
                            break;
                        case 43:
                            ci = new CardItem(CardItem.CardType.NEWS_3_EQUAL_SIZE_IMAGE, item);
                            break;
                        case 47:
                            ci = new CardItem(CardItem.CardType.NEWS_1_LEFT_BIG_IMAGE_AND_2_EQUAL_SIZE_IMAGE, item);
                            break;
                        case 80:
                            // This layout is left out entirely when the application reports that
                            // images should not be downloaded. The item still becomes the previous
                            // item.
                            if (HipuApplication.shouldDownloadImage()) {
                                ci = new CardItem(CardItem.CardType.FOCUS_IMAGE_NEWS_CARD, item);
                            } else {
                                ci = null;
                            }
                            break;
                        case 96:
                            // Theme channel cases append their own cards, possibly after a divider
                            // and header, and leave ci null so the shared append below adds
                            // nothing.
                            addThemeChannelSection(cis, item);
                            appendTypedCard(cis, CardItem.CardType.THEME_CHANNEL_NO_IMAGE, item);
                            ci = null;
                            break;
                        case 97:
                            addThemeChannelSection(cis, item);
                            appendTypedCard(cis, CardItem.CardType.THEME_CHANNEL_SMALL_IMAGE, item);
                            ci = null;
                            break;
                        case 98:
                            addThemeChannelSection(cis, item);
                            appendTypedCard(cis, CardItem.CardType.THEME_CHANNEL_MULTI_CARD, item);
                            ci = null;
                            break;
                        default:
                            ci = null;
                    }
                    // Shared append for every display type of a plain news item; a null ci adds
                    // nothing.
                    appendCard(cis, ci);
                } else if (item.cardType == 6) {
                    ArticleItem jokeItem = ((ArticleItem) item);
                    // Display types 11, 12 and 13 pick the picture, multi-picture and GIF layouts;
                    // any other value uses the plain JOKE layout.
                    if (jokeItem.displayType == 11)
                        appendTypedCard(cis, CardItem.CardType.JOKE_WITH_PIC, item);
                    else if (jokeItem.displayType == 12)
                        appendTypedCard(cis, CardItem.CardType.JOKE_WITH_MULTI_PIC, item);
                    else if (jokeItem.displayType == 13)
                        appendTypedCard(cis, CardItem.CardType.JOKE_GIF, item);
                    else
                        appendTypedCard(cis, CardItem.CardType.JOKE, item);
                } else if (item.cardType == 99) {
                    appendTypedCard(cis, CardItem.CardType.JOKE_TITLE_CARD, item);
                } else if (item.cardType == 11) {
                    appendTypedCard(cis, CardItem.CardType.PICTURE, item);
                } else if (item.cardType == 30) {
                    ArticleItem baikeItem = (ArticleItem) item;
                    ci = null;
                    // Only display types 20 to 23 are shown, all with the single-image layout.
                    // Other values leave ci null and add nothing.
                    if (baikeItem.displayType == 20
                            || baikeItem.displayType == 22
                            || baikeItem.displayType == 21
                            || baikeItem.displayType == 23) {
                        ci = new CardItem(CardItem.CardType.NEWS_ONE_IMAGE, item);
                    }
                    appendCard(cis, ci);
                } else if (item.cardType == 2) {
                    NewsListCard newsList = (NewsListCard) item;
                    List<NewsItem2> childs = newsList.getChildren();
                    // Lists without children are skipped, and the governAffair topic needs at
                    // least two children.
                    if (childs == null || childs.size() < 1
                            || ("governAffair_newslist".equals(newsList.topicType) && childs.size() < 2))
                        continue;
                    // The header depends on topicType. An ad special topic without an ad tag falls
                    // back to the theme list header, and each helper adds nothing when its header
                    // fields are empty.
                    if ("specialTopic_newslist".equals(newsList.topicType)) {
                        addThemeListHeader(cis, newsList);
                    } else if ("olympic_newslist".equals(newsList.topicType)) {
                        addOlympicHeader(cis, newsList);
                    } else if ("ad_special_topic".equals(newsList.topicType)) {
                        if (newsList.headerInfo != null && !TextUtils.isEmpty(newsList.headerInfo.adTag)) {
                            addAdThemeHeader(cis, newsList);
                        } else {
                            addThemeListHeader(cis, newsList);
                        }
                    } else {
                        addCommonHeader(cis, newsList);
                    }
                    ci = null;
                    // Counts only ArticleItem children, so isFirst marks the first article even if
                    // non-article children come before it.
                    int index = 0;

                    for (NewsItem2 child : childs) {
                        if (child instanceof ArticleItem) {
                            ArticleItem in = (ArticleItem) child;
                            ci = null;
                            // Live video children map by displayType; other values leave ci null
                            // and the child is not shown.
                            if (in.cardType == 39) {//视频直播
                                switch (in.displayType) {
                                    case 21:
                                        ci = new CardItem(CardItem.CardType.VIDEO_LIVE_LARGE, in);
                                        break;
                                    case 22:
                                        ci = new CardItem(CardItem.CardType.VIDEO_LIVE_SMALL, in);
                                        break;
                                    case 23:
                                        ci = new CardItem(CardItem.CardType.VIDEO_LIVE_FLOW, in);
                                        break;
                                    case 25:
                                        ci = new CardItem(CardItem.CardType.VIDEO_KUAISHOU, in);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // governAffair children take the parent's topic and channel
                                // fields, and their displayType is capped at 1 on the child object
                                // itself. The layout then depends only on whether imageUrl is
                                // empty.
                                if ("governAffair_newslist".equals(newsList.topicType)) {
                                    in.topicType = "governAffair_newslist";
                                    in.channelFromId = newsList.channelFromId;
                                    in.channelId = newsList.channelId;
                                    if (in.displayType > 1) {
                                        in.displayType = 1;
                                    }
                                    if (TextUtils.isEmpty(in.imageUrl))
                                        ci = new CardItem(CardItem.CardType.NEWS_NO_IMAGE, in);
                                    else
                                        ci = new CardItem(CardItem.CardType.NEWS_ONE_IMAGE, in);
                                } else if ("specialTopic_newslist".equals(newsList.topicType)) {
                                    // Only displayType 3 gets the multi-image layout; every other
                                    // value gets the single-image layout, so ci is never null in
                                    // this branch.
                                    switch (in.displayType) {
                                        case 1:
                                            ci = new CardItem(CardItem.CardType.NEWS_ONE_IMAGE, in);
                                            break;
                                        case 3:
                                            ci = new CardItem(CardItem.CardType.NEWS_MULTI_IMAGE, in);
                                            break;
                                        default:
                                            ci = new CardItem(CardItem.CardType.NEWS_ONE_IMAGE, in);
                                            break;
                                    }
                                    // Safe to dereference because this branch always creates ci.
                                    ci.isFirst = (index == 0);
                                } else {
                                    // Other topics follow the same cap-and-image rule as
                                    // governAffair but do not copy parent fields.
                                    if (in.displayType > 1) {
                                        in.displayType = 1;
                                    }
                                    if (TextUtils.isEmpty(in.imageUrl))
                                        ci = new CardItem(CardItem.CardType.NEWS_NO_IMAGE, in);
                                    else
                                        ci = new CardItem(CardItem.CardType.NEWS_ONE_IMAGE, in);
                                }
                            }
                            appendCard(cis, ci);
                            // Advances once per ArticleItem child, even when ci stayed null for an
                            // unknown live video display type.
                            index++;
                        }
                    }

                    // Special and ad special topics get a footer only when footer text, action and
                    // url are all non-empty.
                    if ("specialTopic_newslist".equals(newsList.topicType)
                            || "ad_special_topic".equals(newsList.topicType)) {
                        if (newsList.headerInfo != null
                                && !TextUtils.isEmpty(newsList.headerInfo.footerText)
                                && !TextUtils.isEmpty(newsList.headerInfo.footerAction)
                                && !TextUtils.isEmpty(newsList.headerInfo.footerUrl)) {
                            appendTypedCard(cis, CardItem.CardType.COMMON_FOOTER, newsList);
                        }
                    }
                } else if (item.cardType == 1) {
                    ChannelNavCard channelNav = (ChannelNavCard) item;
                    // The icon style shows one REC_CHANNEL card for the whole block. ci is created
                    // first but appended after its header, so the header sits above it.
                    if (channelNav.displayStyle.equalsIgnoreCase("icon")) {
                        ChannelNavCard channelNavCard = (ChannelNavCard) item;
                        ci = new CardItem(CardItem.CardType.REC_CHANNEL, channelNavCard);
                        // This navigation id takes a title-only header instead of the common
                        // header.
                        if (channelNavCard.id.equals("channellist_actor_navigation")) {
                            addOnlyTitleHeader(cis, channelNavCard);
                        } else {
                            addCommonHeader(cis, channelNav);
                        }
                        appendCard(cis, ci);
                    } else if (channelNav.displayStyle.equalsIgnoreCase("editor")) {
                    } else {
                        // Any style other than icon and editor turns each channel into its own
                        // REC_CHANNEL card. A channel is skipped when one with the same name is
                        // already subscribed. The editor style adds nothing.
                        Iterable<ChannelItem2> channelList = channelNav.getChannels();
                        if (channelList != null) {
                            Channel subChannel;
                            for (ChannelItem2 channelItem : channelList) {
                                subChannel = new Channel();
                                subChannel.name = channelItem.name;
                                if (!ChannelManager.getInstance().isChannelSubscribed(subChannel)) {
                                    appendTypedCard(cis, CardItem.CardType.REC_CHANNEL, channelItem);
                                }
                            }
                        }
                    }
                } else if (item.cardType == 5) {
                    // Ads appear only when image downloading is allowed and the item is an AdItem.
                    // Otherwise the item adds nothing but still becomes the previous item.
                    if (HipuApplication.shouldDownloadImage() && item instanceof AdItem) {
                        AdItem ad = (AdItem) item;
                        // Ad style 70 is dropped on platform versions before KitKat.
                        if (ad.getStyle() == 70 && !AndroidVersionUtil.isKitKatOrLater())
                            continue;
                        if (ad.isDisplayable()) {
                            // Styles with no matching CardType skip the item.
                            if (CardItem.CardType.hasAdStyle(ad.getStyle())) {
                                ci = new CardItem(CardItem.CardType.fromAdStyle(ad.getStyle()), item);
                            } else {
                                continue;
                            }
                            appendCard(cis, ci);
                        }
                    }
                } else if (item.cardType == 7) {
                    ShareVideo shareVideo = (ShareVideo) item;
                    // The header comes before the card, so when a header is added appendCard marks
                    // the card's divider hidden.
                    addCommonHeader(cis, shareVideo);
                    appendTypedCard(cis, CardItem.CardType.PK, item);
                } else if (item.cardType == 8) {
                    TaskItem taskItem = (TaskItem) item;
                    addCommonHeader(cis, taskItem);
                    appendTypedCard(cis, CardItem.CardType.TESTING, taskItem);
                } else if (item.cardType == 9) {
                    ChannelListCard2 hotChannelCard = (ChannelListCard2) item;
                    appendTypedCard(cis, CardItem.CardType.HOT_SEARCH, hotChannelCard);
                } else if (item.cardType == 10) {
                    ActionCard actionCard = (ActionCard) item;
                    // dtype 15 gives FUNCTION_SMALL_IMAGE, which the divider rules treat as
                    // divider-friendly; every other dtype gives the big-image layout.
                    switch (actionCard.dtype) {
                        case 15:
                            ci = new CardItem(CardItem.CardType.FUNCTION_SMALL_IMAGE, item);
                            appendCard(cis, ci);
                            break;
                        default:
                            ci = new CardItem(CardItem.CardType.FUNCTION_BIG_IMAGE, item);
                            appendCard(cis, ci);
                            break;
                    }
                } else if (item.cardType == 66) {
                    appendTypedCard(cis, CardItem.CardType.EDITOR_HOT_TOPIC, item);
                } else if (item.cardType == 12) {
                    LinkCard link = (LinkCard) item;
                    // The common header is added only when an icon url exists, even though
                    // addCommonHeader alone would also accept a title or subtitle.
                    if (link.headerInfo != null && !TextUtils.isEmpty(link.headerInfo.iconUrl)) {
                        addCommonHeader(cis, link);
                    }
                    appendTypedCard(cis, CardItem.CardType.BAIKE, link);
                } else if (item.cardType == 13) {
                    // Only the first external search item of a build is shown.
                    if (!needExternalSearch) {
                        continue;
                    }
                    appendTypedCard(cis, CardItem.CardType.EXTERNAL_SEARCH, item);
                    needExternalSearch = false;
                } else if (item.cardType == 14) {
                    ChannelListCard cardList = (ChannelListCard) item;
                    List<NewsItem2> cardServeItems = cardList.getChannels();
                    if (cardServeItems == null || cardServeItems.size() < 1)
                        continue;
                    // For lists with images that are not yet flagged, at most three channels are
                    // drawn. For example, with five channels, hasImage true and flagged false, you
                    // get three SEARCH_CHANNEL_LIST cards and a COMMON_FOOTER, and flagged is set.
                    // Building the same object again draws all five with no footer.
                    int drawSize = cardServeItems.size();
                    if (cardList.hasImage) {
                        drawSize = cardList.flagged ? cardServeItems.size() : Math.min(3, cardServeItems.size());
                    }
                    addCommonHeader(cis, cardList);
                    for (int i = 0; i < drawSize; ++i) {
                        // Every element of the channel list must be a ChannelItem2 for this cast.
                        ChannelItem2 cardItem = (ChannelItem2) cardServeItems.get(i);
                        ci = new CardItem(CardItem.CardType.SEARCH_CHANNEL_LIST, cardItem);
                        appendCard(cis, ci);
                    }
                    int m = cardServeItems.size();
                    // The footer and flag are added only when channels were cut off, that is, more
                    // than three channels with images.
                    if (cardList.hasImage && m > 3 && !cardList.flagged) {
                        appendTypedCard(cis, CardItem.CardType.COMMON_FOOTER, cardList);
                        cardList.flagged = true;
                    }
                } else if (item.cardType == 15) {
                    // Only the first stock index item is shown; displayType 33 selects the newer
                    // layout.
                    if (!needStockIndex) {
                        continue;
                    }
                    ArticleItem marketItem = (ArticleItem) item;
                    ci = marketItem.displayType == 33 ?
                            new CardItem(CardItem.CardType.STOCK_INDEX_NEW, item) :
                            new CardItem(CardItem.CardType.STOCK_INDEX, item);
                    appendCard(cis, ci);
                    needStockIndex = false;
                } else if (item.cardType == 20) {
                    appendTypedCard(cis, CardItem.CardType.AUDIO, item);
                } else if (item.cardType == 74) {
                    ArticleItem articleItem = (ArticleItem) item;
                    if (articleItem != null) {
                        // displayType 29 picks the like-free variant; every other value uses
                        // AUDIO_FM_PAY.
                        switch (articleItem.displayType) {
                            case 29:
                                ci = new CardItem(CardItem.CardType.AUDIO_FM_PAY_LIKE_FREE, item);
                                break;
                            default:
                                ci = new CardItem(CardItem.CardType.AUDIO_FM_PAY, item);
                                break;
                        }
                        appendCard(cis, ci);
                    }
                } else if (item.cardType == 18) {
                    appendTypedCard(cis, CardItem.CardType.STOCK_MARKET, item);
                } else if (item.cardType == 19) {
                    // Only the first card of this type in a build is kept.
                    if (!needLocal58) {
                        continue;
                    }
                    appendTypedCard(cis, CardItem.CardType.LOCAL_58_CARD, item);
                    needLocal58 = false;
                } else if (item.cardType == 109) {
                    appendTypedCard(cis, CardItem.CardType.CITY_ACITVITY, item);
                } else if (item.cardType == 23) {
                    QaListCard qaListCard = (QaListCard) item;
                    if (qaListCard == null)
                        continue;
                    if (qaListCard.size() < 1)
                        continue;
                    // Each child card is tagged with topic type qalist and shown as a single QA
                    // card under one common header. A list with no cards adds nothing.
                    addCommonHeader(cis, qaListCard);
                    for (int i = 0; i < qaListCard.size(); ++i) {
                        SpecialCardBase card = (SpecialCardBase) qaListCard.getCards().get(i);
                        if (card != null) {
                            card.topicType = "qalist";
                            appendTypedCard(cis, CardItem.CardType.SINGLE_QA_CARD, card);
                        }
                    }
                } else if (item.cardType == 24 || item.cardType == 34) {
                    appendTypedCard(cis, CardItem.CardType.SINGLE_QA_CARD, item);
                } else if (item.cardType == 25) {
                    TopChannelsData channelsData = (TopChannelsData) item;
                    // showOnTop picks the top variant, which appendCard treats like a header and
                    // which suppresses the type-change divider before the next item.
                    ci = channelsData.showOnTop ?
                            new CardItem(CardItem.CardType.RECOMMEND_CHANNEL_LIST_TOP, channelsData) :
                            new CardItem(CardItem.CardType.RECOMMEND_CHANNEL_LIST, channelsData);
                    appendCard(cis, ci);
                } else if (item.cardType == 26) {
                    // The first type-26 item always passes; later ones pass only for the
                    // movie_navigation topic. The flag is cleared even when the item is not a
                    // NavigationBlock.
                    if (!needRecChannelDivider && !"movie_navigation".equalsIgnoreCase(item.topicType)) {
                        continue;
                    }
                    needRecChannelDivider = false;
                    if (item instanceof NavigationBlock) {
                        NavigationBlock navigationBlock = (NavigationBlock) item;
                        // button maps to a top channel list, with image for the olympic topic.
                        // icon maps to the movie card or the image channel list, and editor maps
                        // to EDITOR_SPECIAL. tab and any other style add nothing.
                        if (navigationBlock.displayStyle.equalsIgnoreCase("button")) {
                            appendTypedCard(cis,
                                    "olympic_navigation".equalsIgnoreCase(item.topicType) ?
                                            CardItem.CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE :
                                            CardItem.CardType.RECOMMEND_CHANNEL_LIST_TOP,
                                    item);
                        } else if (navigationBlock.displayStyle.equalsIgnoreCase("icon")) {
                            appendTypedCard(cis,
                                    "movie_navigation".equalsIgnoreCase(item.topicType) ?
                                            CardItem.CardType.HIT_MOVIE_CARD :
                                            CardItem.CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP,
                                    item);
                        } else if (navigationBlock.displayStyle.equalsIgnoreCase("editor")) {
                            appendTypedCard(cis, CardItem.CardType.EDITOR_SPECIAL, item);
                        } else if (navigationBlock.displayStyle.equalsIgnoreCase("tab")) {
                        }
                    }
                } else if (item.cardType == 27) {
                    appendTypedCard(cis, CardItem.CardType.FORUM_CARD, item);
                } else if (item.cardType == 22) {
                    // Only the first refresh-position marker is kept. As the previous card it also
                    // suppresses a type-change divider.
                    if (!needLastRefreshPos) {
                        continue;
                    }
                    needLastRefreshPos = false;
                    appendTypedCard(cis, CardItem.CardType.LAST_REFRESH_POS, item);
                } else if (item.cardType == 28) {
                    appendTypedCard(cis, CardItem.CardType.WEIBO_CARD, item);
                } else if (item.cardType == 73) {
                    WeiboCard weiboCard = (WeiboCard) item;
                    // Only displayType 65 is shown; other values add nothing.
                    if (weiboCard.displayType == 65) {
                        appendTypedCard(cis, CardItem.CardType.WEIBO_PIC_CARD, item);
                    }
                } else if (item.cardType == 32) {
                    appendTypedCard(cis, CardItem.CardType.INTEREST_GRAPH_CARD, item);
                } else if (item.cardType == 31) {
                    final TextCard typeCard = (TextCard) item;
                    // Shown only when the date is from 0 to 30 days from now inclusive, with a
                    // common header placed first.
                    if (DateUtil.daysFromNow(typeCard.date) >= 0 && DateUtil.daysFromNow(typeCard.date) <= 30) {
                        addCommonHeader(cis, item);
                        appendTypedCard(cis, CardItem.CardType.ITINERARY_CARD, item);
                    }
                } else if (item.cardType == 70) {
                    final HeaderCard headerCard = (HeaderCard) item;
                    appendTypedCard(cis, CardItem.CardType.MAIN_PAGE_ITINERARY_CARD, item);
                } else if (item.cardType == 33) {
                    final SportsCard sportsCard = (SportsCard) item;
                    List<Match> matches = sportsCard.matches;
                    // A missing or empty match list skips the item. Otherwise each match becomes
                    // its own LIVE_SPORTS_CARD, and only the first is marked isFirst.
                    if (matches == null || matches.isEmpty()) {
                        continue;
                    }
                    boolean isFirst = true;
                    for (final Match match : matches) {
                        ci = new CardItem(CardItem.CardType.LIVE_SPORTS_CARD, match);
                        if (isFirst) {
                            ci.isFirst = true;
                            isFirst = false;
                        } else {
                            ci.isFirst = false;
                        }
                        appendCard(cis, ci);
                    }
                } else if (item.cardType == 76) {
                    appendTypedCard(cis, CardItem.CardType.LIVE_SPORTS_TWO_CARD, item);
                } else if (item.cardType == 35) {
                    appendTypedCard(cis, CardItem.CardType.WEATHER_CARD, item);
                } else if (item.cardType == 69) {
                    appendTypedCard(cis, CardItem.CardType.TOMORROW_WEATHER_CARD, item);
                } else if (item.cardType == 80) {
                    appendTypedCard(cis, CardItem.CardType.PUSH_WEATHER_CARD, item);
                } else if (item.cardType == 38) {
                    ImageSetCard imageSetCard = (ImageSetCard) item;
                    if (imageSetCard == null) {
                        continue;
                    }
                    List<NewsItem2> imageSet = imageSetCard.getItems();
                    // The size check uses getItems() and needs more than one item, while the cards
                    // are built from entries.
                    if (imageSet == null || imageSet.size() <= 1)
                        continue;
                    addCommonHeader(cis, imageSetCard);
                    for (int i = 0; i < imageSetCard.entries.size(); ++i) {
                        CardItem cardItem = new CardItem(CardItem.CardType.MUSIC_ITEM_CARD, imageSetCard.entries.get(i));
                        // Only the last entry's card asks to hide its divider here. appendCard can
                        // still set the flag to true for the first entry after a header, but it
                        // never clears it.
                        cardItem.setHideDivider(i == imageSetCard.entries.size() - 1);
                        appendCard(cis, cardItem);
                    }
                } else if (item.cardType == 39) {//视频直播
                    ci = null;
                    // Display types 21 to 27 choose the layout, and 27 adds a theme channel
                    // section first. Unknown values leave ci null.
                    switch (((ArticleItem) item).displayType) {
                        case 21:
                            ci = new CardItem(CardItem.CardType.VIDEO_LIVE_LARGE, item);
                            break;
                        case 22:
                            ci = new CardItem(CardItem.CardType.VIDEO_LIVE_SMALL, item);
                            break;
                        case 23:
                            ci = new CardItem(CardItem.CardType.VIDEO_LIVE_FLOW, item);
                            break;
                        case 25:
                            ci = new CardItem(CardItem.CardType.VIDEO_KUAISHOU, item);
                            break;
                        case 26:
                            ci = new CardItem(CardItem.CardType.VIDEO_JIKE, item);
                            break;
                        case 27:
                            addThemeChannelSection(cis, item);
                            ci = new CardItem(CardItem.CardType.THEME_CHANNEL_VIDEO, item);
                            break;
                        default:
                            break;
                    }

                    appendCard(cis, ci);
                } else if (item.cardType == 40) {
                    appendTypedCard(cis, CardItem.CardType.COLUMN_CARD, item);

                } else if (item.cardType == 75) {
                    appendTypedCard(cis, CardItem.CardType.CHARGEABLE_CLOUMN_CARD, item);

                } else if (item.cardType == 41) {

                    appendTypedCard(cis, CardItem.CardType.GALLERY_CARD, item);

                } else if (item.cardType == 122) {

                    appendTypedCard(cis, CardItem.CardType.GALLERY_CARD2, item);

                } else if (item.cardType == 37) {
                    AppCard appCard = (AppCard) item;
                    // Only dtype 58 with appCardType 1 or 2 is shown, as the four-image or
                    // one-image card; anything else skips the item.
                    if (appCard.appCardType == 1 && appCard.dtype == 58) {
                        appendCard(cis, new CardItem(CardItem.CardType.APP_RECOMMEND_FOUR_IMAGE_CARD, item));
                    } else if (appCard.appCardType == 2 && appCard.dtype == 58) {
                        appendCard(cis, new CardItem(CardItem.CardType.APP_RECOMMEND_ONE_IMAGE_CARD, item));
                    } else {
                        continue;
                    }
                } else if (item.cardType == 42) {//图集频道外的图集列表
                    ArticleItem articleItem = (ArticleItem) item;
                    if (articleItem.displayType < 0)
                        continue;
                    ci = null;
                    // displayType 49 takes the theme channel big-picture layout, preceded by a
                    // theme section, only when isThemeChannelStat holds. 58 always adds a theme
                    // section first. Unknown values add nothing.
                    switch (articleItem.displayType) {
                        case 50:
                            ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE, item);
                            break;
                        case 49:
                            if (ThemeChannelUtils.isThemeChannelStat(item)) {
                                addThemeChannelSection(cis, item);
                                ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_THEME_CHANNEL_BIG_PICTURE, item);
                            } else {
                                ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE, item);
                            }
                            break;
                        case 51:
                            ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_1_PICTURE, item);
                            break;
                        case 55:
                            ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_2_PICTURES, item);
                            break;
                        case 54:
                            ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_2_ABOVE_1_BOTTOM, item);
                            break;
                        case 53:
                            ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_1_ABOVE_2_BOTTOM, item);
                            break;
                        case 57:
                            ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_3_EQUAL_SIZE_PICTURES, item);
                            break;
                        case 52:
                            ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_4_PICTURES, item);
                            break;
                        case 56:
                            ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_HOMEBOY_PICTURES, item);
                            break;
                        case 58:
                            addThemeChannelSection(cis, item);
                            ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_1_LEFT_2_RIGHT, item);
                            break;
                        default:
                            break;
                    }
                    appendCard(cis, ci);

                } else if (item.cardType == 43) {
                    appendTypedCard(cis, CardItem.CardType.RECOMMENDED_APPS_IN_HORIZONTAL, item);
                } else if (item.cardType == 44) {
                    ci = null;
                    RelatedChannelCard relatedChannelCard = (RelatedChannelCard) item;
                    // dtype 59 and 60 select the two check layouts; any other value skips the
                    // item.
                    if (relatedChannelCard.dtype == 59) {
                        ci = new CardItem(CardItem.CardType.APP_RECOMMEND_CHECK, item);
                    } else if (relatedChannelCard.dtype == 60) {
                        ci = new CardItem(CardItem.CardType.APP_RECOMMEND_CHECK_WITH_RED_ICON, item);
                    } else {
                        continue;
                    }
                    appendCard(cis, ci);
                } else if (item.cardType == 45) {
                    // Built directly rather than through appendTypedCard, but it still passes
                    // through appendCard and its divider rule.
                    appendCard(cis, new CardItem(CardItem.CardType.OLYMPIC_TALLY_CARD, item));
                } else if (item.cardType == 46) {
                    appendCard(cis, new CardItem(CardItem.CardType.OLYMPIC_GOLD_CARD, item));
                } else if (item.cardType == 47) {
                    appendTypedCard(cis, CardItem.CardType.GO_CHINA_CARD, item);
                } else if (item.cardType == 48) {
                    appendTypedCard(cis, CardItem.CardType.APPCARD_WITH_NEWS, item);
                } else if (item.cardType == 50) {
                    appendTypedCard(cis, CardItem.CardType.APPCARD_LIKE_NEWS, item);
                } else if (item.cardType == 52) {
                    appendTypedCard(cis, CardItem.CardType.MOVIE_REVIEW_CARD, item);
                } else if (item.cardType == 54) {
                    appendTypedCard(cis, CardItem.CardType.MOVIE_DESC_CARD, item);
                } else if (item.cardType == 51) {
                    appendTypedCard(cis, CardItem.CardType.REMINDER_CARD, item);
                } else if (item.cardType == 59) {
                    appendTypedCard(cis, CardItem.CardType.NOVEL_PROMOTION, item);
                } else if (item.cardType == 55) {
                    final DocumentListCard documentListCard = (DocumentListCard) item;
                    List<?> videoCards = documentListCard.getVideos();
                    if (videoCards == null || videoCards.size() < 1)
                        continue;
                    addOnlyTitleHeader(cis, documentListCard);
                    // Only videos whose cardType is 39 are shown, each as a VIDEO_LIVE_FLOW card.
                    // The unchecked cast requires every element to be a VideoCard2.
                    for (final VideoCard2 videoCard : (List<VideoCard2>) videoCards) {
                        if (videoCard.cardType == 39) {
                            appendCard(cis, new CardItem(CardItem.CardType.VIDEO_LIVE_FLOW, videoCard));
                        }
                    }
                } else if (item.cardType == 57) {
                    final PictureGalleryCard galleryCard = (PictureGalleryCard) item;
                    List<?> pictureCards = galleryCard.getPictures();
                    if (pictureCards == null || pictureCards.size() < 1)
                        continue;
                    addOnlyTitleHeader(cis, galleryCard);
                    ci = null;
                    // Only pictures with cardType 42 are shown, mapped like standalone type 42
                    // items, except that 57 and 58 have no layout here and 49 never takes the
                    // theme variant.
                    for (final GalleryNewsItem pictureCard : (List<GalleryNewsItem>) pictureCards) {
                        if (pictureCard.cardType == 42) {
                            ci = null;
                            switch (pictureCard.displayType) {
                                case 50:
                                    ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE, pictureCard);
                                    break;
                                case 49:
                                    ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE, pictureCard);
                                    break;
                                case 51:
                                    ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_1_PICTURE, pictureCard);
                                    break;
                                case 55:
                                    ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_2_PICTURES, pictureCard);
                                    break;
                                case 54:
                                    ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_2_ABOVE_1_BOTTOM, pictureCard);
                                    break;
                                case 53:
                                    ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_1_ABOVE_2_BOTTOM, pictureCard);
                                    break;
                                case 52:
                                    ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_4_PICTURES, pictureCard);
                                    break;
                                case 56:
                                    ci = new CardItem(CardItem.CardType.PICTURE_GALLERY_HOMEBOY_PICTURES, pictureCard);
                                    break;
                                default:
                                    break;
                            }
                            appendCard(cis, ci);
                        }
                    }
                } else if (item.cardType == 58) {
                    appendTypedCard(cis, CardItem.CardType.PHONE_OFFER, item);
                } else if (item.cardType == 60) {
                    appendTypedCard(cis, CardItem.CardType.CHANNEL_RECOMMEND, item);
                } else if (item.cardType == 61) {
                    appendTypedCard(cis, CardItem.CardType.FENDA_CARD, item);
                } else if (item.cardType == 62) {
                    // Header first, then the audio list card. indexOfItemId later searches this
                    // card's audio docs.
                    addCommonHeader(cis, (DocumentList) item);
                    appendTypedCard(cis, CardItem.CardType.AUDIO_LIST, item);
                } else if (item.cardType == 63) {
                    appendTypedCard(cis, CardItem.CardType.OPTIONAL_STOCK, item);
                } else if (item.cardType == 64) {
                    addCommonHeader(cis, (ModelCard) item);
                    appendTypedCard(cis, CardItem.CardType.CAR_QUOTED_PRICE_CARD, item);
                } else if (item.cardType == 65) {
                    appendTypedCard(cis, CardItem.CardType.SMALL_WEATHER, item);
                } else if (item.cardType == 67) {
                    appendTypedCard(cis, CardItem.CardType.YIDIANHAO_PROMOTION_CARD, item);
                } else if (item.cardType == 68) {
                    ci = null;
                    // kind 61, 62 and 63 select the channel, keyword and ad subscription cards;
                    // other values add nothing.
                    switch (((SubscriptionCard) item).kind) {
                        case 61:
                            ci = new CardItem(CardItem.CardType.CHANNEL_SUBSCRIBE, item);
                            break;
                        case 62:
                            ci = new CardItem(CardItem.CardType.KEYWORD_SUBSCRIBE, item);
                            break;
                        case 63:
                            ci = new CardItem(CardItem.CardType.AD_SUBSCRIBE, item);
                            break;
                        default:
                            break;
                    }
                    appendCard(cis, ci);
                } else if (item.cardType == 56) {
                    WeMediaCard weMediaCard = (WeMediaCard) item;
                    appendTypedCard(cis, CardItem.CardType.WE_MEDIA_CARD, item);
                } else if (item.cardType == 71) {
                    appendTypedCard(cis, CardItem.CardType.INPUT_STOCK_CARD, item);
                } else if (item.cardType == 72) {
                    appendTypedCard(cis, CardItem.CardType.YIDIANHAO_RECOMMNED, item);
                } else if (item.cardType == 111) {
                    addCommonHeader(cis, item);
                    appendTypedCard(cis, CardItem.CardType.HOT_BOOKS, item);
                } else if (item.cardType == 112) {
                    appendTypedCard(cis, CardItem.CardType.AMAZING_COMMENT_CARD, item);
                } else if (item.cardType == 117) {
                    appendTypedCard(cis, CardItem.CardType.THEME_CARD, item);
                } else if (item.cardType == 113) {
                    appendTypedCard(cis, CardItem.CardType.BEST_ARTICLE_REC_CARD, item);
                } else if (item.cardType == 114) {
                    appendTypedCard(cis, CardItem.CardType.INTEREST_SELECT_CARD, item);
                } else if (item.cardType == 115) {
                    if (item instanceof ArticleItem) {
                        ArticleItem articleItem = (ArticleItem) item;
                        // Display types 74 to 76 reuse the plain news layouts, matching the
                        // divider rule earlier. 72 and 73 pick the two multi-picture layouts, and
                        // 70 and 71 share WENDA_CARD. Any other value, or a non-ArticleItem, adds
                        // nothing.
                        if (articleItem.displayType == 74) {
                            appendTypedCard(cis, CardItem.CardType.NEWS_NO_IMAGE, item);
                        } else if (articleItem.displayType == 75) {
                            appendTypedCard(cis, CardItem.CardType.NEWS_ONE_IMAGE, item);
                        } else if (articleItem.displayType == 76) {
                            appendTypedCard(cis, CardItem.CardType.NEWS_MULTI_IMAGE, item);
                        } else if (articleItem.displayType == 72) {
                            appendTypedCard(cis, CardItem.CardType.WENDA_ZHIHU_MULTIPIC_CARD, item);
                        } else if (articleItem.displayType == 73) {
                            appendTypedCard(cis, CardItem.CardType.WENDA_ZHIHU_MULTIPIC_CARD2, item);
                        } else if (articleItem.displayType == 70) {
                            appendTypedCard(cis, CardItem.CardType.WENDA_CARD, item);
                        } else if (articleItem.displayType == 71) {
                            appendTypedCard(cis, CardItem.CardType.WENDA_CARD, item);
                        }
                    }
                } else if (item.cardType == 116) {
                    appendTypedCard(cis, CardItem.CardType.RELATED_CHANNEL_CARD, item);
                } else if (item.cardType == 90) {
                    appendTypedCard(cis, CardItem.CardType.SEARCH_RESULT_WEMEDIA, item);
                } else if (item.cardType == 118) {
                    appendTypedCard(cis, CardItem.CardType.SUICIDE_HELP_CARD, item);
                    // This type always gets a COMMON_FOOTER right after its card.
                    appendTypedCard(cis, CardItem.CardType.COMMON_FOOTER, item);
                } else if (item.cardType == 121) {
                    appendTypedCard(cis, CardItem.CardType.HERO_INFO, item);
                } else if (item.cardType == 119) {
                    // A theme header comes first when isThemeChannelCard holds. A "negative" tag
                    // then selects the picture layout over the news layout.
                    if (ThemeChannelUtils.isThemeChannelCard(item)) {
                        appendTypedCard(cis, CardItem.CardType.THEME_CHANNEL_HEADER, item);
                    }
                    if (null != item.tags && item.tags.contains("negative")) {
                        appendTypedCard(cis, CardItem.CardType.JIKE_PIC_CARD, item);
                    } else {
                        appendTypedCard(cis, CardItem.CardType.JIKE_NEWS_CARD, item);
                    }
                } else if (item.cardType == 124) {
                    appendTypedCard(cis, CardItem.CardType.THEMES_INFO, item);
                } else if (item.cardType == 125) {
                    appendTypedCard(cis, CardItem.CardType.THEME_BANNER, item);
                } else if (item.cardType == 126) {
                    appendTypedCard(cis, CardItem.CardType.GLORY_LEVEL, item);
                }
                // Reached only by items that were not skipped with continue, including items whose
                // branch added no card. The divider checks for the next item read this value.
                lastItemType = item.cardType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading footer needs needFooter, more than five cards, and a last card that is not
        // EDITOR_HOT_TOPIC. For example, exactly five cards get no footer.
        if (needFooter) {
            if (cis.size() > 5) {//太少不加Footer
                if (cis.get(cis.size() - 1).type != CardItem.CardType.EDITOR_HOT_TOPIC)
                    appendTypedCard(cis, CardItem.CardType.LOADING_FOOTER, null);
            }
        }
        return cis;
    }

    /**
     * Wraps data in a new card of the given type and passes it through appendCard, so the
     * hide-divider rule and lastCardType update still apply.
     */
    private static void appendTypedCard(List<CardItem> list, CardItem.CardType type, NewsItem2 data) {
        CardItem ci = new CardItem(type, data);
        appendCard(list, ci);
    }

    /**
     * Adds the header whenever headerInfo exists; unlike the other header helpers it checks no
     * text fields.
     */
    private static void addOlympicHeader(ArrayList<CardItem> list, NewsItem2 data) {
        if (data.headerInfo != null) appendTypedCard(list, CardItem.CardType.OLYMPIC_NEWSLIST_HEADER, data);
    }

    /**
     * Needs headerInfo with at least one of icon url, title or subtitle non-empty.
     */
    private static void addCommonHeader(ArrayList<CardItem> list, NewsItem2 data) {
        if (data.headerInfo != null && (!TextUtils.isEmpty(data.headerInfo.iconUrl) || !TextUtils.isEmpty(data.headerInfo.title) || !TextUtils.isEmpty(data.headerInfo.subtitle))) {
            appendTypedCard(list, CardItem.CardType.COMMON_HEADER, data);
        }
    }

    private static void addThemeChannelSection(ArrayList<CardItem> list, NewsItem2 data) {
        // Adds a divider before a theme channel item only when the list already has cards, the
        // item passes isThemeChannelStat, and the previous card is not a divider or refresh
        // marker.
        if (null != list && !list.isEmpty() && ThemeChannelUtils.isThemeChannelStat(data) &&
                lastCardType != CardItem.CardType.SECTION_DIVIDER &&
                lastCardType != CardItem.CardType.LAST_REFRESH_POS) {
            CardItem ci = new CardItem(CardItem.CardType.SECTION_DIVIDER, null);
            lastCardType = CardItem.CardType.SECTION_DIVIDER;
            appendCard(list, ci);
        }

        // Independent of the divider step above: the theme header is added whenever
        // isThemeChannelCard holds, with or without a divider.
        if (ThemeChannelUtils.isThemeChannelCard(data)) {
            appendTypedCard(list, CardItem.CardType.THEME_CHANNEL_HEADER, data);
        }
    }

    private static void addAdThemeHeader(ArrayList<CardItem> list, NewsItem2 data) {
        // Requires a non-empty ad tag; buildCards checks the same condition before calling.
        if (data.headerInfo != null && !TextUtils.isEmpty(data.headerInfo.adTag)) {
            appendTypedCard(list, CardItem.CardType.AD_THEME_HEADER, data);
        }
    }

    private static void addThemeListHeader(ArrayList<CardItem> list, NewsItem2 data) {
        // Needs a title or subtitle; an icon url alone is not enough, unlike addCommonHeader.
        if (data.headerInfo != null && (!TextUtils.isEmpty(data.headerInfo.title) || !TextUtils.isEmpty(data.headerInfo.subtitle))) {
            appendTypedCard(list, CardItem.CardType.THEME_LIST_HEADER, data);
        }
    }

    private static void addOnlyTitleHeader(ArrayList<CardItem> list, NewsItem2 data) {
        // Needs a non-empty title.
        if (data.headerInfo != null && !TextUtils.isEmpty(data.headerInfo.title)) {
            appendTypedCard(list, CardItem.CardType.ONLY_TITLE_HEADER, data);
        }
    }

    /**
     * Works in place in two passes. The first removes every card whose isValid() is false. The
     * second replaces each card holding an ExaCarousel or AudioListCard with one CARD_UNKNOWN card
     * per child, in child order. A null list is ignored.
     */
    public static void normalizeCards(ArrayList<CardItem> cards) {
        if (cards != null) {
            int i = 0;
            int count = cards.size();
            while (i < count) {
                // After a removal the index steps back, so the increment below revisits the same
                // position, which now holds the next card. count is reread because the list
                // shrank.
                if (!cards.get(i).isValid()) {
                    cards.remove(i);
                    --i;
                    count = cards.size();
                }
                ++i;
            }
            int j = 0;
            count = cards.size();
            while (j < count) {
                CardItem card = cards.get(j);
                // Trace for [A, carousel(x, y), B] with j = 1. Removal gives [A, B]; inserting x
                // at 1 and y at 2 gives [A, x, y, B] with j = 3. The decrement and the loop
                // increment leave j at 3, pointing at B, so new cards are not examined again. An
                // empty carousel leaves j on the card after it.
                if (card.data instanceof ExaCarousel) {
                    card = cards.remove(j);
                    for (int k = 0; k < ((ExaCarousel) card.data).size(); ++k) {
                        NewsItem2 item = ((ExaCarousel) card.data).get(k);
                        CardItem newCard = new CardItem(CardItem.CardType.CARD_UNKNOWN, item);
                        cards.add(j, newCard);
                        ++j;
                    }
                    --j;
                    count = cards.size();
                } else if (card.data instanceof AudioListCard) {
                    // Audio lists expand the same way. getItems() is iterated directly, so it must
                    // return a list.
                    card = cards.remove(j);
                    List<AudioItem> items = ((AudioListCard) card.data).getItems();
                    for (AudioItem item : items) {
                        CardItem newCard = new CardItem(CardItem.CardType.CARD_UNKNOWN, item);
                        cards.add(j, newCard);
                        ++j;
                    }
                    --j;
                    count = cards.size();
                }
                ++j;
            }
        }
    }

    /**
     * True for displayType 72 or 73, or for 70 and 71 only when an answer is present. Used by the
     * same-type divider rule.
     */
    private static boolean isWendaCard(NewsItem2 item) {
        if (item instanceof WendaCard) {
            WendaCard wenda = (WendaCard) item;
            if (wenda.displayType == 72 ||
                    wenda.displayType == 73 ||
                    ((wenda.displayType == 70 ||
                            wenda.displayType == 71) && null != wenda.answer)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches only displayType 26 of that one class; used by the same-type divider rule.
     */
    private static boolean isTopicBannerCard(NewsItem2 item) {
        return item instanceof WeixinVideoInfo &&
                ((WeixinVideoInfo) item).displayType == 26;
    }

    /**
     * Returns the index of the first card whose data id equals itemId, or -1; a null argument also
     * gives -1. AUDIO_LIST cards are searched inside their audio docs too, so an audio doc id
     * returns the index of its list card. itemId is non-null here, so cards with a null id never
     * match.
     */
    public static int indexOfItemId(ArrayList<CardItem> cards, String itemId) {
        if (null == itemId || null == cards)
            return -1;
        int i = 0;
        for (CardItem card : cards) {
            if (card.data != null && TextUtils.equals(card.data.id, itemId)) {
                return i;
            }
            if (CardItem.CardType.AUDIO_LIST.equals(card.type)) {
                // The cast requires AUDIO_LIST data to be a DocumentList, which is what buildCards
                // uses for card type 62.
                DocumentList docList = (DocumentList) card.data;
                if (docList != null) {
                    for (AudioDoc item : docList.audioDocs) {
                        if (TextUtils.equals(item.id, itemId)) {
                            return i;
                        }
                    }
                }
            }
            ++i;
        }
        return -1;
    }
}
