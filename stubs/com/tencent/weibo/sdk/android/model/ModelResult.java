/*
 * Stand-in for the Tencent Weibo SDK, which no registry serves. Nothing here sends a request, so
 * no result is ever handed to a callback.
 */
package com.tencent.weibo.sdk.android.model;

public class ModelResult {
    private boolean success;
    private boolean expires;

    public boolean isSuccess() {
        return success;
    }

    public boolean isExpires() {
        return expires;
    }
}
