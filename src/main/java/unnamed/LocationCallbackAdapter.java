/*
 * Completion callback for a LocationBindingRequest. On a successful result it turns the request
 * into JSON text, using the NBS wrapper for a JSONObject and toString for anything else. It feeds
 * that text to LocationInfo and then calls finishUpdate. A failed result or a cancellation changes
 * nothing.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
class LocationCallbackAdapter implements TaskListener  {
    final LocationReporter owner;

    LocationCallbackAdapter(LocationReporter reporter) {
        this.owner = reporter;
    }

    @Override
    public void onTaskFinished(Task task) {
        // The cast expects this adapter to be attached only to LocationBindingRequest tasks.
        LocationBindingRequest request = (LocationBindingRequest)task;
        if (request.getResult().isSuccess()) {
            Object jobj = request.toJson();
            String json = (jobj instanceof JSONObject)? NBSJSONObjectInstrumentation.toString((JSONObject)jobj):jobj.toString();
            // The update must be applied before finishUpdate closes it.
            LocationInfo.updateFromJson(json);
            LocationInfo.finishUpdate();
        }
    }

    @Override
    public void onCancel() {

    }
}
