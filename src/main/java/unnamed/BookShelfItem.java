/*
 * Holds one bookshelf entry parsed from JSON, plus the local isAddItem and selected flags.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BookShelfItem {
    public boolean isAddItem;
    public boolean selected;
    @JsonField
    @SerializedName("uuid")
    public String bookId;
    @SerializedName("cover")
    public String coverUrl;
    @SerializedName("bookname")
    public String bookName;

    /**
     * Equality is by book id only, so an item with an empty id equals nothing but itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (TextUtils.isEmpty(this.bookId) || !(o instanceof BookShelfItem))
            return false;

        return TextUtils.equals(this.bookId, ((BookShelfItem) o).bookId);
    }
}
