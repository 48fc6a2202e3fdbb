package com.wellatro.nightmode.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import unnamed.NightBaseReceiver;
import unnamed.NightModePrefs;

/**
 * A plain Activity that takes its day or night theme from getThemeResId and re-themes its views
 * when night mode is switched (NightBaseReceiver handles the broadcast).
 */
public abstract class NightBaseActivity extends Activity {
    public View rootView;
    /**
     * Set by a subclass that supports the night style, to turn it on.
     */
    public boolean nightStyleEnabled;
    private NightBaseReceiver nightModeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId(NightModePrefs.getInstance().isNightMode()));
        super.onCreate(savedInstanceState);
        nightModeReceiver = new NightBaseReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(nightModeReceiver,
                new IntentFilter("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH"));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        rootView = findViewById(android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(nightModeReceiver);
    }

    public abstract int getThemeResId(boolean isNightMode);

    public boolean shouldSendAssistBroadcast() {
        return false;
    }

    public boolean supportsNightStyle() {
        return false;
    }

    /**
     * Restyles what the theme does not reach; a subclass that supports the night style does it.
     */
    public void applyNightStyle(Activity activity, boolean isNightMode, boolean animated) {
    }

    public void onNightModeChanged(boolean isNightMode) {
    }

    public void onThemeApplied(boolean isNightMode) {
    }
}
