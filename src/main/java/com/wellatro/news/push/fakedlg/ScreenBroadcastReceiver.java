package com.wellatro.news.push.fakedlg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppPreferences;
import unnamed.PushEventListener;
import unnamed.PushTask;

/**
 * Shows the fake push banner when the user unlocks the screen: at most one fetch at a time
 * (active until PushEventListener hears the answer) and only when the last fake push is old
 * enough (AppPreferences.shouldShowFakePush).
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    private static final AtomicBoolean active = new AtomicBoolean(false);
    private static ScreenBroadcastReceiver instance;

    /** Registers the one receiver with the application, once. */
    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new ScreenBroadcastReceiver();
            context.getApplicationContext().registerReceiver(instance, new IntentFilter(Intent.ACTION_USER_PRESENT));
        }
    }

    public static void setActive(boolean isActive) {
        active.set(isActive);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())
                && AppPreferences.getInstance().shouldShowFakePush() && active.compareAndSet(false, true)) {
            new PushTask(new PushEventListener()).dispatch();
        }
    }
}
