/*
 * Reports the result of a weibo share: 0 shows a success toast, and any other value is only
 * logged. Nothing happens when there is no application instance.
 */
package unnamed;

import android.app.Application;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

public final class SinaWeiboShareCallback implements WeiboShareHelper.ShareResultCallback {
    @Override
    public void onShareResult(int result) {
        Application application = HipuApplication.getInstanceApplication();
        if (application != null) {
            if (result == 0) {
                ToastUtil.show(application.getBaseContext().getString(R.string.share_success), true);
            } else {
                LogHelper.log("channel", "share channel to weibo failed");
            }
        }
    }
}
