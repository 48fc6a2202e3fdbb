package com.wellatro.news.ui.lists;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class ChannelRouterActivity extends HipuBaseAppCompatActivity {
}
