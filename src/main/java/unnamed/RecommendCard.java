/*
 * Builds a recommendation card holding a list of recommended documents, either from a card object
 * with fromJson or from a service response with fromResultJson. Both methods always return a card,
 * so callers get an empty card rather than null when the input is absent or unusable. Both fill
 * each document by running fillBase and then parseFields on it.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendCard extends NewsItem2 implements Serializable {

    /**
     * A single recommended document; both callers construct it with type 1.
     */
    public static class RecommendItem extends NewsItem2 {
        public String source;
        public int type;

        public RecommendItem(int type) {
            this.type = type;
        }

        /**
         * Runs after fillBase, so the image and title read here replace whatever fillBase set;
         * null input leaves the item untouched.
         */
        public void parseFields(JSONObject json) {
            if (json == null) {
                return;
            }
            image = json.optString("image");
            title = json.optString("title");
            source = json.optString("source");
        }
    }

    public boolean highlighted = false;
    public String recommendedReason;
    public List<RecommendItem> documents = new ArrayList<>();

    public RecommendCard() {
        super.cardType = 113;
    }

    public static RecommendCard fromJson(JSONObject json, boolean highlighted) {
        RecommendCard item = new RecommendCard();
        // highlighted is set before the null check, so even the empty card carries the flag.
        item.highlighted = highlighted;
        if (json == null) {
            return item;
        }

        fillBase(item, json);

        // When fillBase leaves contentType or itemId empty, they are read from the
        // relatedArticleList and itemid keys.
        if (TextUtils.isEmpty(item.contentType)) {
            item.contentType = json.optString("relatedArticleList");
        }
        if (TextUtils.isEmpty(item.itemId)) {
            item.itemId = json.optString("itemid");
        }
        item.recommendedReason = json.optString("recommendedReason");
        JSONArray jsonImages = json.optJSONArray("documents");
        if (jsonImages != null && jsonImages.length() > 0) {
            for (int i = 0; i < jsonImages.length(); ++i) {
                JSONObject jsonImage = jsonImages.optJSONObject(i);
                // Non-object entries are skipped, so documents can be shorter than the array.
                if (jsonImage == null) {
                    continue;
                }
                RecommendItem image = new RecommendItem(1);
                fillBase(image, jsonImage);
                image.parseFields(jsonImage);
                item.documents.add(image);
            }
        }
        return item;
    }

    public static RecommendCard fromResultJson(JSONObject json, boolean highlighted) {
        RecommendCard item = new RecommendCard();
        item.highlighted = highlighted;
        if (json == null) {
            return item;
        }

        // A missing code reads as 0 and passes; any other code, an empty result array or a
        // non-object first result yields an empty card.
        int code = json.optInt("code");
        if (code != 0) {
            return item;
        }
        JSONArray resultArray = json.optJSONArray("result");
        if (resultArray == null || resultArray.length() <= 0) {
            return item;
        }
        // Only the first result is used, and recommendedReason is not read on this path, so it
        // stays null.
        JSONObject result = resultArray.optJSONObject(0);
        if (result == null) {
            return item;
        }
        fillBase(item, result);
        if (TextUtils.isEmpty(item.contentType)) {
            item.contentType = result.optString("relatedArticleList");
        }
        if (TextUtils.isEmpty(item.itemId)) {
            item.itemId = result.optString("itemid");
        }
        JSONArray jsonImages = result.optJSONArray("documents");
        if (jsonImages != null && jsonImages.length() > 0) {
            for (int i = 0; i < jsonImages.length(); ++i) {
                JSONObject jsonImage = jsonImages.optJSONObject(i);
                if (jsonImage == null) {
                    continue;
                }
                RecommendItem image = new RecommendItem(1);
                fillBase(image, jsonImage);
                image.parseFields(jsonImage);
                item.documents.add(image);
            }
        }

        return item;
    }

    public List<RecommendItem> getDocuments() {
        return documents;
    }
}
