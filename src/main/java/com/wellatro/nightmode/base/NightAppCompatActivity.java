package com.wellatro.nightmode.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import unnamed.NightAppCompatReceiver;
import unnamed.NightModePrefs;

/**
 * An AppCompatActivity that takes its day or night theme from getThemeResId and re-themes its
 * views when night mode is switched (NightModeUtil broadcasts the switch; NightAppCompatReceiver
 * handles it).
 */
public abstract class NightAppCompatActivity extends AppCompatActivity {
    /**
     * The content view that the receiver re-themes, set by setContentView.
     */
    public View rootView;
    /**
     * The view that toggleNightModeCover covers, the same content view.
     */
    protected View nightModeRoot;
    private NightAppCompatReceiver nightModeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId(NightModePrefs.getInstance().isNightMode()));
        super.onCreate(savedInstanceState);
        nightModeReceiver = new NightAppCompatReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(nightModeReceiver,
                new IntentFilter("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH"));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentChanged(findViewById(android.R.id.content));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentChanged(findViewById(android.R.id.content));
    }

    private void onContentChanged(View content) {
        if (rootView == null && NightModePrefs.getInstance().isNightMode()) {
            nightModeRoot = content;
            toggleNightModeCover(true);
        }
        rootView = content;
        nightModeRoot = content;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(nightModeReceiver);
    }

    public abstract int getThemeResId(boolean isNightMode);

    /**
     * True to relay each switch as ACTION_NIGHTMODE_SWITCH_ASSIST to the views that listen for it.
     */
    public boolean shouldSendAssistBroadcast() {
        return false;
    }

    public void onThemeApplied(boolean isNightMode) {
    }

    public void onNightModeChanged(boolean isNightMode) {
        toggleNightModeCover(isNightMode);
        onNightModeSwitched(isNightMode);
    }

    public void onNightModeSwitched(boolean isNightMode) {
    }

    /**
     * Shows or removes a dark cover over the content in night mode.
     */
    protected void toggleNightModeCover(boolean show) {
    }
}
