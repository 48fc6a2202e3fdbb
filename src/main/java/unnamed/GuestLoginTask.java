/*
 * Runs the guest login off the main thread. It builds the guest account on the presenter, pauses
 * push login handling, and then starts the request, passing autoLogin on as the reset flag.
 */
package unnamed;

class GuestLoginTask implements Runnable {

    final GuestLoginPresenter owner;
    final boolean autoLogin;

    GuestLoginTask(GuestLoginPresenter owner, boolean autoLogin) {
        this.owner = owner;
        this.autoLogin = autoLogin;
    }

    @Override
    public void run() {
        owner.account = owner.newGuestRequest();
        if (owner.account == null) {
            owner.notifyLoginResult(false);
        } else {
            LoginPushHelper.getInstance().pause();
            GuestLoginPresenter.callRequestGuestLogin(owner, owner.account.username, autoLogin);
        }
    }
}
