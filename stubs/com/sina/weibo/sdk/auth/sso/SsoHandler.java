/*
 * Stand-in for the Sina Weibo SDK, which no registry serves. There is no Weibo app or service
 * here: sign-in reports a WeiboException to its listener, unless a test's own call to
 * authorizeAs hands the values of a fixed user's authorization, which each sign-in then answers.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private static Bundle authorization;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** Only a test's own call: the values (access_token, expires_in, uid, userName) each sign-in answers; null refuses again. */
    public static void authorizeAs(Bundle values) {
        authorization = values;
    }

    public void authorize(WeiboAuthListener listener) {
        if (listener == null) {
            return;
        }
        if (authorization != null) {
            listener.onComplete(new Bundle(authorization));
        } else {
            listener.onWeiboException(new WeiboException("Weibo sign-in unavailable"));
        }
    }

    /** No authorization is ever pending, so there is no result to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
