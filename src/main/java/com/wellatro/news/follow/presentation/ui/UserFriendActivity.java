package com.wellatro.news.follow.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FollowFragment;
import unnamed.FollowPresenter;

/**
 * A user's follow list: type 0 is whom the user follows, 1 who follows the user. The list is
 * FollowFragment, driven by a FollowPresenter keyed by the user's token.
 */
public class UserFriendActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context, String utk, int type) {
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra("utk", utk);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        FollowFragment fragment = (FollowFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean added = fragment != null;
        if (!added) {
            fragment = FollowFragment.newInstance(getIntent().getIntExtra("type", 0));
        }
        // The presenter registers itself with the fragment, which starts it when its views exist.
        FollowPresenter presenter = new FollowPresenter(fragment);
        presenter.setUid(getIntent().getStringExtra("utk"));
        if (!added) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        }
    }
}
