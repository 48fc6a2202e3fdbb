/*
 * Stand-in for Tinker hot patching, which no registry serves. Code cannot be patched on this
 * host: a received patch is not applied, so no patch result is ever reported.
 */
package com.tencent.tinker.loader.shareutil;

/** Describes an installed patch; none is ever installed here. */
public class SharePatchInfo {
}
