package unnamed;

import android.database.Cursor;

import org.json.JSONObject;

/**
 * Reads a favourite joke's row (its "json" column, as FavoriteCursorMapper stores it) back into its
 * card; null for a closed or empty cursor or a row that does not parse.
 */
public class EventTracker {
    public static CardWithFlag fromCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed() || cursor.getCount() == 0) {
            return null;
        }
        try {
            CardWithFlag card = new CardWithFlag();
            ArticleItem.fillArticleFields(card, new JSONObject(cursor.getString(cursor.getColumnIndex("json"))));
            return card;
        } catch (Exception e) {
            return null;
        }
    }
}
