package com.wellatro.news.ui.novel;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class BookShelfActivity extends HipuBaseAppCompatActivity {
}
