/*
 * Finishes an unsubscribe started by ThemePresenter.onMyBookClick. It deselects the tapped item,
 * resets its channelId to fromId, redraws, and posts a ChannelSubscribeEvent with the subscribed
 * flag false. onStart and onFailure do nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

class UnsubscribeCallback implements ChannelCallback.Listener {
    final ThemePresenter presenter;

    UnsubscribeCallback(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Channel channel) {
        int tab, position;
        String channelId = channel.fromId;
        // The [tab, position] pair was stored by prepareMyItem; unlike SubscribeCallback, no
        // channelId check comes first.
        tab = presenter.myLikeIndex.get(channelId).get(0);
        position = presenter.myLikeIndex.get(channelId).get(1);

        //update ui on pages
        if (tab == 0) {
            presenter.hotThemes.get(position).setSelected(false);
            Channel c = presenter.hotThemes.get(position).getChannel();
            presenter.hotThemes.get(position).getChannel().channelId = c.fromId;
            presenter.hotView.refreshHot();
        } else if (tab == 1) {
            presenter.myThemes.get(position).setSelected(false);
            Channel c = presenter.myThemes.get(position).getChannel();
            presenter.myThemes.get(position).getChannel().channelId = c.fromId;
            presenter.myView.refreshMy();
            //update hot
            presenter.updateHotItem(presenter.myThemes.get(position).getChannel(), false);
        }

        //post an unsubscribe event
        EventBus.getDefault().post(new ChannelSubscribeEvent(channelId, channel.name, false));
    }

    @Override
    public void onFailure() {

    }

}
