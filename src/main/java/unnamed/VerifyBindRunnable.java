/*
 * Posted by submit, it builds the verify request from the host's newMobile and code, adds the
 * password signed with the lowercased number in change-mobile mode, and sends it.
 */
package unnamed;

import com.wellatro.news.ui.settings.MobileBindActivity;

class VerifyBindRunnable implements Runnable {

    final MobileBindCodeFragment host;

    VerifyBindRunnable(MobileBindCodeFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        String signedPassword = host.changeMobile ? LoginRequest.signPassword(host.newMobile.toLowerCase(),
                host.password) : null;
        // Taken from MobileBindActivity's mVcode; null under any other activity.
        String rand = host.getActivity() instanceof MobileBindActivity ? ((MobileBindActivity) host.getActivity()).mVcode
                : null;

        UserApi.verifyBindMobile(host.newMobile, host.code, signedPassword, rand,
                new VerifyBindCallback(this));
    }
}
