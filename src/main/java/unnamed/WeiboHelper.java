package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The Weibo token of the signed-in account (its token 0): whether it can be used, and
 * forgetting it. Authorisation results come back through WeiboAuthCallback.
 */
public class WeiboHelper {

    public interface WeiboAuthCallback {
        void onAuthorized();

        void onAuthCancelled();
    }

    public static boolean isTokenValid() {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        return account != null && account.hasToken(0) && !TextUtils.isEmpty(account.getToken(0).accessToken);
    }

    public static boolean isTokenValid(Context context) {
        return isTokenValid();
    }

    public static void clearToken(Context context) {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (account != null) {
            account.removeToken(0);
            account.saveAccount();
        }
    }
}
