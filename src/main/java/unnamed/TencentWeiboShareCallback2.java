package unnamed;

import android.app.Application;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

public final class TencentWeiboShareCallback2 implements HttpCallback {
    @Override
    public void onResult(Object object) {
        Application app = HipuApplication.getInstanceApplication();
        // Without an application instance, nothing is shown or logged.
        if (app != null) {
            ModelResult data = (ModelResult) object;
            // An expired result produces neither a toast nor a log line.
            if (!data.isExpires()) {
                boolean success = data.isSuccess();
                if (success) {
                    ToastUtil.show(app.getBaseContext().getString(R.string.share_success), true);
                } else {
                    LogHelper.logInfo("channel", "share channel to tencent weibo failed");
                }
            }
        }
    }
}
