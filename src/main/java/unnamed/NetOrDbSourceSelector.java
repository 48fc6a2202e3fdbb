/*
 * Chooses the next stream from a source name, ignoring case: "net" reads only from the network and
 * "db" only from the database, each called with argument 1.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class NetOrDbSourceSelector implements Function {

    final ReadObserver outer;

    NetOrDbSourceSelector(ReadObserver observer) {
        this.outer = observer;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return this.selectSource((String) o);
    }

    public ObservableSource<?> selectSource(String source) throws Exception {
        if ("net".equalsIgnoreCase(source)) {
            return this.outer.manager.networkOnlyRead(1);
        } else if ("db".equalsIgnoreCase(source)) {
            return this.outer.manager.dbOnlyRead(1);
        } else {
            // Any other name, including null because equalsIgnoreCase then returns false, gives a
            // one-item stream of "error" instead of an error signal.
            return Observable.just("error");
        }
    }
}
