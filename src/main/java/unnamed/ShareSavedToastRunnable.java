/*
 * Runnable that shows the share-saved toast using the application context rather than the service
 * it holds.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.share.ReceiveShareService;

public class ShareSavedToastRunnable implements Runnable {

    final ReceiveShareService service;

    public ShareSavedToastRunnable(ReceiveShareService receiveshareservice) {
        service = receiveshareservice;
    }

    @Override
    public void run() {
        ContextToastUtil.show(HipuApplication.getInstanceApplication(), R.string.share_saved);
    }
}
