/*
 * Handles the version-check response. It marks the check throttle and signals onCheckStart. Then
 * it either prompts for the update or shows the blocking popup. When no update applies or the
 * request failed, it may show a toast and signals onCheckEnd. Tasks of any other type are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;

class UpdateCheckCallback implements DataCallback {
    final UpdateManager owner;
    UpdateCheckCallback(UpdateManager owner) {
        this.owner = owner;
    }
    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof ClientVersionRequest) {
            // This is recorded before the result is examined, so a failed check also counts toward
            // the refresh interval.
            RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.CHECK_UPDATE);
            if (owner.callback != null) {
                owner.callback.onCheckStart();
            }
            ClientVersionRequest ctask = (ClientVersionRequest)task;
            // Both the transport result and the API result must succeed; otherwise the failure
            // branch runs.
            if (task.getResult().isSuccessful() && ctask.getApiResult().isSuccessful()) {
                owner.versionInfo = ctask.toJson();
                // versionInfo is stored on the owner first, so promptUpdate, the dialog and the
                // apk file name read the new values. An update needs a version name, a url and a
                // server code or name above the installed one.
                boolean needUpdate = owner.versionInfo != null &&
                        !TextUtils.isEmpty(owner.versionInfo.version) &&
                        !TextUtils.isEmpty(owner.versionInfo.url) &&
                        owner.isVersionNewer(owner.versionInfo, 0);
                if (needUpdate) {
                    // For a forced upgrade, if the server minimum version (type 1) is newer than
                    // the installed app, the blocking popup replaces the normal prompt.
                    if (owner.versionInfo.forceUpgrade) {
                        if (owner.isNewerVersion(owner.versionInfo)) {
                            owner.showTipDialog(owner.context);
                        } else {
                            owner.promptUpdate();
                        }
                    } else {
                        owner.promptUpdate();
                    }
                } else {
                    if (owner.showToastWhenLatest) {
                        ToastUtil.show(R.string.no_new_version, true);
                    }
                    if (owner.callback != null) {
                        owner.callback.onCheckEnd();
                    }
                }
            } else {
                // showToastWhenLatest also controls whether the failure toast appears.
                if (owner.showToastWhenLatest) {
                    ToastUtil.show(R.string.operation_fail, false);
                }
                if (owner.callback != null) {
                    owner.callback.onCheckEnd();
                }
            }
        }

    }

    @Override
    public void onCancel() {

    }
}
