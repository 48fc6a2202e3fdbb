package com.wellatro.news.ui.guide;

import android.os.Bundle;
import android.os.Handler;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.OpenUserGuideRunnable;

/**
 * The welcome page: shown for a moment, then it hands over to the user guide and closes.
 */
public class WelcomeActivity extends HipuBaseAppCompatActivity {
    private static final long SHOW_MILLIS = 1500;
    private final Handler handler = new Handler();
    private final Runnable openGuide = new OpenUserGuideRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        handler.postDelayed(openGuide, SHOW_MILLIS);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(openGuide);
        super.onDestroy();
    }
}
