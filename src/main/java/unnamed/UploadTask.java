/*
 * Wraps one PublishItem so that running it calls the activity's uploadPicture for that item, ready
 * to be posted to a thread or handler.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.BasePublishActivity;

public class UploadTask implements Runnable {
    final BasePublishActivity activity;
    final PublishItem item;

    public UploadTask(BasePublishActivity activity, PublishItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        activity.uploadPicture(item);
    }
}
