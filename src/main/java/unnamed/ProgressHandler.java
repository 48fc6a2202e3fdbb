/*
 * Sends itself repeated progress ticks as message 2 on the given looper; each tick reschedules the
 * next one only while its playing check holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ProgressHandler extends Handler
{
	public NetworkMonitor monitor;

	public ProgressHandler(Looper looper, NetworkMonitor monitor)
	{
		super(looper);
		this.monitor = monitor;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what) {
		case 2:
			long latency = monitor.getPlaybackTime();
			try {
				// The delay lands on the next whole second of getPlaybackTime: at 2350 the next
				// tick comes after 650.
				if ((!monitor.isPlaying() && VideoPlaybackController.getInstance().isPlaying()) ||
					VideoPlaybackController.getInstance().isSwitching()) {
					// 刷新进度
					sendMessageDelayed(obtainMessage(2), 1000L - latency % 1000L);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
