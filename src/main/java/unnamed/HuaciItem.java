/*
 * Builds a NewsItem4 from JSON for a text-selection entry. parse fills the shared fields, then
 * sets the doc id from source_docid, the title from text and extraInfo from extra_info.
 * getStartContainerJson later reads the startContainer array back out of extraInfo as a JSON
 * string.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 划词条目
 */
@NBSInstrumented
public class HuaciItem extends NewsItem4 {
    // 写有位置的json数据，其中包含startContainer
    public String extraInfo = null;

    public HuaciItem() {
        type = ItemType.HUACI;
    }

    public static HuaciItem parse(JSONObject json) {
        HuaciItem item = new HuaciItem();
        // The base fields are filled first, so the docId and title set below overwrite them.
        NewsItem4.fillFromJson(item, json);

        String docId = JsonUtils.getString(json, "source_docid");
        String title = JsonUtils.getString(json, "text");

        item.docId = docId;
        item.title = title;

        String info = JsonUtils.getString(json, "extra_info");
        item.extraInfo = info;

        // Returns null unless the base item is valid and extra_info is non-empty.
        boolean valid = NewsItem4.isValid(item) && !TextUtils.isEmpty(info);
        return valid ? item : null;
    }

    public String getStartContainerJson() {
        JSONObject curObj = null;
        try {
            curObj = NBSJSONObjectInstrumentation.init(extraInfo);
            Object arr = curObj.getJSONArray("startContainer");
            String res = null;
            if (!(arr instanceof JSONArray)) {
                res = arr.toString();
            } else {
                res = NBSJSONArrayInstrumentation.toString((JSONArray) arr);
            }
            return res;
        } catch (JSONException e) {
        }
        return null;
    }

}
