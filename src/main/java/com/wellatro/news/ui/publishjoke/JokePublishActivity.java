package com.wellatro.news.ui.publishjoke;

import com.wellatro.news.ui.publishjoke.BasePublishActivity;

public class JokePublishActivity extends BasePublishActivity {
}
