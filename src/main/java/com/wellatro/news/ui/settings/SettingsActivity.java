package com.wellatro.news.ui.settings;

import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.SettingsFragment;

/**
 * The app's settings page, opened from the profile tab's settings button: its title over the
 * settings themselves (SettingsFragment).
 */
public class SettingsActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settings_fragment_container, new SettingsFragment()).commit();
        }
    }
}
