package com.wellatro.frameworks.plugin.am;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.KillProcessHandler;
import unnamed.ProviderInitTask;

/**
 * The plugin framework's activity-manager provider, reduced to what the app's files ask of it:
 * once created it sets up its kill handler (ProviderInitTask, on the main thread), and a
 * "killProcess" call with a pid in its extras has that handler end the process.
 */
public class PluginActivityManagerProvider extends ContentProvider {
    /** Marks a handler message as a kill request; the low bits hold the pid. */
    public static final int KILL_PROCESS = 1 << 24;

    private Handler killHandler;

    @Override
    public boolean onCreate() {
        new Handler(Looper.getMainLooper()).post(new ProviderInitTask(this));
        return true;
    }

    public static void init(PluginActivityManagerProvider provider) {
        provider.killHandler = new KillProcessHandler(provider);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("killProcess".equals(method) && killHandler != null && extras != null) {
            killHandler.sendEmptyMessage(KILL_PROCESS | extras.getInt("pid"));
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
