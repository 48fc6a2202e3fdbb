/*
 * Receives the message page loaded by reload and hands its items and has-more flag to the
 * presenter's view.
 */
package unnamed;

class RefreshSubscriber extends BaseObserver {
    final MessageCenterPresenter presenter;

    RefreshSubscriber(MessageCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object value) {
        // Unlike the notice path, an empty list is shown as it is, with no fallback load.
        applyRefreshResult((MessageResult) value);
    }

    public void applyRefreshResult(MessageResult result) {
        if (presenter.view != null) {
            presenter.view.showMessages(result.items, result.hasMore);
        }
    }

}
