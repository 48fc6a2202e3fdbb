/*
 * Parses a card of up to three models stored as five parallel lists, where index i in each list
 * describes the same model.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelCard extends NewsItem2 implements Serializable {

    public ArrayList<String> names = new ArrayList<String>();
    public ArrayList<String> urls = new ArrayList<String>();
    public ArrayList<String> translations = new ArrayList<String>();
    public ArrayList<String> guidePrices = new ArrayList<String>();
    public ArrayList<String> prices = new ArrayList<String>();

    public ModelCard() {
        cardType = 64;
    }

    public static ModelCard fromJson(JSONObject json) {
        ModelCard item = new ModelCard();
        fillBase(item, json);
        // Only the first three array entries are examined, so a rejected entry among them is not
        // replaced by a later one: with four entries and the first lacking a url, two models
        // remain.
        JSONArray modelArray = json.optJSONArray("models");
        if (modelArray != null) {
            int size = Math.min(modelArray.length(), 3);
            for (int i = 0; i < size; ++i) {
                JSONObject model = modelArray.optJSONObject(i);
                if (model != null) {
                    addModel(item, model);
                }
            }
        }
        // A card with no kept model is rejected.
        if (item.names.size() < 1) {
            return null;
        }
        return item;
    }

    private static void addModel(ModelCard item, JSONObject json) {
        String name = json.optString("name");
        String url = json.optString("url");
        String trans = json.optString("trans");
        String guidePrice = json.optString("guide_price");
        String price = json.optString("price");
        // name and url are required; trans and the prices may be empty but are still added, so the
        // lists stay aligned.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            return;
        }
        item.names.add(name);
        item.urls.add(url);
        item.translations.add(trans);
        item.guidePrices.add(guidePrice);
        item.prices.add(price);
    }
}
