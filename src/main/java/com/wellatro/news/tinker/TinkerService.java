/*
 * Turns the outcome of a Tinker patch install into analytics events, cleanup and a restart flag.
 * onCreate sends an install-start event tagged with the installed and pending patch versions, then
 * saves install info. onPatchResult first stops the patch service process. On success it deletes
 * the raw patch file, may set PatchManager.enabled, records success and duration, and stores the
 * pending version in preferences. On failure it records a fail event and clears the patch through
 * Tinker.
 */
package com.wellatro.news.tinker;

import android.os.Process;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.wellatro.news.HipuApplication;

import java.io.File;
import java.util.HashMap;

import unnamed.AppPreferences;
import unnamed.AnalyticsHelper;
import unnamed.PatchKeyUtil;
import unnamed.PatchManager;

/**
 * 处理tinker补丁结果
 */
public class TinkerService extends DefaultTinkerResultService {
  private static final String TAG = TinkerService.class.getSimpleName();

  @Override
  public void onCreate() {
    super.onCreate();

    HashMap<String, String> map = new HashMap<>();
    // The version tag is built the same way in every event this class sends.
    map.put("tinker_version", PatchKeyUtil.combineKey(PatchManager.getInstalledVersion(), PatchManager.getPendingVersion()));
    AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication(), "tinker_install_start", map);
    PatchManager.saveInstallInfo();
    TinkerLog.i(TAG, "Patch Service Start. cur pid = " + Process.myPid());
  }

  @Override
  public void onPatchResult(final PatchResult result) {
    // A null result is only logged: no event is sent and no cleanup runs.
    if (result == null) {
      TinkerLog.e(TAG, "SampleResultService received null result!!!!");
      return;
    }
    TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());
    //kill tinker Server processd first
    TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());


    if (result.isSuccess) {
      File file = new File(result.rawPatchFilePath);
      if (file.exists()) {
        TinkerLog.i(TAG, "save delete raw patch file");
        SharePatchFileUtil.safeDeleteFile(file);
      }

      // PatchManager.enabled is read by HipuBaseAppCompatActivity.onStop, which kills the process
      // once the app leaves the foreground so the patch can load on the next start.
      if (checkIfNeedKill(result)) {
        PatchManager.enabled = true;
        TinkerLog.i(TAG, "Patch load finish, restart permits.  cur pid = " + Process.myPid());
      } else {
        TinkerLog.i(TAG, "I have already install the newly patch version!");
      }

      HashMap<String, String> map = new HashMap<>();
      map.put("tinker_version", PatchKeyUtil.combineKey(PatchManager.getInstalledVersion(), PatchManager.getPendingVersion()));
      AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication(), "tinker_install_success", map);
      // costTime is narrowed to int for the value event.
      AnalyticsHelper.trackEventValue(HipuApplication.getInstanceApplication(), "tinker_install_duration", (int) result.costTime);
      // This is written only on success, so preferences keep the last pending version that
      // installed.
      AppPreferences.getInstance().setTinkerPatchVersion(PatchManager.getPendingVersion());
    } else {
      HashMap<String, String> map = new HashMap<>();
      map.put("tinker_version", PatchKeyUtil.combineKey(PatchManager.getInstalledVersion(), PatchManager.getPendingVersion()));
      AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication(), "tinker_install_fail", map);
    }

    // The patch is cleaned only after the fail event has been sent.
    if (!result.isSuccess) {
      Tinker.with(getApplicationContext()).cleanPatch();
    }
  }
}
