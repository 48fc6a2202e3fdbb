/*
 * Implements the Tinker PatchReporter callbacks for applying a patch. Only the service start is
 * logged, at debug level; every other outcome, including the final result and exceptions, is
 * ignored.
 */
package unnamed;

import android.content.Intent;

import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;

public class TinkerPatchReporter implements PatchReporter {

    @Override
    public void onPatchServiceStart(Intent intent) {
        LogHelper.logDebug("TinkerReporter", "onPatchServiceStart");
    }

    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldPatchInfo, String patchMd5) {
    }

    @Override
    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
    }

    @Override
    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
    }

    /**
     * The success flag and time cost are dropped, so a finished patch leaves no trace from this
     * reporter.
     */
    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
    }

    @Override
    public void onPatchException(File patchFile, Throwable e) {
    }

    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
    }

    @Override
    public void onPatchDexOptFail(File patchFile, File dexFile, String optimizeDexDirectory, String dexFileName, Throwable t) {
    }
}
