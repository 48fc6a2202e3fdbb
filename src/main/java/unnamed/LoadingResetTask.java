/*
 * When run, it ends a refresh: it tells the presenter's view the refresh is complete, then
 * broadcasts loading as false.
 */
package unnamed;

class LoadingResetTask implements Runnable {
    final NewsListPresenter presenter;

    LoadingResetTask(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onRefreshComplete();
        presenter.sendLoadingBroadcast(false);
    }
}
