/*
 * Passes the error code and group from a ChannelManager group callback unchanged to the preview
 * activity's handleGroupResult.
 */
package unnamed;

import com.wellatro.news.ui.app.AppPreviewActivity;

public class AppPreviewResultListener implements ChannelManager.GroupCallback {
    final AppPreviewActivity activity;

    public AppPreviewResultListener(AppPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupResult(int error, ChannelGroup3 group) {
        AppPreviewActivity.handleGroupResult(this.activity, error, group);
    }
}
