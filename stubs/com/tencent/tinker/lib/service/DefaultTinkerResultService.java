/*
 * Stand-in for Tinker hot patching, which no registry serves. Code cannot be patched on this
 * host: a received patch is not applied, so no patch result is ever reported.
 */
package com.tencent.tinker.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DefaultTinkerResultService extends Service {
    public abstract void onPatchResult(PatchResult result);

    /** No patch is ever loaded here, so a successful patch always differs from the loaded code. */
    public boolean checkIfNeedKill(PatchResult result) {
        return result != null && result.isSuccess;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
