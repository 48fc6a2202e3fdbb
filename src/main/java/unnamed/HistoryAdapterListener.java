/*
 * Forwards the load-more row's tap to the presenter's reload.
 */
package unnamed;

class HistoryAdapterListener implements LoadHistoryViewHolder.HistoryListener {

  final MessageListAdapter adapter;

  HistoryAdapterListener(MessageListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onLoadMore() {
    adapter.callback.reload();
  }

}
