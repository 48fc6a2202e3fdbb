/*
 * Finishes a subscribe started by ThemePresenter.onHotBookClick. It marks the tapped item
 * selected, stores the returned channelId on it, redraws, and posts a ChannelSubscribeEvent.
 * onStart and onFailure do nothing.
 */
package unnamed;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

class SubscribeCallback implements ChannelCallback.Listener {
    final ThemePresenter presenter;

    SubscribeCallback(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Channel channel) {
        // An empty channelId leaves the items unchanged and posts no event.
        if (!TextUtils.isEmpty(channel.channelId)) {
            int tab, index;
            String channelId = channel.fromId;
            // The [tab, index] pair under fromId was stored by prepareHotItem; for example,
            // tapping hot row 2 stored [0, 2].
            tab = presenter.hotLikeIndex.get(channelId).get(0);
            index = presenter.hotLikeIndex.get(channelId).get(1);

            if (tab == 0) {
                presenter.hotThemes.get(index).setSelected(true);
                presenter.hotThemes.get(index).getChannel().channelId = channel.channelId;
                presenter.hotView.refreshHot();
            } else if (tab == 1) {
                presenter.myThemes.get(index).setSelected(true);
                presenter.myThemes.get(index).getChannel().channelId = channel.channelId;
                presenter.myView.refreshMy();
                //update hot items as well if necessary
                presenter.updateHotItem(channel, true);
            }

            //post a subscribe event
            EventBus.getDefault().post(new ChannelSubscribeEvent(channel.channelId, channel.name, true));
        }
    }

    @Override
    public void onFailure() {

    }

}
