package com.wellatro.news.interest;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class SearchChannelForInterestActivity extends HipuBaseAppCompatActivity {
}
