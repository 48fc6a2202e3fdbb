/*
 * Stand-in for the Sina Weibo SDK, which no registry serves. There is no Weibo app or service
 * here: sign-in and every API request report a WeiboException to their listener.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
