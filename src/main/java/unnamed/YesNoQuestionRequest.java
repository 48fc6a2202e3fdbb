/*
 * Sends a yes/no answer for a document to interact/yes-no-question and reads back the yes and no
 * counts, with 0 passed as the fallback for each.
 */
package unnamed;

import org.json.JSONObject;

public class YesNoQuestionRequest extends ApiTask {

    private int yesCount = 0;
    private int noCount = 0;

    public YesNoQuestionRequest(TaskListener dispatcher) {
        super(dispatcher);
        request = new ApiRequest("interact/yes-no-question");
        name = "yes-no-question";
    }

    @Override
    protected void handleJson(JSONObject response) {
        yesCount = JsonUtils.getInt(response, "yes", 0);
        noCount = JsonUtils.getInt(response, "no", 0);
    }

    public void setAnswer(String docId, boolean yes) {
        // The same id is sent under both docid and itemid.
        request.putParam("docid", docId);
        request.putParam("itemid", docId);
        request.putParam("answer", yes ? "yes" : "no");
    }
}
