package com.wellatro.news.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.LargeScaleTestTask;

/**
 * The large scale test page of the test menu: Start asks the server for news over and over on a
 * worker (LargeScaleTestTask), logging each answer, until Stop or the first failure.
 */
public class TestLargeScaleActivity extends HipuBaseAppCompatActivity {
    public TextView logView;
    public ScrollView scrollView;
    /** While true the worker goes on asking; a failure or Stop sets it false. */
    public volatile boolean running;
    /** The worker waits on this between requests; each answer wakes it. */
    private final Object lock = new Object();

    public static Object getLock(TestLargeScaleActivity activity) {
        return activity.lock;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_large_scale_activity);
        logView = (TextView) findViewById(R.id.large_scale_log);
        scrollView = (ScrollView) findViewById(R.id.large_scale_scroll);
        findViewById(R.id.large_scale_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!running) {
                    running = true;
                    new Thread(new LargeScaleTestTask(TestLargeScaleActivity.this)).start();
                }
            }
        });
        findViewById(R.id.large_scale_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                running = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
