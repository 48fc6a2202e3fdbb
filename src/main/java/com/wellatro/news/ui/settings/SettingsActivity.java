package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The app's settings page. Minimal version written by the account part so that the profile tab's settings button has its screen; the settings themselves (SettingsFragment) are another part's.
 */
public class SettingsActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.settings_title);
        setContentView(title);
    }
}
