package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private static void switchNetwork(Application app, NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastsUpdateTheStatusAndTellTheListenerOfChangesOnly() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger changes = new AtomicInteger();
        NewNetworkUtil.init(app, changes::incrementAndGet);

        switchNetwork(app, NetworkInfo.State.DISCONNECTED);
        assertEquals(1, changes.get());
        assertFalse(NewNetworkUtil.isConnected());

        // the same status again is no change
        switchNetwork(app, NetworkInfo.State.DISCONNECTED);
        assertEquals(1, changes.get());

        switchNetwork(app, NetworkInfo.State.CONNECTED);
        assertEquals(2, changes.get());
        assertTrue(NewNetworkUtil.isConnected());
        assertEquals("WIFI", NewNetworkUtil.getNetworkTypeName().toUpperCase());
    }
}
