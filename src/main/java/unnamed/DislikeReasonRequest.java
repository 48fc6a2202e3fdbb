/*
 * Fetches dislike reasons for one or more documents from contents/dislike-reason. addDocId records
 * each id and adds it as a docids param. handleJson builds a map from each recorded id to its list
 * of reason strings, and startsWithDigit looks up a list by id.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DislikeReasonRequest extends ApiTask {
    ArrayList<String> docIds = new ArrayList();
    ArrayList<String> currentReasons = null;
    HashMap<String, ArrayList> reasonsByDocId = null;

    public DislikeReasonRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("contents/dislike-reason");
        this.name = "dislike-reason";
    }

    public void addDocId(String docId, String pushId) {
        this.docIds.add(docId);
        this.request.putParam("docids", docId);
        if(!TextUtils.isEmpty(pushId)) {
            this.request.putParam("push_id", pushId);
        }

    }

    public ArrayList<String> startsWithDigit(String docId) {
        // Only valid after handleJson has built the map; before that, reasonsByDocId is null.
        return this.reasonsByDocId.get(docId);
    }

    @Override
    protected void handleJson(JSONObject json) {
        if(json != null) {
            JSONObject result = json.optJSONObject("result");
            this.reasonsByDocId = new HashMap();

            for (String docId : this.docIds) {
                this.parseReasons(result, docId);
                this.reasonsByDocId.put(docId, this.currentReasons);
            }
        }

    }

    /**
     * Fills currentReasons with the strings from the id's array. An id with no key leaves
     * currentReasons as it was.
     */
    private void parseReasons(JSONObject reasons, String docId) {
        if(reasons.has(docId)) {
            this.currentReasons = new ArrayList();
            JSONArray docReasons = reasons.optJSONArray(docId);

            // optString turns non-string elements into their string form.
            for(int i = 0; i < docReasons.length(); ++i) {
                this.currentReasons.add(docReasons.optString(i));
            }
        }

    }
}
