package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * Asks the server to delete the user's own posts or uploaded pictures, named by id or url.
 */
public class DeleteResponse extends ApiTask {
    public DeleteResponse(List<String> ids, TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("ugc/delete");
        this.name = "ugc-delete";
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        this.request.putParam("ids", joined.toString());
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
