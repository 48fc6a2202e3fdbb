/*
 * Runs after each layout of a JokeViewHolder's content text and shows the show-all link only when
 * the last line is ellipsized, hiding it otherwise.
 */
package unnamed;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

class JokeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final JokeViewHolder holder;

    JokeLayoutListener(JokeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        Layout layout = holder.contentText.getLayout();
        // With no layout yet, or with no lines, the link's visibility is left as it was.
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    holder.showAllText.setVisibility(View.VISIBLE);
                } else {
                    holder.showAllText.setVisibility(View.GONE);
                }
            }
        }
    }
}
