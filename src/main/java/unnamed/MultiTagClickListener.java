/*
 * Toggles a tag chip when clicked: flips the FavoriteEntry's highlighted flag, mirrors it in the
 * checked state, updates TagSelectionState's selected count and recolors the text. The night-mode
 * flag and colors are fixed when TagsViewBinder.renderTags creates the listener.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdCheckedTextView;

@NBSInstrumented
final class MultiTagClickListener implements View.OnClickListener {
    final YdCheckedTextView view;
    final TagSelectionState state;
    final boolean nightMode;
    final int nightTextColor;
    final int dayTextColor;
    final int checkedColor;

    MultiTagClickListener(YdCheckedTextView tagView, TagSelectionState model, boolean isNightMode, int tempColorDark, int tempColor, int whiteColor) {

        this.view = tagView;
        this.state = model;
        this.nightMode = isNightMode;
        this.nightTextColor = tempColorDark;
        this.dayTextColor = tempColor;
        this.checkedColor = whiteColor;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The entry comes from the clicked view's tag_first slot; a view without one is ignored,
        // though the trace exit still runs.
        FavoriteEntry tag = (FavoriteEntry) v.getTag(R.id.tag_first);
        if (tag != null) {

            tag.highlighted = !tag.highlighted;

            view.setChecked(tag.highlighted);

            // A highlight adds one to the selected count and an unhighlight subtracts one.
            state.onSelectionChanged(tag.highlighted);

            if (!tag.highlighted) {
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
