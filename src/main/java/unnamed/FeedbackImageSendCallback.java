/*
 * Handles the end of an image upload in the feedback screen. On success it stores the returned
 * message, refreshes and scrolls the list, and resets the photo slot. On failure it shows an error
 * and cancels the pending upload.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;

public class FeedbackImageSendCallback implements TaskListener {
    final private FeedbackMessageActivity activity;

    public FeedbackImageSendCallback(FeedbackMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        // The task is always a FeedbackImageUpload here; its toJson result is null when the upload
        // produced no message.
        ChatMessage msg = ((FeedbackImageUpload) task).toJson();
        if (msg != null) {
            ReadHistory.saveMessage(msg);
            if (activity.dataAdapter != null)
                activity.dataAdapter.refresh();
            // Scrolls to the last row so the new message is visible.
            activity.dataList.smoothScrollToPosition(activity.dataList.getCount() - 1);
            activity.callbackView = null;
            // Puts the camera icon back into the photo slot and hides its remove button, so the
            // next image can be chosen.
            activity.currentPhotoPath.setImageResource(R.drawable.feedback_camera);
            activity.currentPhotoPath.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            activity.removeCurrentPhoto.setVisibility(View.GONE);
        } else {
            ToastUtil.show(com.wellatro.news.R.string.communication_error, false);
            activity.cancelImageUpload();
        }
        // Runs on both paths so the activity re-checks its chosen-image state.
        activity.checkImageChosen();
    }

    @Override
    public void onCancel() {

    }
}
