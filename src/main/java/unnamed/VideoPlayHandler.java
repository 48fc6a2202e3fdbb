/*
 * Handler on the looper of the thread that creates it; message 1 hides the video activity's
 * controller view, and other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellatro.news.ui.content.VideoPlayActivity;

public class VideoPlayHandler extends Handler
{
  final VideoPlayActivity activity;

  public VideoPlayHandler(VideoPlayActivity videoPlayActivity)
  {
    this.activity = videoPlayActivity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // A null controller view skips the hiding without error.
    case 1:
      // INVISIBLE, so the view keeps its layout space.
      if (VideoPlayActivity.getControllerView(this.activity) != null)
        VideoPlayActivity.getControllerView(this.activity).setVisibility(View.INVISIBLE);
      break;
    default:
      break;
    }
  }
}
