/*
 * Stand-in for Tinker hot patching, which no registry serves. Code cannot be patched on this
 * host: a received patch is not applied, so no patch result is ever reported.
 */
package com.tencent.tinker.lib.util;

import android.content.Context;

public class TinkerServiceInternals {
    /** No patch process runs here, so there is none to end. */
    public static void killTinkerPatchServiceProcess(Context context) {
    }
}
