package unnamed;

/**
 * Applies a feed update to the view. If the list layout has not settled, it re-posts itself
 * through the presenter handler until it has.
 */
class FeedUpdateCallback implements WellatroHaoFeedManager.OnFeedUpdateListener {
    final NewsListPresenter presenter;

    FeedUpdateCallback(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUpdated(final int position, final boolean hasCached, final int result) {
        if (presenter.view.isAlive()) {
            int[] isLoadState = presenter.view.getLoadState();
            if (isLoadState != null) {
                int width = ScreenUtils.getScreenWidth();
                // The list has not settled yet, try again later
                if (isLoadState[0] != 0 || isLoadState[2] != width) {
                    // The retry calls onUpdated again with the same arguments. It keeps polling
                    // every 300 ms until the check passes or the view stops being alive.
                    presenter.handler.postDelayed(new RefreshRetryLong(this, position, hasCached, result), 300);
                    return;
                }
            } else if (presenter.position == 1) {
                // When there is no load state, it only waits while presenter.position is 1,
                // polling every 100 ms.
                presenter.handler.postDelayed(new RefreshRetryShort(this, position, hasCached, result), 100);
                return;
            }

            if (presenter.position != -1) {
                presenter.view.setLoadingVisible(false);
                if (position == 0)
                    presenter.sendLoadingBroadcast(false);

                presenter.view.showEmptyTutorial(false);

                presenter.view.updateEmptyView(presenter.dataManager.getItems().size() < 1);

                // With no cache and an empty list, only a toast is shown, and only for position 0.
                // Otherwise the data manager is released and its items are shown.
                if (!hasCached && presenter.dataManager.getItems().size() < 1) {
                    if (position == 0)
                        ToastUtil.show(result, false);
                } else {
                    presenter.dataManager.release();
                    presenter.view.showItems(presenter.dataManager.getItems(), position == 0);
                }

                if (position == 0)
                    presenter.showRefreshResult(result);
            }
        }
    }
}
