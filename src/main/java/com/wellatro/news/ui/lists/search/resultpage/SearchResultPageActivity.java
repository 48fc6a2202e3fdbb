package com.wellatro.news.ui.lists.search.resultpage;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class SearchResultPageActivity extends HipuBaseAppCompatActivity {
}
