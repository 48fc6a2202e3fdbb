/*
 * Error consumer for the presenter's parsing stream: it prints the failure and publishes a list of
 * just the head and status 0, so the footer still appears.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class LoadErrorConsumer implements Consumer {
    final ImmerseFeedPresenter presenter;

    LoadErrorConsumer(ImmerseFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object data) throws Exception {
        onError((Throwable) data);
    }

    public void onError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        presenter.updateItems(null, 0);
    }
}
