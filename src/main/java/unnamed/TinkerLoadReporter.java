/*
 * Implements the Tinker LoadReporter callbacks with empty bodies, so every load outcome, success
 * or failure, passes without logging, reporting or recovery.
 */
package unnamed;

import com.tencent.tinker.lib.reporter.LoadReporter;

import java.io.File;

public class TinkerLoadReporter implements LoadReporter {

    /**
     * The load code and cost are dropped, so nothing here tells a good load from a failed one.
     */
    @Override
    public void onLoadResult(File directory, int loadCode, long cost) {
    }

    @Override
    public void onLoadException(Throwable e, int errorCode) {
    }

    @Override
    public void onLoadFileNotFound(File file, int fileType, boolean isDirectory) {
    }

    @Override
    public void onLoadFileMd5Mismatch(File file, int fileType) {
    }

    @Override
    public void onLoadPatchVersionChanged(String oldVersion, String newVersion, File currentPatchDirectory, String currentPatchName) {
    }

    @Override
    public void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchInfoFile) {
    }

    @Override
    public void onLoadPackageCheckFail(File patchFile, int errorCode) {
    }

    @Override
    public void onLoadPatchListenerReceiveFail(File patchFile, int errorCode) {
    }
}
