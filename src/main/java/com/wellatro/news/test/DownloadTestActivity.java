package com.wellatro.news.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The download test page. Minimal form written for the content-web part (TestPagePresenter opens it); the downloads-apps part owns this class.
 */
public class DownloadTestActivity extends HipuBaseAppCompatActivity {
}
