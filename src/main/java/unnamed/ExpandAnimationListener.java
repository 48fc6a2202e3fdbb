/*
 * Drives the end state of an expand or collapse animation on an ExpandableTextView through that
 * class's static accessors. At the start it sets the content text to the starting alpha. At the
 * end it clears the animation, flips the collapsed flag, saves the new state by position when a
 * state map exists, and updates the button icon and the optional text label. It then tells any
 * listener whether the text is now expanded.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.wellatro.customwidgets.textview.ExpandableTextView;

/**
 * Listener for the animation that occurs when expand/collapsing a TextView
 */
public class ExpandAnimationListener implements Animation.AnimationListener {

    final ExpandableTextView view;

    public ExpandAnimationListener(ExpandableTextView viewArg) {
        this.view = viewArg;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ExpandableTextView.applyViewAlpha(ExpandableTextView.getContentText(view), ExpandableTextView.getAnimAlphaStart(view));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();

        // Update state
        ExpandableTextView.setAnimating(view, false);
        // Every read of isCollapsed below sees the flipped value, so this flip must come before
        // them.
        ExpandableTextView.setCollapsed(view, !ExpandableTextView.isCollapsed(view));

        if (ExpandableTextView.getCollapseStates(view) != null) {
            // Records the new state under the view's position, so a recycled view can later find
            // its own state; this is skipped when no map is set.
            ExpandableTextView.getCollapseStates(view).put(ExpandableTextView.getPosition(view),
                    ExpandableTextView.isCollapsed(view));
        }

        // Shows the expand drawable while collapsed and the collapse drawable while expanded.
        ExpandableTextView.getCollapseButton(view).setImageDrawable(ExpandableTextView.isCollapsed(view)
                ? ExpandableTextView.getExpandDrawable(view) : ExpandableTextView.getCollapseDrawable(view));

        // The label is changed only when it exists and is visible.
        if (ExpandableTextView.getCollapseTextView(view) != null && ExpandableTextView.getCollapseTextView(view).getVisibility() == View.VISIBLE) {
            ExpandableTextView.getCollapseTextView(view).setText(ExpandableTextView.isCollapsed(view)
                    ? ExpandableTextView.getExpandStr(view) : ExpandableTextView.getCollapseStr(view));
        }
        if (ExpandableTextView.getExpandStateListener(view) != null) {
            // Passes true when the text has just expanded, the opposite of the collapsed flag.
            ExpandableTextView.getExpandStateListener(view).onTextStateChanged(ExpandableTextView.getContentText(view), !ExpandableTextView.isCollapsed(view));

        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
