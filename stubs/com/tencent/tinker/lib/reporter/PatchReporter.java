/*
 * Stand-in for Tinker hot patching, which no registry serves. Code cannot be patched on this
 * host: a received patch is not applied, so no patch result is ever reported.
 */
package com.tencent.tinker.lib.reporter;

import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;

public interface PatchReporter {
    void onPatchServiceStart(Intent intent);

    void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldPatchInfo, String patchMd5);

    void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType);

    void onPatchPackageCheckFail(File patchFile, int errorCode);

    void onPatchResult(File patchFile, boolean success, long cost);

    void onPatchException(File patchFile, Throwable e);

    void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion);

    void onPatchDexOptFail(File patchFile, File dexFile, String optimizeDexDirectory, String dexFileName, Throwable t);
}
