/*
 * Keeps the collapse button's icon matching the intro text whenever the intro expands or
 * collapses.
 */
package unnamed;

import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.customwidgets.textview.ExpandableTextView;

class IntroExpandStateListener implements ExpandableTextView.ExpandStateListener {
    final VideoInfoViewHolder holder;

    IntroExpandStateListener(VideoInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTextStateChanged(TextView textView, boolean isCollapsed) {
        // Reads getCollapsed from the intro rather than the isCollapsed argument; a holder without
        // a button is skipped.
        if (holder.collapseButton != null) {
            holder.collapseButton.setImageResource(holder.introView.getCollapsed() ? R.drawable.video_expand : R.drawable.video_shrink);
        }
    }
}
