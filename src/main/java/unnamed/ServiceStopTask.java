/*
 * A runnable that makes the service save its push history when run.
 */
package unnamed;

import com.wellatro.news.HipuService;

public class ServiceStopTask implements Runnable {
    final HipuService service;
    public ServiceStopTask(HipuService service) {
        this.service = service;
    }

    @Override
    public void run() {
        HipuService.dispatchSavePushHistory(service);
    }
}
