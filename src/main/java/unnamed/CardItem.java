package unnamed;

import java.io.Serializable;

/**
 * One row of a news list: the item it shows and the kind of card that shows it. The list
 * recycles views per type, so each type stands for one card view; ads get one type per ad
 * style.
 */
public class CardItem implements Serializable {

    public enum CardType {
        AD_SUBSCRIBE,
        AD_THEME_HEADER,
        AMAZING_COMMENT_CARD,
        APPCARD_LIKE_NEWS,
        APPCARD_WITH_NEWS,
        APP_RECOMMEND_CHECK,
        APP_RECOMMEND_CHECK_WITH_RED_ICON,
        APP_RECOMMEND_FOUR_IMAGE_CARD,
        APP_RECOMMEND_ONE_IMAGE_CARD,
        AUDIO,
        AUDIO_FM_PAY,
        AUDIO_FM_PAY_LIKE_FREE,
        AUDIO_LIST,
        BAIKE,
        BEST_ARTICLE_REC_CARD,
        CARD_UNKNOWN,
        CAR_QUOTED_PRICE_CARD,
        CHANNEL_RECOMMEND,
        CHANNEL_SUBSCRIBE,
        CHARGEABLE_CLOUMN_CARD,
        CITY_ACITVITY,
        COLUMN_CARD,
        COMMON_FOOTER,
        COMMON_HEADER,
        EDITOR_HOT_TOPIC,
        EDITOR_SPECIAL,
        EXTERNAL_SEARCH,
        FENDA_CARD,
        FOCUS_IMAGE_NEWS_CARD,
        FORUM_CARD,
        FUNCTION_BIG_IMAGE,
        FUNCTION_SMALL_IMAGE,
        GALLERY_CARD,
        GALLERY_CARD2,
        GLORY_LEVEL,
        GO_CHINA_CARD,
        GROUP_APP_HEADER,
        GROUP_HEADER,
        HERO_INFO,
        HIT_MOVIE_CARD,
        HOT_BOOKS,
        HOT_SEARCH,
        INPUT_STOCK_CARD,
        INTEREST_GRAPH_CARD,
        INTEREST_SELECT_CARD,
        ITINERARY_CARD,
        JIKE_NEWS_CARD,
        JIKE_PIC_CARD,
        JOKE,
        JOKE_GIF,
        JOKE_TITLE_CARD,
        JOKE_WITH_MULTI_PIC,
        JOKE_WITH_PIC,
        KEYWORD_SUBSCRIBE,
        LAST_REFRESH_POS,
        LIVE_SPORTS_CARD,
        LIVE_SPORTS_TWO_CARD,
        LOADING_FOOTER,
        LOCAL_58_CARD,
        MAIN_PAGE_ITINERARY_CARD,
        MOVIE_DESC_CARD,
        MOVIE_REVIEW_CARD,
        MUSIC_ITEM_CARD,
        NEWS_1_LEFT_BIG_IMAGE,
        NEWS_1_LEFT_BIG_IMAGE_AND_2_EQUAL_SIZE_IMAGE,
        NEWS_2_EQUAL_SIZE_IMAGE,
        NEWS_3_EQUAL_SIZE_IMAGE,
        NEWS_BIG_IMAGE,
        NEWS_MULTI_IMAGE,
        NEWS_NO_IMAGE,
        NEWS_ONE_IMAGE,
        NEWS_SMALL_FONT,
        NOVEL_PROMOTION,
        OLYMPIC_GOLD_CARD,
        OLYMPIC_NEWSLIST_HEADER,
        OLYMPIC_TALLY_CARD,
        ONLY_TITLE_HEADER,
        OPTIONAL_STOCK,
        PHONE_OFFER,
        PICTURE,
        PICTURE_GALLERY_1_ABOVE_2_BOTTOM,
        PICTURE_GALLERY_1_LEFT_2_RIGHT,
        PICTURE_GALLERY_1_PICTURE,
        PICTURE_GALLERY_2_ABOVE_1_BOTTOM,
        PICTURE_GALLERY_2_PICTURES,
        PICTURE_GALLERY_3_EQUAL_SIZE_PICTURES,
        PICTURE_GALLERY_4_PICTURES,
        PICTURE_GALLERY_HOMEBOY_PICTURES,
        PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE,
        PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE,
        PICTURE_GALLERY_THEME_CHANNEL_BIG_PICTURE,
        PK,
        PUSH_WEATHER_CARD,
        RECOMMENDED_APPS_IN_HORIZONTAL,
        RECOMMEND_CHANNEL_LIST,
        RECOMMEND_CHANNEL_LIST_TOP,
        RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE,
        RECOMMEND_IMAGE_CHANNEL_LIST_TOP,
        REC_CHANNEL,
        RELATED_CHANNEL_CARD,
        REMINDER_CARD,
        SEARCH_CHANNEL_LIST,
        SEARCH_RESULT_WEMEDIA,
        SECTION_DIVIDER,
        SINGLE_QA_CARD,
        SMALL_WEATHER,
        STOCK_INDEX,
        STOCK_INDEX_NEW,
        STOCK_MARKET,
        SUICIDE_HELP_CARD,
        TESTING,
        THEMES_INFO,
        THEME_BANNER,
        THEME_CARD,
        THEME_CHANNEL_HEADER,
        THEME_CHANNEL_MULTI_CARD,
        THEME_CHANNEL_NO_IMAGE,
        THEME_CHANNEL_SMALL_IMAGE,
        THEME_CHANNEL_VIDEO,
        THEME_LIST_HEADER,
        TOMORROW_WEATHER_CARD,
        VIDEO_JIKE,
        VIDEO_KUAISHOU,
        VIDEO_LIVE_FLOW,
        VIDEO_LIVE_LARGE,
        VIDEO_LIVE_SMALL,
        VIDEO_TOPIC,
        WEATHER_CARD,
        WEIBO_CARD,
        WEIBO_PIC_CARD,
        WENDA_CARD,
        WENDA_ZHIHU_MULTIPIC_CARD,
        WENDA_ZHIHU_MULTIPIC_CARD2,
        WE_MEDIA_CARD,
        YIDIANHAO_PROMOTION_CARD,
        YIDIANHAO_RECOMMNED,
        AD_STYLE_3(3),
        AD_STYLE_33(33),
        AD_STYLE_4(4),
        AD_STYLE_5(5),
        AD_STYLE_7(7),
        AD_STYLE_8(8),
        AD_STYLE_9(9),
        AD_STYLE_10(10),
        AD_STYLE_11(11),
        AD_STYLE_13(13),
        AD_STYLE_15(15),
        AD_STYLE_19(19),
        AD_STYLE_20(20),
        AD_STYLE_21(21),
        AD_STYLE_23(23),
        AD_STYLE_25(25),
        AD_STYLE_26(26),
        AD_STYLE_29(29),
        AD_STYLE_30(30),
        AD_STYLE_31(31),
        AD_STYLE_37(37),
        AD_STYLE_39(39),
        AD_STYLE_40(40),
        AD_STYLE_41(41),
        AD_STYLE_43(43),
        AD_STYLE_45(45),
        AD_STYLE_44(44),
        AD_STYLE_46(46),
        AD_STYLE_49(49),
        AD_STYLE_53(53),
        AD_STYLE_56(56),
        AD_STYLE_59(59),
        AD_STYLE_70(70),
        AD_STYLE_203(203),
        AD_STYLE_207(207),
        AD_STYLE_221(221),
        AD_STYLE_241(241);

        public static final CardType[] VALUES = values();

        /** The ad style this type shows, or 0 for a card that is not an ad. */
        private final int adStyle;

        CardType() {
            this(0);
        }

        CardType(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isAd() {
            return adStyle != 0;
        }

        public static boolean hasAdStyle(int style) {
            return fromAdStyle(style) != null;
        }

        /** The type of an ad of the given style, or null for a style that has no card. */
        public static CardType fromAdStyle(int style) {
            if (style == 0) {
                return null;
            }
            for (CardType type : VALUES) {
                if (type.adStyle == style) {
                    return type;
                }
            }
            return null;
        }
    }

    public CardType type;
    /** The shown item; card, item and content name the same object for the views that read them. */
    public NewsItem2 data;
    public NewsItem2 card;
    public NewsItem2 item;
    public NewsItem2 content;
    /** The ad, for an ad row. */
    public AdItem info;
    public Object panelData;
    public boolean hideDivider = false;
    public boolean isFirst = false;
    public boolean afterLastRefresh = false;
    /** The row was bound while night mode was on. */
    public boolean nightMode = false;

    public CardItem(CardType type, NewsItem2 data) {
        this.type = type;
        this.data = data;
        this.card = data;
        this.item = data;
        this.content = data;
        if (data instanceof AdItem) {
            this.info = (AdItem) data;
        }
    }

    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }

    /** A row without an item (a divider, a footer) is kept; one with an item needs it shown. */
    public boolean isValid() {
        return data == null || data.isDisplayable();
    }
}
