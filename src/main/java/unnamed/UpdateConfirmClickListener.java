/*
 * OK handler of the update dialog. It clears the pending-install flag and dismisses the dialog. It
 * then installs the apk directly when a local path was given, or otherwise starts a download with
 * the default listener. In both cases it tells the check listener that the check has ended.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UpdateConfirmClickListener implements View.OnClickListener {
    final UpdateManager owner;
    final boolean forceInstall;
    final String apkPath;
    UpdateConfirmClickListener(UpdateManager owner,
                               boolean isForceInstall,
                               String apkpath) {
        this.owner = owner;
        this.forceInstall = isForceInstall;
        this.apkPath = apkpath;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        PrefStorage.putBoolean("client_update_pkg_install_available", false);
        owner.upgradeDialog.dismiss();
        owner.upgradeDialog = null;
        // forceInstall carries showUpdateDialog's isLocalExist flag. Even when the flag is true,
        // an empty path falls back to downloading.
        if (forceInstall && !TextUtils.isEmpty(apkPath)) {
            ApkInstaller.install(apkPath, owner.context);
            // The install notification for this apk is removed, since the install has started from
            // the dialog.
            owner.cancelInstallNotification();
        } else {
            owner.downloadUpdate(owner.downloadListener);
        }
        if (owner.callback != null) {
            owner.callback.onCheckEnd();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
