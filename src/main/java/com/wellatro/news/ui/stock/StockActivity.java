package com.wellatro.news.ui.stock;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;
import unnamed.StockBackClickListener;
import unnamed.StockNewsListFragment;
import unnamed.StockSearchClickListener;

/**
 * The stock page: the news of a stock channel, with a way back and a way to search stocks.
 */
public class StockActivity extends HipuBaseAppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        findViewById(R.id.stock_back).setOnClickListener(new StockBackClickListener(this));
        findViewById(R.id.stock_search).setOnClickListener(new StockSearchClickListener(this));
        if (savedInstanceState == null) {
            Channel channel = (Channel) getIntent().getSerializableExtra("channel");
            Bundle args = new Bundle();
            args.putInt("source_type", 1);
            args.putString("channelid", channel != null ? channel.channelId : null);
            Fragment fragment = new StockNewsListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
