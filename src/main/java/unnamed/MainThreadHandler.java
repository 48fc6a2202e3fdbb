/*
 * Runs player callbacks on the looper's thread. Each message's what code selects a notify method,
 * which logs an event name and calls one method on the VideoPlayer. Some of these methods act only
 * when VideoPlaybackController is in a matching state, so a message that arrives after the state
 * has moved on does nothing. Every message is logged by name twice: once when it is queued through
 * sendMessageAtTime and once when it is handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadHandler extends Handler
{
	/**
	 * The player that every handled message acts on, set in the constructor.
	 */
	private VideoPlayer player;

	MainThreadHandler(Looper looper, VideoPlayer player)
	{
		super(looper);
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// The code's name is logged before dispatch, so an unlisted code still leaves an UNDEFINED
		// entry.
		logEvent(eventNameOf(msg.what));
		// Codes with no case here, such as 8 and -1, are logged but do nothing else.
		switch (msg.what) {
		case 1:
			notifyError();
			break;
		case 2:
			notifyPrepared();
			break;
		case 3:
			notifyComplete();
			break;
		case 4:
			notifyPreparing();
			break;
		case 5:
			notifyPlay();
			break;
		case 6:
			notifyPause();
			break;
		case 7:
			notifyResume();
			break;
		case 9:
			notifyRelease();
			break;
		case 10:
			notifySizeChanged(msg);
			break;
		case 11:
			notifyAudioFocusLoss();
			break;
		case 12:
			notifyDragStart();
			break;
		case 13:
			notifyDragEnd();
			break;
		case 14:
			notifySwitching();
			break;
		case 0:
			notifyUnknown();
			break;
		case 15:
			notifyBufferStart();
			break;
		case 16:
			notifyBufferEnd();
			break;
		}
	}

	/**
	 * Handler's sendMessage and sendMessageDelayed both reach this method, so messages posted
	 * through them are logged here.
	 */
	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis)
	{
		logEvent(eventNameOf(msg.what));
		return super.sendMessageAtTime(msg, uptimeMillis);
	}

	private void notifyPlay()
	{
		logEvent("onVideoPlay");
		player.resumeCore();
	}

	private void notifyPause()
	{
		// The pause, resume, switching, preparing and prepared handlers call the player only when
		// the controller's state matches the event; the other handlers call it unconditionally.
		if (VideoPlaybackController.getInstance().getState() == VideoPlaybackController.PlayerState.PAUSED) {
			logEvent("onVideoPause");
			player.pauseCore();
		}
	}

	private void notifyResume()
	{
		if (VideoPlaybackController.getInstance().getState() == VideoPlaybackController.PlayerState.PLAYING) {
			logEvent("onVideoResume");
			player.stopCore();
		}
	}

	private void notifySwitching()
	{
		if (VideoPlaybackController.getInstance().getState() == VideoPlaybackController.PlayerState.SWITCHING) {
			logEvent("onVideoSwitching");
			player.prepareCore();
		}
	}

	private void notifyPreparing()
	{
		if (VideoPlaybackController.getInstance().getState() == VideoPlaybackController.PlayerState.PREPARING) {
			logEvent("onVideoPreparing");
			player.completeCore();
		}
	}

	private void notifyPrepared()
	{
		if (VideoPlaybackController.getInstance().getState() == VideoPlaybackController.PlayerState.PREPARED) {
			logEvent("onVideoPrepared");
			player.refreshCore();
		}
	}

	private void notifyRelease()
	{
		logEvent("onVideoRelease");
		player.flagCore();
	}

	private void notifyComplete()
	{
		logEvent("onVideoComplete");
		player.shutdownCore();
	}

	private void notifyError()
	{
		logEvent("onVideoError");
		player.clearCore();
	}

	private void notifyAudioFocusLoss()
	{
		logEvent("onAudioFocusLoss");
		player.restoreState();
	}

	/**
	 * A null bundle leaves both sizes at 0. Missing width or height keys also read as 0, because
	 * Bundle.getInt defaults to 0.
	 */
	private void notifySizeChanged(Message msg)
	{
		logEvent("onVideoSizeChanged");
		Bundle data = msg.getData();
		int width = 0;
		int height = 0;
		if (null != data) {
			width = data.getInt("width");
			height = data.getInt("height");
		}
		player.coreSizeChanged(width, height);
	}

	private void notifyUnknown()
	{
		logEvent("onVideoUnknown");
		player.coreAction();
	}

	private void notifyBufferStart()
	{
		logEvent("onVideoBufferStart");
		player.coreDismiss();
	}

	private void notifyBufferEnd()
	{
		logEvent("onVideoBufferEnd");
		player.coreShow();
	}

	private void notifyDragStart()
	{
		logEvent("onVideoDragStart");
		player.coreHide();
	}

	private void notifyDragEnd()
	{
		logEvent("onVideoDragEnd");
		player.coreSeekTo();
	}

	private void logEvent(String event)
	{
		logEventTo(event, false);
	}

	/**
	 * print is false for every call made from this class.
	 */
	private void logEventTo(String event, boolean print)
	{
		FileLogger.logDebugWithStack(VideoPlayerPresenter.TAG, event, print);
	}

	/**
	 * Maps a what code to the name written to the log; any code not listed gives UNDEFINED.
	 */
	private String eventNameOf(int what)
	{
		String event;
		switch(what) {
		default:
			event = "UNDEFINED";
			break;
		case -1:
			event = "ON_VIDEO_IGNORE";
			break;
		case 0:
			event = "ON_VIDEO_UNKNOWN";
			break;
		case 5:
			event = "ON_VIDEO_PLAY";
			break;
		case 9:
			event = "ON_VIDEO_RELEASE";
			break;
		case 6:
			event = "ON_VIDEO_PAUSE";
			break;
		case 7:
			event = "ON_VIDEO_RESUME";
			break;
		case 14:
			event = "ON_VIDEO_SWITCHING";
			break;
		case 8:
			event = "ON_VIDEO_RESET";
			break;
		case 4:
			event = "ON_VIDEO_PREPARING";
			break;
		case 2:
			event = "ON_VIDEO_PREPARED";
			break;
		case 10:
			event = "ON_VIDEO_SIZE_CHANGED";
			break;
		case 12:
			event = "ON_VIDEO_DRAG_START";
			break;
		case 13:
			event = "ON_VIDEO_DRAG_END";
			break;
		case 11:
			event = "ON_AUDIO_FOCUS_LOSS";
			break;
		case 1:
			event = "ON_VIDEO_ERROR";
			break;
		case 3:
			event = "ON_VIDEO_COMPlETE";
			break;
		case 15:
			event = "ON_VIDEO_BUFFER_START";
			break;
		case 16:
			event = "ON_VIDEO_BUFFER_END";
			break;
		}
		return event;
	}
}
