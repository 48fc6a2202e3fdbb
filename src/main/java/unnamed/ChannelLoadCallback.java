/*
 * Last step after saveChannels: it ignores the code and the list, calls the page callback if one
 * is set, and posts a ChannelChangedEvent on the default EventBus.
 */
package unnamed;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ChannelLoadCallback implements ChannelManager.ListCallback {
    final ChannelAnswerPage owner;

    ChannelLoadCallback(ChannelAnswerPage owner) {
        this.owner = owner;
    }

    @Override
    public void onListResult(int code, List<Channel> channels) {
        if (owner.callback != null) {
            owner.callback.onComplete();
        }
        EventBus.getDefault().post(new ChannelChangedEvent());
    }
}
