/*
 * Refreshes the page with true only when the given channel's tab is the pager's current item.
 * Nothing happens if the adapter or pager is missing or another tab is showing.
 */
package unnamed;

class SelectTabRunnable implements Runnable {
    final BaseChannelFragment fragment;
    final Channel channel;

    SelectTabRunnable(BaseChannelFragment fragment, Channel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public void run() {
        if (this.fragment.adapter != null && this.fragment.pager != null) {
            int position = this.fragment.adapter.indexOfChannel(this.channel.channelId);
            if (position == this.fragment.pager.getCurrentItem()) {
                this.fragment.refreshPage(true);
            }
        }
    }
}
