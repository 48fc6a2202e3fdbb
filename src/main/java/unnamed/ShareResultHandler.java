/*
 * Default reaction to a Weibo share result. Code 0 shows a success toast, codes -1 and -2 show a
 * failure toast, and -2 also removes the stored token in slot 0 and saves the account. Any other
 * code does nothing.
 */
package unnamed;

import android.app.Application;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

final class ShareResultHandler implements WeiboShareHelper.ShareResultCallback {
    @Override
    public void onShareResult(int ret) {
        Application context = HipuApplication.getInstanceApplication();
        switch (ret) {
            case 0:
                // After a bind succeeds, the bind message replaces the share message once. The
                // flag is then cleared, so later shares show share success.
                int resId = HipuApplication.isBindSuccess ? com.wellatro.news.R.string.bind_success : R.string.share_success;
                ToastUtil.show(context.getString(resId), true);
                if (HipuApplication.isBindSuccess) {
                    HipuApplication.isBindSuccess = false;
                }
                break;
            case -1:
                ToastUtil.show(R.string.share_fail, false);
                break;
            case -2:
                ToastUtil.show(R.string.share_fail, false);
                // Per the callback's contract, -2 means the token has expired, so it is dropped
                // and the account is persisted.
                Account2 account = GlobalDataCache.getInstance().getAccount();
                account.removeToken(0);
                account.saveAccount();
                break;
        }
    }
}
