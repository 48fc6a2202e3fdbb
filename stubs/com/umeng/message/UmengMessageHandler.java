/*
 * Stand-in for the Umeng push SDK, which no registry serves. There is no push server here:
 * registration, aliases and the on/off switch report failure to their callbacks, no message ever
 * arrives, and click and dismiss tracking report nothing.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** Null leaves the notification to the SDK's default layout, which shows nothing here. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
