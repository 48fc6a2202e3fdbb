/*
 * Main-thread step that passes a finish code to the presenter's private result handler through
 * dispatchLoginResult; 0 means success.
 */
package unnamed;

class LoginFinishRunnable implements Runnable {
    final LoginFinishForwarder forwarder;
    final int code;

    LoginFinishRunnable(LoginFinishForwarder forwarder, int code) {
        this.forwarder = forwarder;
        this.code = code;
    }

    @Override
    public void run() {
        LoginPresenter.dispatchLoginResult(this.forwarder.presenter, this.code);
    }
}
