/*
 * Handles a pick in the report dialog by sending the chosen item text as the report category
 * through the activity's presenter, with ReportResultCallback showing the outcome.
 */
package unnamed;

import com.wellatro.news.profile.ProfileFeedActivity;

public class ReportCallback implements SimpleListDialog.ItemSelectListener {
    final ProfileFeedActivity activity;

    public ReportCallback(ProfileFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int selectedIdx, String selectedItem) {
        ProfileFeedActivity.getPresenter(activity).onResult(selectedItem, new ReportResultCallback(this));
    }
}
