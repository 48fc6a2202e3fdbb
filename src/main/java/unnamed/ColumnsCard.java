/*
 * Parses a card holding at most four link columns, each with a name, URL and image read from the
 * "columns" array.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnsCard extends NewsItem2 implements Serializable {
    /**
     * Fixed at four slots; slots past the array's length, or whose entry is not an object, stay
     * null.
     */
    public Column[] columns = new Column[4];

    public static class Column {
        public String name;
        public String url;
        public String image;

        public static Column fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            Column column = new Column();
            column.image = json.optString("image");
            column.url = json.optString("url");
            column.name = json.optString("name");
            return column;
        }
    }

    public ColumnsCard() {
        this.cardType = 19;
    }

    /**
     * Returns null when the JSON or its columns array is missing. Entries beyond the fourth are
     * ignored, and each column's missing keys read as empty strings.
     */
    public static ColumnsCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONArray columnsJson = json.optJSONArray("columns");
        if (columnsJson == null) {
            return null;
        }
        ColumnsCard card = new ColumnsCard();
        NewsItem2.fillCommonFields(card, json);
        for (int i = 0; i < columnsJson.length() && i < card.columns.length; i++) {
            card.columns[i] = Column.fromJson(columnsJson.optJSONObject(i));
        }
        return card;
    }
}
