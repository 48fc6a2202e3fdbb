package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class PushData {

    private DocInfo info = new DocInfo();
    private JSONObject data;

    /** The push's answer as parsed; null until parse succeeds. */
    public JSONObject getData() {
        return data;
    }

    public boolean isReady() {
        return data != null;
    }

    /** Push data is parsed from the push itself, never read back from a cache. */
    public boolean isFromCache() {
        return false;
    }

    public String getImg() {
        return info.img;
    }

    /**
     * Uses the summary, and falls back to the title when the summary is null or empty.
     */
    public String getDisplayTitle() {
        return !TextUtils.isEmpty(info.summary) ? info.summary : info.title;
    }

    public String getDocId() {
        return info.docId;
    }

    /**
     * Succeeds only when code is 0, which optInt also returns for a missing key, and a doc object
     * is present.
     */
    public boolean parse(JSONObject jobj) {
        boolean succ = false;
        if (jobj != null && jobj.optInt("code") == 0) {
            succ = info.parse(jobj.optJSONObject("doc"));
        }
        data = succ ? jobj : null;
        return succ;
    }


    /**
     * 混合推送实体数据
     */
    public static class DocInfo {
        public String docId;
        public String title;
        public String summary;
        public String img;

        public boolean parse(JSONObject jobj) {
            boolean succ = false;
            if (jobj != null) {
                // optString turns missing keys into empty strings, not null.
                docId = jobj.optString("docid");
                title = jobj.optString("title");
                summary = jobj.optString("summary");
                img = jobj.optString("img");
                succ = true;
            }
            return succ;
        }
    }
}
