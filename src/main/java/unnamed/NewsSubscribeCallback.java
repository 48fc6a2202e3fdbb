/*
 * Completes a news-channel subscribe started by the presenter. On code 0 with a channel, it marks
 * the item selected, bumps the shown count, opens the channel and posts a ChannelSubscribeEvent,
 * then hides the progress. Any other result resets the progress. In both cases the item is rebound
 * so the toolbar shows its state.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

class NewsSubscribeCallback
  implements ChannelManager.ActionCallback
{
  final ContentViewToolBarPresenter presenter;
  final ChannelItem channelItem;

  NewsSubscribeCallback(ContentViewToolBarPresenter paramContentViewToolBarPresenter, ChannelItem paramChannelItem)
  {
    this.presenter = paramContentViewToolBarPresenter;
    this.channelItem = paramChannelItem;
  }

  @Override
  public void onAction(int paramInt, Channel paramChannel)
  {
    // Nothing runs once the presenter has no activity.
    if (this.presenter.activity != null)
    {
      if ((paramInt == 0) && (paramChannel != null))
      {
        // An item already marked selected skips opening and the event, so the count is raised only
        // once.
        if (!this.channelItem.selected)
        {
          this.channelItem.selected = true;
          this.presenter.increaseBookCount(this.channelItem);
          String str = this.presenter.card != null ? this.presenter.card.getText() : "";
          ChannelNavigator.open(this.presenter.activity, paramChannel, str);
          EventBus.getDefault().post(new ChannelSubscribeEvent(paramChannel.channelId, paramChannel.name, true));
        }
        if (this.presenter.toolbar != null)
          this.presenter.toolbar.hideProgress();
      }
      else if (this.presenter.toolbar != null)
      {
        this.presenter.toolbar.resetProgress();
      }
      this.presenter.updateToolbar(this.channelItem);
    }
  }
}
