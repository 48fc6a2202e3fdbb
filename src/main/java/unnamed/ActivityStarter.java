package unnamed;

import android.content.Intent;

import com.wellatro.ad.install.InstallTransferActivity;

public class ActivityStarter implements Runnable {
    final InstallTransferActivity activity;
    final Intent intent;

    public ActivityStarter(InstallTransferActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            activity.startActivityForResult(intent, 101);
        } catch (Exception e) {
            InstallTransferActivity.continueInstall(activity);
        }
    }
}
