/*
 * Result callback for adding a channel on the booked-channel screen. It hides the prompt view and
 * stores the returned channel, posts a ChannelSubscribeEvent on success, and shows a toast.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import org.greenrobot.eventbus.EventBus;

public class BookedChannelChannelAddCallback implements ChannelManager.ActionCallback {
    final BookedChannelContentActivity activity;

    public BookedChannelChannelAddCallback(BookedChannelContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int code, Channel channel) {
        // A finishing activity is left untouched, but the event and toast below still run.
        if (!activity.isFinishing()) {
            BookedChannelContentActivity.getNeedBookedView(activity).setVisibility(View.GONE);
            BookedChannelContentActivity.setChannel(activity, channel);
        }
        // Code 0 means success. The event reads the activity's stored channel, which is the one
        // just set unless the activity was finishing.
        if (0 == code) {
                EventBus.getDefault().post(new ChannelSubscribeEvent(
                        BookedChannelContentActivity.getChannel(activity).fromId,
                        BookedChannelContentActivity.getChannel(activity).name, true));
        }
        // The toast shows for every code, including failures.
        ToastUtil.show(R.string.has_optional_stock_added, true);
    }
}
