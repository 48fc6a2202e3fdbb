/*
 * Stand-in for Tinker hot patching, which no registry serves. Code cannot be patched on this
 * host: a received patch is not applied, so no patch result is ever reported.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

public class Tinker {
    private final Context context;

    private Tinker(Context context) {
        this.context = context;
    }

    public static Tinker with(Context context) {
        return new Tinker(context);
    }

    /** Deletes the patch directory and everything in it. */
    public void cleanPatch() {
        delete(SharePatchFileUtil.getPatchDirectory(context));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        SharePatchFileUtil.safeDeleteFile(file);
    }
}
