/*
 * Keeps the booked-channel screen in step with the user's channel list. When ChannelManager
 * reports a group-list change, it copies the cached list into the activity. If the list is empty
 * it hides the content; otherwise it rebuilds the pager and selects the first page.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import java.util.List;

public class BookedChannelGroupListListener implements ChannelManager.GroupListChangeListener {
    final BookedChannelContentActivity activity;

    public BookedChannelGroupListListener(BookedChannelContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupListChanged() {
        List<Channel> addedList = GlobalDataCache.getInstance().getUserData().getChannelList();

        // An unchanged non-empty list is skipped. An empty list always continues, so the
        // empty-state handling runs on every change.
        if (!addedList.isEmpty() && addedList.equals(BookedChannelContentActivity.getBookedChannels(activity))) {
            return;
        }

        BookedChannelContentActivity.setBookedChannels(activity, addedList);
        if (BookedChannelContentActivity.getBookedChannels(activity).isEmpty()) {
            activity.getWindow().getDecorView().findViewById(android.R.id.content).setVisibility(View.GONE);
            // When the screen was opened from a deep link, an empty list closes it instead of
            // leaving it blank.
            if (BookedChannelContentActivity.isBookedChannelFromDeepLink(activity)) {
                activity.finish();
            }
            return;
        } else {
            activity.getWindow().getDecorView().findViewById(android.R.id.content).setVisibility(View.VISIBLE);
        }

        BookedChannelContentActivity.getPagerAdapter(activity)
                .setData(BookedChannelContentActivity.toPageData(BookedChannelContentActivity.getBookedChannels(activity)));
        // Page 0 is selected after every rebuild, so the previous selection is not kept.
        BookedChannelContentActivity.selectPage(activity, 0);
    }
}
