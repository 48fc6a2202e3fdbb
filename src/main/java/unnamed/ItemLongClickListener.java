/*
 * Long-press handler for the channel grid. Outside edit mode it logs and reports the action,
 * starts dragging the pressed item, turns edit mode on and returns true to consume the press; in
 * edit mode it returns false and leaves the press to other handlers.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupChannelListEditActivity activity;

    public ItemLongClickListener(GroupChannelListEditActivity activity1) {
        activity = activity1;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!GroupChannelListEditActivity.isEditMode(activity)) {
            AnalyticsHelper.trackEventWithSource(activity, "chnEdtReorderLong", "chnEdit");
            EventReporter.reportAction(3068, "chnEdit");
            GroupChannelListEditActivity.startDrag(activity, position);
            // Edit mode was off on entry to this branch, so the negation turns it on unless
            // startDrag changed it in between.
            GroupChannelListEditActivity.setEditMode(activity, !GroupChannelListEditActivity.isEditMode(activity));
            return true;
        }
        return false;
    }
}
