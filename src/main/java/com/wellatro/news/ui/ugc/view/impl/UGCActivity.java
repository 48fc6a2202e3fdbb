package com.wellatro.news.ui.ugc.view.impl;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class UGCActivity extends HipuBaseAppCompatActivity {
}
