package unnamed;

import android.app.Application;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

public final class WeiboShareCallback implements WeiboShareHelper.ShareResultCallback {
    @Override
    public void onShareResult(int result) {
        Application app = HipuApplication.getInstanceApplication();
        // Nothing is shown or logged without an application instance. Only result 0 is a success;
        // failures are logged, not toasted.
        if (app != null) {
            if (result == 0) {
                ToastUtil.show(app.getBaseContext().getString(R.string.share_success), true);
            } else {
                LogHelper.logInfo("channel", "share channel to weibo failed");
            }
        }
    }
}
