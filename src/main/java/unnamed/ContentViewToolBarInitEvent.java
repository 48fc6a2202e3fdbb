package unnamed;

import com.wellatro.news.event.IBaseEvent;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Tells the content toolbar of one screen (by the activity's hash code) what to show: type 4
 * only switches its mode; other types carry the bottom channels to parse (the JSON, the list
 * they go into, the current item's id, whether to keep them, and the position).
 */
public class ContentViewToolBarInitEvent implements IBaseEvent {
    public final int activityHashCode;
    public final int toolbarType;
    public final JSONObject content;
    public final ArrayList<CommentViewItem> channelId;
    public final String channelName;
    public final boolean extra;

    public ContentViewToolBarInitEvent(int activityHashCode, int toolbarType, JSONObject content,
                                       ArrayList<CommentViewItem> channelId, String channelName, boolean extra) {
        this.activityHashCode = activityHashCode;
        this.toolbarType = toolbarType;
        this.content = content;
        this.channelId = channelId;
        this.channelName = channelName;
        this.extra = extra;
    }
}
