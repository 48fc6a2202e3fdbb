/*
 * Parses a comment card, reading the reply, document id, title, source, url, media type and date
 * after the shared fields.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class CommentCard extends NewsItem2 implements Serializable {

    public String reply;
    public String source;

    public CommentCard() {
        cardType = 27;
    }

    public static CommentCard fromJson(JSONObject json) {
        if (json == null)
            return null;
        CommentCard item = new CommentCard();
        fillBase(item, json);
        // optString and optInt give empty strings and 0 for absent keys, so the card is never
        // rejected for missing data.
        item.reply =  json.optString("c_reply");
        item.itemId = json.optString("docid");
        item.title = json.optString("title");
        item.source = json.optString("source");
        item.url = json.optString("url");
        item.mediaType =json.optInt("mtype");
        item.date = json.optString("date");
        return item;
    }
}
