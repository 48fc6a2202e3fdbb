/*
 * Handles the result of installing a channel group. On success it records an event and analytics,
 * refreshes the group list and posts install events on the default EventBus; for every result it
 * then posts a finish event last.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import org.greenrobot.eventbus.EventBus;

class GroupInstallCallback implements ChannelManager.GroupCallback {
    final WebJsBridge bridge;

    GroupInstallCallback(WebJsBridge webJsBridge, final String groupId, Activity activity, String eventName, String title) {
        this.bridge = webJsBridge;
        this.groupId = groupId;
        this.activity = activity;
        this.eventName = eventName;
        this.title = title;
    }

    public final String groupId;

    public final Activity activity;

    public final String eventName;

    public final String title;

    @Override
    public void onGroupResult(int code, ChannelGroup3 channelGroup) {
        if (code == 0) {
            ContentValues values = new ContentValues();
            values.put("groupId", this.groupId);
            // fromId stays empty when groupId is empty or no group is found; the group passed in
            // wins over the one cached in user data.
            String fromId = "";
            if (!TextUtils.isEmpty(this.groupId)) {
                GlobalDataCache.getInstance().getUserData().getGroupById(this.groupId);
                if (channelGroup != null) {
                    fromId = channelGroup.fromId;
                } else if (GlobalDataCache.getInstance().getUserData().getGroupById(this.groupId) != null) {
                    fromId = GlobalDataCache.getInstance().getUserData().getGroupById(this.groupId).fromId;
                }
            }
            // The page id comes from the bridge's lookup for the activity that started the
            // install.
            EventReporter.reportEvent(1100, this.groupId, fromId, this.bridge.getActivityPageId(this.activity), "", null);
            AnalyticsHelper.trackContentValuesEvent(HipuApplication.getInstanceApplication().getBaseContext(), "AppGroupDirectInstall", this.eventName, values);
            ChannelManager.getInstance().notifyGroupListChanged();
            EventBus.getDefault().post(new GroupInstalledEvent(this.groupId, this.title));
            EventBus.getDefault().post(AppItem.fromGroup(channelGroup));
        }
        // Posted for success and failure alike, after any success events, with success meaning
        // code 0.
        EventBus.getDefault().post(new GroupInstallFinishEvent(this.groupId, code == 0));
    }
}
