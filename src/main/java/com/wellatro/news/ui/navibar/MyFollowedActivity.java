package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;
import unnamed.WellatroHaoFragment;

/**
 * The reader's own follows: the media accounts and users followed, as WellatroHaoFragment shows
 * them for a channel.
 */
public class MyFollowedActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context, Channel channel) {
        Intent intent = new Intent(context, MyFollowedActivity.class);
        intent.putExtra("channel", channel);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, WellatroHaoFragment.newInstance((Channel) getIntent().getSerializableExtra("channel")))
                    .commitAllowingStateLoss();
        }
    }
}
