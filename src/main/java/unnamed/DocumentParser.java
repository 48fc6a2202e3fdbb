package unnamed;

import org.json.JSONObject;

/**
 * Reads one document of a server's list into its card, by the document's ctype. A ctype without
 * a card of its own is read as a news article.
 */
public final class DocumentParser {
    private DocumentParser() {
    }

    /** Null for null input. */
    public static NewsItem2 parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        String ctype = json.optString("ctype", "news");
        if ("advertisement".equals(ctype)) {
            return AdItem.fromJson(json);
        } else if ("video".equals(ctype) || "video_live".equals(ctype)) {
            return VideoCard2.fromJson(json);
        } else if ("audio".equals(ctype)) {
            return AudioDoc.fromJson(json);
        } else if ("picture_gallery".equals(ctype)) {
            // a card of galleries holds them as "documents"; a gallery of its own holds its pictures
            return json.has("documents") ? PictureGalleryCard.fromJson(json) : WemediaPicture.fromJson(json);
        } else if ("joke".equals(ctype)) {
            return Joke.fromJson(json);
        } else if ("hot_book_list".equals(ctype)) {
            return BookShelfCard.fromJson(json);
        } else if ("movie_review".equals(ctype)) {
            return PlainCard.fromJson(json);
        } else if ("empty".equals(ctype)) {
            // the joke list's header card (type 99), which carries no fields
            return EmptyCard.fromJson(json);
        } else if ("stockindex".equals(ctype)) {
            return IndexQuote.parseIndexQuote(json);
        } else if ("comment".equals(ctype)) {
            return CommentCard.fromJson(json);
        } else if ("chargeable_audiolist".equals(ctype)) {
            // a channel's paid audio albums, one row each
            AudioListCard card = AudioListCard.fromJson(json);
            card.loadItems();
            return card;
        } else if ("navigation".equals(ctype)) {
            // a channel page's tabs, as the film channel page shows them
            NavigationBlock block = NavigationBlock.fromJson(json);
            block.loadItems();
            return block;
        }
        NewsItem item = NewsItem.fromJson(json);
        // the fields every card carries: the itemid and tags that the dislike popup sends and shows
        NewsItem2.parseCommonFields(item, json);
        return item;
    }
}
