package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextSwitchRunnable;

/**
 * A text switcher that flips to its next text once per interval while switchTask runs.
 */
public class YdTextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long SWITCH_INTERVAL_MS = 3000;

    public final Runnable switchTask = new TextSwitchRunnable(this);

    private List<String> texts = new ArrayList<>();
    private int textIndex;

    public YdTextSwitchView(Context context) {
        super(context);
    }

    public YdTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The texts to flip through: the first shows at once, and switching starts over. */
    public void setData(List<String> data) {
        texts = data == null ? new ArrayList<String>() : new ArrayList<>(data);
        textIndex = 0;
        removeCallbacks(switchTask);
        if (!texts.isEmpty()) {
            if (getChildCount() == 0) {
                setFactory(this);
            }
            setCurrentText(texts.get(0));
            postDelayed(switchTask, SWITCH_INTERVAL_MS);
        }
    }

    @Override
    public View makeView() {
        return new TextView(getContext());
    }

    public static void showNextText(YdTextSwitchView view) {
        if (view.texts.isEmpty()) {
            view.showNext();
            return;
        }
        view.textIndex = (view.textIndex + 1) % view.texts.size();
        view.setText(view.texts.get(view.textIndex));
    }

    public static long getSwitchInterval(YdTextSwitchView view) {
        return SWITCH_INTERVAL_MS;
    }
}
