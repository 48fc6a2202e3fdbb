package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card that holds a list of entries. fromJson keeps the raw entry array (under the name each
 * card uses); loadItems then hands each entry, with its common fields read, to addItem and
 * parseItem, which keep the entries they accept in items.
 */
public class ListCard<T> extends NewsItem2 {

    /** The "header" object of a navigation or movie card. */
    public static class Header implements Serializable {
        public String title;
        public String imageUrl;
        public String url;
    }

    /** The "cardInfo" object of a navigation card. */
    public static class CardInfo implements Serializable {
        public String content;
    }

    public List<T> items = new ArrayList<>();
    /** Names under which cards and views read items; loadItems points each at items. */
    public List<T> entries = items;
    public List<T> matches = items;
    public List<T> documents = items;
    public List<T> audioDocs = items;
    public List<T> channels = items;
    public transient JSONArray jsonItems;
    public transient JSONArray itemArray;
    public transient JSONArray itemsJson;
    public String cardSubType;
    public String clickUrl;
    public Header header;
    public CardInfo cardInfo;

    public static void fillListFields(ListCard card, JSONObject json) {
        parseCommonFields(card, json);
        card.cardSubType = json.optString("cardSubType");
        card.clickUrl = json.optString("clickUrl");
        JSONObject headerJson = json.optJSONObject("header");
        if (headerJson != null) {
            card.header = new Header();
            card.header.title = headerJson.optString("title");
            card.header.imageUrl = headerJson.optString("imageUrl");
            card.header.url = headerJson.optString("url");
        }
        JSONObject infoJson = json.optJSONObject("cardInfo");
        if (infoJson != null) {
            card.cardInfo = new CardInfo();
            card.cardInfo.content = infoJson.optString("content");
        }
    }

    public static void parseCommonFields(ListCard card, JSONObject json) {
        NewsItem2.parseCommonFields(card, json);
    }

    /** The raw entries, whichever name the card's fromJson kept them under. */
    JSONArray rawEntries() {
        if (jsonItems != null) {
            return jsonItems;
        }
        return itemArray != null ? itemArray : itemsJson;
    }

    /** Reads every raw entry into items, through addItem and parseItem. */
    public void loadItems() {
        entries = matches = documents = audioDocs = channels = items;
        JSONArray array = rawEntries();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            NewsItem2 entry = new NewsItem2();
            parseCommonFields(entry, array.optJSONObject(i));
            addItem(entry, i);
            parseItem(entry, i);
        }
    }

    public void addItem(NewsItem2 itemInfo, int index) {
    }

    public void parseItem(NewsItem2 newsItem, int index) {
    }

    public boolean isValid() {
        return hasValidItems();
    }

    public boolean hasValidItems() {
        return getItemCount() > 0;
    }

    public boolean hasContent() {
        return getItemCount() > 0;
    }

    public List<T> getItems() {
        return items;
    }

    public List getChannels() {
        return items;
    }

    public List getVideos() {
        return items;
    }

    public List getPictures() {
        return items;
    }

    public List getMatches() {
        return items;
    }

    public int getChannelCount() {
        return getItemCount();
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int itemCount() {
        return getItemCount();
    }

    public int size() {
        return getItemCount();
    }

    public int getCount() {
        return getItemCount();
    }
}
