package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

class AudioHolderServiceConnection implements ServiceConnection {
    final AudioViewHolder holder;

    AudioHolderServiceConnection(AudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is the service's LocalBinder in the same process. The order matters: register
        // the callback, refresh the state, then start the progress ticks.
        AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) iBinder;
        holder.playerService = binder.getService();
        // register
        holder.playerService.registerCallback(holder);
        holder.refreshPlayState();
        if(holder.viewRef.get() != null) {
            holder.viewRef.get().post(holder.progressUpdater);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Clears the reference so refreshPlayState does nothing until the service connects again.
        if (holder.playerService != null) {
            holder.playerService.unRegisterCallback(holder);
            holder.playerService = null;
        }
    }
}
