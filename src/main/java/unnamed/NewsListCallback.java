/*
 * Fills an index quote's itemIds with up to three news titles parsed from a finished TextRequest's
 * JSON. The same list is shared with the adapter as tagNames, and the adapter is refreshed when at
 * least one title was read.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class NewsListCallback implements TaskListener {
    final OptionalStockAdapter host;
    final IndexQuote data;
    NewsListCallback(OptionalStockAdapter host,IndexQuote data) {
        this.host=host;
        this.data=data;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (!host.destroyed && task instanceof TextRequest) {
            String jsonText = ((TextRequest) task).toJson();
            if (jsonText != null) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonText);
                    JSONArray items = jsonObject.optJSONArray("newsinfo");
                    // itemIds is cleared before the loop, so a response without a "newsinfo" array
                    // leaves it empty and triggers no refresh.
                    data.itemIds.clear();
                    JSONObject item;
                    for (int i = 0; items != null && i < items.length(); i++) {
                        item = items.optJSONObject(i);
                        if (item != null) {
                            String itemId = item.optString("title");
                            data.itemIds.add(itemId);
                            // tagNames gets the same list object, so later changes to itemIds show
                            // through it.
                            host.tagNames = data.itemIds;
                        }
                        // Index 2 is the third element, so at most three entries are examined. A
                        // null entry is skipped but still counts: [a, null, b, c] yields a and b.
                        if (i == 2)
                            break;
                    }
                    if (data.itemIds.size() > 0)
                        host.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
