/*
 * On any touch of the watched view, shows the search box's cursor and makes the box focusable in
 * touch mode again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.ui.navibar.GroupCreateActivity;

public class SearchTouchListener implements View.OnTouchListener {
    final GroupCreateActivity activity;

    public SearchTouchListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        GroupCreateActivity.getSearchInput(activity).setCursorVisible(true);
        GroupCreateActivity.getSearchInput(activity).setFocusableInTouchMode(true);
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
