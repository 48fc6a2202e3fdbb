/*
 * Creates and logs in a guest account. createGuestAccount hands the work to a GuestLoginTask on a
 * daemon thread. That task builds the account with newGuestRequest and comes back through
 * callRequestGuestLogin to send a GuestLoginRequest, whose shared GuestLoginCallback then reports
 * the result to this presenter. login takes a different path: it signs the username as the
 * credentials and uses the inherited password login.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

public class GuestLoginPresenter extends AbstractLoginTask {


    private final String errorText = "\u89E3\u5BC6TOK\u5931\u8D25";
    /**
     * Optional channel, passed to the request through setCityInfo only when non-empty.
     */
    String fromChannel = null;
    /**
     * Created once in the constructor and given to every guest request this presenter sends.
     */
    TaskListener callback;

    // Lets GuestLoginTask start the private guest login request.
    static void callRequestGuestLogin(GuestLoginPresenter presenter, String guestName, boolean shouldReset) {
        presenter.requestGuestLogin(guestName, shouldReset);
    }

    public GuestLoginPresenter(Activity activity) {
        super(activity);
        callback = new GuestLoginCallback(this);
        this.activity = activity;
    }

    public void createGuestAccount(boolean shouldReset) {
        ThreadUtils.postToDaemon(new GuestLoginTask(this, shouldReset));
    }

    /**
     * Both username and credits hold the device guest name, and accountType is 0.
     */
    final Account2 newGuestRequest() {
        Account2 account2 = new Account2();
        account2.username = DeviceIdentity.getGuestName();
        account2.credits = account2.username;
        account2.accountType = 0;
        return account2;
    }

    private void requestGuestLogin(String guestName, boolean shouldReset) {
        LogHelper.logInfo("fred", "no guide login called once");
        GuestLoginRequest guestLoginRequest = new GuestLoginRequest(callback);
        guestLoginRequest.setCredentials(guestName, shouldReset);
        // Each channel is attached only when it is neither null nor empty, so otherwise the
        // request goes out without it.
        if (!TextUtils.isEmpty(HipuApplication.getInstance().preservedChannel)) {
            guestLoginRequest.setKeywords(HipuApplication.getInstance().preservedChannel);
        }
        if (!TextUtils.isEmpty(fromChannel)) {
            guestLoginRequest.setCityInfo(fromChannel);
        }
        guestLoginRequest.execute();
    }

    @Override
    public void login(Account2 account) {
        this.account = account;
        // Credits are replaced with the result of LoginRequest.signPassword on the lowercased
        // username and the username before the password login starts.
        this.account.credits = LoginRequest.signPassword(account.username.toLowerCase(), account.username);
        requestPasswordLogin(account, false);
    }

    @Override
    protected void onXiaomiLoginSuccess(OtherAccountLogin otherAccountLogin) {

    }

    @Override
    protected void onError2(int type) {
    }

    @Override
    protected void failWithCode(int errorCode) {

    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }
}
