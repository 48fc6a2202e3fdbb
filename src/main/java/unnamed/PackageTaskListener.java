/*
 * Ends the package request. It delivers the package JSON only when it parses to a non-empty array,
 * and otherwise reports a failure code. task is set to null either way so the loader can start
 * another request.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
class PackageTaskListener implements TaskListener {
    final CategoryLoader owner;
    PackageTaskListener(CategoryLoader categoryLoader) {
        this.owner = categoryLoader;
    }
    @Override
    public void onTaskFinished(Task task) {
        // 0: load failed, 1: empty package, -1: package delivered
        int errorType = 0;
        if (task instanceof WellaTroHaoTask) {
            WellaTroHaoTask t = (WellaTroHaoTask) task;
            // A failed result or failed response, or empty package text, leaves the code at 0 and
            // is reported as a load failure.
            if (t.getResult().isSuccess() && t.getResponse().isSuccess()) {
                String json = t.getPackageJson();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONArray array = NBSJSONArrayInstrumentation.init(json);
                        // For example, "[]" gives 1 and a one-element array gives 0, which the
                        // next lines turn into -1. A JSONException keeps 0, so malformed JSON
                        // counts as a load failure rather than an empty package.
                        errorType = array != null && array.length() >= 1 ? 0 : 1;
                        if (errorType == 0) {
                            errorType = -1;
                            if (owner.listener != null) {
                                owner.listener.onPackageLoaded(json);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // No failure is reported once the package was delivered. Both codes 0 and 1 reach
        // onLoadFailed.
        if (errorType != -1 && owner.listener != null) {
            owner.listener.onLoadFailed(errorType);
        }
        owner.task = null;
    }
    @Override
    public void onCancel() {
        // Cancellation is reported as a plain load failure, code 0.
        if (owner.listener != null) {
            owner.listener.onLoadFailed(0);
        }
        owner.task = null;
    }
}
