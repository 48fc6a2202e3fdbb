package com.wellatro.news.ui.content;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class DislikeActivity extends HipuBaseAppCompatActivity {
}
