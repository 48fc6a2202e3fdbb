/*
 * Stand-in for the DingTalk share SDK, which no registry serves. There is no DingTalk app here:
 * every share request is refused.
 */
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DDShareApi {
    /** False: the request is not sent. */
    public boolean sendReq(SendMessageToDD.Req req) {
        return false;
    }
}
