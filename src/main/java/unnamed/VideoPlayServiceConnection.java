/*
 * When bound to the audio player service, stores the service and its current status on the video
 * activity, and pauses the service when that status is 3.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.content.VideoPlayActivity;

public class VideoPlayServiceConnection
  implements ServiceConnection
{
  final VideoPlayActivity activity;

  public VideoPlayServiceConnection(VideoPlayActivity videoPlayActivity)
  {
    this.activity = videoPlayActivity;
  }

  @Override
  public void onServiceConnected(ComponentName componentName, IBinder iBinder)
  {
    // The cast requires the binder to be the service's LocalBinder, as for an in-process service;
    // any other binder throws ClassCastException.
    VideoPlayActivity.setAudioService(this.activity, ((AudioPlayerService.LocalBinder)iBinder).getService());
    VideoPlayActivity.setAudioStatus(this.activity, VideoPlayActivity.getAudioService(this.activity).getStatus());
    if (VideoPlayActivity.getAudioStatus(this.activity) == 3)
      VideoPlayActivity.getAudioService(this.activity).pause();
  }

  /**
   * Disconnect leaves the stored service and status untouched.
   */
  @Override
  public void onServiceDisconnected(ComponentName componentName)
  {
  }
}
