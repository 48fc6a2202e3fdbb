package unnamed;

import com.wellatro.news.data.GloryLevel;

import org.json.JSONObject;

/**
 * Sends the glory rank the reader picked.
 */
public class GloryLevelSubmitTask extends ApiTask {
    public GloryLevelSubmitTask(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("interest/submit-glory-level");
        request.setMethod("GET");
        name = "interest-submit-glory-level";
    }

    public void setGloryLevel(GloryLevel level) {
        request.putParam("rank", level.getRank());
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
