/*
 * Decides whether an announced hot patch should be fetched, downloads it and passes it to the
 * Tinker installer. queuePatch filters the offer and stores it as the pending patch. startDownload
 * then saves it to the patch directory through a temp file, and PatchDownloadCallback installs it
 * on success. Install attempts per version live in one preference string of version, separator and
 * count, written by saveInstallInfo and read by getDownloadCount; three or more attempts stop
 * queuing.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.wellatro.news.HipuApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PatchManager {

    public static boolean enabled = false;

    /**
     * Set only by queuePatch; startDownload reads it.
     */
    private static PatchInfo pendingPatch;

    public static String getPendingVersion() {
        return pendingPatch != null && !TextUtils.isEmpty(pendingPatch.version) ? pendingPatch.version : null;
    }

    /**
     * Guards startDownload against overlapping downloads; PatchDownloadCallback clears it on
     * either outcome.
     */
    static boolean downloading = false;

    /**
     * Records one more attempt for the pending version: a stored count of 1 for version 7 becomes
     * version 7 with count 2. With nothing pending, the record is cleared.
     */
    public static void saveInstallInfo() {
        String pendingVersion = getPendingVersion();

        if (TextUtils.isEmpty(pendingVersion)) {
            AppPreferences.getInstance().setTinkerInstallTrials("");
        } else {
            int trials = getDownloadCount(pendingVersion);
            String installTrials = pendingVersion + "TINKERSPLITTINKERSPLIT" + (trials + 1);
            AppPreferences.getInstance().setTinkerInstallTrials(installTrials);
        }
    }

    public static String getInstalledVersion() {
        return AppPreferences.getInstance().getTinkerPatchVersion();
    }

    /**
     * Checks run in order: an empty or literal null version, the version already installed, three
     * or more attempts, then acceptance only if the version ends in f or F or the network is
     * unmetered. So 12f is queued on a metered network, but 12 is not.
     */
    public static boolean queuePatch(String newPatchVersion, String url) {
        boolean success;
        if (TextUtils.isEmpty(newPatchVersion) || "null".equalsIgnoreCase(newPatchVersion)) {
            LogHelper.logDebug("TinkerUtil", "won't download patch due to version info is empty!");
            success = false;
        } else if (getInstalledVersion().equals(newPatchVersion)) {
            LogHelper.logDebug("TinkerUtil", "won't download patch due to identical patch has already installed!");
            success = false;
        } else if (getDownloadCount(newPatchVersion) >= 3) {
            LogHelper.logDebug("TinkerUtil", "won't download patch due to reaches download limit!");
            success = false;
        } else if (newPatchVersion.endsWith("f") || newPatchVersion.endsWith("F") || !NetworkUtil.isMetered()) {
            pendingPatch = new PatchInfo(newPatchVersion, url);
            success = true;
        } else {
            LogHelper.logDebug("TinkerUtil", "won't download patch due to network is metered as well as patch is unforced!");
            success = false;
        }
        return success;
    }

    /**
     * Returns 0 when the preference is empty, does not split into exactly two parts, has a
     * non-numeric count or belongs to another version.
     */
    private static int getDownloadCount(String newPatchVersion) {
        int trials = 0;
        String installTrials = AppPreferences.getInstance().getTinkerInstallTrials();

        if (!TextUtils.isEmpty(installTrials)) {
            String[] trialInfo = installTrials.split("TINKERSPLITTINKERSPLIT");
            if (trialInfo.length == 2) {
                if (newPatchVersion.equals(trialInfo[0])) {
                    try {
                        trials = Integer.parseInt(trialInfo[1]);
                    } catch (NumberFormatException e) {
                        LogHelper.logInfo("TinkerUtil", "we have Install info but its second part is not a number!");
                    }
                } else {
                    LogHelper.logDebug("TinkerUtil", "Install info has already out of date!");
                }
            } else {
                LogHelper.logInfo("TinkerUtil", "we have Install info but it is invalid! Why???");
            }
        }
        return trials;
    }

    /**
     * The installer reads the file at the same path that startDownload saves to.
     */
    static void installPatch() {
        TinkerInstaller.onReceiveUpgradePatch(HipuApplication.getInstanceApplication(), getPatchFilePath());
    }

    private static String getPatchFilePath() {
        return getPatchDirectory() + File.separator + "patch.apk";
    }

    private static String getPatchDirectory() {
        return SharePatchFileUtil.getPatchDirectory(HipuApplication.getInstanceApplication()).getAbsolutePath();
    }

    /**
     * Temp download location under the base directory, separate from the patch directory.
     */
    private static String getTmpDirectory() {
        return FileUtil.getBaseDir() + File.separator +
                "tmp";
    }

    private static String getTmpFilePath() {
        return getTmpDirectory() + File.separator + "p.tmp";
    }

    /**
     * Validates the pending patch, makes sure both directories exist, then starts one download
     * unless one is already running.
     */
    public static void startDownload() {
        if (pendingPatch == null || TextUtils.isEmpty(pendingPatch.version) || TextUtils.isEmpty(pendingPatch.url)) {
            TinkerLog.i("TinkerUtil", "patch info invalid");
            return;
        }

        final String url = pendingPatch.url;

        File directory = new File(PatchManager.getPatchDirectory());
        if (!directory.exists() && !directory.mkdirs()) {
            TinkerLog.e("TinkerUtil", "make directory " + directory + " failed!");
            return;
        }

        File tmp_directory = new File(PatchManager.getTmpDirectory());
        if (!tmp_directory.exists() && !tmp_directory.mkdirs()) {
            TinkerLog.e("TinkerUtil", "make tmp_directory " + tmp_directory + " failed!");
            return;
        }

        final String patch_filepath = getPatchFilePath();
        final String tmp_filepath = getTmpFilePath();


        // Checked after the directories are created, so a repeated call still creates them but
        // starts nothing.
        if (downloading)
            return;
        TinkerLog.i("TinkerUtil", "PatchDownloadStart  url = " + url);
        final long begin = System.currentTimeMillis();
        Map<String, String> eventNumMaps = new HashMap<>();
        eventNumMaps.put("tinker_version", PatchKeyUtil.combineKey(getInstalledVersion(), getPendingVersion()));
        AnalyticsHelper.trackEventMap(HipuApplication.getInstanceApplication(), "tinker_download_start", eventNumMaps);
        // Set before the task starts so a call during the download returns here.
        downloading = true;
        new HttpFileDownloadTask.Builder()
                .setUrl(url)
                .setSavePath(patch_filepath)
                .setTempPath(tmp_filepath)
                .setListener(new PatchDownloadCallback(patch_filepath, begin))
                .build2()
                .start();
    }

    /**
     * Ends this app's own process at once.
     */
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
