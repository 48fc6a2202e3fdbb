package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * The empty or failed state of a list: a centred tip that the user taps to load again.
 */
public class YdNewsEmptyBackground extends FrameLayout {

    public YdNewsEmptyBackground(Context context) {
        this(context, null);
    }

    public YdNewsEmptyBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView tip = new TextView(context);
        tip.setText(R.string.empty_background_tip);
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
