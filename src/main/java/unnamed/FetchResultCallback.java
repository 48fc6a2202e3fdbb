/*
 * Turns one fetch response into a log entry. On success the entry holds the fresh_count value and
 * the docid of the last story. On failure it writes a "fetch nothing" line and stops the run.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class FetchResultCallback implements UserApi.JsonCallback {
    final LargeScaleTestTask caller;
    FetchResultCallback(LargeScaleTestTask caller){
        this.caller = caller;
    }

    @Override
    public void onResult(int code, JSONObject json) {
        boolean fetched = false;
        int fresh_count = 0;
        String lastDocId = "";

        if (json == null) {
            fresh_count = 0;
        }
        else {
            // A missing fresh_count reads as 0, which counts as nothing fetched.
            fresh_count = JsonUtils.getInt(json, "fresh_count", 0);
            fetched = fresh_count != 0;
        }

        // A null json, a missing "result" array, or an empty one, where index -1 is requested, all
        // land in the catch and force the failure path.
        try{
            int stories = json.getJSONArray("result").length();
            lastDocId = json.getJSONArray("result").getJSONObject(stories-1).getString("docid");
        }
        catch (JSONException | NullPointerException e){
            fresh_count = 0;
            fetched = false;
        }

        String log = caller.activity.logView.getText().toString();
        if (fetched) {
            // The success text ends with ", " and has no newline, so the next entry continues on
            // the same line.
            log = log + String.valueOf(fresh_count) + " news fetched, last is " + lastDocId + ", ";
        } else {
            log = log + "*** Result: fetch nothing! \n";
            caller.activity.running = false;
        }

        this.caller.updateLog(log);
    }

    @Override
    public void onError(int code, String error) {
        // An error stops the run without adding a log line.
        caller.activity.running = false;
    }
}
