package unnamed;

/**
 * Completes a media subscribe. Code 0 hides the progress and opens the channel; other codes reset
 * it. While a toolbar exists, the item is rebound in both cases, marked subscribed on code 0 only.
 */
class PictureSubscribeCallback
  implements ChannelManager.ActionCallback
{
  final ContentViewToolBarPresenter presenter;
  final WeMediaInfo weMediaInfo;

  PictureSubscribeCallback(ContentViewToolBarPresenter paramContentViewToolBarPresenter, WeMediaInfo paramWeMediaInfo)
  {
    this.presenter = paramContentViewToolBarPresenter;
    this.weMediaInfo = paramWeMediaInfo;
  }

  @Override
  public void onAction(int paramInt, Channel paramChannel)
  {
    if (this.presenter.activity != null)
    {
      if (paramInt == 0)
      {
        if (this.presenter.toolbar != null)
          this.presenter.toolbar.hideProgress();
        ChannelNavigator.open(this.presenter.activity, paramChannel, null);
      }
      else if (this.presenter.toolbar != null)
      {
        this.presenter.toolbar.resetProgress();
      }
      if (this.presenter.toolbar != null)
      {
        if (paramInt == 0)
          this.weMediaInfo.subscribed = true;
        this.presenter.toolbar.bind(this.weMediaInfo);
      }
    }
  }
}
