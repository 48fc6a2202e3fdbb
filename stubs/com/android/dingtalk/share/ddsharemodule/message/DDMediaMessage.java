/*
 * Stand-in for the DingTalk share SDK, which no registry serves. There is no DingTalk app here:
 * every share request is refused.
 */
package com.android.dingtalk.share.ddsharemodule.message;

public class DDMediaMessage {
    /** What a message carries: a web page or an image. */
    public interface IMediaObject {
    }

    public IMediaObject mMediaObject;
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
}
