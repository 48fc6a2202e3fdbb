/*
 * Parses a card with a title, summary and image plus a short list of text links. Entries missing
 * the summary, image or title are rejected, and the links list is trimmed to at most four usable
 * entries.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 链接式列表
 */
public class LinkCard extends NewsItem2 implements Serializable {
    /**
     * Upper bound on links kept per card.
     */
    private static final int MAX_LINK_COUNT = 4;

    public static class Link implements Serializable {

        private String text;
        private String url;

        public Link(String text, String url) {
            this.text = text;
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }

    public String summary = null;
    /**
     * Kept links in array order.
     */
    public LinkedList<Link> links = new LinkedList<>();

    public LinkCard() {
        super.cardType = 12;
    }

    public static LinkCard fromJson(JSONObject json) {
        if (json == null)
            return null;
        LinkCard item = new LinkCard();
        fillBase(item, json);
        try {
            // The title arrives URL-encoded, so "a%20b" and "a+b" both become "a b"; the raw
            // string is kept if UTF-8 is reported unsupported.
            item.title = URLDecoder.decode(json.optString("title"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            item.title = json.optString("title");
        }
        item.url = json.optString("url");
        item.summary = json.optString("summary");
        item.image = json.optString("image");
        if (TextUtils.isEmpty(item.summary) || TextUtils.isEmpty(item.image) || TextUtils.isEmpty(item.title)) {
            return null;
        }
        JSONArray jsonLinks = json.optJSONArray("links");
        if (jsonLinks != null) {
            int linksCount = jsonLinks.length();
            int realLinksCount = 0;
            for (int i = 0; i < linksCount; ++i) {
                // Only kept links are counted, so with six valid links the first four are kept.
                if (realLinksCount == MAX_LINK_COUNT) {
                    break;
                }
                JSONObject jsonLink = jsonLinks.optJSONObject(i);
                // A non-object entry ends the scan and drops every link after it, whereas
                // incomplete links below are only skipped.
                if (null == jsonLink) {
                    break;
                }
                String linkText = jsonLink.optString("text");
                String linkUrl = jsonLink.optString("url");
                if (TextUtils.isEmpty(linkText) || TextUtils.isEmpty(linkUrl)) {
                    continue;
                }
                // Link texts with a StringUtil length above 9 are skipped.
                if (StringUtil.getLength(linkText) > 9) {
                    continue;
                }
                realLinksCount++;
                item.links.add(new Link(linkText, linkUrl));
            }
        }
        return item;
    }
}
