package com.wellatro.news.test;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.File;

import unnamed.DownloadQueueManager;
import unnamed.DownloadTestListener;

/**
 * The download test page (TestPagePresenter opens it): the given address is fetched into the
 * app's cache through the shared download queue, and the bar follows its progress.
 */
public class DownloadTestActivity extends HipuBaseAppCompatActivity {
    public ProgressBar progressBar;
    private EditText urlView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_test);
        progressBar = (ProgressBar) findViewById(R.id.download_test_progress);
        urlView = (EditText) findViewById(R.id.download_test_url);
        urlView.setText(getString(R.string.api_base_url) + "download/test.apk");
        findViewById(R.id.download_test_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
    }

    void startDownload() {
        String url = urlView.getText().toString().trim();
        File file = new File(getCacheDir(), "download_test_" + Integer.toHexString(url.hashCode()));
        progressBar.setProgress(0);
        DownloadQueueManager.getInstance("download_test", 1, 0)
                .addTask(url, file.getAbsolutePath(), new DownloadTestListener(this));
    }
}
