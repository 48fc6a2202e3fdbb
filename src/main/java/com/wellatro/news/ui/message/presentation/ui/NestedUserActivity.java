package com.wellatro.news.ui.message.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FollowMessage;
import unnamed.MessageItem;
import unnamed.MultiFollowMessage;

/**
 * The people behind one grouped message (everyone who followed the reader at once); a tap opens
 * that person's profile page. Any other message lists its one sender.
 */
public class NestedUserActivity extends HipuBaseAppCompatActivity {
    private static MessageItem pendingItem;

    public static void lauchActivity(Context context, MessageItem item) {
        pendingItem = item;
        Intent intent = new Intent(context, NestedUserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<MessageItem> people = new ArrayList<>();
        if (pendingItem instanceof MultiFollowMessage) {
            for (FollowMessage follower : ((MultiFollowMessage) pendingItem).followers) {
                people.add(follower);
            }
        } else if (pendingItem != null) {
            people.add(pendingItem);
        }
        List<String> names = new ArrayList<>();
        for (MessageItem person : people) {
            names.add(person.senderName);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProfileFeedActivity.launchActivity(NestedUserActivity.this, people.get(position).utk);
            }
        });
        setContentView(list);
    }
}
