/*
 * Adapts the Android ServiceConnection callbacks to an AudioServiceClient. It fills in the
 * client's service reference, syncs it, and replays its queued actions, and on disconnection it
 * reverses this.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

class ClientServiceConnection
        implements ServiceConnection {

    final AudioServiceClient client;

    ClientServiceConnection(AudioServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        // Only a local binder of the audio service is accepted, so other binders leave the client
        // disconnected.
        if (binder instanceof AudioPlayerService.LocalBinder) {
            client.service = ((AudioPlayerService.LocalBinder) binder).getService();
            // Order matters: service must be set before registerAndSync and runPending, because
            // both return early or queue again while it is null.
            client.registerAndSync();
            client.runPending();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unregisters, clears the service's callback list, nulls the reference, then reports IDLE
        // so the mini player is torn down.
        if (client.service != null) {
            client.service.unRegisterCallback(client);
            client.service.clearCallbackList();
            client.service = null;
            client.dispatchState(AudioServiceClient.PlayState.IDLE);
        }
    }
}
