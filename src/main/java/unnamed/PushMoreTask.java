package unnamed;

import org.json.JSONObject;

public class PushMoreTask extends ApiTask {
    public PushMoreTask(TaskListener listener) {
        super(listener);
    }

    /** The answer is read by the page that started the task (handlePushMoreInfo). */
    @Override
    protected void handleJson(JSONObject json) {
    }
}
