/*
 * Stand-in for the Umeng push SDK, which no registry serves. There is no push server here:
 * registration, aliases and the on/off switch report failure to their callbacks, no message ever
 * arrives, and click and dismiss tracking report nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage message) {
    }

    public void trackMsgDismissed(UMessage message) {
    }
}
