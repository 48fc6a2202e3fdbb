package com.wellatro.news.ui.stock;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class SearchStockChannelActivity extends HipuBaseAppCompatActivity {
}
