/*
 * Handles the Tencent weibo SDK response after a channel is shared: an expired result is ignored,
 * success shows a toast, and failure is logged.
 */
package unnamed;

import android.app.Application;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

public final class TencentWeiboShareCallback implements HttpCallback {
    @Override
    public void onResult(Object object) {
        Application application = HipuApplication.getInstanceApplication();
        if (application != null) {
            ModelResult modelResult = (ModelResult)object;

            // The expiry check comes first, so an expired result neither toasts nor logs, whatever
            // its success flag says.
            if (modelResult.isExpires()) {
                return;
            }

            if (modelResult.isSuccess()) {
                ToastUtil.show(application.getBaseContext().getString(R.string.share_success), true);
            } else {
                LogHelper.log("channel", "share channel to tencent weibo failed");
            }
        }
    }
}
