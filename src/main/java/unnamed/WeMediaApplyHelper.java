/*
 * Opens the media publish page for the current account. Guests log in first, and
 * WeMediaLoginCallback then starts the page. Accounts with thirdPartyType 8 get a toast instead,
 * and other accounts get an intent whose url carries the session id. launchLogin starts the
 * activity itself. buildPublishIntent returns the intent and shows its toasts on the current
 * activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

public class WeMediaApplyHelper {
    Context context;
    /**
     * Created once per helper. Its onResult opens the publish page with this helper's context.
     */
    ActivityResultHandler loginCallback = new WeMediaLoginCallback(this);

    public WeMediaApplyHelper(Context ctx) {
        context = ctx;
    }

    /**
     * 打开自媒体申请页面
     */
    public void launchLogin(LoginPosition loginPos) {
        if (context == null) {
            return;
        } else {
            Account2 mAccount = GlobalDataCache.getInstance().getAccount();
            // Guest accounts are checked before thirdPartyType, so a guest always goes to login.
            if (mAccount.isGuest()) {
                //未登录用户需要先登录
                NormalLoginActivity.launchActivityWithListener(context, loginCallback, -1, loginPos);
            } else if (mAccount.thirdPartyType == 8) {
                // Toast
                ToastUtil.show(context.getResources().getString(R.string.wechat_accout_cannot_apply_wedia), false);
            } else {
                //已经是登录用户，直接打开申请页面
                startPublishActivity(context);
            }
        }
    }

    /**
     * Returns null when the context is null, the account is a guest, or thirdPartyType is 8. In
     * the last two cases a toast is posted only if the application still holds a current activity.
     * The intent it builds uses autoFinish true.
     */
    public Intent buildPublishIntent(String url) {
        if (context == null) {
            return null;
        } else {
            Intent intent = null;
            Account2 mAccount = GlobalDataCache.getInstance().getAccount();
            Activity activity = null;
            if (HipuApplication.getInstance().mCurrent != null) {
                activity = HipuApplication.getInstance().mCurrent.get();
            }
            if (mAccount.isGuest()) {
                // 如果没有登录
                if (activity != null) {
                    activity.runOnUiThread(new NotLoginToast(this));
                }
            } else if (mAccount.thirdPartyType == 8) {
                // Toast
                if (activity != null) {
                    activity.runOnUiThread(new WechatApplyToast(this));
                }
            } else {
                intent = buildPublishIntentFor(context, url, true);
            }
            return intent;
        }
    }

    void startPublishActivity(Context context) {
        // Uses the default url and autoFinish false.
        Intent intent = buildPublishIntentFor(context, null, false);
        context.startActivity(intent);
    }

    private Intent buildPublishIntentFor(Context context, String rawUrl, boolean autoFinish) {
        String sid = null;

        String cookie = GlobalDataCache.getInstance().getCookie();
        // The sid is the cookie with any leading "JSESSIONID=" removed. For example,
        // "JSESSIONID=abc" gives "abc", and "abc" stays as it is.
        if (cookie != null) {
            sid = cookie;
            if (cookie.startsWith("JSESSIONID=")) {
                sid = cookie.substring("JSESSIONID=".length());
            }
        }

        StringBuilder params = new StringBuilder();
        String defaultUrl = AppState.getInstance().getYidianhaoUrl();
        String rUrl = rawUrl;
        // An empty or null rawUrl falls back to the application's default url.
        if(TextUtils.isEmpty(rawUrl)){
            rUrl = defaultUrl;
        }
        ErrorReport.ensure(!TextUtils.isEmpty(rUrl), "一点号入驻url为空");
        // The separator depends on whether the url already has a query. For example, "x/apply"
        // becomes "x/apply?sid=abc" and "x/apply?a=1" becomes "x/apply?a=1&sid=abc".
        if (rUrl.contains("?")) {
            params.append("&sid=");
        } else {
            params.append("?sid=");
        }
        // 日志中不输出 sid
        String logUrl = rUrl;
        rUrl += params.append(sid).toString();

        LogHelper.logVerbose("WeMediaAccountApplyUtil", "WmPublishWebActivity url" + logUrl);
        return WmPublishWebActivity.generateIntentForWemedia(context, rUrl, autoFinish);
    }
}
