/*
 * Applies the result of an AppGroupInfoTask to EditAppGroupActivity through the activity's static
 * accessors. On finish it clears the activity's task reference and hides the loading view. It then
 * stores category names and channel groups when the load succeeded, and shows either the empty
 * view or the main frame with a category adapter and a channel adapter built for category 0. On
 * cancel it clears the task and shows the empty view. View work is skipped once the activity is
 * finishing.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.explore.EditAppGroupActivity;

public class EditAppGroupDataCallback implements TaskListener {
    final EditAppGroupActivity activity;

    public EditAppGroupDataCallback(EditAppGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        // Cleared first on every outcome, before the finishing check.
        EditAppGroupActivity.setInfoTask(activity, (AppGroupInfoTask) null);
        if (activity != null && !activity.isFinishing()) {
            if (EditAppGroupActivity.getLoadingView(activity) != null)
                EditAppGroupActivity.getLoadingView(activity).setVisibility(View.GONE);
            AppGroupInfoTask t = (AppGroupInfoTask) task;
            // Both the task result and the API result must succeed; otherwise the names and groups
            // the activity already holds stay, and those are the ones checked below.
            if (t.getResult().isSuccess() && t.getApiResult().isSuccess()) {
                EditAppGroupActivity.setCategoryNames(activity, t.getCategoryNames());
                EditAppGroupActivity.setChannelGroups(activity, t.getChannelGroups());
            }
            // Treated as empty when there are no category names, or when the first group is null
            // or has no channels; only the first group is checked.
            if (EditAppGroupActivity.getCategoryNames(activity) == null || EditAppGroupActivity.getCategoryNames(activity).size() == 0
                    || EditAppGroupActivity.getChannelGroups(activity).get(0) == null
                    || EditAppGroupActivity.getChannelGroups(activity).get(0).channels.size() == 0) {
                EditAppGroupActivity.setEmpty(activity, true);
                EditAppGroupActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            } else {
                // On a first entry the category list and bottom bar are hidden; on re-entry they
                // keep their current visibility.
                if (!t.isReentry()) {
                    EditAppGroupActivity.getCategoryListView(activity).setVisibility(View.GONE);
                    EditAppGroupActivity.getBottomView(activity).setVisibility(View.GONE);
                }
                EditAppGroupActivity.getMainFrame(activity).setVisibility(View.VISIBLE);
                // Must come before the channel adapter is built, because that adapter takes the
                // group at the current category index, here 0.
                EditAppGroupActivity.setCurrentCategory(activity, 0);
                EditAppGroupActivity.setCategoryAdapter(activity, new CategoryAdapter(activity, EditAppGroupActivity.getCategoryNames(activity)));
                EditAppGroupActivity.getCategoryListView(activity).setAdapter(EditAppGroupActivity.getCategoryAdapter(activity));
                EditAppGroupActivity.setChannelAdapter(activity, new ChannelListAdapter(activity, EditAppGroupActivity.getChannelGroups(activity).get(EditAppGroupActivity.getCurrentCategory(activity))));
            }
        }

    }

    @Override
    public void onCancel() {
        EditAppGroupActivity.setInfoTask(activity, (AppGroupInfoTask) null);
        if (activity != null && !activity.isFinishing()) {
            EditAppGroupActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
    }
}
