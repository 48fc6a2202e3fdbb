/*
 * Ties the search box's cursor to its focus, showing it only while focused. Losing focus also
 * turns off touch focusability, so the box stays unfocusable until that is enabled again, as
 * SearchTouchListener does.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.navibar.GroupCreateActivity;

public class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final GroupCreateActivity activity;

    public SearchFocusChangeListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            GroupCreateActivity.getSearchInput(activity).setFocusableInTouchMode(false);
        }
        GroupCreateActivity.getSearchInput(activity).setCursorVisible(hasFocus);
    }
}
