/*
 * Handles each value from the removal stream in the removals-only merge case: it lowers the shared
 * server count by the number of removed items, then reloads local favorites for display.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class CountConsumer
        implements Consumer {
    final MergeObserver observer;

    CountConsumer(MergeObserver obs) {
        observer = obs;
    }

    @Override
    public void accept(Object value)
            throws Exception
    {
        String str = (String) value;
        onCountRead(str);
    }

    public void onCountRead(String count)
            throws Exception
    {
        observer.parent.manager.serverCount -= observer.parent.manager.removed.size();
        observer.parent.manager.loadLocalAndShow(observer.parent.callback);
    }
}
