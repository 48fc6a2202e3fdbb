/*
 * Ends guest-account creation: it clears the service's in-progress flag and broadcasts the
 * create-account action with a success extra. Only return code 0 counts as success, and only then
 * does push setup start.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;

public class LoginFinishedReceiver implements AbstractLoginTask.LoginFinishListener {
    final HipuService service;

    public LoginFinishedReceiver(HipuService service) {
        this.service = service;
    }

    @Override
    public void onLoginFinished(int retCode) {
        service.isCreatingGuestAccount = false;
        Intent intent = new Intent("com.wellatro.create_account");
        if (retCode == 0) {
            intent.putExtra("success", true);
            HipuApplication.getInstance().initPush();
        } else if (retCode == -4) {
            intent.putExtra("success", false);
        } else {
            intent.putExtra("success", false);
        }

        service.sendBroadcast(intent);
    }
}
