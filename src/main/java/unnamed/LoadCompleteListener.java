/*
 * Restores the edit row's controls once channels finish loading. It re-enables the clicked view,
 * hides the progress bar, and shows the add button and divider that EditToggleClickListener hides
 * on entering edit mode. The loaded data is ignored, and nothing changes once the adapter is
 * destroyed.
 */
package unnamed;

import android.view.View;

import java.util.List;

class LoadCompleteListener implements ChannelManager.ChannelsCallback {
    final OptionalStockAdapter host;
    final View view;
    final EditViewHolder holder;
    LoadCompleteListener(OptionalStockAdapter host,View view,EditViewHolder holder) {
        this.host=host;
        this.view=view;
        this.holder=holder;
    }

    @Override
    public void onChannelsLoaded(List<Channel> channels, List<String> channelIds, int totalCount) {
        if (!host.destroyed) {
            view.setEnabled(true);
            holder.progressBar.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }
    }
}
