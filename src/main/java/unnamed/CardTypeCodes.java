/*
 * Turns a feed card into a numeric card-type code and a card style into a style code, both as
 * static lookups that fall back to 0. getCardType takes one of two routes: an ImageCard whose
 * ctype is exactly "news" is coded by its displayType, and any other non-null card is coded by its
 * ctype text. The codes are not contiguous; for example ctype "movie_review" yields 602 while
 * "picture_gallery" yields 71. getStyleCode passes most listed styles through unchanged and folds
 * style 30 into 11.
 */
package unnamed;

import android.text.TextUtils;

public class CardTypeCodes {

    /**
     * Returns 0 for a null card, for a ctype that is null, empty or unlisted, and for an image
     * news card whose displayType has no case. The result comes from the first branch that
     * matches, so the order of the branches decides which code wins.
     */
    public static int getCardType(NewsItem2 card) {
        int type = 0;
        if (card != null) {
            // The "news" test is case-sensitive, unlike the ctype tests below. An ImageCard with
            // ctype "News" skips this branch, reaches the ctype chain, matches nothing there and
            // gets 0. A card that is not an ImageCard but has ctype "news" also ends at 0.
            if (card instanceof ImageCard && "news".equals(card.ctype)) {
                // Once this branch is taken the ctype chain is not consulted. For example
                // displayType 41 gives 5 and 20 gives 13, while displayType 7 matches no case and
                // leaves 0.
                switch (((ImageCard) card).displayType) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 3;
                        break;
                    case 3:
                        type = 4;
                        break;
                    // Codes 5 to 8 are taken by displayTypes 41, 43, 47 and 48 below, so
                    // displayTypes 4, 5, 6, 10 and 20 continue at 9 to 13.
                    case 4:
                        type = 9;
                        break;
                    case 5:
                        type = 10;
                        break;
                    case 6:
                        type = 11;
                        break;
                    case 10:
                        type = 12;
                        break;
                    case 20:
                        type = 13;
                        break;
                    case 41:
                        type = 5;
                        break;
                    case 43:
                        type = 6;
                        break;
                    case 47:
                        type = 7;
                        break;
                    case 48:
                        type = 8;
                        break;

                }
            } else if (!TextUtils.isEmpty(card.ctype)) {
                // Every ctype comparison from here on ignores case, so "NewsList" and "newslist"
                // both give 16.
                if ("channellist".equalsIgnoreCase(card.ctype)) {
                    type = 15;
                } else if ("newslist".equalsIgnoreCase(card.ctype)) {
                    type = 16;
                } else if ("guessmore_newslist".equalsIgnoreCase(card.ctype)) {
                    type = 17;
                } else if ("yesnoquestion".equalsIgnoreCase(card.ctype)) {
                    type = 18;
                } else if ("listquestion".equalsIgnoreCase(card.ctype)) {
                    type = 19;
                } else if ("searchlist".equalsIgnoreCase(card.ctype)) {
                    type = 20;
                } else if ("feature".equalsIgnoreCase(card.ctype)) {
                    // A card whose ctype is "feature" must be a FeatureItem, or this cast throws
                    // ClassCastException. Its action is compared case-sensitively, and an action
                    // other than explore, group or browser leaves the type at 0.
                    FeatureItem item = (FeatureItem) card;
                    if ("explore".equals(item.action)) {
                        type = 21;
                    } else if ("group".equals(item.action)) {
                        type = 22;
                    } else if ("browser".equals(item.action)) {
                        type = 23;
                    }
                } else if ("picture".equalsIgnoreCase(card.ctype)) {
                    type = 24;
                } else if ("baike".equalsIgnoreCase(card.ctype)) {
                    type = 25;
                } else if ("externalsearch".equalsIgnoreCase(card.ctype)) {
                    type = 26;
                } else if ("searchchannellist".equalsIgnoreCase(card.ctype)) {
                    type = 27;
                } else if ("stockindex".equalsIgnoreCase(card.ctype)) {
                    type = 28;
                } else if ("card58".equalsIgnoreCase(card.ctype)) {
                    type = 29;
                } else if ("individualstock".equalsIgnoreCase(card.ctype)) {
                    type = 30;
                } else if ("audio".equalsIgnoreCase(card.ctype)) {
                    type = 31;
                } else if ("individualstock".equalsIgnoreCase(card.ctype)) {
                    type = 30;
                } else if ("audio".equalsIgnoreCase(card.ctype)) {
                    type = 31;
                } else if ("qalist".equalsIgnoreCase(card.ctype)) {
                    type = 32;
                } else if ("qa".equalsIgnoreCase(card.ctype)) {
                    type = 33;
                } else if ("recommend_channellist".equalsIgnoreCase(card.ctype)) {
                    type = 34;
                } else if ("interest_navigation".equalsIgnoreCase(card.ctype)) {
                    type = 35;
                } else if ("forum".equalsIgnoreCase(card.ctype)) {
                    type = 36;
                } else if ("anti_ambiguity".equalsIgnoreCase(card.ctype)) {
                    type = 37;
                } else if ("refresh_position".equalsIgnoreCase(card.ctype)) {
                    type = 38;
                } else if ("weibo".equalsIgnoreCase(card.ctype)) {
                    type = 39;
                } else if ("video".equalsIgnoreCase(card.ctype)) {
                    type = 40;
                } else if ("joke".equalsIgnoreCase(card.ctype)) {
                    type = 41;
                } else if ("itinerary".equalsIgnoreCase(card.ctype)) {
                    type = 42;
                } else if ("wholenet_navigation".equalsIgnoreCase(card.ctype)) {
                    type = 43;
                } else if ("sports_matchlist".equalsIgnoreCase(card.ctype)) {
                    type = 44;
                } else if ("knowledge".equalsIgnoreCase(card.ctype)) {
                    type = 45;
                } else if ("weather".equalsIgnoreCase(card.ctype)) {
                    type = 46;
                } else if ("appcard".equalsIgnoreCase(card.ctype)) {
                    type = 47;
                } else if ("music_card".equalsIgnoreCase(card.ctype)) {
                    type = 48;
                } else if ("video_live".equalsIgnoreCase(card.ctype)) {
                    type = 49;
                } else if ("column".equalsIgnoreCase(card.ctype)) {
                    type = 50;
                } else if ("gallery".equalsIgnoreCase(card.ctype)) {
                    type = 51;
                } else if ("appcard_with_news".equalsIgnoreCase(card.ctype)) {
                    type = 61;
                } else if ("recommend_appcard_view_newslike".equalsIgnoreCase(card.ctype)) {
                    type = 62;
                } else if ("recommend_appcard_add_newslike".equalsIgnoreCase(card.ctype)) {
                    type = 65;
                } else if ("movie_review".equalsIgnoreCase(card.ctype)) {
                    type = 602;
                } else if ("picture_gallery".equalsIgnoreCase(card.ctype)) {
                    type = 71;
                } else if ("car_quoted_price".equalsIgnoreCase(card.ctype)) {
                    type = 77;
                } else if ("channel_promotion".equalsIgnoreCase(card.ctype)) {
                    type = 73;
                } else if ("fenda".equalsIgnoreCase(card.ctype)) {
                    type = 75;
                } else if ("small_weather".equalsIgnoreCase(card.ctype)) {
                    type = 81;
                } else if ("yidianhao_promotion".equalsIgnoreCase(card.ctype)) {
                    // Codes near the end of the chain are not in ascending order (705, then 84,
                    // then 1023), so a new ctype needs a value checked against all existing codes
                    // rather than simply the next number.
                    type = 705;
                } else if ("governAffair_newslist".equalsIgnoreCase(card.ctype)) {
                    type = 84;
                } else if ("welfare_suicide".equalsIgnoreCase(card.ctype)) {
                    type = 1023;
                }
            }
        }
        return type;
    }

    /**
     * Each of 1 to 8, 10, 12 to 22 and 24 to 26 returns itself, 11 and 30 both return 11, and any
     * other value, such as 9, 23, 27 or a negative number, returns 0.
     */
    public static int getStyleCode(int cardStyle) {
        int style = 0;
        switch (cardStyle) {
            case 1:
                style = 1;
                break;
            case 2:
                style = 2;
                break;
            case 3:
                style = 3;
                break;
            case 4:
                style = 4;
                break;
            case 5:
                style = 5;
                break;
            case 6:
                style = 6;
                break;
            case 7:
                style = 7;
                break;
            case 8:
                style = 8;
                break;
            case 10:
                style = 10;
                break;
            // Style 30 shares the code of style 11; ListViewNameMapper likewise gives types 11 and
            // 30 the same name.
            case 11:
            case 30:
                style = 11;
                break;
            case 12:
                style = 12;
                break;
            case 13:
                style = 13;
                break;
            case 14:
                style = 14;
                break;
            case 15:
                style = 15;
                break;
            case 16:
                style = 16;
                break;
            case 17:
                style = 17;
                break;
            case 18:
                style = 18;
                break;
            case 19:
                style = 19;
                break;
            case 20:
                style = 20;
                break;
            case 21:
                style = 21;
                break;
            case 22:
                style = 22;
                break;
            case 24:
                style = 24;
                break;
            case 25:
                style = 25;
                break;
            case 26:
                style = 26;
                break;
        }
        return style;
    }

}
