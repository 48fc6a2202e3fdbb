package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Deletes the reader's groups with the given ids on the server.
 */
public class GroupDeleteRequest extends ApiTask {
    private String[] ids;

    public GroupDeleteRequest(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("group/group-update");
        request.setMethod("GET");
        name = "group-delete";
    }

    public void setIds(String[] ids) {
        this.ids = ids;
        request.putParam("deleted_groups", TextUtils.join(",", ids));
    }

    public String[] getIds() {
        return ids;
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
