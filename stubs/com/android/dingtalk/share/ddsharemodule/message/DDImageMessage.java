/*
 * Stand-in for the DingTalk share SDK, which no registry serves. There is no DingTalk app here:
 * every share request is refused.
 */
package com.android.dingtalk.share.ddsharemodule.message;

public class DDImageMessage implements DDMediaMessage.IMediaObject {
    public String mImagePath;
}
