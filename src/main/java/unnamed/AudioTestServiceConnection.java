package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.settings.AudioTestActivity;

/**
 * Binds the test screen to the audio player service and shows the entry it is currently playing.
 */
public class AudioTestServiceConnection implements ServiceConnection {
    final AudioTestActivity activity;

    public AudioTestServiceConnection(final AudioTestActivity target) {
        activity = target;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast only works for a service bound in the same process through its LocalBinder.
        AudioTestActivity.a(activity, ((AudioPlayerService.LocalBinder) service).getService());
        AudioTestActivity.a(activity).registerCallback(activity);
        PlayEntry playEntry = AudioTestActivity.a(activity).getAudio();
        String title, url;
        // With no entry, both fields stay null. The title then falls back to fixed text and the
        // URL view shows nothing.
        if (playEntry == null) {
            title = null;
            url = null;
        } else {
            title = playEntry.title;
            url = playEntry.url;
        }
        if (TextUtils.isEmpty(title)) {
            activity.titleText.setText("没有设置新闻");
        } else {
            activity.titleText.setText(title);
        }
        activity.urlText.setText(url);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The null check allows this to run after the reference has already been cleared. It
        // unregisters before dropping the reference.
        if (AudioTestActivity.a(activity) != null) {
            AudioTestActivity.a(activity).unRegisterCallback(activity);
            AudioTestActivity.a(activity).clearCallbackList();
            AudioTestActivity.a(activity, null);
        }
    }
}
