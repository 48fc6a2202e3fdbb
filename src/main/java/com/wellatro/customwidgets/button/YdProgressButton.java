package com.wellatro.customwidgets.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ProgressButtonClickListener;

/**
 * A two-state button (subscribe, follow, add) that shows a spinner while its request runs. A
 * click goes to the listener by the current state; the request's end then either flips the state
 * (stop) or restores it (reset).
 */
public class YdProgressButton extends YdFrameLayout {
    public interface ProgressButtonListener {
        void onSelectedClick(View view);

        void onUnselectedClick(View view);
    }

    private final TextView label;
    private final ProgressBar spinner;
    private ProgressButtonListener buttonListener;
    private boolean inProgress;

    public YdProgressButton(Context context) {
        this(context, null);
    }

    public YdProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new ProgressButtonClickListener(this));
        showLabel();
    }

    public void setOnButtonClickListener(ProgressButtonListener listener) {
        buttonListener = listener;
    }

    public static ProgressButtonListener getButtonListener(YdProgressButton button) {
        return button.buttonListener;
    }

    public static boolean isInProgress(YdProgressButton button) {
        return button.inProgress;
    }

    public static boolean isButtonSelected(YdProgressButton button) {
        return button.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (label != null) {
            showLabel();
        }
    }

    /**
     * Shows the spinner in place of the label until stop or reset.
     */
    public void start() {
        inProgress = true;
        label.setVisibility(INVISIBLE);
        spinner.setVisibility(VISIBLE);
    }

    /**
     * The request succeeded: the button takes the other state.
     */
    public void stop() {
        setSelected(!isSelected());
        reset();
    }

    /**
     * The request failed or was dropped: the button keeps its state.
     */
    public void reset() {
        inProgress = false;
        spinner.setVisibility(GONE);
        showLabel();
    }

    public void showFollowed() {
        setSelected(true);
        reset();
    }

    public void showUnfollowed() {
        setSelected(false);
        reset();
    }

    private void showLabel() {
        label.setVisibility(VISIBLE);
        label.setText(isSelected() ? R.string.core_progress_button_selected : R.string.core_progress_button_unselected);
    }
}
