/*
 * Last step of the local answer load, on the main thread: it ignores the emitted value and gives
 * the presenter's answers list, just filled by AnswerListMapper, to the view.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class LoadedConsumer implements Consumer<Void> {
    final LocalInterestAnswers presenter;

    LoadedConsumer(LocalInterestAnswers presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@NonNull Void aVoid) throws Exception {
        onLoaded(aVoid);
    }

    public void onLoaded(@NonNull Void aVoid) throws Exception {
        presenter.view.setData(presenter.answers);
    }
}
