/*
 * Background job that signs the new password with the lowercased phone number and sends it with
 * the verification code; the reply goes to a ChangePasswordCallback that holds this task.
 */
package unnamed;

class SubmitPasswordChangeTask implements Runnable {
    final MobileResetPasswordFragment fragment;
    final String phoneNumber;
    final String account;
    final boolean forceRefresh;

    SubmitPasswordChangeTask(MobileResetPasswordFragment fragment, String phoneNumber, String account, boolean forceRefresh) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
        this.account = account;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        // newPassword and verifyCode are read from the fragment at run time, so they hold whatever
        // validateInput last stored.
        String signedPassword = LoginRequest.signPassword(this.phoneNumber.toLowerCase(), this.fragment.newPassword);
        UserApi.loginWithPasswordAndCode(this.account, this.fragment.verifyCode, signedPassword, new ChangePasswordCallback(this), this.forceRefresh);
    }
}
