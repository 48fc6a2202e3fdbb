package com.wellatro.news.ui.content.guide;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.BubbleClickListener;
import unnamed.BubbleDismissRunnable;

/**
 * A one-time hint bubble laid over the whole window, pointing from (x, y) (a commenter's avatar)
 * to the user profile. A tap anywhere closes it; otherwise it closes by itself after 5 s.
 */
public class UserProfileBubbleGuide extends FrameLayout {
    private final TextView bubble;

    public UserProfileBubbleGuide(Context context, int x, int y) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bubble = new TextView(context);
        bubble.setText(R.string.core_user_profile_bubble);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundResource(R.drawable.core_bubble_bg);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        params.leftMargin = x;
        params.topMargin = y;
        addView(bubble, params);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        setOnClickListener(new BubbleClickListener(this));
        postDelayed(new BubbleDismissRunnable(this), 5000);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
