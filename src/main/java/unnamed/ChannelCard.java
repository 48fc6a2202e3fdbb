package unnamed;

import org.json.JSONObject;

/**
 * Fetches the channel categories (with the channels of the selected one), or the channels of one
 * category.
 */
public class ChannelCard extends ApiTask {
    private String categoryId;
    private ChannelGroup group;

    public ChannelCard(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("channel/category-channels");
        request.setMethod("GET");
        name = "channel-category-channels";
    }

    public void setCategory(String categoryId) {
        this.categoryId = categoryId;
        request.putParam("category_id", categoryId);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public ChannelGroup getGroup() {
        return group;
    }

    @Override
    protected void handleJson(JSONObject json) {
        group = ChannelGroup.parse(json);
    }
}
