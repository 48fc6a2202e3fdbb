/*
 * Completes at once without emitting; ErrorRecoverFunction subscribes to it on the main thread so
 * that RecoverCompleteAction runs there.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class RecoverEmptySource
        implements ObservableOnSubscribe<List<NewsItem4>>
{
    final ErrorRecoverFunction parent;

    RecoverEmptySource(ErrorRecoverFunction errorRecoverFunction)
    {
        parent = errorRecoverFunction;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter)
            throws Exception
    {
        emitter.onComplete();
    }
}
