package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.NewsListFragment;

/**
 * The news that was pushed to the user, as a news list.
 */
public class PushNewsListActivity extends HipuBaseAppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("source_type", 16);
            args.putString("channelid", getIntent().getStringExtra("channelid"));
            Fragment fragment = new NewsListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
