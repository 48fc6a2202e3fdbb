package com.wellatro.news.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The Wo test page. Opened from the test page (TestPagePresenter); nothing else is asked of it yet.
 */
public class WoTestActivity extends HipuBaseAppCompatActivity {
}
