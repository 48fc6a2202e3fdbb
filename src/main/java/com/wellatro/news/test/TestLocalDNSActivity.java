package com.wellatro.news.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The local DNS test page. Minimal form written for the content-web part (TestPagePresenter opens it); the core part owns this class.
 */
public class TestLocalDNSActivity extends HipuBaseAppCompatActivity {
    public unnamed.LocalDnsAdapter adapter;
}
