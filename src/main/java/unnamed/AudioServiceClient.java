/*
 * Connects a screen to the audio player service and turns service status changes into PlayState
 * values for a mini player controller. bindService binds and starts the service. Any enqueue made
 * before the connection exists is queued and replayed by ClientServiceConnection once the service
 * arrives. After connecting, the client registers itself as the service callback and pulls the
 * current status. Each state then goes through dispatchState to a controller that is created
 * lazily and dropped on IDLE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the Context, which must be an Activity because bindService and unbind cast it.
 */
public abstract class AudioServiceClient
        implements AudioPlayerService.PlayerCallback {

    /**
     * Set and cleared by ClientServiceConnection. A null value means not connected, and most
     * methods then do nothing.
     */
    AudioPlayerService service = null;

    /**
     * Holds the return value of bindService. unbind only acts when this is true.
     */
    private boolean bound = false;
    ServiceConnection connection = new ClientServiceConnection(this);
    /**
     * Guarded by its own monitor, because enqueue may add to it while runPending drains it.
     */
    private final List<Runnable> pendingActions = new ArrayList<Runnable>();
    private View view = null;
    private MiniPlayerController helper = null;

    public abstract Context getContext();

    public abstract int getMediaType();

    @Override
    public void onStatusChanged(int oldStatus, int newStatus) {

        LogHelper.logError("RecordingStatusInEntry", String.valueOf(oldStatus) + " TO " + String.valueOf(newStatus));
        // Matches transitions as (old, new) pairs. For example 2 to 3 gives PLAYING and 3 to 4
        // gives PAUSED. Equal values are ignored, and any pair not listed falls through to IDLE.
        if (oldStatus == newStatus) {
            return;
        } else if (oldStatus == 3 && newStatus == 0) {
            dispatchState(PlayState.IDLE);
        } else if (oldStatus == 1 && newStatus == 0) {
            dispatchState(PlayState.IDLE);
        } else if (oldStatus == 0 && newStatus == 1) {
            dispatchState(PlayState.READY);
        } else if (oldStatus == 1 && newStatus == 2) {
            dispatchState(PlayState.PAUSED);
        } else if (oldStatus == 2 && newStatus == 3) {
            dispatchState(PlayState.PLAYING);
        } else if (oldStatus == 3 && newStatus == 1) {
            dispatchState(PlayState.READY);
        } else if (oldStatus == 3 && newStatus == 4) {
            dispatchState(PlayState.PAUSED);
        } else if (oldStatus == 4 && newStatus == 3) {
            dispatchState(PlayState.PLAYING);
        } else if (oldStatus == 4 && newStatus == 1) {
            dispatchState(PlayState.READY);
        } else {
            dispatchState(PlayState.IDLE);
        }
    }

    @Override
    public void onError(int i, String error) {
    }

    /**
     * Called after connecting. Registering first means status changes after the sync also reach
     * onStatusChanged.
     */
    public void registerAndSync() {
        if (service != null) {
            service.registerCallback(this);
            syncStatus();
        }
    }

    public void bindService() {
        if (service == null) {
            // Throws ClassCastException if getContext is not an Activity.
            Activity activity = (Activity) getContext();
            bound = activity.bindService(new Intent(activity, AudioPlayerService.class),
                    connection, Context.BIND_AUTO_CREATE);

            // Starting the service as well as binding it keeps it alive apart from the binding. A
            // SecurityException from the start is swallowed, and the bind result is kept.
            Intent startIntent = new Intent(activity, AudioPlayerService.class);
            try {
                activity.startService(startIntent);
            } catch (SecurityException e) {
                // ignored
            }
        }
    }

    /**
     * Clears queued actions before unbinding so they never run against a service that is going
     * away. The service field is not cleared here.
     */
    public void unbind() {
        if (service != null && bound) {
            bound = false;
            clearPending();
            Activity activity = (Activity) getContext();
            activity.unbindService(connection);
            if (service != null)
                service.unRegisterCallback(this);
        }
    }

    /**
     * Plays at once when connected. Otherwise the entry is queued and a bind is started, and
     * several early calls are replayed in insertion order.
     */
    public void enqueue(PlayEntry entry) {
        if (service != null) {
            setPlayList(entry);
        } else {
            synchronized (pendingActions) {
                pendingActions.add(new PendingEnqueue(this, entry));
            }
            bindService();
        }
    }

    /**
     * Runs each queued action while holding the lock, then empties the list, so each action runs
     * once per connection.
     */
    final void runPending() {
        synchronized (pendingActions) {
            for (Runnable runnable : pendingActions) {
                runnable.run();
            }
            pendingActions.clear();
        }
    }

    private void clearPending() {
        synchronized (pendingActions) {
            pendingActions.clear();
        }
    }

    public boolean isServiceBound() {
        return service != null;
    }

    /**
     * Wraps one PlayEntry in a single-item AudioPlaylist whose only doc has one related audio at
     * index 0. Nothing happens when not connected.
     */
    public void setPlayList(PlayEntry entry) {

        if (service != null) {
            //需要构造一个AudioDoc
            AudioDoc audioDoc = new AudioDoc();
            audioDoc.docId = entry.sourceId;
            audioDoc.title = entry.title;
            audioDoc.audioUrl = entry.url;
            audioDoc.audioIndex = 0;
            audioDoc.coverUrl = entry.cover;
            audioDoc.section = entry.section;
            // entry.ref must be non-null, or this line throws NullPointerException.
            audioDoc.refTitle = entry.ref.title;
            audioDoc.audioId = entry.subtitle;
            audioDoc.channelId = entry.channel;

            //已有的Tag
            audioDoc.tags.add(entry.firstTag);

            audioDoc.audioCount = 2;

            //单集
            AudioDoc.RelatedAudio relatedAudio = new AudioDoc.RelatedAudio(entry.title, entry.url, 0, entry.imageUrl, entry.subtitle);
            audioDoc.relatedAudios = new ArrayList<>();
            audioDoc.relatedAudios.add(relatedAudio);

            ArrayList<AudioDoc> audioDocsList = new ArrayList<>();
            audioDocsList.add(audioDoc);
            AudioPlaylist playList = new AudioPlaylist(audioDocsList, 0);
            service.setPlayListFromAudioPlayerEntry(playList, audioDoc);
        }
    }

    /**
     * Maps the service's current status: 3 to PLAYING, 4 to PAUSED, 1 to READY, anything else to
     * IDLE. The controller is refreshed first for the playing and paused cases.
     */
    private void syncStatus() {
        if (service != null) {
            int status = service.getStatus();
            if (status == 3) {
                releaseHelper();
                dispatchState(PlayState.PLAYING);
            } else if (status == 4) {
                releaseHelper();
                dispatchState(PlayState.PAUSED);
            } else if (status == 1) {
                dispatchState(PlayState.READY);
            } else {
                dispatchState(PlayState.IDLE);
            }
        }
    }

    /**
     * The controller is created on the first state that arrives while connected, and attached to
     * the service. If create returns null the state is dropped.
     */
    private void updateState(int state) {
        if (helper == null) {
            if (service == null) {
                return;
            }
            helper = MiniPlayerController.create(this);
            if (helper == null) {
                return;
            }
            helper.attachService(service);
        }
        helper.onStateChanged(state);
        // Dropping the controller on IDLE means the next non-idle state creates a fresh one.
        if (state == PlayState.IDLE) {
            helper = null;
        }
    }

    private void releaseHelper() {
        if (helper != null) {
            helper.refreshPlayer();
        }
    }

    void dispatchState(int state) {
        updateState(state);
    }

    /**
     * The values are public, static and not final, so they could be reassigned at runtime. Compare
     * them with ==.
     */
    public static class PlayState {

        public static int IDLE = 0;
        public static int READY = 1;
        public static int PLAYING = 2;
        public static int PAUSED = 3;
    }

}
