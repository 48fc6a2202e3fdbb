/*
 * Stand-in for Tinker hot patching, which no registry serves. Code cannot be patched on this
 * host: a received patch is not applied, so no patch result is ever reported.
 */
package com.tencent.tinker.lib.service;

public class PatchResult {
    public boolean isSuccess;
    public String rawPatchFilePath;
    public long costTime;

    @Override
    public String toString() {
        return "PatchResult{isSuccess=" + isSuccess + ", rawPatchFilePath=" + rawPatchFilePath
                + ", costTime=" + costTime + "}";
    }
}
