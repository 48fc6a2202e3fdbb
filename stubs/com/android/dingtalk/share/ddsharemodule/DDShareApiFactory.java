/*
 * Stand-in for the DingTalk share SDK, which no registry serves. There is no DingTalk app here:
 * every share request is refused.
 */
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

public class DDShareApiFactory {
    public static DDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new DDShareApi();
    }
}
