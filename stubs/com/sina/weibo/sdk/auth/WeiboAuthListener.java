/*
 * Stand-in for the Sina Weibo SDK, which no registry serves. There is no Weibo app or service
 * here: sign-in and every API request report a WeiboException to their listener.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
