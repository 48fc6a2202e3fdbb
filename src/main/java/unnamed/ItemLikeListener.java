/*
 * Sends a tap on a notice row's like control to the presenter with that row's message.
 */
package unnamed;

class ItemLikeListener implements MessageNoticeViewHolder.ItemLikeCallback {
  final MessageListAdapter adapter;

  ItemLikeListener(MessageListAdapter messageListAdapter) {
    this.adapter = messageListAdapter;
  }

  @Override
  public void onLikeClick(int position) {
    // Rejects -1 and stale positions, and rows whose payload is null, before casting to
    // MessageItem.
    if (position >= 0 && position < this.adapter.items.size()) {
      MessageItem item = (MessageItem) this.adapter.items.get(position).data;
      if (item != null) {
        this.adapter.callback.handleNoticeAction(item);
      }
    }
  }
}
