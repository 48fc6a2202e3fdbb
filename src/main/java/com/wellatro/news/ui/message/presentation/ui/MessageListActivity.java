package com.wellatro.news.ui.message.presentation.ui;

import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.MessageCenterPresenter;
import unnamed.MessageListFragment;

/**
 * The message centre: notices first, then the reader's messages (replies, follows, likes), as
 * MessageListFragment shows them through a MessageCenterPresenter.
 */
public class MessageListActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        MessageListFragment fragment = (MessageListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean added = fragment != null;
        if (!added) {
            fragment = MessageListFragment.newInstance();
        }
        // The presenter hands itself to the fragment, which starts it once its list exists.
        new MessageCenterPresenter(fragment, this);
        if (!added) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        }
    }
}
