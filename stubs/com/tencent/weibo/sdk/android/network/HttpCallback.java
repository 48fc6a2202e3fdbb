/*
 * Stand-in for the Tencent Weibo SDK, which no registry serves. Nothing here sends a request, so
 * no result is ever handed to a callback.
 */
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback {
    void onResult(Object result);
}
