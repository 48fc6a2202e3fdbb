/*
 * Runnable posted by PKCardUpdateReceiver that refreshes the receiver's PK card, passing true as
 * the refresh flag.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.PKCardView;

class PKCardRefreshTask implements Runnable {
        final PKCardUpdateReceiver receiver;

        PKCardRefreshTask(PKCardUpdateReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void run() {
            PKCardView.refresh(receiver.cardView, true);
        }
}
