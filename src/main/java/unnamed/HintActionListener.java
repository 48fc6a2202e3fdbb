/*
 * Handles the notification prompt row that setMessages always places at index 0, which is why
 * close and open-settings both remove position 0; dismiss only tells the presenter and leaves the
 * row.
 */
package unnamed;

class HintActionListener implements AllowNotificationViewHolder.Listener {
  final MessageListAdapter adapter;

  HintActionListener(MessageListAdapter messageListAdapter) {
    this.adapter = messageListAdapter;
  }

  @Override
  public void onClose() {
    this.adapter.callback.enableNotifications();
    this.adapter.items.remove(0);
    this.adapter.notifyItemRemoved(0);
  }

  @Override
  public void onOpenSettings() {
    this.adapter.callback.openSystemSettings();
    this.adapter.items.remove(0);
    this.adapter.notifyItemRemoved(0);
  }

  @Override
  public void onDismiss() {
    this.adapter.callback.dismissNotice();
  }
}
