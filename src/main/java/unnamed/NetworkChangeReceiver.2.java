package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered through the night-mode registry. It rebinds the add item, whose icon background
 * follows night mode.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final AppManageFragment fragment;

    NetworkChangeReceiver(AppManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int count = fragment.adapter.getItemCount();
        if (count > 0) {
            // refresh the trailing "add" item
            fragment.adapter.notifyItemChanged(count - 1);
        }
        // Then re-applies the status bar to the toolbar containers.
        StatusBarUtil.adjustStatusBar(fragment.getActivity(), fragment.toolbarContainer, fragment.baseToolbarContainer);
    }
}
