package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdCheckedTextView;

/**
 * Toggles a tag's highlighted state in place. Unlike the popup listener, it does not update any
 * selection count.
 */
@NBSInstrumented
final class TagHighlightClickListener implements View.OnClickListener {
    final YdCheckedTextView view;
    final boolean nightMode;
    final int nightTextColor;
    final int dayTextColor;
    final int checkedColor;

    TagHighlightClickListener(YdCheckedTextView tagView, boolean isNightMode, int tempColorDark, int tempColor, int whiteColor) {

        this.view = tagView;
        this.nightMode = isNightMode;
        this.nightTextColor = tempColorDark;
        this.dayTextColor = tempColor;
        this.checkedColor = whiteColor;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must stay paired, so keep the exit reachable on every path.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        FavoriteEntry tag = (FavoriteEntry) v.getTag(R.id.tag_first);
        // A view without a model under tag_first is ignored.
        if (tag != null) {
            tag.highlighted = !tag.highlighted;
            view.setChecked(tag.highlighted);
            if (!tag.highlighted) {
                // Night mode was captured at render time, so switching modes needs a re-render to
                // recolor.
                if (nightMode) {
                    view.setTextColor(nightTextColor);
                } else {
                    view.setTextColor(dayTextColor);
                }
            } else {
                view.setTextColor(checkedColor);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
