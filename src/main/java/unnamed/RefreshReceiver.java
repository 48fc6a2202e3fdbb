/*
 * Asks the favorites host to refresh whenever a broadcast it is registered for arrives; the
 * intent's contents are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 外界通知刷新数据。
 */
class RefreshReceiver extends BroadcastReceiver {
	final FavoritesCallback fragment;

	RefreshReceiver(FavoritesCallback fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		fragment.refresh();
	}
}
