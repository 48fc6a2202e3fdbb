package com.wellatro.news.ui.omni;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The navigation category page. Minimal form written for the content-web part (WebJsBridge
 * opens it); the channels-home part owns this class.
 */
public class NaviCategoryActivity extends HipuBaseAppCompatActivity {
}
