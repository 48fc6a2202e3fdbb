package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;

import unnamed.TextSwitchRunnable;

/**
 * A text switcher that flips to its next text once per interval while switchTask runs.
 */
public class YdTextSwitchView extends TextSwitcher {
    private static final long SWITCH_INTERVAL_MS = 3000;

    public final Runnable switchTask = new TextSwitchRunnable(this);

    public YdTextSwitchView(Context context) {
        super(context);
    }

    public YdTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void showNextText(YdTextSwitchView view) {
        view.showNext();
    }

    public static long getSwitchInterval(YdTextSwitchView view) {
        return SWITCH_INTERVAL_MS;
    }
}
