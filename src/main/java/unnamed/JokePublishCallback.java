/*
 * Handles the result of a joke publish request for JokePublishActivity. Success needs both the
 * task result and the API result to succeed. It then toasts, reports "PublishSuccess", sends the
 * picture count to analytics, resets the cover container and closes the screen. API code 25 on a
 * successful request opens mobile binding instead. Any other outcome toasts an error, reports
 * "PublishFailed" and sets the publish status back to normal.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;
import com.wellatro.news.ui.settings.MobileBindActivity;

import java.util.HashMap;

public class JokePublishCallback implements TaskListener {
    final JokePublishActivity activity;

    public JokePublishCallback(JokePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        // The cast assumes this listener is only attached to a PublishJokeTask; any other Task
        // type would throw ClassCastException.
        PublishJokeTask response = (PublishJokeTask) task;
        if (response.getResult().isSuccess() && response.getApiResult().isSuccess()) {
            ToastUtil.show(R.string.joke_publish_publish_success, true);
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                    .setPage(activity.getPageEnumId())
                    .setCard(Card.cardUnknown)
                    .setActionId("PublishSuccess")
                    .send();
            HashMap<String, String> data = new HashMap<>();
            data.put("picNum", String.valueOf(activity.picItems.size()));
            AnalyticsHelper.trackEventMap(activity, "composeJoke", data);
            activity.initCoverContainer();
            activity.finish();
        } else if (response.getResult().isSuccess() && 25 == response.getApiResult().getCode()) {
            MobileBindActivity.launchWithListener(activity, true, null);
            // The status is reset here as well, so the binding path leaves the activity in
            // STATUS_NORMAL just as failure and cancel do.
            activity.publishStatus = BasePublishActivity.PublishStatus.STATUS_NORMAL;
        } else {
            String reason = response.getApiResult().getMessage();
            int code = response.getApiResult().getCode();
            // The server message is shown unless it is empty or the code is 38. Code 38 always
            // gets the generic failure string and also calls needsNightModeBar.
            if (!TextUtils.isEmpty(reason) && 38 != code) {
                ToastUtil.show(response.getApiResult().getMessage(), false);
            } else {
                ToastUtil.show(R.string.joke_publish_publish_failed, false);
            }
            if (code == 38) {
                activity.needsNightModeBar();
            }
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                    .setPage(activity.getPageEnumId())
                    .setCard(Card.cardUnknown)
                    .setActionId("PublishFailed")
                    .send();
            activity.publishStatus = BasePublishActivity.PublishStatus.STATUS_NORMAL;
        }
    }

    @Override
    public void onCancel() {
        // Cancel also resets the status, so every path except success ends with the activity in
        // STATUS_NORMAL.
        activity.publishStatus = BasePublishActivity.PublishStatus.STATUS_NORMAL;
    }
}
