/*
 * Completion listener for a topic publish request. Success needs both the request's result and its
 * response to succeed; it then shows a toast, reports PublishSuccess, resets the cover container
 * and finishes with RESULT_OK. Every other outcome reports PublishFailed and returns publishStatus
 * to STATUS_NORMAL, as cancelling does.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.TopicPublishActivity;
import com.wellatro.news.ui.settings.MobileBindActivity;

public class TopicPublishCallback
    implements TaskListener
{

    final TopicPublishActivity activity;

    public TopicPublishCallback(TopicPublishActivity topicpublishactivity)
    {
        activity = topicpublishactivity;
    }

    @Override
    public void onCancel()
    {
        activity.publishStatus = BasePublishActivity.PublishStatus.STATUS_NORMAL;
    }

    @Override
    public void onTaskFinished(Task task)
    {
        AddCommentRequest request = (AddCommentRequest)task;
        if (request.getResult().isSuccess() && request.getResponse().isSuccess())
        {
            ToastUtil.show(R.string.joke_publish_publish_success, true);
            (new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)).setPage(activity.getPageEnumId()).setActionId("PublishSuccess").send();
            activity.initCoverContainer();
            // -1 is Activity.RESULT_OK, which goes back to the screen that started this one.
            activity.setResult(-1);
            activity.finish();
            return;
        }
        // Error 25: the account has to bind a mobile number first
        if (request.getResult().isSuccess() && 25 == request.getResponse().getErrorCode())
        {
            // Code 25 shows no toast and skips the general message handling below.
            MobileBindActivity.launchWithListener(activity, true, null);
            (new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)).setPage(activity.getPageEnumId()).setActionId("PublishFailed").send();
            activity.publishStatus = BasePublishActivity.PublishStatus.STATUS_NORMAL;
            return;
        }
        String s = request.getResponse().getErrorMessage();
        int i = request.getResponse().getErrorCode();
        // Uses the generic failure text when the server gave no message or the code is 38; for
        // example, code 38 with the message "x" still shows the generic text.
        if (TextUtils.isEmpty(s) || 38 == i)
        {
            ToastUtil.show(R.string.joke_publish_publish_failed, false);
        } else
        {
            ToastUtil.show(request.getResponse().getErrorMessage(), false);
        }
        // Only code 38 makes this extra call, after the toast.
        if (38 == i)
        {
            activity.needsNightModeBar();
        }
        (new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)).setPage(activity.getPageEnumId()).setActionId("PublishFailed").send();
        activity.publishStatus = BasePublishActivity.PublishStatus.STATUS_NORMAL;
    }
}
