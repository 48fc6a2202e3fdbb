package com.wellatro.news.ui.settings;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class ReadingHistoryActivity extends HipuBaseAppCompatActivity {
}
