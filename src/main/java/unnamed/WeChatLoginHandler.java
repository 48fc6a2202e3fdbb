package unnamed;

import android.app.Activity;

/**
 * WeChat sign-in after WeChat has answered: the auth code it handed back goes to the third-party
 * login (platform 8, the one Account2 gives WECHAT_ users), and the answered account is installed.
 */
public class WeChatLoginHandler extends AbstractLoginTask {

    public WeChatLoginHandler(Activity activity) {
        super(activity);
    }

    public void loginWithCode(String code) {
        Account2 account = new Account2();
        account.accountType = 2;
        account.thirdPartyType = 8;
        account.token = code;
        login(account);
    }

    @Override
    public void login(Account2 account) {
        this.account = account;
        requestXiaomiLogin(account);
    }

    @Override
    protected void onError2(int errorCode) {
        failWithCode(errorCode);
    }

    @Override
    protected void onXiaomiLoginSuccess(OtherAccountLogin request) {
        Account2 account = request.toJson();
        if (account == null) {
            failWithCode(-1);
            return;
        }
        this.account = account;
        this.account.accountType = 2;
        this.account.thirdPartyType = 8;
        GlobalDataCache.getInstance().setAccount(this.account);
        FeedManager.getInstance().refresh();
        this.account.saveAccount();
        notifyLoginResult(true);
    }
}
