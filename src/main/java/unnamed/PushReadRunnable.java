/*
 * Background step, posted by PushServiceListener, that marks a pushed document's id against its
 * item's channel id through ChannelUtil.markChannel.
 */
package unnamed;

class PushReadRunnable implements Runnable {

  final NewsItem2 message;

  final NewsItem3 item;

  final PushServiceListener owner;

  PushReadRunnable(PushServiceListener owner, NewsItem2 message, NewsItem3 item) {
    this.owner = owner;
    this.message = message;
    this.item = item;
  }

  @Override
  public void run() {
    ChannelUtil.markChannel(message.docId, item.channelId);
  }
}
