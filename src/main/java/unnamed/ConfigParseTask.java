package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class ConfigParseTask implements Runnable {
    final ConfigFetchTask fetchTask;
    final String json;

    ConfigParseTask(ConfigFetchTask task, String jsonStr) {
        fetchTask = task;
        json = jsonStr;
    }

    @Override
    public void run() {
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(json);
            fetchTask.owner.handleResponse(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
