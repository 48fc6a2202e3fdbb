/*
 * Header row of the joke list: inflates card_joke_title into itself and gives the view button a
 * JokeUgcClickListener and the write button a JokePublishClickListener.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.JokePublishClickListener;
import unnamed.JokeUgcClickListener;

public class JokeTitleCardView extends YdLinearLayout {

    public JokeTitleCardView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(context);
    }

    public JokeTitleCardView(Context context) {
        super(context);
        initViews(context);
    }

    public JokeTitleCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Each constructor calls this exactly once, so each instance gets one inflated layout and one
     * pair of listeners.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_joke_title, this);

        this.findViewById(R.id.joke_view).setOnClickListener(new JokeUgcClickListener(this, context));
        this.findViewById(R.id.joke_write).setOnClickListener(new JokePublishClickListener(this));
    }

}
