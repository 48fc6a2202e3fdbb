/*
 * Forwards the user's answer to a network confirmation prompt to VrVideoActivity's static confirm
 * and cancel handlers, together with the activity this callback was created with.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VrVideoActivity;

public class VrVideoCallback implements NetworkMonitor.OnNetworkConfirmListener {
    final VrVideoActivity activity;
    public VrVideoCallback(VrVideoActivity vrVideoActivity) {
        activity = vrVideoActivity;
    }

    @Override
    public void onConfirm() {
        VrVideoActivity.handleConfirm(activity);
    }

    @Override
    public void onCancel() {
        VrVideoActivity.handleCancel(activity);
    }
}
