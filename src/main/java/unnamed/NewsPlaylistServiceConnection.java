package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.content.NewsActivity;

/**
 * The binder must be a PlayerBinder, or the cast throws. Current playback is stopped before the
 * new playlist is set.
 */
public class NewsPlaylistServiceConnection implements ServiceConnection {
    final NewsActivity activity;
    final AudioPlaylist playList;

    public NewsPlaylistServiceConnection(NewsActivity activity, AudioPlaylist playlist) {
        this.activity = activity;
        this.playList = playlist;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AudioPlayerService audioPlayerService = ((AudioPlayerService.LocalBinder) service).getService();
        if (audioPlayerService != null) {
            audioPlayerService.stop(true);
            audioPlayerService.setPlayList(this.playList);
        }
        // Set even when getService() returned null. A disconnect leaves it unchanged.
        this.activity.playerBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
