package unnamed;

import java.util.Iterator;
import java.util.TimerTask;

/**
 * Timer task that takes at most one URL from a shared iterator on each run and passes it to
 * PtrAdManager's download scheduling; an exhausted iterator makes the run do nothing.
 */
final class ImageDownloadTimerTask extends TimerTask {
    final Iterator urlIterator;

    ImageDownloadTimerTask(Iterator iterator) {
        this.urlIterator = iterator;
    }

    @Override
    public void run() {
        if (urlIterator.hasNext()) {
            PtrAdManager.schedulePtrImageDownload((String) urlIterator.next());
        }
    }
}
