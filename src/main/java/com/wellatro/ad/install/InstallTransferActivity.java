package com.wellatro.ad.install;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import unnamed.ActivityFinishTask;
import unnamed.ActivityLaunchTask;
import unnamed.ActivityStarter;
import unnamed.VpnStateReceiver;

/**
 * A blank page between the app and the package installer: it waits for the install-security VPN
 * to report its state (VpnStateReceiver), or at most WAIT_MILLIS, then opens the installer intent
 * given in EXTRA_INSTALL_INTENT for a result, and closes when the installer returns, when the
 * installer cannot be opened, or 10 s after the VPN reported a connection.
 */
public class InstallTransferActivity extends Activity {
    public static final String EXTRA_INSTALL_INTENT = "install_intent";
    public static final String ACTION_VPN_STATE = "com.hipu.wellatro.installsecurity.vpn.LocalVPNService.VPN_STATE";
    static final long WAIT_MILLIS = 3000L;

    private final Handler handler = new Handler();
    private final Runnable pendingTask = new ActivityLaunchTask(this);
    private final Runnable delayedTask = new ActivityFinishTask(this);
    private VpnStateReceiver vpnReceiver;
    private Intent installIntent;
    private boolean installStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installIntent = getIntent().getParcelableExtra(EXTRA_INSTALL_INTENT);
        if (installIntent == null) {
            finish();
            return;
        }
        vpnReceiver = new VpnStateReceiver(this);
        registerReceiver(vpnReceiver, new IntentFilter(ACTION_VPN_STATE));
        handler.postDelayed(pendingTask, WAIT_MILLIS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (vpnReceiver != null) {
            unregisterReceiver(vpnReceiver);
            vpnReceiver = null;
        }
        super.onDestroy();
    }

    public static Handler getHandler(InstallTransferActivity activity) {
        return activity.handler;
    }

    public static Runnable getPendingTask(InstallTransferActivity activity) {
        return activity.pendingTask;
    }

    public static Runnable getDelayedTask(InstallTransferActivity activity) {
        return activity.delayedTask;
    }

    /** Opens the installer once; asked again (the installer could not be opened), closes the page. */
    public static void continueInstall(InstallTransferActivity activity) {
        if (activity.installStarted) {
            activity.finish();
            return;
        }
        activity.installStarted = true;
        activity.handler.post(new ActivityStarter(activity, activity.installIntent));
    }

    /** The wait for the VPN is over. */
    public static void runLaunchTask(InstallTransferActivity activity) {
        continueInstall(activity);
    }

    public static void runFinishTask(InstallTransferActivity activity) {
        activity.finish();
    }
}
