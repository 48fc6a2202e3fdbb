/*
 * Builds one album entry of an image-set card from JSON. It fills the shared fields first and
 * falls back to the caller's page and impression ids when the entry has none. It returns null
 * unless the title, album, first image and link are all present.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumItem extends NewsItem2 implements Serializable {
    public String album;
    public String coverUrl;
    public String linkUrl;

    public static AlbumItem fromJson(String pageId, String impId, JSONObject itemJson) {
        if (itemJson == null) {
            return null;
        }
        AlbumItem item = new AlbumItem();
        NewsItem2.fillCommonFields(item, itemJson);
        if (TextUtils.isEmpty(item.pageId)) {
            item.pageId = pageId;
        }
        if (TextUtils.isEmpty(item.impId)) {
            item.impId = impId;
        }
        item.itemTitle = itemJson.optString("title");
        item.album = itemJson.optString("album");
        // getJSONArray throws when "images" is missing or is not an array; the catch leaves
        // coverUrl null, which the final check then rejects.
        try {
            JSONArray arr = itemJson.getJSONArray("images");
            item.coverUrl = (arr == null || arr.length() == 0) ? null : arr.getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
            item.coverUrl = null;
        }
        item.linkUrl = itemJson.optString("url");
        if (TextUtils.isEmpty(item.itemTitle) || TextUtils.isEmpty(item.album) || TextUtils.isEmpty(item.coverUrl) || TextUtils.isEmpty(item.linkUrl)) {
            return null;
        }
        return item;
    }
}
