/*
 * Stand-in for the Umeng push SDK, which no registry serves. There is no push server here:
 * registration, aliases and the on/off switch report failure to their callbacks, no message ever
 * arrives, and click and dismiss tracking report nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }
}
