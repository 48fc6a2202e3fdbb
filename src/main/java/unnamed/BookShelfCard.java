/*
 * Builds a bookshelf card of type 111 from a JSON "books" array. Each entry becomes a BookItem
 * only when it has a name, cover, click count and uuid. fromJson rejects the card unless at least
 * minBookCount valid books remain.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书架卡
 */

public class BookShelfCard extends NewsItem2 {

    public BookItem[] books = null;
    /**
     * Static and mutable, so the value is shared by every parse and is read each time fromJson
     * runs.
     */
    public static int minBookCount = 3;

    public BookShelfCard() {
        this.cardType = 111;
    }

    public static BookShelfCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        BookShelfCard item = new BookShelfCard();
        NewsItem2.parseCommonFields(item, jsonObj);

        // 书籍列表
        JSONArray bookArray = jsonObj.optJSONArray("books");
        if (bookArray != null) {
            final int count = bookArray.length();
            ArrayList<BookItem> books = new ArrayList<>();
            // Entries that are not JSON objects are skipped along with incomplete ones, so books
            // can be shorter than the JSON array.
            for (int i = 0; i < count; ++i) {
                JSONObject bookObj = bookArray.optJSONObject(i);
                if (bookObj != null) {
                    String name = bookObj.optString("bookname");
                    String cover = bookObj.optString("cover");
                    String clickCount = bookObj.optString("clickcount");
                    String uuid = bookObj.optString("uuid");
                    // A missing key gives an empty string, so a book without any of the four
                    // fields is dropped.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cover) ||
                            TextUtils.isEmpty(clickCount) || TextUtils.isEmpty(uuid)) {
                        continue;
                    }
                    BookItem bookItem = new BookItem(name, cover, clickCount, uuid);
                    books.add(bookItem);
                }
            }

            item.books = books.toArray(new BookItem[books.size()]);
        }

        // 数据需要符合要求
        if (item.books == null || item.books.length < minBookCount) {
            // Reached when there is no books array (books stays null) or too few valid entries.
            // For example, 5 entries where 3 lack a cover leave 2, which is below the default of
            // 3.
            return null;
        }

        return item;
    }

    //=====================================================================================
    //MARK: - Book Item
    public static class BookItem implements Serializable {
        public String name;
        public String cover;
        public String clickCount;
        public String uuid;

        /**
         * Package-private, so BookItem objects are only built inside this package.
         */
        BookItem(String name, String cover, String clickCount, String uuid) {
            this.name = name;
            this.cover = cover;
            this.clickCount = clickCount;
            this.uuid = uuid;
        }
    }
}
