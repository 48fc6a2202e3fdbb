/*
 * Stand-in for Tinker hot patching, which no registry serves. Code cannot be patched on this
 * host: a received patch is not applied, so no patch result is ever reported.
 */
package com.tencent.tinker.lib.reporter;

import java.io.File;

public interface LoadReporter {
    void onLoadResult(File patchDirectory, int loadCode, long cost);

    void onLoadException(Throwable e, int errorCode);

    void onLoadFileNotFound(File file, int fileType, boolean isDirectory);

    void onLoadFileMd5Mismatch(File file, int fileType);

    void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectory, String patchName);

    void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchInfoFile);

    void onLoadPackageCheckFail(File patchFile, int errorCode);

    void onLoadPatchListenerReceiveFail(File patchFile, int errorCode);
}
