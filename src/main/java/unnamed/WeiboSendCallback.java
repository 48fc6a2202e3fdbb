/*
 * Turns the result code of a Weibo send into feedback on WeiboEditActivity. First it restores the
 * send button and hides the loading view. Then -2 shows a failure toast and starts login, -1
 * retries once, and 0 shows success and leaves the screen.
 */
package unnamed;

import android.view.View;
import com.wellatro.news.R;
import com.wellatro.news.ui.share.WeiboEditActivity;

public class WeiboSendCallback implements WeiboShareHelper.ShareResultCallback {

    final WeiboEditActivity activity;

    public WeiboSendCallback(WeiboEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(int result) {
        this.activity.sendButton.setEnabled(true);
        this.activity.loadingView.setVisibility(View.GONE);
        switch (result) {
            case -2:
                ToastUtil.show(R.string.operation_fail, false);
                this.activity.weiboClient.startLogin(0);
                return;
            case -1:
                // Retry the send once before reporting a failure
                if (!this.activity.retried) {
                    // Setting retried before onSend means a second -1 falls through to the failure
                    // toast instead of retrying again.
                    this.activity.retried = true;
                    this.activity.onSend(null);
                    return;
                }
                ToastUtil.show(R.string.operation_fail, false);
                return;
            case 0:
                ToastUtil.show(R.string.operation_succ, true);
                this.activity.onBack(null);
                return;
            default:
                return;
        }
    }
}
