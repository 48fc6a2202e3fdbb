package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Pushes the network status each time connectivity changes, from the system's connectivity
 * broadcast; the receiver is unregistered when the subscription ends.
 */
public class NetworkStatusObserver {

    public static Observable<NetworkStatus> observe(final Context context) {
        final Context appContext = context.getApplicationContext();
        return Observable.create(new ObservableOnSubscribe<NetworkStatus>() {
            @Override
            public void subscribe(final ObservableEmitter<NetworkStatus> emitter) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        NetworkStatus status = NetworkStatus.create(appContext);
                        if (status != null) {
                            emitter.onNext(status);
                        }
                    }
                };
                appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        appContext.unregisterReceiver(receiver);
                    }
                });
            }
        });
    }
}
