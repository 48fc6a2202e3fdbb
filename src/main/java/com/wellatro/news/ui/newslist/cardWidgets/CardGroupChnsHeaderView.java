package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ChannelGroup3;

/**
 * The head of a group's channel list: the group's name.
 */
public class CardGroupChnsHeaderView extends LinearLayout {
    public CardGroupChnsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ChannelGroup3 group) {
        ((TextView) findViewById(R.id.group_chns_header_name)).setText(group != null ? group.name : null);
    }
}
