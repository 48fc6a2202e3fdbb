/*
 * Reacts to the result of adding a channel from the channel page: it refreshes the page views
 * while the activity is alive, may post a subscribe event, and then shows a toast.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

import org.greenrobot.eventbus.EventBus;

class BookChannelAddCallback implements ChannelManager.ActionCallback {
    BookChannelAddCallback(ChannelPageBookClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(int statusCode, Channel channel) {
        // View updates are skipped once the activity is finishing.
        if (!this.owner.activity.isFinishing()) {
            ChannelPageActivity.getBookedView(this.owner.activity).setVisibility(View.GONE);
            ChannelPageActivity.applyChannelInfo(this.owner.activity, channel);
        }
        // Only status 0 posts a ChannelSubscribeEvent, keyed by the page channel's fromId and name
        // rather than by the callback's channel argument.
        if (statusCode == 0) {
            EventBus.getDefault().post(new ChannelSubscribeEvent(this.owner.activity.channel.fromId, this.owner.activity.channel.name, true));
        }
        // This added toast runs for every status code, failures included.
        ToastUtil.show(R.string.has_optional_stock_added, true);
    }

    final ChannelPageBookClickListener owner;
}
