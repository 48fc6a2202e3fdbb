/*
 * Turns message-row taps into presenter navigation: title or avatar taps open a profile, more taps
 * open the item, and row taps open its comments.
 */
package unnamed;

import android.text.TextUtils;

class MessageActionListener implements BaseMessageViewHolder.ItemActionListener {

  final MessageListAdapter adapter;

  MessageActionListener(MessageListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onTitleClick(int position) {
    if (position >= 0 && position < adapter.items.size()) {
      MessageItem messageItem = (MessageItem) adapter.items.get(position).data;
      String docid = "";
      try {
        if (messageItem instanceof ReplyThreadMessage) {
          docid = ((ReplyThreadMessage) messageItem).replies.get(0).docId;
          // fall back to the message's own doc id
          if (TextUtils.isEmpty(docid)) {
            docid = messageItem.docId;
          }
        } else if (messageItem instanceof MultiFollowMessage) {
          docid = ((MultiFollowMessage) messageItem).followers.get(0).docId;
          if (TextUtils.isEmpty(docid)) {
            docid = messageItem.docId;
          }
        } else {
          docid = messageItem.docId;
        }
      } catch (Exception e) {
        docid = "";
      }

      if (!TextUtils.isEmpty(docid)) {
        adapter.callback.openProfile(docid);
      }
    }
  }

  @Override
  public void onMoreClick(int position) {
    // The same bounds and null checks as onTitleClick guard the cast and the presenter call.
    if (position >= 0 && position < adapter.items.size()) {
      MessageItem item = (MessageItem) adapter.items.get(position).data;
      if (item != null) {
        adapter.callback.openItem(item);
      }
    }
  }

  @Override
  public void onActionClick(int position) {
    if (position >= 0 && position < adapter.items.size()) {
      MessageItem item = (MessageItem) adapter.items.get(position).data;
      if (item != null) {
        adapter.callback.openComment(item);
      }
    }
  }
}
