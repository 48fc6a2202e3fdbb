package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * For a NetworkTypeMonitor, refreshes the owner's cached network type on every broadcast received.
 * For the app manager, it is registered through the night-mode registry and rebinds the add item,
 * whose icon background follows night mode.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkTypeMonitor owner;
    final AppManageFragment fragment;

    NetworkChangeReceiver(NetworkTypeMonitor owner) {
        this.owner = owner;
        this.fragment = null;
    }

    NetworkChangeReceiver(AppManageFragment fragment) {
        this.owner = null;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (owner != null) {
            owner.networkType = owner.getNetworkType(context);
            return;
        }
        int count = fragment.adapter.getItemCount();
        if (count > 0) {
            // refresh the trailing "add" item
            fragment.adapter.notifyItemChanged(count - 1);
        }
        // Then re-applies the status bar to the toolbar containers.
        StatusBarUtil.adjustStatusBar(fragment.getActivity(), fragment.toolbarContainer, fragment.baseToolbarContainer);
    }
}
