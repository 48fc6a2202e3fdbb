/*
 * Handles the result of a patch download started by PatchManager.startDownload. Both outcomes
 * clear the downloading flag and send an analytics event keyed by the installed and pending
 * versions. Success also reports the file size and elapsed milliseconds, then hands the saved file
 * to the installer.
 */
package unnamed;

import com.tencent.tinker.lib.util.TinkerLog;
import com.wellatro.news.HipuApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class PatchDownloadCallback implements HttpFileDownloadTask.Listener {
    /**
     * Path the file was saved to; it is read only for its size.
     */
    final String patchFilePath;
    /**
     * Wall-clock milliseconds at download start, used for the reported duration.
     */
    final long startTime;

    PatchDownloadCallback(String patchFilePath, long startTime) {
        this.patchFilePath = patchFilePath;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess() {
        TinkerLog.i("TinkerUtil", "Patch Start Loading! ^_^ ");

        // Cleared before installing so a later startDownload is not blocked.
        PatchManager.downloading = false;
        Map<String, String> eventNumMaps = new HashMap<>();
        eventNumMaps.put("tinker_version", PatchKeyUtil.combineKey(PatchManager.getInstalledVersion(), PatchManager.getPendingVersion()));
        eventNumMaps.put("tinker_patch_file_size", String.format("%s", new File(patchFilePath).length()));
        AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication(), "tinker_download_success", eventNumMaps);
        AnalyticsHelper.trackEventValue(HipuApplication.getInstanceApplication(), "tinker_download_duration", (int) (System.currentTimeMillis() - startTime));
        PatchManager.installPatch();
    }

    @Override
    public void onFailure() {
        TinkerLog.e("TinkerUtil", "PatchDownloadError");

        Map<String, String> eventNumMaps = new HashMap<>();
        eventNumMaps.put("tinker_version", PatchKeyUtil.combineKey(PatchManager.getInstalledVersion(), PatchManager.getPendingVersion()));
        AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication(), "tinker_download_fail", eventNumMaps);
        PatchManager.downloading = false;
    }
}
