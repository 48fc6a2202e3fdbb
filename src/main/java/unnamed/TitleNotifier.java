/*
 * Runnable posted by ChannelManager.setTitle that passes its captured title to every listener in
 * the owner's set at run time.
 */
package unnamed;

// 标题刷新通知器
class TitleNotifier implements Runnable {
    final ChannelManager owner;
    final String title;

    TitleNotifier(ChannelManager owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void run() {
        for (ChannelManager.TitleListener listener : owner.listeners) {
            listener.onTitleChanged(title);
        }
    }
}
