/*
 * Receives count results from AppState.refreshCount, stores each total in the shared AppState and
 * posts a PositionEvent carrying that count on the default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

class FetchCountObserver extends BaseObserver {

    final AppState state;

    FetchCountObserver(AppState state) {
        this.state = state;
    }

    @Override
    public void onNext(Object o) {
        handleResult((MessageResult) o);
    }

    public void handleResult(MessageResult result) {
        // The field is written before posting, so event subscribers can also read the new value
        // through getFetchedCount.
        state.fetchedCount = result.total;
        EventBus.getDefault().post(new PositionEvent(state.fetchedCount));
    }
}
