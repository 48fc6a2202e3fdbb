/*
 * Animates IndexScroller's fades. Each message steps alpha for the current state, redraws the list
 * and requeues itself after 10 ms. Reaching SHOWN leads to HIDING, and HIDING ends in HIDDEN.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class IndexScrollerHandler extends Handler {

	final IndexScroller indexer;

	IndexScrollerHandler(IndexScroller idx) {
		indexer = idx;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (indexer.state) {
			case IndexScroller.STATE_SHOWING:
				// Fade in effect  
				indexer.alpha += (1 - indexer.alpha) * .2;
				if (indexer.alpha > .9) {
					indexer.alpha = 1;
					indexer.setState(IndexScroller.STATE_SHOWN);
				}

				indexer.listView.invalidate();
				indexer.scheduleFade(10);
				break;

			// Reached 10 ms after the fade-in ends, because scheduleFade follows setState(SHOWN);
			// this starts the 3-second hide countdown.
			case IndexScroller.STATE_SHOWN:
				// If no action, hide automatically  
				indexer.setState(IndexScroller.STATE_HIDING);
				break;

			case IndexScroller.STATE_HIDING:
				// Fade out effect  
				indexer.alpha -= indexer.alpha * .2;
				if (indexer.alpha < .1) {
					indexer.alpha = 0;
					indexer.setState(IndexScroller.STATE_HIDDEN);
				}

				indexer.listView.invalidate();
				indexer.scheduleFade(10);
				break;

			default:
				break;
		}
	}
}
