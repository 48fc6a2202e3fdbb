package com.wellatro.news.ui.guide;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class LightLoginActivity extends HipuBaseAppCompatActivity {
}
